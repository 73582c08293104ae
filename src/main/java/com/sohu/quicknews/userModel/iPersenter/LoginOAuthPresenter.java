/*
 * Runs the quick phone login and WeChat login for the login screen. For phone login it fetches or
 * reuses a cached passport GID, exchanges it through PassportManager's quick mobile login for a
 * passport and session token, then posts those to the app server through LoginInteractor. That
 * path runs login, then loginPassport, then loginInternal, each step starting from the previous
 * subscriber's onNext or onSuccess, and failures along it go to onNetFailed, which counts them in
 * the shared times field. WeChat login hands a static AuthoredListener to UserModelUtils, which
 * sends the access token and open id to the same interactor. Both successful paths save the user,
 * send the login-success event, close the screen and set user_ever_login on a pool thread.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.shareModel.DefaultAuthoredListener;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.shareModel.utils.AvailableUtils;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.LoginOAuthView;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class LoginOAuthPresenter extends BasePresenter<LoginOAuthView, LoginInteractor> {
    private static final String TAG = "LoginOAuthPresenter";

    /**
     * Count of failed phone-login attempts, raised only in onNetFailed; nothing in this class
     * resets it, so it carries over across every login call made on this presenter instance.
     */
    private int times;

    public LoginOAuthPresenter(LoginOAuthView loginOAuthView) {
        super(loginOAuthView);
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController rxController) {
        return new LoginInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        // Only events tagged 55 are acted on, by finishing the view; any other tag is ignored
        // here.
        int tag = event.requestTag;
        if (tag == 55) {
            mView.finishView();
        }
    }

    /**
     * Fills the GID cache ahead of login: when nothing is stored under key_passport_gid it asks
     * PassportManager for a GID and stores it, and an error is only logged, so login still fetches
     * one itself if the cache stays empty.
     */
    public void getGID() {
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("key_passport_gid"))) {
            PassportManager.getInstance().getGID().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addRxCall(d);
                }

                @Override
                public void onNext(String s) {
                    SPUtil.INSTANCE.putString("key_passport_gid", s);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d(TAG, e.toString());
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void login(String phone, String ispType) {
        // The dialog is shown before the GID branch because both the cached and the fetched-GID
        // branches lead on to callbacks that hide it again.
        mView.showProgressDialog(StringUtil.getString(R.string.login_loading));
        final String gid = SPUtil.INSTANCE.getString("key_passport_gid");
        // Empty cache: fetch a GID first, persist it, then continue with the fresh value; a fetch
        // error counts as one network failure toward the times limit.
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGID().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addRxCall(d);
                }

                @Override
                public void onNext(String gid) {
                    SPUtil.INSTANCE.putString("key_passport_gid", gid);
                    loginPassport(phone, ispType, gid);
                }

                @Override
                public void onError(Throwable e) {
                    onNetFailed();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // Cached GID: skip the fetch and go straight to the passport step.
            loginPassport(phone, ispType, gid);
        }
    }

    /**
     * Second step of phone login: runs PassportManager's quick mobile login and, on status 200,
     * builds the server request from the returned passport and appSessionToken plus the phone
     * number and GID passed in from login.
     */
    private void loginPassport(final String phone, final String ispType, final String gid) {
        PassportManager.getInstance()
                .loginByMobileQuick()
                .subscribe(new Observer<PassportLoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onNext(PassportLoginData loginData) {

                        int code = loginData.getStatus();
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "loginP:onNext:status:" + loginData.getStatus());
                        LogUtil.d(TAG, "loginP:onNext:data:" + loginData.data);
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        // Any status other than 200 is posted to the crash reporter as a caught
                        // exception and then handled as a network failure; for example status 500
                        // posts the exception, calls onNetFailed and returns before getData is
                        // read.
                        if (code != 200) {
                            CrashReport.postCatchedException(new Throwable("devuser , PassPort ERROR ; Status:" + loginData.getStatus()));
                        }
                        if (code != 200) {
                            onNetFailed();
                            return;
                        }
                        PassportLoginData.PassportLoginBean loginBean = loginData.getData();
                        String passport = loginBean.passport;
                        String appSessionToken = loginBean.appSessionToken;

                        UserLoginRequestBean requestBean = new UserLoginRequestBean();
                        // This request is sent with login side "11"; the WeChat path in
                        // AuthoredListener sends "20" instead.
                        requestBean.setLoginSide("11");
                        requestBean.setMobile(phone);
                        requestBean.setPassport(passport);
                        requestBean.setAppSessionToken(appSessionToken);
                        requestBean.setGid(gid);

                        // Third step: send the assembled bean to the app server.
                        loginInternal(requestBean, ispType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetFailed();
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "login:onError:PassportManager.getInstance().login:" + e.toString());
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the request through the interactor; success stores the user and closes the screen,
     * while a server failure and an expired token both go to onNetFailed before their details are
     * logged.
     */
    private void loginInternal(UserLoginRequestBean requestBean, final String ispType) {
        mInteractor.login(requestBean).subscribe(new BaseResponseSubscriberX<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(UserEntity userEntity) {
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                // only log whether a session token came back, never the token itself
                LogUtil.d(TAG, "login:onSuccess:getAppSessionToken:" + !TextUtils.isEmpty(userEntity.getAppSessionToken()));
                LogUtil.d(TAG, "login:onSuccess:getPic:" + userEntity.getAvatar());
                LogUtil.d(TAG, "login:onSuccess:getNick:" + userEntity.getNick());
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                // The login type is set before saveUserInfo so the stored user records that it
                // came from quick login.
                userEntity.setLoginType(UserEntity.LoginType.QUICK_LOGIN);
                UserInfoManager.saveUserInfo(userEntity);
                UserModelUtils.sendEventLoginSuccess();
                mView.hideProgress();
                mView.finishActivity();

                // The user_ever_login flag is written on the normal thread pool after the activity
                // has been asked to finish, so this callback does not wait on the preference
                // write.
                ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        SPUtil.INSTANCE.putBoolean("user_ever_login", true);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable e) {
                // Server-side failures count toward the same times limit as network errors, so a
                // rejected login also moves the user closer to the fallback login page.
                onNetFailed();
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onFailed:errorCode:" + errorCode);
                LogUtil.d(TAG, "login:onFailed:errorMessage:" + errorMsg);
                if (e != null) {
                    LogUtil.d(TAG, "login:onFailed:Throwable:" + e.toString());
                }
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onTokenOverdue(String message) {
                onNetFailed();
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onTokenOverdue:" + "登录token过期:");
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
            }
        });
    }

    /**
     * Hides progress and counts the failure. Attempts one to three show the weak-network toast; on
     * the fourth, times becomes 4, which is greater than 3, so login_error_action is shown and
     * actionUserLoginPage opens the regular login page, as on every later failure.
     */
    private void onNetFailed() {
        mView.hideProgress();
        times++;
        if (times > 3) {
            mView.showToast(R.string.login_error_action);
            mView.actionUserLoginPage();
        } else {
            mView.showToast(R.string.network_no_or_weak);
        }
    }

    public void wechatLogin() {
        // The checks come before showProgressDialog, so when AvailableUtils reports WeChat
        // unavailable or there is no network the user only sees a toast and no dialog is left
        // open.
        if (!AvailableUtils.isAvailableWeChat(MApplication.mContext)) {
            mView.showToast(StringUtil.getString(R.string.not_have_applications));
            return;
        }
        if (!NetUtil.checkNet()) {
            mView.showToast(R.string.network_no_or_weak);
            return;
        }
        mView.showProgressDialog(StringUtil.getString(R.string.login_loading));
        // The listener is given the view, controller and interactor directly because, as a static
        // class, it has no reference to this presenter.
        UserModelUtils.wechatLogin(new AuthoredListener(mView, rxController, mInteractor));
    }

    /**
     * Receives the WeChat authorization result and holds the view only through a WeakReference, so
     * each callback first checks that the view is still there and returns silently if it is gone.
     * Its failures show a toast and never touch the times counter.
     */
    private static class AuthoredListener extends DefaultAuthoredListener {
        private WeakReference<LoginOAuthView> mLoginView;
        private RXCallController mRxController;
        private LoginInteractor mInteractor;

        AuthoredListener(LoginOAuthView loginOAuthView, RXCallController rxCallController, LoginInteractor loginInteractor) {
            mLoginView = new WeakReference<>(loginOAuthView);
            mRxController = rxCallController;
            mInteractor = loginInteractor;
        }

        /**
         * On authorization success, exchanges the WeChat access token and open id for an app user
         * through the same LoginInteractor used for phone login.
         */
        @Override
        public void onSuccee(ShareUserInfo userInfo) {
            UserLoginRequestBean requestBean = new UserLoginRequestBean();
            requestBean.setAccessToken(userInfo.getAccessToken());
            requestBean.setOpenId(userInfo.getOpenID());
            requestBean.setLoginSide("20");

            mInteractor.login(requestBean).subscribe(new BaseResponseSubscriberX<UserEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registered on the controller handed in from the presenter, since this nested
                    // subscriber cannot call the presenter's addRxCall.
                    mRxController.addRxCall(d);
                }

                @Override
                public void onSuccess(UserEntity userEntity) {
                    // If the view is gone the whole success path is skipped: the user is not
                    // saved, no event is sent and user_ever_login is not written.
                    if (mLoginView.get() == null) {
                        return;
                    }
                    // Tagged as Wechat before saving; here hideProgress runs before the login
                    // event, while the phone path sends the event first.
                    userEntity.setLoginType(UserEntity.LoginType.Wechat);
                    UserInfoManager.saveUserInfo(userEntity);
                    mLoginView.get().hideProgress();
                    UserModelUtils.sendEventLoginSuccess();
                    mLoginView.get().finishActivity();

                    ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            SPUtil.INSTANCE.putBoolean("user_ever_login", true);
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode, String errorMsg, Throwable e) {
                    // A server failure and an expired token both end the same way, with progress
                    // hidden and the generic login_error toast.
                    if (mLoginView.get() == null) {
                        return;
                    }
                    mLoginView.get().hideProgress();
                    mLoginView.get().showToast(StringUtil.getString(R.string.login_error));
                }

                @Override
                public void onTokenOverdue(String message) {
                    if (mLoginView.get() == null) {
                        return;
                    }
                    mLoginView.get().hideProgress();
                    mLoginView.get().showToast(StringUtil.getString(R.string.login_error));
                }
            });
        }

        @Override
        public void onError(Throwable throwable) {
            // The error is printed before the view check, so it is logged even when the view has
            // already been collected; the toast uses bind_wechat_error.
            LogUtil.printException(throwable);
            if (mLoginView.get() == null) {
                return;
            }
            mLoginView.get().hideProgress();
            mLoginView.get().showToast(StringUtil.getString(R.string.bind_wechat_error));
        }

        @Override
        public void cancel(Platform platform, int i) {
            // The user cancelled WeChat authorization: hide progress and show accredit_cancel.
            if (mLoginView.get() == null) {
                return;
            }
            mLoginView.get().hideProgress();
            mLoginView.get().showToast(StringUtil.getString(R.string.accredit_cancel));
        }
    }
}
