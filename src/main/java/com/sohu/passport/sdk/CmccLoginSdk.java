/*
 * Implements OneKeyLoginApi over AuthnHelper. init3, also reached through preInit, sets sdkUtil
 * and cmccSdk, and getPhoneNumber, requestPhoneInfo and oneKeyLogin all dereference both fields,
 * so one of the two init methods must run first. Lookups hand a PhoneInfoCallback to
 * AuthnHelper.r, and the login hands an inline TokenListener to s. Each listener parses the JSON
 * reply in its a method. A reply with code 103000 and the expected key becomes onSuccess. Any
 * other code, a JSON error or a null reply becomes onError plus a reportResult record. The
 * securityphone value kept by a lookup is reused in later login results.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import passport.onekey.core.report.AuthConfigHolder;
import passport.onekey.core.util.log.Logger;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sohu.passport.callback.DetailCallback;
import com.sohu.passport.exception.ResultDetailException;

import org.json.JSONException;
import org.json.JSONObject;

public class CmccLoginSdk implements OneKeyLoginApi {

    /**
     * Only this resultCode counts as success; any other value goes to onError, and a missing
     * resultCode key throws into the JSON error branch.
     */
    public static final String SUCCESS_CODE = "103000";
    /**
     * Static and volatile, so it is shared across instances and threads. It starts empty, so a
     * login before any successful lookup reports an empty phone.
     */
    public volatile static String securityPhone = "";
    public AuthnHelper cmccSdk;
    public PassportSDKUtil sdkUtil;


    public CmccLoginSdk(){
    }


    /**
     * Inner, non-static class, so it can use the enclosing instance's sdkUtil when reporting
     * failures. It keeps the caller's context and callback for a single lookup.
     */
    public class PhoneInfoCallback implements TokenListener {

        public Context context;
        public DetailCallback<AuthResult> callback;

        public PhoneInfoCallback(Context context, DetailCallback<AuthResult> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void a(JSONObject jsonObject) {
            if (jsonObject != null) {

                Logger.info("getPhoneInfo===>" + jsonObject.toString());

                try {
                    String resultCode = jsonObject.getString("resultCode");
                    // Both the success code and the securityphone key are required; a 103000 reply
                    // without the key goes to the error branch.
                    if (SUCCESS_CODE.equals(resultCode) && jsonObject.has("securityphone")) {
                        setSecurityPhone(jsonObject.getString("securityphone"));
                        // The phone is copied into AuthConfigHolder before the callback runs, so
                        // code reacting to onSuccess already sees it there; the ready event is
                        // reported only after the callback.
                        AuthConfigHolder.securityPhone = getSecurityPhone();
                        callback.onSuccess(new AuthResult(getSecurityPhone(), "00"));
                        LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_READY);
                    } else {
                        // The service's numeric resultCode itself becomes the exception code.
                        callback.onError(new ResultDetailException(Integer.valueOf(resultCode), "getPhoneInfo result : " + jsonObject.toString()));
                        sdkUtil.reportResult(context.getApplicationContext(), "getPhoneInfo", "", "", getSecurityPhone(), jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo : " + e.toString()));
                    sdkUtil.reportResult(context.getApplicationContext(), "getPhoneInfo", "", e.toString(), getSecurityPhone(), jsonObject.toString());
                }
            } else{
                callback.onError(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo result : null"));
                sdkUtil.reportResult(context.getApplicationContext(), "getPhoneInfo", "", "getPhoneInfo result : null", getSecurityPhone(), "");

            }
        }
    }

    @Override
    public void init3(Context context) {
        // Calling this again reassigns both fields from their getInstance calls.
        sdkUtil = PassportSDKUtil.getInstance();
        cmccSdk = AuthnHelper.getInstance(context);
    }

    /**
     * Passes the channel id and the key, while requestPhoneInfo uses the async app id and key
     * getters; both feed the same PhoneInfoCallback handling.
     */
    @Override
    public void getPhoneNumber(Context context, DetailCallback<AuthResult> callback) {
        cmccSdk.r(
                sdkUtil.getChannelId(context.getApplicationContext()),
                sdkUtil.getCmccAppKey(context.getApplicationContext()),
                new PhoneInfoCallback(context,callback)
        );
    }

    @Override
    public void preInit(Context context) {
        init3(context);
    }

    @Override
    public void requestPhoneInfo(Context context, DetailCallback<AuthResult> callback) {

        cmccSdk.r(
                sdkUtil.getCmccAppIdAsync(context.getApplicationContext()),
                sdkUtil.getCmccAppKeyAsync(context.getApplicationContext()),
        new PhoneInfoCallback(context, callback)
        );

    }

    /**
     * Reports the click event before the request. A failure reports a fail event and a result
     * record, while a success only calls back.
     */
    @Override
    public void oneKeyLogin(final Context context, final DetailCallback<AccessCodeResult> callback) {

        LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_CLICK);
        cmccSdk.s(sdkUtil.getChannelId(context.getApplicationContext()), sdkUtil.getCmccAppKey(context.getApplicationContext()), new TokenListener() {
            @Override
            public void a(JSONObject jsonObject) {

                if (jsonObject != null) {
                    try {
                        Logger.info("loginAuth===>" + jsonObject.toString());
                        String resultCode = jsonObject.getString("resultCode");
                        if (SUCCESS_CODE.equals(resultCode) && jsonObject.has("token")) {
                            String token = jsonObject.getString("token");
                            // openId is optional in the reply and defaults to an empty string
                            // rather than null.
                            String openId = "";
                            if (jsonObject.has("openId")) {
                                openId = jsonObject.getString("openId");
                            }
                            // The phone comes from the last successful lookup, not from this
                            // reply.
                            callback.onSuccess(new AccessCodeResult(getSecurityPhone(), "00", token, openId));


                        } else {
                            callback.onError(new ResultDetailException(Integer.valueOf(resultCode), "loginAuth result : " + jsonObject.toString()));
                            LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_FAIL);
                            sdkUtil.reportResult(context.getApplicationContext(), "loginAuth", "", "", getSecurityPhone(), jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth : " + e.toString()));
                        LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_FAIL);
                        sdkUtil.reportResult(context.getApplicationContext(), "loginAuth", "", e.toString(), getSecurityPhone(), jsonObject.toString());
                    }

                } else {
                    callback.onError(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth result : null"));
                    LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_FAIL);
                    sdkUtil.reportResult(context.getApplicationContext(), "loginAuth", "", "loginAuth result : null", getSecurityPhone(), "");
                }
            }
        });
    }

    public static String getSecurityPhone() {
        return securityPhone;
    }

    public static String setSecurityPhone(String securityPhone) {
        CmccLoginSdk.securityPhone = securityPhone;
        return securityPhone;
    }

}
