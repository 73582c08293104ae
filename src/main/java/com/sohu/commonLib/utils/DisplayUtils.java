package com.sohu.commonLib.utils;

/**
 * 屏幕尺寸, 同 DisplayUtil
 */
public class DisplayUtils {

    public static int dp2px(float dpValue) {
        return DisplayUtil.dip2px(dpValue);
    }

    public static int getScreenWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtil.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return DisplayUtil.getStatusBarHeight();
    }

    public static int getNavigationBarHeight() {
        return DisplayUtil.getNavigationBarHeight();
    }
}
