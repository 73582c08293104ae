/*
 * Wraps passport SDK operations in RxJava Observables so that callers get a stream instead of SDK
 * callbacks. Each public method builds an Observable from a lambda that passes the emitter to a
 * private emit* helper. The helper calls the SDK with the application context. It then ends the
 * stream either with one onNext followed by onComplete, or with onError. The only shared state is
 * the singleton instance. The emitters are closed from inside SDK callbacks, so a stream stays
 * open until the SDK reports back.
 */
package com.sohu.businesslibrary.userModel.passport.manager;

import com.sohu.businesslibrary.userModel.bean.CheckPhoneBean;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.sdk.CanUseQuickData;
import com.sohu.passport.sdk.PassportSDKUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PassportManager {
    private static PassportManager instance;
    public static final String TAG = "PassportManager";
    private PassportManager() {
    }

    /**
     * This uses double-checked locking. The outer check skips the lock once the instance exists.
     * The inner check stops two threads that both passed the outer check from each constructing an
     * instance.
     */
    public static PassportManager getInstance() {
        if (instance == null) {
            synchronized (PassportManager.class) {
                if (instance == null) {
                    instance = new PassportManager();
                }
            }
        }
        return instance;
    }

    private String getStatusMessage(int code) {
        return PassportSDKUtil.getInstance().getErrorMessage(CommonLibrary.getInstance().getApplication(), code);
    }



    /**-------------------------对外接口-------------------------*/

    /**
     * 获取Gid
     */

    public Observable<String> getGid() {
        // The stream carries a single gid string, or an error when the SDK throws or returns null.
        return Observable.p1(
                        (ObservableOnSubscribe<String>) emitter -> emitGid(emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 是否可以进行快速登录
     */
    public Observable<CheckPhoneBean> canUseQuickLogin() {
        // The stream emits one CheckPhoneBean that holds the phone and result code reported by the
        // SDK's quick-login support check, or it emits the SDK's failure exception.
        return Observable.p1(
                        (ObservableOnSubscribe<CheckPhoneBean>) emitter -> emitCanUseQuickLogin(emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 完成快速登录
     */
    public Observable<PassportLoginData> loginByMobileQuick() {
        // The stream ends only when the SDK's asynchronous quick-login callback fires. A null
        // login result arrives as an error, not as a value.
        return Observable.p1(
                        (ObservableOnSubscribe<PassportLoginData>) emitter -> emitLoginByMobileQuick(emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * The lambda captures mobile and vcode and passes them unchanged to emitLoginByMobile. Neither
     * value is validated here.
     */
    public Observable<PassportLoginData> loginByMobile(String mobile, String vcode) {
        return Observable.p1(
                        (ObservableOnSubscribe<PassportLoginData>) emitter -> emitLoginByMobile(mobile, vcode, emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }



    /**-------------------------下边为内部实现基本在ObservabLe内调用的方法-------------------------*/


    private void emitCanUseQuickLogin(ObservableEmitter<CheckPhoneBean> emitter) throws Exception {
        // This callback turns the SDK result into the module's own bean, so subscribers never see
        // the SDK's CanUseQuickData type.
        QuickCallBack<CanUseQuickData> resultTcr = new QuickCallBack<CanUseQuickData>() {
            @Override
            public void onSuccess(CanUseQuickData canUseQuickData) {
                LogUtil.logInfoWithTag(TAG, "canIUseQuickLogin onSuccess phone:" + canUseQuickData.phone + ";operator:" + canUseQuickData.resultCode);
                CheckPhoneBean checkPhoneBean = new CheckPhoneBean();
                checkPhoneBean.phone = canUseQuickData.phone;
                // The bean's operator field is filled from the SDK resultCode, not from a separate
                // operator value.
                checkPhoneBean.operator = canUseQuickData.resultCode;
                emitter.onNext(checkPhoneBean);
                emitter.onComplete();
            }

            @Override
            public void onFailure(ResultDetailException exception) {
                LogUtil.logInfoWithTag(TAG, "canIUseQuickLogin onFailure :" + exception.toString());
                emitter.onError(exception);
            }
        };
        // The check is asynchronous. This method returns at once, and the emitter is completed
        // later by resultTcr.
        PassportSDKUtil.getInstance().checkQuickLoginSupport(CommonLibrary.getInstance().getApplication(), resultTcr);
    }

    /**
     * Unlike the other helpers, this one is static and synchronous: the SDK returns the gid
     * directly. GidException is caught and forwarded as onError.
     */
    private static void emitGid(ObservableEmitter<String> emitter) throws Exception {
        try {
            String gid = PassportSDKUtil.getInstance().getGid(CommonLibrary.getInstance().getApplication());
            LogUtil.logInfoWithTag(TAG, "getGid onSuc gid:" + gid);
            // RxJava 2 rejects null values in onNext, so a null gid is turned into an explicit
            // error instead of being emitted.
            if (gid == null) {
                emitter.onError(new Exception("getGid onSuc gid is null"));
            } else {
                emitter.onNext(gid);
                emitter.onComplete();
            }
        } catch (GidException exception) {
            LogUtil.logInfoWithTag(TAG, "getGid onFailure :" + exception.toString());
            exception.printStackTrace();
            emitter.onError(exception);
        }
    }


    private void emitLoginByMobileQuick(ObservableEmitter<PassportLoginData> emitter) throws Exception {
        PassportSDKUtil.getInstance().quickLoginPassportAsync(CommonLibrary.getInstance().getApplication(), new QuickCallBack<PassportLoginData>() {
            @Override
            public void onSuccess(PassportLoginData passportLoginData) {
                // A null result is reported as an error because RxJava 2 does not allow null
                // items.
                if (passportLoginData == null) {
                    emitter.onError(new Exception("loginByMobileQuick onSuccess passportLoginData is null"));
                } else {
                    LogUtil.logInfoWithTag(TAG, "loginByMobileQuick onSuccess data: " + passportLoginData.toString());
                    emitter.onNext(passportLoginData);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(ResultDetailException exception) {
                // The SDK failure is forwarded unchanged and not logged, unlike the other failure
                // paths in this class.
                emitter.onError(exception);
            }
        });
    }

    private void emitLoginByMobile(String mobile, String vcode, ObservableEmitter<PassportLoginData> emitter) throws Exception {
        // The fixed string "86" is passed ahead of the mobile number on every call, whatever the
        // input, and the callers cannot change it.
        PassportSDKUtil.getInstance().loginSignedAsync2(CommonLibrary.getInstance().getApplication(), "86", mobile, vcode, new HttpCallBack<PassportLoginData>() {
            @Override
            public void onSuccess(PassportLoginData data) {
                if (data == null) {
                    emitter.onError(new Exception("loginByMobile onSuccess result is null"));
                } else {
                    LogUtil.logInfoWithTag(TAG, "loginByMobile onSuccess data: " + data.toString());
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LogUtil.logInfoWithTag(TAG, "loginByMobile onFailure :" + exception.toString());
                emitter.onError(exception);
            }
        });
    }
}
