/*
 * Keeps one SDKTracking built by init; getSDKTracking returns null until init succeeds, and each
 * later init replaces the instance.
 */
package com.sohu.scadsdk.tracking;

import android.content.Context;

import com.sohu.scadsdk.utils.LogUtil;

public class TrackingManager {
    private TrackingManager() {

    }

    private static SDKTracking sdkTracking;

    public static void init(Context context) {
        if (context == null) {
            LogUtil.e("TrackingManager init error,context is null");
            return;
        }
        sdkTracking = new SDKTracking(context.getApplicationContext());
    }

    public static SDKTracking getSDKTracking() {
        return sdkTracking;
    }
}
