/*
 * Retrofit interface for the certification endpoints. Each method POSTs its request object as the
 * body and returns an Observable of BaseResponse wrapping the payload type. Paths resolve against
 * the base URL that CertifyManager gives the Retrofit instance.
 */
package com.sohu.quicknews.certifyModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.UserCertifyBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.UserCertifyRequest;
import com.sohu.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.commonLib.bean.request.UserVerifyRequest;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.Observable;

public interface CertifyApi {

    @POST(value = "user/bind/authentication/v2")
    Observable<BaseResponse<UserCertifyBean>> userCertify(@Body UserCertifyRequest userReportRequest);

    /**
     * Takes a request that carries an order number, as userVerifyResult builds it, and returns a
     * plain String payload.
     */
    @POST(value = "user/bind/authentication/v2/result")
    Observable<BaseResponse<String>> userCertifyResult(@Body UserCertifyResultRequest userCertifyResultRequest);

    /**
     * Returns a UserCertifyBean, whose faceId, orderNo, nonce and sign feed the face step when
     * authType is 2.
     */
    @POST(value = "user/bind/authentication/verify")
    Observable<BaseResponse<UserCertifyBean>> userVerify(@Body UserVerifyRequest userVerifyRequest);

    @POST(value = "user/bind/authentication/safe/info")
    Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(@Body CommonRequest request);
}
