/*
 * Wraps the bank-card binding call for a presenter: the request made by UserModelNetSafeManager
 * runs on the io scheduler, and its reply is delivered on the Android main thread.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardAuthenticationConfirmInteractor extends BaseInteractor {

    public BankCardAuthenticationConfirmInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * The reply carries only a String payload; because of observeOn, onNext can update views
     * directly, and disposal is also moved to io.
     */
    public Observable<BaseResponse<String>> bindBankcard(BindBankcardBean request){
        return UserModelNetSafeManager.bindBankcard(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}
