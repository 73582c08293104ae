/*
 * Drives a SohuWebView through page events. It sends each new URL to the view's parserAction once,
 * keeps the page in its error state after a load error, makes it visible when loading finishes and
 * fills the title view from the page title. Each public callback builds a JoinPoint and hands a
 * closure to WebViewClientAspect, and the closure calls the static method that holds the logic.
 * The fields isLoaded, isError and originUrl are shared across callbacks. A new URL in
 * shouldOverrideUrlLoading or onPageStarted resets them, onReceivedError sets isError, and
 * onPageFinished reads it.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.quicknews.aspect.WebViewClientAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * WebViewClient of {@link SohuWebView}. Every callback is passed through the
 * WebView client aspect, which runs the matching *_aroundBody method.
 */
class SohuWebView$1 extends SohuWebViewClient {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    final SohuWebView this$0;
    /**
     * True once parserAction has run for originUrl, and cleared when a different URL arrives.
     */
    private boolean isLoaded = false;
    /**
     * Set by onReceivedError and cleared on each navigation or page start, so only an error from
     * the current load keeps onPageFinished from changing visibility.
     */
    private boolean isError = false;
    /**
     * Last URL seen by shouldOverrideUrlLoading or onPageStarted, and the value passed to
     * shouldHandle.
     */
    private String originUrl = "";

    static {
        ajc$preClinit();
    }

    // describes the advised callbacks as join points
    private static void ajc$preClinit() {
        // Runs once in the static initializer. Each StaticPart describes one public callback and
        // is reused by Factory.makeJP on every call.
        Factory factory = new Factory("SohuWebView.java", SohuWebView$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "shouldOverrideUrlLoading", "",
                        "android.webkit.WebView:java.lang.String", "view:url", "", "boolean"), 122);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPageStarted", "",
                        "android.webkit.WebView:java.lang.String:android.graphics.Bitmap", "view:url:favicon", "", "void"), 141);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReceivedError", "",
                        "android.webkit.WebView:android.webkit.WebResourceRequest:android.webkit.WebResourceError",
                        "view:request:error", "", "void"), 161);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPageFinished", "",
                        "android.webkit.WebView:java.lang.String", "view:url", "", "void"), 171);
    }

    SohuWebView$1(SohuWebView view) {
        this$0 = view;
    }

    static final boolean shouldOverrideUrlLoading_aroundBody0(SohuWebView$1 client, WebView view, String url, JoinPoint joinPoint) {
        LogUtil.e("CustomDetailPageView", "shouldOverrideUrlLoading==" + url);
        // Example: a navigation to URL A sets originUrl to A and isLoaded to true, then calls
        // parserAction(A). The following onPageStarted(A) sees the same URL and skips
        // parserAction, so A is parsed only once.
        if (!TextUtils.equals(url, client.originUrl)) {
            client.isLoaded = false;
            client.originUrl = url;
        }
        client.isError = false;
        if (!client.isLoaded) {
            client.isLoaded = true;
            LogUtil.e("CustomDetailPageView", "parserAction==" + url);
            // parserAction returns false for http and https, so the WebView loads them. It returns
            // true for other schemes, so the WebView does not load them itself.
            return client.this$0.parserAction(url);
        }
        // The URL was already parsed, so returning false lets the WebView load it.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view, url);
            WebViewClientAspect aspect = WebViewClientAspect.aspectOf();
            Object[] args = {this, view, url, joinPoint};
            // The aspect decides how the closure runs, and its returned Object is unboxed to the
            // boolean the WebView expects.
            return Conversions.booleanValue(aspect.aroundWebViewClient(new SohuWebView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked Throwable from the advice leave this method without a throws
            // clause.
            throw rethrow$(undeclared$);
        }
    }

    static final void onPageStarted_aroundBody2(SohuWebView$1 client, WebView view, String url, Bitmap favicon, JoinPoint joinPoint) {
        LogUtil.e("CustomDetailPageView", "onPageStarted==" + url);
        if (!TextUtils.equals(url, client.originUrl)) {
            client.isLoaded = false;
            client.originUrl = url;
        }
        client.isError = false;
        if (!client.isLoaded) {
            client.isLoaded = true;
            LogUtil.e("CustomDetailPageView", "parserAction==" + url);
            // Unlike in shouldOverrideUrlLoading, the result is ignored because the page has
            // already started loading.
            client.this$0.parserAction(url);
        }
        client.super$onPageStarted(view, url, favicon);
        // With no fixed title, the title view is emptied while loading, so the previous page's
        // title is not shown.
        if (client.this$0.titleTv != null && TextUtils.isEmpty(client.this$0.mTitleTxt)) {
            client.this$0.titleTv.setText("");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{view, url, favicon});
            WebViewClientAspect aspect = WebViewClientAspect.aspectOf();
            Object[] args = {this, view, url, favicon, joinPoint};
            aspect.aroundWebViewClient(new SohuWebView$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onReceivedError_aroundBody4(SohuWebView$1 client, WebView webView, WebResourceRequest request,
            WebResourceError error, JoinPoint joinPoint) {
        // The error state is recorded only when shouldHandle accepts originUrl, which it never
        // does for a null or empty URL.
        if (client.this$0.shouldHandle(client.originUrl)) {
            webView.setVisibility(4);
            client.isError = true;
        }
        LogUtil.e("CustomDetailPageView", "onReceivedError webview.isVisible() ==" + (webView.getVisibility() == 0));
        client.super$onReceivedError(webView, request, error);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{webView, request, error});
            WebViewClientAspect aspect = WebViewClientAspect.aspectOf();
            Object[] args = {this, webView, request, error, joinPoint};
            aspect.aroundWebViewClient(new SohuWebView$1$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onPageFinished_aroundBody6(SohuWebView$1 client, WebView view, String url, JoinPoint joinPoint) {
        LogUtil.e("CustomDetailPageView", "onPageFinished url ==" + url);
        // A handled URL with a recorded error keeps the visibility set in onReceivedError. Every
        // other case sets the view's visibility here.
        if (client.this$0.shouldHandle(client.originUrl)) {
            if (!client.isError) {
                view.setVisibility(0);
            }
        } else {
            view.setVisibility(0);
        }
        client.super$onPageFinished(view, url);
        // Only when no fixed title was supplied does the page title replace the title view's text.
        if (client.this$0.titleTv != null && TextUtils.isEmpty(client.this$0.mTitleTxt)) {
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                String urlTitle = "";
                if (url.startsWith("http://")) {
                    urlTitle = url.substring(7);
                } else if (url.startsWith("https://")) {
                    urlTitle = url.substring(8);
                }
                // a title that only repeats the url is not shown
                if (title.equalsIgnoreCase(urlTitle)) {
                    client.this$0.titleTv.setText("");
                } else {
                    client.this$0.titleTv.setText(view.getTitle());
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, view, url);
            WebViewClientAspect aspect = WebViewClientAspect.aspectOf();
            Object[] args = {this, view, url, joinPoint};
            aspect.aroundWebViewClient(new SohuWebView$1$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast throws the original Throwable unchanged, and the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * The static aroundBody methods cannot use super, so these helpers reach the SohuWebViewClient
     * implementations for them.
     */
    private void super$onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    private void super$onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    private void super$onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
