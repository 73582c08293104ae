/*
 * Relative layout that takes over a touch gesture when the finger moves mostly to the right and
 * leaves every other gesture to its children. onInterceptTouchEvent resets its position and
 * distance fields on each down event and updates them on each move, so the decision uses both the
 * latest step and the running totals since the down.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class FragmentRelativeLayout extends RelativeLayout {

    private int lastX = 0;
    private int lastY = 0;

    private int totalDx = 0;
    private int totalDy = 0;

    public FragmentRelativeLayout(Context context) {
        super(context);
    }

    public FragmentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                totalDx = 0;
                totalDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                int deltaX = x - lastX;
                int deltaY = y - lastY;
                lastX = x;
                lastY = y;
                //判断滑动的距离，如果是向右滑动，则自己处理
                totalDx += Math.abs(deltaX);
                totalDy += Math.abs(deltaY);
                // Intercepts only on a rightward step that is more horizontal than vertical, when
                // total horizontal travel leads or the step alone passes the touch slop. For
                // example, a move from (100,200) to (112,203) gives deltas 12 and 3 and totals 12
                // and 3, so it intercepts; a leftward step never does.
                if (deltaX > 0 && Math.abs(deltaX) > Math.abs(deltaY) && (totalDx > totalDy || Math.abs(deltaX) > ViewConfiguration.getTouchSlop())) {
                    return true;
                }
                break;
        }

        //其他情况交给子view
        return super.onInterceptTouchEvent(ev);
    }


}
