/*
 * Handles two login routes for the OAuth screen: a passport quick login started by login, and a
 * WeChat authorization started by authWithWechat through the static AuthoredListener. Both routes
 * turn a passport result into a UserLoginRequestBean and post it through LoginInteractor.login. On
 * success they call LoginUtils.completeLogin and then view.finishActivity. The device gid lives in
 * the key_passport_gid preference, the same key the loading presenter uses, and prefetchGid fills
 * it early so later logins can skip the fetch. Quick-login failures share failCount, which changes
 * the message after repeated failures. The WeChat route reports its own errors through a weak view
 * reference.
 */
package com.sohu.login.usermodel.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberY;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.login.R;
import com.sohu.login.usermodel.bean.UserLoginRequestBean;
import com.sohu.login.usermodel.init.LoginLibrary;
import com.sohu.login.usermodel.interactor.LoginInteractor;
import com.sohu.login.usermodel.passport.manager.PassportManager;
import com.sohu.login.usermodel.utils.LoginUtils;
import com.sohu.login.usermodel.view.LoginOAuthView;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.sharelibrary.bean.ShareUserInfo;
import com.sohu.sharelibrary.login.AuthActionListener;
import com.sohu.sharelibrary.utils.AvailableUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class LoginOAuthPresenter extends BasePresenter<LoginOAuthView, LoginInteractor> {
    private static final String TAG = LoginOAuthPresenter.class.getSimpleName();

    /**
     * Counts quick-login failures for the presenter's lifetime. It is only ever incremented, so
     * once it passes three every later failure shows the login error message.
     */
    private int failCount;


    public LoginOAuthPresenter(LoginOAuthView view) {
        super(view);
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }

    /**
     * Fetches and stores the gid only when none is cached. Errors are only logged, so after a
     * failed prefetch, login fetches the gid again.
     */
    public void prefetchGid (){
        String gid = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");

        if (TextUtils.isEmpty(gid)){
            PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(String value) {
                    SPUtil.INSTANCE.putString("key_passport_gid",value);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.logInfoWithTag(TAG, e.toString());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void login(final String account, final String accessToken) {
        // The progress dialog opens before any work starts. Every path below therefore has to
        // close it: loginWithBean's success branch does, and every failure goes through
        // onLoginFailed, which calls hideProgress.
        view.showProgressDialog(StringUtil.getStringRes(R.string.login_loading));
        final String gid = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            // Same gid fallback as prefetchGid, except that here the fetched gid goes straight
            // into loginPassport, and a fetch error counts as a login failure.
            PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(String value) {
                    SPUtil.INSTANCE.putString("key_passport_gid",value);
                    loginPassport(account,accessToken, value);
                }

                @Override
                public void onError(Throwable e) {
                    onLoginFailed();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            loginPassport(account,accessToken, gid);
        }
    }

    /**
     * Performs the passport quick login. On status 200 it builds the app login request from the
     * passport reply: login side 11, the passport and appSessionToken from the reply data, and the
     * gid used for this attempt.
     */
    private void loginPassport(final String account, final String accessToken, final String gid) {
        PassportManager.getInstance().loginByMobileQuick()
                .subscribe(new Observer<PassportLoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PassportLoginData value) {
                        int status = value.getStatus();
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.logInfoWithTag(TAG, "loginP:onNext:status:" + value.getStatus());
                        LogUtil.logInfoWithTag(TAG, "loginP:onNext:data:" + value.data);
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");

                        // Every non-200 status is sent to the crash reporter as a caught exception
                        // carrying the status, before the failure is shown to the user.
                        if (status != 200) {
                            CrashReport.postCatchedException(new Throwable("janedoe , PassPort ERROR ; Status:" + value.getStatus()));
                        }

                        if (status != 200) {
                            onLoginFailed();
                        } else {
                            PassportLoginData.PassportLoginBean data = value.getData();
                            UserLoginRequestBean loginRequestBean = new UserLoginRequestBean();
                            loginRequestBean.setLoginSide(11);
                            loginRequestBean.setPassport(data.passport);
                            loginRequestBean.setAppSessionToken(data.appSessionToken);
                            loginRequestBean.setGid(gid);
                            loginWithBean(loginRequestBean,accessToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the loading presenter, this path does not single out a user
                        // cancel. Every passport error counts toward failCount.
                        onLoginFailed();
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.logInfoWithTag(TAG, "login:onError:PassportManager.getInstance().login:" + e.toString());
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the request through the interactor. On success the entity is tagged as a quick login
     * and handed to LoginUtils.completeLogin; only then is the progress dialog hidden and the
     * screen finished.
     */
    private void loginWithBean(final UserLoginRequestBean bean,final String accessToken) {
        interactor.login(bean).subscribe(new BaseResponseSubscriberY<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:hasAppSessionToken:" + !TextUtils.isEmpty(entity.getAppSessionToken()));
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getPic:" + entity.getAvatar());
                LogUtil.logInfoWithTag(TAG, "login:onSuccess:getNick:" + entity.getNick());
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                entity.setLoginType(UserEntity.LoginType.QUICK_LOGIN);
                LoginUtils.completeLogin(entity);
                view.hideProgress();
                view.finishActivity();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                onLoginFailed();
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                LogUtil.logInfoWithTag(TAG, "login:onFailed:errorCode:" + errorCode);
                LogUtil.logInfoWithTag(TAG, "login:onFailed:errorMessage:" + errorMessage);
                if (throwable != null) {
                    LogUtil.logInfoWithTag(TAG, "login:onFailed:Throwable:" + throwable.toString());
                }
                LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Example: the first three failures take failCount to 1, 2 and 3 and show the weak-network
     * toast. The fourth makes it 4, which is greater than 3, so the login error toast appears and
     * the view switches to its loading state.
     */
    private void onLoginFailed() {
        view.hideProgress();
        // 累计失败超过三次后改用登录出错提示
        if (++failCount > 3) {
            view.showToast(R.string.login_error_action);
            view.showLoading();
        } else {
            view.showToast(R.string.network_no_or_weak);
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Only events of type 55 are handled, and they hide the loading view. Every other event is
        // ignored.
        if (event.eventType == 55) {
            view.hideLoading();
        }
    }

    /**
     * Checks two preconditions before opening the progress dialog: the WeChat app must be
     * installed and a network must be available. If either check fails, it shows a toast and
     * returns, so no dialog is left open. The listener gets the view, requestController and
     * interactor rather than the presenter itself.
     */
    public void authWithWechat(Activity activity) {
        if (!AvailableUtils.isWechatInstalled(CommonLibrary.getInstance().getApplication())) {
            view.showToast(StringUtil.getStringRes(R.string.not_have_applications));
            return;
        }
        if (!NetUtil.isNetworkAvailable()) {
            view.showToast(R.string.network_no_or_weak);
            return;
        }

        view.showProgressDialog(StringUtil.getStringRes(R.string.login_loading));
        LoginUtils.getWeixinPlatformInfo(activity, new AuthoredListener(view, requestController, interactor));
    }

    /**
     * Being a static nested class, it holds no reference to the presenter, and it holds the view
     * only weakly. Every callback returns early once the view has been collected, so results that
     * arrive after the screen is gone are dropped.
     */
    private static class AuthoredListener extends AuthActionListener {
        private WeakReference<LoginOAuthView> viewRef;
        private RXCallController controller;
        private LoginInteractor interactor;

        AuthoredListener(LoginOAuthView view, RXCallController controller, LoginInteractor interactor) {
            this.viewRef = new WeakReference<>(view);
            this.controller = controller;
            this.interactor = interactor;
        }

        @Override
        public void onAuthSucceeded(ShareUserInfo info) {
            // The configured login side picks the route. Side 1 first signs in to the passport
            // with the WeChat credentials. Any other side sends the access token and open id
            // straight through the interactor with login side 20.
            if (1 == LoginLibrary.getInstance().getLoginSide()) {
                loginPassportWechat(info);
            } else {
                UserLoginRequestBean bean = new UserLoginRequestBean();
                bean.setAccessToken(info.getAccessToken());
                bean.setOpenId(info.getOpenID());
                bean.setLoginSide(20);
                loginWithBean(bean);
            }
        }

        @Override
        public void onAuthFailed(Throwable throwable) {
            // The throwable is logged before the null check, so it is recorded even when the view
            // is already gone.
            LogUtil.logThrowable(throwable);
            if (viewRef.get() == null) return;
            viewRef.get().hideProgress();
            viewRef.get().showToast(StringUtil.getStringRes(R.string.bind_wechat_error));
        }

        @Override
        public void onAuthCancelled(SHARE_MEDIA platform, int action) {
            if (viewRef.get() == null) return;
            viewRef.get().hideProgress();
            viewRef.get().showToast(StringUtil.getStringRes(R.string.accredit_cancel));
        }

        private void loginPassportWechat(final ShareUserInfo info) {
            // The third-party passport login takes the app secret, the open id, the user id, the
            // platform name "wechat" and the access token, in that order.
            PassportManager.getInstance().loginByThirdPlatform(LoginLibrary.getInstance().getAppSecret(), info.getOpenID(), info.getUserID(), "wechat", info.getAccessToken())
                    .subscribe(new Observer<PassportLoginData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Disposables go to the controller handed over by the presenter,
                            // because this static class cannot call addDisposable.
                            controller.addDisposable(d);
                        }

                        @Override
                        public void onNext(PassportLoginData value) {
                            if (viewRef.get() == null) return;

                            if (value.getStatus() != 200) {
                                viewRef.get().hideProgress();
                                viewRef.get().showToast(StringUtil.getStringRes(R.string.login_error));
                            } else {
                                // Combines both sources into one request: the WeChat access token
                                // and open id, the passport and appSessionToken from the passport
                                // reply, login side 9, and the gid read from preferences. That gid
                                // is read as stored and not fetched if absent.
                                PassportLoginData.PassportLoginBean data = value.getData();
                                UserLoginRequestBean loginRequestBean = new UserLoginRequestBean();

                                loginRequestBean.setAccessToken(info.getAccessToken());
                                loginRequestBean.setOpenId(info.getOpenID());
                                loginRequestBean.setLoginSide(9);
                                loginRequestBean.setPassport(data.passport);
                                loginRequestBean.setAppSessionToken(data.appSessionToken);
                                loginRequestBean.setGid(SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid"));
                                loginWithBean(loginRequestBean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (viewRef.get() == null) return;
                            viewRef.get().hideProgress();
                            viewRef.get().showToast(StringUtil.getStringRes(R.string.login_error));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Last step of the WeChat route. On success the entity is tagged with the Wechat login
         * type, unlike the quick-login path, before the login is completed and the screen closed.
         */
        private void loginWithBean(final UserLoginRequestBean bean) {
            interactor.login(bean).subscribe(new BaseResponseSubscriberY<UserEntity>() {
                @Override
                public void onSuccess(UserEntity entity) {
                    if (viewRef.get() == null) return;
                    entity.setLoginType(UserEntity.LoginType.Wechat);
                    LoginUtils.completeLogin(entity);
                    viewRef.get().hideProgress();
                    viewRef.get().finishActivity();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                    // On this route, failures here and passport failures show the same login_error
                    // toast, and failCount is not involved.
                    if (viewRef.get() == null) return;
                    viewRef.get().hideProgress();
                    viewRef.get().showToast(StringUtil.getStringRes(R.string.login_error));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    controller.addDisposable(d);
                }
            });
        }
    }

}
