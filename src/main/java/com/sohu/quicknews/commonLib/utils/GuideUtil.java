/*
 * Tracks per-guide "already shown" flags in SPUtil preferences. saveGuide stores false under a key
 * built from the guide number, and shouldShowGuide reads that key back, defaulting to true, so a
 * guide shows until it is saved. Both methods act only on the same fixed set of guide numbers; any
 * other number always shows and is never stored.
 */
package com.sohu.quicknews.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;

public class GuideUtil {
    private static final String PREFIX = "USER_ID_";
    private static final String TAG = "GuideUtil";

    /**
     * Returns true when nothing has been stored yet. If reading the preference throws, the guide
     * counts as already seen and false is returned.
     */
    public static boolean shouldShowGuide(int sign) {
        switch (sign) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 16:
            case 17:
            case 18:
            case 19:
                boolean b = true;
                try {
                    b = SPUtil.INSTANCE
                        .getBoolean(getGuideName(sign), true);
                    LogUtil.d(TAG, getGuideName(sign) + "全新安装");
                } catch (Exception e) {
                    LogUtil.d(TAG, getGuideName(sign) + "覆盖安装");
                    b = false;
                }
                return b;
            // saveGuide never stores numbers outside the set, so these guides always show.
            default:
                return true;
        }
    }

    private static boolean shouldShowGuideByVersion(String key) {
        String version = SPUtil.INSTANCE
                .getString(key, "");
        if (TextUtils.isEmpty(version)) {
            LogUtil.d(TAG, key + "全新安装");

            return true;
        } else if ("5.3".equals(version.substring(0, version.lastIndexOf(".")))) {
            LogUtil.d(TAG, key + "小版本升级安装");
            return false;
        } else {
            LogUtil.d(TAG, key + "大版本升级安装");
            return true;
        }
    }

    /**
     * 保存引导关闭状态
     *
     * @param sign 引导标志id
     */
    public static void saveGuide(int sign) {
        String name = getGuideName(sign);
        switch (sign) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 16:
            case 17:
            case 18:
            case 19:

                // Written as false so the next shouldShowGuide call for this number returns false.
                SPUtil.INSTANCE
                        .putBoolean(name, false);
                break;
        }
    }

    /**
     * For example, guide 16 maps to the key USER_ID_16, which is shared by the read and the write.
     */
    private static String getGuideName(int sign) {
        return PREFIX + sign;
    }
}
