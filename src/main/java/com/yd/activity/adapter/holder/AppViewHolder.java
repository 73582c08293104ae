package com.yd.activity.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconImageView;
    public TextView nameTextView;
    public TextView descTextView;
    public TextView tagTextView;
    public Button openAppButton;

    public AppViewHolder(View itemView) {
        super(itemView);
        iconImageView = itemView.findViewById(R.id.icon_iv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        descTextView = itemView.findViewById(R.id.desc_tv);
        tagTextView = itemView.findViewById(R.id.tag_tv);
        openAppButton = itemView.findViewById(R.id.open_app_btn);
    }
}
