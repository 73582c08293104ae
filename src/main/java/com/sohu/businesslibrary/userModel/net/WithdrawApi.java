/*
 * Retrofit definitions for the wallet. One call fetches withdrawal templates as a
 * WithdrawAmountBean, whose Detail items WithdrawView lists. The other posts a WithdrawRequest and
 * returns a String payload.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawApi {

    /**
     * 获取提现模版信息
     */
    @POST(value = "wallet/withdraw/templates")
    Observable<BaseResponse<WithdrawAmountBean>> getWithdrawTemplates(@Body CommonRequest commonRequest);

    /**
     * 用户提现接口
     */
    @POST(value = "wallet/user/withdraw")
    Observable<BaseResponse<String>> withdraw(@Body WithdrawRequest withdrawRequest);

}
