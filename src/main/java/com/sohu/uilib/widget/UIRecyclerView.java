/*
 * A RecyclerView that, once expansion is switched on, measures itself with an effectively
 * unlimited height so that every item is laid out at full size instead of within the height the
 * parent offers.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class UIRecyclerView extends RecyclerView {

    /**
     * 是否需要展开所有的条目
     */
    private boolean needExpand = false;

    public UIRecyclerView(Context context) {
        super(context);
    }

    public UIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (needExpand) {
            // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
            // bits, so the size must fit in the remaining bits.
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * This does not request a new layout, so the change only shows at the next measure pass.
     */
    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
    }
}
