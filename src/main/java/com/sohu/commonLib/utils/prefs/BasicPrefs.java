/*
 * Static accessors for app-wide settings. Most entries are read and written through
 * SPUtil.INSTANCE under fixed key strings, while a block of URL, text and flag entries forwards to
 * InfoNewsConfig instead. Boolean getters state their defaults: the privacy policy,
 * read-phone-state, push, share and location flags default to false, and optimization improvement
 * and personalized recommendation default to true. Each getter has a matching setter, except that
 * the read-phone-state and permission setters take no argument and only write true.
 */
package com.sohu.commonLib.utils.prefs;

import com.sohu.commonLib.utils.SPUtil;

public class BasicPrefs {
    /**
     * These keys are public, so other code can reach the same stored entries through SPUtil
     * directly; the rest are private to this class.
     */
    public static final String agreePrivatePolicyKey = "KEY_AGREE_PRIVATE_POLICY";
    private static final String friendsFxUrlKey="FRIENDS_FX_URL";
    private static final String requestedReadPhoneStateKey="REQUESTED_READ_PHONE_STATE";
    private static final String shareImageKey="SHARE_IMAGE";
    public static final String personalizedRecommendEnableKey = "KEY_PERSONALIZED_RECOMMEND_ENABLE";
    private static final String pushPrivacyPolicyEnableKey = "KEY_PUSH_PRIVACY_POLICY_ENABLE";
    private static final String sharePrivacyPolicyEnableKey = "KEY_SHARE_PRIVACY_POLICY_ENABLE";
    private static final String optimizationImprovementEnableKey = "KEY_OPTIMIZATION_IMPROVEMENT_ENABLE";
    public static final String deleteWebviewCacheKey="KEY_IS_DELETE_WEBVIEW_CACHE";
    /**
     * Stays false until setAgreePrivatePolicy(true) has been stored.
     */
    public static boolean isAgreePrivatePolicy() {
        return SPUtil.INSTANCE.getBooleanOrDefault(agreePrivatePolicyKey, false);
    }

    public static String getFriendsFxUrl(){
        return SPUtil.INSTANCE.getString(friendsFxUrlKey);
    }

    public static boolean isRequestedReadPhoneState() {
        return SPUtil.INSTANCE.getBooleanOrDefault(requestedReadPhoneStateKey, false);
    }

    public static String getShareImage(){
        return SPUtil.INSTANCE.getString(shareImageKey);
    }

    /**
     * Uses getBoolean with no explicit default, unlike the other flags here.
     */
    public static boolean isDeleteWebviewCache(){
        return SPUtil.INSTANCE.getBoolean(deleteWebviewCacheKey);
    }


    public static boolean isPushPrivacyPolicyEnabled() {
        return SPUtil.INSTANCE.getBooleanOrDefault(pushPrivacyPolicyEnableKey, false);
    }


    public static boolean isSharePrivacyPolicyEnabled() {
        return SPUtil.INSTANCE.getBooleanOrDefault(sharePrivacyPolicyEnableKey, false);
    }



    /**
     * Defaults to true, so the feature counts as on until false is stored.
     */
    public static boolean isOptimizationImprovementEnabled() {
        return SPUtil.INSTANCE.getBooleanOrDefault(optimizationImprovementEnableKey, true);
    }



    /**
     * Defaults to true, matching isOptimizationImprovementEnabled; it shares the public key
     * personalizedRecommendEnableKey.
     */
    public static boolean isPersonalizedRecommendEnabled() {
        return SPUtil.INSTANCE.getBooleanOrDefault(personalizedRecommendEnableKey, true);
    }


    public static void setAgreePrivatePolicy(boolean allow) {
        SPUtil.INSTANCE.putBoolean(agreePrivatePolicyKey, allow);
    }

    public static void setDeleteWebviewCache(boolean delete) {
        SPUtil.INSTANCE.putBoolean(deleteWebviewCacheKey,delete);
    }

    /**
     * Only ever writes true; nothing in this class sets it back to false.
     */
    public static void setRequestedReadPhoneState() {
        SPUtil.INSTANCE.putBoolean(requestedReadPhoneStateKey, true);
    }

    public static void setFriendsFxUrl(String url){
        SPUtil.INSTANCE.putString(friendsFxUrlKey,url);
    }

    public static void setPersonalizedRecommendEnabled(boolean enabled) {
        SPUtil.INSTANCE.putBoolean(personalizedRecommendEnableKey, enabled);
    }




