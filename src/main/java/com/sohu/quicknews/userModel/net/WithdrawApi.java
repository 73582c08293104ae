package com.sohu.quicknews.userModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;

import io.reactivex.z;

/**
 * Wallet endpoints. withdraw returns only a String payload, and the withdrawal tiers come from
 * getWithdrawAmount with a plain CommonRequest.
 */
public interface WithdrawApi {
    /**
     * 提现
     *
     * @param request
     * @return
     */
    @o(a = "wallet/user/withdraw")
    z<BaseResponse<String>> withdraw(@a_2 WithdrawRequest request);

    /**
     * 获取提现档次
     *
     * @param request
     * @return
     */
    @o(a = "wallet/withdraw/templates")
    z<BaseResponse<WithdrawAmountBean>> getWithdrawAmount(@a_2 CommonRequest request);
}
