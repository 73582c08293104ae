/*
 * Gathers the account login and binding calls for a presenter: login, captcha, checking and
 * binding a phone number, and checking and binding WeChat. Each method takes a request bean built
 * by the caller and looks up the HTTPS API from UserModelNetSafeManager on every call. It returns
 * that Observable with the same three schedulers: work on io, results on the Android main thread,
 * disposal on io. None of the methods keep state here, so any order between calls, such as captcha
 * before login, is set by the caller and the server.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CaptchaRequest;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginInteractor extends BaseInteractor {
    public LoginInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * Subscribing is what starts the work on io. The observeOn written before subscribeOn still
     * applies, because subscribeOn acts on the upstream source wherever it sits in the chain.
     */
    public Observable<BaseResponse<UserEntity>> login(UserLoginRequestBean requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .login(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Returns a String payload; the CaptchaRequest type comes from commonLib rather than from this
     * module's bean package.
     */
    public Observable<BaseResponse<String>> captcha(CaptchaRequest requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .captcha(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CheckPhoneAndWechatBean>> checkPhoneBindType(CommonRequest requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .checkPhoneBindType(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The quick variant takes a BindMobileQuickRequestBean instead of the BindMobileRequestBean
     * used by bindMobile below. In this class the two methods differ only in request type and in
     * the endpoint they call.
     */
    public Observable<BaseResponse<String>> bindMobileQuick(BindMobileQuickRequestBean requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .bindMobileQuick(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<String>> bindMobile(BindMobileRequestBean requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .bindMobile(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The method is named for WechatBindType, but the endpoint it calls is checkBindWeChat, which
     * answers with a CheckBindWechatBean.
     */
    public Observable<BaseResponse<CheckBindWechatBean>> checkWechatBindType(CommonRequest requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .checkBindWeChat(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<String>> bindWechat(BindWechatRequestBean requestBean) {
        return UserModelNetSafeManager.getUserModeHttpsApi()
                .bindWechat(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
