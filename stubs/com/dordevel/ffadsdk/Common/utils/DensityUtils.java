// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): dp/px conversion from the display
// metrics.
package com.dordevel.ffadsdk.Common.utils;

import android.content.Context;

public class DensityUtils {
    protected DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** A text size in sp, as TextView.setTextSize takes it. */
    public static float getTextSize(Context context, float sp) {
        return sp;
    }
}
