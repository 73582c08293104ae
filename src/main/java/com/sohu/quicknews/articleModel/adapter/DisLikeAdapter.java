/*
 * Supplies tag views to a FlowTagLayout from an internal list. Items are appended with onlyAddAll
 * or replaced with clearAndAddAll, and both notify the layout once. getView shows the text of
 * String items only. Through OnInitSelectedPosition it marks every even position as selected at
 * start.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class DisLikeAdapter<T> extends BaseAdapter implements FlowTagLayout.OnInitSelectedPosition {
    private final List<T> mDataList;
    private final Context mContext;

    public DisLikeAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * item view init
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on each call and convertView is ignored; non-String items keep
        // the layout's default text.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.widge_pop_view_dislike_item, null);
        TextView tagTv = (TextView) convertView.findViewById(R.id.tv_tag);
        T obj = mDataList.get(position);
        if (obj instanceof String) {
            tagTv.setText((String) obj);
        }
        return convertView;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        // Clears without notifying; onlyAddAll then notifies once for the whole change.
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Positions 0, 2, 4 and so on report selected; 1, 3, 5 do not.
        return position % 2 == 0;
    }
}
