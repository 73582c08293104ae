/*
 * Supplies the two network steps of face certification as Observables: starting a certification
 * from a request and fetching its result. Both come from CertifyManager and pass through the same
 * chain of three operators with the main-thread scheduler and a second scheduler, so callers get
 * both streams with identical scheduling.
 */
package com.sohu.businesslibrary.certifyModel.iInteractor;

import com.sohu.businesslibrary.certifyModel.net.CertifyManager;
import com.sohu.businesslibrary.commonLib.bean.UserCertifyBean;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FaceCertifyInteractor extends BaseInteractor {
    public FaceCertifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * Start responses carry a UserCertifyBean, while the result query below returns only a String
     * body.
     */
    public Observable<BaseResponse<UserCertifyBean>> startFaceCertify(UserCertifyRequest request) {
        return CertifyManager.submitCertify(request).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> getCertifyResult(UserCertifyResultRequest request) {
        return CertifyManager.getCertifyResult(request).Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
}
