/*
 * RecyclerView adapter for the exchange-detail list. Rows are inflated from
 * lucky_item_mall_exchange_detail and filled by MallDetailListViewHolder.setData from the MallPoJo
 * at the same index. A bottom-in animation runs only when a row beyond the highest index animated
 * so far is bound, beginning after index 5. Batches from addAllData are appended and trigger a
 * full refresh.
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
import com.yd.task.lucky.module.mall.adapter.holder.MallDetailListViewHolder;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

import java.util.List;

public class MallDetailListAdapter extends RecyclerView.Adapter<MallDetailListViewHolder> {

    /**
     * Stays null until addAllData receives a non-null list, and getItemCount returns 0 while it is
     * null.
     */
    private List<MallPoJo> mallPoJos;

    /**
     * Rows 0 to 5 never animate. Binding 6 animates and stores 6, binding 7 animates and stores 7,
     * and scrolling back to 4 leaves it still.
     */
    private int lastPosition = 5;

    @NonNull
    @Override
    public MallDetailListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallDetailListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_mall_exchange_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallDetailListViewHolder holder, int position) {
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
     * Adopts the first list by reference and appends later ones into it. notifyDataSetChanged
     * rebinds every visible row, but only positions above lastPosition animate.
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
