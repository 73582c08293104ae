/*
 * Wraps each asynchronous passport SDK call in a single-shot Observable: the gid, mobile and quick
 * login, the quick-login availability check, sending an SMS code, and fetching a picture code.
 * Each SDK success callback either emits one value and completes, or turns a null or failed result
 * into onError; each failure callback forwards its exception to onError. Every chain subscribes
 * and unsubscribes on Schedulers.io() and observes on AndroidSchedulers.mainThread(), so
 * subscribers get results on the UI thread. All calls share the one lazily created instance and
 * the application context MApplication.mContext.
 */
package com.sohu.quicknews.userModel.passport.manager;

import android.graphics.Bitmap;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.sdk.CanUseQuickData;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.userModel.bean.CheckPhoneBean;
import com.sohu.quicknews.userModel.passport.bean.PassportBaseResponse;
import com.sohu.quicknews.userModel.passport.bean.SendCodeRequestBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * desc   : passport管理类
 */
public class PassportManager {

    private static PassportManager mPassportManager;

    private PassportManager() {
    }

    /**
     * Lazy singleton built with double-checked locking. The first caller to find the field null
     * creates the instance inside the class lock. Later callers return the stored instance without
     * locking.
     */
    public static PassportManager getInstance() {
        if (mPassportManager == null) {
            synchronized (PassportManager.class) {
                if (mPassportManager == null) {
                    mPassportManager = new PassportManager();
                }
            }
        }
        return mPassportManager;
    }

    public static final String TAG = "PassportManager";


