/*
 * Drives a quick-login loading screen: it checks the phone number reported by the passport layer,
 * gets a device gid (cached in preferences under key_passport_gid) and runs the passport quick
 * login, reporting each outcome to the LoginLoadingView. loginWithGid reads or fetches the gid and
 * then calls loginPassport. On success, loginPassport calls checkUnicomPhone with the login data.
 * Every subscription registers its Disposable with the base presenter through addDisposable.
 * Failures go through showLoginError, which shows a toast and puts the view back into its loading
 * state. A user-cancelled passport login calls view.cancel instead.
 */
package com.sohu.login.usermodel.presenter;

import android.text.TextUtils;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberY;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.login.R;
import com.sohu.login.usermodel.bean.CheckPhoneBean;
import com.sohu.login.usermodel.bean.UserLoginRequestBean;
import com.sohu.login.usermodel.interactor.LoginInteractor;
import com.sohu.login.usermodel.passport.manager.PassportManager;
import com.sohu.login.usermodel.utils.LoginUtils;
import com.sohu.login.usermodel.view.LoginLoadingView;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginLoadingPresenter extends BasePresenter<LoginLoadingView, LoginInteractor> {
    private static final String TAG = "LoginLoadingPresenter";
    /**
     * Upper bound for a phone check, 3 * 1000 = 3000 ms. If no answer arrives in time, RxJava's
     * timeout operator signals a TimeoutException and the onError branch runs.
     */
    private static final int CHECK_TIMEOUT_MS = 3 * 1000;

    public LoginLoadingPresenter(LoginLoadingView view) {
        super(view);
    }

    /**
     * Asks the passport manager for the quick-login phone check and branches on the operator code.
     * Because of the timeout, the view waits at most CHECK_TIMEOUT_MS for an answer before onError
     * puts it into the loading state.
     */
    public void checkPhone() {
        PassportManager.getInstance().checkQuickLogin().timeout(CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<CheckPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CheckPhoneBean value) {
                        LogUtil.logInfoWithTag(TAG, "checkPhone onNext phone:" + value.phone + "; operator:" + value.operator);
                        // Only the operator codes "00", "01" and "02" pass the result to the view.
                        // Any other code falls back to the loading view, the same outcome as an
                        // error.
                        switch (value.operator) {
                            case "00":
                            case "01":
                            case "02":
                                view.showCheckPhoneResult(value);
                                break;
                            default:
                                view.showLoading();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        LogUtil.logInfoWithTag(TAG, "checkPhone onError :" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }

    /**
     * Runs the same phone check as checkPhone, with the same timeout and operator branching, but
     * logs under its own message prefix. It is the step reached after a passport login returns
     * status 200.
     */
    public void checkUnicomPhone(final PassportLoginData loginData, final String gid) {
        PassportManager.getInstance().checkQuickLogin().timeout(CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<CheckPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CheckPhoneBean value) {
                        LogUtil.logInfoWithTag(TAG, "getUnicomPhoneNum onNext phone:" + value.phone + "; operator:" + value.operator);
                        switch (value.operator) {
                            case "00":
                            case "01":
                            case "02":
                                view.showCheckPhoneResult(value);
                                break;
                            default:
                                view.showLoading();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        LogUtil.logInfoWithTag(TAG, "getUnicomPhoneNum onError :" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Entry point for quick login. It uses the cached gid when one is stored. Otherwise it fetches
     * one, stores it under key_passport_gid so later calls skip the fetch, and then continues to
     * loginPassport.
     */
    public void loginWithGid(final String account) {
        String gid = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(String value) {
                    // The gid is stored before the login call, so it stays cached for the next
                    // attempt even if this login fails.
                    SPUtil.INSTANCE.putString("key_passport_gid", value);
                    loginPassport(account, value);
                }

                @Override
                public void onError(Throwable e) {
                    // If no gid can be fetched, the passport login is never attempted and the user
                    // only sees the error toast.
                    showLoginError();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            loginPassport(account, gid);
        }
    }

    /**
     * Performs the passport quick login. Status 200 hands the login data and gid to
     * checkUnicomPhone. Any other status, or an error other than a user cancel, ends in
     * showLoginError.
     */
    private void loginPassport(final String account, final String gid) {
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
                        // that carries the status. The app then continues into the error path
                        // below.
                        if (status != 200) {
                            CrashReport.postCatchedException(new Throwable("janedoe , PassPort ERROR ; Status:" + value.getStatus()));
                        }

                        if (status != 200) {
                            showLoginError();
                        } else {
                            checkUnicomPhone(value, gid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.logInfoWithTag(TAG, "login:onError:PassportManager.getInstance().login:" + e.toString());
                        LogUtil.logInfoWithTag(TAG, "--------------------------------------------------------------------------------");
                        // A user-cancelled passport login is not treated as an error: the view is
                        // told to cancel and no toast is shown. Every other exception, including
                        // ResultDetailException with any other code, goes to showLoginError.
                        if (e instanceof ResultDetailException) {
                            ResultDetailException exception = (ResultDetailException) e;
                            if (exception.getCode() == ResultDetailException.USER_CANCEL) {
                                view.cancel();
                                return;
                            }
                        }
                        showLoginError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loginWithBean(final UserLoginRequestBean bean, final String accessToken) {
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
                view.finishActivity();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                showLoginError();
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
     * Shared failure path: toast the generic login error, then return the view to its loading
     * state.
     */
    private void showLoginError() {
        view.showToast(R.string.login_error_action);
        view.showLoading();
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Only events of type 55 are handled, and they hide the loading view. Every other event is
        // ignored.
        if (event.eventType == 55) {
            view.hideLoading();
        }
    }

}
