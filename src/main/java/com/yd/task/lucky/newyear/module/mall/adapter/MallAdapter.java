/*
 * Feeds exchange mall items into a RecyclerView: addAllData appends batches and redraws,
 * onBindViewHolder passes each item to a MallViewHolder inflated from lucky_item_exchange_mall,
 * and setAnimation plays the lucky_list_item_bottom_in animation only on rows beyond the furthest
 * one already animated.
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
import com.yd.task.lucky.newyear.module.mall.adapter.holder.MallViewHolder;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

import java.util.List;

/**
 * 积分兑换商城适配器
 */
public class MallAdapter extends RecyclerView.Adapter<MallViewHolder> {

    /**
     * Null until the first non-null batch arrives; getItemCount reports 0 in that case.
     */
    private List<MallPoJo> mallPoJos;

    // 已播放过入场动画的最大item位置
    private int lastPosition = 5;

    public MallAdapter() {

    }

    @NonNull
    @Override
    public MallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_exchange_mall, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallViewHolder holder, int position) {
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
     * A null batch is ignored; the first batch is kept as the backing list itself and later
     * batches are appended to it, then the whole list is refreshed.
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
        // Example: with lastPosition 5, binding position 6 animates and raises it to 6, while rows
        // 0 to 6 bound again later never animate.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_list_item_bottom_in);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }
}
