/*
 * A ScrollView holding a vertical LinearLayout with an optional header view above a CommonWebView,
 * so the header and the page scroll as one. The web view's height is fixed to its measured content
 * height by delayed tasks: 5 s after a page starts and 500 ms after it finishes, after which the
 * LinearLayout is set to wrap content. The constructor casts its context to Activity to build the
 * LifeBindingHandler that runs those tasks.
 */
package com.sohu.quicknews.commonLib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sohu.uilib.util.lifebinding.LifeBindingHandler;

public class WebViewWithHead extends ScrollView {

    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    private LinearLayout linearLayout;
    private CommonWebView webView;
    private LifeBindingHandler handler;

    public WebViewWithHead(Context context) {
        super(context);
        init(context);
    }

    public WebViewWithHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        // The context must be an Activity, or this cast throws.
        handler = new LifeBindingHandler((Activity) context);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView = new CommonWebView(context);
        webView.setSupportDeepLink(true);
        webView.setProgressListener(new CommonWebView.LoadWebViewListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {

            }

            @Override
            public void receivedTitle(String title) {

            }

            @Override
            public void loadProgress(int newProgress) {

            }

            @Override
            public void onPageStarted(WebView view, String url) {
                setWebViewHeight(view, 5000);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setWebViewHeight(view, 500);
            }

            private void setWebViewHeight(WebView view, long delay) {
                if (view == null) {
                    return;
                }
                // Measuring with UNSPECIFIED lets the web view report its full content height
                // instead of the viewport height; that value then becomes its fixed layout height.
                handler.postDelayed(() -> {
                    android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) webView.getLayoutParams();
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    layoutParams.height = view.getMeasuredHeight();
                    webView.setLayoutParams(layoutParams);

                    // The LinearLayout is the direct child of this ScrollView, a FrameLayout
                    // subclass, so its params are FrameLayout.LayoutParams.
                    android.widget.FrameLayout.LayoutParams layoutParams1 = (android.widget.FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                    layoutParams1.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    linearLayout.setLayoutParams(layoutParams1);
                }, delay);
            }

            @Override
            public void onReceivedError(int errorCode, String description) {

            }
        });
        linearLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Descendants, including the web view, cannot take focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * The header always goes at index 0. The child already there is removed unless it is the web
     * view, so only one header is kept; a null view is ignored.
     */
    public void setHead(View view) {
        if (view == null) {
            return;
        }
        if (linearLayout.getChildCount() > 0) {
            View oldChild = linearLayout.getChildAt(0);
            if (oldChild != webView) {
                linearLayout.removeView(oldChild);
            }
        }
        LinearLayout.LayoutParams newChildLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.addView(view, 0, newChildLayoutParams);
    }

    /**
     * Only starts the load; the height adjustment follows from the listener callbacks.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
