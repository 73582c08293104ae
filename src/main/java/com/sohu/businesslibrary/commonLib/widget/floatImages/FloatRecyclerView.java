/*
 * RecyclerView that takes no touches through normal dispatch and instead receives them from
 * outside through dispatchChildTouch. On a DOWN it hit-tests its children in screen coordinates
 * and forwards a copy of the event, shifted into the hit child's local coordinates. Later events
 * go to that child only while vertical movement stays under the touch slop; past it the child gets
 * a cancel and is dropped for the rest of the gesture. The class also sums the y of scrollBy calls
 * and keeps the adapter cast to FloatRecyclerViewAdapter.
 */
package com.sohu.businesslibrary.commonLib.widget.floatImages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.LogUtil;

/**
 * 自定义RecyclerView，添加TouchChild, 可以将Child整体视为整个item,而非类似RecyclerView只是item中的组件
 * <p>
 */
public class FloatRecyclerView extends RecyclerView {
    /**
     * Child hit by the last DOWN; null when none was hit or after a cancel.
     */
    View touchedChild;
    float downRawY;

    public FloatRecyclerView(Context context) {
        super(context);
    }

    public FloatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means neither this view nor its children get touches through the
        // framework; events arrive only via dispatchChildTouch.
        return false;
    }

    public void dispatchChildTouch(MotionEvent ev) {
        float rawY = ev.getRawY();
        float rawX = ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //同步初始事件的Y值，便于与后续事件的Y差值比较判断是否点击事件
                downRawY = rawY;
                //重置touchedChild
                touchedChild = null;
                // Children are checked in index order and the first whose screen bounds strictly
                // contain the point wins; a point exactly on an edge hits none.
                for (int i = 0, size = getChildCount(); i < size; i++) {
                    View child = getChildAt(i);
                    if (child != null) {
                        int[] location = new int[2];
                        child.getLocationOnScreen(location);
                        int left = location[0];
                        int top = location[1];
                        int right = left + child.getWidth();
                        int bottom = top + child.getHeight();
                        //寻找触摸子view
                        if (rawX > left && rawX < right && rawY > top && rawY < bottom) {
                            touchedChild = child;
                            LogUtil.logInfoWithTag("kami_event", "rawX = " + rawX + ",rawY = " + rawY);
                            LogUtil.logInfoWithTag("kami_event", "childLeft = " + left + ",childTop = " + top + ",childRight = " + right + ",childBottom = " + bottom);
                            MotionEvent subEvent = MotionEvent.obtain(ev);
                            // Converts to child-local coordinates, e.g. a child at screen (0, 300)
                            // touched at (50, 420) receives (50, 120).
                            subEvent.setLocation(rawX - left, rawY - top);
                            touchedChild.dispatchTouchEvent(subEvent);
                            break;
                        }
                    }
                }
                break;
            default:
                //小于系统最小的滑动抖动值，转发给触摸子view
                if (touchedChild != null && Math.abs(rawY - downRawY) < ViewConfiguration.getTouchSlop()) {
                    int[] location = new int[2];
                    touchedChild.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    float x = rawX - left;
                    float y = rawY - top;
                    LogUtil.logInfoWithTag("kami_event", "x = " + x + ",y = " + y);
                    //使用当前事件对象obtain一份子事件对象并设置location
                    MotionEvent subEvent = MotionEvent.obtain(ev);
                    subEvent.setLocation(x, y);
                    touchedChild.dispatchTouchEvent(subEvent);
                } else if (touchedChild != null) {
                    //超出抖动值后取消触摸子view的按下状态
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    // The copy becomes ACTION_CANCEL so the child leaves its pressed state;
                    // touchedChild is then cleared, and the rest of the gesture goes to no child.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    touchedChild.dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    touchedChild = null;
                }
                break;
        }
    }

    /**
     * Sum of the y passed to this scrollBy override; scrolling that does not go through this
     * method is not counted.
     */
    int scrolledY;

    public int getScrolledY() {
        return scrolledY;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrolledY += y;
        super.scrollBy(x, y);
    }


    FloatRecyclerViewAdapter floatAdapter;
    @Override
    public void setAdapter(Adapter adapter) {
        // Any adapter that is not a FloatRecyclerViewAdapter makes this cast throw
        // ClassCastException; null passes.
        this.floatAdapter = (FloatRecyclerViewAdapter) adapter;
        super.setAdapter(adapter);
    }
}
