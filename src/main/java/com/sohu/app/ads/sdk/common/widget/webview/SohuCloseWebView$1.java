/*
 * A WebViewClient for SohuCloseWebView that sends every URL-loading decision through
 * AspectInvoker's around advice. The advice runs a closure, and the closure calls the static body,
 * which logs the URL and returns the owning view's parserAction result. The join-point metadata is
 * built once, in the static initializer.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.webkit.WebView;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.quicknews.aspect.AspectInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SohuCloseWebView$1 extends SohuWebViewClient {
	private static JoinPoint.StaticPart shouldOverrideJoinPoint;
	final SohuCloseWebView this$0;

	SohuCloseWebView$1(SohuCloseWebView closeWebView) {
		this.this$0 = closeWebView;
	}

	/**
	 * Returns false to let the WebView load an http or https URL itself. Returns true when
	 * parserAction has already handled the URL.
	 */
	static final boolean shouldOverrideUrlLoadingBody(
			SohuCloseWebView$1 client, WebView webView, String url, JoinPoint joinPoint) {
		LogUtil.e("SohuAdActivity", "shouldOverrideUrlLoading==" + url);
		return client.this$0.parserAction(url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		try {
			JoinPoint joinPoint = Factory.makeJP(shouldOverrideJoinPoint,
					this, this, webView, url);
			// The array order must match the indices that ShouldOverrideClosure.run reads. The
			// advice's Object result is unboxed back to boolean.
			return Conversions.booleanValue(AspectInvoker.getInstance().around(new SohuCloseWebView$1$ShouldOverrideClosure(
					new Object[] { this, webView, url, joinPoint }).linkClosureAndJoinPoint(69648)));
		} catch (Throwable thrown) {
			// Any Throwable from the advice, checked or not, is passed on unchanged.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows the advice's Throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// Generic erasure removes the cast at runtime, so checked exceptions escape without a
		// throws clause.
		throw (T) thrown;
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("SohuCloseWebView.java", SohuCloseWebView$1.class);
		// Describes shouldOverrideUrlLoading(WebView, String) returning boolean on this class, so
		// advice sees the real method signature.
		shouldOverrideJoinPoint = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "shouldOverrideUrlLoading", "com.sohu.app.ads.sdk.common.widget.webview.SohuCloseWebView$1",
						"android.webkit.WebView:java.lang.String", "view:url", "", "boolean"),
				80);
	}

	static {
		// Runs when the class loads, so shouldOverrideJoinPoint is set before the first URL
		// callback.
		initJoinPoints();
	}
}
