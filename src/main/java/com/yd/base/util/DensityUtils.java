package com.yd.base.util;

import android.content.Context;

/**
 * dp 与 px 换算，需先 setAppContext
 */
public class DensityUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    private static float density() {
        return appContext == null ? 1f : appContext.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / density() + 0.5f);
    }
}
