/*
 * Keeps per-id guide flags in shared preferences under keys "USER_ID_" plus the id, only for ids
 * 0, 3 to 9 and 16 to 18. For any other id, clearGuideFlag does nothing and isFirstInstall returns
 * true. Once clearGuideFlag stores false for an id, isFirstInstall reports false for it.
 * shouldShowGuide compares a stored version string with the app version, ignoring the last dotted
 * segment.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.init.CommonLibrary;

public class GuideUtil {

    private static final String TAG = "GuideUtil";
    private static final String userIdPrefix = "USER_ID_";

    /**
     * For example, id 5 gives the key "USER_ID_5".
     */
    private static String buildUserIdKey(int userId) {
        return userIdPrefix + userId;
    }

    public static void clearGuideFlag(int userId) {
        final String key = buildUserIdKey(userId);
        switch (userId) {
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
                SPUtil.INSTANCE.putBoolean(key, false);
                break;
            default:
        }
    }

    /**
     * 检测是否为首次展示该引导
     */
    public static boolean isFirstInstall(int userId) {
        boolean flag = true;

        switch (userId) {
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
                try {
                    // The default true makes a key that was never written count as a first
                    // showing. After clearGuideFlag runs, the stored false is returned. Any
                    // exception while reading yields false.
                    flag = SPUtil.INSTANCE.getBoolean(buildUserIdKey(userId), true);
                    LogUtil.logInfoWithTag(TAG, buildUserIdKey(userId) + "全新安装");
                } catch (Exception e) {
                    flag = false;
                    LogUtil.logInfoWithTag(TAG, buildUserIdKey(userId) + "覆盖安装");
                }
                break;

            default:
                break;
        }
        return flag;
    }

    /**
     * An empty stored value means true. Otherwise both strings are cut before their last dot and
     * compared. For example, stored "6.2.1" and app "6.2.3" both become "6.2", giving false, while
     * app "6.3.0" gives true.
     */
    private static boolean shouldShowGuide(String sp_key) {
        boolean flag;
        String showInfo = SPUtil.INSTANCE.getString(sp_key, "");
        if (TextUtils.isEmpty(showInfo)) {
            LogUtil.logInfoWithTag(TAG, sp_key + "全新安装");
            return true;
        }

        int indexByLast = CommonLibrary.getInstance().getAppVersion().lastIndexOf(".");
        String newVersion = CommonLibrary.getInstance().getAppVersion().substring(0, indexByLast);
        String oldVersion = showInfo.substring(0, showInfo.lastIndexOf("."));
        if (newVersion.equals(oldVersion)) {
            flag = false;
            LogUtil.logInfoWithTag(TAG, sp_key + "小版本升级安装");
        } else {
            flag = true;
            LogUtil.logInfoWithTag(TAG, sp_key + "大版本升级安装");
        }
        return flag;

    }
}
