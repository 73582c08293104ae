/*
 * Around-advice closure for the onPageStarted override of TTBaseVideoActivity$9, which also
 * carries the page's Bitmap argument.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTBaseVideoActivity$9$AjcClosure13 extends AroundClosure {
    public TTBaseVideoActivity$9$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 3 holds the Bitmap and slot 4 the join point; both are cast back before the static
        // body runs, and null is returned.
        TTBaseVideoActivity$9.onPageStarted_aroundBody12((TTBaseVideoActivity$9) this.state[0], (WebView) this.state[1], (String) this.state[2], (Bitmap) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
