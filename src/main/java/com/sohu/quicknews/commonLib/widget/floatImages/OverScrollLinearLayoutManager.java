/*
 * Lays out a vertical list by giving each item a fixed rect in content coordinates, kept by
 * position in itemRects, and showing the items whose rect overlaps the window from scrollOffset to
 * scrollOffset plus viewport height. The rects come either from cacheLayout, which derives them
 * from FloatImageInfo entries without inflating views, or from measureItems, which measures every
 * child. onLayoutChildren fills only when the adapter structure changed, and scrollVerticallyBy
 * moves scrollOffset by dy before refilling, so items are placed from the stored rects and not
 * from neighbouring views.
 */
package com.sohu.quicknews.commonLib.widget.floatImages;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class OverScrollLinearLayoutManager extends RecyclerView.LayoutManager {
    private SparseArray<Rect> itemRects;
    /**
     * Pixels scrolled so far, subtracted from each rect when it is placed on screen.
     */
    private int scrollOffset = 0;
    private int totalHeight = 0;
    private boolean hasCache = false;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }

        // Layout passes without a structure change leave attached views untouched.
        if (state.didStructureChange()) {
            detachAndScrapAttachedViews(recycler);
            // After cacheLayout, measuring is skipped unless items outnumber the cached rects.
            // The cached rects have zero width, and layout uses the viewport width instead.
            if (!hasCache || itemRects == null || itemRects.size() < getItemCount()) {
                measureItems(recycler);
            }
            fillVisibleItems(recycler, state);
        }
    }


    /**
     * Expects keys 0 through size minus 1 with non-null values, since each index is fetched and
     * dereferenced directly.
     */
    public void cacheLayout(HashMap<Integer, FloatImageInfo> infos) {
        hasCache = true;
        totalHeight = 0;
        itemRects = new SparseArray();
        int lastOffset = 0;
        int top = 0;
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                int offset = 0;
                FloatImageInfo info = infos.get(i);
                if (i > 0) {
                    // A non-positive height gives a zero-height rect and keeps lastOffset, so the
                    // next item is measured from the last positive entry.
                    if (info.height > 0) {
                        // height plus size is the running bottom of item i, so subtracting the
                        // previous bottom gives this item's own extent; e.g. item 0 with 100+20
                        // ends at 120, and item 1 with 200+30 gets offset 110 and spans 120 to
                        // 230.
                        offset = info.height + info.size - lastOffset;
                        lastOffset += offset;
                    }
                } else if (i == 0) {
                    if (info.height > 0) {
                        offset = info.height + info.size;
                        lastOffset = offset;
                    }
                }
                totalHeight += offset;
                Rect rect = itemRects.get(i);

                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(0, top, 0, top + offset);
                itemRects.put(i, rect);
                top += offset;
            }
        }
        // The total never drops below the visible area, even for an empty or short list.
        totalHeight = Math.max(totalHeight, getViewportHeight());

    }
    public void measureItems(RecyclerView.Recycler recycler) {
        hasCache = true;
        totalHeight = 0;
        itemRects = new SparseArray();
        int top = 0;
        int width, height;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            width = getDecoratedMeasuredWidth(child);
            height = getDecoratedMeasuredHeight(child);
            totalHeight += height;
            Rect rect = itemRects.get(i);

            if (rect == null) {
                rect = new Rect();
            }
            rect.set(0, top, width, top + height);
            itemRects.put(i, rect);
            top += height;
        }
        totalHeight = Math.max(totalHeight, getViewportHeight());
    }
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every child is scrapped first so fillVisibleItems can re-add the visible ones from the
        // recycler at their new positions.
        detachAndScrapAttachedViews(recycler);
        // All of dy is added and reported as consumed; no limit on scrollOffset is applied here.
        scrollOffset += dy;
        offsetChildrenVertical(-dy);
        fillVisibleItems(recycler, state);
        return dy;
    }


    // Recycles children outside the visible window and lays out the cached items that overlap it
    private void fillVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // Window in content coordinates: with scrollOffset 300 and a viewport 800 tall it spans
        // 300 to 1100.
        Rect parent = new Rect(0, scrollOffset, getViewportWidth(), scrollOffset + getViewportHeight());
        Rect child = new Rect();

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            child.left = getDecoratedLeft(view);
            child.top = getDecoratedTop(view);
            child.right = getDecoratedRight(view);
            child.bottom = getDecoratedBottom(view);

            if (!Rect.intersects(parent, child)) {
                removeAndRecycleView(view, recycler);
            }
        }

        if (state.getItemCount() > 0) {
            Rect itemRect = null;
            for (int i = 0; i < getItemCount(); i++) {
                if (itemRects != null && itemRects.size() > i) {
                    itemRect = itemRects.get(i);
                }
                if (itemRect != null) {
                    // Only the vertical extent is compared, because cached rects have zero width
                    // and Rect.intersects would reject them.
                    if (rectsOverlap(parent, itemRect)) {
                        View view = recycler.getViewForPosition(i);
                        measureChildWithMargins(view, 0, 0);
                        addView(view);
                        // Subtracting scrollOffset gives the screen position: a rect starting at
                        // 500 with scrollOffset 300 is placed at 200.
                        layoutDecorated(view, getPaddingLeft(), itemRect.top - scrollOffset,
                                getViewportWidth(),
                                itemRect.bottom - scrollOffset);
                    }
                }
            }
        }
    }

    private boolean rectsOverlap(Rect parentRect, Rect childRect) {
        // Strict comparisons treat touching edges as no overlap, so a window ending at 1100
        // excludes an item starting at 1100.
        if (parentRect.top < childRect.bottom && childRect.top < parentRect.bottom) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private int getViewportHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private int getViewportWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
