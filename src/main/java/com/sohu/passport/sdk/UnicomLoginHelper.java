/*
 * Connects the one-key login interface to a quick-login SDK. init sets up SDKManager with a
 * private and a public key taken from PassportSDKUtil. getPhoneNumber runs the SDK's pre-login
 * step and only reports whether login is ready. oneKeyLogin opens the SDK's authorization screen
 * and turns its JSON result into an access code. The static fakeMobile is set only when
 * oneKeyLogin succeeds, and every result and error report reads it, so until then it stays empty.
 * init must run before the other calls, because sdkUtil is assigned there and is dereferenced on
 * the failure paths.
 */
package com.sohu.passport.sdk;

import android.content.Context;
import android.util.Log;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.sohu.passport.callback.DetailCallback;
import com.sohu.passport.exception.ResultDetailException;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import quicklogin.sdk.auth.config.AuthConfigHolder;

public class UnicomLoginHelper implements OneKeyLoginApi {

    public static final String LOGIN_ACTIVITY_CLASS = "com.sohu.passport.sdk.UnicomQuickLoginActivity";
    public static final int LOGIN_REQUEST_CODE = 15;
    /**
     * Volatile, so a value written in one SDK callback is visible to reads made on other threads.
     */
    public static volatile String fakeMobile = "";
    /**
     * Null until init or preInit runs; every error report goes through it.
     */
    public PassportSDKUtil sdkUtil;

    @Override
    public void init(Context context) {
        sdkUtil = PassportSDKUtil.getInstance();
        SDKManager.setDebug(true);
        SDKManager.setUseCache(false);
        // Both keys come through sdkUtil, so this must follow the assignment above.
        SDKManager.init(context, sdkUtil.getCuccPriKey(context), sdkUtil.getCuccPubKey(context));
        Log.i(LOGIN_ACTIVITY_CLASS, "AppMd5=" + ToolUtils.getAppMd5(context));
    }

    @Override
    public void getPhoneNumber(final Context context, final DetailCallback<AuthResult> callback) {
        // The same request code is passed here and to openActivity.
        UiOauthManager.getInstance(context).login(LOGIN_REQUEST_CODE, new CallBack<Object>() {
            @Override
            public void onFailed(int code, int status, String msg, String traceId) {
                String info = String.format(Locale.getDefault(), "login.onFailed code=%d, status=%d, msg=%s, seq=%s", code, status, msg, traceId);
                callback.onError(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, info));
                // The report gets the raw msg, while the caller gets the formatted info string.
                sdkUtil.reportError(context.getApplicationContext(), "login.onFailed", Integer.toString(status), msg, fakeMobile, "");
            }

            @Override
            public void onSuccess(int code, String msg, int status, Object object, String traceId) {
                String info = String.format(Locale.getDefault(), "login.onSuccess code=%d, status=%d, msg=%s, seq=%s, response=%s", code, status, msg, traceId, object);
                // The SDK can call onSuccess with a nonzero code, so that case is still treated as
                // a failure. The AuthResult carries fakeMobile, which stays empty until an
                // oneKeyLogin has succeeded.
                if (code == 0) {
                    callback.onSuccess(new AuthResult(fakeMobile, "02"));
                    LoginTracker.reportEvent(context, "onekey_login_ready");
                } else {
                    callback.onError(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, info));
                    sdkUtil.reportError(context.getApplicationContext(), "login.onSuccess", Integer.toString(status), info, fakeMobile, "");
                }
            }

        });
    }

    @Override
    public void preInit(Context context) {
        // preInit only repeats init, so calling both sets up SDKManager twice.
        init(context);
    }

    @Override
    public void requestPhoneInfo(Context context, DetailCallback<AuthResult> callback) {
        // Kept as an alias so both entry points share one pre-login path.
        getPhoneNumber(context, callback);
    }

    @Override
    public void oneKeyLogin(final Context context, final DetailCallback<AccessCodeResult> callback) {
        LoginTracker.reportEvent(context, "onekey_login_click");
        UiOauthListener uiOauthListener = new UiOauthListener() {
            @Override
            public void onSuccess(OauthResultMode obj, UiHandler uiHandler) {
                // The SDK screen is closed before any callback runs, on both the success and the
                // failure paths.
                if (uiHandler != null) {
                    uiHandler.disMiss();
                    uiHandler.finish();
                }
                if (obj.getCode() == 0) {
                    Object object = obj.getObject();
                    try {
                        // getString throws JSONException if "accessCode" is missing, which leads
                        // to the catch below. optString returns an empty string if "fakeMobile" is
                        // absent, so that key alone never fails the login.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        String accessCode = jsonObject.getString("accessCode");
                        fakeMobile = jsonObject.optString("fakeMobile");
                        // Copied into AuthConfigHolder so code outside this class sees the same
                        // number.
                        AuthConfigHolder.fakeMobile = fakeMobile;
                        callback.onSuccess(new AccessCodeResult(fakeMobile, "02", accessCode, "_"));
                    } catch (JSONException e) {
                        callback.onError(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, "openActivity.onSuccess " + obj));
                        LoginTracker.reportEvent(context, "onekey_login_fail");
                        sdkUtil.reportError(context.getApplicationContext(), "openActivity.onSuccess", Integer.toString(obj.getStatus()), obj.toString(), fakeMobile, "");
                    }
                } else {
                    // status 101007 is treated as the user cancelling the login
                    int status = (obj.getStatus() == 101007 ? ResultDetailException.USER_CANCEL : ResultDetailException.SERVER_EXCEPTION);
                    callback.onError(new ResultDetailException(status, "openActivity.onSuccess " + obj));
                    LoginTracker.reportEvent(context, "onekey_login_fail");
                    sdkUtil.reportError(context.getApplicationContext(), "openActivity.onSuccess", Integer.toString(obj.getStatus()), obj.toString(), fakeMobile, "");
                }
            }

            @Override
            public void onFailed(OauthResultMode obj, UiHandler uiHandler) {
                if (uiHandler != null) {
                    uiHandler.disMiss();
                    uiHandler.finish();
                }
                callback.onError(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, "openActivity.onFailed " + obj));
                LoginTracker.reportEvent(context, "onekey_login_fail");
                sdkUtil.reportError(context.getApplicationContext(), "openActivity.onFailed", Integer.toString(obj.getStatus()), obj.toString(), fakeMobile, "");
            }
        };
        UiOauthManager.getInstance(context).openActivity(PassportSDKUtil.uiConfig, LOGIN_REQUEST_CODE, uiOauthListener);
    }
}
