/*
 * Drives phone and WeChat sign-in for a UserInfoView. It caches a passport gid, requests picture
 * codes and SMS or voice codes, and logs in through PassportManager. After that it either binds
 * the number to the account or logs into the app backend through the UserAccountApi model. The
 * sendTime field links a picture-code request to the later code request, so subscribeEvents has to
 * stamp it before sendCode reads it. After a bind, postBindEvent posts a type-92 RxBus event, and
 * onEvent turns that event into hideLoading for a BindPhoneActivity view.
 */
package com.sohu.quicknews.userModel.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ApiSubscriber;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.reportModel.request.ReportSender;
import com.sohu.quicknews.shareModel.ShareCallback;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.shareModel.utils.AppInstallChecker;
import com.sohu.quicknews.userModel.activity.BindPhoneActivity;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.bean.WechatLoginBean;
import com.sohu.quicknews.userModel.passport.bean.PassportBaseResponse;
import com.sohu.quicknews.userModel.passport.bean.SendCodeRequestBean;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.quicknews.userModel.view.UserInfoView;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class LoginPresenter extends BasePresenter<UserInfoView, UserAccountApi> {

    /**
     * Tag for every LogUtil.debug call here; each log entry is framed between two dashed lines
     * under the same tag.
     */
    private static final String TAG = "LoginPresenter";

    /**
     * Single request object reused by every sendCode call. Each call overwrites its mobile,
     * captcha, ctoken and voice values before sending, so those values never carry over from an
     * earlier send.
     */
    private SendCodeRequestBean sendCodeRequest = new SendCodeRequestBean();

    public LoginPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Builds the backend API on the given DisposableManager; bindMobile, doLogin and
     * checkPhoneAndWechat reach the backend through the model field.
     */
    @Override
    protected UserAccountApi createModel(DisposableManager client) {
        return new UserAccountApi(client);
    }

    /**
     * 请求图片验证码的时刻，发送验证码时作为ctoken
     */
    private long sendTime;

    /**
     * Only a type 92 event, the value postBindEvent posts after a successful bind, has an effect.
     * It hides the loading view, and only when the view is a BindPhoneActivity; every other event
     * is ignored.
     */
    @Override
    protected void onEvent(EventItem event) {
        // 绑定手机的事件
        if (event.type == 92 &&
                view instanceof BindPhoneActivity) {
            view.hideLoading();
        }


    }

    /**
     * 发送获取验证码
     *
     * @param text 输入的手机号码
     */
    public void sendVerificationCode(String text, boolean isVoice) {
        // With a gid cached in SpUtil under key_passport_gid, the code goes out at once. Without
        // one, the gid is fetched first and sendCode runs only from onNext after the gid is
        // stored, so a failed gid fetch sends nothing.
        String passportGid = SpUtil.getInstance().getString("key_passport_gid");
        if (TextUtils.isEmpty(passportGid)) {
            // 如果没有gid，获取新的gid
            PassportManager.getInstance()
                    .getGID()
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Every request in this class hands its subscription to addDisposable
                            // as soon as it is subscribed.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(String s1) {
                            saveGid(s1);
                        }

                        @Override
                        public void onError(Throwable e1) {
                            // Reached only when no gid could be fetched, so no code is requested;
                            // the user just sees send_error.
                            LogUtil.debug(
                                    TAG,
                                    "--------------------------------------------------------------------------------"
                            );
                            LogUtil.debug(TAG, "getVerificationCode:" + TAG + ":Error:" + e1.toString());
                            LogUtil.debug(
                                    TAG,
                                    "--------------------------------------------------------------------------------"
                            );
                            // 发送验证码错误
                            view.showToast(R.string.send_error);
                        }

                        @Override
                        public void onComplete() {
                        }

                        // Stores the gid before sending, so later calls to this method and to
                        // fetchPassportGid find it cached; text and isVoice are the enclosing
                        // method's arguments.
                        private void saveGid(String gid) {
                            SpUtil.getInstance().putString("key_passport_gid", gid);
                            sendCode(text, isVoice);
                            LogUtil.debug(
                                    TAG,
                                    "--------------------------------------------------------------------------------"
                            );
                            LogUtil.debug(TAG, "gid:" + gid);
                            LogUtil.debug(
                                    TAG,
                                    "--------------------------------------------------------------------------------"
                            );
                        }
                    });
        } else {
            // The gid is already cached, so the code is sent directly and the number and gid are
            // logged.
            sendCode(text, isVoice);
            LogUtil.debug(
                    TAG,
                    "--------------------------------------------------------------------------------"
            );
            LogUtil.debug(TAG, "getVerificationCode:number:" + text + "[]gid:" + passportGid);
            LogUtil.debug(
                    TAG,
                    "--------------------------------------------------------------------------------"
            );
        }
    }

    /**
     * Fills the shared request from the arguments, the captcha typed into the view and sendTime,
     * shows the sending text through showSignature, then maps the passport status to view calls.
     * For example, isVoice true with status 200 toasts send_voice_message_success and then calls
     * showSwitch(true) and showLoading.
     */
    private void sendCode(String text, boolean isVoice) {
        sendCodeRequest.setMobile(text);  // 手机号
        sendCodeRequest.setCaptcha(view.getInput());    // 图片验证码
        // Must be the timestamp that subscribeEvents passed to getImageVCode, so the captcha is
        // paired with the picture request made at that moment.
        sendCodeRequest.setCtoken(sendTime); // 图片验证码请求时刻
        sendCodeRequest.setVoice(isVoice);  // 是否语音验证码
        view.showSignature(StringUtil2.getStringRes(R.string.sending_message));
        PassportManager.getInstance()
                .sendVCode(sendCodeRequest)
                .subscribe(new Observer<PassportBaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PassportBaseResponse result) {
                        handleSendCodeResponse(result);
                    }

                    private void handleSendCodeResponse(PassportBaseResponse response) {
                        int status = response.status;
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        LogUtil.debug(TAG, "passportSendCode:onNext:status:" + response.status);
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        // Both picture-code statuses, 40105 and 40108, call subscribeEvents, which
                        // stamps a new sendTime and loads a fresh image, so the next send carries
                        // a matching ctoken. 40109 calls view.chooseAvatar before its toast, and
                        // any unlisted status falls to send_error.
                        switch (status) {
                            case 200:
                                if (isVoice) {
                                    view.showToast(R.string.send_voice_message_success);
                                } else {
                                    view.showToast(R.string.send_message_success);
                                }

                                // Passes the channel just used, voice or SMS, to showSwitch before
                                // showLoading.
                                view.showSwitch(isVoice);
                                view.showLoading();
                                break;
                            case 40105:
                                // 图片验证码错误
                                view.showGender(R.string.picture_code_error);
                                subscribeEvents();
                                break;
                            case 40108:
                                // 需要输入图片验证码，进行重试
                                subscribeEvents();
                                view.showGender(R.string.input_picture_code);
                                break;
                            case 40109:
                                // 短信次数超限,可选择语音验证码
                                view.chooseAvatar();
                                view.showToast(R.string.send_message_error_need_voice);
                                break;
                            case 40201:
                                // 短信发送次数已达上限
                                view.showToast(R.string.send_message_error_max_time);
                                break;
                            default:
                                // 发生错误
                                view.showToast(R.string.send_error);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        // Progress is hidden on error and on completion; handleSendCodeResponse
                        // itself never hides it.
                        view.hideProgress();
                        view.showToast(R.string.send_error);
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        LogUtil.debug(TAG, "passportSendCode:onError:" + e1.toString());
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * 更新验证码
     */
    public void loadPictureCode(long now) {
        // Requests the picture code for the given timestamp. subscribeEvents passes sendTime here,
        // so the ctoken that sendCode sends later matches. The bitmap goes to view.showAvatar, and
        // a failure only toasts send_error.
        PassportManager.getInstance()
                .getImageVCode(now)
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        handlePictureCode(bitmap);
                    }

                    private void handlePictureCode(Bitmap bitmap) {
                        view.showAvatar(bitmap);
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        LogUtil.debug(TAG, "getPictureCode:onNext:");
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                    }

                    @Override
                    public void onError(Throwable e1) {
                        view.showToast(R.string.send_error);
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        LogUtil.debug(TAG, "getPictureCode:onError:" + e1.toString());
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 登录
     *
     * @param bindMobile 是否绑定手机号 true：需要绑定手机号，false:不需要绑定
     */
    public void login(String mobile, String verificationCode, boolean bindMobile) {
        // Shows the loading text through showSignature, then calls the passport login. On status
        // 200, the typed mobile and the returned passport and appSessionToken go into a
        // UserLoginRequestBean, which either binds the number (bindMobile true) or logs into the
        // app backend.
        view.showSignature(StringUtil2.getStringRes(R.string.login_loading));
        PassportManager.getInstance()
                .login(mobile, verificationCode)
                .subscribe(new Observer<PassportLoginData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PassportLoginData signData) {
                        handleLoginResponse(signData);
                    }

                    private void handleLoginResponse(PassportLoginData signData) {
                        int status = signData.getStatus();
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        LogUtil.debug(
                                TAG,
                                "loginP:onNext:status:" + signData.getStatus()
                        );
                        LogUtil.debug(
                                TAG,
                                "loginP:onNext:data:" + signData.data
                        );
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        // Each non-200 status is posted to Bugly as a caught exception carrying
                        // the status, and the switch below still handles it, so the report and the
                        // UI reaction both happen.
                        if (status != 200) {
                            CrashReport.postCatchedException(new Throwable(
                                    "testuser , PassPort ERROR ; Status:" +
                                            signData.getStatus()));
                        }
                        // 40101 and 40102 both show input_validation through showGender, 40104 and
                        // any unlisted status toast send_error, and 40301 goes through showAge.
                        // Every non-200 branch hides progress first, while status 200 leaves it to
                        // the later steps.
                        switch (status) {
                            case 200:
                                // 登录成功
                                PassportLoginData.PassportLoginBean bean = signData.getData();
                                UserLoginRequestBean loginBean = new UserLoginRequestBean();
                                loginBean.setMobile(mobile);
                                loginBean.setPassport(bean.passport);
                                loginBean.setToken(bean.appSessionToken);
                                if (bindMobile) {
                                    bindMobile(loginBean);
                                } else {
                                    doLogin(loginBean);
                                }

                                break;
                            case 40101:
                                view.hideProgress();
                                view.showGender(R.string.input_validation);
                                break;
                            case 40102:
                                view.hideProgress();
                                view.showGender(R.string.input_validation);
                                break;
                            case 40104:
                                view.hideProgress();
                                view.showToast(R.string.send_error);
                                break;
                            case 40301:
                                // 用户账户异常
                                view.hideProgress();
                                view.showAge(R.string.login_error_freezing);
                                break;
                            default:
                                view.hideProgress();
                                view.showToast(R.string.send_error);
                                break;
                        }
                    }

                    // A transport failure toasts send_error and hides progress without reaching
                    // the status switch.
                    @Override
                    public void onError(Throwable e1) {
                        view.showToast(R.string.send_error);
                        view.hideProgress();
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                        LogUtil.debug(
                                TAG,
                                "loginP:onError:" +
                                        "PassportManager.getInstance().login:" +
                                        e1.toString()
                        );
                        LogUtil.debug(
                                TAG,
                                "--------------------------------------------------------------------------------"
                        );
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a successful onNext, once the passport observable
                        // completes.
                        view.hideProgress();
                    }
                });
    }

    /**
     * 绑定手机号
     *
     * @param loginBean 请求参数
     */
    private void bindMobile(final UserLoginRequestBean loginBean) {
        // Copies the passport result into the bind request; passportToken comes from the
        // appSessionToken stored in loginBean's token.
        BindMobileRequestBean bean = new BindMobileRequestBean();
        bean.mobile = loginBean.getMobile();
        bean.passport = loginBean.getPassport();
        bean.passportToken = loginBean.getToken();
        // Goes to the app backend through the model rather than PassportManager, and its
        // subscription is tracked the same way as the passport calls.
        model.bindMobile(bean).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String pBaseEntity) {
                onBindSuccess(pBaseEntity);
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                // The server message serves as its own fallback, so showError hides progress and
                // shows whatever text came back.
                showError(message, message);
            }

            @Override
            public void onTokenExpired(String message) {
            }

            // Marks the cached account as bound with "1" and stores the number masked by
            // UserSignUtil.maskMiddle rather than in full. It then persists the account and posts
            // the type 92 event that onEvent handles.
            void onBindSuccess(String entity) {
                // 绑定手机号码。
                view.showSaveError();
                UserInfoManager.getAccountInfo().setIsBindMobile("1");
                String mobile = loginBean.getMobile();
                UserInfoManager.getAccountInfo().setMobile(UserSignUtil.maskMiddle(mobile));
                UserInfoManager.persistAccount();
                postBindEvent();
            }
        });
    }

    /**
     * 执行登录
     *
     * @param loginBean 登录参数Bean {@link
     *     com.sohu.quicknews.userModel.bean.UserLoginRequestBean}
     */
    private void doLogin(final UserLoginRequestBean loginBean) {
        // Sends the passport result to the app backend. Through reportEventWithValue, success
        // reports 0, failure reports the backend code and token expiry reports 2.
        model.login(loginBean).subscribe(new ResponseObserver<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(final UserEntity entity) {
                ReportUtil.getInstance().reportEventWithValue(0, null);
                LogUtil.debug(
                        TAG,
                        "--------------------------------------------------------------------------------"
                );
                // Logs only whether a session token came back, not the token itself.
                LogUtil.debug(TAG, "login:onSuccess:hasAppSessionToken:"
                        + !TextUtils.isEmpty(entity.getAppSessionToken()));
                LogUtil.debug(TAG, "login:onSuccess:getPic:" + entity.getPic());
                LogUtil.debug(TAG, "login:onSuccess:getNick:" + entity.getNick());
                LogUtil.debug(
                        TAG,
                        "--------------------------------------------------------------------------------"
                );
                // 保存用户信息
                entity.setLoginType(UserEntity.LoginType.Moblie);
                // The login type is set before saveUserInfo, so the saved entity records a mobile
                // login.
                UserInfoManager.saveUserInfo(entity);
                // Progress and loading stay visible until the user config is fetched and the
                // login event posted, not until the user info is saved.
                UserSignUtil.setListener(new UserSignUtil.Callback2() {
                    @Override
                    public void onFinish() {
                        view.hideProgress();
                        view.hideLoading();
                    }
                });
                // Bookkeeping runs as a task on the bounded pool: it sets user_ever_login, reports
                // the registration flag through reportLoginType and then reports emulator info.
                ThreadPools.getInstance()
                        .getBoundedPool()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                SpUtil.getInstance().putBoolean("user_ever_login", true);
                                reportLoginType(entity.getIsRegister());
                                // reportEmulatorInfo is wrapped so an exception there is printed
                                // instead of escaping the pool task; the flag and login-type
                                // report have already run by then.
                                try {
                                    ReportUtil.getInstance().reportEmulatorInfo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                // Reports the failure code itself, then showError falls back to login_error when
                // the server message is null or empty.
                ReportUtil.getInstance().reportEventWithValue(code, null);
                view.hideProgress();
                showError(message, StringUtil2.getStringRes(R.string.login_error));
                LogUtil.debug(
                        TAG,
                        "--------------------------------------------------------------------------------"
                );
                LogUtil.debug(TAG, "login:onSuccess:errorCode:" + code);
                LogUtil.debug(TAG, "login:onSuccess:errorMessage:" + message);
                if (e != null) {
                    LogUtil.debug(TAG, "login:onSuccess:Throwable:" + e.toString());
                }
                LogUtil.debug(
                        TAG,
                        "--------------------------------------------------------------------------------"
                );
            }

            @Override
            public void onTokenExpired(String message) {
                // Token expiry reports 2 and hides progress; no message is shown to the user.
                ReportUtil.getInstance().reportEventWithValue(2, null);
                view.hideProgress();
                LogUtil.debug(
                        TAG,
                        "--------------------------------------------------------------------------------"
                );
                LogUtil.debug(TAG, "login:onSuccess:登录token过期:");
                LogUtil.debug(
                        TAG,
                        "--------------------------------------------------------------------------------"
                );
            }
        });
    }

    /**
     * Hides progress, then shows the text through view.showNickname. TextUtils.isEmpty treats null
     * and "" alike, so both use defaultMessage; for example, showError(null, "x") shows "x".
     */
    private void showError(String message, String defaultMessage) {
        view.hideProgress();
        if (TextUtils.isEmpty(message)) {
            message = defaultMessage;
        }
        view.showNickname(message);
    }

    /**
     * 记录请求时刻并刷新图片验证码
     */
    public void subscribeEvents() {
        // The timestamp is stored before the image request, so sendCode later sends the same value
        // as ctoken; view.pickAvatar runs before the image request starts.
        sendTime = System.currentTimeMillis();
        view.pickAvatar();
        loadPictureCode(sendTime);
    }

    /**
     * 获取Gid
     */
    public void fetchPassportGid() {
        // Fetches and caches the gid only when none is stored and sends no code; with a cached gid
        // it does nothing. A fetch failure toasts send_error.
        String gid = SpUtil.getInstance().getString("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            // 如果没有gid，获取新的gid
            PassportManager.getInstance()
                    .getGID()
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(String s1) {
                            saveGid(s1);
                        }

                        @Override
                        public void onError(Throwable e1) {
                            view.showToast(R.string.send_error);
                        }

                        @Override
                        public void onComplete() {
                        }

                        private void saveGid(String gid) {
                            SpUtil.getInstance().putString("key_passport_gid", gid);
                        }
                    });
        }
    }

    public void checkPhoneAndWechat(String mobile) {
        // Sends a CommonRequest to the backend. Success calls view.showFieldError(0, ""), failure
        // and error both toast the server message on the application context, and token expiry
        // opens router page 4 instead.
        model.checkPhoneAndWechat(new CommonRequest())
                .subscribe(new ApiSubscriber<CheckPhoneAndWechatBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CheckPhoneAndWechatBean result) {
                        view.showFieldError(0, "");
                    }

                    @Override
                    public void onFailure(int code, String message, CheckPhoneAndWechatBean result, Throwable e) {
                        ToastUtils.makeToast(MApplication.mContext, message, 0.0F).display();
                    }

                    @Override
                    public void onError(String message, CheckPhoneAndWechatBean result) {
                        ToastUtils.makeToast(MApplication.mContext, message, 0.0F).display();
                    }

                    @Override
                    public void onTokenExpired(String message) {
                        UriRouter.openPage(MApplication.mContext, 4);
                    }
                });
    }

    /**
     * 发送绑定手机事件
     */
    public void postBindEvent() {
        // 92 is the value onEvent checks, so the two must stay equal for the loading view to be
        // hidden after a bind.
        EventItem event = new EventItem();
        // 绑定成功的事件
        event.type = 92;
        RxBus.getInstance().post(event);
    }

    /**
     * 执行wechat登录
     */
    public void loginWithWechat() {
        // Without WeChat installed, only a toast is shown. Otherwise the loading text appears and
        // UserSignUtil.logoutWechat receives a WechatLoginCallback holding the view, the
        // presenter's client and the model.
        if (!AppInstallChecker.isWechatInstalled(MApplication.mContext)) {
            view.showToast(StringUtil2.getStringRes(R.string.not_have_applications));
        } else {
            view.showSignature(StringUtil2.getStringRes(R.string.login_loading));
            UserSignUtil.logoutWechat(new WechatLoginCallback(view, client, model));
        }
    }

    /**
     * Calls ReportSender.reportReyun(3) only for the exact string "1"; with the constant first, a
     * null isRegister just skips the report.
     */
    public static void reportLoginType(String isRegister) {
        if ("1".equals(isRegister)) {
            ReportSender.reportReyun(3);
        }
    }

    /**
     * Static, so it holds no reference to the presenter; it keeps the view only through a
     * WeakReference. Subscriptions go straight to the DisposableManager, since addDisposable is an
     * instance method of the presenter and a static nested class has no presenter instance.
     */
    private static class WechatLoginCallback extends ShareCallback {
        private WeakReference<UserInfoView> viewRef;
        private UserAccountApi model;
        private DisposableManager requestHolder;

        WechatLoginCallback(
                UserInfoView view, DisposableManager requestHolder, UserAccountApi model
        ) {
            // Only the view is weakly held; the model and DisposableManager are held strongly for
            // as long as the callback lives.
            this.viewRef = new WeakReference<UserInfoView>(view);
            this.requestHolder = requestHolder;
            this.model = model;
        }

        @Override
        public void handleSuccess(ShareUserInfo userInfo) {
            // Exchanges the WeChat user info for an app-backend login. The request is made even if
            // the view is already gone, so each callback below checks the reference first.
            model.loginByWechat(new WechatLoginBean(userInfo))
                    .subscribe(new ResponseObserver<UserEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestHolder.add(d);
                        }

                        @Override
                        public void onSuccess(final UserEntity entity) {
                            // When the view has been collected, the result is dropped: nothing is
                            // reported, saved or flagged, and no pool task runs.
                            if (viewRef.get() == null) {
                                return;
                            }
                            ReportUtil.getInstance()
                                    .reportEventWithValue(0, null);

                            // 保存微信登录标记
                            entity.setLoginType(UserEntity.LoginType.Wechat);

                            // 保存用户信息
                            UserInfoManager.saveUserInfo(entity);
                            // Same completion hook as doLogin, but it reaches the view through the
                            // weak reference.
                            UserSignUtil.setListener(new UserSignUtil.Callback2() {
                                @Override
                                public void onFinish() {
                                    // The view is checked again here, since it may have been
                                    // collected while the user config was being fetched.
                                    UserInfoView v = viewRef.get();
                                    if (v == null) {
                                        return;
                                    }
                                    v.hideProgress();
                                    v.hideLoading();
                                }
                            });

                            // Same background bookkeeping as doLogin: the user_ever_login flag,
                            // the registration report and the wrapped emulator report.
                            ThreadPools.getInstance()
                                    .getBoundedPool()
                                    .execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            SpUtil.getInstance().putBoolean("user_ever_login", true);
                                            reportLoginType(entity.getIsRegister());
                                            try {
                                                ReportUtil.getInstance().reportEmulatorInfo();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable e) {
                            // Failure reports the backend code, and token expiry below reports 2;
                            // both then hide progress and toast login_error.
                            if (viewRef.get() == null) {
                                return;
                            }
                            ReportUtil.getInstance().reportEventWithValue(code, null);
                            viewRef.get().hideProgress();
                            viewRef.get()
                                    .showToast(StringUtil2.getStringRes(R.string.login_error));
                        }

                        @Override
                        public void onTokenExpired(String message) {
                            if (viewRef.get() == null) {
                                return;
                            }
                            ReportUtil.getInstance()
                                    .reportEventWithValue(2, null);
                            viewRef.get().hideProgress();
                            viewRef.get()
                                    .showToast(StringUtil2.getStringRes(R.string.login_error));
                        }
                    });
        }

        @Override
        public void handleError(Throwable throwable) {
            // A failure in the WeChat authorization step shows bind_wechat_error rather than the
            // login_error used for backend failures.
            if (viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgress();
            viewRef.get()
                    .showToast(StringUtil2.getStringRes(R.string.bind_wechat_error));
        }

        @Override
        public void handleCancel(Platform platform, int i) {
            // Cancelling WeChat authorization hides progress and toasts accredit_cancel, after the
            // same null check on the view.
            if (viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgress();
            viewRef.get()
                    .showToast(StringUtil2.getStringRes(R.string.accredit_cancel));
        }
    }
}
