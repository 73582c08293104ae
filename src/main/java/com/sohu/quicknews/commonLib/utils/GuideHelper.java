/*
 * Decides whether one-time guides should be shown, keeping a per-type entry in shared preferences
 * under a key made from a prefix plus the type number. isGuideNeeded reads the entry and
 * resetGuideState writes it once a guide has been handled. Type 0 stores a version string, and the
 * guide counts as needed unless its major.minor part is "5.1". Types without a case are never
 * stored and always report a guide as needed.
 */
package com.sohu.quicknews.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;

/**
 * 引导相关的数据
 */
public class GuideHelper {

 
    /**
     * guide for distinguish user is fressh install or update install
     */
    private static final int GUIDE_UPDATE_DISTINGUISH = 0;
    /**
     * edit guide
     */
    private static final int GUIDE_EDIT = 3;
    /**
     * channel edit sub channel guide
     */
    public static final int GUIDE_CHANNEL_EDIT_SUB = 4;
    /**
     * local channel guide
     */
    public static final int GUIDE_CHANNEL_LOCAL = 5;
    /**
     * ad delete
     */
    public static final int GUIDE_AD_DELETE = 6;
    /**
     * circle publish
     */
    public static final int GUIDE_CIRCLE_PUBLIST = 7;
    /**
     * killer background
     */
    public static final int GUIDE_KILLER_BACKGROUND = 8;
    /**
     * back_jump
     */
    public static final int GUIDE_BACK_JUMP = 9;

    /**
     * Keys are only this prefix plus the type number, e.g. type 4 gives "USER_ID_4"; no user id is
     * part of the key.
     */
    private static final String USER_ID_PREFIX = "USER_ID_";

  
    private static final String TAG = "GuideUtil";

    /**
     * 返回是否需要引导
     */
    public static boolean isGuideNeeded(int type) {
        boolean isGuideNeeded = true;
        switch (type) {
            case GUIDE_UPDATE_DISTINGUISH:
                try {
                    // Any exception while reading or parsing the stored version, such as one from
                    // substring, makes the guide count as not needed.
                    isGuideNeeded = isFreshInstall(guideKey(type));
                } catch (Exception e) {
                    isGuideNeeded = false;
                    LogUtil.debug(TAG, guideKey(type) + "覆盖安装");
                }
                break;
            case GUIDE_BACK_JUMP:
            case GUIDE_KILLER_BACKGROUND:
            case GUIDE_CHANNEL_LOCAL:
            case GUIDE_CHANNEL_EDIT_SUB:
            case GUIDE_AD_DELETE:
            case GUIDE_EDIT:
            case GUIDE_CIRCLE_PUBLIST:
            // Types 16 and 17 have no named constants here but share the boolean-flag handling.
            case 16:
            case 17:
                try {
                    // A missing key defaults to true, so the guide keeps showing until
                    // resetGuideState writes false for it.
                    isGuideNeeded = SpUtil.getInstance().getBooleanWithDefault(guideKey(type), true);
                    LogUtil.debug(TAG, guideKey(type) + "全新安装");
                } catch (Exception e) {
                    isGuideNeeded = false;
                    LogUtil.debug(TAG, guideKey(type) + "覆盖安装");
                }
                break;
            default:
                isGuideNeeded = true;
                break;
        }
        return isGuideNeeded;
    }

    /**
     * 根据保存的版本号判断是否为全新安装或大版本升级
     */
    private static boolean isFreshInstall(String key) {
        String preVersion = SpUtil.getInstance().getStringWithDefault(key, "");
        if (TextUtils.isEmpty(preVersion)) {
            LogUtil.debug(TAG, key + "全新安装");
            return true;
        } else {
            // The text before the last dot is compared: "5.1.1" gives "5.1" and returns false;
            // "5.0.3" gives "5.0" and returns true. A value with no dot makes lastIndexOf return
            // -1, so substring throws, and isGuideNeeded catches that and returns false.
            if ("5.1".equals(preVersion.substring(0, preVersion.lastIndexOf(".")))) {
                //小版本升级
                LogUtil.debug(TAG, key + "小版本升级安装");
                return false;
            } else {
                //大版本升级
                LogUtil.debug(TAG, key + "大版本升级安装");
                return true;
            }
        }
    }

    /**
     * 重置引导逻辑的状态
     */
    public static void resetGuideState(int type) {
        //根据不同条件设置不同的值
        String guideKey = guideKey(type);
        switch (type) {
            case GUIDE_BACK_JUMP:
            case GUIDE_KILLER_BACKGROUND:
            case GUIDE_CHANNEL_LOCAL:
            case GUIDE_CHANNEL_EDIT_SUB:
            case GUIDE_AD_DELETE:
            case GUIDE_EDIT:
            case GUIDE_CIRCLE_PUBLIST:
            case 16:
            case 17:
                SpUtil.getInstance().putBoolean(guideKey, false);
                break;
            case GUIDE_UPDATE_DISTINGUISH:
                // Storing "5.1.1" makes a later isFreshInstall strip it to "5.1" and report no
                // guide needed.
                SpUtil.getInstance().putString(guideKey, "5.1.1");
                break;
            // Other types are not stored, so isGuideNeeded keeps returning true for them.
            default:
                break;
        }
    }

    private static String guideKey(int type) {
        return USER_ID_PREFIX + type;
    }

}
