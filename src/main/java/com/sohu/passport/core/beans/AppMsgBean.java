/*
 * Holds the app's id, key and version as set through the setters. validate checks that all three
 * are present and returns the same instance, so it can be chained before a getter.
 */
package com.sohu.passport.core.beans;

import android.text.TextUtils;

/**
 * <p>
 * 功能描述:<br/>
 * 应用信息实体类
 * </p>
 */
public class AppMsgBean {
    /**
     * 应用ID
     */
    private String appId;

    /**
     * 应用秘钥
     */
    private String appKey;

    /**
     * 应用版本
     */
    private String appVersion;

    /**
     * 校验信息
     */
    public AppMsgBean validate() {
        // TextUtils.isEmpty counts both null and "" as missing, so a field that was never set
        // fails here just like an empty string, with a RuntimeException.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appVersion)) {
            throw new RuntimeException("Please register your appId, appKey and appVersion first.");
        }
        // Returning this lets callers write bean.validate().getAppId() in one expression.
        return this;
    }

    /**
     * Getter for property 'appId'.
     *
     * @return Value for property 'appId'.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Getter for property 'appKey'.
     *
     * @return Value for property 'appKey'.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * Getter for property 'appVersion'.
     *
     * @return Value for property 'appVersion'.
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Setter for property 'appId'.
     *
     * @param appId Value to set for property 'appId'.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Setter for property 'appKey'.
     *
     * @param appKey Value to set for property 'appKey'.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Setter for property 'appVersion'.
     *
     * @param appVersion Value to set for property 'appVersion'.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override public String toString() {
        return "AppMsgBean(appId=" + this.getAppId() + ", appKey=" + this.getAppKey() + ", appVersion="
                + this.getAppVersion() + ")";
    }
}
