/*
 * Extends ScrollView to report scroll state to one listener and to theme its background. Each
 * scroll offset change is passed on through onScrollChanged. Finger moves past the touch slop fire
 * onTouchMoved from the intercept path. After a finger lifts or a gesture is cancelled, a runnable
 * polls scrollY every 50 ms and calls onScrollStopped once two polls read the same value. The
 * background theme attribute, read from XML or set later, is applied again by applyTheme.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;

public class UIScrollView extends ScrollView implements ThemeCallback {
    private ScrollStateChangedListener scrollListener;
    private static final long SCROLL_CHECK_DELAY = 50L;

    /**
     * Raw screen Y of the last ACTION_DOWN seen while intercepting, used to decide when a drag is
     * far enough to take over.
     */
    private int downRawY;
    /**
     * Raw Y at which onTouchMoved last fired. It starts at 0 and is not reset on ACTION_DOWN, so
     * the first move of a gesture is measured from the previous gesture's last notified point.
     */
    private int lastMovedRawY;

    /**
     * Scroll Y seen by the previous poll. Starting at -1 makes the first poll differ from any
     * position of 0 or more, so the first stop waits at least two polls (about 100 ms). It is not
     * reset between gestures, so if the position has not changed since the last stop, the next
     * stop fires after one poll.
     */
    private int lastCheckedScrollY = -1;

    private Runnable scrollChecker;

    public interface ScrollStateChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
        void onScrollStopped();
        void onTouchMoved();
    }

    /**
     * Theme attribute for the background, or -1 when none was found, in which case applyTheme does
     * nothing.
     */
    private int backgroundAttrResId = -1;

    /**
     * Last touch position and summed absolute movement on each axis since ACTION_DOWN, used by
     * onTouchEvent to judge whether the gesture is mainly vertical.
     */
    private int lastTouchX = 0;
    private int lastTouchY = 0;
    private int totalDeltaX = 0;
    private int totalDeltaY = 0;
    private int touchSlop;

    public UIScrollView(Context context) {
        super(context);
        initView(context);
    }

    public UIScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttrResId = ViewAttributeUtil.getBackgroundAttr(attrs);
        initView(context);
    }

    public UIScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttrResId = ViewAttributeUtil.getBackgroundAttr(attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Polls the scroll position until it stops changing, then notifies the listener
        scrollChecker = new Runnable() {
            @Override
            public void run() {
                int deltaY = lastCheckedScrollY - getScrollY();
                // Stopping needs both an unchanged position and a listener; with no listener the
                // else branch runs, so polling repeats until onDetachedFromWindow removes it.
                if (deltaY == 0 && scrollListener != null) {
                    scrollListener.onScrollStopped();
                } else {
                    lastCheckedScrollY = getScrollY();
                    postDelayed(this, SCROLL_CHECK_DELAY);
                }
            }
        };

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private Context context;

    @Override
    public void applyTheme(Resources.Theme theme) {
        if (backgroundAttrResId != -1) {
            ViewAttributeUtil.setBackgroundFromTheme(this, theme, backgroundAttrResId);
        }
    }

    public void setScrollStateChangedListener(ScrollStateChangedListener listener) {
        this.scrollListener = listener;
    }

    public void removeScrollStateChangedListener() {
        scrollListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears a pending scrollChecker, so polling does not continue after detach.
        removeCallbacks(scrollChecker);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getRawY is in screen coordinates, so these values are not shifted by this view's own
        // scrolling during the drag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) ev.getRawY();
                // Fires onTouchMoved each time the finger travels more than touchSlop from the
                // last notified point. With a slop of 16 and a last point of 100, a move to 110
                // fires nothing, and a move to 120 fires and becomes the new reference.
                if (Math.abs(dy - lastMovedRawY) > touchSlop) {
                    if (scrollListener != null) {
                        scrollListener.onTouchMoved();
                    }
                    lastMovedRawY = dy;
                }

                // On API 16 and up, once the finger is more than touchSlop from the down point,
                // the event is intercepted so children stop getting the drag and this view
                // scrolls. On older releases ScrollView decides.
                if (Math.abs(dy - downRawY) > touchSlop) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        return true;
                    }
                }

                break;
        }
        // An IllegalArgumentException from ScrollView is logged and the event is not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Polling starts only when the gesture ends, so a fling that goes on after the finger
        // lifts is followed until it settles.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            postDelayed(scrollChecker, SCROLL_CHECK_DELAY);
        }

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                totalDeltaX = 0;
                totalDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                lastTouchX = x;
                lastTouchY = y;
                totalDeltaX += Math.abs(dx);
                totalDeltaY += Math.abs(dy);
                // Asks ancestors not to take the gesture when this step is mostly vertical, the
                // gesture so far is more vertical than horizontal, and the step exceeds the
                // unscaled system slop. For example, dx 2 and dy 12 with totals of 5 and 30 pass
                // when that slop is below 12.
                if (Math.abs(dy) > Math.abs(dx) && totalDeltaY > totalDeltaX && Math.abs(dy) > ViewConfiguration.getTouchSlop()) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
        }

        try {
            // As with interception, an IllegalArgumentException from ScrollView is logged and the
            // event is reported as not handled.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public View getView() {
        return null;
    }

    public void setAttrBackground(int attrResId) {
        // Stores the attribute so later applyTheme calls reuse it, and applies it at once with the
        // theme of the context given to the constructor.
        this.backgroundAttrResId = attrResId;
        ViewAttributeUtil.setBackgroundFromTheme(this, context.getTheme(), this.backgroundAttrResId);
    }
}
