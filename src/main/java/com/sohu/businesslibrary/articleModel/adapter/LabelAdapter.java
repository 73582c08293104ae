/*
 * Serves a list of ready-made views to an AdapterView, returning each stored view for its position
 * and using the position as its id.
 */
package com.sohu.businesslibrary.articleModel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class LabelAdapter extends BaseAdapter {

    private ArrayList<View> labels;

    public LabelAdapter(ArrayList<View> data){
        labels = data;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so each position always shows the same view instance.
        return (View) labels.get(i);
    }
}
