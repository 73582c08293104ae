/*
 * Static helpers for the login flow: removing spaces from input, masking a phone number, finishing
 * a login, posting typed BaseEvent objects on the RxBus, showing a one-button error dialog and
 * requesting WeChat profile data through UMShareAPI. completeLogin combines several of them in a
 * fixed order: it stores the user, posts the type-55 event through postLoginEvent, persists a flag
 * in SPUtil and notifies LoginService. The event helpers share no state. Each one builds a fresh
 * BaseEvent and differs only in its type and attached data.
 */
package com.sohu.login.usermodel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.login.R;
import com.sohu.login.usermodel.manager.LoginService;
import com.sohu.sharelibrary.login.AuthActionListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录工具类方法
 */
public class LoginUtils {

    /**
     * Passed to replaceAll as a regular expression. A single space matches only the ASCII space
     * character, so tabs and other whitespace are kept.
     */
    private static String WHITESPACE = " ";

    /**
     * Never returns null: null or empty input gives "". For example, "138 1234 5678" gives
     * "13812345678".
     */
    public static String removeSpaces(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input.replaceAll(WHITESPACE, "");
    }

    public static void completeLogin(UserEntity user) {
        UserInfoManager.saveUserInfo(user);
        LoginUtils.postLoginEvent();
        SPUtil.INSTANCE.putBoolean("user_ever_login", true);
        LoginService.notifyLoginService(user);
    }

    /**
     * Keeps positions 0–2 and positions 7 onward, and writes '*' for positions 3–6. For example,
     * "13812345678" becomes "138****5678". Null, empty or input of six characters or fewer returns
     * null, so callers must handle null.
     */
    public static String maskPhoneNumber(String normalizedPhone) {
        if (TextUtils.isEmpty(normalizedPhone) || normalizedPhone.length() <= 6) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < normalizedPhone.length(); i++) {
                char c = normalizedPhone.charAt(i);
                if (i < 3 || i > 6) {
                    sb.append(c);
                } else {
                    sb.append('*');
                }
            }
            return sb.toString();
        }
    }

    /**
     * Uses the same type 55 as postLoginEventWithData, but leaves tag unset.
     */
    public static void postLoginEvent() {
        BaseEvent event = new BaseEvent();
        event.eventType = 55;
        RxBus.getInstance().post(event);
    }

    /**
     * Posts type 55, like postLoginEvent, with the user id carried in tag.
     */
    public static void postLoginEventWithData(String userId) {
        BaseEvent event = new BaseEvent();
        event.eventType = 55;
        event.tag = userId;
        RxBus.getInstance().post(event);
    }

    public static void postEventType94() {
        BaseEvent event = new BaseEvent();
        event.eventType = 94;
        RxBus.getInstance().post(event);
    }

    /**
     * Posts type 60 with a new, empty Bundle as its payload.
     */
    public static void postBundleEvent() {
        BaseEvent event = new BaseEvent();
        event.payload = new Bundle();
        event.eventType = 60;
        RxBus.getInstance().post(event);
    }

    /**
     * Empty content falls back to the bet_server_error string. Both show() and the button's
     * dismiss() are skipped when an Activity context is finishing or destroyed. The destroyed
     * check runs only on API 17 and up, because isDestroyed() exists only from JELLY_BEAN_MR1.
     * Non-Activity contexts pass both checks.
     */
    public static void showErrorDialog(final Context context, String title, String content) {
        if (TextUtils.isEmpty(content)) {
            content = context.getString(R.string.bet_server_error);
        }
        UINormalDialog dialog = new UINormalDialog.Builder(context)
                .setContent(content)
                .setSingleBtnResId(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        if (context instanceof Activity) {
                            if (((Activity) context).isFinishing()) return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (context instanceof Activity) {
                                if (((Activity) context).isDestroyed()) return;
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        if (!TextUtils.isEmpty(title)) dialog.setTitleText(title);
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) return;
            }
        }
        dialog.show();
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     * Results for the WEIXIN platform arrive through the given listener.
     */
    public static void getWeixinPlatformInfo(Context context, AuthActionListener listener) {
        UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, listener);
    }
}
