/*
 * Runs phone and WeChat login and phone binding for a login view. Most entry points show a
 * progress dialog, build a request bean, subscribe to the matching LoginInteractor call and
 * register the Disposable with addRxCall. On success the code writes the user through
 * UserInfoManager, posts a bus event (UserModelUtils.sendEventLoginSuccess, or a tag-92 BaseEvent
 * after binding) and then closes or updates the view. On failure it hides progress and shows a
 * toast. WeChat login goes through the static AuthoredListener, which holds the view only weakly
 * and checks it before every use.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CaptchaRequest;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseAllSubscriberX;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.shareModel.DefaultAuthoredListener;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.shareModel.utils.AvailableUtils;
import com.sohu.quicknews.userModel.activity.BindPhoneActivity;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.LoginView;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class LoginPresenter extends BasePresenter<LoginView, LoginInteractor> {

    private static final String TAG = "LoginPresenter";

    private long ctoken;

    public LoginPresenter(LoginView loginView) {
        super(loginView);
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController rxController) {
        return new LoginInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent baseEvent) {
        //手机号绑定成功
        switch (baseEvent.requestTag) {
            case 92:
                // The view type is checked because only a BindPhoneActivity closes on this event;
                // any other LoginView stays open.
                if (mView instanceof BindPhoneActivity) {
                    mView.finishActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a captcha SMS for the number. The progress dialog is hidden in onComplete or
     * onFailed. On success the view shows a toast, starts its countdown timer and is told the
     * message was sent.
     */
    public void getVerificationCode(String phoneNumber) {
        mView.showProgressDialog(StringUtil.getString(R.string.sending_message));
        CaptchaRequest captchaRequest = new CaptchaRequest();
        captchaRequest.setMobile(phoneNumber);
        captchaRequest.setCategory(1);
        mInteractor.captcha(captchaRequest).subscribe(new BaseResponseSubscriberX<String>() {

            @Override
            public void onComplete() {
                mView.hideProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is tracked by the presenter's controller together with the
                // other requests started here.
                addRxCall(d);
            }

            @Override
            public void onSuccess(String captcha) {
                mView.showToast(R.string.send_message_success);
                mView.startDownTimer();
                mView.sendMeassageSuccess();
            }


            @Override
            public void onFailed(int code, String message, Throwable e) {
                mView.hideProgress();
                mView.showToast(message);
            }

            @Override
            public void onTokenOverdue(String msg) {
            }
        });
    }

    /**
     * Binds the number using the captcha. Success does not hide the progress dialog itself; it
     * calls showAward and updates the cached user. Both failure kinds hide progress and show the
     * server message through onNetFailed.
     */
    public void bindPhone(final String phoneNumber, String verificationCode) {
        mView.showProgressDialog(StringUtil.getString(R.string.login_loading));
        BindMobileRequestBean bindMobileRequestBean = new BindMobileRequestBean();
        bindMobileRequestBean.setMobile(phoneNumber);
        bindMobileRequestBean.setCaptcha(verificationCode);
        mInteractor.bindMobile(bindMobileRequestBean).subscribe(new BaseResponseSubscriberX<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(String pointAwardInfoEntity) {
                mView.showAward();
                // "1" is the value written to mark the cached user as having a bound mobile.
                UserInfoManager.getUserInfo().setIsBindMobile("1");
                // The cached number is the one returned by UserModelUtils.replacePhoneNumberToXin,
                // not the raw input.
                UserInfoManager.getUserInfo().setMobile(UserModelUtils.replacePhoneNumberToXin(phoneNumber));
                // Persists the edits just made to the object returned by
                // UserInfoManager.getUserInfo.
                UserInfoManager.saveCurrentUser();
                // The event is posted after saving, so any handler that reads UserInfoManager
                // already sees the bound number.
                sendEventBindPhoneSuccess();
            }

            @Override
            public void onFailed(int code, String msg, Throwable e) {
                onNetFailed(msg, msg);
            }

            @Override
            public void onTokenOverdue(String msg) {
                onNetFailed(msg, msg);
            }

        });
    }

    /**
     * 手机号登录
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     */
    public void login(String phoneNumber, String verificationCode) {
        mView.showProgressDialog(StringUtil.getString(R.string.login_loading));
        UserLoginRequestBean loginRequestBean = new UserLoginRequestBean();
        // "12" is the login side sent on the phone path; the WeChat path in AuthoredListener sends
        // "20" and an access token and open id instead of a mobile and captcha.
        loginRequestBean.setLoginSide("12");
        loginRequestBean.setMobile(phoneNumber);
        loginRequestBean.setCaptcha(verificationCode);
        mInteractor.login(loginRequestBean).subscribe(new BaseResponseSubscriberX<UserEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(UserEntity userEntity) {
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onSuccess:getPic:" + userEntity.getAvatar());
                LogUtil.d(TAG, "login:onSuccess:getNick:" + userEntity.getNick());
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                // The login type is set before saving, so the stored entity records that this was
                // a mobile login.
                userEntity.setLoginType(UserEntity.LoginType.Moblie);
                // The user is saved before the success event is posted, so listeners find the new
                // user. Only after that are the dialog and the activity closed.
                UserInfoManager.saveUserInfo(userEntity);
                UserModelUtils.sendEventLoginSuccess();
                mView.hideProgress();
                mView.finishActivity();

                // The "user_ever_login" flag is written on a pool thread, not in the callback. The
                // WeChat path does the same thing.
                ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        SPUtil.INSTANCE.putBoolean("user_ever_login", true);
                    }
                });
            }


            @Override
            public void onFailed(int code, String msg, Throwable e) {
                mView.hideProgress();
                // If the server message is empty, the generic login_error string is shown instead.
                onNetFailed(msg, StringUtil.getString(R.string.login_error));
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onSuccess:errorCode:" + code);
                LogUtil.d(TAG, "login:onSuccess:errorMessage:" + msg);
                if (e != null)
                    LogUtil.d(TAG, "login:onSuccess:Throwable:" + e.toString());

                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
            }

            // An expired token only dismisses the dialog; no toast is shown on this path.
            @Override
            public void onTokenOverdue(String msg) {

                mView.hideProgress();
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onSuccess:登录token过期:");
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
            }

        });
    }


    /**
     * Shows msg, falling back to errorMsg when msg is null or empty. For example, ("", "Login
     * failed") shows "Login failed", and ("Wrong code", "Login failed") shows "Wrong code". The
     * progress dialog is hidden first.
     */
    private void onNetFailed(String msg, String errorMsg) {
        mView.hideProgress();
        if (TextUtils.isEmpty(msg)) {
            msg = errorMsg;
        }
        mView.showToast(msg);
    }


    /**
     * Fetches a GID from PassportManager only while "key_passport_gid" is empty; once a value is
     * stored, later calls do nothing. Each emitted value overwrites the key, and an error shows
     * the send_error toast.
     */
    public void getGID() {
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("key_passport_gid"))) {
            PassportManager.getInstance().getGID().subscribe(new Observer<String>() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(R.string.send_error);
                }

                @Override
                public void onNext(String gid) {
                    SPUtil.INSTANCE.putString("key_passport_gid", gid);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addRxCall(d);
                }
            });
        }
    }

    /**
     * Any successful response calls bindPhoneNext(0, "") without reading the returned bean.
     */
    public void checkBindPhoneNumber(String phoneNumber) {
        mInteractor.checkPhoneBindType(new CommonRequest()).subscribe(new BaseResponseAllSubscriberX<CheckPhoneAndWechatBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(CheckPhoneAndWechatBean baseads) {
                mView.bindPhoneNext(0, "");
            }

            @Override
            public void onFailed(int statusCode, String msg, CheckPhoneAndWechatBean baseads, Throwable e) {
                // The failure toast is built from the application context through UINormalToast
                // rather than through the view.
                UINormalToast.makeText(MApplication.mContext, msg, 0.0F).show();
            }

            @Override
            public void onTokenOverdue(String msg) {
                // An expired token opens a screen through ActionUtils instead of reporting to the
                // view.
                ActionUtils.startActivity(MApplication.mContext, 4);
            }

        });
    }

    /**
     * Posts a tag-92 BaseEvent on the default RxBus. That tag closes a BindPhoneActivity in
     * eventCallBack here, and UserInfoPresenter maps it to bindPhoneSuccess.
     */
    public void sendEventBindPhoneSuccess() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 92;
        RxBus.getDefault().post(baseEvent);
    }


    public void wechatLogin() {
        // The check runs before the dialog is shown, so a missing WeChat app returns without
        // leaving a dialog open.
        if (!AvailableUtils.isAvailableWeChat(MApplication.mContext)) {
            mView.showToast(StringUtil.getString(R.string.not_have_applications));
            return;
        }

        mView.showProgressDialog(StringUtil.getString(R.string.login_loading));
        // From here on, the dialog is dismissed by AuthoredListener's callbacks.
        UserModelUtils.wechatLogin(new AuthoredListener(mView, rxController, mInteractor));
    }

    /**
     * 微信登录回调
     *
     */
    private static class AuthoredListener extends DefaultAuthoredListener {

        /**
         * A static nested class holds no reference to the presenter, so the controller and
         * interactor are passed in. The view is held weakly so a pending callback does not keep it
         * alive, and each callback returns early once the view is cleared.
         */
        private WeakReference<LoginView> mLoginView;
        private RXCallController mRxController;
        private LoginInteractor mInteractor;

        AuthoredListener(LoginView baseView, RXCallController rxController, LoginInteractor interactor) {
            mLoginView = new WeakReference<>(baseView);
            mRxController = rxController;
            mInteractor = interactor;
        }

        @Override
        public void onSuccee(ShareUserInfo wechatUserInfo) {
            UserLoginRequestBean loginRequestBean = new UserLoginRequestBean();
            loginRequestBean.setLoginSide("20");
            loginRequestBean.setAccessToken(wechatUserInfo.getAccessToken());
            loginRequestBean.setOpenId(wechatUserInfo.getOpenID());
            mInteractor.login(loginRequestBean).subscribe(new BaseResponseSubscriberX<UserEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mRxController.addRxCall(d);
                }

                @Override
                public void onSuccess(UserEntity userEntity) {
                    // If the view is gone, the user is not saved, no login event is sent and the
                    // flag is not written.
                    if (mLoginView.get() == null) {
                        return;
                    }
                    userEntity.setLoginType(UserEntity.LoginType.Wechat);
                    UserInfoManager.saveUserInfo(userEntity);
                    UserModelUtils.sendEventLoginSuccess();
                    mLoginView.get().hideProgress();
                    mLoginView.get().finishActivity();
                    ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            SPUtil.INSTANCE.putBoolean("user_ever_login", true);
                        }
                    });
                }

                @Override
                public void onFailed(int code, String msg, Throwable e) {
                    if (mLoginView.get() == null) {
                        return;
                    }
                    mLoginView.get().hideProgress();
                    // Both failure and token expiry show the generic login_error string and ignore
                    // the server message.
                    mLoginView.get().showToast(StringUtil.getString(R.string.login_error));
                }

                @Override
                public void onTokenOverdue(String msg) {
                    if (mLoginView.get() == null) {
                        return;
                    }
                    mLoginView.get().hideProgress();
                    mLoginView.get().showToast(StringUtil.getString(R.string.login_error));

                }

            });
        }

        @Override
        public void onError(Throwable e) {
            if (mLoginView.get() == null) {
                return;
            }
            mLoginView.get().hideProgress();
            mLoginView.get().showToast(StringUtil.getString(R.string.bind_wechat_error));
        }

        @Override
        public void cancel(Platform platform, int i) {
            if (mLoginView.get() == null) {
                return;
            }
            mLoginView.get().hideProgress();
            mLoginView.get().showToast(StringUtil.getString(R.string.accredit_cancel));
        }
    }

}
