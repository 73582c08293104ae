package com.sohu.quicknews.userModel.api2;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;

import io.reactivex.Observable;

/**
 * 钱包相关api  retrofit + rxjava
 */
public interface WalletApi {

    /**
     * 获取提现模板金额
     */
    @POST(value = "wallet/withdraw/templates")
    Observable<BaseResponse<WithdrawAmountBean>> getWithdrawTemplates(@Body CommonRequest request);

    /**
     * 提交提现
     */
    @POST(value = "wallet/user/withdraw")
    Observable<BaseResponse<String>> withdraw(@Body WithdrawRequest request);

}
