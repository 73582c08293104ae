/*
 * Lazily builds a single withdraw API client against the HTTPS API host and exposes two static
 * calls that return its Observables: one asks for withdraw amount templates, the other submits a
 * withdrawal request. Both calls go through getWithdrawApi, so the first use of either one creates
 * the client.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class WithdrawNetManager {
    private static WithdrawApi withdrawApi;

    public static WithdrawApi getWithdrawApi() {
        // The client is built on first use and cached in the static field, so later calls from
        // either method reuse the same instance.
        if (withdrawApi == null) {
            withdrawApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl).g(WithdrawApi.class);
        }
        return withdrawApi;
    }

    public static Observable<BaseResponse<WithdrawAmountBean>> queryWithdrawAmount(CommonRequest calBean) {
        return getWithdrawApi().getWithdrawTemplates(calBean);
    }

    public static Observable<BaseResponse<String>> submitWithdraw(WithdrawRequest calBean) {
        return getWithdrawApi().withdraw(calBean);
    }
}
