/*
 * Supplies the three steps of face certification as Observables. The first is a server check of
 * name and identity that returns the data needed to start face comparison. The second is the face
 * comparison itself, through TencentCloudFaceManager, and the third is a server query for the
 * final result. FaceCertifyPresenter calls them in that order and feeds values from the first
 * response into the other two.
 */
package com.sohu.quicknews.certifyModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.UserCertifyRequest;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.certifyModel.certifyface.TencentCloudFaceManager;
import com.sohu.quicknews.certifyModel.net.CertifyManager;
import com.webank.facelight.contants.WbFaceVerifyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * =======================================
 * <p>
 * 人脸认证
 * <p>
 * =======================================
 */
public class FaceCertifyInteractor extends BaseInteractor {

    public FaceCertifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * 用户身份信息校验（用于人脸识别前）
     */
    public Observable<BaseResponse<UserCertifyBean>> userCertify(UserCertifyRequest request) {
        // Subscribe and unsubscribe run on Schedulers.io(); results are delivered on AndroidSchedulers.mainThread(), matching the
        // other server calls here.
        return CertifyManager.userCertify(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * 根据人脸识别的结果查询一次用户身份信息
     */
    public Observable<BaseResponse<String>> userCertifyResult(UserCertifyResultRequest request) {
        // Uses the same thread setup as userCertify, so callers may update views directly in its
        // callbacks.
        return CertifyManager.userCertifyResult(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 人脸对比
     */
    public Observable<WbFaceVerifyResult> faceCertify(TencentCloudFaceManager.TencentCloudFaceRequestBean beanRequest) {
        // Returns the manager singleton's Observable unchanged. No scheduler operators are added
        // here, so the thread its results arrive on is decided inside certifyFace.
        return TencentCloudFaceManager.Companion.getInstance().certifyFace(beanRequest);
    }

}
