/*
 * Drives the login screen's sign-in work: WeChat authorization, phone plus code login, passport
 * mobile login, binding a mobile number and sending SMS or passport verification codes. Each
 * public entry point updates the LoginView, builds a request bean and subscribes to an Rx call
 * from the LoginInteractor or PassportManager. Every subscription hands its Disposable to the
 * presenter or to the shared RXCallController. LoginLibrary's login side picks the route: value 1
 * goes through PassportManager first, and any other value goes straight to the interactor.
 * Passport requests share two pieces of state: the gid cached in SPUtil under "key_passport_gid",
 * fetched when empty, and pictureCodeTime, set by refreshPictureCode.
 */
package com.sohu.login.usermodel.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.net.base.BaseResponseSubscriberY;
import com.sohu.commonLib.utils.CommonUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.login.R;
import com.sohu.login.usermodel.activity.UserLoginActivity;
import com.sohu.login.usermodel.bean.BindMobileRequestBean;
import com.sohu.login.usermodel.bean.CheckPhoneAndWechatBean;
import com.sohu.login.usermodel.bean.UserLoginRequestBean;
import com.sohu.login.usermodel.init.LoginLibrary;
import com.sohu.login.usermodel.interactor.LoginInteractor;
import com.sohu.login.usermodel.passport.bean.PassportBaseResponse;
import com.sohu.login.usermodel.passport.bean.SendCodeRequestBean;
import com.sohu.login.usermodel.passport.manager.PassportManager;
import com.sohu.login.usermodel.utils.LoginUtils;
import com.sohu.login.usermodel.view.LoginView;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.sharelibrary.bean.ShareUserInfo;
import com.sohu.sharelibrary.login.AuthActionListener;
import com.sohu.sharelibrary.utils.AvailableUtils;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Presenter bound to LoginView and LoginInteractor. The view, interactor and request controller it
 * uses are inherited from BasePresenter.
 */
public class LoginPresenter extends BasePresenter<LoginView, LoginInteractor> {

    private static final String TAG = "LoginPresenter";

    // time of the last picture code request, sent as ctoken
    private long pictureCodeTime;

    /**
     * The view is handed to BasePresenter, which keeps it as the inherited view field used by
     * every callback below.
     */
    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Bus events are ignored here, so this presenter reacts only to its own request callbacks.
     */
    @Override
    protected void onEvent(BaseEvent event) {
    }

    /**
     * The interactor is given the presenter's RXCallController, so its calls go through the same
     * controller that collects this presenter's disposables.
     */
    @Override
    protected LoginInteractor createInteractor(RXCallController callController) {
        return new LoginInteractor(callController);
    }

    /**
     * 微信第三方登陆
     * // 4 友通登录
     * // 9 微信登录
     *
     * @param activity
     */
    public void loginWithWechat(Activity activity) {

        // The install check comes before the progress dialog, so returning early here never leaves
        // a dialog on screen.
        if (!AvailableUtils.isWechatInstalled(CommonLibrary.getInstance().getApplication())) {
            view.showToast(StringUtil.getStringRes(R.string.not_have_applications));
            return;
        }
        view.showProgressDialog(StringUtil.getStringRes(R.string.login_loading));
        // A static listener is passed the view, request controller and interactor explicitly. It
        // holds the view only weakly and keeps no implicit reference to this presenter while the
        // third-party auth is pending.
        LoginUtils.getWeixinPlatformInfo(activity, new AuthoredListener(view, requestController, interactor));
    }

    /**
     * Receives the WeChat authorization result and continues the login chain. On success it either
     * exchanges the WeChat credentials through PassportManager and then logs in with the returned
     * passport data, or it logs in directly. Every outcome ends by hiding progress and either
     * finishing the activity or showing a toast.
     */
    private static class AuthoredListener extends AuthActionListener {

        /**
         * Weak so a closed screen can be collected while the auth or network call is still
         * running. Each view-touching callback checks for null and then stops without doing
         * anything.
         */
        private WeakReference<LoginView> viewRef;
        private RXCallController callController;
        private LoginInteractor interactor;

        AuthoredListener(LoginView view, RXCallController callController, LoginInteractor interactor) {
            this.viewRef = new WeakReference<>(view);
            this.callController = callController;
            this.interactor = interactor;
        }

