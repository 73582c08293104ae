/*
 * Feeds a grid with one cell per required login day and picks each cell's icon from how many days
 * are already logged. It also labels each cell with its day number, counted from 1. Both counts
 * are fixed in the constructor, so a new adapter is needed when they change.
 */
package com.sohu.businesslibrary.userModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.businesslibrary.R;

public class NewUserRedPacketEnjoyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private int needLoginDays;
    private int loginDays;

    public NewUserRedPacketEnjoyGridViewAdapter(int needLoginDays, int loginDays, Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.needLoginDays = needLoginDays;
        this.loginDays = loginDays;
    }

    @Override
    public int getCount() {
        // The grid has exactly needLoginDays cells, so a value of zero gives an empty grid.
        return needLoginDays;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A fresh view is inflated on every call, and the passed-in view is not reused.
        View convertView = inflater.inflate(R.layout.red_packet_new_user_enjoy, null);
        ImageView iv_head = convertView.findViewById(R.id.iv_head);
        TextView tv_day = convertView.findViewById(R.id.tv_day);
        // The order of the tests decides the icon. With needLoginDays 7 and loginDays 3, positions
        // 0 to 2 are active, 3 to 5 are normal and 6 is the red bag. A logged last day still shows
        // active because the first test wins.
        if (position < loginDays) {
            iv_head.setImageResource(R.drawable.sign_active);
        } else if (position < (needLoginDays - 1)) {
            iv_head.setImageResource(R.drawable.sign_normal);
        } else {
            iv_head.setImageResource(R.drawable.sign_redbag);
        }
        // Position 0 is formatted as day 1.
        tv_day.setText(String.format(mContext.getResources().getString(R.string.new_user_enjoy_hint_item),(position+1) ));
        return convertView;
    }
}
