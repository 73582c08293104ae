package com.sohu.quicknews.userModel.api2;

import c.c.o;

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
    @o(a = "user/bind/mobile/info")
    Observable<BaseResponse<CheckPhoneAndWechatBean>> getBindMobileInfo(@c.c.a_2 CommonRequest request);

    /**
     * 快速绑定手机号
     */
    @o(a = "user/bind/mobile/quick")
    Observable<BaseResponse<String>> bindMobileQuick(@c.c.a_2 BindMobileRequestBean requestBean);

    /**
     * 微信一键绑定
     */
    @o(a = "user/bind/wx")
    Observable<BaseResponse<String>> bindWechat(@c.c.a_2 BindWechatRequestBean requestBean);

    /**
     * The return type is com.sohu.quicknews.commonLib.net.bean.BaseResponse, not the imported
     * commonLib.bean.base.BaseResponse. getMyReadCode, logout, signIn and getSignInfo use it too.
     * The two are separate classes, so keep the fully qualified name when editing these methods,
     * or callers typed for the other one stop compiling.
     */
    @o(a = "report/reportClipboardData")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<ClipboardReportEntity>> reportClipboard(@c.c.a_2 ClipboardReportRequestBean reportRequestBean);

    /**
     * 获取m消息
     */
    @o(a = "notice/noticeinfo")
    Observable<BaseResponse<UserMessageBean>> getNotice(@c.c.a_2 MsgRequestBean reportRequestBean);

    /**
     * 实名认证
     */
    @o(a = "user/bind/authentication")
    Observable<BaseResponse<String>> bindAuthentication(@c.c.a_2 UserAuthenticationBean requestBean);

    /**
     * 获取邀请码
     */
    @o(a = "elder/getMyReadCode")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<String>> getMyReadCode(@c.c.a_2 UserBaseHttpsBean requestBean);

    /**
     * 登录
     */
    @o(a = "user/login")
    Observable<BaseResponse<UserEntity>> login(@c.c.a_2 UserLoginRequestBean requestBean);

    /**
     * 退出登录
     */
    @o(a = "user/logoutNew")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<String>> logout(@c.c.a_2 UserLogoutRequestBean requestBean);

    /**
     * 登录
     */
    @o(a = "user/wechat/login")
    Observable<BaseResponse<UserEntity>> wechatLogin(@c.c.a_2 WechatLoginBean requestBean);

    /**
     * 获取微信绑定用户信息
     */
    @o(a = "user/bind/wx/info")
    Observable<BaseResponse<CheckBindWechatBean>> getBindWechatInfo(@c.c.a_2 CommonRequest request);

    /**
     * 获取消息是否有未读消息
     */
    @o(a = "notice/noticecount")
    Observable<BaseResponse<UserMessageBean>> getNoticeCount(@c.c.a_2 MsgRequestBean reportRequestBean);

    /**
     * 签到
     */
    @o(a = "point/signIn")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<SignInBean>> signIn(@c.c.a_2 UserBaseHttpsBean requestBean);

    /**
     * 获取用户银行卡信息
     */
    @o(a = "user/bind/bankcard/info")
    Observable<BaseResponse<BindBankcardBean>> getBindBankcardInfo(@c.c.a_2 CommonRequest request);

    /**
     * 获取签到sign
     */
    @o(a = "point/getSignInfo")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<GetSignInfoBean>> getSignInfo(@c.c.a_2 UserBaseHttpsBean requestBean);

    /**
     * 获取实名认证信息
     */
    @o(a = "user/bind/authentication/info")
    Observable<BaseResponse<UserAuthenticationBean>> getBindAuthenticationInfo(@c.c.a_2 CommonRequest request);

    /**
     * 绑定银行卡
     */
    @o(a = "user/bind/bankcard")
    Observable<BaseResponse<String>> bindBankcard(@c.c.a_2 BindBankcardBean requestBean);
}
