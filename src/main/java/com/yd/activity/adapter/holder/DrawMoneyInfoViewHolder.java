package com.yd.activity.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;

public class DrawMoneyInfoViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout submitRelativeLayout;
    public TextView moneyTextView;
    public TextView desTextView;
    public TextView tagTextView;
    public RelativeLayout specialRelativeLayout;
    public TextView specialDescTextView;
    public TextView submitTextView;

    public DrawMoneyInfoViewHolder(View itemView) {
        super(itemView);
        submitRelativeLayout = itemView.findViewById(R.id.submit_rl);
        moneyTextView = itemView.findViewById(R.id.money_tv);
        desTextView = itemView.findViewById(R.id.des_tv);
        tagTextView = itemView.findViewById(R.id.tag_tv);
        specialRelativeLayout = itemView.findViewById(R.id.special_rl);
        specialDescTextView = itemView.findViewById(R.id.special_desc_tv);
        submitTextView = itemView.findViewById(R.id.submit_tv);
    }
}