    public static void setPushPrivacyPolicyEnabled(boolean enabled) {
        SPUtil.INSTANCE.putBoolean(pushPrivacyPolicyEnableKey, enabled);

    }


    public static void setSharePrivacyPolicyEnabled(boolean enabled) {
        SPUtil.INSTANCE.putBoolean(sharePrivacyPolicyEnableKey, enabled);
    }



    public static void setOptimizationImprovementEnabled(boolean enabled) {
        SPUtil.INSTANCE.putBoolean(optimizationImprovementEnableKey, enabled);

    }


    public static void setShareImage(String shareImage){
        SPUtil.INSTANCE.putString(shareImageKey, shareImage);

    }

    // 以下配置项与 InfoNewsConfig 共用一处存储, 两边读写的是同一个值
    public static String getFriendsListUrl() {
        return InfoNewsConfig.getFriendsListUrl();
    }

    public static void setFriendsListUrl(String url) {
        InfoNewsConfig.setFriendsListUrl(url);
    }

    public static String getTixianListUrl() {
        return InfoNewsConfig.getTixianListUrl();
    }

    public static void setTixianListUrl(String url) {
        InfoNewsConfig.setTixianListUrl(url);
    }

    public static String getCashFlowHubi() {
        return InfoNewsConfig.getCashFlowHubi();
    }

    public static void setCashFlowHubi(String url) {
        InfoNewsConfig.setCashFlowHubi(url);
    }

    public static String getCashFlowXianjin() {
        return InfoNewsConfig.getCashFlowXianjin();
    }

    public static void setCashFlowXianjin(String url) {
        InfoNewsConfig.setCashFlowXianjin(url);
    }

    public static String getInviteFriendsUrl() {
        return InfoNewsConfig.getInviteFriendsUrl();
    }

    public static void setInviteFriendsUrl(String url) {
        InfoNewsConfig.setInviteFriendsUrl(url);
    }

    public static String getTaskStrategyUrl() {
        return InfoNewsConfig.getTaskStrategyUrl();
    }

    public static void setTaskStrategyUrl(String url) {
        InfoNewsConfig.setTaskStrategyUrl(url);
    }

    /**
     * The int passes through unchanged; its unit is whatever InfoNewsConfig stores.
     */
    public static int getSplashAdTimeout() {
        return InfoNewsConfig.getSplashAdTimeout();
    }

    public static void setSplashAdTimeout(int timeout) {
        InfoNewsConfig.setSplashAdTimeout(timeout);
    }

    /**
     * Named as a getter, but reads InfoNewsConfig.isDisplayedVerticalVideoGuide.
     */
    public static boolean getDisplayedVerticalVideoGuide() {
        return InfoNewsConfig.isDisplayedVerticalVideoGuide();
    }

    public static void setDisplayedVerticalVideoGuide(boolean displayed) {
        InfoNewsConfig.setDisplayedVerticalVideoGuide(displayed);
    }

    public static String getAccountCancelMsg() {
        return InfoNewsConfig.getAccountCancelMsg();
    }

    public static void setAccountCancelMsg(String msg) {
        InfoNewsConfig.setAccountCancelMsg(msg);
    }

    public static String getTixianRule() {
        return InfoNewsConfig.getTixianRule();
    }

    public static void setTixianRule(String rule) {
        InfoNewsConfig.setTixianRule(rule);
    }

    /**
     * Guess rule and permission flag are stored through SPUtil directly, not through
     * InfoNewsConfig.
     */
    private static final String guessRuleKey = "GUESS_RULE";
    private static final String requestedLocationPermissionKey = "REQUESTED_LOCATION_PERMISSION";

    public static String getGuessRule() {
        return SPUtil.INSTANCE.getString(guessRuleKey);
    }

    public static void setGuessRule(String url) {
        SPUtil.INSTANCE.putString(guessRuleKey, url);
    }

    /**
     * 定位/存储权限是否已经申请过; 申请过一次后不再主动申请
     */
    public static boolean getRequestedLocationPermission() {
        return SPUtil.INSTANCE.getBooleanOrDefault(requestedLocationPermissionKey, false);
    }

    /**
     * Writes true under the same key that getRequestedLocationPermission reads, so that getter
     * returns true after this call.
     */
    public static void saveRequestedStoragePermission() {
        SPUtil.INSTANCE.putBoolean(requestedLocationPermissionKey, true);
    }
}
