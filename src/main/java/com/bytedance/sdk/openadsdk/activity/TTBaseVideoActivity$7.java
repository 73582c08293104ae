/*
 * Web page callbacks for TTBaseVideoActivity that send each override through AspectInvoker's
 * around-execution advice before the real body runs. Each public override builds a JoinPoint from
 * a static part made once in the static initializer. It packs this, the arguments and that join
 * point into a closure and hands the closure to the advice. The closure's run calls the matching
 * static aroundBody method, which reaches the superclass through a private super$ helper. The
 * outer activity's aE flag is shared state: onPageFinished reports an event only while it is true,
 * and each error callback sets it false after delegating.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.c.j;
import com.bytedance.sdk.openadsdk.core.w;
import com.bytedance.sdk.openadsdk.core.widget.webview.c;
import com.sohu.quicknews.aspect.AspectInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TTBaseVideoActivity$7 extends c {
    /**
     * One static part per intercepted override; the two onReceivedError overloads have different
     * signatures, so each gets its own part.
     */
    private static JoinPoint.StaticPart jpOnPageFinished;
    private static JoinPoint.StaticPart jpOnReceivedError;
    private static JoinPoint.StaticPart jpOnReceivedErrorCode;
    private static JoinPoint.StaticPart jpOnReceivedHttpError;
    /**
     * Outer activity whose aE and aw fields the aroundBody methods read and write.
     */
    final TTBaseVideoActivity this$0;

    /**
     * Fills all four static parts; it has to run before any override, which the static initializer
     * ensures, or makeJP would be given null parts.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TTBaseVideoActivity.java", TTBaseVideoActivity$7.class);
        jpOnPageFinished = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageFinished", "com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity$7", "android.webkit.WebView:java.lang.String", "arg0:arg1", "", "void"), 507);
        jpOnReceivedHttpError = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedHttpError", "com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity$7", "android.webkit.WebView:android.webkit.WebResourceRequest:android.webkit.WebResourceResponse", "arg0:arg1:arg2", "", "void"), 515);
        jpOnReceivedError = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedError", "com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity$7", "android.webkit.WebView:android.webkit.WebResourceRequest:android.webkit.WebResourceError", "arg0:arg1:arg2", "", "void"), 521);
        jpOnReceivedErrorCode = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedError", "com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity$7", "android.webkit.WebView:int:java.lang.String:java.lang.String", "arg0:arg1:arg2:arg3", "", "void"), 527);
    }

    static {
        initJoinPoints();
    }

    TTBaseVideoActivity$7(TTBaseVideoActivity this$0, Context context, w cutInfo, String url, j tracker) {
        this.this$0 = this$0;
        super(context, cutInfo, url, tracker);
    }

    /**
     * Runs when the closure is invoked: if aE is true it passes aw and loading_h5_success to
     * access$2300. Once any of the three error callbacks has cleared aE, this report is skipped
     * until aE is set true again.
     */
    static final void onPageFinished_aroundBody0(TTBaseVideoActivity$7 ajc$this, WebView webView, String url, JoinPoint ajc$aroundClosure) {
        if (((TTBaseVideoActivity) ajc$this.this$0).aE) {
            TTBaseVideoActivity.access$2300((TTBaseVideoActivity) ajc$this.this$0, ((TTBaseVideoActivity) ajc$this.this$0).aw, "loading_h5_success");
        }
        // The superclass call runs whether or not the report was made.
        ajc$this.super$onPageFinished(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            // The instance is passed as both this and target, followed by the callback's two
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(jpOnPageFinished, this, this, webView, url);
            // The body runs only through the closure's run method, so whether it executes depends
            // on the advice; the state order must match the indices in AjcClosure1.
            AspectInvoker.aspectOf().aroundExecution(new TTBaseVideoActivity$7$AjcClosure1(new Object[]{this, webView, url, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice or the body, checked ones included, leave this method
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The superclass handles the error first and sees aE unchanged; only after that is the flag
     * cleared.
     */
    static final void onReceivedHttpError_aroundBody2(TTBaseVideoActivity$7 ajc$this, WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse, JoinPoint ajc$aroundClosure) {
        ajc$this.super$onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        ((TTBaseVideoActivity) ajc$this.this$0).aE = false;
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        try {
            // With three arguments, the join point takes them as an explicit Object array.
            JoinPoint joinPoint = Factory.makeJP(jpOnReceivedHttpError, this, this, new Object[]{webView, webResourceRequest, webResourceResponse});
            AspectInvoker.aspectOf().aroundExecution(new TTBaseVideoActivity$7$AjcClosure3(new Object[]{this, webView, webResourceRequest, webResourceResponse, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same order as the HTTP error case: delegate first, then clear aE so a later onPageFinished
     * skips its report.
     */
    static final void onReceivedError_aroundBody4(TTBaseVideoActivity$7 ajc$this, WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError, JoinPoint ajc$aroundClosure) {
        ajc$this.super$onReceivedError(webView, webResourceRequest, webResourceError);
        ((TTBaseVideoActivity) ajc$this.this$0).aE = false;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpOnReceivedError, this, this, new Object[]{webView, webResourceRequest, webResourceError});
            AspectInvoker.aspectOf().aroundExecution(new TTBaseVideoActivity$7$AjcClosure5(new Object[]{this, webView, webResourceRequest, webResourceError, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The int overload ends the same way as the other error callbacks, setting aE to false after
     * the superclass returns.
     */
    static final void onReceivedError_aroundBody6(TTBaseVideoActivity$7 ajc$this, WebView webView, int errorCode, String description, String failingUrl, JoinPoint ajc$aroundClosure) {
        ajc$this.super$onReceivedError(webView, errorCode, description, failingUrl);
        ((TTBaseVideoActivity) ajc$this.this$0).aE = false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            // The int error code is boxed because join point arguments and closure state are
            // Object arrays; AjcClosure7 unboxes it again.
            JoinPoint joinPoint = Factory.makeJP(jpOnReceivedErrorCode, this, this, new Object[]{webView, Conversions.intObject(errorCode), description, failingUrl});
            AspectInvoker invoker = AspectInvoker.aspectOf();
            Object[] args = new Object[]{this, webView, Conversions.intObject(errorCode), description, failingUrl, joinPoint};
            invoker.aroundExecution(new TTBaseVideoActivity$7$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the catch block
        // ends in a throw.
        throw (T) thrown;
    }

    /**
     * The static aroundBody methods cannot use super directly, so these private helpers give them
     * access to the superclass implementations.
     */
    private void super$onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    private void super$onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    private void super$onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    private void super$onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }
}
