package com.sohu.quicknews.certifyModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.UserCertifyRequest;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.bean.request.UserVerifyRequest;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.z;

/**
 * Paths are relative to the host that CertifyManager builds this API against.
 */
public interface CertifyApi {

    @o(a = "user/bind/authentication/v2")
    z<BaseResponse<UserCertifyBean>> userCertify(@a_2 UserCertifyRequest userReportRequest);

    /**
     * The result comes back as a plain string inside BaseResponse.
     */
    @o(a = "user/bind/authentication/v2/result")
    z<BaseResponse<String>> userCertifyResult(@a_2 UserCertifyResultRequest userCertifyResultRequest);

    /**
     * Returns the same UserCertifyBean type as userCertify.
     */
    @o(a = "user/bind/authentication/verify")
    z<BaseResponse<UserCertifyBean>> userVerify(@a_2 UserVerifyRequest userVerifyRequest);

    @o(a = "user/bind/authentication/safe/info")
    z<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(@a_2 CommonRequest request);
}
