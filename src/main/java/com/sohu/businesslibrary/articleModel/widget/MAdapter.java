/*
 * List adapter that hands out ready-built DiskCheckTextView instances straight from the given
 * list. The position doubles as the item id. getView ignores the recycled view, so each row is
 * always the list's own view object at that index.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

class MAdapter extends BaseAdapter {
    private ArrayList<DiskCheckTextView> list;

    public MAdapter(ArrayList<DiskCheckTextView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return list.get(i);
    }
}
