/*
 * Declares two Retrofit POST calls on relative wallet paths, both returning Observables. One
 * submits a WithdrawRequest, and the other fetches the available withdrawal amount tiers for a
 * CommonRequest.
 */
package com.sohu.quicknews.userModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;

import io.reactivex.Observable;

public interface WithdrawApi {
    /**
     * 提现
     *
     * @param request
     * @return
     */
    @POST(value = "wallet/user/withdraw")
    Observable<BaseResponse<String>> withdraw(@Body WithdrawRequest request);

    /**
     * 获取提现档次
     *
     * @param request
     * @return
     */
    @POST(value = "wallet/withdraw/templates")
    Observable<BaseResponse<WithdrawAmountBean>> getWithdrawAmount(@Body CommonRequest request);
}
