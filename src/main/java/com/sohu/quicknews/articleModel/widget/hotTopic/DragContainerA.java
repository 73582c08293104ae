/*
 * DragContainer variant that supplies no default footer drawer, records only the last x on each
 * move and ignores drag-state changes.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sohu.quicknews.articleModel.widget.hotTopic.foot.BaseFooterDrawer;

public class DragContainerA extends DragContainer {

    public DragContainerA(Context context) {
        this(context, null);
    }

    public DragContainerA(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragContainerA(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected BaseFooterDrawer defaultFooterDrawer() {
        // Returns no drawer, so no default footer is drawn.
        return null;
    }

    @Override
    protected void updateDragState(MotionEvent event) {
        // Records only the x coordinate and computes no drag state.
        lastMoveX = event.getX();
    }

    @Override
    protected void setDragState(int state) {

    }
}
