package com.sohu.commonLib.utils;

import android.app.Activity;

/**
 * Activity 状态判断
 */
public class ActivityUtil {

    /**
     * 已经结束或正在结束的页面不能再显示对话框
     */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
