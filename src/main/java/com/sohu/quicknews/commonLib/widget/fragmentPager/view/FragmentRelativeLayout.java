/*
 * A RelativeLayout that takes over a touch stream from its children once the finger drags
 * rightward and mostly sideways. onInterceptTouchEvent keeps the last touch point and the total
 * absolute travel on each axis since ACTION_DOWN. It claims the gesture only while
 * setNeedInterceptEvent has left interception on.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class FragmentRelativeLayout extends RelativeLayout {
    private int mLastX = 0;
    private int mLastY = 0;
    /**
     * Total absolute horizontal and vertical travel since the last ACTION_DOWN. It is compared
     * against the per-step deltas to judge the drag direction.
     */
    private int dx = 0;
    private int dy = 0;
    private boolean mIsNeedIntercept = true;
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
            case MotionEvent.ACTION_DOWN:{
                // A new gesture resets the reference point and both totals, so travel never
                // carries over between touches.
                mLastX = x;
                mLastY = y;
                dx = 0;
                dy = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                mLastX = x;
                mLastY = y;
                dx += Math.abs(deltaX);
                dy += Math.abs(deltaY);
                // The step must move right (deltaX > 0), and more sideways than up or down. Either
                // the horizontal total must lead or the step must pass the touch slop. Example:
                // from a fresh down, a move of deltaX 12, deltaY 3 gives dx 12 > dy 3, so the
                // gesture is intercepted. Any leftward step is never intercepted.
                if(deltaX > 0 &&Math.abs(deltaX) > Math.abs(deltaY) && (dx > dy || Math.abs(deltaX) > ViewConfiguration.getTouchSlop()) && mIsNeedIntercept){
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                break;
            }
        }
        // If the gesture is not claimed, this falls back to ViewGroup's default decision.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedInterceptEvent(boolean isNeedIntercept){
        this.mIsNeedIntercept = isNeedIntercept;
    }
}
