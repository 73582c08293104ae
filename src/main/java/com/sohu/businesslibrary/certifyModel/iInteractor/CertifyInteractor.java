/*
 * Wraps the authentication submit call from UserModelNetSafeManager in an Observable for the
 * caller. It applies the main-thread scheduler and a second scheduler through the same chain of
 * three operators that the other certification interactors use.
 */
package com.sohu.businesslibrary.certifyModel.iInteractor;

import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.businesslibrary.userModel.net.UserModelNetSafeManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertifyInteractor extends BaseInteractor {
    public CertifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * The bean is passed on as is, and the response body is a String.
     */
    public Observable<BaseResponse<String>> submitAuthentication(UserAuthenticationBean bean) {
        return UserModelNetSafeManager.submitAuthentication(bean).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
}
