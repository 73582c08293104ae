/*
 * Feeds exchange detail entries into a RecyclerView: addAllData appends batches and redraws,
 * onBindViewHolder hands each entry to a MallDetailListViewHolder inflated from
 * lucky_item_mall_exchange_detail, and setAnimation runs the lucky_list_item_bottom_in animation
 * only for rows past the furthest one already animated.
 */
package com.yd.task.lucky.newyear.module.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.mall.adapter.holder.MallDetailListViewHolder;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

import java.util.List;

/**
 * 积分兑换记录详情适配器
 */
public class MallDetailListAdapter extends RecyclerView.Adapter<MallDetailListViewHolder> {

    /**
     * Stays null until the first non-null batch; getItemCount reports 0 while it is null.
     */
    private List<MallPoJo> mallPoJos;

    // 已播放过入场动画的最大item位置
    private int lastPosition = 5;

    public MallDetailListAdapter() {

    }

    @NonNull
    @Override
    public MallDetailListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallDetailListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_mall_exchange_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallDetailListViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which reads this same list, so the
        // get stays in range.
        MallPoJo poJo = mallPoJos.get(position);
        holder.setData(poJo);
        View itemView = holder.itemView;
        setAnimation(itemView, position);
    }

    @Override
    public int getItemCount() {
        if (mallPoJos == null) {
            return 0;
        } else {
            return mallPoJos.size();
        }
    }

    /**
     * Null batches are skipped; the first batch becomes the backing list itself, later ones are
     * appended to it, and every accepted call refreshes all rows.
     */
    public void addAllData(List<MallPoJo> addMallPoJos) {
        if (addMallPoJos == null)
            return;
        if (mallPoJos == null)
            mallPoJos = addMallPoJos;
        else
            mallPoJos.addAll(addMallPoJos);
        notifyDataSetChanged();
    }

    private synchronized void setAnimation(View view, int position) {
        LogUtil.printE(position + " : " + lastPosition);
        // Example: starting from 5, rows 0 to 5 never animate; binding row 8 animates and sets
        // lastPosition to 8, so rows 6 and 7 bound afterwards stay still.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_list_item_bottom_in);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }
}
