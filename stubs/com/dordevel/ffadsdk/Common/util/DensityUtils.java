// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same conversion under the package
// the interstitial view imports.
package com.dordevel.ffadsdk.Common.util;

import android.content.Context;

public class DensityUtils extends com.dordevel.ffadsdk.Common.utils.DensityUtils {
    private DensityUtils() {
    }

    public static int px2dp(Context context, float px) {
        return Math.round(pxToDp(context, px));
    }
}
