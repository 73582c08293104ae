/*
 * Lazily builds one shared LoginApi proxy and offers static pass-throughs for the calls that
 * return BaseResponseY, so callers get an unsubscribed Observable without touching Retrofit. Every
 * wrapper goes through getLoginApi, which creates the proxy on first use.
 */
package com.sohu.login.usermodel.net;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponseY;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean;
import com.sohu.login.usermodel.bean.CommonLoginRequest;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;

import io.reactivex.Observable;

public class LoginNetManager {

    /**
     * Cached proxy; it is null until the first getLoginApi call and is then reused for good.
     */
    private static LoginApi loginApi;


    public static LoginApi getLoginApi() {
        if (loginApi == null) {
            // ServerHost.ucUrl is read only here, so the base URL is fixed when the proxy is first
            // built and later changes to it are not picked up.
            loginApi = RetrofitClientX.getInstance().newRetrofit(ServerHost.ucUrl).create(LoginApi.class);
        }
        return loginApi;
    }

    public static Observable<BaseResponseY<String>> getCaptcha(String phone, String spma) {
        return getLoginApi().getCaptcha(phone, spma);
    }

    public static Observable<BaseResponseY<UserEntity>> getUserInfo(CommonLoginRequest commonLoginRequest) {
        return getLoginApi().getUserInfo(commonLoginRequest);
    }

    public static Observable<BaseResponseY<UserEntity>> login(UserLoginRequestBean UserLoginRequestBean) {
        return getLoginApi().login(UserLoginRequestBean);
    }

    public static Observable<BaseResponseY<Object>> cancelAccount(AccountWriteOutRequestBean accountWriteOutRequestBean) {
        return getLoginApi().cancelAccount(accountWriteOutRequestBean);
    }

    public static Observable<BaseResponseY<String>> getCaptchaCategory() {
        return getLoginApi().getCaptchaCategory();
    }

}
