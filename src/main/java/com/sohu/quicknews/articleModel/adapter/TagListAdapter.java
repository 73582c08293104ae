/*
 * Backs a FlowTagLayout with tags kept in an internal list. Each row inflates a fresh tag view,
 * whose text is set only when the item is a String. Even positions report as selected. addItems
 * and replaceItems fill the list, and both notify the layout.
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

public class TagListAdapter<T> extends BaseAdapter implements FlowTagLayout.FlowTagAdapter {
    private final List<T> items;
    private final Context context;

    /**
     * 构造方法创建TagListAdapter对象
     *
     * @param context 上下文
     */
    public TagListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isSelected(int position) {
        // Selection depends on position alone: 0, 2 and 4 are selected, while 1 and 3 are not.
        return position % 2 == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call with no parent attached, so convertView is never
        // reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.widge_pop_view_dislike_item, null);
        TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
        T item = items.get(position);
        if (item instanceof String) {
            tv_tag.setText((String) item);
        }
        return convertView;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        // Clearing first and then delegating gives a single notifyDataSetChanged for the whole
        // swap.
        addItems(items);
    }

}
