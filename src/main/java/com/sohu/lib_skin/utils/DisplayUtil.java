package com.sohu.lib_skin.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * 换肤用到的颜色和版本工具
 */
public class DisplayUtil {

    /**
     * 颜色换成给定透明度(0~1), RGB 不变
     */
    public static int adjustAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 内置皮肤随应用发布, 版本即应用的 versionName; 取不到时为 null
     */
    public static String getSkinVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
