/*
 * Gives CertifyPresenter one Observable for submitting a real name and identity number for user
 * authentication. The request itself comes from UserModelNetSafeManager, and the RXCallController
 * is handed to BaseInteractor.
 */
package com.sohu.quicknews.certifyModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class CertifyInteractor extends BaseInteractor {

    public CertifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * Passes the bean to UserModelNetSafeManager unchanged. Nothing is checked here, so empty
     * names or ids reach the request as given.
     */
    public Observable<BaseResponse<String>> userAuthentication(UserAuthenticationBean userAuthenticationBean){
        // Work is subscribed and disposed on Schedulers.io() and results arrive on AndroidSchedulers.mainThread(), where the
        // presenter's callbacks call view methods directly.
        return UserModelNetSafeManager.userAuthentication(userAuthenticationBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}
