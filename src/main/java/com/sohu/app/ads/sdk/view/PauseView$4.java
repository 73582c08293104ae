/*
 * Drives the web view of an HTML or link pause ad: URL loads go to a fresh MRAID handler, a
 * finished page reports impressions and show trackings, reveals the pause view and calls onShow,
 * and a load or HTTP error reports impressions and calls onEmpty. Each WebViewClient override
 * builds an AspectJ join point from a static descriptor, packs itself, its arguments and that join
 * point into an array, and passes a closure over it to AspectInvoker. The static *Body methods
 * take that same argument shape and hold the ad logic. The pause view, callback and ad are fixed
 * at construction and shared by every callback.
 */
package com.sohu.app.ads.sdk.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sohu.app.ads.sdk.common.view.IPauseView;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdCommon;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.quicknews.aspect.AspectInvoker;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PauseView$4 extends QAPMWebViewClient {
        /**
         * One descriptor per intercepted callback, built once when the class loads; each override
         * reads its own to create a join point, so all must be set before any WebView callback
         * arrives.
         */
        private static JoinPoint.StaticPart shouldOverrideUrlLoadingJoinPoint = null;
        private static JoinPoint.StaticPart pageStartedJoinPoint = null;
        private static JoinPoint.StaticPart pageFinishedJoinPoint = null;
        private static JoinPoint.StaticPart loadResourceJoinPoint = null;
        private static JoinPoint.StaticPart receivedErrorJoinPoint = null;
        private static JoinPoint.StaticPart receivedHttpErrorJoinPoint = null;
        /**
         * Used by the bodies and by the MRAID handler to reveal the view, clear it, or read its
         * vid.
         */
        final PauseView pauseView;
        /**
         * May be null; every body checks it before notifying.
         */
        final IPauseView.PauseViewCallBack callback;
        final AdCommon adCommon;

        static {
            // Runs initJoinPoints once per class load, before any instance exists.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            // Each descriptor names the method, owning type, parameter types, argument names and
            // return type as colon-separated strings, tied to a source-file name and a position in
            // it.
            Factory factory = new Factory("PauseView.java", PauseView$4.class);
            shouldOverrideUrlLoadingJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "shouldOverrideUrlLoading",
                            "com.sohu.app.ads.sdk.view.PauseView$4",
                            "android.webkit.WebView:java.lang.String", "arg0:arg1", "",
                            "boolean"), 184);
            pageStartedJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onPageStarted", "com.sohu.app.ads.sdk.view.PauseView$4",
                            "android.webkit.WebView:java.lang.String:android.graphics.Bitmap",
                            "arg0:arg1:arg2", "", "void"), 225);
            pageFinishedJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onPageFinished", "com.sohu.app.ads.sdk.view.PauseView$4",
                            "android.webkit.WebView:java.lang.String", "arg0:arg1", "", "void"), 231);
            loadResourceJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onLoadResource", "com.sohu.app.ads.sdk.view.PauseView$4",
                            "android.webkit.WebView:java.lang.String", "arg0:arg1", "", "void"), 245);
            receivedErrorJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onReceivedError", "com.sohu.app.ads.sdk.view.PauseView$4",
                            "android.webkit.WebView:android.webkit.WebResourceRequest:android.webkit.WebResourceError",
                            "arg0:arg1:arg2", "", "void"), 250);
            receivedHttpErrorJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onReceivedHttpError", "com.sohu.app.ads.sdk.view.PauseView$4",
                            "android.webkit.WebView:android.webkit.WebResourceRequest:android.webkit.WebResourceResponse",
                            "arg0:arg1:arg2", "", "void"), 261);
        }

        /**
         * Only stores references; nothing loads until the WebView starts calling back.
         */
        PauseView$4(PauseView pauseView, IPauseView.PauseViewCallBack callback,
                AdCommon adCommon) {
            super();
            this.pauseView = pauseView;
            this.callback = callback;
            this.adCommon = adCommon;
        }

        /**
         * Creates a new MraidWebViewHandler for every URL, bound to the pause view's context and
         * the pause ad body, and returns its handleUrl verdict as the override decision, so no
         * handler state carries over between loads.
         */
        static final boolean shouldOverrideUrlLoadingBody(PauseView$4 client, WebView web,
                String url, JoinPoint joinPoint) {
            AdLogger.debug("mraidWebview shouldOverrideUrlLoading===url = " + url);
            //处理mraid广告的回调 js
            return new PauseView$4$1(client, client.pauseView.getContext(),
                    Plugin_ExposeAdBoby.PAD).handleUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                // The join point carries this as both this and target, plus the two call
                // arguments.
                JoinPoint joinPoint = Factory.makeJP(shouldOverrideUrlLoadingJoinPoint, this, this, webView, url);
                AspectInvoker invoker = AspectInvoker.aspectOf();
                Object[] args = {this, webView, url, joinPoint};
                // The invoker returns an Object, which booleanValue unboxes for the WebViewClient
                // contract; the catch passes any Throwable, checked or not, through unchanged.
                return Conversions.booleanValue(invoker.invoke(new ShouldOverrideUrlLoadingClosure(args).linkClosureAndJoinPoint(69648)));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        static final void onPageStartedBody(PauseView$4 client,
                WebView web,
                String url,
                Bitmap favicon, JoinPoint joinPoint) {
            AdLogger.debug("mraidWebview onPageStarted===url = " + url);
            // Reaches WebViewClient's own onPageStarted through a private bridge, since a static
            // method cannot use super.
            client.callSuperOnPageStarted(web, url, favicon);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap icon) {
            try {
                JoinPoint joinPoint = Factory.makeJP(pageStartedJoinPoint, this, this,
                        new Object[]{webView, url, icon});
                AspectInvoker invoker = AspectInvoker.aspectOf();
                Object[] args = {this, webView, url, icon, joinPoint};
                invoker.invoke(new PageStartedClosure(args).linkClosureAndJoinPoint(69648));
                super.onPageStarted(webView, url, icon);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        static final void onPageFinishedBody(PauseView$4 client,
                WebView web,
                String url, JoinPoint joinPoint) {
            AdLogger.debug("mraidWebview onPageFinished===url = " + url);
            client.callSuperOnPageFinished(web, url);
            //show事件上报
            Utils.exportImpressionList(client.adCommon.getImpressions(), Plugin_ExposeAdBoby.PAD);
            Utils.exportTrackingList(client.adCommon.getShowTrackings(), Plugin_ExposeAdBoby.PAD,
                    Plugin_ExposeAction.EXPOSE_SHOW);
            // 0 is View.VISIBLE; the pause view is built GONE, so this is what reveals the web
            // creative.
            client.pauseView.setVisibility(0);
            IPauseView.PauseViewCallBack callback = client.callback;
            if (callback != null) {
                callback.onShow();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            try {
                JoinPoint joinPoint = Factory.makeJP(pageFinishedJoinPoint, this, this, webView, url);
                AspectInvoker invoker = AspectInvoker.aspectOf();
                Object[] args = {this, webView, url, joinPoint};
                invoker.invoke(new PageFinishedClosure(args).linkClosureAndJoinPoint(69648));
                super.onPageFinished(webView, url);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        static final void onLoadResourceBody(PauseView$4 client,
                WebView web,
                String url, JoinPoint joinPoint) {
            AdLogger.debug("mraidWebview onLoadResource===url = " + url);
            client.callSuperOnLoadResource(web, url);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            try {
                JoinPoint joinPoint = Factory.makeJP(loadResourceJoinPoint, this, this, webView, url);
                AspectInvoker invoker = AspectInvoker.aspectOf();
                Object[] args = {this, webView, url, joinPoint};
                // Unlike the page start and finish overrides, no direct super call follows the
                // invoker here; the body's bridge call is the only route to the superclass.
                invoker.invoke(new LoadResourceClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        static final void onReceivedErrorBody(PauseView$4 client,
                WebView web,
                WebResourceRequest request,
                WebResourceError error, JoinPoint joinPoint) {
            AdLogger.debug("mraidWebview onReceivedError===error = " + error);
            client.callSuperOnReceivedError(web, request, error);
            //ad有一个加载失败，则走空逻辑
            Utils.exportImpressionList(client.adCommon.getImpressions(), Plugin_ExposeAdBoby.PAD);
            IPauseView.PauseViewCallBack callback = client.callback;
            if (callback != null) {
                callback.onEmpty();
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            try {
                JoinPoint joinPoint = Factory.makeJP(receivedErrorJoinPoint, this, this,
                        new Object[]{webView, request, error});
                AspectInvoker invoker = AspectInvoker.aspectOf();
                Object[] args = {this, webView, request, error, joinPoint};
                invoker.invoke(new ReceivedErrorClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        static final void onReceivedHttpErrorBody(PauseView$4 client,
                WebView web,
                WebResourceRequest request,
                WebResourceResponse errorResponse, JoinPoint joinPoint) {
            AdLogger.debug("mraidWebview onReceivedHttpError===errorResponse = " + errorResponse);
            client.callSuperOnReceivedHttpError(web, request, errorResponse);
            //ad有一个加载失败，则走空逻辑
            Utils.exportImpressionList(client.adCommon.getImpressions(), Plugin_ExposeAdBoby.PAD);
            IPauseView.PauseViewCallBack callback = client.callback;
            if (callback != null) {
                callback.onEmpty();
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                JoinPoint joinPoint = Factory.makeJP(receivedHttpErrorJoinPoint, this, this,
                        new Object[]{webView, request, errorResponse});
                AspectInvoker invoker = AspectInvoker.aspectOf();
                Object[] args = {this, webView, request, errorResponse, joinPoint};
                invoker.invoke(new ReceivedHttpErrorClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The unchecked cast to the type parameter lets a checked Throwable escape without a
            // throws clause; the RuntimeException return type exists only so callers can write
            // "throw rethrow$(...)" and satisfy the compiler, since the method never returns
            // normally.
            throw (T) thrown;
        }

        /**
         * These bridges expose the superclass implementations to the static bodies, which have no
         * super of their own.
         */
        private void callSuperOnPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        private void callSuperOnPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        private void callSuperOnLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        private void callSuperOnReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        private void callSuperOnReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
