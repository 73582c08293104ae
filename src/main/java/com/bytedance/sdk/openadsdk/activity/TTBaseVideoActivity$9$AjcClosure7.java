/*
 * Around-advice closure for the onReceivedError overload of TTBaseVideoActivity$9 that takes a
 * WebResourceRequest and a WebResourceError.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$9$AjcClosure7 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts slots 0 to 4 back to their declared types in argument order, calls the static body
        // and returns null for the void callback.
        TTBaseVideoActivity$9.onReceivedError_aroundBody6((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], (WebResourceRequest) this.state[2], (WebResourceError) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
