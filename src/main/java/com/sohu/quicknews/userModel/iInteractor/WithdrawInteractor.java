/*
 * Backs the withdrawal flow with three independent calls. The withdrawable amount and the
 * withdrawal itself go through WithdrawNetManager, while the bound bank card is read through
 * UserModelNetSafeManager. Each method returns an Observable whose request runs on io and whose
 * result arrives on the Android main thread.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;
import com.sohu.quicknews.userModel.net.WithdrawNetManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawInteractor extends BaseInteractor {

    public WithdrawInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }


    /**
     * Sends an empty CommonRequest; the amount comes back as a WithdrawAmountBean.
     */
    public Observable<BaseResponse<WithdrawAmountBean>> getWithdrawAmount() {
        return WithdrawNetManager.getWithdrawAmount(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The WithdrawRequest is passed through unchanged, and the server answers with a String
     * payload.
     */
    public Observable<BaseResponse<String>> withdraw(WithdrawRequest requestBean) {
        return WithdrawNetManager.withdraw(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Returns the same BindBankcardBean type that BankCardAuthenticationConfirmInteractor sends
     * when it binds a card.
     */
    public Observable<BaseResponse<BindBankcardBean>> getBankcardInfo(){
        return UserModelNetSafeManager.getBankcardInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
