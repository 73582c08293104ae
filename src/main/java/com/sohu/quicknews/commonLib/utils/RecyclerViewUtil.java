package com.sohu.quicknews.commonLib.utils;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scrolls of a RecyclerView that end offset pixels away from where the item would stop.
 */
public class RecyclerViewUtil {

    /**
     * Scrolls just far enough to show the item, then offset pixels further.
     */
    public static void smoothScrollToPositionWithOffset(RecyclerView recyclerView, int position, int offset) {
        smoothScroll(recyclerView, position, offset, LinearSmoothScroller.SNAP_TO_ANY);
    }

    /**
     * Scrolls until the item's top is at the list's top, then offset pixels further.
     */
    public static void smoothScrollToPositionStartWithOffset(RecyclerView recyclerView, int position, int offset) {
        smoothScroll(recyclerView, position, offset, LinearSmoothScroller.SNAP_TO_START);
    }

    private static void smoothScroll(RecyclerView recyclerView, int position, final int offset, final int snap) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || position < 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return snap;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return snap;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) - offset;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
