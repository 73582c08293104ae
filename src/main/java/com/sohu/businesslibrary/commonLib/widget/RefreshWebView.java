/*
 * Wraps a nested-scroll web view under a pull-to-refresh header and links their events. Pull
 * distances and releases reported by the web view are passed to the header while its state is 0 or
 * 1. When the header fires a refresh, the page at url is loaded again, and a finished page or a
 * load error completes the refresh. Links to any other address open in a new
 * CommonWebViewActivity. setUrl should come first, since both the refresh and the link check read
 * url.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.widget.refresh.RefreshHeader;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;

/***
 * 支持下拉刷新的webview
 *
 */

public class RefreshWebView extends LinearLayout implements NestedScrollWebView.WebViewLoadingListener,
        CommonWebView.LoadWebViewListener {
    private View inflatedView;
    private NestedScrollWebView webView;
    private RefreshHeader refreshHeader;

    private Context context;
    private float downY = -1;
    /**
     * Address last given to setUrl; a refresh reloads it and link clicks are compared with it.
     */
    private String url;
    /**
     * Pull distance is halved before it reaches the header.
     */
    private static final float DRAG_FACTOR = 2.0f;

    public RefreshWebView(Context context) {
        this(context, null);
    }

    public RefreshWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children to this view.
        inflatedView = inflate(context, R.layout.refresh_webview, this);
        webView = inflatedView.findViewById(R.id.nested_scroll_webview);
        refreshHeader = inflatedView.findViewById(R.id.refresh_header);
        // Registers this view for both the pull callbacks and the page callbacks.
        webView.setWebviewLoadingListener(this);
        webView.setProgressListener(this);
        refreshHeader.setLoadListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                webView.loadPage(url);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private boolean isHeaderAttached() {
        return refreshHeader != null && refreshHeader.getParent() != null;
    }

    @Override
    public void onPullRelease() {
        if (refreshHeader != null
                && isHeaderAttached()) {
            // Only header states 0 and 1 accept a release; other states ignore it.
            if (refreshHeader.getState() <= 1) {
                // 下拉刷新
                refreshHeader.onRelease();
            }
        }
    }

    @Override
    public void onPullDistance(float delta) {
        if (refreshHeader != null
                && isHeaderAttached()) {
            if (refreshHeader.getState() <= 1) {
                // For example, a 100 px pull moves the header by 50 px.
                refreshHeader.onPull(delta / DRAG_FACTOR);
            }
        }

    }

    public void resetHeader() {
        if (refreshHeader != null && refreshHeader instanceof RefreshHeader) {
            refreshHeader.setState(0);
        }
    }

    /**
     * 用一个很大的下拉偏移量强制触发刷新
     */
    public void startRefresh(){
        if (refreshHeader != null
                && refreshHeader.getState() == 0) {
            if (refreshHeader != null) {
                refreshHeader.onPull(-Integer.MAX_VALUE);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (refreshHeader != null) {
            // Ends the header's refresh once the page finishes; onReceivedError does the same, so
            // a failed load also ends it.
            refreshHeader.refreshComplete();
        }
    }

    @Override
    public void loadProgress(int newprogress) {

    }

    @Override
    public void receivedTitle(String title) {

    }

    @Override
    public void onReceivedError(int errorCode, String failingUrl) {
        if (refreshHeader != null) {
            refreshHeader.refreshComplete();
        }
    }

    public void setUrl(String url) {
        this.url = url;
        // Besides storing the address, this loads the page at once.
        webView.loadPage(this.url);
    }

    /**
     * 非当前页面的链接在新的网页页面中打开
     */
    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {
        // The page's own address stays in this web view, and any other link starts a new activity.
        // The context must be an Activity, since it is cast to one to start that activity.
        if (url.equals(this.url)) {
            return;
        }

        Intent webViewIntent = new Intent(context, CommonWebViewActivity.class);
        // Title and subtitle are passed empty, and the two flags are passed as the string "0".
        webViewIntent.putExtra("url", url);
        webViewIntent.putExtra("title", "");
        webViewIntent.putExtra("subtitle", "");
        webViewIntent.putExtra("isfullscreen", "0");
        webViewIntent.putExtra("sharebtn", "0");
        ((Activity) context).startActivity(webViewIntent);
    }
}
