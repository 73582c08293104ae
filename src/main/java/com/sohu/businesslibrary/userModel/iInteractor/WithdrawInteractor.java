/*
 * Backs the withdrawal flow with three requests. The available withdraw amount and the withdrawal
 * itself go through WithdrawNetManager, and the currently bound bank card comes from
 * UserModelNetSafeManager. Each Observable is chained through Z3, H5 and l7 and left for the
 * caller to subscribe.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawRequest;
import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.net.UserModelNetSafeManager;
import com.sohu.businesslibrary.userModel.net.WithdrawNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawInteractor extends BaseInteractor {
    public WithdrawInteractor(RXCallController controller) {
        super(controller);
    }

    /**
     * A new, empty CommonRequest is built for each call, as in getBindBankcard; withdraw takes a
     * caller-built WithdrawRequest instead.
     */
    public Observable<BaseResponse<WithdrawAmountBean>> getWithdrawAmount() {
        return WithdrawNetManager.getWithdrawAmount(new CommonRequest()).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> withdraw(WithdrawRequest request) {
        return WithdrawNetManager.withdraw(request).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    /**
     * The bound card comes back as BindBankcardBean, the same bean type
     * BankCardAuthenticationConfirmInteractor sends when binding a card.
     */
    public Observable<BaseResponse<BindBankcardBean>> getBindBankcard() {
        return UserModelNetSafeManager.getBankcardInfo(new CommonRequest()).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }
}
