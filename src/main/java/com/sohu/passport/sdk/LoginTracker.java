/*
 * Sends login analytics through AuthConfigHolder, adding the cached gid, operator type, passport
 * and device id to each report. Each report method wraps the call in a lambda passed to
 * TaskExecutor.runOnMainOrCurrent. Those values are therefore read when the task runs, not when
 * the report is requested.
 */
package com.sohu.passport.sdk;

import android.content.Context;
import android.text.TextUtils;

import passport.onekey.core.report.AuthConfigHolder;
import passport.onekey.core.util.common.DeviceInfo;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sohu.passport.b.thread.TaskExecutor;
import com.sohu.passport.core.beans.PassportLoginData;

import org.json.JSONObject;

public class LoginTracker {

    /**
     * Event names passed to reportEvent; the login SDK classes shown use the click, fail and ready
     * events.
     */
    public static final String EVENT_LOGIN_CLICK = "onekey_login_click";
    public static final String EVENT_LOGIN_FAIL = "onekey_login_fail";
    public static final String EVENT_LOGIN_READY = "onekey_login_ready";
    public static final String EVENT_LOGIN_SUCCESS = "onekey_login_success";
    public static final String EVENT_VCODE_FAIL = "vcode_login_fail";
    public static final String EVENT_VCODE_SEND = "vcode_login_send";
    public static final String EVENT_VCODE_SUCCESS = "vcode_login_success";

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    /**
     * Returns the operatortype value as a string, or null when there is no network reply or no
     * such key.
     */
    public static String getOperatorType(Context context) {
        JSONObject jsonObj = AuthnHelper.getInstance(context).getNetworkType(context);
        if (jsonObj != null) {
            String operaterType = jsonObj.optString("operatortype", null);
            return operaterType;
        }
        return null;
    }

    public static String getPassport() {
        return PassportLoginData.getPassport();
    }

    /**
     * Returns the cached gid from PassportSDKUtil; reportLogin also falls back to it.
     */
    public static String getPhoneNumber(Context context) {
        return PassportSDKUtil.getInstance().getCachedGid(context);
    }



    public static void reportEvent(final Context context, final String event) {
        TaskExecutor.getInstance().runOnMainOrCurrent(() ->
                AuthConfigHolder.reportEvent(getPhoneNumber(context), getOperatorType(context), event, getPassport(), getDeviceId()));
    }


    public static void reportLaunch(final Context context) {
        TaskExecutor.getInstance().runOnMainOrCurrent(() ->
                AuthConfigHolder.reportLaunch(getPhoneNumber(context), getOperatorType(context), getPassport(), getDeviceId()));

    }

    /**
     * A null or empty phoneNumber falls back to the cached gid. A fixed version string is sent
     * with every login report.
     */
    public static void reportLogin(final Context context, final String phoneNumber){
        TaskExecutor.getInstance().runOnMainOrCurrent(() ->
                AuthConfigHolder.reportLogin(context, TextUtils.isEmpty(phoneNumber) ? getPhoneNumber(context) : phoneNumber ,getOperatorType(context), "2.0.14-Online", getPassport(), getDeviceId()));

    }

}
