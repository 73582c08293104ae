/*
 * Decides whether a scrolling view has reached its end, so that a drag may begin. A RecyclerView
 * passes when its last item is fully visible, a HorizontalScrollView when it is scrolled to its
 * right edge and a ViewPager when it is on its last page. Any other view always passes.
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
 * 默认的的判断
 */
public class DefaultDragChecker implements IDragChecker {

    @Override
    public boolean canDrag(View target) {

        if (target instanceof RecyclerView) {
            return recyclerBottom((RecyclerView) target);
        }

        if (target instanceof HorizontalScrollView) {
            /*ScrollView比较特殊,只有当滑倒底的时候,才能上翻*/
            HorizontalScrollView scrollView = (HorizontalScrollView) target;
            // With a child width of 1000, a view width of 400 and scrollX 600, the remaining 400
            // is at most 400, so the result is true.
            return scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getScrollX()
                    <= scrollView.getMeasuredWidth();
        } else if (target instanceof ViewPager) {
            ViewPager viewPager = ((ViewPager) target);
            // True only on the last page; with 3 pages, current item 2 passes.
            return viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() -1);
        } else {
            /*其他的一律允许*/
            return true;
        }
    }

    private boolean recyclerBottom(RecyclerView recyclerView) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean result = false;
        // A null or empty adapter leaves the result false.
        if (adapter != null && adapter.getItemCount() != 0) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleCount = -1;
            // GridLayoutManager extends LinearLayoutManager, so one cast covers both.
            if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
                visibleCount = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Each span reports its own last fully visible position, and the largest of them
                // is used.
                int[] index = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(index);
                visibleCount = index[0];
                for(int num : index) {
                    if (num > visibleCount) {
                        visibleCount = num;
                    }
                }
            }
            else {
                // Any other LayoutManager throws instead of returning false.
                throw new IllegalArgumentException("still not support other LayoutManager");
            }

            // With 20 items, the view is at its end only when position 19 is fully visible.
            result = visibleCount == adapter.getItemCount() - 1;
        }
        return result;
    }
}
