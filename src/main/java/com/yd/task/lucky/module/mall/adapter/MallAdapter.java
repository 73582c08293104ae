/*
 * RecyclerView adapter for mall items. It inflates lucky_item_exchange_mall rows and hands each
 * MallPoJo to MallViewHolder.setData. It plays a bottom-in animation only the first time a row
 * past index 5 is bound. Data arrives only through addAllData, which appends batches and refreshes
 * the whole list.
 */
package com.yd.task.lucky.module.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.mall.adapter.holder.MallViewHolder;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallViewHolder> {

    /**
     * Null until the first non-null addAllData call; getItemCount reports 0 meanwhile, so
     * onBindViewHolder is never reached with a null list.
     */
    private List<MallPoJo> mallPoJos;

    /**
     * Highest position animated so far. Starting at 5 keeps rows 0 to 5 still. Example: binding
     * row 6 animates it and raises this to 6; binding row 3 again later does not animate.
     */
    private int lastPosition = 5;

    @NonNull
    @Override
    public MallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_exchange_mall,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallViewHolder holder, int position) {
        holder.setData(mallPoJos.get(position));
        setAnimation(holder.itemView,position);
    }

    @Override
    public int getItemCount() {
        if (mallPoJos == null){
            return 0;
        }
        return mallPoJos.size();
    }

    /**
     * The first call keeps the caller's list object itself, so later batches are appended into
     * that same object. A null batch returns early without a refresh.
     */
    public void addAllData(List<MallPoJo> mallPoJos){
        if (mallPoJos == null){
            return;
        }
        if (this.mallPoJos == null){
            this.mallPoJos = mallPoJos;
        }else {
            this.mallPoJos.addAll(mallPoJos);
        }
        notifyDataSetChanged();
    }

    private synchronized void setAnimation(View viewToAnimate, int position) {
        LogUtil.printE(position+" : "+lastPosition);
        //如果当前位置大于最后一个显示的位置，进行动画
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.lucky_list_item_bottom_in);//动画效果，这个动画是底部进入
            viewToAnimate.startAnimation(animation);
            lastPosition = position;//保存当前的位置
        }
    }

}
