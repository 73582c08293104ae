/*
 * Feeds a FlowTagLayout with tag views built from a list this adapter owns, and tells the layout
 * which tags start selected. replaceAll clears the list and then appends. appendAll copies the
 * given items in and calls notifyDataSetChanged, so either call refreshes the layout.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class DisLikeAdapter<T> extends BaseAdapter implements FlowTagLayout.OnInitSelectedPosition {
    private final Context context;
    private final List<T> items;

    public DisLikeAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    // 偶数位置初始为选中
    @Override
    public boolean isSelected(int i) {
        // Example: with five tags, positions 0, 2 and 4 start selected.
        return i % 2 == 0;
    }

    public void replaceAll(List<T> newItems) {
        items.clear();
        appendAll(newItems);
    }

    public void appendAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated with a null parent on every call; the recycled view passed in is
        // not reused.
        View tv = LayoutInflater.from(context).inflate(R.layout.widge_pop_view_dislike_item, null);
        TextView textView = tv.findViewById(R.id.tv_tag);
        T t = (T) items.get(position);
        // Only String items get text. For any other type, the tag keeps whatever text the layout
        // defines.
        if (t instanceof String) {
            textView.setText((String) t);
        }
        return tv;
    }
}
