/*
 * Tells an outer drag container, through canDrag, whether a child view has scrolled to its end.
 * For a RecyclerView this means the last item is completely visible; for a HorizontalScrollView,
 * that it is scrolled fully right; for a ViewPager, that it is on its last page. Any other view
 * returns true, so it never blocks a drag.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

/**
 * 默认子控件的检测器
 */
public class DefaultDragChecker implements IDragChecker {

    /**
     * RecyclerView滑动到底部
     *
     * @param rv RecyclerView对象
     */
    private boolean isLastItemVisible(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) {
            return false;
        }
        if (adapter.getItemCount() == 0) {
            return false;
        }

        int lastVisibleItemPosition = -1;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so one cast covers both; any other
        // non-staggered manager throws.
        if (layoutManager instanceof GridLayoutManager
                || layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] into = new int[spanCount];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(into);
            //得到最大的位置
            lastVisibleItemPosition = into[0];
            for (int i = 0; i < spanCount; i++) {
                if (into[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = into[i];
                }
            }
        } else {
            throw new IllegalArgumentException("still not support other LayoutManager");
        }

        // Example: with 10 items, true only when position 9 is fully visible; when no item is
        // fully visible the position is -1, which never matches.
        return lastVisibleItemPosition == adapter.getItemCount() - 1;
    }

    @Override
    public boolean canDrag(View targetView) {
        if (targetView instanceof RecyclerView) {
            return isLastItemVisible((RecyclerView) targetView);
        } else if (targetView instanceof HorizontalScrollView) {
            // Example: content width 1000, scrollX 640 and view width 360 give 360 ≤ 360, which is
            // true. The first child must exist.
            return ((HorizontalScrollView) targetView).getChildAt(0).getMeasuredWidth() - targetView.getScrollX() <=
                    targetView.getMeasuredWidth();
        } else if (targetView instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) targetView;
            // Assumes the pager has an adapter.
            return viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1;
        }
        return true;
    }
}
