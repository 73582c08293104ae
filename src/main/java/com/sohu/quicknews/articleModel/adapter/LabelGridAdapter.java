package com.sohu.quicknews.articleModel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 标签宫格的适配器：每一格就是调用方事先建好的那个view。
 */
public class LabelGridAdapter extends BaseAdapter {

    private final List<? extends View> views;

    public LabelGridAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }
}
