/*
 * Saves values for the info-news features in one preference file named "infonews_basic": several
 * URLs, a withdrawal rule text, an account-cancel message, a share image, a guide-shown flag and a
 * splash ad timeout. Each value has a private key constant that its setter and its getter share.
 * All reads and writes go through the one static PreferenceHelper. Callers may use the setters and
 * getters in any order. What a getter returns for a key that was never written depends on
 * PreferenceHelper, except for the splash timeout.
 */
package com.sohu.commonLib.utils.prefs;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.PreferenceHelper;

public class InfoNewsConfig {
    /**
     * Key strings are what is saved on disk. Changing one means values saved under the old key are
     * no longer read.
     */
    private static final String KEY_INVITE_FRIENDS_URL = "INVITE_FRIENDS_URL";
    private static final String KEY_TASK_STRATEGY_URL = "TASK_STRATEGY_URL";
    private static final String KEY_FRIENDS_LIST_URL =  "FRIENDS_LIST_URL";
    private static final String KEY_TIXIAN_LIST_URL = "TIXIAN_LIST_URL";
    private static final String KEY_CASH_FLOW_HUBI = "CASH_FLOW_HUBI";
    private static final String KEY_CASH_FLOW_XIANJIN = "CASH_FLOW_XIANJIN";
    private static final String KEY_FRIENDS_FX_URL = "FRIENDS_FX_URL";
    private static final String KEY_DISPLAYED_VERTICAL_VIDEO_GUIDE = "DISPLAYED_VERTICAL_VIDEO_GUIDE";
    private static final String KEY_SPLASH_AD_TIMEOUT = "SPLASH_AD_TIMEOUT";
    private static final String KEY_ACCOUNT_CANCEL_MSG = "ACCOUNT_CANCEL_MSG";
    private static final String KEY_TIXIAN_RULE ="TIXIAN_RULE";
    private static final String KEY_SHARE_IMAGE = "SHARE_IMAGE";

    /**
     * Created when the class is first loaded, so CommonLibrary must already hold the
     * Application before any member here is touched.
     */
    private static final PreferenceHelper prefs = new PreferenceHelper(CommonLibrary.getInstance().getApplication(), "infonews_basic");

    /**
     * 邀请好友的地址
     */
    public static void setInviteFriendsUrl(String url) {
        // Overwrites any earlier value saved under the same key.
        prefs.putString(KEY_INVITE_FRIENDS_URL, url);
    }

    public static String getInviteFriendsUrl() {
        return prefs.getString(KEY_INVITE_FRIENDS_URL);
    }

    public static String getTaskStrategyUrl() {
        return prefs.getString(KEY_TASK_STRATEGY_URL);
    }

    public static void setTaskStrategyUrl(String url) {
        prefs.putString(KEY_TASK_STRATEGY_URL, url);
    }

    public static String getFriendsListUrl() {
        return prefs.getString(KEY_FRIENDS_LIST_URL);
    }
    /**
     * Same pattern as the other URL pairs: one key, written by this setter and read by the getter
     * above.
     */
    public static void setFriendsListUrl(String url) { prefs.putString(KEY_FRIENDS_LIST_URL, url); }


    public static String getTixianListUrl() {
        return prefs.getString(KEY_TIXIAN_LIST_URL);
    }
    public static void setTixianListUrl(String url) { prefs.putString(KEY_TIXIAN_LIST_URL, url); }

    public static String getCashFlowHubi() {
        return prefs.getString(KEY_CASH_FLOW_HUBI);
    }
    public static void setCashFlowHubi(String url) { prefs.putString(KEY_CASH_FLOW_HUBI, url); }

    public static void setCashFlowXianjin(String url) { prefs.putString(KEY_CASH_FLOW_XIANJIN, url); }
    public static String getCashFlowXianjin() {
        return prefs.getString(KEY_CASH_FLOW_XIANJIN);
    }

    public static void setFriendsFxUrl(String url) {
        prefs.putString(KEY_FRIENDS_FX_URL, url);
    }
    public static String getFriendsFxUrl() {
        return prefs.getString(KEY_FRIENDS_FX_URL);
    }


    public static void setDisplayedVerticalVideoGuide(boolean isDisplayed) {
        // Marks whether the vertical video guide has already been shown, so callers can read it
        // before showing it again.
        prefs.putBoolean(KEY_DISPLAYED_VERTICAL_VIDEO_GUIDE, isDisplayed);
    }
    public static boolean isDisplayedVerticalVideoGuide() {
        return prefs.getBoolean(KEY_DISPLAYED_VERTICAL_VIDEO_GUIDE);
    }

    public static void setSplashAdTimeout(int timeout) {
        // The value is saved exactly as passed; no range check is made here.
        prefs.putInt(KEY_SPLASH_AD_TIMEOUT, timeout);
    }

    public static int getSplashAdTimeout() {
        // Returns 3000 when no timeout has been saved. A value saved through setSplashAdTimeout
        // takes its place.
        return prefs.getIntWithDefault(KEY_SPLASH_AD_TIMEOUT, 3000);
    }

    public static void setAccountCancelMsg(String msg) {
        prefs.putString(KEY_ACCOUNT_CANCEL_MSG, msg);
    }
    public static String getAccountCancelMsg() {
        return prefs.getString(KEY_ACCOUNT_CANCEL_MSG);
    }

    public static String getTixianRule() {
        return prefs.getString(KEY_TIXIAN_RULE);
    }

    public static void setTixianRule(String tixianRule) {
        // Same key as getTixianRule, so the getter returns the last rule text saved here.
        prefs.putString(KEY_TIXIAN_RULE, tixianRule);
    }

    public static String getShareImage() {
        return prefs.getString(KEY_SHARE_IMAGE);
    }

    public static void setShareImage(String shareImageUrl) {
        // Saves the share image URL under KEY_SHARE_IMAGE, which getShareImage reads.
        prefs.putString(KEY_SHARE_IMAGE, shareImageUrl);
    }
}
