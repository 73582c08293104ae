/*
 * Fetches the user's identity authentication record for the bank-card screen. It sends an empty
 * CommonRequest through UserModelNetSafeManager on the io scheduler and delivers the
 * UserAuthenticationBean on the Android main thread.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardAuthenticationInteractor extends BaseInteractor {

    public BankCardAuthenticationInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }


    /**
     * This is the same request and scheduling as UserSettingInteractor.getIdentityResult, so a
     * change to the authentication call must be made in both places to keep them in step.
     */
    public Observable<BaseResponse<UserAuthenticationBean>> getIdentityResult() {
        return UserModelNetSafeManager.getAuthenticationInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
