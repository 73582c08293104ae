package com.sohu.quicknews.userModel.api2;

import c.c.o;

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
    @o(a = "wallet/withdraw/templates")
    Observable<BaseResponse<WithdrawAmountBean>> getWithdrawTemplates(@c.c.a_2 CommonRequest request);

    /**
     * 提交提现
     */
    @o(a = "wallet/user/withdraw")
    Observable<BaseResponse<String>> withdraw(@c.c.a_2 WithdrawRequest request);

}
