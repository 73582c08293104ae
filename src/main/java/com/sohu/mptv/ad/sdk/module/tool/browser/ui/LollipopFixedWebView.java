/*
 * Wraps the platform WebView so that every constructor first passes its context through
 * createCompatContext before calling the matching super constructor. On API 21 and 22 the view is
 * therefore built on a new context from createConfigurationContext, and on every other level on
 * the caller's own context.
 */
package com.sohu.mptv.ad.sdk.module.tool.browser.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(createCompatContext(context));
    }

    // On API 21 and 22 the WebView gets a context built from a fresh Configuration
    public static Context createCompatContext(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP && sdk < Build.VERSION_CODES.M) {
            // createConfigurationContext returns a new Context object derived from the caller's,
            // so the caller's context is never handed to the WebView on these two levels.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
    }

    /**
     * WebView only has this four-argument constructor from API 21, so this overload must not be
     * called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(createCompatContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(createCompatContext(context), attrs, defStyleAttr, privateBrowsing);
    }
}
