/*
 * Stacks a refresh header above a nested scrolling web view inflated from its layout, and acts as
 * the web view's load and overscroll listener. Pull distance reported by the web view is halved
 * and passed to the header, but only while the header is attached and its state is at most 1.
 * Releasing hands control to the header's release action. The header's refresh callback reloads
 * the stored url, and either a page finish or a load error completes the refresh. Navigations to
 * other urls open a separate web activity.
 */
package com.sohu.quicknews.commonLib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.widget.refresh.RefreshHeader;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

/**
 * 下拉刷新原生的WebView
 */

public class RefreshWebView extends LinearLayout implements CommonWebView.LoadWebViewListener,
        NestedScrollWebView.OverScrollListener{

    /**
     * Divides the raw pull distance, so a 100 px pull moves the header 50 px.
     */
    private static final float DRAG_RATE = 2.0f;

    private View view;
    private Context mContext;
    private NestedScrollWebView nestedScrollWebView;
    private float mLastY = -1;
    private RefreshHeader refreshHeader;
    private String url;

    public RefreshWebView(Context context) {
        this(context, null);
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        this.view = View.inflate(mContext, R.layout.refresh_webview, this);
        this.nestedScrollWebView = (NestedScrollWebView) view.findViewById(R.id.nested_scroll_webview);
        this.refreshHeader = (RefreshHeader) view.findViewById(R.id.refresh_header);
        nestedScrollWebView.setWebviewLoadingListener(this);
        nestedScrollWebView.setProgressListener(this);
        // Only refresh is handled; the load-more callback is empty.
        refreshHeader.setLoadListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                nestedScrollWebView.loadFirstPage(url);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Stores the url for later refreshes; onRefresh reloads whatever was last set here, which is
     * null before the first call.
     */
    public void setUrl(String url) {
        this.url = url;
        nestedScrollWebView.loadFirstPage(url);
    }

    /**
     * True only when the header exists and has a parent view; no scroll position is checked.
     */
    private boolean isOnTop() {
        return refreshHeader != null && refreshHeader.getParent() != null;
    }

    public void refreshStart() {
        // Acts only when the header state is 0, passing a fixed value to onMove.
        if(refreshHeader != null && refreshHeader.getState() == 0 && refreshHeader != null)
            refreshHeader.onMove(-2.1474836E09F);
    }

    public void clearRefreshAnimation() {
        if (refreshHeader != null && refreshHeader instanceof RefreshHeader) {
            refreshHeader.setState(0);
        }
    }


    @Override
    public void onPull(float dragY) {
        //滑动的时候尽量尽量网页滑动顶部状态
        if (refreshHeader != null && isOnTop() && refreshHeader.getState() <= 1) {
            refreshHeader.onMove(dragY / DRAG_RATE);
        }
    }

    @Override
    public void onRelease() {
        //释放后，显示加载中动画
        if (refreshHeader != null && isOnTop() && refreshHeader.getState() <= 1) {
            refreshHeader.releaseAction();
        }
    }

    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {
        // Navigation to the page's own url is ignored. Any other url starts CommonWebViewActivity
        // with the url and fixed default extras, and the cast requires mContext to be an Activity.
        if(url.equals(this.url)) return;
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "");
        intent.putExtra("subtitle", "");
        intent.putExtra("isfullscreen", "0");
        intent.putExtra("sharebtn", "0");
        ((Activity) mContext).startActivity(intent);
    }

    @Override
    public void onReceivedError(int errorCode, String description) {
        // Errors also end the refresh, so the header does not stay in its loading state.
        if(refreshHeader != null) refreshHeader.refreshComplete();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (refreshHeader != null) {
            refreshHeader.refreshComplete();
        }
    }

    /**
     * The progress, page start and title callbacks are not used here.
     */
    @Override
    public void loadProgress(int mNewProgress) {

    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    @Override
    public void receivedTitle(String title) {

    }
}
