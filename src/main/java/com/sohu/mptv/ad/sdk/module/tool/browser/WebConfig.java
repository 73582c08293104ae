package com.sohu.mptv.ad.sdk.module.tool.browser;

import android.os.Build;
import android.webkit.WebView;

/**
 * Settings of the SDK's web pages.
 */
public class WebConfig {

    /**
     * Lets the ad web pages be inspected from a desktop browser while the SDK logs in debug mode.
     */
    public static void debug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
