/*
 * Telecom one-tap login: CtAuth is initialised with the app's id and secret, then a pre-login
 * request returns JSON that supplies an access code, a number and a gateway auth for
 * QuickLoginData. The static fields form a one-shot token cache shared by all instances.
 * checkAvailable turns caching on, fetches a token and turns caching off in its callback, so the
 * token it got is handed to the next fetchLoginToken call instead of a new request. init or
 * initAuthSdk must run first, because it sets sdkUtil, which the failure paths use.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TelecomQuickLoginActivity implements QuickLoginActivity {

    private PassportSDKUtil sdkUtil;

    /**
     * Access code and gateway auth from the last pre-login made while caching was on; cachedNumber
     * holds the access code.
     */
    private static volatile String cachedNumber;
    private static volatile String cachedAuth;

    /**
     * Cache deadline in epoch seconds; 0 or any past value means no token is cached.
     */
    private static volatile long expireTime;
    private static volatile boolean cacheEnabled;

    /**
     * Returns the value it was given.
     */
    public static boolean setCacheEnabled(boolean cacheEnabled) {
        TelecomQuickLoginActivity.cacheEnabled = cacheEnabled;
        return cacheEnabled;
    }

    @Override
    public void initAuthSdk(Context context) {
        sdkUtil = PassportSDKUtil.getInstance();
        // Both credentials are loaded through the application context; the logger callbacks are
        // empty, so SDK trace output is discarded.
        CtAuth.getInstance().init(context, sdkUtil.loadCtccAppId(context.getApplicationContext()), sdkUtil.loadCtccAppSecret(context.getApplicationContext()), new TraceLogger() {
            @Override
            public void debug(String s, String s1) {

            }

            @Override
            public void info(String s, String s1) {

            }

            @Override
            public void warn(String s, String s1, Throwable throwable) {

            }
        });
    }

    @Override
    public void fetchLoginToken(Context context, QuickCallBack<QuickLoginData> callBack) {
        // A cached token is served only once, because expireTime is zeroed before the callback, so
        // the following call goes to the network again; the comparison is in seconds.
        if (expireTime > new Date().getTime() / 1000) { // 使用缓存
            expireTime = 0;
            callBack.onSuccess(new QuickLoginData(PassportSDKUtil.extraInfo, "01", cachedNumber, cachedAuth));
            return;
        }

        // The reply arrives asynchronously as a JSON string and is handled by
        // handlePreLoginResult.
        CtAuth.getInstance().requestPreLogin(null, result -> {
            handlePreLoginResult(callBack, context, result);
        });
    }


    /**
     * Parses the pre-login reply and reports success or failure. Only result 0 reads the data
     * object; any other code leaves accessCode and gwauth null and ends in onFailure. optString
     * turns a missing gwAuth into an empty string, so on result 0 success depends only on the
     * required keys parsing.
     */
    private void handlePreLoginResult(QuickCallBack<QuickLoginData> callBack, Context context, String result) {
        String accessCode = null;
        String number = null;
        String gwauth = null;
        JSONObject jsonObject;
        int code = 0;
        int expiredTime = 0;
        try {
            jsonObject = new JSONObject(result);
            code = jsonObject.getInt("result");
            if (code == 0) {
                JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                accessCode = dataObject.getString("accessCode");
                number = dataObject.getString("number");
                gwauth = dataObject.optString("gwAuth");
                expiredTime = dataObject.getInt("expiredTime");
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing required key lands here: failure with JSON_EXCEPTION and
            // a stats report holding the raw reply.
            e.printStackTrace();
            callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "requestPreLogin"));
            sdkUtil.reportStatsAsync(context.getApplicationContext(), "requestPreLogin", Integer.toString(code), e.toString(), number, result);
            return;
        }
        if (number != null) {
            // The number is stored in the shared extraInfo, which the cached path later returns as
            // the first QuickLoginData argument.
            PassportSDKUtil.extraInfo = number;
        }
        if (accessCode != null && gwauth != null) {
            if (cacheEnabled) {
                // The deadline is set 30 seconds before the reported expiry; for example, now
                // 1,000,000 s and expiredTime 600 give 1,000,570.
                expireTime = new Date().getTime() / 1000 + expiredTime - 30; // 提前30秒
                cachedNumber = accessCode;
                cachedAuth = gwauth;
            }
            callBack.onSuccess(new QuickLoginData(number, "01", accessCode, gwauth));
        } else {
            // Reached when result was non-zero; the code goes into the stats report.
            callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "requestPreLogin"));
            sdkUtil.reportStatsAsync(context.getApplicationContext(), "requestPreLogin", Integer.toString(code), "", number, result);
        }
    }

    @Override
    public void checkAvailable(Context context, QuickCallBack<CanUseQuickData> callBack) {
        // Enables the cache and empties it before fetching, so the fetched token is stored; both
        // callbacks turn caching off again but keep the stored values for the next
        // fetchLoginToken.
        cacheEnabled = true;
        expireTime = 0;
        cachedNumber = null;
        cachedAuth = null;
        fetchLoginToken(context, new QuickCallBack<QuickLoginData>() {
            @Override
            public void onFailure(ResultDetailException resultDetailException) {
                setCacheEnabled(false);
                callBack.onFailure(resultDetailException);
            }

            @Override
            public void onSuccess(QuickLoginData data) {
                setCacheEnabled(false);
                callBack.onSuccess(new CanUseQuickData(data.mobile, "01"));
            }
        });
    }

    @Override
    public void retryCheckAvailable(Context context, QuickCallBack<CanUseQuickData> callBack) {
        // Same as checkAvailable, so a retry also resets the cache.
        checkAvailable(context, callBack);
    }

    @Override
    public void init(Context context) {
        initAuthSdk(context);
    }
}
