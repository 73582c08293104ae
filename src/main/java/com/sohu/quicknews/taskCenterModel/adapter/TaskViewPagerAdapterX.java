/*
 * Feeds a ViewPager from a list of prepared views, one page per element. instantiateItem attaches
 * the view at a position to the container and returns that view as its key, and destroyItem
 * detaches it again.
 */
package com.sohu.quicknews.taskCenterModel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TaskViewPagerAdapterX extends PagerAdapter {

    private Context context;
    private List<View> mViewPagerGridList;

    public TaskViewPagerAdapterX(Context context, List<View> mViewPagerList) {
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
        // The same View object acts both as the page content and as the key that isViewFromObject
        // matches by reference.
        View view = mViewPagerGridList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removal uses the list element at this position, so the list has to keep the same
        // order between creation and destruction of a page.
        container.removeView(mViewPagerGridList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
