/*
 * Groups the account-linking requests used around login: binding a mobile number, by the regular
 * or the quick path, binding WeChat, sending a captcha, and checking the phone and WeChat binding
 * state. Each method fetches the API from UserModelNetSafeManager.getUserSafeApi() at call time,
 * forwards its argument unchanged and chains the result through Z3, H5 and l7.
 * BindLoadingPresenter creates one as its interactor.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.businesslibrary.commonLib.bean.request.CaptchaRequest;
import com.sohu.businesslibrary.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.businesslibrary.userModel.bean.BindMobileRequestBean;
import com.sohu.businesslibrary.userModel.bean.BindWechatRequestBean;
import com.sohu.businesslibrary.userModel.bean.CheckBindWechatBean;
import com.sohu.businesslibrary.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.businesslibrary.userModel.net.UserModelNetSafeManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginInteractor extends BaseInteractor {

    public LoginInteractor(RXCallController controller) {
        super(controller);
    }


    /**
     * The bean is neither checked nor changed here, so empty or null fields reach the API as
     * given; only a string payload comes back in the BaseResponse.
     */
    public Observable<BaseResponse<String>> bindMobile(BindMobileRequestBean captchaRequest) {
        return UserModelNetSafeManager.getUserSafeApi()
                .bindMobile(captchaRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    /**
     * Same flow as bindMobile but with BindMobileQuickRequestBean and the bindMobileQuick
     * endpoint.
     */
    public Observable<BaseResponse<String>> bindMobileQuick(BindMobileQuickRequestBean captchaRequest) {
        return UserModelNetSafeManager.getUserSafeApi()
                .bindMobileQuick(captchaRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> bindWechat(BindWechatRequestBean captchaRequest) {
        return UserModelNetSafeManager.getUserSafeApi()
                .bindWechat(captchaRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> sendCaptcha(CaptchaRequest captchaRequest) {
        return UserModelNetSafeManager.getUserSafeApi()
                .sendCaptcha(captchaRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    /**
     * checkPhoneAndWechat and checkBindWechat both take a caller-built CommonRequest and differ
     * only in the endpoint called and the bean type decoded.
     */
    public Observable<BaseResponse<CheckPhoneAndWechatBean>> checkPhoneAndWechat(CommonRequest baseRequest) {
        return UserModelNetSafeManager.getUserSafeApi()
                .checkPhoneAndWechat(baseRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    public Observable<BaseResponse<CheckBindWechatBean>> checkBindWechat(CommonRequest baseRequest) {
        return UserModelNetSafeManager.getUserSafeApi()
                .checkBindWechat(baseRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

}
