/*
 * Static entry points that collect the user id, network operator, passport and user agent and hand
 * them to PassportAPI on a background thread via ThreadHelper. Each public method returns at once;
 * its lambda runs later, so the private getters are read on the worker thread when the task runs,
 * not at the call.
 */
package com.sohu.passport.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.event.PassportAPI;
import com.sohu.passport.utils.http.HttpHeadersFactory;
import com.sohu.passport.utils.thread.ThreadHelper;

import org.json.JSONObject;

class PassportEventInfo
{
    public static final String ONEKEY_LOGIN_SUCCES  = "onekey_login_success";       // 号码认证登录成功
    public static final String ONEKEY_LOGIN_CLICK   = "onekey_login_click";         // 号码认证登录点击
    public static final String ONEKEY_LOGIN_READY   = "onekey_login_ready";         // 号码认证登录准备
    public static final String ONEKEY_LOGIN_FAIL    = "onekey_login_fail";          // 号码认证登录失败

    public static final String VCODE_LOGIN_SUCCES   = "vcode_login_success";        // 验证码登录成功
    public static final String VCODE_LOGIN_FAIL     = "vcode_login_fail";           // 验证码登录失败
    public static final String VCODE_LOGIN_SEND     = "vcode_login_send";           // 验证码发送

    /**
     * A null or empty uid falls back to the gid from getUid_uid; "2.1.8" is the same literal as
     * the PP-SDK header in HttpHeadersFactory.
     */
    public static void init(final Context context, final String uid)
    {
        ThreadHelper.getInstance().doInBackGround(
                () -> PassportAPI.init(
                        context,
                        TextUtils.isEmpty(uid) ? getUid_uid(context) : uid,
                        getNetwork_signal(context), "2.1.8",
                        getSohupass(), getUa()));
    }

    /**
     * ActivityLifeCycle calls this when the first activity becomes visible, passing the
     * application context.
     */
    public static void sendAppStartEvent(final Context context)
    {
        ThreadHelper.getInstance().doInBackGround(
                () -> PassportAPI.sendAppStartEvent(
                        getUid_uid(context),
                        getNetwork_signal(context), getSohupass(), getUa()));
    }

    /**
     * Each event carries the same identity, network, passport and user-agent fields as the
     * app-start event, read fresh when the task runs.
     */
    public static void sendPassportEvent(final Context context, final String event)
    {
        ThreadHelper.getInstance().doInBackGround(
                () -> PassportAPI.sendPassportEvent(
                        getUid_uid(context),
                        getNetwork_signal(context), event, getSohupass(),
                        getUa()));
    }

    private static String getUid_uid(Context context)
    {
        // Uses getGidQuick, while the PP-GID header in HttpHeadersFactory uses getGid.
        return PassportSDKUtil.getInstance().getGidQuick(context);
    }

    private static String getNetwork_signal(Context context)
    {
        JSONObject jsonObj = AuthnHelper.getInstance(context)
                .getNetworkType(context);

        if (jsonObj != null)
        {
            // With null as the fallback, a missing key and a missing network-type object both give
            // null.
            return jsonObj.optString("operatortype", null);
        }

        return null;
    }

    private static String getSohupass()
    {
        return PassportLoginData.getPassport();
    }

    private static String getUa()
    {
        // HttpHeadersFactory computes this once and then returns the cached string.
        return HttpHeadersFactory.getUserAgent();
    }
}
