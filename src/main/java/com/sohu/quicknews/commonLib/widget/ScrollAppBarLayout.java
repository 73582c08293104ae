/*
 * Turns the app bar's collapse offset into a positive scroll distance and pushes it to two
 * optional listeners, and detects the end of a scroll by polling the bar's position on the main
 * thread. The offset callback registered in init updates mScrollY and notifies on each change.
 * checkScrollState starts a polling chain that every 100 ms compares the current top and bottom
 * with the last recorded ones and reports onScrollFinish once they stop moving. removeAllListener
 * drops both listeners and cancels any pending poll.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sohu.quicknews.commonLib.widget.behavior.FlingBehavior;

public class ScrollAppBarLayout extends AppBarLayout {
    /**
     * Collapsed distance in pixels, 0 when fully expanded; updated only when it changes.
     */
    private int mScrollY;
    private OnScrollChangedListener mOnScrollChangedListener;
    private FlingBehavior mFlingBehavior;
    private Handler mHandler;
    private boolean mIsCheckRunning;
    private Runnable mScrollStateCheckTask;
    /**
     * Top and bottom recorded on the previous poll; they persist between polling chains, so a new
     * chain's first tick compares against where the last one stopped.
     */
    private int mOffsetTop;
    private int mOffsetBottom;
    private OnVerticalChangedListener mOnVerticalChangedListener;

    public final static long CHECK_SCROLL_INTERVAL = 100L;

    public ScrollAppBarLayout(Context context) {
        super(context);
        init();
    }

    public ScrollAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Bound to the main looper so the polling task reads view positions on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        addOnOffsetChangedListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when expanded and negative values while collapsing, e.g.
                // -120 becomes a scroll of 120.
                int currentOffset = -verticalOffset;
                // Equal offsets are skipped, so listeners hear each distinct value once.
                if (currentOffset != mScrollY) {
                    mScrollY = currentOffset;
                    if (mOnScrollChangedListener != null) {
                        mOnScrollChangedListener.onOffsetChanged(mScrollY);
                    }
                    if (mOnVerticalChangedListener != null) {
                        mOnVerticalChangedListener.onOffsetChanged(mScrollY);
                    }
                }
            }
        });

        mScrollStateCheckTask = new Runnable() {
            @Override
            public void run() {
                // With no scroll listener there is nobody to tell, so the chain ends and the guard
                // flag is released.
                if (mOnScrollChangedListener == null) {
                    mIsCheckRunning = false;
                    return;
                }

                // Unchanged top and bottom across one 100 ms interval counts as settled; byUser is
                // always false from here.
                if (mOffsetTop - getTop() == 0 && mOffsetBottom - getBottom() == 0) {
                    mOnScrollChangedListener.onScrollFinish(false);
                    mIsCheckRunning = false;
                    return;
                } else {
                    mOffsetTop = getTop();
                    mOffsetBottom = getBottom();
                }
                // Still moving, so the task schedules itself again; the chain continues until a
                // tick sees no movement.
                mHandler.postDelayed(this, CHECK_SCROLL_INTERVAL);
            }
        };
    }

    public FlingBehavior getBehavior() {
        if (mFlingBehavior == null) {
            // Reads the behavior from CoordinatorLayout params once and caches it, so the view
            // must sit directly in a CoordinatorLayout with a FlingBehavior attached.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
            mFlingBehavior = (FlingBehavior) layoutParams.getBehavior();
        }
        return mFlingBehavior;
    }

    public int getAppBarLayoutScrollY() {
        return mScrollY;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return mOnScrollChangedListener;
    }

    public void setOnVerticalChangedListener(OnVerticalChangedListener onVerticalChangedListener) {
        mOnVerticalChangedListener = onVerticalChangedListener;
    }


    /**
     * The first comparison runs 100 ms after this call, not immediately.
     */
    public void checkScrollState() {
        // Allows only one polling chain at a time. The flag is cleared when the task stops itself
        // or the listeners are removed.
        if (mIsCheckRunning) {
            return;
        }
        mIsCheckRunning = true;
        mHandler.postDelayed(mScrollStateCheckTask, CHECK_SCROLL_INTERVAL);
    }

    public int getOffsetTop() {
        return mOffsetTop;
    }

    public int getOffsetBottom() {
        return mOffsetBottom;
    }


    /**
     * onOffsetChanged receives the positive distance from mScrollY; onScrollFinish fires when
     * polling sees the bar stop.
     */
    public interface OnScrollChangedListener {
        void onOffsetChanged(int offset);
        void onScrollFinish(boolean byUser);
    }
    
    public interface OnVerticalChangedListener{
        void onOffsetChanged(int offset);
    }

    public void removeAllListener() {
        mOnScrollChangedListener = null;
        mOnVerticalChangedListener = null;
        if (mHandler != null) {
            // Clears every pending post on this view's own handler, which here means the polling
            // task.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Reset so a later checkScrollState can start a fresh chain.
        mIsCheckRunning = false;
    }
}
