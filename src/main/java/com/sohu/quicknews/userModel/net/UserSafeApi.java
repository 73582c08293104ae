package com.sohu.quicknews.userModel.net;

import b.c.a_2;
import b.c.o;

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

import io.reactivex.z;

/**
 * Login, binding, verification, captcha, sign-in and logout endpoints. getSignInfo, signIn and
 * logoutNew use commonLib.bean.BaseResponse while the rest use base.BaseResponse, so the two
 * groups map to different wrapper classes.
 */
public interface UserSafeApi {
    /**
     * 普通登录
     *
     * @param loginBean 登录所需参数 UserLoginRequestBean
     * @return
     */
    @o(a = "user/login/common")
    z<BaseResponse<UserEntity>> login(@a_2 UserLoginRequestBean loginBean);

    /**
     * 绑定银行卡
     *
     * @param bindBankcardBean
     * @return
     */
    @o(a = "user/bind/bankcard")
    z<BaseResponse<String>> bindBankcard(@a_2 BindBankcardBean bindBankcardBean);

    /**
     * 获取绑定的银行卡信息
     *
     * @param request
     * @return
     */
    @o(a = "user/bind/bankcard/info")
    z<BaseResponse<BindBankcardBean>> getBankcardInfo(@a_2 CommonRequest request);

    /**
     * 申请身份验证
     *
     * @param authenticationBean
     * @return
     */
    @o(a = "user/bind/authentication")
    z<BaseResponse<String>> userAuthentication(@a_2 UserAuthenticationBean authenticationBean);

    /**
     * 获取用户身份验证的信息
     *
     * @param request
     * @return
     */
    @o(a = "user/bind/authentication/info")
    z<BaseResponse<UserAuthenticationBean>> getAuthenticationInfo(@a_2 CommonRequest request);

    /**
     * 发送验证码
     *
     * @param request
     * @return
     */
    @o(a = "captcha")
    z<BaseResponse<String>> captcha(@a_2 CaptchaRequest request);

    /**
     * bindMobile and bindMobileQuick take different request beans, but both return a plain String
     * payload.
     */
    @o(a = "user/bind/mobile")
    z<BaseResponse<String>> bindMobile(@a_2 BindMobileRequestBean request);


    @o(a = "user/bind/mobile/quick")
    z<BaseResponse<String>> bindMobileQuick(@a_2 BindMobileQuickRequestBean request);

    /**
     * 检查登录类型
     *
     * @param request
     * @return
     */
    @o(a = "user/bind/mobile/info")
    z<BaseResponse<CheckPhoneAndWechatBean>> checkPhoneBindType(@a_2 CommonRequest request);

    /**
     * 绑定微信
     *
     * @param request
     * @return
     */
    @o(a = "user/bind/wx")
    z<BaseResponse<String>> bindWechat(@a_2 BindWechatRequestBean request);

    /**
     * getSignInfo and signIn share UserBaseHttpsBean as their request type.
     */
    @o(a = "point/getSignInfo")
    z<com.sohu.commonLib.bean.BaseResponse<GetSignInfoBean>> getSignInfo(@a_2 UserBaseHttpsBean request);

    @o(a = "point/signIn")
    z<com.sohu.commonLib.bean.BaseResponse<SignInBean>> signIn(@a_2 UserBaseHttpsBean request);

    /**
     * The response wrapper here is commonLib.bean.BaseResponse, not the base variant used by
     * login.
     */
    @o(a = "user/logoutNew")
    z<com.sohu.commonLib.bean.BaseResponse<String>> logoutNew(@a_2 UserLogoutRequestBean request);

    /**
     * 检查微信绑定
     *
     * @param request
     * @return
     */
    @o(a = "user/bind/wx/info")
    z<BaseResponse<CheckBindWechatBean>> checkBindWeChat(@a_2 CommonRequest request);


}
