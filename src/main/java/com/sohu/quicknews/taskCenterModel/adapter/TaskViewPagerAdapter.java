/*
 * Pages over a list of views built by the caller, where each page is the list element at that
 * index. That view is added to the pager's container when the page is created and removed when it
 * is destroyed. Because the adapter keeps the caller's list, changes to it only show after
 * notifyDataSetChanged.
 */
package com.sohu.quicknews.taskCenterModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TaskViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> mViewPagerGridList;

    public TaskViewPagerAdapter(Context context, List<View> mViewPagerList) {
        this.context = context;
        this.mViewPagerGridList = mViewPagerList;
    }

    @Override
    public int getCount() {
        return mViewPagerGridList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        View view = mViewPagerGridList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view to remove is looked up by position in the list, not taken from the object
        // passed in, so the list must not be reordered while pages are live.
        container.removeView(mViewPagerGridList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
