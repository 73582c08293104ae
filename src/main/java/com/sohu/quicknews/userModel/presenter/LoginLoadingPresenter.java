/*
 * Runs the carrier quick-login flow for a BindPhoneView. subscribeEvents asks PassportManager
 * whether quick login is available and routes the view by the carrier code it reports. login makes
 * sure a passport gid is cached in SpUtil, then passportLogin fetches passport login data; a
 * status of 200 leads to verifyUnicomPhone, which re-checks the phone and, for code "02" only,
 * builds the request that submitLogin sends to the account API. Each stage reports its outcome
 * through ReportUtil, and failure paths end in showLoginError, showLoading or showUnbind on the
 * view. Disposables from all subscriptions are registered through addDisposable.
 */
package com.sohu.quicknews.userModel.presenter;

import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.reportModel.request.ReportSender;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.quicknews.userModel.view.BindPhoneView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginLoadingPresenter extends BasePresenter {

    private static final String TAG = "LoginLoadingPresenter";
    /**
     * Upper bound in milliseconds for each canIUseQuickLogin check; RxJava's timeout turns a
     * longer wait into a TimeoutException delivered to onError.
     */
    private static final int TIMEOUT_MS = 3000;

    /**
     * Returns a UserAccountApi through createApiService; submitLogin casts the inherited model to
     * that type.
     */
    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createApiService(disposableManager);
    }

    public LoginLoadingPresenter(BindPhoneView paramView) {
        super(paramView);
    }
    protected UserAccountApi createApiService(DisposableManager disposableManager) {
        return new UserAccountApi(disposableManager);
    }

    @Override
    protected void onEvent(EventItem event) {
        // Only bus events of type 55 are handled, and they just hide the loading state; every
        // other type is ignored.
        if (event.type == 55) {
            ((BindPhoneView) view).hideLoading();
        }
    }

    /**
     * 检查手机号
     */
    public void subscribeEvents() {
        // Starts a quick-login availability check with a fresh subscription on each call; if no
        // result arrives within TIMEOUT_MS the timeout sends a TimeoutException to onError.
        PassportManager.getInstance().canIUseQuickLogin()
                .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable paramDisposable) {
                        addDisposable(paramDisposable);
                    }

                    @Override
                    public void onNext(Object paramT) {
                        // The raw Observer receives Object, so each emission is cast to
                        // CheckPhoneBean; the stream must emit only that type.
                        onPhoneChecked((CheckPhoneBean) paramT);
                    }

                    @Override
                    public void onError(Throwable paramThrowable) {
                        // A failed or timed-out check is reported with empty operator and phone
                        // and a last argument of 2, as in the other failure reports, while
                        // onPhoneChecked reports with 1; the view then falls back to showLoading.
                        ReportUtil.getInstance().reportEventVarargs(null,
                                0,
                                1,
                                "", "", 2);
                        ((BindPhoneView) view).showLoading();
                        LogUtil.debug(TAG, "checkPhone onError :" + paramThrowable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                    // Reports the carrier name and phone before choosing the view state, so the
                    // report goes out even for unknown codes.
                    public void onPhoneChecked(CheckPhoneBean paramCheckPhoneBean) {
                        ReportUtil.getInstance().reportEventVarargs(null,
                                0,
                                1,
                                ReportUtil.getOperatorName(paramCheckPhoneBean.operator),
                                paramCheckPhoneBean.phone,
                                1);
                        LogUtil.debug(TAG, "checkPhone onNext phone:" + paramCheckPhoneBean.phone + "; operator:" + paramCheckPhoneBean.operator);

                        int i;
                        // Maps the carrier code to an int: "00" to 0, "01" to 1, "02" to 2,
                        // anything else to -1; operator must be non-null, since a switch on a null
                        // String throws NullPointerException.
                        switch (paramCheckPhoneBean.operator) {
                            default:
                                i = -1;
                                break;
                            case "02":
                                i = 2;
                                break;
                            case "01":
                                i = 1;
                                break;
                            case "00":
                                i = 0;
                                break;
                        }
                        // Code "02" (i = 2) goes to showBindResult, "00" and "01" to
                        // showCheckResult, and -1 to showLoading; for example operator "01" gives
                        // i = 1 and showCheckResult.
                        switch (i) {
                            case 2:
                                ((BindPhoneView) view).showBindResult(paramCheckPhoneBean);
                                break;
                            case 0:
                            case 1:
                                ((BindPhoneView) view).showCheckResult(paramCheckPhoneBean);
                                break;
                            default:
                                ((BindPhoneView) view).showLoading();
                                break;
                        }
                    }
                });
    }

    /**
     * 登录流程
     *
     * @param operator 登录的运营商
     */
    public void login(final String operator) {
        // The gid cached under "key_passport_gid" is fetched from PassportManager only when the
        // stored value is null or empty; otherwise login goes straight to passportLogin.
        if (TextUtils.isEmpty(SpUtil.getInstance().getString("key_passport_gid"))) {
            PassportManager.getInstance().getGid().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable paramDisposable) {
                    addDisposable(paramDisposable);
                }

                // A gid failure is reported with the same arguments as a passportLogin failure and
                // ends in showLoginError; passportLogin is not attempted.
                @Override
                public void onError(Throwable paramThrowable) {
                    ReportUtil.getInstance().reportEventVarargs(null,
                            0,
                            2,
                            ReportUtil.getOperatorName(operator),
                            "",
                            2);
                    showLoginError();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(final String paramT) {
                    // The gid is stored before passportLogin runs, so a later login call skips the
                    // fetch.
                    SpUtil.getInstance().putString("key_passport_gid", paramT);
                    passportLogin(operator);
                }
            });
        } else {
            passportLogin(operator);
        }
    }
    /**
     * 三网登录，获取登录信息
     */
    private void passportLogin(final String operator) {
        // Each emitted PassportLoginData is judged by its status; only 200 moves on to
        // verifyUnicomPhone.
        PassportManager.getInstance().getLoginData().subscribe(new Observer<PassportLoginData>() {
            @Override
            public void onSubscribe(Disposable paramDisposable) {
                addDisposable(paramDisposable);
            }

            @Override
            public void onError(Throwable paramThrowable) {
                ReportUtil.getInstance().reportEventVarargs(null,
                        0,
                        2,
                        ReportUtil.getOperatorName(operator),
                        "",
                        2);
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "login:onError:PassportManager.getInstance().login:" + paramThrowable.toString());
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // A ResultDetailException with code USER_CANCEL shows the unbind state instead of
                // the error toast; every other error, including other ResultDetailException codes,
                // goes to showLoginError.
                if (paramThrowable instanceof ResultDetailException && ((ResultDetailException) paramThrowable).getCode() == ResultDetailException.USER_CANCEL) {
                    ((BindPhoneView) view).showUnbind();
                } else {
                    showLoginError();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(PassportLoginData paramT) {
                int i = paramT.getStatus();
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "loginP:onNext:status:" + paramT.getStatus());
                // This is logged before the status check; a failing status may carry no data.
                LogUtil.debug(TAG, "loginP:onNext:data:" + paramT.data);
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // Any status other than 200 is also posted to CrashReport as a caught exception
                // carrying the status, besides the report below.
                if (i != 200) {
                    CrashReport.postCatchedException(new Throwable("jdoe , PassPort ERROR ; Status:" + paramT.getStatus()));
                }
                // Both branches report the status i in the second argument; the last argument is 2
                // for a failing status and 1 for 200.
                if (i != 200) {
                    ReportUtil.getInstance().reportEventVarargs(null,
                            i,
                            2,
                            ReportUtil.getOperatorName(operator),
                            "",
                            2);
                    showLoginError();
                } else {
                    ReportUtil.getInstance().reportEventVarargs(null,
                            i,
                            2,
                            ReportUtil.getOperatorName(operator),
                            "",
                            1);
                    // Hands the whole login data on; its passport and appSessionToken are read
                    // only if the re-check returns code "02".
                    verifyUnicomPhone(paramT);
                }
            }
        });
    }

    /**
     * 检查手机号，运营商为 "02" 时直接提交登录
     */
    public void verifyUnicomPhone(final PassportLoginData paramDatas) {
        // Repeats the TIMEOUT_MS-bounded check from subscribeEvents, now holding the passport
        // login data so a "02" result can be turned into a login request.
        PassportManager.getInstance().canIUseQuickLogin().timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable paramDisposable) {
                addDisposable(paramDisposable);
            }

            @Override
            public void onError(Throwable paramThrowable) {
                ReportUtil.getInstance().reportEventVarargs(null,
                        0,
                        1,
                        "", "", 2);
                ((BindPhoneView) view).showLoading();
                LogUtil.debug(TAG, "getUnicomPhoneNum onError :" + paramThrowable.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object paramT) {
                onUnicomPhoneChecked((CheckPhoneBean) paramT);
            }
            public void onUnicomPhoneChecked(CheckPhoneBean paramCheckPhoneBean) {
                ReportUtil.getInstance().reportEventVarargs(null,
                        0,
                        1,
                        ReportUtil.getOperatorName(paramCheckPhoneBean.operator),
                        paramCheckPhoneBean.phone,
                        1);
                LogUtil.debug(TAG, "getUnicomPhoneNum onNext phone:" + paramCheckPhoneBean.phone + "; operator:" + paramCheckPhoneBean.operator);
                int i;
                // Same code mapping as in subscribeEvents: "00" to 0, "01" to 1, "02" to 2, other
                // to -1.
                switch (paramCheckPhoneBean.operator) {
                    default:
                        i = -1;
                        break;
                    case "02":
                        i = 2;
                        break;
                    case "01":
                        i = 1;
                        break;
                    case "00":
                        i = 0;
                        break;
                }
                switch (i) {
                    case 2:
                        // For code "02" the request combines the phone from this check with
                        // passport and appSessionToken from the login data, so
                        // paramDatas.getData() must be non-null here.
                        PassportLoginData.PassportLoginBean data = paramDatas.getData();
                        UserLoginRequestBean loginRequest = new UserLoginRequestBean();
                        loginRequest.setMobile(paramCheckPhoneBean.phone);
                        loginRequest.setPassport(data.passport);
                        loginRequest.setToken(data.appSessionToken);
                        submitLogin(loginRequest, paramCheckPhoneBean.operator);
                        break;
                    // Codes "00" and "01" show the check result without logging in; unknown codes
                    // fall back to showLoading.
                    case 0:
                    case 1:
                        ((BindPhoneView) view).showCheckResult(paramCheckPhoneBean);
                        break;
                    default:
                        ((BindPhoneView) view).showLoading();
                        break;
                }
            }
        });
    }
    /**
     * 提交登录
     *
     * @param request 登录时提交的信息
     * @param operator 运营商
     */
    private void submitLogin(UserLoginRequestBean request, final String operator) {
        ((UserAccountApi) model).login(request).subscribe(new ResponseObserver<UserEntity>() {
            @Override
            public void onSubscribe(Disposable paramDisposable) {
                addDisposable(paramDisposable);
            }

            @Override
            public void onSuccess(UserEntity paramT) {
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // Only whether the token is empty is logged; a present token shows as "***".
                LogUtil.debug(TAG, "login:onSuccess:getAppSessionToken:" + (TextUtils.isEmpty(paramT.getAppSessionToken()) ? "" : "***"));
                LogUtil.debug(TAG, "login:onSuccess:getPic:" + paramT.getPic());
                LogUtil.debug(TAG, "login:onSuccess:getNick:" + paramT.getNick());
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                // The login type is set before saveUserInfo so the stored user is marked
                // QUICK_LOGIN.
                paramT.setLoginType(UserEntity.LoginType.QUICK_LOGIN);
                UserInfoManager.saveUserInfo(paramT);
                // The view's onLoginSuccess runs from UserSignUtil's callback when onFinish is
                // called, not directly here.
                UserSignUtil.runWithCallback(new UserSignUtil.Callback2() {
                    @Override
                    public void onFinish() {
                        ((BindPhoneView) view).onLoginSuccess();
                    }
                });
                // The login flag, register report and emulator report run on the bounded thread
                // pool; the try/catch keeps an exception from reportEmulatorInfo inside the task,
                // printing its stack trace.
                ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        SpUtil.getInstance().putBoolean("user_ever_login", true);
                        reportQuickLogin(paramT.getIsRegister());
                        try {
                            ReportUtil.getInstance().reportEmulatorInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // This success report runs on the calling thread right after the pool task is
                // queued, so it does not wait for that task.
                ReportUtil.getInstance().reportEventVarargs(null,
                        0,
                        3,
                        ReportUtil.getOperatorName(operator),
                        paramT.getMobile(),
                        1);
            }

            @Override
            public void onFailure(int paramErrorCode, String paramErrorMessage, Throwable paramThrowable) {
                // Failures report the server error code and the mobile from the request, since no
                // UserEntity is available; the view shows the error before the details are logged.
                ReportUtil.getInstance().reportEventVarargs(null,
                        paramErrorCode,
                        3,
                        ReportUtil.getOperatorName(operator),
                        request.getMobile(),
                        2);
                showLoginError();
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "login:onFailed:errorCode:" + paramErrorCode);
                LogUtil.debug(TAG, "login:onFailed:errorMessage:" + paramErrorMessage);
                if (paramThrowable != null) {
                    LogUtil.debug(TAG, "login:onFailed:Throwable:" + paramThrowable.toString());
                }
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onTokenOverdue(String paramMessage) {
                // Token expiry is reported with 2 in the code position and a last argument of 2,
                // then handled like any other login failure.
                ReportUtil.getInstance().reportEventVarargs(null,
                        2,
                        3,
                        ReportUtil.getOperatorName(operator),
                        request.getMobile(),
                        2);
                showLoginError();
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
                LogUtil.debug(TAG, "login:onTokenOverdue:登录token过期:");
                LogUtil.debug(TAG, "--------------------------------------------------------------------------------");
            }


        });
    }

    /**
     * Shared error path: a toast with the login error text, then the view returns to its loading
     * state.
     */
    private void showLoginError() {
        ((BindPhoneView) view).showToast(R.string.login_error_action);
        ((BindPhoneView) view).showLoading();
    }
    /**
     * Sends ReportSender.reportReyun(3) only when isRegister equals "1"; "1".equals returns false
     * for a null isRegister instead of throwing.
     */
    public static void reportQuickLogin(String isRegister) {
        if ("1".equals(isRegister)) ReportSender.reportReyun(3);
    }
}
