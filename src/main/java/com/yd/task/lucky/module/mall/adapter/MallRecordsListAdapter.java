/*
 * RecyclerView adapter for exchange records. It inflates lucky_item_mall_exchange_records rows and
 * fills them through MallRecordsListViewHolder.setData with the MallPoJo at each index. Rows
 * animate in from the bottom only while the bound index passes the previous maximum, starting
 * after index 4. addAllData is the only way data enters, and each non-null batch is appended and
 * redraws the list.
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
import com.yd.task.lucky.module.mall.adapter.holder.MallRecordsListViewHolder;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

import java.util.List;

public class MallRecordsListAdapter extends RecyclerView.Adapter<MallRecordsListViewHolder> {

    /**
     * Null before the first non-null addAllData; getItemCount returns 0 then, so binding never
     * reads a null list.
     */
    private List<MallPoJo> mallPoJos;

    /**
     * The threshold here is 4, so rows 0 to 4 stay still and row 5 is the first to animate, after
     * which this value becomes 5.
     */
    private int lastPosition = 4;

    @NonNull
    @Override
    public MallRecordsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallRecordsListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_mall_exchange_records,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallRecordsListViewHolder holder, int position) {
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
     * The first batch becomes the backing list itself; later batches are added into that same
     * object. A null batch returns without refreshing.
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
            // Rebinding a row at or below lastPosition, for example after scrolling back up, skips
            // this branch, so each row animates at most once per adapter.
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.lucky_list_item_bottom_in);//动画效果，这个动画是底部进入
            viewToAnimate.startAnimation(animation);
            lastPosition = position;//保存当前的位置
        }
    }

}
