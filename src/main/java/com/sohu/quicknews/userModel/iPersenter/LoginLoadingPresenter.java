/*
 * Runs the quick phone login for the loading screen through PassportManager. checkPhone picks
 * which login page to show from the reported operator code. login makes sure a passport gid is
 * stored in SPUtil under key_passport_gid and then calls loginByMobileQuick. On status 200 it
 * checks the phone again, and for operator "02" it sends the interactor a login request built from
 * the passport data, phone number and gid. Success saves the user as a quick-login user, sends the
 * login-success event and closes the view. onNetFailed handles most failures by showing a toast
 * and falling back to the choice page, and an RxBus event with requestTag 55 also closes the view.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.text.TextUtils;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.LoginLoadingView;
import com.sohu.quicknews.userModel.passport.manager.PassportManager;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginLoadingPresenter extends BasePresenter<LoginLoadingView, LoginInteractor> {

    private static final String TAG = "LoginLoadingPresenter";

    public LoginLoadingPresenter(LoginLoadingView mView) {
        super(mView);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        // Only tag 55 is handled; every other event is ignored.
        if (event.requestTag == 55) {
            mView.finishView();
        }
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController controller) {
        return new LoginInteractor(controller);
    }


    /**
     * Timeout in milliseconds for both checkPhone calls. After 3000 ms the RxJava timeout operator
     * ends the stream with onError, which opens the choice page.
     */
    private static final int TIME_OUT = 3000;

    /**
     * 检查当前手机号和运营商
     */
    public void checkPhone() {
        // Reads the phone and operator once; the result decides which login page opens.
        PassportManager.getInstance()
                .checkPhone()
                .timeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<CheckPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.actionLoginChoiceTypePage();
                        LogUtil.d(TAG, "checkPhone onError :" + e.getMessage());
                    }

                    @Override
                    public void onNext(CheckPhoneBean checkPhoneBean) {
                        LogUtil.d(TAG, "checkPhone onNext phone:" + checkPhoneBean.phone + "; operator:" + checkPhoneBean.operator);
                        // Operators "00" and "01" share actionLoginOAuthPage and "02" goes to
                        // actionLoginUnicomOAuthPage. Any other code, like any error, shows the
                        // choice page.
                        switch (checkPhoneBean.operator) {
                            case "00":
                            case "01":
                                mView.actionLoginOAuthPage(checkPhoneBean);
                                break;
                            case "02":
                                mView.actionLoginUnicomOAuthPage(checkPhoneBean);
                                break;
                            default:
                                mView.actionLoginChoiceTypePage();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录，gid为空时先获取并保存到本地
     *
     * @param phone
     */
    public void login(final String phone) {
        // A cached gid skips the network fetch. An empty or null value (TextUtils.isEmpty covers
        // both) is fetched first and saved, so later logins reuse it.
        final String gid = SPUtil.INSTANCE.getString("key_passport_gid");
        if (TextUtils.isEmpty(gid)) {
            PassportManager.getInstance()
                    .getGID()
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addRxCall(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failing to fetch the gid ends the attempt the same way as any other
                            // network failure.
                            onNetFailed();
                        }

                        @Override
                        public void onNext(String gidT) {
                            // Saved before loginPassport runs, so the gid stays cached even if the
                            // login fails afterwards.
                            SPUtil.INSTANCE.putString("key_passport_gid", gidT);
                            loginPassport(phone, gidT);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            loginPassport(phone, gid);
        }
    }


    private void loginPassport(final String phone, final String gid) {
        // loginByMobileQuick takes no arguments. The gid is carried through to getUnicomPhoneNum
        // for the server request.
        PassportManager.getInstance()
                .loginByMobileQuick()
                .subscribe(new Observer<PassportLoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "login:onError:PassportManager.getInstance().login:" + e.toString());
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        // Only a ResultDetailException with code USER_CANCEL counts as
                        // cancellation and calls mView.cancel without a toast. Every other error
                        // goes through onNetFailed.
                        if( e instanceof  ResultDetailException
                                && ((ResultDetailException) e).getCode() == ResultDetailException.USER_CANCEL){
                            mView.cancel();
                        }else {
                            onNetFailed();
                        }
                    }

                    @Override
                    public void onNext(PassportLoginData passportLoginData) {
                        // The status is read once and drives both the crash report and the switch.
                        int status = passportLoginData.getStatus();
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                        LogUtil.d(TAG, "loginP:onNext:status:" + passportLoginData.getStatus());
                        LogUtil.d(TAG, "loginP:onNext:data:" + passportLoginData.data);
                        LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                        // Every status other than 200 is posted to CrashReport as a caught
                        // exception before the switch sends it to onNetFailed. Only 200 continues
                        // to getUnicomPhoneNum.
                        if (status != 200) {
                            CrashReport.postCatchedException(new Throwable("testuser , PassPort ERROR ; Status:" + passportLoginData.getStatus()));
                        }

                        switch (status) {
                            case 200: {
                                getUnicomPhoneNum(passportLoginData, gid);
                                break;
                            }
                            default:
                                onNetFailed();
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 只有联通的号才需要调用该方法
     *
     * @param passportLoginData
     */
    public void getUnicomPhoneNum(final PassportLoginData passportLoginData, final String gid) {
        // Checks the phone again after the passport login. Only operator "02" leads to the server
        // login. "00" and "01" open the OAuth page, and other codes, errors or the timeout show
        // the choice page, so the passport result goes unused on those paths.
        PassportManager.getInstance()
                .checkPhone()
                .timeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<CheckPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.actionLoginChoiceTypePage();
                        LogUtil.d(TAG, "getUnicomPhoneNum onError :" + e.getMessage());
                    }

                    @Override
                    public void onNext(final CheckPhoneBean checkPhoneBean) {
                        LogUtil.d(TAG, "getUnicomPhoneNum onNext phone:" + checkPhoneBean.phone + "; operator:" + checkPhoneBean.operator);
                        switch (checkPhoneBean.operator) {
                            case "00":
                            case "01":
                                mView.actionLoginOAuthPage(checkPhoneBean);
                                break;
                            case "02":
                                // The passport data is read only in the "02" branch.
                                final PassportLoginData.PassportLoginBean data = passportLoginData.getData();
                                UserLoginRequestBean userLoginRequestBean = new UserLoginRequestBean();
                                // loginSide is the fixed value "11". The mobile comes from this
                                // check, passport and appSessionToken come from the passport login
                                // data, and gid comes from the stored or fetched value.
                                userLoginRequestBean.setLoginSide("11");
                                userLoginRequestBean.setMobile(checkPhoneBean.phone);
                                userLoginRequestBean.setPassport(data.passport);
                                userLoginRequestBean.setAppSessionToken(data.appSessionToken);
                                userLoginRequestBean.setGid(gid);
                                loginInternal(userLoginRequestBean, checkPhoneBean.operator);
                                break;
                            default:
                                mView.actionLoginChoiceTypePage();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void loginInternal(UserLoginRequestBean userLoginRequestBean, String operatorCode) {
        mInteractor.login(userLoginRequestBean).subscribe(new BaseResponseSubscriberX<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
             }

            @Override
            public void onSuccess(UserEntity userEntity) {

                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onSuccess:hasAppSessionToken:" + !TextUtils.isEmpty(userEntity.getAppSessionToken()));
                LogUtil.d(TAG, "login:onSuccess:getPic:" + userEntity.getAvatar());
                LogUtil.d(TAG, "login:onSuccess:getNick:" + userEntity.getNick());
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");

                // The login type is set before saving, so the stored user is marked QUICK_LOGIN.
                // The success event follows the save, so listeners can read the new user.
                userEntity.setLoginType(UserEntity.LoginType.QUICK_LOGIN);
                UserInfoManager.saveUserInfo(userEntity);
                UserModelUtils.sendEventLoginSuccess();
                mView.finishActivity();

                // The user_ever_login flag is written on the normal thread pool, away from the
                // callback thread, after the view has been asked to finish.
                ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        SPUtil.INSTANCE.putBoolean("user_ever_login", true);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                // The user gets the same toast and choice page as for other failures. The error
                // code and message go only to the debug log, and the throwable is logged only when
                // it is non-null.
                onNetFailed();
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onFailed:errorCode:" + errorCode);
                LogUtil.d(TAG, "login:onFailed:errorMessage:" + errorMessage);
                if (throwable != null)
                    LogUtil.d(TAG, "login:onFailed:Throwable:" + throwable.toString());
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
            }

            @Override
            public void onTokenOverdue(String errorCode) {
                // An overdue token on this login request is treated like a network failure.
                onNetFailed();
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
                LogUtil.d(TAG, "login:onTokenOverdue:登录token过期:");
                LogUtil.d(TAG, "--------------------------------------------------------------------------------");
            }
        });
    }


    /**
     * Shared failure fallback: it shows the login_error_action toast, then opens the login choice
     * page.
     */
    private void onNetFailed() {
        mView.showToast(R.string.login_error_action);
        mView.actionLoginChoiceTypePage();
    }

}
