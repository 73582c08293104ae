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

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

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
    public z<BaseResponse<UserCertifyBean>> userVerify(UserVerifyRequest verifyRequest) {
        // Subscribe and unsubscribe run on b_2.b(); results come back on a_2.a(), matching the
        // other server calls in this class.
        return CertifyManager.userVerify(verifyRequest)
                .observeOn(a_2.a())
                .subscribeOn(b_2.b())
                .unsubscribeOn(b_2.b());
    }

    /**
     * 根据人脸识别的结果查询一次用户身份信息
     */
    public z<BaseResponse<String>> userVerifyResult(UserCertifyResultRequest request) {
        // Calls the same CertifyManager.userCertifyResult endpoint as FaceCertifyInteractor, so
        // both flows query the outcome the same way.
        return CertifyManager.userCertifyResult(request)
                .observeOn(a_2.a())
                .subscribeOn(b_2.b())
                .unsubscribeOn(b_2.b());
    }

    /**
     * 人脸对比
     */
    public z<WbFaceVerifyResult> faceCertify(TencentCloudFaceManager.TencentCloudFaceRequestBean beanRequest) {
        // No scheduling operators here; callbacks arrive on whatever thread certifyFace emits
        // from.
        return TencentCloudFaceManager.Companion.getInstance().certifyFace(beanRequest);
    }

    /**
     * 获取用户最新的认证结果
     */
    public z<BaseResponse<UserAuthenticationBean>> getIdentityResult() {
        // A fresh, empty CommonRequest is sent on each call, so the query carries no per-call
        // parameters.
        return CertifyManager.getAuthenticationInfo(new CommonRequest())
                .observeOn(a_2.a())
                .subscribeOn(b_2.b())
                .unsubscribeOn(b_2.b());
    }
}
