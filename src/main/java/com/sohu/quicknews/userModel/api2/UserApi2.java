/*
 * Declares the user-center endpoints as a Retrofit interface: binding a mobile number, WeChat or
 * bank card, real-name authentication, login and logout, notices and unread counts, sign-in, the
 * invite read code, and a clipboard report. Each method POSTs its @Body object as the request body
 * to the relative path, resolved against whatever base URL the Retrofit instance was built with.
 * Each returns an RxJava Observable, so no request goes out until a caller subscribes, and the
 * caller picks the threads. Responses come in one of two wrapper types: the imported commonLib
 * BaseResponse or the fully qualified quicknews commonLib one. Which wrapper applies is fixed per
 * endpoint, so callers must read the one declared.
 */
package com.sohu.quicknews.userModel.api2;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.bean.ClipboardReportEntity;
import com.sohu.quicknews.userModel.bean.ClipboardReportRequestBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.MsgRequestBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.bean.UserBaseHttpsBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.bean.UserLogoutRequestBean;
import com.sohu.quicknews.userModel.bean.UserMessageBean;
import com.sohu.quicknews.userModel.bean.WechatLoginBean;

import io.reactivex.Observable;

/**
 * 用户中心相关的网络请求接口
 * 使用rxjava + retrofit2
 */
public interface UserApi2 {
    /**
     * 获取手机号和微信绑定信息
     */
    @POST(value = "user/bind/mobile/info")
    Observable<BaseResponse<CheckPhoneAndWechatBean>> getBindMobileInfo(@Body CommonRequest request);

    /**
     * 快速绑定手机号
     */
    @POST(value = "user/bind/mobile/quick")
    Observable<BaseResponse<String>> bindMobileQuick(@Body BindMobileRequestBean requestBean);

    /**
     * 微信一键绑定
     */
    @POST(value = "user/bind/wx")
    Observable<BaseResponse<String>> bindWechat(@Body BindWechatRequestBean requestBean);

    /**
     * Sends a ClipboardReportRequestBean to the report path. Unlike the bind and login calls above
     * it, the reply is wrapped in the quicknews commonLib BaseResponse, carrying a
     * ClipboardReportEntity.
     */
    @POST(value = "report/reportClipboardData")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<ClipboardReportEntity>> reportClipboard(@Body ClipboardReportRequestBean reportRequestBean);

    /**
     * 获取m消息
     */
    @POST(value = "notice/noticeinfo")
    Observable<BaseResponse<UserMessageBean>> getNotice(@Body MsgRequestBean reportRequestBean);

    /**
     * 实名认证
     */
    @POST(value = "user/bind/authentication")
    Observable<BaseResponse<String>> bindAuthentication(@Body UserAuthenticationBean requestBean);

    /**
     * 获取邀请码
     */
    @POST(value = "elder/getMyReadCode")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<String>> getMyReadCode(@Body UserBaseHttpsBean requestBean);

    /**
     * 登录
     */
    @POST(value = "user/login")
    Observable<BaseResponse<UserEntity>> login(@Body UserLoginRequestBean requestBean);

    /**
     * 退出登录
     */
    @POST(value = "user/logoutNew")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<String>> logout(@Body UserLogoutRequestBean requestBean);

    /**
     * 登录
     */
    @POST(value = "user/wechat/login")
    Observable<BaseResponse<UserEntity>> wechatLogin(@Body WechatLoginBean requestBean);

    /**
     * 获取微信绑定用户信息
     */
    @POST(value = "user/bind/wx/info")
    Observable<BaseResponse<CheckBindWechatBean>> getBindWechatInfo(@Body CommonRequest request);

    /**
     * 获取消息是否有未读消息
     */
    @POST(value = "notice/noticecount")
    Observable<BaseResponse<UserMessageBean>> getNoticeCount(@Body MsgRequestBean reportRequestBean);

    /**
     * 签到
     */
    @POST(value = "point/signIn")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<SignInBean>> signIn(@Body UserBaseHttpsBean requestBean);

    /**
     * 获取用户银行卡信息
     */
    @POST(value = "user/bind/bankcard/info")
    Observable<BaseResponse<BindBankcardBean>> getBindBankcardInfo(@Body CommonRequest request);

    /**
     * 获取签到sign
     */
    @POST(value = "point/getSignInfo")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<GetSignInfoBean>> getSignInfo(@Body UserBaseHttpsBean requestBean);

    /**
     * 获取实名认证信息
     */
    @POST(value = "user/bind/authentication/info")
    Observable<BaseResponse<UserAuthenticationBean>> getBindAuthenticationInfo(@Body CommonRequest request);

    /**
     * 绑定银行卡
     */
    @POST(value = "user/bind/bankcard")
    Observable<BaseResponse<String>> bindBankcard(@Body BindBankcardBean requestBean);
}
