/*
 * Sends the bank-card binding request for the confirm step and returns the server's string reply
 * in a BaseResponse. The Observable from UserModelNetSafeManager is chained through Z3, H5 and l7
 * and returned to the caller to subscribe.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.net.UserModelNetSafeManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardAuthenticationConfirmInteractor extends BaseInteractor{
    public BankCardAuthenticationConfirmInteractor(RXCallController controller) {
        super(controller);
    }

    /**
     * The bean is forwarded unchanged, so the caller fills real name, identity and card number, as
     * BankCardAuthenticationConfirmPresenter.submitAuthentication does.
     */
    public Observable<BaseResponse<String>> bindBankcard(BindBankcardBean request) {
        return UserModelNetSafeManager.bindBankcard(request).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

}
