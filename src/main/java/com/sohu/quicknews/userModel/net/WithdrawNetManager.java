/*
 * Lazily creates one WithdrawApi on RetrofitClientX's HTTPS Retrofit for ServerHost.host_server
 * and exposes its two calls through pass-through wrappers. The Observables are returned without
 * scheduler settings, so the caller picks the threads to subscribe and observe on.
 */
package com.sohu.quicknews.userModel.net;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class WithdrawNetManager {
    private static WithdrawApi withdrawApi;

    /**
     * Every wrapper below reaches the client only through this getter, so the client is built on
     * first use.
     */
    public static WithdrawApi getApi() {
        if (withdrawApi == null) {
            withdrawApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server).create(WithdrawApi.class);
        }
        return withdrawApi;
    }


    /**
     * 获取提现档次
     *
     * @param request
     * @return
     */
    public static Observable<BaseResponse<WithdrawAmountBean>> getWithdrawAmount(CommonRequest request) {
        return getApi().getWithdrawAmount(request);
    }


    /**
     * 提现
     *
     * @param request
     * @return
     */
    public static Observable<BaseResponse<String>> withdraw(WithdrawRequest request) {
        return getApi().withdraw(request);
    }


}
