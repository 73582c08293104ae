/*
 * Turns a font level and a layout level into a text scale factor through a fixed table, then
 * adjusts it by screen density. It also caches one asset typeface.
 */
package com.sohu.uilib.util;

import android.content.Context;
import android.graphics.Typeface;

import com.sohu.commonLib.utils.DeviceUtil;

public class UIFontUtil {

    private static Typeface zxTypeface;

    /**
     * fontSize picks the row, 1 to 5, and level picks the column, 0 to 3; any other value of
     * either leaves the starting 1. Level 0 gives 1 for every size, and levels 0 and 1 coincide
     * for sizes 1 and 2.
     */
    public static float computeFontScale(int level, int fontSize) {
        float fontScale = 1;
        switch (fontSize) {
            case 1:
                switch (level) {
                    case 0:
                    case 1:
                        fontScale = 1;
                        break;
                    case 2:
                        fontScale = 0.72f;
                        break;
                    case 3:
                        fontScale = 0.625f;
                        break;
                }
                break;
            case 2:
                switch (level) {
                    case 0:
                    case 1:
                        fontScale = 1;
                        break;
                    case 2:
                        fontScale = 0.79f;
                        break;
                    case 3:
                        fontScale = 0.625f;
                        break;
                }
                break;
            case 3:
                switch (level) {
                    case 0:
                        fontScale = 1;
                        break;
                    case 1:
                        fontScale = 1.13f;
                        break;
                    case 2:
                        fontScale = 0.89f;
                        break;
                    case 3:
                        fontScale = 0.6875f;
                        break;
                }
                break;
            case 4:
                switch (level) {
                    case 0:
                        fontScale = 1;
                        break;
                    case 1:
                        fontScale = 1.25f;
                        break;
                    case 2:
                        fontScale = 0.94f;
                        break;
                    case 3:
                        fontScale = 0.75f;
                        break;
                }
                break;
            case 5:
                switch (level) {
                    case 0:
                        fontScale = 1;
                        break;
                    case 1:
                        fontScale = 1.35f;
                        break;
                    case 2:
                        fontScale = 1;
                        break;
                    case 3:
                        fontScale = 0.8125f;
                        break;
                }
                break;
        }
        // 按屏幕密度微调
        if (DeviceUtil.getInstance().getDensity() >= 1.5 && DeviceUtil.getInstance().getDensity() < 2) {// 1.5
            fontScale = fontScale * 1.1f;
        } else if (DeviceUtil.getInstance().getDensity() >= 2 && DeviceUtil.getInstance().getDensity() < 3) {// 2
            fontScale = fontScale * 1.03f;
        } else if (DeviceUtil.getInstance().getDensity() >= 3 && DeviceUtil.getInstance().getDensity() < 4) {// 3
            fontScale = fontScale * 1.057f;
        } else if (DeviceUtil.getInstance().getDensity() >= 4) {// 4
            // Density 4 and above gets the same factor as the 2 to 3 band.
            fontScale = fontScale * 1.03f;
        }
        return fontScale;
    }

    public static Typeface getZxTypeface(Context context) {
        if (zxTypeface == null) {
            // Cached in this class's own field, separate from FontUtil's copy, so each class loads
            // the file once.
            zxTypeface = Typeface.createFromAsset(context.getAssets(), "font/ZX-M.ttf");
        }
        return zxTypeface;
    }
}
