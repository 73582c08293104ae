/*
 * Extends AppBarLayout to report its collapse offset to two optional listeners, and to detect when
 * the bar has stopped moving by polling its own top and bottom on the main thread. The offset
 * listener negates the offset and forwards only changed values to both listeners. startPolling
 * schedules a check every DELAY_MILLIS until two consecutive checks see the same top and bottom;
 * it then calls onScrollSettled(false) on the scroll listener and stops. clearListeners drops both
 * listeners and cancels any pending check. getBehavior casts the CoordinatorLayout params'
 * behavior to FlingBehavior, so the view must sit in a CoordinatorLayout with that behavior.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sohu.businesslibrary.commonLib.widget.behavior.FlingBehavior;

/**
 * 可滚动的ApppBarLayout
 */
public class ScrollAppBarLayout extends AppBarLayout {
    /**
     * Interval between settle checks, and also the delay before the first check after
     * startPolling.
     */
    public static final long DELAY_MILLIS = 100L;
    /**
     * Bound to the main looper, so the check task reads getTop and getBottom on the UI thread.
     */
    private Handler handler;
    private Runnable scrollCheckTask;
    private FlingBehavior flingBehavior;

    private int appBarScrollY;  // AppBarLayout偏移值，向下滑动的Offset取负，便于求数值大小
    /**
     * Top and bottom recorded at the previous check; they are compared with the current values to
     * decide whether movement has settled.
     */
    private int offsetTop, offsetBottom;   // 偏移值
    /**
     * Guards against a second chain of check tasks; it is cleared when a check finds no movement,
     * when the listener is gone, or in clearListeners.
     */
    private boolean polling;    // 是否正在轮询
    private OnScrollChangedListener scrollChangedListener;
    private OnVerticalChangedListener verticalChangedListener;

    public ScrollAppBarLayout(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        initListeners();
    }

    public ScrollAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        initListeners();
    }

    private void initListeners() {
        addOnOffsetChangedListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so -120
                // becomes 120.
                int scrollY = -verticalOffset;
                // Repeated identical offsets are dropped; since the field starts at 0, an initial
                // offset of 0 produces no callback.
                if (scrollY != appBarScrollY) {
                    appBarScrollY = scrollY;
                    if (scrollChangedListener != null) {
                        scrollChangedListener.onScrolled(appBarScrollY);
                    }
                    if (verticalChangedListener != null) {
                        verticalChangedListener.onVerticalChanged(appBarScrollY);
                    }
                }
            }
        });
        scrollCheckTask = new Runnable() {
            @Override
            public void run() {
                // Polling ends without a settle callback if the listener was removed after polling
                // started.
                if (scrollChangedListener == null) {
                    polling = false;
                    return;
                }
                // Settled when neither edge moved across one interval, e.g. top 0 then 0 and
                // bottom 300 then 300; the first check compares against values left by the
                // previous round (0 before any), so it usually records the edges and reschedules
                // once.
                if ((offsetTop - getTop()) == 0 && (offsetBottom - getBottom()) == 0) {
                    scrollChangedListener.onScrollSettled(false);
                    polling = false;
                } else {
                    offsetTop = getTop();
                    offsetBottom = getBottom();
                    handler.postDelayed(this, DELAY_MILLIS);
                }
            }
        };
    }

    /**
     * 获取AppBarLayout向下的Offset
     */
    public int getAppBarLayoutScrollY() {
        return appBarScrollY;
    }

    public int getOffsetBottom() {
        return offsetBottom;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return scrollChangedListener;
    }

    /**
     * 开始轮询
     */
    public void startPolling() {
        // A second call while a chain is running is ignored.
        if (polling) return;
        polling = true;
        handler.postDelayed(scrollCheckTask, DELAY_MILLIS);
    }

    /**
     * 清除监听事件
     */
    public void clearListeners() {
        scrollChangedListener = null;
        verticalChangedListener = null;
        // Removes every pending post on this instance's handler, including a scheduled check, so
        // no settle callback arrives after clearing.
        handler.removeCallbacksAndMessages(null);
        polling = false;
    }

    /**
     * 设置轮询监听
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * 设置滚动监听
     */
    public void setOnVerticalChangedListener(OnVerticalChangedListener listener) {
        this.verticalChangedListener = listener;
    }

    /**
     * 外部获取Behavior使用
     */
    @Override
    public FlingBehavior getBehavior() {
        // The lookup is cached once it is non-null; a null behavior is not cached, so the lookup
        // repeats on the next call.
        if (flingBehavior == null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getLayoutParams();
            flingBehavior = (FlingBehavior) params.getBehavior();
        }
        return flingBehavior;
    }

    /**
     * AppBarLayout滚动监听
     */
    public interface OnScrollChangedListener {

        /**
         * 滚动中时的回调
         *
         * @param appBarScrollY AppBarLayout滚动Y值
         */
        void onScrolled(int appBarScrollY);

        /**
         * 轮询检测到滚动结束时的回调
         *
         * @param isScrolling: 滚动结束时为false
         */
        void onScrollSettled(boolean isScrolling);
    }

    /**
     * AppBarLayout滚动监听
     */
    public interface OnVerticalChangedListener {

        /**
         * 滚动中时的回调
         *
         * @param appBarScrollY AppBarLayout滚动Y值
         */
        void onVerticalChanged(int appBarScrollY);

    }
}
