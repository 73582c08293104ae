/*
 * Bundles the calls used for real-name verification: an identity check, a result query after face
 * comparison, the comparison itself, and a fetch of the latest authentication info. Server calls
 * go through CertifyManager, subscribing on the I/O scheduler and delivering on the main thread.
 * The face step is handed to TencentCloudFaceManager as is.
 */
package com.sohu.quicknews.certifyModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.bean.request.UserVerifyRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.certifyModel.certifyface.TencentCloudFaceManager;
import com.sohu.quicknews.certifyModel.net.CertifyManager;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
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
public class RealNameVerifyInteractor extends BaseInteractor {

    public RealNameVerifyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * 身份信息校验
     */
    public Observable<BaseResponse<UserCertifyBean>> userVerify(UserVerifyRequest verifyRequest) {
        // Subscribe and unsubscribe run on Schedulers.io(); results come back on AndroidSchedulers.mainThread(), matching the
        // other server calls in this class.
        return CertifyManager.userVerify(verifyRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 根据人脸识别的结果查询一次用户身份信息
     */
    public Observable<BaseResponse<String>> userVerifyResult(UserCertifyResultRequest request) {
        // Hits the same CertifyManager.userCertifyResult endpoint as
        // FaceCertifyInteractor.userCertifyResult; only the method name differs.
        return CertifyManager.userCertifyResult(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 人脸对比
     */
    public Observable<WbFaceVerifyResult> faceCertify(TencentCloudFaceManager.TencentCloudFaceRequestBean beanRequest) {
        // Identical to FaceCertifyInteractor.faceCertify: the singleton's Observable is returned
        // without added scheduling, so its callbacks are not moved to the main thread here.
        return TencentCloudFaceManager.Companion.getInstance().certifyFace(beanRequest);
    }

    /**
     * 获取用户最新的认证结果
     */
    public Observable<BaseResponse<UserAuthenticationBean>> getIdentityResult() {
        // Sends a new CommonRequest with no fields set by this code, so callers pass no
        // parameters. The response body is a UserAuthenticationBean.
        return CertifyManager.getAuthenticationInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
