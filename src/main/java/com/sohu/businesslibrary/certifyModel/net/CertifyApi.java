package com.sohu.businesslibrary.certifyModel.net;

import com.sohu.businesslibrary.commonLib.bean.UserCertifyBean;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserCertifyResultRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserVerifyRequest;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Descrip 实名认证相关接口
 */
public interface CertifyApi {

    // 获取实名认证的状态
    @POST("user/bind/authentication/safe/info")
    Observable<BaseResponse<UserAuthenticationBean>> getSafeInfo(@Body CommonRequest data);

    // 人脸验证
    @POST("user/bind/authentication/v2")
    Observable<BaseResponse<UserCertifyBean>> submitCertify(@Body UserCertifyRequest data);

    //人脸比对结果
    @POST("user/bind/authentication/v2/result")
    Observable<BaseResponse<String>> getCertifyResult(@Body UserCertifyResultRequest data);

    // 身份证验证
    @POST("user/bind/authentication/verify")
    Observable<BaseResponse<UserCertifyBean>> verifyAuthentication(@Body UserVerifyRequest data);
}
