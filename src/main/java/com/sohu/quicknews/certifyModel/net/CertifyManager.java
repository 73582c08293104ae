/*
 * Static gateway to CertifyApi. It builds the Retrofit proxy once on the HTTPS client for
 * ServerHost.host_server and passes each call through unchanged. It returns the Observable for the
 * caller to schedule and subscribe to.
 */
package com.sohu.quicknews.certifyModel.net;

import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.UserCertifyRequest;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.bean.request.UserVerifyRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.Observable;

public class CertifyManager {
    /**
     * Cached proxy, null until the first getApi call.
     */
    private static CertifyApi certifyApi;

    /**
     * Every static helper goes through here, so they all share one proxy, and only the first call
     * pays for Retrofit's create.
     */
    public static CertifyApi getApi() {
        if (certifyApi == null) {
            certifyApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server).create(CertifyApi.class);
        }
        return certifyApi;
    }


    public static Observable<BaseResponse<UserCertifyBean>> userCertify(UserCertifyRequest userReportRequest) {
        return getApi().userCertify(userReportRequest);
    }


    public static Observable<BaseResponse<String>> userCertifyResult(UserCertifyResultRequest userCertifyResultRequest) {
        return getApi().userCertifyResult(userCertifyResultRequest);
    }

    public static Observable<BaseResponse<UserCertifyBean>> userVerify(UserVerifyRequest userVerifyRequest) {
        return getApi().userVerify(userVerifyRequest);
    }

    public static Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(CommonRequest request) {
        return getApi().getAuthenticationInfo(request);
    }
}
