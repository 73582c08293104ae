// Stand-in for the HX ad SDK (com.qq.e.o): screen sizes and dp/px conversion from the display
// metrics.
package com.qq.e.o.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDisplayDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * getDisplayDensity(context));
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / getDisplayDensity(context));
    }
}
