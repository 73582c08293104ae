/*
 * Around-advice closure that runs SohuWebView$1's onPageFinished logic from its saved state and
 * returns null because the callback is void.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SohuWebView$1$AjcClosure7 extends AroundClosure {
    public SohuWebView$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order matches the args array built in onPageFinished.
        SohuWebView$1.onPageFinished_aroundBody6((SohuWebView$1) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
