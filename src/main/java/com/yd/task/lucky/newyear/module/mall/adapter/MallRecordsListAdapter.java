/*
 * Feeds exchange records into a RecyclerView: addAllData appends batches and redraws,
 * onBindViewHolder hands each record to a MallRecordsListViewHolder inflated from
 * lucky_item_mall_exchange_records, and setAnimation runs the lucky_list_item_bottom_in animation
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
import com.yd.task.lucky.newyear.module.mall.adapter.holder.MallRecordsListViewHolder;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

import java.util.List;

/**
 * 积分兑换记录适配器
 */
public class MallRecordsListAdapter extends RecyclerView.Adapter<MallRecordsListViewHolder> {

    /**
     * Stays null until the first non-null batch; getItemCount reports 0 while it is null.
     */
    private List<MallPoJo> mallPoJos;

    // 已播放过入场动画的最大item位置
    private int lastPosition = 4;

    public MallRecordsListAdapter() {

    }

    @NonNull
    @Override
    public MallRecordsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallRecordsListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_mall_exchange_records, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallRecordsListViewHolder holder, int position) {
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
        // Starting from 4, rows 0 to 4 never animate; binding row 5 animates and sets lastPosition
        // to 5, so rebinding row 5 later does not replay it.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_list_item_bottom_in);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }
}
