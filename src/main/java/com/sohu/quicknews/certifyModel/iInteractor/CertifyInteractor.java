package com.sohu.quicknews.certifyModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

public class CertifyInteractor extends BaseInteractor {

    public CertifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    public z<BaseResponse<String>> userAuthentication(UserAuthenticationBean userAuthenticationBean){
        // Work is subscribed and disposed on b_2.b() and results arrive on a_2.a(), where the
        // presenter's callbacks call view methods directly.
        return UserModelNetSafeManager.userAuthentication(userAuthenticationBean)
                .observeOn(a_2.a())
                .subscribeOn(b_2.b())
                .unsubscribeOn(b_2.b());
    }

}
