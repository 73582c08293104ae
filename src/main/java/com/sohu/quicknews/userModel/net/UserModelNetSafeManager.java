/*
 * Wraps the bank card and identity verification calls of a lazily created UserSafeApi built on
 * RetrofitClientX's HTTPS Retrofit for ServerHost.host_server. Each wrapper returns the Observable
 * unchanged, with no subscribeOn or observeOn, so the caller chooses the threads, unlike
 * UserModelNetManager's helpers.
 */
package com.sohu.quicknews.userModel.net;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.Observable;

public class UserModelNetSafeManager {
    /**
     * The field shares its name with the interface; in UserSafeApi.class below, the name still
     * denotes the interface type.
     */
    private static UserSafeApi UserSafeApi;


    public static UserSafeApi getUserModeHttpsApi() {
        if (UserSafeApi == null) {
            UserSafeApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server).create(UserSafeApi.class);
        }
        return UserSafeApi;
    }


    /**
     * 绑定银行卡
     *
     * @param bindBankcardBean
     * @return
     */
    public static Observable<BaseResponse<String>> bindBankcard(BindBankcardBean bindBankcardBean) {
        // Only these four UserSafeApi calls have wrappers here; login, captcha and the binding
        // calls are reachable only through getUserModeHttpsApi.
        return getUserModeHttpsApi().bindBankcard(bindBankcardBean);
    }

    /**
     * 获取绑定的银行卡信息
     *
     * @param request
     * @return
     */
    public static Observable<BaseResponse<BindBankcardBean>> getBankcardInfo(CommonRequest request) {
        return getUserModeHttpsApi().getBankcardInfo(request);
    }

    /**
     * 申请身份验证
     *
     * @param authenticationBean
     * @return
     */
    public static Observable<BaseResponse<String>> userAuthentication(UserAuthenticationBean authenticationBean) {
        return getUserModeHttpsApi().userAuthentication(authenticationBean);
    }

    /**
     * 获取用户身份验证的信息
     *
     * @param request
     * @return
     */
    public static Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(CommonRequest request) {
        return getUserModeHttpsApi().getAuthenticationInfo(request);
    }
}
