/*
 * Decides whether a view can be seen by the user and reports the first failing reason as one of
 * the integer codes. checkViewVisible runs its checks in order: the screen is on, the whole view
 * tree is shown, the view is at least 50x50 pixels, and at least 20 percent of its area is on
 * screen. isViewVisibleToUser reduces that result to a boolean. init must be called first because
 * the screen check reads the static Context.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;

import java.lang.reflect.Method;

/**
 * 工具类，用于计算view的可见性
 */
public final class VisibleUtils {

    public static final int VISIBLE_TO_USER = 0;
    /** 屏幕灭屏 */
    public static final int SCREEN_POWER_OFF = 1;
    /** view树不可见 */
    public static final int VIEW_TREE_HIDDEN = 2;
    /** 小于最小宽度或高度 */
    public static final int SMALLER_THAN_SMALLEST_SIZE = 3;
    /** view在屏幕内可见的比例低于最小值 */
    public static final int INVISIBLE_TO_USER = 4;
    /** view在屏幕内可见的最小比例（百分比） */
    public static final int MINIMUM_VISIBLE_PERCENT = 20;
    public static Rect sRect;
    /**
     * Must be set through init before any visibility check, since isScreenOn calls
     * getSystemService on it.
     */
    public static volatile Context sContext;

    static {
        sRect = new Rect();
    }

    /**
     * 检查view是否可展示（对用户可见）
     * 
     * @return 可见性
     */
    public static int checkViewVisible(View view) throws Exception {
        // The first failing check decides the code, so a hidden view on a dark screen reports
        // SCREEN_POWER_OFF.
        if (!isScreenOn()) {
            return SCREEN_POWER_OFF;
        }
        if (!isViewTreeVisible(view)) {
            return VIEW_TREE_HIDDEN;
        }
        if (!isViewSizeRight(view)) {
            return SMALLER_THAN_SMALLEST_SIZE;
        }
        if (!isVisible(view, MINIMUM_VISIBLE_PERCENT)) {
            return INVISIBLE_TO_USER;
        } else {
            return VISIBLE_TO_USER;
        }
    }

    /**
     * 初始化Context
     */
    public static void init(Context context) {
        sContext = context;
    }

    /**
     * 屏幕是否亮屏
     */
    public static boolean isScreenOn() throws Exception {
        PowerManager powerManager = (PowerManager) sContext.getSystemService(Context.POWER_SERVICE);
        Method isScreenOn = null;
        try {
            if (powerManager != null) {
                // The method is found by reflection; without a PowerManager the screen counts as
                // off, and lookup or invoke exceptions are rethrown to the caller.
                isScreenOn = powerManager.getClass().getMethod("isScreenOn");
            }
            return (Boolean) (isScreenOn != null ? isScreenOn.invoke(powerManager) : false);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 判断view的尺寸是否够大
     * 
     * @param view 视图
     * @return 是否够大
     */
    public static boolean isViewSizeRight(View view) {
        // Compares raw pixel sizes, not dp; a view 49 pixels wide fails whatever its height.
        if (view.getWidth() < getSmallestViewWidth() || view.getHeight() < getSmallestViewHeight()) {
            return false;
        }
        return true;
    }

    public static int getSmallestViewHeight() {
        return 50;
    }

    public static int getSmallestViewWidth() {
        return 50;
    }

    /**
     * 检测view树是否能展示出来，只检测view的visibility
     * 
     * @param view 视图
     * @return 是否可见
     */
    public static boolean isViewTreeVisible(View view) {
        return view != null && view.isShown();
    }

    public static boolean isViewVisibleToUser(View view) {
        try {
            // Any exception, such as one from the reflective screen check, is treated as not
            // visible.
            return checkViewVisible(view) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVisible(View view, int minimumPercentageThreshold) {
        // 控件不存在、不可见、不在界面中、窗口无焦点，返回false
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null
                || !view.hasWindowFocus()) {
            return false;
        }
        sRect.setEmpty();
        // Fills sRect with the clipped part of the view on screen; false means no part of the view
        // is visible.
        if (!view.getGlobalVisibleRect(sRect)) {
            return false;
        }
        // Areas are kept in long so the multiplication by 100 cannot overflow. A 200x100 view with
        // 200x30 visible gives 6000*100 = 600000 against 20000*20 = 400000, so 30 percent passes
        // the 20 percent threshold.
        long visibleArea = (long) sRect.width() * sRect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        // A view with zero width or height never counts as visible, which also avoids a
        // meaningless ratio.
        if (totalArea <= 0) {
            return false;
        } else if (visibleArea * 100 >= totalArea * minimumPercentageThreshold) {
            return true;
        } else {
            return false;
        }
    }

}
