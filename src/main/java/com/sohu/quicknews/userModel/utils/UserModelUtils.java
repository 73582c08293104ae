/*
 * Static helpers for the user module. They cover formatting, masking and comparing phone and card
 * numbers, and shortening user names. They also build sign-in and configuration requests as
 * Observables, post RxBus events under integer request tags, show a one-button dialog, and start
 * WeChat authorization through ShareSDK. The request helpers read the session token and user id
 * from UserInfoManager when they are called. The event helpers each post a new BaseEvent to
 * RxBus.getDefault().
 */
package com.sohu.quicknews.userModel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.shareModel.DefaultAuthoredListener;
import com.sohu.quicknews.userModel.bean.ConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.UserBaseHttpsBean;
import com.sohu.quicknews.userModel.net.UserApi;
import com.sohu.quicknews.userModel.net.UserModelNetManager;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;
import com.sohu.quicknews.userModel.net.UserSafeApi;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class UserModelUtils {
    private static int NAME_MAX_LENGTH = 21;

    private static String stancePhoneNumber = " ";
    private static int intervalOne = 4;
    private static int intervalTwo = 8;
    private static int intervalTwoBehind = 9;
    private static int stepLength = 3;

    /**
     * 0-手机号显示 1-卡类型显示 2-银行卡显示
     *
     * @return 手机号根据类型添加空格
     */
    public static String addSpeaceByCredit(String phoneNumber, int displayType) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Existing spaces are removed first, so input that is already formatted is regrouped the
        // same way: "138 1234 5678" and "13812345678" give the same result.
        String phoneNumberTemp = phoneNumber.replaceAll(" ", "");

        if (TextUtils.isEmpty(phoneNumberTemp)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // i is the 1-based position of a character. A space goes after position i when i is in the
        // type's set and is not the last position, so the result never ends with a space.
        for (int i = 1; i <= phoneNumberTemp.length(); i++) {

            switch (displayType) {
                case 0:
                    // Type 0 groups as 3-4-4. For example, "13812345678" becomes "138 1234 5678",
                    // and a 3-digit input gets no space.
                    if (i != phoneNumberTemp.length() && (i == 3 || i == 7)) {
                        sb.append(phoneNumberTemp.charAt(i - 1) + " ");
                    } else {
                        sb.append(phoneNumberTemp.charAt(i - 1));
                    }
                    break;
                case 1:
                    // Type 1 puts spaces after positions 6, 10 and 14. For example, 18 digits
                    // become groups of 6-4-4-4.
                    if (i != phoneNumberTemp.length() && (i == 6 || i == 10 || i == 14)) {
                        sb.append(phoneNumberTemp.charAt(i - 1) + " ");
                    } else {
                        sb.append(phoneNumberTemp.charAt(i - 1));
                    }
                    break;
                case 2:
                    // Type 2 puts spaces after every fourth position up to 16. For example, 19
                    // digits become "6222 0212 3456 7890 123".
                    if (i != phoneNumberTemp.length() && (i == 4 || i == 8 || i == 12 || i == 16)) {
                        sb.append(phoneNumberTemp.charAt(i - 1) + " ");
                    } else {
                        sb.append(phoneNumberTemp.charAt(i - 1));
                    }
                    break;
                default:
                    // Any other displayType falls back to the phone grouping of type 0.
                    if (i != phoneNumberTemp.length() && (i == 3 || i == 7)) {
                        sb.append(phoneNumberTemp.charAt(i - 1) + " ");
                    } else {
                        sb.append(phoneNumberTemp.charAt(i - 1));
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 获取未添加空格的手机号
     */
    public static String getNoStancePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // replaceAll treats stancePhoneNumber as a regular expression, and a single space matches
        // literal spaces only, so "138 1234 5678" becomes "13812345678".
        String noStancePhoneNumber = phoneNumber.replaceAll(stancePhoneNumber, "");
        return noStancePhoneNumber;
    }

    public static Observable<BaseResponse<SignInBean>> signIn() {
        UserSafeApi userModeHttpsApi = UserModelNetSafeManager.getUserModeHttpsApi();

        UserBaseHttpsBean userBaseHttpsBean = new UserBaseHttpsBean();
        // The token and user id are read when signIn() is called, not when the Observable is
        // subscribed.
        userBaseHttpsBean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        userBaseHttpsBean.userId = UserInfoManager.getUserInfo().getUserId();

        return userModeHttpsApi.signIn(userBaseHttpsBean).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<GetSignInfoBean>> getSignInfo() {
        UserSafeApi userModeHttpsApi = UserModelNetSafeManager.getUserModeHttpsApi();

        UserBaseHttpsBean userBaseHttpsBean = new UserBaseHttpsBean();
        userBaseHttpsBean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        userBaseHttpsBean.userId = UserInfoManager.getUserInfo().getUserId();

        return userModeHttpsApi.getSignInfo(userBaseHttpsBean).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static String formatUserName(String userName) {
        String name = userName;
        // The length is measured in bytes of the platform's default charset, so multi-byte
        // characters count more than once toward the 21-byte limit.
        if (name.getBytes().length <= NAME_MAX_LENGTH) {
            return name;
        } else {
            // A name over the byte limit keeps its first 6 chars plus "...". For example, a
            // 22-letter ASCII name becomes its first 6 letters followed by "...".
            return userName.substring(0, 6) + "...";
        }
    }

    public static void bindingWechatEvent() {
        BaseEvent baseEvent = new BaseEvent();
        // Each of these event helpers posts a new BaseEvent whose requestTag identifies the event
        // to RxBus subscribers that filter on that tag.
        baseEvent.requestTag = 77;
        RxBus.getDefault().post(baseEvent);
    }

    public static void updateUserNickAndPic() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 78;
        RxBus.getDefault().post(baseEvent);
    }

    public static Observable<BaseResponse<ConfigurationResponseBean>> getConfigByVer() {
        UserApi userApi = UserModelNetManager.getUserModeNetApi();
        ConfigurationRequestBean configurationRequestBean = new ConfigurationRequestBean();
        configurationRequestBean.brand = Build.BRAND;
        // Unlike the other calls here, results are also observed on Schedulers.io(), not AndroidSchedulers.mainThread().
        return userApi.getConfigByVer(configurationRequestBean)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 显示单向对话框
     */
    public static void showSimpleDialog(final Context context, String title, String hint) {
        String content;

        // An empty or null hint is replaced by the bet_server_error string resource.
        if (TextUtils.isEmpty(hint)) {
            content = context.getString(R.string.bet_server_error);
        } else {
            content = hint;
        }

        UINormalDialog alertDialog = new UINormalDialog.Builder(context)
                .setContent(content)
                .setSingleBtnResId(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (activity.isFinishing()) {
                                return;
                            }
                            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so
                            // the check is skipped on older versions.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                                return;
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        // The dialog is not shown when the context is a finishing or destroyed Activity. The
        // button handler above makes the same check before it dismisses the dialog.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        alertDialog.show();
    }

    /**
     * 微信登录
     */
    public static void wechatLogin(DefaultAuthoredListener listener) {
        // removeAccount(true) clears the platform's stored authorization. The listener is set
        // before showUser, so the results of this request reach it.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.removeAccount(true);
        wechat.setPlatformActionListener(listener);
        wechat.SSOSetting(false);
        wechat.showUser(null);
    }

    public static void sendEventLoginSuccess() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 55;
        RxBus.getDefault().post(baseEvent);
    }

    public static void sendEventLoginSuccess(String eventProducer) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 55;
        baseEvent.eventProducer = eventProducer;
        RxBus.getDefault().post(baseEvent);
    }

    /**
     * 发送accessToken过期后重新登录成功
     */
    public static void sendEventTokenOverdueSuccess() {
        BaseEvent baseEvent = new BaseEvent();
        // Unlike the other event helpers, this event carries an empty Bundle as its data.
        baseEvent.data = new Bundle();
        baseEvent.requestTag = 60;
        RxBus.getDefault().post(baseEvent);
    }

    //检查是否绑定手机
    public static boolean checkBindPhone() {
        // Only the exact string "1" counts as bound. Because the literal is on the left, a null
        // value gives false.
        return "1".equals(UserInfoManager.getUserInfo().getIsBindMobile());
    }

    public static void sendEventShowNewPersonTaskBar() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 94;
        RxBus.getDefault().post(baseEvent);
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String replacePhoneNumberToXin(String phoneStr) {
        String newPhone = null;
        // Inputs that are null, empty or at most 6 chars long return null. Otherwise, indices 3
        // through 6 are replaced with '*': "13812345678" becomes "138****5678", and "1234567"
        // becomes "123****".
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < phoneStr.length(); i++) {
                char aChar = phoneStr.charAt(i);
                if (i >= 3 && i <= 6) {
                    builder.append('*');
                } else {
                    builder.append(aChar);
                }
            }
            newPhone = builder.toString();
        }
        return newPhone;
    }

    /**
     * 比较前3位后4位是否一致
     *
     * @return true 一致
     */
    public static boolean phonefuzzyEquals(String source, String dest) {
        // Only two strings that are both exactly 11 chars long are compared. A masked number still
        // matches its full form: "138****5678" and "13812345678" give true.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(dest) || source.length() != 11 || dest.length() != 11) {
            return false;
        }
        if (!source.substring(0, 3).equals(dest.substring(0, 3))) {
            return false;
        }
        // substring(7, 11) takes the last four chars, the part that replacePhoneNumberToXin leaves
        // unmasked.
        if (!source.substring(7, 11).equals(dest.substring(7, 11))) {
            return false;
        }
        return true;
    }
}
