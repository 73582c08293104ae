/*
 * Gives callers three CertifyManager calls as Observables: loading the user's stored identity,
 * sending a verification request and querying a certification result. Each applies the same
 * three-operator chain, with the main-thread scheduler and a second scheduler, that the other
 * interactors here use.
 */
package com.sohu.businesslibrary.certifyModel.iInteractor;

import com.sohu.businesslibrary.certifyModel.net.CertifyManager;
import com.sohu.businesslibrary.commonLib.bean.UserCertifyBean;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserVerifyRequest;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RealNameVerifyInteractor extends BaseInteractor {
    public RealNameVerifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * A fresh CommonRequest is built on every call, so the fetch needs no input from the caller.
     */
    public Observable<BaseResponse<UserAuthenticationBean>> fetchAuthInfo() {
        return CertifyManager.getSafeInfo(new CommonRequest()).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * Verification replies with a UserCertifyBean, the same type that the face interactor's start
     * call returns.
     */
    public Observable<BaseResponse<UserCertifyBean>> verify(UserVerifyRequest request) {
        return CertifyManager.verifyAuthentication(request).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * Same CertifyManager call as getCertifyResult in FaceCertifyInteractor, wrapped with the same
     * chain.
     */
    public Observable<BaseResponse<String>> queryCertifyResult(UserCertifyResultRequest request) {
        return CertifyManager.getCertifyResult(request).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
}
