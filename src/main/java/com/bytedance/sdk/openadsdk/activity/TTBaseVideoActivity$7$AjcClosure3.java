/*
 * Around-advice closure for the onReceivedHttpError override of TTBaseVideoActivity$7, holding the
 * receiver, the three callback arguments and the join point.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$7$AjcClosure3 extends AroundClosure {
    public TTBaseVideoActivity$7$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 4 follow the array built in onReceivedHttpError; the static body it calls
        // delegates to the superclass and then clears the activity's aE flag.
        TTBaseVideoActivity$7.onReceivedHttpError_aroundBody2((TTBaseVideoActivity$7) this.state[0], (WebView) this.state[1], (WebResourceRequest) this.state[2], (WebResourceResponse) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
