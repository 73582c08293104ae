/*
 * Fetches the current user's authentication info for the bank-card authentication screen.
 * getUserAuthentication builds a fresh CommonRequest on each call, so callers pass nothing. The
 * Observable then gets the same Z3, H5 and l7 chain used across these interactors before
 * BankCardAuthenticationPresenter subscribes to it.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.businesslibrary.userModel.net.UserModelNetSafeManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardAuthenticationInteractor extends BaseInteractor{
    public BankCardAuthenticationInteractor(RXCallController controller) {
        super(controller);
    }

    public Observable<BaseResponse<UserAuthenticationBean>> getUserAuthentication() {
        return UserModelNetSafeManager.getAuthenticationInfo(new CommonRequest()).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

}
