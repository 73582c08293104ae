/*
 * Scroll view that reports scrolling to a single ScrollStateListener and negotiates touch
 * ownership with its parents. onInterceptTouchEvent reports finger movement and claims vertical
 * drags once they pass the touch slop. onTouchEvent asks the parent to stop intercepting when the
 * gesture is mostly vertical, and on lift or cancel it starts a task that checks the scroll offset
 * every 50 ms until it stops changing, then calls onScrollStopped. onScrollChanged forwards every
 * offset change, and the pending check is removed on detach.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

public class ZScrollView extends ScrollView implements ThemeView {

    private Context context;
    private int attrBackground = -1;
    private ScrollStateListener scrollListener;
    //滑动停止的检查
    private Runnable scrollCheckTask;
    /**
     * The offset seen by the previous check. It starts at -1, so the first check after a lift does
     * not count as stopped.
     */
    private int lastScrollY = -1;
    private int downX = 0;
    private int downY;
    private int lastMovedY;
    private int lastY = 0;
    private int horizontalDistance = 0;
    private int verticalDistance = 0;
    private int touchSlop;

    public ZScrollView(Context context) {
        super(context);
        init(context);
    }

    public ZScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attrBackground = ThemeAttrs.getBackgroundAttr(attrs);
        init(context);
    }

    public ZScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attrBackground = ThemeAttrs.getBackgroundAttr(attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollCheckTask = new Runnable() {
            public void run() {
                // Two checks 50 ms apart that see the same offset count as stopped: 300 then 300
                // calls onScrollStopped, while 300 then 340 saves 340 and checks again.
                if (lastScrollY - getScrollY() == 0 && scrollListener != null) {
                    scrollListener.onScrollStopped();
                } else {
                    lastScrollY = getScrollY();
                    postDelayed(this, 50);
                }
            }
        };

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void removeScrollListener() {
        this.scrollListener = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView() {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears a pending stop check posted with postDelayed so none runs after detach.
        removeCallbacks(scrollCheckTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y at the press; each move is compared against it to decide whether to
                // take the gesture.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int y = (int) ev.getRawY();
                // onTouchMoved fires once per slop-sized step. With a slop of 8 and lastMovedY at
                // 500, a move to 505 does nothing, 510 fires and saves 510, and 520 fires again.
                if (Math.abs(y - lastMovedY) > touchSlop) {
                    if (scrollListener != null) {
                        scrollListener.onTouchMoved();
                    }
                    lastMovedY = y;
                }
                // Once the finger is more than the slop away from the press, returning true takes
                // the gesture from the children, so later events go to onTouchEvent.
                if (Math.abs(y - downY) > touchSlop) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Each lift or cancel schedules a stop check, so the settling after a fling is also
            // caught.
            postDelayed(scrollCheckTask, 50);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastY = y;
                horizontalDistance = 0;
                verticalDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // downX is updated on every move, just like lastY, so dX and dY are per-event
                // steps and the two totals add up the path length along each axis.
                int dX = x - downX;
                int dY = y - lastY;
                downX = x;
                lastY = y;
                horizontalDistance += Math.abs(dX);
                verticalDistance += Math.abs(dY);
                // The parent is told not to intercept only when this step is mostly vertical, the
                // whole path so far is more vertical than horizontal, and the step exceeds the
                // default unscaled slop.
                if (Math.abs(dY) > Math.abs(dX) && verticalDistance > horizontalDistance && Math.abs(dY) > ViewConfiguration.getTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setAttrBackground(int attrBackground) {
        this.attrBackground = attrBackground;
        ThemeAttrs.applyBackground(this, context.getTheme(), this.attrBackground);
    }

    /**
     * Only one listener is kept: a new one replaces the old one, and removeScrollListener clears
     * it.
     */
    public void setScrollStateChangedListener(ScrollStateListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollStateListener {

        void onScrollStopped();

        void onScrollChanged2(int l, int t, int oldl, int oldt);

        void onTouchMoved();
    }

}
