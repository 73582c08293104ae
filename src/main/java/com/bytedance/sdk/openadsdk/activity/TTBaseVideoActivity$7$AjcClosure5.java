/*
 * Around-advice closure for the onReceivedError override of TTBaseVideoActivity$7 that takes a
 * WebResourceRequest and a WebResourceError.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$7$AjcClosure5 extends AroundClosure {
    public TTBaseVideoActivity$7$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads its captured state rather than args, in the order set by that override; the body
        // it calls clears the activity's aE flag after the superclass call.
        TTBaseVideoActivity$7.onReceivedError_aroundBody4((TTBaseVideoActivity$7) this.state[0], (WebView) this.state[1], (WebResourceRequest) this.state[2], (WebResourceError) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
