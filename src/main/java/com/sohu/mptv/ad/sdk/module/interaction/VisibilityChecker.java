/*
 * Decides whether an ad view counts as visible by running four checks in a fixed order and
 * returning the code of the first one that fails. In order, it checks that the screen is on, that
 * the view is shown, that it meets a minimum size for its ad type, and that enough of its area is
 * on screen. A zero code means all checks passed, and the boolean wrapper turns any failure or
 * exception into false.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;

import com.sohu.mptv.ad.sdk.module.util.UIUtil;

import java.lang.reflect.Method;

public class VisibilityChecker {

    public static final int AD_TYPE_OPEN = 3;

    /**
     * Returns 4 when the screen is off, 1 when the view is not shown, 6 when it is below the
     * minimum size, 3 when too little area is on screen, and 0 otherwise. Screen state is checked
     * first, so a hidden view on a dark screen still reports 4.
     */
    public static int checkVisible(View view, int percentage, int adType) throws Exception {
        if (!isScreenOn(view.getContext())) {
            return 4;
        }
        if (!isShown(view)) {
            return 1;
        }
        if (!isOpenVisible(view, adType)) {
            return 6;
        }
        if (!isVisible(view, percentage)) {
            return 3;
        }
        return 0;
    }

    public static int getAdHeight(View view, int adType) {
        int height;
        if (adType == AD_TYPE_OPEN) {//开屏广告取屏幕高度的一半
            // For a 1920-pixel-high screen, the open ad must be at least 960 pixels high.
            height = UIUtil.getHeightPixels(view.getContext().getApplicationContext()) / 2;
        } else {//这里都是 50 像素
            height = 50;
        }
        return height;
    }

    public static int getAdWidth(View view, int adType) {
        int width;
        if (adType == AD_TYPE_OPEN) {//0.7×屏幕宽度
            // For a 1080-pixel-wide screen, the open ad must be at least (int) 756.0 = 756 pixels
            // wide.
            width = (int) (UIUtil.getWidthPixels(view.getContext().getApplicationContext()) * 0.7d);
        } else {//这里都是 50 像素
            width = 50;
        }
        return width;
    }

    public static boolean isOpenVisible(View view, int adType) {
        return view.getWidth() >= getAdWidth(view, adType) && view.getHeight() >= getAdHeight(view, adType);
    }

    public static boolean isScreenOn(Context context) throws Exception {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isScreenOn is looked up and called by reflection, and a missing PowerManager yields
        // false. A missing method throws, which checkVisible passes on to its caller.
        Method m = pm != null ? pm.getClass().getMethod("isScreenOn") : null;
        return (Boolean) (m != null ? m.invoke(pm) : false);
    }

    public static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    public static boolean isVisible(View view, int percentage) {
        if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null && view.hasWindowFocus()) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                // The long casts keep width × height and the later × 100 from overflowing int. For
                // example, with a 100×50 view showing a 100×10 strip, 1000 × 100 >= 5000 × 20
                // holds, so exactly 20% passes.
                long viewVisibleArea = (long) rect.height() * rect.width();
                long viewTotalArea = (long) view.getHeight() * view.getWidth();
                // A zero-size view always fails here, even when its visible rect is non-empty.
                return viewTotalArea > 0 && (viewVisibleArea * 100 >= viewTotalArea * percentage);
            }
        }
        return false;
    }

    public static boolean isVisible(View view, int percent, int adType) {
        try {
            return checkVisible(view, percent, adType) == 0;
        } catch (Exception e) {
        }
        return false;
    }

}
