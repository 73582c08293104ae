/*
 * Around-advice closure for a shouldInterceptRequest call of TTBaseVideoActivity$9 that takes a
 * URL string.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$9$AjcClosure1 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the void callbacks, it returns the static body's result, so the advice can pass
        // that value back to the caller.
        return TTBaseVideoActivity$9.shouldInterceptRequest_aroundBody0((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
    }
}