    /**
     * 获取本机gid
     */
    public Observable<String> getGID() {
        // Emits exactly one gid or one error. A null gid is turned into an error instead of being
        // emitted. Only GidException is caught here. Work and unsubscription run on Schedulers.io() and
        // results arrive on AndroidSchedulers.mainThread(), so callers add no schedulers of their own.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                try {
                    String gid = PassportSDKUtil.getInstance().getGid(MApplication.mContext);
                    LogUtil.d(TAG, "getGid onSuc gid:" + gid);
                    if (gid == null) {
                        emitter.onError(new Exception("getGid onSuc gid is null"));
                        return;
                    }
                    emitter.onNext(gid);
                    emitter.onComplete();
                } catch (GidException e) {
                    LogUtil.d(TAG, "getGid onFailure :" + e.toString());
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 登录操作
     */
    public Observable<PassportLoginData> login(String mobile, String mcode) {
        // The SDK call starts only when the Observable is subscribed, and then on an io thread.
        // Each new subscription sends a new login request.
        return Observable.create(new ObservableOnSubscribe<PassportLoginData>() {
            @Override
            public void subscribe(final ObservableEmitter<PassportLoginData> emitter) throws Exception {
                // The country code is fixed to "86". The mobile and mcode values are captured from
                // the method arguments as they stand when login is called.
                PassportSDKUtil.getInstance().loginByMobileAsync(MApplication.mContext,
                        "86",
                        mobile,
                        mcode, new HttpCallBack<PassportLoginData>() {
                            @Override
                            public void onSuccess(PassportLoginData result) {
                                // A success callback with no data is reported as an error, so
                                // subscribers never receive a null PassportLoginData.
                                if (result == null) {
                                    emitter.onError(new Exception("loginByMobile onSuccess result is null"));
                                    return;
                                }
                                LogUtil.d(TAG, "loginByMobile onSuccess data: " + result.toString());
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.d(TAG, "loginByMobile onFailure :" + e.toString());
                                emitter.onError(e);
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 一键登录
     */
    public Observable<PassportLoginData> loginByMobileQuick() {
        // One-tap login needs no number or code from the caller; the SDK supplies them. Success
        // and failure come back through a QuickCallBack rather than an HttpCallBack.
        return Observable.create(new ObservableOnSubscribe<PassportLoginData>() {
            @Override
            public void subscribe(final ObservableEmitter<PassportLoginData> emitter) throws Exception {
                PassportSDKUtil.getInstance().quickLoginPassportAsync(MApplication.mContext,
                        new QuickCallBack<PassportLoginData>() {
                            @Override
                            public void onSuccess(PassportLoginData passportLoginData) {
                                if (passportLoginData == null) {
                                    emitter.onError(new Exception("loginByMobileQuick onSuccess passportLoginData is null"));
                                    return;
                                }
                                LogUtil.d(TAG, "loginByMobileQuick onSuccess data: " + passportLoginData.toString());
                                emitter.onNext(passportLoginData);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(ResultDetailException e) {
                                // The failure is forwarded without being logged, unlike the other
                                // calls in this class.
                                emitter.onError(e);
                            }

                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 检验一键登录是否可用
     */
    public Observable<CheckPhoneBean> checkPhone() {
        // Emits a single CheckPhoneBean on success. Subscribers then decide from it whether to
        // offer one-tap login.
        return Observable.create(new ObservableOnSubscribe<CheckPhoneBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CheckPhoneBean> emitter) throws Exception {
                PassportSDKUtil.getInstance().checkQuickLoginAvailable(MApplication.mContext, new QuickCallBack<CanUseQuickData>() {
                    @Override
                    public void onSuccess(CanUseQuickData canUseQuickData) {
                        LogUtil.d(TAG, "canIUseQuickLogin onSuccess phone:" + canUseQuickData.phone + ";operator:" + canUseQuickData.resultCode);
                        // Copies the SDK result into the app's own bean: phone goes to phone, and
                        // resultCode is stored in the field operator.
                        CheckPhoneBean beans = new CheckPhoneBean();
                        beans.phone = canUseQuickData.phone;
                        beans.operator = canUseQuickData.resultCode;
                        emitter.onNext(beans);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(ResultDetailException e) {
                        LogUtil.d(TAG, "canIUseQuickLogin onFailure :" + e.toString());
                        emitter.onError(e);
                    }
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 发送短信验证码
     */
    public Observable<PassportBaseResponse> sendVCode(final SendCodeRequestBean request) {
        // Only the passport status is passed on: a status other than 200 (for example 40108, a
        // picture code is needed) still arrives through onNext.
        return Observable.create(new ObservableOnSubscribe<PassportBaseResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<PassportBaseResponse> emitter) throws Exception {
                // The mobile number, voice flag, captcha and ctoken are read from the request at
                // subscription time. The country code "86" and the business line
                // PassportSDKUtil.Biz.SIGNIN are fixed here. For example, a ctoken of 42 is sent
                // as the string "42".
                PassportSDKUtil.getInstance().sendSmsCodeAsync(MApplication.mContext,
                        "86",
                        request.getMobile(),
                        PassportSDKUtil.Biz.SIGNIN,
                        request.getVoice(),
                        request.getCaptcha(),
                        String.valueOf(request.getCtoken()), new HttpCallBack<DefaultData>() {
                            @Override
                            public void onSuccess(DefaultData result) {
                                if (result == null) {
                                    emitter.onError(new Exception("sendVCode onSuccess result is null"));
                                    return;
                                }
                                LogUtil.d(TAG, "sendVCode onSuccess status: " + result.getStatus());
                                PassportBaseResponse response = new PassportBaseResponse();
                                // Only the status is copied; data and message stay at their
                                // defaults (null).
                                response.status = result.getStatus();
                                emitter.onNext(response);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.d(TAG, "sendVCode onFailure :" + e.toString());
                                emitter.onError(e);
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 获取图片验证码, ctoken 是请求图片的时刻
     */
    public Observable<Bitmap> getImageVCode(final long ctoken) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                // The ctoken is sent as its decimal string, the same way sendVCode sends the
                // request's ctoken.
                PassportSDKUtil.getInstance().requestImageVCodeAsync(MApplication.mContext,
                        String.valueOf(ctoken), new HttpCallBack<GetImageVCodeData>() {
                            @Override
                            public void onSuccess(GetImageVCodeData result) {
                                // A failed status or a missing image ends in an error, so no
                                // subscriber gets a null Bitmap.
                                if (!result.isSuccessful()) {
                                    // The exception message is the SDK's text for the failed
                                    // status, looked up through getPassportTextByStatus, so a
                                    // subscriber can show it directly.
                                    emitter.onError(new Exception(getPassportTextByStatus(result.getStatus())));
                                } else if (result.getImageData() == null) {
                                    emitter.onError(new Exception("getImageVCode onSuccess image is null"));
                                } else {
                                    emitter.onNext(result.getImageData());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.d(TAG, "getImageVCode onFailure :" + e.toString());
                                emitter.onError(e);
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 根据服务器给的id来获取提示文案
     */
    private String getPassportTextByStatus(int statusCode) {
        // Asks the SDK for the message text that belongs to the given status code, using the
        // application context.
        return PassportSDKUtil.getInstance().getErrorMessage(MApplication.mContext, statusCode);
    }

}
