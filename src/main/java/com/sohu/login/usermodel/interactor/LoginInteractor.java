/*
 * Exposes the login-service calls of LoginNetManager as RxJava Observables for callers built on
 * BaseInteractor. Each method takes the raw Observable, either from LoginNetManager.getLoginApi()
 * or from the static getCaptcha and login helpers. It passes that Observable through the same Z3,
 * H5 and l7 chain with AndroidSchedulers.c() and Schedulers.d() and returns it. Nothing here
 * subscribes or keeps a Disposable, so the caller owns the subscription and its disposal.
 */
package com.sohu.login.usermodel.interactor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.base.BaseResponseY;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.login.usermodel.bean.BindMobileQuickRequestBean;
import com.sohu.login.usermodel.bean.BindMobileRequestBean;
import com.sohu.login.usermodel.bean.BindWechatRequestBean;
import com.sohu.login.usermodel.bean.CheckBindWechatBean;
import com.sohu.login.usermodel.bean.CheckPhoneAndWechatBean;
import com.sohu.login.usermodel.bean.UserLoginRequestBean;
import com.sohu.login.usermodel.net.LoginNetManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginInteractor extends BaseInteractor {
    /**
     * The RXCallController goes straight to BaseInteractor; no method here reads it.
     */
    public LoginInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    public Observable<BaseResponse<String>> bindMobile(BindMobileRequestBean requestBean) {
        return LoginNetManager.getLoginApi()
                .bindMobile(requestBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> bindMobileQuick(BindMobileQuickRequestBean bindMobileQuickRequestBean) {
        return LoginNetManager.getLoginApi()
                .bindMobileQuick(bindMobileQuickRequestBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> bindWechat(BindWechatRequestBean bindWechatRequestBean) {
        return LoginNetManager.getLoginApi()
                .bindWechat(bindWechatRequestBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());

    }

    /**
     * Calls LoginNetManager.getCaptcha with the raw phone and captcha instead of a request bean,
     * and the response type is BaseResponseY rather than BaseResponse.
     */
    public Observable<BaseResponseY<String>> checkCaptcha(String phone, String captcha) {
        return LoginNetManager.getCaptcha(phone, captcha)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<CheckPhoneAndWechatBean>> checkPhoneAndWechat(CommonRequest requestBean) {
        return LoginNetManager.getLoginApi()
                .checkPhoneAndWechat(requestBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<CheckBindWechatBean>> checkBindWechat(CommonRequest requestBean) {
        return LoginNetManager.getLoginApi()
                .checkBindWechat(requestBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * Like checkCaptcha, it uses a static LoginNetManager helper and BaseResponseY. The returned
     * UserEntity is not stored here, so saving the user is left to the subscriber.
     */
    public Observable<BaseResponseY<UserEntity>> login(UserLoginRequestBean loginRequestBean) {
        return LoginNetManager.login(loginRequestBean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

}
