/*
 * RecyclerView that can be told to measure its full content height instead of the height its
 * parent offers. While needExpand is set, onMeasure passes an AT_MOST spec with a very large size,
 * so all items are laid out at once; this suits nesting the list inside another scrolling view.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ZRecyclerView extends RecyclerView {

    private boolean needExpand = false;

    public ZRecyclerView(Context context) {
        super(context);
    }

    public ZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needExpand) {
            // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, so the limit is
            // effectively unbounded.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only stored here; it affects the next measure pass and does not request a layout by itself.
     */
    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
    }
}
