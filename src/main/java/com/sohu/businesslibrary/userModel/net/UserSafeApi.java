/*
 * Retrofit definitions for captcha sending, phone and WeChat binding, logout, daily sign-in,
 * real-name authentication and bank-card binding, each a POST with a JSON body returning an
 * Observable. Query calls take a CommonRequest or UserBaseHttpsBean and return an info bean.
 * Action calls take a dedicated request bean, and most return a String payload. logoutUser,
 * getSignInfo and signIn are typed with commonLib.bean.BaseResponse; the rest use the imported
 * commonLib.bean.base.BaseResponse. UserModelNetSafeManager exposes the authentication and
 * bank-card calls.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.commonLib.bean.request.CaptchaRequest;
import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.businesslibrary.userModel.bean.BindMobileRequestBean;
import com.sohu.businesslibrary.userModel.bean.BindWechatRequestBean;
import com.sohu.businesslibrary.userModel.bean.CheckBindWechatBean;
import com.sohu.businesslibrary.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.businesslibrary.userModel.bean.GetSignInfoBean;
import com.sohu.businesslibrary.userModel.bean.SignInBean;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.businesslibrary.userModel.bean.UserBaseHttpsBean;
import com.sohu.businesslibrary.userModel.bean.UserLogoutRequestBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户登陆相关接口
 */

public interface UserSafeApi {

    /**
     * 发送手机验证码 或 发送语音验证码
     */
    @POST(value = "captcha")
    Observable<BaseResponse<String>> sendCaptcha(@Body CaptchaRequest captchaRequest);


    /**
     * 用户绑定部分 ////////////////////////////////////////////////////////////////////
     */

    @POST(value = "user/bind/mobile/info")
    Observable<BaseResponse<CheckPhoneAndWechatBean>> getBindMobileInfo(@Body CommonRequest commonRequest);

    /**
     * Full binding with a BindMobileRequestBean; bindMobileQuick below is a separate endpoint with
     * its own request bean.
     */
    @POST(value = "user/bind/mobile")
    Observable<BaseResponse<String>> bindMobile(@Body BindMobileRequestBean bindMobileRequestBean);

    /**
     * Shares the CommonRequest body with the other info queries; only the path and the
     * CheckBindWechatBean result differ.
     */
    @POST(value = "user/bind/wx/info")
    Observable<BaseResponse<CheckBindWechatBean>> getBindWechatInfo(@Body CommonRequest commonRequest);

    @POST(value = "user/bind/wx")
    Observable<BaseResponse<String>> bindWechat(@Body BindWechatRequestBean bindWechatRequestBean);

    @POST(value = "user/bind/mobile/quick")
    Observable<BaseResponse<String>> bindMobileQuick(@Body BindMobileQuickRequestBean bindMobileQuickRequest);

    /**
     * Typed with commonLib.bean.BaseResponse, not the imported base type, for its String payload.
     */
    @POST(value = "user/logoutNew")
    Observable<com.sohu.commonLib.bean.BaseResponse<String>> logoutUser(@Body UserLogoutRequestBean userLogoutRequestBean);

    /**
     * Takes a UserBaseHttpsBean, the same body as signIn; its GetSignInfoBean payload is also what
     * TaskApi.doCompensateSign returns.
     */
    @POST(value = "point/getSignInfo")
    Observable<com.sohu.commonLib.bean.BaseResponse<GetSignInfoBean>> getSignInfo(@Body UserBaseHttpsBean baseHttpsBean);

    /**
     * 签到
     */
    @POST(value = "point/signIn")
    Observable<com.sohu.commonLib.bean.BaseResponse<SignInBean>> signIn(@Body UserBaseHttpsBean baseHttpsBean);

    /**
     * ------------- 用户认证部分-----------------------*
     * 实名认证信息*
     * ----------------------
     */
    //返回用户认证信息
    @POST(value = "user/bind/authentication/info")
    Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfoApi(@Body CommonRequest commonRequest);

    //提交实名认证
    @POST(value = "user/bind/authentication")
    Observable<BaseResponse<String>> submitAuthenticationApi(@Body UserAuthenticationBean userAuthenticationBean);

    /*-------- ---验证信息-绑定银行卡 ---*-----------*/
    //绑定银行卡
    @POST(value = "user/bind/bankcard")
    Observable<BaseResponse<String>> bindBankcardApi(@Body BindBankcardBean bindBankcardBean);

    //返回用户银行卡绑定信息
    @POST(value = "user/bind/bankcard/info")
    Observable<BaseResponse<BindBankcardBean>> getBankcardInfoApi(@Body CommonRequest commonRequest);

}
