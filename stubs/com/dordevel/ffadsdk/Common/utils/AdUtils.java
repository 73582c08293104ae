// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): screen and app facts, and the reports
// to the SDK's server. The stand-in has no server: it reports nothing.
package com.dordevel.ffadsdk.Common.utils;

import android.app.Activity;
import android.content.Context;

public class AdUtils {
    protected AdUtils() {
    }

    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void reportError(Context context, String appId, String adId, int code, String source,
                                   String detail) {
    }

    public static void reportRequest(Context context, String url, String type, String index) {
    }
}
