/*
 * Around-advice closure for the onReceivedHttpError override of TTBaseVideoActivity$9, holding the
 * receiver, request, response and join point.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$9$AjcClosure9 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; all values come from the state captured when the closure
        // was built, and null is returned.
        TTBaseVideoActivity$9.onReceivedHttpError_aroundBody8((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], (WebResourceRequest) this.state[2], (WebResourceResponse) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
