/*
 * Wraps a CommonWebView so vertical drags take part in AndroidX nested scrolling, and so a
 * downward pull at the very top of the page goes to a listener instead of scrolling. For each
 * move, onTouchEvent offers the drag to the nested parent before and after the WebView's own
 * scroll. It shifts a copy of the event by how far the parent moved this view and hands that copy
 * to the WebView. All nested-scrolling calls go through one NestedScrollingChildHelper created in
 * initWebSettings. An inner WebViewClient intercepts in-page navigation and keeps the public
 * pageLoading, userNavigated and isFirstIn flags in step with page loads.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;

/**
 * @描述 本Webview重写onTouchEvent以支持嵌套滚动，并在顶部下拉时回调监听
 */
public class NestedScrollWebView extends CommonWebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    /**
     * Created in initWebSettings; every NestedScrollingChild method below forwards to it, so it
     * must exist before any of them runs.
     */
    private NestedScrollingChildHelper nestedHelper;

    /**
     * Local y of the previous event, corrected for how far the parent moved this view, so the next
     * delta counts only finger movement.
     */
    private int lastY;
    /**
     * Index 1 receives the vertical pixels the parent moved this view in the window during a
     * dispatch.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Index 1 receives the vertical pixels the parent consumed during a pre-scroll.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Sum of this gesture's window offsets; reset on ACTION_DOWN and applied to each event copy so
     * the WebView sees a steady coordinate frame.
     */
    private int totalOffsetY;

    public boolean pageLoading;   // Webview页面是否在加载中
    public boolean userNavigated; // 是否触发过页面内URL跳转

    private OverScrollListener overScrollListener;
    /**
     * -1 means no raw-Y reference yet; reset when a gesture ends so the next gesture seeds it
     * again.
     */
    private float lastRawY = -1;
    /**
     * True until a page finishes loading; loadFirstPage sets it back to true.
     */
    public boolean isFirstIn = true; // Webview第一次加载

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public NestedScrollWebView(Context context) {
        this(context, null);
        initWebSettings();
    }

    private void initWebSettings() {
        nestedHelper = new NestedScrollingChildHelper(this);
        // Uses nestedHelper, so the helper must be assigned on the line above first.
        setNestedScrollingEnabled(true);
        // Installs the inner client so navigation and page start and finish update this view's
        // flags.
        webViewClient = new ScrollWebViewClient(context);
        setWebViewClient(webViewClient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean returnValue = false;
        // The copy is shifted by the parent's offsets and passed to the WebView on MOVE and when
        // the gesture ends, so it sees coordinates that account for the view having moved.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            totalOffsetY = 0;
        }

        final int y = (int) ev.getY();
        event.offsetLocation(0, totalOffsetY);

        // Seeds the raw-Y reference when the first event seen in a gesture is not ACTION_DOWN.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                lastY = y;
                // Finds a nested-scrolling parent for the vertical axis; without one, the later
                // dispatch calls return false and this view scrolls alone.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 300 and y 280 give 20 pixels of content
                // scroll.
                int deltaY = lastY - y;
                // The parent may take part of the delta first; if it consumes 15 of those 20, only
                // 5 remain for the WebView.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    totalOffsetY += scrollOffset[1];
                }

                lastY = y - scrollOffset[1];
                int oldY = getScrollY();
                // Predicts the WebView's scroll, clamped only at the top: with oldY 0 and deltaY
                // -12, newScrollY stays 0, dyConsumed is 0 and all -12 is unconsumed.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // PULL--SCROLL
                float dr = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();

                // At the top with a downward drag, the move goes to onPull and the WebView never
                // gets the event; with no listener it falls through to normal nested scrolling.
                if (oldY == 0 && newScrollY == 0 && deltaY < 0) {
                    // PULL
                    if (overScrollListener != null) {
                        overScrollListener.onPull(dr);
                        break;
                    }
                }

                //  SCROLL
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    totalOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(event);
                event.recycle();
                break;
            // A second finger ends the tracked gesture just like lift or cancel, so onRelease
            // fires and the nested scroll stops.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastRawY = -1;

                if (overScrollListener != null) {
                    // Called at every gesture end, whether or not onPull ran.
                    overScrollListener.onRelease();
                }

                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;
        }
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /* 拦截页面内的URL跳转 */
    class ScrollWebViewClient extends CommonWebViewClient {

        public ScrollWebViewClient(Context context) {
            super(context);
        }

        /**
         * Every path returns true, so the WebView never loads an intercepted URL itself: UriRouter
         * handles it, an http URL goes to progressListener, or another scheme may go to the
         * deep-link helper when supportDeepLink is set.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Set on the first intercepted navigation; this class never clears it.
            userNavigated = true;

            if (UriRouter.openUri(context, url)) {
                return true;
            } else if (StringUtil2.isHttpUrl(url)) {
                if (null != progressListener) {
                    progressListener.shouldOverrideUrlLoading(view, url);
                    return true;
                }
            } else {
                if (supportDeepLink) {
                    AdUtil.getInstance().canGoDeepLink(context, Uri.parse(url));
                }
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageLoading = true;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (null != progressListener) {
                progressListener.onPageFinished(view, url);
            }
            // Set true in onPageStarted and cleared here, so pageLoading follows the latest load.
            pageLoading = false;
            isFirstIn = false;
        }
    }

    /**
     * onPull gets the raw-Y pixels moved since the previous event while pulling down at the top;
     * onRelease comes when the gesture ends.
     */
    interface OverScrollListener {
        void onPull(float offset);

        void onRelease();
    }

    /**
     * Passing null stops the callbacks and lets downward drags at the top reach the WebView.
     */
    public void setWebviewLoadingListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    public void setIsFirstIn(boolean in) {
        this.isFirstIn = in;
    }

    // 加载URL并标记为第一次加载
    public void loadFirstPage(String url) {
        // isFirstIn stays true until onPageFinished clears it.
        loadUrl(url);
        setIsFirstIn(true);
    }
}
