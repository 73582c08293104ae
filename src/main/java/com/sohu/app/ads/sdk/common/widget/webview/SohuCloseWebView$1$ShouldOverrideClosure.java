/*
 * Holds the arguments of one shouldOverrideUrlLoading call so that AspectJ around-advice can run
 * the real body. run reads them as client, WebView, URL and join point, in that order, and boxes
 * the boolean result.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SohuCloseWebView$1$ShouldOverrideClosure extends AroundClosure {
	public SohuCloseWebView$1$ShouldOverrideClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions
				.booleanObject(SohuCloseWebView$1
						.shouldOverrideUrlLoadingBody((SohuCloseWebView$1) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]));
	}
}
