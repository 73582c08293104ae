/*
 * Wraps the UserApi2 service for bank card binding and identity authentication: each static method
 * forwards its request bean to one lazily built service and returns that call's Observable
 * unchanged.
 */
package com.sohu.quicknews.userModel.api2;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.Observable;

public class BankcardRepository {

    private static UserApi2 bankcardApi;

    /**
     * Builds the service from the host Retrofit for ServerHost.apiHost on the first call and
     * returns the same instance on every later call.
     */
    public static UserApi2 getBankcardApi() {
        if (bankcardApi == null) {
            bankcardApi = LegacyHttpManager.getInstance().getHostRetrofit(ServerHost.apiHost).create(UserApi2.class);
        }

        return bankcardApi;
    }


    /**
     * No schedulers are applied here, so the subscriber decides which threads the request and its
     * result run on.
     */
    public static Observable<BaseResponse<String>> bindBankcard(BindBankcardBean bindBankcardBean) {
        return getBankcardApi().bindBankcard(bindBankcardBean);
    }

    public static Observable<BaseResponse<BindBankcardBean>> getBankcardInfo(CommonRequest requestBean) {
        return getBankcardApi().getBindBankcardInfo(requestBean);
    }


    public static Observable<BaseResponse<String>> submitAuthentication(UserAuthenticationBean authenticationBean) {
        return getBankcardApi().bindAuthentication(authenticationBean);
    }

    public static Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(CommonRequest requestBean) {
        return getBankcardApi().getBindAuthenticationInfo(requestBean);
    }


}
