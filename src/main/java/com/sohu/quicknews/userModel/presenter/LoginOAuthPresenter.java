/*
 * Drives a login screen with two sign-ins. The quick mobile login first signs in through the
 * passport layer, then sends the passport and session token to the server. The WeChat login
 * authorizes in the installed app and exchanges the returned user info with the server. Each step
 * is an Rx chain whose subscription goes to addDisposable or to the presenter's DisposableManager.
 * The quick login needs a passport gid cached in SpUtil under key_passport_gid, and fetches and
 * stores it first when it is missing. On success the user entity is saved, WeChat is logged out
 * and flags and reports run on a bounded pool; on quick-login failure a shared retry counter
 * grows.
 */
package com.sohu.quicknews.userModel.presenter;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.reportModel.request.ReportSender;
import com.sohu.quicknews.shareModel.ShareCallback;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;
import com.sohu.quicknews.shareModel.utils.AppInstallChecker;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.bean.WechatLoginBean;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.quicknews.userModel.view.PasswordView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class LoginOAuthPresenter extends BasePresenter {

    private static final String TAG = "LoginOAuthPresenter";
    /**
     * Only increased, by onLoginFailed. Once it passes 3, at the fourth failure, each later
     * failure shows login_error_action and hides loading instead of the network-error toast.
     */
    private int retryCount;

    public LoginOAuthPresenter(PasswordView view) {
        super(view);
    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        // The model is built through newApi, so a subclass can override newApi to supply its own
        // UserAccountApi. loginToServer and loginWechat cast model back to UserAccountApi, so
        // whatever newApi returns must be one.
        return newApi(client);
    }

    protected UserAccountApi newApi(DisposableManager client) {
        return new UserAccountApi(client);
    }

    @Override
    protected void onEvent(EventItem eventItem) {
        // Only events of type 55 are handled, by showing success on the view; all other event
        // types are ignored.
        if (eventItem.type == 55) {
            ((PasswordView) view).showSuccess();
        }
    }

    /**
     * 本地没有通行证 gid 时，获取并保存
     */
    public void subscribeEvents() {
        // Subscribes only when the cached gid is null or empty, as TextUtils.isEmpty judges it;
        // otherwise it does nothing. A failed fetch is only logged, so the gid stays missing and
        // login will try to fetch it again.
        SpUtil spUtil = SpUtil.getInstance();
        String gid = spUtil.getString("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGid()
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(String gid) {
                            // Each emitted gid overwrites the cached one. No login follows here,
                            // unlike the same chain in login.
                            saveGid(gid);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.debug(TAG, e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }

                        void saveGid(String gid) {
                            SpUtil.getInstance().putString("key_passport_gid", gid);
                        }
                    });
        }
    }

    /**
     * 一键登录
     *
     * @param mobile       手机号码
     * @param operatorName 运营商
     */
    public void login(final String mobile, final String operatorName) {
        ((PasswordView) view).showMessage(StringUtil2.getStringRes(R.string.login_loading));

        // Same gid check as subscribeEvents, but here the login waits for it. With no cached gid,
        // the passport login runs only after a gid is emitted and stored, and a failed gid fetch
        // counts as a failed login attempt.
        SpUtil spUtil = SpUtil.getInstance();
        String gid = spUtil.getString("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGid()
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(String gid) {
                            saveGid(gid);
                            // The gid is stored before loginWithPassport starts, so the next call
                            // finds it cached and skips this fetch.
                            loginWithPassport(mobile, operatorName);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reported with the same arguments as a passport login error, then
                            // handled as one failed attempt.
                            ReportUtil.getInstance().reportEventVarargs(null, 0, 2, ReportUtil.getOperatorName(operatorName), mobile, 2);
                            onLoginFailed();
                        }

                        @Override
                        public void onComplete() {

                        }

                        void saveGid(String gid) {
                            SpUtil.getInstance().putString("key_passport_gid", gid);
                        }
                    });
        } else {
            loginWithPassport(mobile, operatorName);
        }
    }

    /**
     * 先通过通行证一键登录，成功后再登录服务端
     */
    private void loginWithPassport(final String mobile, final String operatorName) {

        // handleLoginData casts each emission to PassportLoginData, so the passport observable
        // must emit that type; any other type would throw ClassCastException inside onNext.
        PassportManager.getInstance().loginByMobileQuick().subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(Object o) {
                handleLoginData((PassportLoginData) o);
            }

            @Override
            public void onError(Throwable e) {
                ReportUtil.getInstance().reportEventVarargs(null, 0, 2, ReportUtil.getOperatorName(operatorName), mobile, 2);
                onLoginFailed();
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "login:onError:PassportManager.getInstance().login:" + e.toString());
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onComplete() {
            }

            private void handleLoginData(PassportLoginData loginData) {
                int status = loginData.getStatus();

                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "loginP:onNext:status:" + loginData.getStatus());
                LogUtil.debug(TAG, "loginP:onNext:data:" + loginData.data);
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");

                // Any status other than 200 is also posted to the crash reporter as a caught
                // exception before the failure path runs. Passport errors are therefore recorded
                // there even though the user only sees a toast.
                if (status != 200) {
                    CrashReport.postCatchedException(new Throwable("jdoe , PassPort ERROR ; Status:" + loginData.getStatus()));
                }

                // 200 is the only success status. The server request is built from the entered
                // mobile plus the passport and appSessionToken from the passport response.
                if (status == 200) {//通行证登录成功
                    ReportUtil.getInstance().reportEventVarargs(null, status, 2, ReportUtil.getOperatorName(operatorName), mobile, 1);

                    PassportLoginData.PassportLoginBean data = loginData.getData();

                    //登录请求后台
                    UserLoginRequestBean userLoginRequestBean = new UserLoginRequestBean();
                    userLoginRequestBean.setMobile(mobile);
                    userLoginRequestBean.setPassport(data.passport);
                    userLoginRequestBean.setToken(data.appSessionToken);
                    loginToServer(userLoginRequestBean, operatorName);
                } else {//通行证登录失败
                    ReportUtil.getInstance().reportEventVarargs(null, status, 2, ReportUtil.getOperatorName(operatorName), mobile, 2);

                    onLoginFailed();
                }
            }
        });
    }

    /**
     * Second stage of the quick login. Errors arrive through ResponseObserver's onFailed and
     * onTokenOverdue. Both report the error and count one attempt through onLoginFailed, the same
     * as passport failures.
     */
    private void loginToServer(final UserLoginRequestBean requestBean, final String operatorName) {
        ((UserAccountApi) model).login(requestBean).subscribe(new ResponseObserver<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(final UserEntity entity) {
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // The session token is logged only as "empty" or masked, never in full.
                LogUtil.debug(TAG, "login:onSuccess:getAppSessionToken:" + (TextUtils.isEmpty(entity.getAppSessionToken()) ? "empty" : "***"));
                LogUtil.debug(TAG, "login:onSuccess:getPic:" + entity.getPic());
                LogUtil.debug(TAG, "login:onSuccess:getNick:" + entity.getNick());
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");

                // The login type is set before saving, so the stored user records that it came
                // from the quick login.
                entity.setLoginType(UserEntity.LoginType.QUICK_LOGIN);
                UserInfoManager.saveUserInfo(entity);
                // Any WeChat session is logged out after the save. The view swaps progress for
                // loading only once that logout finishes, inside the callback.
                UserSignUtil.logoutWechat(new UserSignUtil.Callback2() {
                    @Override
                    public void onFinish() {
                        ((PasswordView) view).hideProgress();
                        ((PasswordView) view).showLoading();
                    }
                });
                // The login flag, register report and emulator report run on the bounded pool, off
                // the calling thread. An exception from the emulator report is printed and does
                // not abort the task.
                ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final SpUtil spUtil = SpUtil.getInstance();
                        //登录成功，记录登录标志
                        spUtil.putBoolean("user_ever_login", true);
                        handleRegisterFlag(entity.getIsRegister());
                        try {
                            ReportUtil.getInstance().reportEmulatorInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Unlike the failure reports, this success report uses the mobile from the
                // server's entity rather than the one entered.
                ReportUtil.getInstance().reportEventVarargs(null, 0, 3, ReportUtil.getOperatorName(operatorName), entity.getMobile(), 1);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                ReportUtil.getInstance().reportEventVarargs(null, errorCode, 3, ReportUtil.getOperatorName(operatorName), requestBean.getMobile(), 2);
                onLoginFailed();
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "login:onFailed:errorCode:" + errorCode);
                LogUtil.debug(TAG, "login:onFailed:errorMessage:" + errorMessage);
                if (e != null) {
                    LogUtil.debug(TAG, "login:onFailed:Throwable:" + e.toString());
                }
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onTokenOverdue(String msg) {
                // Token expiry is reported with 2 in the slot where onFailed passes the server
                // error code.
                ReportUtil.getInstance().reportEventVarargs(null, 2, 3, ReportUtil.getOperatorName(operatorName), requestBean.getMobile(), 2);
                onLoginFailed();

                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "login:onTokenOverdue:登录token过期:");
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");

            }
        });
    }

    /**
     * Shared by every quick-login failure path, whether passport or server. Example: with
     * retryCount at 3, a failure makes it 4, which is above 3, so login_error_action is shown and
     * loading hidden. Failures one to three show msg_net_error1 instead.
     */
    private void onLoginFailed() {
        ((PasswordView) view).hideProgress();
        retryCount++;
        if (retryCount > 3) {
            ((PasswordView) view).showToast(R.string.login_error_action);
            ((PasswordView) view).hideLoading();
        } else {
            ((PasswordView) view).showToast(R.string.msg_net_error1);
        }
    }

    public void loginWechat() {
        // WeChat must be installed and the network up before authorizing. If either check fails, a
        // toast is shown and the method returns before the loading message appears.
        if (!AppInstallChecker.isWechatInstalled(MApplication.mContext)) {
            ((PasswordView) view).showToast(StringUtil2.getStringRes(R.string.not_have_applications));
            return;
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ((PasswordView) view).showToast(R.string.msg_net_error1);
            return;
        }

        ((PasswordView) view).showMessage(StringUtil2.getStringRes(R.string.login_loading));
        // The callback gets the view, client and model directly rather than the presenter, and
        // keeps the view only through a weak reference.
        UserSignUtil.authorizeWechat(new WechatLoginCallback(((PasswordView) view), client, ((UserAccountApi) model)));

    }

    /**
     * Only the exact string "1" triggers the report; null or any other value does nothing. It is
     * static so the static WeChat callback can call it.
     */
    public static void handleRegisterFlag(String isRegister) {
        if ("1".equals(isRegister)) {
            ReportSender.reportReyun(3);
        }
    }

    /**
     * Handles the result of WeChat authorization. It is static and holds the view through a
     * WeakReference, so it does not keep the presenter or view alive while the authorization and
     * server calls are pending. Each handler checks the reference and returns quietly once the
     * view is gone.
     */
    private static class WechatLoginCallback extends ShareCallback {
        private WeakReference<PasswordView> viewRef;
        private DisposableManager requestHolder;
        private UserAccountApi loginModel;

        WechatLoginCallback(PasswordView passwordView, DisposableManager client, UserAccountApi userAccountApi) {
            viewRef = new WeakReference<>(passwordView);
            this.requestHolder = client;
            this.loginModel = userAccountApi;
        }

        @Override
        public void handleSuccess(ShareUserInfo userInfo) {
            loginModel.loginByWechat(new WechatLoginBean(userInfo)).subscribe(new ResponseObserver<UserEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The request subscription goes into the DisposableManager the presenter
                    // passed in, not through addDisposable.
                    requestHolder.add(d);
                }

                @Override
                public void onSuccess(final UserEntity entity) {
                    // 视图可能已被回收
                    if (viewRef.get() == null) {
                        return;
                    }

                    // The reported value is 0 on success, the failure code on server failure, and
                    // 2 on token expiry.
                    ReportUtil.getInstance().reportEventWithValue(0, null);
                    entity.setLoginType(UserEntity.LoginType.Wechat);
                    UserInfoManager.saveUserInfo(entity);
                    // Progress is hidden right away here, whereas loading is shown only after the
                    // WeChat logout finishes.
                    viewRef.get().hideProgress();

                    UserSignUtil.logoutWechat(new UserSignUtil.Callback2() {
                        @Override
                        public void onFinish() {
                            // The view may have been collected by the time the logout finishes, so
                            // it is checked again here.
                            PasswordView passwordView = viewRef.get();
                            if (passwordView != null) {
                                passwordView.showLoading();
                            }
                        }
                    });
                    // Same background work as the quick-login success: login flag, register report
                    // and emulator report.
                    ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            final SpUtil spUtil = SpUtil.getInstance();
                            //登录成功，记录登录标志
                            spUtil.putBoolean("user_ever_login", true);
                            handleRegisterFlag(entity.getIsRegister());
                            try {
                                ReportUtil.getInstance().reportEmulatorInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(int code, String errorMsg, Throwable cause) {
                    // Server failure and token expiry both end with the generic login_error toast;
                    // they differ only in the value reported.
                    if (viewRef.get() == null) {
                        return;
                    }
                    ReportUtil.getInstance().reportEventWithValue(code, null);
                    viewRef.get().hideProgress();
                    viewRef.get().showToast(StringUtil2.getStringRes(R.string.login_error));
                }

                @Override
                public void onTokenOverdue(String msg) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    ReportUtil.getInstance().reportEventWithValue(2, null);
                    viewRef.get().hideProgress();
                    viewRef.get().showToast(StringUtil2.getStringRes(R.string.login_error));
                }
            });
        }

        @Override
        public void handleError(Throwable e) {
            // The error is logged even when the view is already gone. The toast uses
            // bind_wechat_error rather than login_error.
            LogUtil.error(e);
            if (viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgress();
            viewRef.get().showToast(StringUtil2.getStringRes(R.string.bind_wechat_error));

        }

        @Override
        public void handleCancel(Platform platform, int code) {
            // A cancelled authorization is not reported; progress is hidden and accredit_cancel is
            // shown.
            if (viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgress();
            viewRef.get().showToast(StringUtil2.getStringRes(R.string.accredit_cancel));
        }

    }

}
