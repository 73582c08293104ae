/*
 * Around-advice closure for the onReceivedError overload of TTBaseVideoActivity$9 that takes an
 * int error code and two strings.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TTBaseVideoActivity$9$AjcClosure5 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The error code sits in slot 2 as an object, and Conversions.intValue turns it back into
        // the int the static body takes.
        TTBaseVideoActivity$9.onReceivedError_aroundBody4((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], Conversions.intValue(this.state[2]), (String) this.state[3], (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
