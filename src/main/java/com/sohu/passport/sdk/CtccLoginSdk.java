/*
 * Implements OneKeyLoginApi over CtAuth, whose pre-login reply carries an access code, a number, a
 * gwAuth value and a lifetime. preInit, also reached via init3, sets sdkUtil and initializes
 * CtAuth with the async app id and secret, so it must run before any request. getPhoneNumber arms
 * a one-shot static cache, runs oneKeyLogin, and disarms the cache on either outcome. The next
 * oneKeyLogin within the cached lifetime then returns the stored values instead of making a new
 * request.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import passport.onekey.core.report.AuthConfigHolder;
import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.sohu.passport.callback.DetailCallback;
import com.sohu.passport.exception.ResultDetailException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CtccLoginSdk implements OneKeyLoginApi {

    /**
     * Static cache shared by all instances. cacheExpireTime is in epoch seconds, and 0 means
     * empty. Values are written only while cacheEnabled is true.
     */
    public volatile static boolean cacheEnabled;
    public volatile static long cacheExpireTime;
    public volatile static String cachedAccessCode;
    public volatile static String cachedNumber;

    public PassportSDKUtil sdkUtil;

    public CtccLoginSdk() {

    }

    public static boolean setCacheEnabled(boolean cacheEnabled) {
        CtccLoginSdk.cacheEnabled = cacheEnabled;
        return cacheEnabled;
    }



    /**
     * Parses the raw JSON text from requestPreLogin. Only result 0 reads the nested data object,
     * so any other result leaves the fields null and falls through to the error branch.
     */
    private void handlePreLoginResponse(DetailCallback<AccessCodeResult> callback, Context context, String data) {
        String number = null;
        String gwAuth = null;
        String accessCode = null;
        int expiredTime = 0;
        int result = 0;
        try {

            JSONObject jsonObj = new JSONObject(data);
            result = jsonObj.getInt("result");
            if (result == 0) {
                jsonObj = new JSONObject(jsonObj.getString("data"));
                accessCode = jsonObj.getString("accessCode");
                number = jsonObj.getString("number");
                gwAuth = jsonObj.getString("gwAuth");
                expiredTime = jsonObj.getInt("expiredTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // A parse failure reports the result parsed so far (0 if getInt itself failed) and
            // returns before the success checks.
            callback.onError(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "requestPreLogin"));
            LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_FAIL);
            sdkUtil.reportResult(context.getApplicationContext(),"requestPreLogin", Integer.toString(result),e.toString(), number,data);
            return;
        }


        if (number != null) {
            AuthConfigHolder.securityPhone = number;
        }


        if (accessCode != null && gwAuth != null) {
            // 缓存预登录结果供随后的一键登录使用，比服务端有效期提前30秒失效
            if (cacheEnabled) {
                // Example: with now = 1000 s and expiredTime = 600, the entry expires at 1000 +
                // 600 - 30 = 1570.
                cacheExpireTime = new Date().getTime() / 1000 + expiredTime - 30;
                cachedAccessCode = accessCode;
                cachedNumber = gwAuth;
            }

            callback.onSuccess(new AccessCodeResult(number, "01", accessCode, gwAuth));

        } else {

            callback.onError(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "requestPreLogin"));
            LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_FAIL);
            sdkUtil.reportResult(context.getApplicationContext(), "requestPreLogin", Integer.toString(result), "", number, data);
        }
    }

    @Override
    public void init3(Context context) {
        preInit(context);
    }

    @Override
    public void getPhoneNumber(Context context, final DetailCallback<AuthResult> callback) {

        // Zeroing the cache first forces oneKeyLogin to make a fresh request, and that result is
        // then cached for the following login.
        setCacheEnabled(true);
        cacheExpireTime = 0;
        cachedAccessCode = null;
        cachedNumber = null;
        oneKeyLogin(context, new DetailCallback<AccessCodeResult>() {
            @Override
            public void onError(ResultDetailException e) {
                // Caching is switched off on both outcomes, so later pre-login replies are not
                // stored.
                setCacheEnabled(false);
                callback.onError(e);
            }

            @Override
            public void onSuccess(AccessCodeResult result) {
                setCacheEnabled(false);
                callback.onSuccess(new AuthResult(result.phone, "01"));
            }
        });
    }

    @Override
    public void preInit(Context context) {
        sdkUtil = PassportSDKUtil.getInstance();
        // The TraceLogger passed here discards every message.
        CtAuth.getInstance().init(context, sdkUtil.getCtccAppIdAsync(context.getApplicationContext()),
                sdkUtil.getCtccAppSecretAsync(context.getApplicationContext()), new TraceLogger() {
                    @Override
                    public void debug(String tag, String msg) {
                    }

                    @Override
                    public void info(String tag, String msg) {
                    }

                    @Override
                    public void warn(String tag, String msg, Throwable throwable) {
                    }
                });
    }

    @Override
    public void requestPhoneInfo(Context context, DetailCallback<AuthResult> callback) {
        getPhoneNumber(context, callback);
    }




    @Override
    public void oneKeyLogin(final Context context, final DetailCallback<AccessCodeResult> callback) {
        // The click event is reported on every call, including the calls made through
        // getPhoneNumber.
        LoginTracker.reportEvent(context, LoginTracker.EVENT_LOGIN_CLICK);

        // Compares in seconds, matching how the expiry was computed; zeroing it before the
        // callback makes each cached result usable only once.
        if (cacheExpireTime > new Date().getTime() / 1000) {
            cacheExpireTime = 0;
            callback.onSuccess(new AccessCodeResult(AuthConfigHolder.securityPhone, "01", cachedAccessCode, cachedNumber));

        } else {
            CtAuth.getInstance().requestPreLogin(null, data -> handlePreLoginResponse(callback, context, data));
        }
    }
}
