/*
 * Static checks that decide whether an ad view counts as visible: the screen is on, the view is
 * shown, it is large enough for its ad type, and enough of its area is on screen. checkVisibility
 * runs these checks in that order and returns the code of the first one that fails. isViewVisible
 * turns that code into a boolean and treats any exception as not visible.
 */
package ad.view;

import app.ad.util.ViewUtils;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;

import java.lang.reflect.Method;

public class ViewVisibilityUtils {

    public static final int MODE_BANNER = 3;

    public static boolean isScreenOn(Context context) throws Exception {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        Method isScreenOn = null;
        boolean isScreenOn1 = false;
        if (pm != null) {
            // The method is looked up by reflection: a missing method throws NoSuchMethodException
            // out of isScreenOn, and a null PowerManager gives false.
            isScreenOn = pm.getClass().getMethod("isScreenOn");
        }
        if (isScreenOn != null) {
            isScreenOn1 = (Boolean) isScreenOn.invoke(pm);
        }
        return isScreenOn1;
    }

    public static boolean isViewVisible(View view, int adBanExtension, int adType) {
        try {
            return checkVisibility(view, adBanExtension, adType) == 0;
        } catch (Exception e) {
            // This also covers a null view, since checkVisibility calls view.getContext() first.
            return false;
        }
    }

    public static int checkVisibility(View view, int adBanExtension, int adType) throws Exception {
        // Codes: 4 screen off, 1 not shown, 6 too small, 3 too little area visible, 0 all checks
        // passed.
        if (!isScreenOn(view.getContext())) {
            return 4;
        } else if (!isViewShown(view)) {
            return 1;
        } else if (!isSizeEnough(view, adType)) {
            return 6;
        } else if (!isVisibleEnough(view, adBanExtension)) {
            return 3;
        } else {
            return 0;
        }
    }

    public static boolean isViewShown(View view) {
        if (view == null) {
            return false;
        }
        return view.isShown();
    }

    public static boolean isSizeEnough(View view, int adType) {
        return view.getWidth() >= getMinWidth(view, adType)
                && view.getHeight() >= getMinHeight(view, adType);
    }

    public static boolean isVisibleEnough(View view, int adBanExtension) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getParent() == null) {
            return false;
        }
        if (!view.hasWindowFocus()) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visibleHeight = (long) rect.height();
        long height = (long) view.getHeight();
        long visibleWidth = (long) rect.width();
        long width = (long) view.getWidth();
        long visibleArea = visibleHeight * visibleWidth;
        long area = width * height;
        // adBanExtension is the required visible percentage. A 200x100 view with a 200x60 visible
        // rect gives 12000*100 = 1200000 against 20000*50 = 1000000 for a value of 50, so it
        // passes. Long math keeps these products from overflowing int, and area > 0 rejects
        // zero-size views.
        return area > 0
                && (visibleArea * 100) >= (area * adBanExtension);
    }

    public static int getMinWidth(View v, int adType) {
        int minViewWidth = 50; // 最小 Width/Height default 50px
        if (adType == MODE_BANNER) {
            // Banner mode needs 70% of the screen width, for example 756px on a 1080px screen,
            // while other types need 50px.
            minViewWidth = (int) (ViewUtils.getScreenWidth(v.getContext().getApplicationContext()) * 0.7);
        }
        return minViewWidth;
    }

    public static int getMinHeight(View v, int adType) {
        int minViewHeight = 50;
        if (adType == MODE_BANNER) {
            // Banner mode needs half the screen height, for example 960px on a 1920px screen.
            minViewHeight = (ViewUtils.getScreenHeight(v.getContext().getApplicationContext()) / 2);
        }
        return minViewHeight;
    }


}
