/*
 * Declares the Retrofit calls for account actions: login, bank card and identity binding and
 * lookup, captcha sending, phone and WeChat binding and checks, daily sign-in, and logout. Every
 * path is relative, so each one resolves under the base URL's path. Each call returns an
 * Observable of a BaseResponse. The sign-in and logout calls use the commonLib.bean wrapper, while
 * the rest use commonLib.bean.base.
 */
package com.sohu.quicknews.userModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CaptchaRequest;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.bean.UserBaseHttpsBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.bean.UserLogoutRequestBean;

import io.reactivex.Observable;

public interface UserSafeApi {
    /**
     * 普通登录
     *
     * @param loginBean 登录所需参数 UserLoginRequestBean
     * @return
     */
    @POST(value = "user/login/common")
    Observable<BaseResponse<UserEntity>> login(@Body UserLoginRequestBean loginBean);

    /**
     * 绑定银行卡
     *
     * @param bindBankcardBean
     * @return
     */
    @POST(value = "user/bind/bankcard")
    Observable<BaseResponse<String>> bindBankcard(@Body BindBankcardBean bindBankcardBean);

    /**
     * 获取绑定的银行卡信息
     *
     * @param request
     * @return
     */
    @POST(value = "user/bind/bankcard/info")
    Observable<BaseResponse<BindBankcardBean>> getBankcardInfo(@Body CommonRequest request);

    /**
     * 申请身份验证
     *
     * @param authenticationBean
     * @return
     */
    @POST(value = "user/bind/authentication")
    Observable<BaseResponse<String>> userAuthentication(@Body UserAuthenticationBean authenticationBean);

    /**
     * 获取用户身份验证的信息
     *
     * @param request
     * @return
     */
    @POST(value = "user/bind/authentication/info")
    Observable<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(@Body CommonRequest request);

    /**
     * 发送验证码
     *
     * @param request
     * @return
     */
    @POST(value = "captcha")
    Observable<BaseResponse<String>> captcha(@Body CaptchaRequest request);

    /**
     * Binds a phone number from the data in a BindMobileRequestBean and returns a String result.
     */
    @POST(value = "user/bind/mobile")
    Observable<BaseResponse<String>> bindMobile(@Body BindMobileRequestBean request);


    /**
     * A separate quick binding endpoint with its own request type, BindMobileQuickRequestBean.
     */
    @POST(value = "user/bind/mobile/quick")
    Observable<BaseResponse<String>> bindMobileQuick(@Body BindMobileQuickRequestBean request);

    /**
     * 检查登录类型
     *
     * @param request
     * @return
     */
    @POST(value = "user/bind/mobile/info")
    Observable<BaseResponse<CheckPhoneAndWechatBean>> checkPhoneBindType(@Body CommonRequest request);

    /**
     * 绑定微信
     *
     * @param request
     * @return
     */
    @POST(value = "user/bind/wx")
    Observable<BaseResponse<String>> bindWechat(@Body BindWechatRequestBean request);

    /**
     * Fetches sign-in information; its request body is a UserBaseHttpsBean rather than a
     * CommonRequest.
     */
    @POST(value = "point/getSignInfo")
    Observable<com.sohu.commonLib.bean.BaseResponse<GetSignInfoBean>> getSignInfo(@Body UserBaseHttpsBean request);

    /**
     * Performs the sign-in and returns a SignInBean, wrapped in the commonLib.bean BaseResponse
     * like getSignInfo.
     */
    @POST(value = "point/signIn")
    Observable<com.sohu.commonLib.bean.BaseResponse<SignInBean>> signIn(@Body UserBaseHttpsBean request);

    /**
     * Logs the user out through the "logoutNew" path with a UserLogoutRequestBean body.
     */
    @POST(value = "user/logoutNew")
    Observable<com.sohu.commonLib.bean.BaseResponse<String>> logoutNew(@Body UserLogoutRequestBean request);

    /**
     * 检查微信绑定
     *
     * @param request
     * @return
     */
    @POST(value = "user/bind/wx/info")
    Observable<BaseResponse<CheckBindWechatBean>> checkBindWeChat(@Body CommonRequest request);


}
