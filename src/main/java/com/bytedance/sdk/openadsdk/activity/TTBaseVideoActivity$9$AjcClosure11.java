/*
 * Around-advice closure for the onPageFinished override of TTBaseVideoActivity$9.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$9$AjcClosure11 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the captured state, not args, in the order {this, webView, url, joinPoint}, and
        // returns null because the callback is void.
        TTBaseVideoActivity$9.onPageFinished_aroundBody10((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
