/*
 * Hosts image rows whose touches do not arrive through normal dispatch, which is turned off.
 * Instead they come through onItemRectTouch, which is given raw screen events. On ACTION_DOWN it
 * finds the child under the finger and passes that child a copy of the event moved into the
 * child's own coordinates. Later events follow to the same child until the finger drifts more than
 * touch slop vertically, at which point the child gets a cancel. The view also keeps a running
 * total of the vertical scroll made through scrollBy.
 */
package com.sohu.quicknews.commonLib.widget.floatImages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.LogUtil;

public class FloatRecyclerView extends RecyclerView {
    /**
     * Adapter stored by setAdapter with its concrete type.
     */
    FloatRecyclerViewAdapter fAdapter;
    int scrolledY;
    /**
     * Child that took the current ACTION_DOWN, or null when no child was hit or the gesture was
     * cancelled.
     */
    View touchChild;
    /**
     * Raw screen Y of the last ACTION_DOWN, the origin for the touch-slop check.
     */
    float downY;

    public FloatRecyclerView(Context context) {
        super(context);
    }

    public FloatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any adapter that is not a FloatRecyclerViewAdapter throws ClassCastException here; null
        // passes through.
        this.fAdapter = (FloatRecyclerViewAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Sum of every y passed to scrollBy, never reset here. For example, scrollBy(0, 30) then
        // scrollBy(0, -10) leaves 20.
        scrolledY += y;
        super.scrollBy(x, y);
    }

    public int getScrolledY() {
        return scrolledY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means no touch reaches this view or its children through normal
        // dispatch.
        return false;
    }

    public void onItemRectTouch(MotionEvent event) {
        float curDownY = event.getRawY();
        float curDownX = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = curDownY;
                touchChild = null;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child != null) {
                        int location[] = new int[2];
                        child.getLocationOnScreen(location);
                        int childLeft = location[0];
                        int childTop = location[1];
                        int childRight = childLeft + child.getWidth();
                        int childBottom = childTop + child.getHeight();
                        // Hit test in screen coordinates with strict bounds, so a touch exactly on
                        // an edge misses, and the first matching child wins. For example, a child
                        // at (0, 400) sized 300 by 200 takes a touch at raw (50, 450) and receives
                        // it at (50, 50).
                        if (curDownX > childLeft && curDownX < childRight && curDownY > childTop && curDownY < childBottom) {
                            touchChild = child;
                            LogUtil.d("kami_event", "rawX = " + curDownX + ",rawY = " + curDownY);
                            LogUtil.d("kami_event", "childLeft = " + childLeft + ",childTop = " + childTop + ",childRight = " + childRight + ",childBottom = " + childBottom);
                            MotionEvent child_event = MotionEvent.obtain(event);
                            child_event.setLocation(curDownX - childLeft, curDownY - childTop);
                            touchChild.dispatchTouchEvent(child_event);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                // Later events reach the child hit on ACTION_DOWN only while the finger stays
                // within touch slop, vertically, of the down point. Past that the child gets a
                // cancel and later events are dropped.
                if (touchChild != null && Math.abs(curDownY - downY) < ViewConfiguration.getTouchSlop()) {
                    int location[] = new int[2];
                    touchChild.getLocationOnScreen(location);
                    int childLeft = location[0];
                    int childTop = location[1];

                    MotionEvent child_event = MotionEvent.obtain(event);
                    float child_event_x = curDownX - childLeft;
                    float child_event_y = curDownY - childTop;
                    LogUtil.d("kami_event", "x = " + child_event_x + ",y = " + child_event_y);
                    child_event.setLocation(child_event_x, child_event_y);
                    touchChild.dispatchTouchEvent(child_event);
                } else if (touchChild != null) {
                    // The cancel copy is recycled after dispatch, and touchChild is cleared so the
                    // rest of the gesture is dropped.
                    MotionEvent cancel_event = MotionEvent.obtain(event);
                    cancel_event.setAction(MotionEvent.ACTION_CANCEL);
                    touchChild.dispatchTouchEvent(cancel_event);
                    cancel_event.recycle();
                    touchChild = null;
                }
                break;
            }
        }
    }
}
