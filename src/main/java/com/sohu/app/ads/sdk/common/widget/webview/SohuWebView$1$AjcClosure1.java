/*
 * Around-advice closure that unpacks its saved state and runs SohuWebView$1's
 * shouldOverrideUrlLoading logic, boxing the boolean result for the aspect.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SohuWebView$1$AjcClosure1 extends AroundClosure {
    public SohuWebView$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order of client, view, url and join point matches the args array built in
        // shouldOverrideUrlLoading.
        return Conversions.booleanObject(SohuWebView$1.shouldOverrideUrlLoading_aroundBody0((SohuWebView$1) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
