/*
 * Around-advice closure that runs SohuWebView$1's onPageStarted logic from its saved state and
 * returns null because the callback is void.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SohuWebView$1$AjcClosure3 extends AroundClosure {
    public SohuWebView$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices follow the args array built in onPageStarted, with the favicon before the join
        // point.
        SohuWebView$1.onPageStarted_aroundBody2((SohuWebView$1) state[0], (WebView) state[1], (String) state[2], (Bitmap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
