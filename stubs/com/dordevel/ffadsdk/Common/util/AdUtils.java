// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same helpers under the package the
// interstitial view imports, with the screen height and scaling it needs.
package com.dordevel.ffadsdk.Common.util;

import android.content.Context;

public class AdUtils extends com.dordevel.ffadsdk.Common.utils.AdUtils {
    protected AdUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height that keeps width:height when the width fills the screen. */
    public static int getScaledHeight(Context context, int width, int height) {
        return width <= 0 ? 0 : Math.round((float) getScreenWidth(context) * height / width);
    }
}
