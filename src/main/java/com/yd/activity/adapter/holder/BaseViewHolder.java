package com.yd.activity.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 任务首页各类条目的基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
