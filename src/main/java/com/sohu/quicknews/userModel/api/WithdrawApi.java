package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.api2.WalletRepository;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

public class WithdrawApi extends BaseModel {

    public WithdrawApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Amount options come from WalletRepository.getWithdrawTemplates with an empty CommonRequest.
     */
    public z<BaseResponse<WithdrawAmountBean>> getWithdrawAmount(){
        return WalletRepository.getWithdrawTemplates(new CommonRequest())
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }


    /**
     * The request is forwarded unchanged; no amount check happens here.
     */
    public z<BaseResponse<String>> withdraw(WithdrawRequest request){
        return WalletRepository.withdraw(request)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    /**
     * Reads the bound card as BindBankcardBean, the same type BindBankcardApi sends when binding.
     */
    public z<BaseResponse<BindBankcardBean>> getBindBankcard(){
        return BankcardRepository.getBankcardInfo(new CommonRequest())
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }
}
