/*
 * Turns the callback-based passport SDK calls into RxJava Observables behind a lazily created
 * singleton: the quick-login support check, gid lookup, image captcha, SMS code, and one-tap, SMS
 * and third-party login. Each public method builds an Observable from an emitter lambda that
 * forwards to a private request method. That method calls PassportSDKUtil with the application
 * context, and each callback branch ends either in onNext followed by onComplete, or in onError.
 * Nothing runs until subscription, and each subscription makes a fresh SDK call. getGid yields the
 * gid as a String, while getImageVCode takes it as a long and turns it back into a decimal string.
 */
package com.sohu.login.usermodel.passport.manager;

import android.graphics.Bitmap;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.login.usermodel.bean.CheckPhoneBean;
import com.sohu.login.usermodel.passport.bean.PassportBaseResponse;
import com.sohu.login.usermodel.passport.bean.SendCodeRequestBean;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.sdk.CanUseQuickData;
import com.sohu.passport.sdk.PassportSDKUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description： 搜狐通行证快速登录 相关操作的管理类
 */
public class PassportManager {

    public static final String TAG = "PassportManager";

    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static PassportManager instance;

    private PassportManager() {
    }

    /**
     * The second null check inside the class lock means that two threads which both saw null still
     * construct only one instance.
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

    /**
     * 检查手机号是否支持快速登录 ,如果支持 返回的数据不为null，数据中显示当前手机的掩码  、运营商
     */
    public Observable<CheckPhoneBean> checkQuickLogin() {
        // Emits one CheckPhoneBean when the SDK reports that quick login is supported. Otherwise
        // it fails with the SDK's ResultDetailException.
        return Observable.p1(emitter -> requestCanUseQuick(emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 获取 gId
     */
    public Observable<String> getGid() {
        // Unlike the other requests, the gid call to the SDK is synchronous, so the emitter lambda
        // blocks until it returns.
        return Observable.p1(emitter -> requestGid(emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());

    }

    /**
     * 获取图片验证码
     */
    public Observable<Bitmap> getImageVCode(long gId) {
        // gId goes to the SDK as its decimal string; for example, 123456 becomes "123456".
        return Observable.p1(emitter -> requestImageVCode(gId, emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 一键登录
     * 可以提前使用checkQuickLogin() 检查是否支持  一键登录
     */
    public Observable<PassportLoginData> loginByMobileQuick() {
        return Observable.p1(emitter -> requestLoginByMobileQuick(emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * 手机号登录
     */
    public Observable<PassportLoginData> loginByMobile(String mobile, String code) {
        return Observable.p1(emitter -> requestLoginByMobile(mobile, code, emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());

    }


    /**
     * 获取验证码  即：发送 验证码短信
     */
    public Observable<PassportBaseResponse> getVCode(SendCodeRequestBean request) {
        // Emits a PassportBaseResponse that carries only the SDK status. A non-success status
        // still arrives through onNext, so subscribers must read status to tell success from
        // failure.
        return Observable.p1(emitter -> requestVCode(request, emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }


    /**
     * 第三方登录
     */
    public Observable<PassportLoginData> loginByThirdPlatform(String platform, String openId, String tokenType, String token, String refreshToken) {
        // All five strings are captured by the lambda, so each subscription repeats the login with
        // the same values.
        return Observable.p1(emitter -> requestLoginByThirdPlatform(platform, openId, tokenType, token, refreshToken, emitter))
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    private void requestLoginByThirdPlatform(String platform, String openId, String tokenType, String token, String refreshToken, ObservableEmitter<PassportLoginData> emitter) throws Exception {
        // The literal "86" is the same value the SMS login and SMS code calls pass beside the
        // mobile number. The null arguments leave those SDK parameters unset.
        PassportSDKUtil.getInstance().loginPlatformAsync(CommonLibrary.getInstance().getApplication(),
                platform,
                openId,
                tokenType,
                token,
                refreshToken,
                null,
                null,
                "86",
                null,
                null,
                null,
                new HttpCallBack<PassportLoginData>() {
                    @Override
                    public void onSuccess(PassportLoginData result) {


                        // This check is stricter than the SMS and one-tap paths: the result must
                        // be non-null, report success and carry data, or the subscriber gets an
                        // error.
                        if (result != null && result.isSuccessful() && result.data != null) {
                            emitter.onNext(result);
                            emitter.onComplete();

                        } else {
                            emitter.onError(new Exception("loginByThirdPlatform onSuccess，but data is null"));
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        emitter.onError(e);
                    }

                });

    }

    private void requestCanUseQuick(final ObservableEmitter<CheckPhoneBean> emitter) throws Exception {

        // The SDK answers asynchronously through QuickCallBack. The captured emitter is finished
        // from whichever callback fires.
        PassportSDKUtil.getInstance().checkQuickLoginSupport(CommonLibrary.getInstance().getApplication(), new QuickCallBack<CanUseQuickData>() {
            @Override
            public void onSuccess(CanUseQuickData o) {
                LogUtil.logInfoWithTag(TAG, "canIUseQuickLogin onSuccess phone:" + o.phone + ";operator:" + o.resultCode);
                CheckPhoneBean checkPhoneBean = new CheckPhoneBean();
                checkPhoneBean.phone = o.phone;
                // The operator field is filled from the SDK's resultCode, next to the phone value
                // the SDK reports.
                checkPhoneBean.operator = o.resultCode;

                emitter.onNext(checkPhoneBean);
                emitter.onComplete();
            }

            @Override
            public void onFailure(ResultDetailException e) {
                LogUtil.logInfoWithTag(TAG, "canIUseQuickLogin onFailure :" + e.toString());
                emitter.onError(e);
            }
        });

    }

    /**
     * Static, unlike the other request methods, because it uses no instance state. A GidException
     * and a null gid both become onError, so subscribers see one failure path.
     */
    private static void requestGid(final ObservableEmitter<String> emitter) throws Exception {
        try {
            String gid = PassportSDKUtil.getInstance().getGid(CommonLibrary.getInstance().getApplication());
            LogUtil.logInfoWithTag(TAG, "getGid onSuc gid:" + gid);

            if (gid != null) {
                emitter.onNext(gid);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception("getGid onSuc gid is null"));
            }

        } catch (GidException e) {
            LogUtil.logInfoWithTag(TAG, "getGid onFailure :" + e.toString());
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    private void requestImageVCode(long gId, ObservableEmitter<Bitmap> emitter) throws Exception {

        PassportSDKUtil.getInstance().requestImageVCodeAsync(CommonLibrary.getInstance().getApplication(),
                String.valueOf(gId), new HttpCallBack<GetImageVCodeData>() {
                    @Override
                    public void onSuccess(GetImageVCodeData o) {
                        // A reply delivered to onSuccess can still carry a failing status. That
                        // status is turned into readable text by getSdkStatusMessage and becomes
                        // the error message.
                        if (o.isSuccessful()) {
                            LogUtil.logInfoWithTag(TAG, "getImageVCode onSuccess");
                            // A successful reply with no image is also sent as an error, because
                            // RxJava 2 rejects null items in onNext.
                            if (o.getImageData() != null) {
                                emitter.onNext(o.getImageData());
                                emitter.onComplete();
                            } else {
                                emitter.onError(new Exception("getImageVCode onSuccess ImageVCode is null"));
                            }
                        } else {
                            LogUtil.logInfoWithTag(TAG, "getImageVCode status:" + o.getStatus() + "; Message:" + getSdkStatusMessage(o.getStatus()));
                            emitter.onError(new Exception(getSdkStatusMessage(o.getStatus())));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.logInfoWithTag(TAG, "getImageVCode onFailure :" + e.toString());
                        emitter.onError(e);
                    }
                });
    }


    private void requestLoginByMobileQuick(final ObservableEmitter<PassportLoginData> emitter) throws Exception {

        PassportSDKUtil.getInstance().quickLoginPassportAsync(CommonLibrary.getInstance().getApplication(), new QuickCallBack<PassportLoginData>() {
            @Override
            public void onSuccess(PassportLoginData o) {
                // Only nullness is checked, so an unsuccessful PassportLoginData is still emitted
                // and subscribers have to inspect it themselves.
                if (o != null) {
                    LogUtil.logInfoWithTag(TAG, "loginByMobileQuick onSuccess data: " + o.toString());
                    emitter.onNext(o);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("loginByMobileQuick onSuccess passportLoginData is null"));
                }

            }

            @Override
            public void onFailure(ResultDetailException e) {
                emitter.onError(e);
            }


        });
    }


    private void requestLoginByMobile(String mobile, String code, final ObservableEmitter<PassportLoginData> emitter) throws Exception {

        // As in the one-tap path, a non-null result is emitted without a success check.
        PassportSDKUtil.getInstance().loginSignedAsync2(CommonLibrary.getInstance().getApplication(), "86", mobile, code, new HttpCallBack<PassportLoginData>() {
            @Override
            public void onSuccess(PassportLoginData result) {
                if (result != null) {
                    LogUtil.logInfoWithTag(TAG, "loginByMobile onSuccess data: " + result.toString());
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("loginByMobile onSuccess result is null"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.logInfoWithTag(TAG, "loginByMobile onFailure :" + e.toString());
                emitter.onError(e);
            }


        });
    }

    /**
     * Lets the SDK turn a numeric status into its message text, using the application context.
     */
    private String getSdkStatusMessage(int status) {
        return PassportSDKUtil.getInstance().getErrorMessage(CommonLibrary.getInstance().getApplication(), status);
    }


    private void requestVCode(SendCodeRequestBean request, final ObservableEmitter<PassportBaseResponse> emitter) throws Exception {

        LogUtil.logInfoWithTag(TAG, "getVCode param:mobile:" + request.getMobile()
                + ";voice:" + request.getVoice() + ";captcha:" + request.getCaptcha() + ";cToken:" + request.getCtoken());

        // The business value sent is the fixed "signin", and the request's biz field is not read.
        // ctoken is sent as a decimal string, so the 0 left by clear goes out as "0".
        PassportSDKUtil.getInstance().sendSmsCodeAsync(CommonLibrary.getInstance().getApplication(),
                "86", request.getMobile(), "signin", request.getVoice(), request.getCaptcha(),
                String.valueOf(request.getCtoken()), new HttpCallBack<DefaultData>() {
                    @Override
                    public void onSuccess(DefaultData result) {
                        if (result != null) {

                            LogUtil.logInfoWithTag(TAG, "getVCode onSuccess status: " + result.getStatus());

                            // Only status is copied; message and data stay null.
                            PassportBaseResponse response = new PassportBaseResponse();
                            response.status = result.getStatus();
                            emitter.onNext(response);
                            emitter.onComplete();

                        } else {
                            emitter.onError(new Exception("getVCode onSuccess result is null"));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.logInfoWithTag(TAG, "getVCode onFailure :" + e.toString());
                        emitter.onError(e);

                    }
                });
    }

}
