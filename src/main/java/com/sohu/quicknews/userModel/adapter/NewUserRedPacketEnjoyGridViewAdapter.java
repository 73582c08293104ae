/*
 * Builds the grid of day cells for the new-user login reward panel. getCount returns
 * needLoginDays, so there is one cell per day, and getView picks each cell's icon by comparing its
 * index with loginDays and with the last index. Both counts are fixed at construction, so showing
 * new counts needs a new adapter.
 */
package com.sohu.quicknews.userModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.quicknews.R;

/**
 * 新人特权弹层 礼包动态展示
 */

public class NewUserRedPacketEnjoyGridViewAdapter extends BaseAdapter {

    private int needLoginDays;
    private int loginDays;
    private LayoutInflater inflater;
    private Context mcontext;

    public NewUserRedPacketEnjoyGridViewAdapter(int needLoginDays, int loginDays, Context context) {
        mcontext = context;
        inflater = LayoutInflater.from(context);
        this.needLoginDays = needLoginDays;
        this.loginDays = loginDays;
    }

    @Override
    public int getCount() {
        return needLoginDays;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.red_packet_new_user_enjoy, null);
        ImageView ivHead = itemView.findViewById(R.id.iv_head);
        TextView tvDay = itemView.findViewById(R.id.tv_day);
        // Branch order settles overlaps. With needLoginDays 7 and loginDays 3, positions 0 to 2
        // get the active icon, 3 to 5 the normal one and 6 the red-packet one. Once loginDays
        // reaches 7, position 6 is caught by this first branch and shows as active.
        if (position < loginDays) {
            ivHead.setImageResource(R.drawable.sign_active);
        } else if (position < needLoginDays - 1) {
            ivHead.setImageResource(R.drawable.sign_normal);
        } else {
            ivHead.setImageResource(R.drawable.sign_redbag);
        }

        // The format receives the 1-based day, so position 0 is labelled day 1.
        tvDay.setText(String.format(mcontext.getResources().getString(R.string.new_user_enjoy_hint_item), (position + 1)));
        return itemView;
    }
}
