/*
 * Shows a list of ready-made views as ViewPager pages. Each view is added to the container when
 * its page is created and removed when the page is destroyed. The returned key is the view itself,
 * so isViewFromObject compares by reference, and the list must not change while the pager uses it.
 */
package com.sohu.businesslibrary.taskCenterModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 任务中心viewpager适配器
 */

public class TaskViewPagerAdapterX extends PagerAdapter {
    private List<View> views;
    private Context context;

    public TaskViewPagerAdapterX(Context context, List<View> mViewPagerGridList) {
        this.context = context;
        this.views = mViewPagerGridList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position again. This works only while the list keeps the order the
        // pages were created with.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
