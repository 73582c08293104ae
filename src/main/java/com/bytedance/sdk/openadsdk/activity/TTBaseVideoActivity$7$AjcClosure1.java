/*
 * Around-advice closure for the onPageFinished override of TTBaseVideoActivity$7, carrying its
 * receiver, arguments and join point until the advice runs it.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$7$AjcClosure1 extends AroundClosure {
    public TTBaseVideoActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores its args parameter and reads state in the order {this, webView, url, joinPoint}
        // that onPageFinished built, so both sides must change together.
        TTBaseVideoActivity$7.onPageFinished_aroundBody0((TTBaseVideoActivity$7) this.state[0], (WebView) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
