/*
 * Unicom one-tap login: init configures UniAccountHelper, and fetchLoginToken asks it for a token
 * within a 15-second timeout, then parses the JSON reply into QuickLoginData with "_" in the auth
 * slot. As in the Telecom variant, the static fields form a one-shot cache shared by all
 * instances. checkAvailable clears and enables the cache, the fetched access code is stored with
 * the reply's exp as its deadline, and the next fetchLoginToken returns it without a network call.
 * init must run before fetchLoginToken so that sdkUtil is set for failure reports.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;
import com.unicom.online.account.shield.ResultListener;
import com.unicom.online.account.shield.UniAccountHelper;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UnicomQuickLoginActivity implements QuickLoginActivity {

    private static final String TAG = "com.sohu.passport.sdk.UnicomQuickLoginActivity";

    /**
     * Timeout passed to cuGetToken.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Deadline compared against the current time in milliseconds; 0 means nothing is cached.
     */
    private static volatile long expireTime;
    private static volatile boolean cacheEnabled;

    /**
     * Access code stored by the last fetch made while caching was on.
     */
    private static volatile String cachedMobile;
    private PassportSDKUtil sdkUtil;
    private Context appContext;

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * These setters return the value they were given; the token listener uses them to write the
     * static cache.
     */
    public static boolean setCacheEnabled(boolean cacheEnabled) {
        UnicomQuickLoginActivity.cacheEnabled = cacheEnabled;
        return cacheEnabled;
    }

    public static long setExpireTime(long expireTime) {
        UnicomQuickLoginActivity.expireTime = expireTime;
        return expireTime;
    }

    public static String setCachedMobile(String cachedMobile) {
        UnicomQuickLoginActivity.cachedMobile = cachedMobile;
        return cachedMobile;
    }

    @Override
    public void initAuthSdk(Context context) {
        init(context);
    }

    @Override
    public void fetchLoginToken(Context context, final QuickCallBack<QuickLoginData> callBack) {
        // Serves the cached access code once, then zeroes the deadline so the next call fetches
        // again.
        if (expireTime > new Date().getTime()) { // 使用缓存
            expireTime = 0;
            callBack.onSuccess(new QuickLoginData(PassportSDKUtil.extraInfo, "02", cachedMobile, "_"));
            return;
        }

        UniAccountHelper.getInstance().cuGetToken(TIMEOUT_MS, new ResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    // The network is released as soon as a reply arrives; an
                    // IllegalArgumentException from the release is ignored.
                    UniAccountHelper.getInstance().releaseNetwork();
                } catch (IllegalArgumentException e) {
                }
                // The raw reply is kept for the failure message and the stats report.
                String logData = String.format(Locale.getDefault(), "cuGetToken.onResult result=%s", data);

                String fakeMobile = null, accessCode = null;
                long exp = 0;
                try {
                    JSONObject resultObject = new JSONObject(data);
                    // Only resultCode 100 with a resultData object yields values; anything else
                    // leaves them null and ends in onFailure, and optInt gives 0 when the key is
                    // missing.
                    int resultCode = resultObject.optInt("resultCode");
                    if (resultCode == 100) {
                        JSONObject dataObject = resultObject.optJSONObject("resultData");
                        if (dataObject != null) {
                            accessCode = dataObject.getString("accessCode");
                            fakeMobile = dataObject.getString("fakeMobile");
                            exp = dataObject.getLong("exp");
                        }
                    }
                } catch (JSONException e) {
                    // A missing accessCode, fakeMobile or exp throws here and is only printed; the
                    // outcome then depends on which fields were read before the throw.
                    e.printStackTrace();
                }

                if (fakeMobile != null) {
                    // fakeMobile goes into the shared extraInfo, which the cached path returns as
                    // the first QuickLoginData argument.
                    PassportSDKUtil.extraInfo = fakeMobile;
                }
                if (accessCode != null) {
                    if (isCacheEnabled()) {
                        // exp is stored unchanged as the deadline, so the cache check compares it
                        // directly with Date.getTime() milliseconds.
                        setExpireTime(exp);
                        setCachedMobile(accessCode);
                    }
                    callBack.onSuccess(new QuickLoginData(fakeMobile, "02", accessCode, "_"));
                } else {
                    callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, logData));
                    // The failure report uses the formatted reply as its message and the fake
                    // mobile, if any.
                    getSdkUtil(UnicomQuickLoginActivity.this).reportStatsAsync(context.getApplicationContext(), "cuGetToken.onResult", "", logData, fakeMobile, "");
                }
            }
        });
    }

    /**
     * Static accessor for an instance's sdkUtil, which stays null until init runs.
     */
    public static PassportSDKUtil getSdkUtil(UnicomQuickLoginActivity unicomQuickLoginActivity) {
        return unicomQuickLoginActivity.sdkUtil;
    }

    @Override
    public void checkAvailable(Context context, QuickCallBack<CanUseQuickData> callBack) {
        // Enables and clears the cache before fetching; both callbacks switch caching off again
        // but leave the stored token for the next fetchLoginToken.
        cacheEnabled = true;
        expireTime = 0;
        cachedMobile = null;
        fetchLoginToken(context, new QuickCallBack<QuickLoginData>() {
            @Override
            public void onFailure(ResultDetailException resultDetailException) {
                setCacheEnabled(false);
                callBack.onFailure(resultDetailException);
            }

            @Override
            public void onSuccess(QuickLoginData data) {
                setCacheEnabled(false);
                callBack.onSuccess(new CanUseQuickData(data.mobile, "02"));
            }
        });
    }

    @Override
    public void retryCheckAvailable(Context context, QuickCallBack<CanUseQuickData> callBack) {
        // Same as checkAvailable, including the cache reset.
        checkAvailable(context, callBack);
    }

    @Override
    public void init(Context context) {
        // initAuthSdk also ends up here, so either entry point sets sdkUtil and configures the
        // helper with the key from PassportSDKUtil.
        sdkUtil = PassportSDKUtil.getInstance();
        appContext = context;
        UniAccountHelper.getInstance().init(context, sdkUtil.getCuccPrikey(context), false);
        UniAccountHelper.getInstance().setLogEnable(true);
        UniAccountHelper.getInstance().setUseCacheFlag(false);
    }
}
