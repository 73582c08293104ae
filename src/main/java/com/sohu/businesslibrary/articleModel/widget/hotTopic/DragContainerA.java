/*
 * A DragContainer variant that provides no footer drawer, ignores drag-state changes, and records
 * the touch-down x for later drag handling.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sohu.businesslibrary.articleModel.widget.hotTopic.foot.BaseFooterDrawer;

public class DragContainerA extends DragContainer {

    public DragContainerA(Context context) {
        this(context, null);
    }

    public DragContainerA(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragContainerA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected BaseFooterDrawer createFooterDrawer() {
        return null;
    }
    @Override
    protected void setDragState(int state) {
    }
    @Override
    protected void recordDownX(MotionEvent ev) {
        // The x is relative to this view, not to the screen.
        downX = ev.getX();
    }
}
