package com.yd.activity.adapter.task.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;

/**
 * 列表任务的一行
 */
public class ListTaskViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconImageView;
    public TextView titleTextView;
    public TextView titleCopyTextView;
    public TextView hintTextView;
    public TextView goldTextView;
    public TextView describeTextView;
    public TextView limitTextView;
    public TextView numberCopyTextView;
    public Button goDoneButton;

    public ListTaskViewHolder(View itemView) {
        super(itemView);
        iconImageView = itemView.findViewById(R.id.icon_iv);
        titleTextView = itemView.findViewById(R.id.title_tv);
        titleCopyTextView = itemView.findViewById(R.id.title_copy_tv);
        hintTextView = itemView.findViewById(R.id.hint_tv);
        goldTextView = itemView.findViewById(R.id.gold_tv);
        describeTextView = itemView.findViewById(R.id.describe_tv);
        limitTextView = itemView.findViewById(R.id.limit_tv);
        numberCopyTextView = itemView.findViewById(R.id.number_copy_tv);
        goDoneButton = itemView.findViewById(R.id.go_done_btn);
    }
}
