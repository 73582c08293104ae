/*
 * Static Android helpers for ad views: collecting child views through a filter, checking for the
 * UI thread, screen size, dp and px conversion from the system display density, an image ratio
 * check against a configured minimum, and a landscape test (orientation 2 is
 * Configuration.ORIENTATION_LANDSCAPE).
 */
package com.sohu.app.ads.sdk.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.sohu.newsscadsdk.utils.ScreenUtils;

import java.util.List;

public class UIUtils implements UnConfusion {
    private static int smallWidth;

    private UIUtils() {
    }

    /**
     * Walks depth-first in child order and appends matches to the caller's list. A ViewGroup is
     * descended into only when the filter accepts it, so rejecting a group also skips all of its
     * descendants.
     */
    public static void scanClickViews(List<View> list, ViewGroup viewGroup, ViewFilter<View> viewFilter) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (viewFilter.accept(childAt)) {
                list.add(childAt);
                if (childAt instanceof ViewGroup) {
                    scanClickViews(list, (ViewGroup) childAt, viewFilter);
                }
            }
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * Computes the smaller of height and width once, e.g. 1080x2340 gives 1080. The value is then
     * reused even after rotation; only a non-positive cached value causes it to be computed again.
     */
    public static int getSmallWidth(Context context) {
        if (smallWidth <= 0) {
            int screenWidth = getScreenWidth(context);
            smallWidth = Math.min(getScreenHeight(context), screenWidth);
        }
        return smallWidth;
    }

    public static int px2dp(float f) {
        return (int) ((f / Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Rounds to the nearest whole pixel by adding 0.5 before truncating: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float f) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * f) + 0.5f);
    }

    public static boolean isValidImage(int width, int height) {
        LogUtils.debug("isValidImage  width = " + width + ", height = " + height);
        // Divides width by height as floats: 1280x720 gives about 1.78. The image passes when this
        // is not below the configured minimum; if the minimum cannot be read, the image fails.
        float f = ((float) width) * 1.0f / ((float) height);
        float minRatio;
        try {
            LogUtils.debug("isValidImage() 1.0f * width / height = " + f);
            minRatio = AdSwitchConfig.getMinImageRatio();
        } catch (Exception e) {
            LogUtils.printException(e);
            return false;
        }
        return !(f < minRatio);
    }

    public static boolean isFullScreen(Context context) {
        if (context == null) {
            return false;
        }
        if (context.getResources().getConfiguration().orientation == 2) {
            return true;
        }
        return false;
    }
}
