/*
 * Around-advice closure that runs SohuWebView$1's onReceivedError logic with the saved view,
 * request, error and join point, and returns null because the callback is void.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SohuWebView$1$AjcClosure5 extends AroundClosure {
    public SohuWebView$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 is the client instance, and the static body reads its fields through it.
        SohuWebView$1.onReceivedError_aroundBody4((SohuWebView$1) state[0], (WebView) state[1], (WebResourceRequest) state[2], (WebResourceError) state[3], (JoinPoint) state[4]);
        return null;
    }
}