        @Override
        public void onAuthFailed(Throwable e) {
            // If the screen is already gone, the failure is dropped with no toast.
            if (viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgress();
            viewRef.get().showToast(StringUtil.getStringRes(R.string.bind_wechat_error));
        }

        @Override
        public void onAuthCancelled(SHARE_MEDIA shareMedia, int i) {
            if (viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgress();
            viewRef.get().showToast(StringUtil.getStringRes(R.string.accredit_cancel));
        }

        @Override
        public void onAuthSucceeded(ShareUserInfo info) {
            // Login side 1 takes the passport exchange first. Other sides send the WeChat token
            // and open id directly with login side 20.
            if (1 == LoginLibrary.getInstance().getLoginSide()) {
                loginWithPassport(info);
            } else {
                UserLoginRequestBean bean = new UserLoginRequestBean();
                bean.setLoginSide(20);
                bean.setAccessToken(info.getAccessToken());
                bean.setOpenId(info.getOpenID());
                doLogin(bean);
            }
        }

        /**
         * Exchanges the WeChat open id, user id and access token, tagged "wechat", together with
         * the library's app secret, for passport login data. A 200 status continues into doLogin
         * with login side 9.
         */
        private void loginWithPassport(ShareUserInfo info) {
            PassportManager.getInstance().loginByThirdPlatform(
                    LoginLibrary.getInstance().getAppSecret(),
                    info.getOpenID(),
                    info.getUserID(),
                    "wechat",
                    info.getAccessToken()).subscribe(new Observer<PassportLoginData>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // The static class has no access to the presenter's addDisposable, so it
                    // registers with the controller it was given.
                    callController.addDisposable(disposable);
                }

                @Override
                public void onNext(PassportLoginData data) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    // Any status other than 200 ends the flow with the generic login error. Only
                    // 200 reads the data payload.
                    if (data.getStatus() != 200) {
                        viewRef.get().hideProgress();
                        viewRef.get().showToast(StringUtil.getStringRes(R.string.login_error));
                    } else {
                        PassportLoginData.PassportLoginBean bean1 = data.getData();
                        UserLoginRequestBean bean = new UserLoginRequestBean();
                        bean.setAccessToken(info.getAccessToken());
                        bean.setOpenId(info.getOpenID());
                        bean.setLoginSide(9);
                        // The passport and session token come from the exchange response. The gid
                        // is read from the cache and is an empty string if it was never fetched.
                        bean.setPassport(bean1.passport);
                        bean.setAppSessionToken(bean1.appSessionToken);
                        bean.setGid(SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid"));
                        doLogin(bean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    viewRef.get().hideProgress();
                    viewRef.get().showToast(StringUtil.getStringRes(R.string.login_error));
                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * Shared final step for both WeChat routes. Posts the bean to the app login endpoint and,
         * on success, tags the user as a WeChat login before passing it to
         * LoginUtils.completeLogin.
         */
        private void doLogin(UserLoginRequestBean bean) {
            interactor.login(bean).subscribe(new BaseResponseSubscriberY<UserEntity>() {
                @Override
                public void onSuccess(UserEntity userEntity) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    userEntity.setLoginType(UserEntity.LoginType.Wechat);
                    LoginUtils.completeLogin(userEntity);
                    viewRef.get().hideProgress();
                    // The screen is closed only after completeLogin has run with the returned
                    // user.
                    viewRef.get().finishActivity();
                }

                @Override
                public void onFailed(int i, String s, Throwable throwable) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    viewRef.get().hideProgress();
                    viewRef.get().showToast(StringUtil.getStringRes(R.string.login_error));
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    callController.addDisposable(disposable);
                }
            });
        }
    }

    /**
     * 手机号登录
     *
     * @param phoneNum   电话号码
     * @param verifyCode 验证码
     */
    public void loginByPhone(String phoneNum, String verifyCode) {

        // The dialog is hidden again in onSuccess, or in onFailed through hideProgress and
        // showErrorToast.
        view.showProgressDialog(StringUtil.getStringRes(R.string.login_loading));

        UserLoginRequestBean bean = new UserLoginRequestBean();
        // Login side 12 marks a phone-plus-code login to the app server. The code is sent as
        // captchaCode.
        bean.setLoginSide(12);
        bean.setPhone(phoneNum);
        bean.setCaptchaCode(verifyCode);

        interactor.login(bean).subscribe(new BaseResponseSubscriberY<UserEntity>() {
            @Override
            public void onSuccess(UserEntity user) {

                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                // Logs only whether a session token is present, not the token itself.
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getAppSessionToken:" + !TextUtils.isEmpty(user.getAppSessionToken()));
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getPic:" + user.getAvatar());
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getNick:" + user.getNick());
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                // The type is set before completeLogin so the user entity carries the route it
                // came in by.
                user.setLoginType(UserEntity.LoginType.Moblie);
                LoginUtils.completeLogin(user);
                view.hideProgress();
                view.finishActivity();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {

                view.hideProgress();
                // Uses the server's message when it has one. An empty or null message falls back
                // to the generic login error string.
                showErrorToast(errorMessage, StringUtil.getStringRes(R.string.login_error));

                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:errorCode:" + errorCode);
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:errorMessage:" + errorMessage);
                if (throwable != null) {
                    LogUtil.logInfoWithTag(TAG, "login:onSuccess:Throwable:" + throwable.toString());
                }
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });

    }

    /**
     * 第三方平台绑定手机号
     *
     * @param phoneNum 电话号码
     * @param code     验证码
     */
    public void bindMobile(String phoneNum, String code) {
        // Sends the number and code to the bind endpoint. The dialog is hidden with hideLoading on
        // success.
        view.showProgressDialog(StringUtil.getStringRes(R.string.login_loading));

        BindMobileRequestBean bean = new BindMobileRequestBean();
        bean.setMobile(phoneNum);
        bean.setCaptcha(code);
        interactor.bindMobile(bean).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String s) {
                view.hideLoading();
                // On success the cached user is updated in place: the bind flag is set to "1" and
                // the number is stored masked. The user is saved before the bind event is posted,
                // so listeners read the updated state.
                UserInfoManager.getUserInfo().setIsBindMobile("1");
                UserInfoManager.getUserInfo().setMobile(CommonUtil.maskPhoneNumber(phoneNum));
                UserInfoManager.saveCurrentUser();
                notifyBindSuccess();
            }

            @Override
            public void onTokenOverdue(String errorMessage) {
                // Both failure paths pass the server message as the default too, so an empty
                // message is shown as it is.
                showErrorToast(errorMessage, errorMessage);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable ex) {
                showErrorToast(errorMessage, errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Queries phone and WeChat status with an empty CommonRequest. The code argument is not read.
     * Success calls showErrorWithCode(0, ""). An expired token opens the login activity from the
     * application context. Other failures toast the server message.
     */
    public void checkBindStatus(String code) {

        interactor.checkPhoneAndWechat(new CommonRequest()).subscribe(new BaseResponseSubscriberX<CheckPhoneAndWechatBean>() {
            @Override
            public void onSuccess(CheckPhoneAndWechatBean alarms) {
                view.showErrorWithCode(0, "");
            }

            @Override
            public void onTokenOverdue(String errorMessage) {
                UserLoginActivity.start(CommonLibrary.getInstance().getApplication());
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errorMessage, 0f).show();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Posts a bare BaseEvent with type 92 on RxBus, so any subscriber listening for that type can
     * refresh after a bind.
     */
    public void notifyBindSuccess() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 92;
        RxBus.getInstance().post(baseEvent);
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    public void sendVerificationCode(String mobile) {
        // Login side 1 sends the code through the passport service, which needs a gid. Other sides
        // use the app server's SMS endpoint.
        if (1 == LoginLibrary.getInstance().getLoginSide()) {
            sendVerificationCodeWithGid(mobile);
        } else {
            sendSmsCode(mobile);
        }
    }

    /**
     * Requests a gid only when none is cached, so one stored gid is reused by later passport
     * calls. A failure only shows a send error, and the cache stays empty for the next attempt.
     */
    public void fetchPassportGid() {
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid"))) {
            PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onNext(String s) {
                    SPUtil.INSTANCE.putString("key_passport_gid", s);
                }

                @Override
                public void onError(Throwable e) {
                    view.showToast(R.string.send_error);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * One timestamp is stored and also used to load the image. The ctoken later sent by
     * sendPassportCode is therefore the same time the displayed image was requested with.
     */
    public void refreshPictureCode() {
        pictureCodeTime = System.currentTimeMillis();
        // The old image is hidden first so a stale captcha is not shown while the new one loads.
        view.hideCaptchaImage();
        loadPictureCode(pictureCodeTime);
    }

    /**
     * 获取图片验证码
     */
    public void loadPictureCode(long time) {
        // Fetches the image captcha keyed by the given time and shows it. A failure shows the send
        // error toast and leaves the image hidden if refreshPictureCode hid it.
        PassportManager.getInstance().getImageVCode(time).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                view.showCaptchaImage(bitmap);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "getPictureCode:onNext:");
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(R.string.send_error);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "getPictureCode:onError:" + e.toString());
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * @param mobile 电话号码
     */
    public void sendVerificationCodeWithGid(String mobile) {
        // With a cached gid the code goes out at once. Otherwise the gid is fetched and cached
        // first, and the send happens from onNext, so the passport request never goes out before a
        // gid exists.
        String gid = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onNext(String s) {
                    SPUtil.INSTANCE.putString("key_passport_gid", s);
                    // The gid is stored before sending so this and later passport requests read it
                    // from the cache.
                    sendPassportCode(mobile);
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    LogUtil.logInfoWithTag(TAG, "gid:" + s);
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    LogUtil.logInfoWithTag(TAG, "getVerificationCode:" + TAG + ":Error:" + e.toString());
                    LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    view.showToast(R.string.send_error);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            sendPassportCode(mobile);
            LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            LogUtil.logInfoWithTag(TAG, "getVerificationCode:number:" + mobile + "[]gid:" + gid);
            LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
        }
    }


    /**
     * Used when login side is not 1.
     */
    public void sendSmsCode(String mobile) {
        view.showProgressDialog(StringUtil.getStringRes(R.string.sending_message));
        // The SMS request sends the mobile number together with the library's spma value. Here the
        // progress dialog is hidden in onComplete and onFailed.
        interactor.checkCaptcha(mobile, LoginLibrary.getInstance().getSpma())
                .subscribe(new BaseResponseSubscriberY<String>() {

                    @Override
                    public void onSuccess(String message) {
                        // On success the view gets a success toast, onLoginSuccess and
                        // resetCountdown. The dialog is closed by onComplete.
                        view.showToast(R.string.send_message_success);
                        view.onLoginSuccess();
                        view.resetCountdown();
                    }

                    @Override
                    public void onFailed(int errorCodee, String message, Throwable e) {
                        view.hideProgress();
                        view.showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 友通验证码发送
     *
     * @param mobile 手机号码
     */
    private void sendPassportCode(String mobile) {
        // Builds a text (non-voice) code request from the mobile number, the picture code typed
        // into the view and pictureCodeTime as ctoken. Before refreshPictureCode has run, that
        // field is still 0.
        SendCodeRequestBean sendCodeRequestBean = new SendCodeRequestBean();
        sendCodeRequestBean.setMobile(mobile);
        sendCodeRequestBean.setCaptcha(view.getInputCode());
        sendCodeRequestBean.setCtoken(pictureCodeTime);
        sendCodeRequestBean.setVoice(false);

        // The dialog is closed by onComplete after any status, or by onError. The switch below
        // does not hide it.
        view.showProgressDialog(StringUtil.getStringRes(R.string.sending_message));
        PassportManager.getInstance().getVCode(sendCodeRequestBean)
                .subscribe(new Observer<PassportBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(PassportBaseResponse baseResponse) {
                        int status = baseResponse.status;

                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.logInfoWithTag(TAG, "passportSendCode:onNext:status:" + baseResponse.status);
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");

                        // 200 reports success and resets the countdown. 40105 and 40108 both load
                        // a fresh picture code but show different toasts. 40109 calls
                        // showNoNetwork and shows a voice-related message. 40201 shows the
                        // max-times message. Any other status shows the generic send error.
                        switch (status) {
                            case 200:
                                view.showToast(R.string.send_message_success);
                                view.onLoginSuccess();
                                view.resetCountdown();
                                break;
                            case 40105:
                                view.showToast(R.string.picture_code_error);
                                // Refreshing replaces pictureCodeTime, so the next send carries
                                // the ctoken of the new image.
                                refreshPictureCode();
                                break;
                            case 40108:
                                refreshPictureCode();
                                view.showToast(R.string.input_picture_code);
                                break;
                            case 40109:
                                view.showNoNetwork();
                                view.showToast(R.string.send_message_error_need_voice);
                                break;
                            case 40201:
                                view.showToast(R.string.send_message_error_max_time);
                                break;
                            default:
                                view.showToast(R.string.send_error);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.showToast(R.string.send_error);
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.logInfoWithTag(TAG, "passportSendCode:onError:" + e.toString());
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * 登录
     *
     * @param userAccount
     * @param code
     */
    public void loginByAccount(String userAccount, String code) {
        // Same login-side switch as sendVerificationCode: side 1 logs in through the passport
        // service, and any other side logs in by phone on the app server.
        if (1 == LoginLibrary.getInstance().getLoginSide()) {
            loginByPassport(userAccount, code);
        } else {
            loginByPhone(userAccount, code);
        }
    }

    /**
     * 友通手机
     *
     * @param model 手机号码
     * @param code  验证码
     */
    public void loginByPassport(String model, String code) {
        // A plain login always passes isRegister as false, so a successful passport login
        // continues to the app login.
        loginPassport(model, code, false);
    }

    /**
     * 登录接口
     *
     * @param model
     * @param code
     */
    public void loginPassport(String model, String code, boolean isRegister) {
        // Logs in to the passport service with the mobile number and code. With status 200 and
        // isRegister false, the returned passport data is then sent to the app server. With
        // isRegister true, the chain stops after the passport step.
        view.showProgressDialog(StringUtil.getStringRes(R.string.login_loading));
        PassportManager.getInstance().loginByMobile(model, code).subscribe(new Observer<PassportLoginData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(PassportLoginData passportLoginData) {
                int status = passportLoginData.getStatus();

                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "loginP:onNext:status:" + passportLoginData.getStatus() + ";Code:" + code);
                LogUtil.logInfoWithTag(TAG, "loginP:onNext:data:" + passportLoginData.data + ";Code:" + code);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");

                // Every non-200 status is reported to Bugly as a caught exception before the
                // switch handles it for the user.
                if (status != 200) {
                    CrashReport.postCatchedException(new Throwable("jdoe , PassPort ERROR ; Status:" + passportLoginData.getStatus()));
                }

                switch (status) {
                    case 200:
                        PassportLoginData.PassportLoginBean passportLoginBean = passportLoginData.getData();

                        //登录成功 注册成功
                        UserLoginRequestBean bean = new UserLoginRequestBean();
                        // Login side 4 carries the passport and session token from the passport
                        // response, plus the cached gid, which may be empty.
                        bean.setLoginSide(4);
                        bean.setPassport(passportLoginBean.passport);
                        bean.setAppSessionToken(passportLoginBean.appSessionToken);
                        bean.setGid(SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid"));
                        // When isRegister is true the bean is built but not sent, and the dialog
                        // is then closed by onComplete.
                        if (!isRegister) {
                            loginWithBean(bean);
                        }
                        break;
                    // 40101 and 40102 are handled identically, with the same validation toast.
                    case 40101:
                        view.hideProgress();
                        view.showToast(R.string.input_validation);
                        break;
                    case 40102:
                        view.hideProgress();
                        view.showToast(R.string.input_validation);
                        break;
                    case 40104:
                        view.hideProgress();
                        view.showToast(R.string.send_error);
                        break;
                    case 40301:
                        view.hideProgress();
                        // Status 40301 sends its message to setCountdown instead of a toast.
                        view.setCountdown(R.string.login_error_freezing);
                        break;
                    default:
                        view.hideProgress();
                        view.showToast(R.string.send_error);
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                view.showToast(R.string.send_error);
                view.hideProgress();
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "loginP:onError:PassportManager.getInstance().login" + ":" + e.toString() + ";Code:" + code);
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        });
    }

    /**
     * 登录请求
     */
    private void loginWithBean(UserLoginRequestBean bean) {
        // Final app-server login for the passport route. Success tags the user as a mobile login,
        // runs completeLogin and finishes the screen. Failure toasts the server message or the
        // generic login error.
        interactor.login(bean).subscribe(new BaseResponseSubscriberY<UserEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(UserEntity user) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getAppSessionToken:" + !TextUtils.isEmpty(user.getAppSessionToken()));
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getNick:" + user.getNick());
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                user.setLoginType(UserEntity.LoginType.Moblie);
                LoginUtils.completeLogin(user);
                view.hideProgress();
                view.finishActivity();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                view.hideProgress();
                showErrorToast(errorMessage, StringUtil.getStringRes(R.string.login_error));

                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:errorCode:" + errorCode);
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:errorMessage:" + errorMessage);
                if (throwable != null) {
                    LogUtil.logInfoWithTag(TAG, "login:onSuccess:Throwable:" + throwable.toString());
                }
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }
        });
    }

    /**
     * Hides progress and shows errorMessage, or defaultMessage when errorMessage is null or empty.
     * For example, ("", "login failed") shows "login failed".
     */
    private void showErrorToast(String errorMessage, String defaultMessage) {
        view.hideProgress();

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = defaultMessage;
        }
        view.showToast(errorMessage);
    }

}
