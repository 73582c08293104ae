/*
 * Static helpers that report display metrics from a Context stored once by init. Dimension and
 * size queries catch failures and return zeros, while density and orientation read sContext
 * directly without a guard, so init must run before those calls.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;

public final class ScreenUtils {

    /**
     * Shared by every Context-based method; volatile so that a value set by init on one thread is
     * seen by readers on other threads.
     */
    public static volatile Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static float getScreenDensity() {
        return sContext.getResources().getDisplayMetrics().density;
    }


    public static int[] getScreenDimension() {
        try {
            DisplayMetrics displayMetrics = sContext.getResources().getDisplayMetrics();
            int x = displayMetrics.widthPixels;
            int y = displayMetrics.heightPixels;
            // Sorting the pair makes index 0 the shorter side and index 1 the longer one in either
            // orientation, e.g. a 1920x1080 landscape screen gives {1080, 1920}; getScreenWidth
            // and getScreenHeight rely on this order.
            return new int[]{Math.min(x, y), Math.max(x, y)};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * 获取屏幕宽度,单位:像素
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        return getScreenDimension()[0];
    }

    /**
     * 获取屏幕高度,单位:像素
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        return getScreenDimension()[1];
    }

    /**
     * 获取当前屏幕方向,参考Configuration,如：ORIENTATION_LANDSCAPE
     *
     * @return 整型值，表示屏幕方向
     */
    public static int getScreenOrientation() {
        return sContext.getResources().getConfiguration().orientation;
    }

    /**
     * 获取屏幕大小,单位:英寸
     *
     * @return double值，代表某英寸，比如5.1
     */
    public static double getScreenSize() {
        try {
            DisplayMetrics metrics = sContext.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;  // 屏幕宽度（像素）
            int height = metrics.heightPixels;  // 屏幕高度（像素）
            // Dividing pixels by dots per inch gives each side in inches, and the diagonal follows
            // from Pythagoras, e.g. 1080/440 ≈ 2.45 and 1920/440 ≈ 4.36 give about 5.0.
            double x = (double) width / metrics.xdpi;
            double y = (double) height / metrics.ydpi;
            double diagonalPixels = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            return diagonalPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取屏幕旋转角度
     *
     * @param activity 当前activity，表示当前设备窗口
     * @return int值，表示旋转角度：0、90、180或270
     */
    public static int getScreenRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Any value outside the four Surface constants is treated as no rotation.
            default:
                return 0;
        }
    }


}
