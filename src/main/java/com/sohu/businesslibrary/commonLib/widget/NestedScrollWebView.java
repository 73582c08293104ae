/*
 * A WebView that acts as a nested-scrolling child. It offers each vertical drag to its parent
 * before and after scrolling itself, and it reports overscroll at the top to a pull listener. All
 * NestedScrollingChild calls delegate to a NestedScrollingChildHelper built in initSettings.
 * onTouchEvent keeps lastTouchY, lastRawY and totalScrollOffset across events, so the DOWN, MOVE,
 * UP or CANCEL order matters. RefreshWebviewClient keeps isLoading, isFirstIn and urlOverridden up
 * to date and routes every link itself.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.sohu.businesslibrary.adModel.AdUtil;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.utils.StringUtil;

/**
 * 嵌套滚动webView
 */

public class NestedScrollWebView extends CommonWebView implements NestedScrollingChild{

    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    //touchY
    private int lastTouchY;
    private NestedScrollingChildHelper nestedScrollHelper;

    /**
     * Reused output arrays for the helper's dispatch calls; only index 1, the vertical value, is
     * read.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    /**
     * The running vertical shift of this view in its window caused by parent scrolling during one
     * gesture; it is reset on ACTION_DOWN.
     */
    private int totalScrollOffset;
    //已触发shouldOverrideUrlLoading
    public boolean urlOverridden;
    //页面加载中
    public boolean isLoading;
    private WebViewLoadingListener loadingListener;
    /**
     * -1 means no previous raw Y; it is reset on pointer down, up and cancel and re-seeded on the
     * next event.
     */
    private float lastRawY = -1;
    public boolean isFirstIn = true;

    public NestedScrollWebView(Context context) {
        this(context, null);
        initSettings();

    }

    private void initSettings() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        client = new RefreshWebviewClient(context);
        this.setWebViewClient(client);
    }

    /**
     * isFirstIn is set after loadUrl and cleared in onPageFinished, so it is true only until that
     * load completes.
     */
    public void loadPage(String url) {
        loadUrl(url);
        setIsFirstIn(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
                                       boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY,
                consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // Adjusted copy passed to the WebView on ACTION_MOVE and when the gesture ends.
        MotionEvent vtev = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            totalScrollOffset = 0;
        }

        final int y = (int) event.getY();
        // Shifts the copy by the accumulated window movement, so the WebView sees coordinates as
        // if this view had not moved.
        vtev.offsetLocation(0, totalScrollOffset);

        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                lastTouchY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy 为正：向下滚动；dy 为负：向上滚动
                int dy = lastTouchY - y;
                //dispatch to its parent first in assisted scroll mode
                if (dispatchNestedPreScroll(0, dy, scrollOffset, scrollConsumed)) {
                    dy -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    // 坐标偏移，向下时，总偏移量增大，向上时，总偏移量减小
                    totalScrollOffset += scrollConsumed[1];
                }
                //scroll the webview
                lastTouchY = y - scrollConsumed[1];
                int oldY = getScrollY();
                // The scroll is clamped at the top. For example, oldY 0 with dy -30 gives
                // newScrollY 0, dyConsumed 0 and dyUnconsumed -30.
                int newScrollY = Math.max(0, oldY + dy);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = dy - dyConsumed;


                // The raw screen delta, which is positive when the finger moves down; it does not
                // depend on the view's own shifting.
                float deltaY = event.getRawY() - lastRawY;
                //更新
                lastRawY = event.getRawY();

                //hit the edge, take care of the overScroll
                if (oldY == 0 && newScrollY == 0 && dy < 0) {
                    if (loadingListener != null) {
                        loadingListener.onPullDistance(deltaY);
                        return false;
                    }
                }

                //dispatch to its parent since this one hit the edge
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
                    lastTouchY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    totalScrollOffset += scrollConsumed[1];
                }
                result = super.onTouchEvent(vtev);
                vtev.recycle();
                break;


            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            // The end of the gesture resets the raw Y sentinel, tells the listener the pull was
            // released and ends the nested scroll before the WebView sees the event.
            case MotionEvent.ACTION_UP:
                lastRawY = -1;
                if (loadingListener != null) {
                    loadingListener.onPullRelease();
                }

                stopNestedScroll();
                result = super.onTouchEvent(vtev);
                break;
        }
        return result;
    }

    public void setIsFirstIn(boolean isRefresh) {
        isFirstIn = isRefresh;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    public void setWebviewLoadingListener(WebViewLoadingListener loadingListener){
        this.loadingListener = loadingListener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    /**
     * Clears isLoading and isFirstIn when a page finishes and sets isLoading when one starts.
     * Every link is handled here and never loaded directly by the WebView.
     */
    class RefreshWebviewClient extends CommonWebViewClient {

        public RefreshWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressListener != null) {
                progressListener.onPageFinished(view, url);
            }
            isLoading = false;
            isFirstIn = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isLoading = true;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Set for every link the WebView asks about, before any routing.
            urlOverridden = true;

            // ActionUtils gets the first chance. HTTP links then go to progressListener, and other
            // schemes go to the deep-link check only when supportDeepLink is set. The method
            // always returns true.
            if (ActionUtils.handleUrl(context, url)) {
                return true;
            } else if (StringUtil.isHttpUrl(url)) {
                if (progressListener != null) {
                    progressListener.shouldOverrideUrlLoading(view, url);
                }
            }else if (supportDeepLink){
                AdUtil.getInstance().canGoDeepLink(context, Uri.parse(url));
            }

            return true;
        }
    }

    /**
     * Package-private callbacks for the pull-to-refresh gesture; onPullDistance is called
     * repeatedly during a drag at the top, and onPullRelease once the gesture ends.
     */
    interface WebViewLoadingListener {

        //webView回弹的距离
        void onPullDistance(float distance);

        //webView触摸松手
        void onPullRelease();
    }

    /**
     * Builds the nested-scrolling helper and installs the client; the helper must exist before any
     * NestedScrollingChild call, since each of them delegates to it.
     */
    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }
}
