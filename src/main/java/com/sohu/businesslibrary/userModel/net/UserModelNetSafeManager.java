/*
 * Gives static access to a single lazily created UserSafeApi, built on RetrofitClientX's HTTPS
 * Retrofit for ServerHost.apiUrl. The wrappers for real-name authentication and bank-card binding
 * pass their argument straight to the matching UserSafeApi call and return its Observable
 * unchanged. Unlike UserModelNetManager, these wrappers attach no schedulers, so callers decide
 * which threads the request and result use.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class UserModelNetSafeManager {
    private static UserSafeApi userSafeApi;
    public static UserSafeApi getUserSafeApi() {
        if (userSafeApi == null) {
            userSafeApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl).g(UserSafeApi.class);
        }
        return userSafeApi;
    }

    //提交实名认证
    public static Observable<com.sohu.commonLib.bean.base.BaseResponse<String>> submitAuthentication(UserAuthenticationBean userAuthenticationBean){
        // The bean is passed as the request body with no checks here.
        return getUserSafeApi().submitAuthenticationApi(userAuthenticationBean);

    }

    //绑定银行卡
    public static Observable<com.sohu.commonLib.bean.base.BaseResponse<String>> bindBankcard(BindBankcardBean bindBankcardBean){
        return getUserSafeApi().bindBankcardApi(bindBankcardBean);

    }


    /**
     * 返回用户认证信息
     */
    public static Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(CommonRequest commonRequest){
        // The caller supplies the CommonRequest, whereas UserModelNetManager builds one itself.
        return getUserSafeApi().getAuthenticationInfoApi(commonRequest);
    }

    /***
     * 返回用户银行卡绑定信息
     */
    public static Observable<BaseResponse<BindBankcardBean>> getBankcardInfo(CommonRequest commonRequest){
        return getUserSafeApi().getBankcardInfoApi(commonRequest);
    }

}
