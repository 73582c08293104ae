/*
 * Static helpers for the user module. Some post RxBus events identified only by their type number.
 * Others format, mask and compare phone or card strings. Others build network calls for
 * configuration, daily sign-in and sign-in info, using the current user's token and id. The class
 * also shows an error dialog while guarding against a dead Activity, and starts WeChat login
 * through the UMeng share API.
 */
package com.sohu.businesslibrary.userModel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.bean.ConfigurationRequestBean;
import com.sohu.businesslibrary.userModel.bean.GetSignInfoBean;
import com.sohu.businesslibrary.userModel.bean.SignInBean;
import com.sohu.businesslibrary.userModel.bean.UserBaseHttpsBean;
import com.sohu.businesslibrary.userModel.net.UserApi;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.businesslibrary.userModel.net.UserModelNetSafeManager;
import com.sohu.businesslibrary.userModel.net.UserSafeApi;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.ConfigurationResponseBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.sharelibrary.login.AuthActionListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserModelUtils {
    private static String blankSeparator = " ";
    /**
     * Posts a bare event of type 55, with no tag or payload.
     */
    public static void postEvent55() {
        BaseEvent event = new BaseEvent();
        event.eventType = 55;
        RxBus.getInstance().post(event);
    }


    /**
     * This is the same event type 55, with the producer tag set so that receivers can tell who
     * posted it.
     */
    public static void postEvent55WithTag(String mEventProducerTag) {
        BaseEvent event = new BaseEvent();
        event.eventType = 55;
        event.tag = mEventProducerTag;
        RxBus.getInstance().post(event);
    }



    /**
     * The payload is an empty Bundle, so receivers that read the payload do not get null.
     */
    public static void postEvent60WithBundle() {
        BaseEvent event = new BaseEvent();
        event.payload = new Bundle();
        event.eventType = 60;
        RxBus.getInstance().post(event);
    }

    public static void postEvent77() {
        BaseEvent event = new BaseEvent();
        event.eventType = 77;
        RxBus.getInstance().post(event);
    }

    public static void postEvent78() {
        BaseEvent event = new BaseEvent();
        event.eventType = 78;
        RxBus.getInstance().post(event);
    }

    public static void postEvent94() {
        BaseEvent event = new BaseEvent();
        event.eventType = 94;
        RxBus.getInstance().post(event);
    }

    /**
     * Only plain space characters are removed. Other whitespace, such as tabs, stays in the
     * string.
     */
    public static String removeSpaces(String phone) {
        if(TextUtils.isEmpty(phone)) {
            return "";
        }

        return phone.replaceAll(blankSeparator,"");
    }

    /**
     * The comparison is written "1".equals(...), so a null binding flag counts as not bound.
     */
    public static boolean isMobileBound() {
        return "1".equals(UserInfoManager.getUserInfo().getIsBindMobile());
    }

    private static int maxNameBytes = 21;
    /**
     * name must not be null. Its length is measured in bytes of the default charset, so wide
     * characters count for more than one. For example, eight 3-byte characters make 24 bytes,
     * which is over 21, and the result is the first 6 characters plus "...".
     */
    public static String abbreviateName(String name) {
        if(name.getBytes().length <= maxNameBytes){
            return name;
        }
        return name.substring(0, 6) + "...";
    }

    private static int splitOffsetA = 3;
    private static int splitOffsetB = 4;
    private static int splitOffsetC = 8;
    private static int splitOffsetD = 9;
    /**
     * The input is grouped with single spaces after fixed positions. Type 0 and the default case
     * break after the 3rd and 7th characters, so "13812345678" becomes "138 1234 5678". Type 1
     * breaks after the 6th, 10th and 14th characters. Type 2 breaks after every 4th character up
     * to the 16th. The i != length check prevents a trailing space, so with type 2 "12345678"
     * becomes "1234 5678".
     */
    public static String formatWithSeparators(String string,int type) {
        String noBlankStr = "";
        if (TextUtils.isEmpty(string)) {
            return noBlankStr;
        }
        // Existing spaces are removed first, so formatting an already formatted string gives the
        // same result.
        noBlankStr = string.replaceAll(blankSeparator,"");
        if(TextUtils.isEmpty(noBlankStr)) {
            return noBlankStr;
        }
        StringBuilder sbr = new StringBuilder();
        for (int i = 1; i <= noBlankStr.length(); i++) {
            switch (type){
                case 0:
                    if (i != noBlankStr.length() && (i == splitOffsetA || i == 3+splitOffsetB)) {
                        sbr.append(noBlankStr.charAt(i - 1) + blankSeparator);
                    } else {
                        sbr.append(noBlankStr.charAt(i - 1));
                    }
                    break;
                case 1:
                    if (i != noBlankStr.length() && (i == 6 || i == 10 || i == 14)) {
                        sbr.append(noBlankStr.charAt(i - 1) + blankSeparator);
                    } else {
                        sbr.append(noBlankStr.charAt(i - 1));
                    }
                    break;
                case 2:
                    if (i != noBlankStr.length() && (i == 4*(1) || i == 4*(2) || i == 4*(3) || i == 4*(4))  ) {
                        sbr.append(noBlankStr.charAt(i - 1) + blankSeparator);
                    } else {
                        sbr.append(noBlankStr.charAt(i - 1));
                    }
                    break;
                default:
                    if (i != noBlankStr.length() && (i == splitOffsetA || i == 3+splitOffsetB)) {
                        sbr.append(noBlankStr.charAt(i - 1) + blankSeparator);
                    } else {
                        sbr.append(noBlankStr.charAt(i - 1));
                    }
                    break;
            }
        }
        return sbr.toString();
    }

    /**
     * Returns null for empty input or input of 6 characters or fewer. Characters at indexes 3 to 6
     * are masked, so "13812345678" becomes "138****5678".
     */
    public static String maskPhoneNumber(String pNumber){
        if(TextUtils.isEmpty(pNumber) || pNumber.length() <= 6){
            return null;
        }

        StringBuilder maskBuilder = new StringBuilder();
        for(int i = 0; i < pNumber.length(); ++i){
            char c = pNumber.charAt(i);
            if(i>=3 && i<=6){
                maskBuilder.append('*');
            }else{
                maskBuilder.append(c);
            }
        }
        return maskBuilder.toString();
    }


    /**
     * Only 11-character strings are compared, on their first 3 and last 4 characters, and the
     * middle is ignored. This means "138****5678" matches "13812345678".
     */
    public static boolean isSameMaskedPhone(String pNumberA, String pNumberB){
        boolean isSame = false;
        if(!TextUtils.isEmpty(pNumberA) && !TextUtils.isEmpty(pNumberB) && pNumberA.length()==11 && pNumberB.length()==11){
            if(pNumberA.substring(0, 3).equals(pNumberB.substring(0, 3)) && pNumberA.substring(7, 11).equals(pNumberB.substring(7, 11))){
                isSame = true;
            }
        }
        return isSame;
    }

    /**
     * Only the device brand is filled into the request before the configuration call is made.
     */
    public static Observable<BaseResponse<ConfigurationResponseBean>> getConfiguration() {
        UserApi userApi = UserModelNetManager.getUserApi();
        ConfigurationRequestBean configurationRequestBean = new ConfigurationRequestBean();
        configurationRequestBean.brand = Build.BRAND;
        return userApi.getConfigByVer(configurationRequestBean)
                .Z3(Schedulers.d())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static void showErrorDialog(final Context context, String title, String content) {
        // A null or empty content falls back to the generic server error text.
        if(TextUtils.isEmpty(content))
            content = context.getString(R.string.bet_server_error);
        UINormalDialog dialog = new UINormalDialog.Builder(context)
                .setContent(content).setSingleBtnResId(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        // The Activity is checked again at click time because it may finish while
                        // the dialog is showing. isDestroyed exists only from API 17
                        // (JELLY_BEAN_MR1), hence the version check.
                        if(context instanceof Activity){
                            if(((Activity)context).isFinishing()) return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity)context).isDestroyed()) return;
                        }
                        dialog.dismiss();
                    }
                }).build();
        if(!TextUtils.isEmpty(title)) dialog.setTitleText(title);
        // The dialog is not shown for a finishing or destroyed Activity. Showing a window for such
        // an Activity fails on Android.
        if(context instanceof Activity){
            if(((Activity)context).isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity)context).isDestroyed()) return;
        }
        dialog.show();
    }


    public static Observable<BaseResponse<SignInBean>> signIn() {
        UserSafeApi userApi = UserModelNetSafeManager.getUserSafeApi();
        UserBaseHttpsBean baseHttpsBean = new UserBaseHttpsBean();
        // The token and user id are read from the current user info each time the method is
        // called, so the call uses whoever is logged in at that moment.
        baseHttpsBean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        baseHttpsBean.userId = UserInfoManager.getUserInfo().getUserId();
        return userApi.signIn(baseHttpsBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static Observable<BaseResponse<GetSignInfoBean>> getSignInInfo() {
        UserSafeApi userApi = UserModelNetSafeManager.getUserSafeApi();
        UserBaseHttpsBean baseHttpsBean = new UserBaseHttpsBean();
        // This builds the same request body as signIn and sends it to the sign-in info endpoint.
        baseHttpsBean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        baseHttpsBean.userId = UserInfoManager.getUserInfo().getUserId();
        return userApi.getSignInfo(baseHttpsBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public static void loginWithWeixin(Context context, AuthActionListener umAuthListener) {
        UMShareAPI umShareApi = UMShareAPI.get(context);
        // The context must be an Activity. Any other Context fails this cast with
        // ClassCastException.
        umShareApi.getPlatformInfo((Activity)context, SHARE_MEDIA.WEIXIN, umAuthListener);
    }
}
