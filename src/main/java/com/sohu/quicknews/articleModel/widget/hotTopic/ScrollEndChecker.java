/*
 * Decides whether a RecyclerView, HorizontalScrollView or ViewPager is scrolled to its last
 * position, treating any other view as already at its end.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

/**
 * 判断可滚动 View 是否已滑到末端
 *
 * @see EdgeChecker#isAtEnd(View)
 */
public class ScrollEndChecker implements EdgeChecker {
    @Override
    public boolean isAtEnd(View scrollView) {
        if(scrollView instanceof RecyclerView) {
            return isRecyclerAtEnd((RecyclerView) scrollView);
        } else {
            if(scrollView instanceof HorizontalScrollView){
                // The end is reached when the unscrolled remainder of the child fits in the view.
                // For example, a child 1500 px wide scrolled by 600 in a 900 px view gives 900 ≤
                // 900, which is true.
                return ((HorizontalScrollView) scrollView).getChildAt(0).getMeasuredWidth() -
                        scrollView.getScrollX() <= scrollView.getMeasuredWidth();
            }else {
                if(scrollView instanceof  ViewPager){
                    ViewPager viewPager = (ViewPager)scrollView;
                    return (viewPager.getCurrentItem() == viewPager.getAdapter().getCount()-1) ? true : false;
                }
                return true;
            }
        }
    }

    /**
     * Returns false with no adapter or no items. Otherwise it compares the last completely visible
     * position with the last index.
     */
    private boolean isRecyclerAtEnd(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            int lastVisibleItemPosition = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so one cast handles both.
            if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                // Each span reports its own last fully visible item, and the largest counts. Spans
                // [7, 9] with 10 items give 9, which means the end.
                int max = lastPositions[0];

                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }

                lastVisibleItemPosition = max;
            } else {
                // Any other LayoutManager throws instead of guessing an answer.
                throw new IllegalArgumentException("still not support other LayoutManager");
            }

            return lastVisibleItemPosition == adapter.getItemCount() - 1;
        } else {
            return false;
        }
    }
}
