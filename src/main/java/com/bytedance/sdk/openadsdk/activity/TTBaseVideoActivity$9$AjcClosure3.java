/*
 * Around-advice closure for the shouldInterceptRequest overload of TTBaseVideoActivity$9 that
 * takes a WebResourceRequest.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$9$AjcClosure3 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the static body's result so the value produced for this request reaches the
        // caller through the advice.
        return TTBaseVideoActivity$9.shouldInterceptRequest_aroundBody2((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], (WebResourceRequest) this.state[2], (JoinPoint) this.state[3]);
    }
}
