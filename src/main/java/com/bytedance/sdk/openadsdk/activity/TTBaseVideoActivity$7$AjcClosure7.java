/*
 * Around-advice closure for the onReceivedError overload of TTBaseVideoActivity$7 that takes an
 * int error code and two strings.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TTBaseVideoActivity$7$AjcClosure7 extends AroundClosure {
    public TTBaseVideoActivity$7$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 holds the error code boxed by Conversions.intObject, so Conversions.intValue
        // unboxes it before the static body is called.
        TTBaseVideoActivity$7.onReceivedError_aroundBody6((TTBaseVideoActivity$7) this.state[0], (WebView) this.state[1], Conversions.intValue(this.state[2]), (String) this.state[3], (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
