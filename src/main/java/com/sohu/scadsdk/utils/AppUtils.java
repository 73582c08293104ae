package com.sohu.scadsdk.utils;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The host app's versionName, or "" when the context is null or the lookup fails.
     */
    public static String getAppVersionName(Context context) {
        try {
            if (context != null) {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                return name == null ? "" : name;
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return "";
    }
}
