package com.yd.activity.adapter.task.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;

/**
 * 图标任务的一格：图标与冷却倒计时
 */
public class IconItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView timeTextView;

    public IconItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.icon_iv);
        timeTextView = itemView.findViewById(R.id.time_tv);
    }
}
