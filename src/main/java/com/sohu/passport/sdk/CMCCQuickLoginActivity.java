/*
 * Implements QuickLoginActivity on top of AuthnHelper. init, which initAuthSdk just calls, must
 * run first, because every other method uses authnHelper and sdkUtil. A successful checkAvailable
 * or retryCheckAvailable stores the securityphone value in the static cachedPhone. fetchLoginToken
 * later pairs that cached number with the token it receives, so without a prior check the token
 * goes out with an empty or stale number. Every listener turns the JSON reply into onSuccess or
 * onFailure, and each failure is also sent through reportStatsAsync.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;

import org.json.JSONException;
import org.json.JSONObject;

import app.debug.DebugLog;

/**
 * 中国移动SDK相关接口
 */
public class CMCCQuickLoginActivity implements QuickLoginActivity {

    private AuthnHelper authnHelper;
    private PassportSDKUtil sdkUtil;
    /**
     * Static and volatile, so a value written on a listener thread is visible to later reads from
     * any instance; it starts empty and only a successful availability check replaces it.
     */
    private static volatile String cachedPhone = "";
    /**
     * Only this resultCode counts as success; any other value goes to onFailure.
     */
    private static final String successResultCode = "103000";

    public static String getCachedPhone() {
        return cachedPhone;
    }

    /**
     * Returns its argument, so a caller can store the number and use it in one expression.
     */
    public static String setCachedPhone(String phone) {
        cachedPhone = phone;
        return phone;
    }

    /**
     * Static accessor the listeners use to reach an instance's sdkUtil; it reads the field at call
     * time.
     */
    public static PassportSDKUtil getSdkUtil(CMCCQuickLoginActivity t) {
        return t.sdkUtil;
    }

    /**
     * 初始化鉴权注册
     *
     * @param context context
     */
    @Override
    public void initAuthSdk(Context context) {
        init(context);
    }

    /**
     * 请求登录token
     *
     * @param context      context
     * @param httpCallback 返回callback
     */
    @Override
    public void fetchLoginToken(final Context context, final QuickCallBack<QuickLoginData> httpCallback) {
        authnHelper.s(sdkUtil.getCmccAppId(context.getApplicationContext()), sdkUtil.getCmccAppKey(context.getApplicationContext()), new TokenListener() {
            @Override
            public void a(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        // optString is used for logging, so a missing resultCode is logged as
                        // empty instead of throwing before the getString below.
                        DebugLog.logDefault("loginAuth===>" + jsonObject.optString("resultCode"));
                        // A missing resultCode throws JSONException here, which the catch below
                        // turns into a JSON_EXCEPTION failure.
                        String resultCode = jsonObject.getString("resultCode");
                        // Success needs both the expected code and a token key; the expected code
                        // without a token still goes to onFailure.
                        if (successResultCode.equals(resultCode) && jsonObject.has("token")) {
                            String token = jsonObject.getString("token");
                            // The phone comes from cachedPhone, which only a successful
                            // availability check sets.
                            QuickLoginData data = new QuickLoginData(getCachedPhone(), "00", token, "_");
                            httpCallback.onSuccess(data);
                        } else {
                            // The failure code is resultCode parsed as an int, and the full reply
                            // goes into both the message and the stats report.
                            httpCallback.onFailure(new ResultDetailException(Integer.valueOf(resultCode), "loginAuth result : " + jsonObject.toString()));
                            getSdkUtil(CMCCQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "loginAuth", "", "", getCachedPhone(), jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpCallback.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth : " + e.toString()));
                        // jsonObject is non-null in this branch, so its text can be attached to
                        // the report.
                        getSdkUtil(CMCCQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "loginAuth", "", e.toString(), getCachedPhone(), jsonObject.toString());
                    }
                } else {
                    httpCallback.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth result : null"));
                    getSdkUtil(CMCCQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "loginAuth", "", "loginAuth result : null", getCachedPhone(), "");
                }
            }
        });
    }

    /**
     * 校验接口是否可用，并获取加密手机号
     *
     * @param context      context
     * @param httpCallback 获取加密手机号的接口回调
     */
    @Override
    public void checkAvailable(final Context context, final QuickCallBack<CanUseQuickData> httpCallback) {
        // The reply arrives later through CanQuickLoginCallback, which also fills cachedPhone on
        // success.
        authnHelper.r(sdkUtil.getCmccAppId(context.getApplicationContext()), sdkUtil.getCmccAppKey(context.getApplicationContext()), new CanQuickLoginCallback(context, httpCallback));
    }

    /**
     * 以另一组appId/appKey校验接口是否可用
     */
    @Override
    public void retryCheckAvailable(Context context, QuickCallBack<CanUseQuickData> httpCallback) {
        // Same flow as checkAvailable, but the id and key come from sdkUtil's load methods instead
        // of its get methods; a success here also overwrites cachedPhone.
        authnHelper.r(sdkUtil.loadCmccAppId(context.getApplicationContext()), sdkUtil.loadCmccAppKey(context.getApplicationContext()), new CanQuickLoginCallback(context, httpCallback));
    }

    @Override
    public void init(Context context) {
        // Until this runs, authnHelper and sdkUtil are null and every other method throws
        // NullPointerException.
        sdkUtil = PassportSDKUtil.getInstance();
        authnHelper = AuthnHelper.getInstance(context);
    }

    /**
     * Non-static, so it can pass its enclosing instance to getSdkUtil; it keeps the caller's
     * context and callback for one reply.
     */
    public class CanQuickLoginCallback implements TokenListener {

        private QuickCallBack<CanUseQuickData> callback;
        private Context context;

        public CanQuickLoginCallback(Context context, QuickCallBack<CanUseQuickData> callback) {
            this.callback = callback;
            this.context = context;
        }

        /**
         * 获取加密手机号的接口回调
         */
        @Override
        public void a(JSONObject jsonObject) {
            if (jsonObject != null) {
                // Unlike the login listener, this logs the whole reply, securityphone value
                // included.
                DebugLog.logDefault("getPhoneInfo===>" + jsonObject.toString());
                try {
                    String resultCode = jsonObject.getString("resultCode");
                    if (successResultCode.equals(resultCode) && jsonObject.has("securityphone")) {
                        // The shared cache is written first and then copied into
                        // PassportSDKUtil.extraInfo, so both hold the same number before onSuccess
                        // runs.
                        setCachedPhone(jsonObject.getString("securityphone"));
                        PassportSDKUtil.extraInfo = getCachedPhone();
                        // The result code passed on is always "00", not the code from the reply.
                        callback.onSuccess(new CanUseQuickData(getCachedPhone(), "00"));
                    } else {
                        // The report uses getCachedPhone, which still holds the number from an
                        // earlier success, not anything from this reply.
                        callback.onFailure(new ResultDetailException(Integer.valueOf(resultCode), "getPhoneInfo result : " + jsonObject.toString()));
                        getSdkUtil(CMCCQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "getPhoneInfo", "", "", getCachedPhone(), jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo : " + e.toString()));
                    getSdkUtil(CMCCQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "getPhoneInfo", "", e.toString(), getCachedPhone(), jsonObject.toString());
                }
            } else {
                // A null reply fails with JSON_EXCEPTION and sends an empty payload to the stats
                // report.
                callback.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo result : null"));
                getSdkUtil(CMCCQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "getPhoneInfo", "", "getPhoneInfo result : null", getCachedPhone(), "");
            }
        }
    }
}
