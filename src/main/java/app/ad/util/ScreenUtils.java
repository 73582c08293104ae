/*
 * Reports screen metrics from a static application context: sides ordered short then long,
 * diagonal in inches, density, orientation, and display rotation in degrees. setAppContext must
 * run first; getScreenSize and getScreenDiagonal fall back to zeros on failure, while
 * getOrientation and getDensity throw when the context is null.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;

public final class ScreenUtils {

    /**
     * volatile so a context set on one thread is seen by readers on others without locking.
     */
    public static volatile Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static int[] getScreenSize() {
        try {
            DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // 把宽和高各自按小到大排好
            int orientationWidth = Math.min(width, height);
            int orientationHeight = Math.max(width, height);
            return new int[]{orientationWidth, orientationHeight};
        } catch (Exception e) {
            // A null context lands here, so both side getters then return 0.
            return new int[]{0, 0};
        }
    }

    public static int getScreenLongSide() {
        int[] sizes = getScreenSize();
        return sizes[1];
    }

    public static int getOrientation() {
        return appContext.getResources().getConfiguration().orientation;
    }

    public static double getScreenDiagonal() {
        try {
            // 屏幕的分辨率
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            // 屏幕尺寸
            float xDpi = metrics.xdpi;
            float yDpi = metrics.ydpi;
            // Pixels divided by dots per inch gives each side in inches: 1080 / 400 = 2.7 and 2340
            // / 400 = 5.85.
            double wSize = (double) width / xDpi, hSize = (double) height / yDpi;

            // 屏幕的对角线约为
            double diagonal = Math.sqrt(Math.pow(wSize, 2) + Math.pow(hSize, 2));
            return diagonal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getScreenShortSide() {
        int[] sizes = getScreenSize();
        return sizes[0];
    }

    public static float getDensity() {
        return appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses the given activity's display, not appContext; an unrecognized rotation value maps to 0.
     */
    public static int getRotationDegrees(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }
}
