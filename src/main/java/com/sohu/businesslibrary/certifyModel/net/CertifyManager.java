/*
 * Static entry points for the certification endpoints. Each method hands its request body to one
 * cached Retrofit proxy of CertifyApi and returns that proxy's Observable as is, so callers choose
 * threading and subscription themselves. The proxy is built on the first call to any of them
 * through getApi.
 */
package com.sohu.businesslibrary.certifyModel.net;

import com.sohu.businesslibrary.commonLib.bean.UserCertifyBean;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserVerifyRequest;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class CertifyManager {
    private static CertifyApi api;

    /**
     * Builds the proxy on the first call from the HTTPS Retrofit client for ServerHost.API_HOST
     * and keeps it in the static field; later calls reuse that instance.
     */
    public static CertifyApi getApi() {
        if (null == api) {
            api = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.API_HOST).newRetrofit(CertifyApi.class);
        }
        return api;
    }

    /**
     * @FileIntro 获取安全认证信息
     */
    public static Observable<BaseResponse<UserAuthenticationBean>> getSafeInfo(CommonRequest data) {
        return getApi().getSafeInfo(data);
    }

    /**
     * @FileIntro 人脸验证
     */
    public static Observable<BaseResponse<UserCertifyBean>> submitCertify(UserCertifyRequest data) {
        return getApi().submitCertify(data);
    }

    /**
     * @FileIntro 人脸比对结果
     */
    public static Observable<BaseResponse<String>> getCertifyResult(UserCertifyResultRequest data) {
        // Unlike the other calls, the comparison result comes back as a plain String inside
        // BaseResponse.
        return getApi().getCertifyResult(data);
    }

    /**
     * @FileIntro 身份证验证
     */
    public static Observable<BaseResponse<UserCertifyBean>> verifyAuthentication(UserVerifyRequest data) {
        return getApi().verifyAuthentication(data);
    }
}
