/*
 * Static helpers around the signed-in user: they mask and space out phone numbers and other keys,
 * build authenticated requests for sign-in, sign-in info and config, and post RxBus events. The
 * user-config path runs from setListener or refreshUserConfig into fetchUserConfig, which
 * subscribes to requestUserConfig. On success, applyUserConfig compares each server flag with the
 * stored ConfigurationUtil state, posts an event for each flag that changed and then saves the
 * config. With notify set, finishSignIn posts an event and, on the main thread, calls and then
 * clears the single static Callback2 listener.
 */
package com.sohu.quicknews.userModel.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.DisplayEvent;
import com.sohu.commonLib.event.common.LoginEvent;
import com.sohu.commonLib.event.common.ModeEvent;
import com.sohu.commonLib.event.common.NetworkEvent;
import com.sohu.commonLib.event.common.ThemeEvent;
import com.sohu.commonLib.event.common.ToggleEvent;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.shareModel.ShareCallback;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.api2.UserApi;
import com.sohu.quicknews.userModel.api2.UserApi2;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.ConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.UserBaseBean;
import com.sohu.quicknews.userModel.bean.UserBaseHttpsBean;
import com.sohu.quicknews.userModel.bean.UserConfigResponseBean;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserSignUtil {

    /**
     * Used by getFormattedMobile and stripSpaces; formatWithSpaces writes its own literal space.
     */
    private static String SPACE = " ";

    /**
     * 域定义
     */
    private static int GROUP_SIZE_A = 3;
    private static int GROUP_SIZE_B = 4;
    private static int GROUP_SIZE_C = 8;
    private static int GROUP_SIZE_D = 9;

    /**
     * Keeps characters 0–2 and 7–10 and puts four asterisks in place of 3–6, so "13812345678"
     * becomes "138****5678". The stored number must have at least 11 characters for both substring
     * calls to succeed.
     */
    public static String getMaskedMobile(){
        UserEntity userEntity = UserInfoManager.readStoredUser();
        if(!TextUtils.isEmpty(userEntity.getMobile())){
            String mobile = userEntity.getMobile();
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            return mobile;
        }
        return "";
    }

    public static String getFormattedMobile(){
        UserEntity userEntity = UserInfoManager.readStoredUser();
        if(!TextUtils.isEmpty(userEntity.getMobile())){
            String mobile = userEntity.getMobile();
            StringBuilder sb = new StringBuilder(mobile);
            // Index 7 is inserted first so that the later insert at 3 does not shift it:
            // "13812345678" becomes "138 1234 5678".
            sb.insert(7, SPACE);
            sb.insert(3, SPACE);
            return sb.toString();
        }
        return "";
    }

    // 按分组类型在固定位置后插入空格
    public static String formatWithSpaces(String key, int group) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Existing spaces are removed first, so formatting an already formatted key gives the same
        // result; a key made only of spaces returns "".
        key = key.replaceAll(" ", "");
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // i is 1-based and equals the count of characters appended so far; the i != key.length()
        // test keeps a space from ending the result.
        for (int i = 1; i <= key.length(); i++) {
            switch (group) {
                case 0:
                    if (i != key.length() && (i == GROUP_SIZE_A || i == 7)) {
                        sb.append(key.charAt(i - 1) + " ");
                    } else {
                        sb.append(key.charAt(i - 1));
                    }
                    break;
                case 1:
                    if (i != key.length() && (i == GROUP_SIZE_A * 2 || i == 10
                            || i == GROUP_SIZE_C + GROUP_SIZE_A * 2)) {
                        sb.append(key.charAt(i - 1) + " ");
                    } else {
                        sb.append(key.charAt(i - 1));
                    }
                    break;
                case 2:
                    if (i != key.length() && (i == GROUP_SIZE_B || i == GROUP_SIZE_C || i == GROUP_SIZE_C + GROUP_SIZE_B
                            || i == GROUP_SIZE_C * 2)) {
                        sb.append(key.charAt(i - 1) + " ");
                    } else {
                        sb.append(key.charAt(i - 1));
                    }
                    break;
                default:
                    if (i != key.length() && (i == GROUP_SIZE_A || i == 7)) {
                        sb.append(key.charAt(i - 1) + " ");
                    } else {
                        sb.append(key.charAt(i - 1));
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Undoes formatWithSpaces and getFormattedMobile; null or empty input gives "".
     */
    public static String stripSpaces(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        key = key.replaceAll(SPACE,"");
        return key;
    }

    /**
     * The body carries the current user's session token and user id. Work runs on the io scheduler
     * and results arrive on the main thread, but nothing here subscribes, so the caller must.
     */
    public static Observable<BaseResponse<SignInBean>> requestSignIn() {
        UserApi2 userApi = BankcardRepository.getBankcardApi();
        UserBaseHttpsBean userBaseHttpsBean = new UserBaseHttpsBean();
        userBaseHttpsBean.token = UserInfoManager.getCurrentUser().getAppSessionToken();
        userBaseHttpsBean.userId = UserInfoManager.getCurrentUser().getUserId();
        return userApi.signIn(userBaseHttpsBean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * Builds the same token and user id body as requestSignIn, for the sign-info call.
     */
    public static Observable<BaseResponse<GetSignInfoBean>> requestSignInInfo() {
        UserApi2 userApi = BankcardRepository.getBankcardApi();
        UserBaseHttpsBean userBaseHttpsBean = new UserBaseHttpsBean();
        userBaseHttpsBean.token = UserInfoManager.getCurrentUser().getAppSessionToken();
        userBaseHttpsBean.userId = UserInfoManager.getCurrentUser().getUserId();
        return userApi.getSignInfo(userBaseHttpsBean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }


    private static int MAX_BYTE_LENGTH = 21;
    /**
     * The byte length comes from getBytes() in the platform charset, while the cut counts
     * characters. With UTF-8, seven three-byte characters (21 bytes) are returned whole; eight (24
     * bytes) become the first six plus "...".
     */
    public static String truncateByBytes(String original) {
        if (original.getBytes().length <= MAX_BYTE_LENGTH) {
            return original;
        }
        return original.substring(0, 6) + "...";
    }

    /**
     * Subscribers on the RxBus tell these events apart by the type code alone.
     */
    public static void postShowSignEvent() {
        EventItem eventItem = new EventItem();
        eventItem.type = 77;
        RxBus.getInstance().post(eventItem);
    }

    public static void postHideSignEvent() {
        EventItem eventItem = new EventItem();
        eventItem.type = 78;
        RxBus.getInstance().post(eventItem);
    }


    //请求配置开关
    public static Observable<BaseResponse<ConfigurationResponseBean>> requestConfig() {
        UserApi userApi = UserRepository.getUserApi();
        ConfigurationRequestBean requestBean = new ConfigurationRequestBean();
        //默认为手机通用的品牌
        requestBean.brand = Build.BRAND;
        // Unlike the sign-in calls, results are delivered on the io scheduler, so a subscriber
        // must switch threads before touching views.
        return userApi.getConfigByVer(requestBean).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    //请求用户级配置开关
    public static Observable<BaseResponse<UserConfigResponseBean>> requestUserConfig() {
        UserApi userApi = UserRepository.getUserApi();
        UserBaseBean requestBean = new UserBaseBean();
        requestBean.userId = UserInfoManager.getCurrentUser().getUserId();
        requestBean.token = UserInfoManager.getCurrentUser().getAppSessionToken();
        requestBean.ip =  DeviceUtil.getInstance().getIpAddress2();
        requestBean.cityCode = LocationHelper.getAdCode();
        // Also delivered on the io scheduler, so fetchUserConfig's callbacks run off the main
        // thread.
        return userApi.getUserConfig(requestBean).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }


    /**
     * An empty message is replaced by the bet_server_error string; an empty title leaves the
     * dialog's default title.
     */
    public static void showErrorDialog(final Context context, String titleContent, String errorMsg) {
        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = context.getString(R.string.bet_server_error);
        }
        final UINormalDialog dialog = new UINormalDialog.Builder(context)
                .setContent(errorMsg)
                .setSingleBtnResId(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        // The button skips the dismiss when the Activity is finishing or, on API
                        // 17 and above where isDestroyed exists, already destroyed.
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (activity.isFinishing()) {
                                return;
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                                return;
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        if (!TextUtils.isEmpty(titleContent)){
            dialog.setTitleText(titleContent);
        }
        // Showing a dialog on a finishing or destroyed Activity window fails, so the dialog is
        // built but not shown in those cases.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        dialog.show();
    }

    public static void logoutWechat(ShareCallback callback) {
        // The stored WeChat account is removed before callback is attached, and the showUser(null)
        // call's results go to that callback.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.removeAccount(true);
        weChat.setPlatformActionListener(callback);
        weChat.SSOSetting(false);
        weChat.showUser(null);
    }

    /**
     * A single static slot: a later setListener replaces an earlier listener, and finishSignIn
     * clears it after one onFinish call.
     */
    private static Callback2 listener;

    public interface Callback2 {
        void onFinish();
    }

    /**
     * Registering starts a fetch right away with notify set, so the listener is called once that
     * request ends, whether it succeeds or fails.
     */
    public static void setListener(Callback2 listener) {
        UserSignUtil.listener = listener;
        fetchUserConfig(true);
    }

    public static void refreshUserConfig() {
        fetchUserConfig(true);
    }

    /**
     * From fetchUserConfig this only runs with notify true, so the type 55 event is always posted
     * on that path.
     */
    private static void finishSignIn(boolean notify) {
        if (notify) {
            EventItem eventItem = new EventItem();
            eventItem.type = 55;
            RxBus.getInstance().post(eventItem);
        }
        // 在主线程回调并清除监听
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The listener may be null when refreshUserConfig runs with none registered, or
                // when an earlier call already cleared it.
                if (listener != null) {
                    listener.onFinish();
                    listener = null;
                }
            }
        });
    }

    public static void fetchUserConfig(final boolean notify) {
        UserSignUtil.requestUserConfig().subscribe(new Observer<BaseResponse<UserConfigResponseBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<UserConfigResponseBean> baseResponse) {
                // The config is applied only when errorCode is 0 and data is present; any other
                // response still reaches finishSignIn below.
                if (baseResponse.errorCode == 0 && baseResponse.data != null) {
                    applyUserConfig(baseResponse.data);
                }
                if (notify) {
                    finishSignIn(notify);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (notify) {
                    finishSignIn(notify);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 开关状态与本地配置不一致时发送对应事件，然后保存配置
    private static void applyUserConfig(UserConfigResponseBean userConfigBean) {
        // Each flag is compared in the same way. An event is posted only when the server value, 1
        // for hidden and 0 for shown, differs from the stored state, and the event carries true
        // for hidden. For example, hideMoney 1 with isMoneyHidden false posts ToggleEvent(true).
        // Any value other than 0 or 1 posts nothing.
        if (userConfigBean.hideReadReward == 1 && !ConfigurationUtil.getInstance().isReadRewardHidden()
                || userConfigBean.hideReadReward == 0 && ConfigurationUtil.getInstance().isReadRewardHidden()) {
            NetworkEvent networkEvent = new NetworkEvent(userConfigBean.hideReadReward == 1);
            RxBus.getInstance().post(networkEvent);
        }
        if (userConfigBean.hideUserCenter == 1 && !ConfigurationUtil.getInstance().isUserCenterHidden()
                || userConfigBean.hideUserCenter == 0 && ConfigurationUtil.getInstance().isUserCenterHidden()) {
            ThemeEvent themeEvent = new ThemeEvent(userConfigBean.hideUserCenter == 1);
            RxBus.getInstance().post(themeEvent);
        }
        if (userConfigBean.hideGuess == 1 && !ConfigurationUtil.getInstance().isGuessHidden()
                || userConfigBean.hideGuess == 0 && ConfigurationUtil.getInstance().isGuessHidden()) {
            DisplayEvent displayEvent = new DisplayEvent(userConfigBean.hideGuess == 1);
            RxBus.getInstance().post(displayEvent);
        }
        if (userConfigBean.hideTaskCenter == 1 && !ConfigurationUtil.getInstance().isTaskCenterHidden()
                || userConfigBean.hideTaskCenter == 0 && ConfigurationUtil.getInstance().isTaskCenterHidden()) {
            LoginEvent loginEvent = new LoginEvent(userConfigBean.hideTaskCenter == 1);
            RxBus.getInstance().post(loginEvent);
        }
        if (userConfigBean.hideFeedRedpack == 1 && !ConfigurationUtil.getInstance().isFeedRedpackHidden()
                || userConfigBean.hideFeedRedpack == 0 && ConfigurationUtil.getInstance().isFeedRedpackHidden()) {
            ModeEvent modeEvent = new ModeEvent(userConfigBean.hideFeedRedpack == 1);
            RxBus.getInstance().post(modeEvent);
        }
        if (userConfigBean.hideMoney == 1 && !ConfigurationUtil.getInstance().isMoneyHidden()
                || userConfigBean.hideMoney == 0 && ConfigurationUtil.getInstance().isMoneyHidden()) {
            ToggleEvent toggleEvent = new ToggleEvent(userConfigBean.hideMoney == 1);
            RxBus.getInstance().post(toggleEvent);
        }
        // Saved only after every comparison, because the checks above must read the previous
        // stored state.
        ConfigurationUtil.getInstance().setUserConfig(userConfigBean);
    }

    /**
     * 是否绑定手机
     */
    public static boolean isMobileBound() {
        // Only the exact string "1" counts as bound; null or any other value gives false.
        return "1".equals(UserInfoManager.getAccountInfo().getIsBindMobile());
    }

    public static void postBindEvent() {
        EventItem eventItem = new EventItem();
        eventItem.type = 94;
        RxBus.getInstance().post(eventItem);
    }

    /**
     * Returns null rather than "" for input that is empty or at most 6 characters. Otherwise the
     * characters at indices 3 to 6 become '*', so "abcdefghij" gives "abc****hij" and "abcdefg"
     * gives "abc****".
     */
    public static String maskMiddle(String input) {
        if (TextUtils.isEmpty(input) || input.length() <= 6)
            return null;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {

            char currentChar = input.charAt(i);
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(currentChar);
            }
        }
        return builder.toString();
    }

}
