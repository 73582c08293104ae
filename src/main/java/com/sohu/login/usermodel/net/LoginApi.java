/*
 * Declares the Retrofit endpoints of the login and account module. Each method returns an RxJava
 * Observable that makes the HTTP call only when subscribed. Paths are relative, so they resolve
 * against the base URL of the Retrofit instance that builds the proxy, which LoginNetManager
 * supplies. The first five calls use the BaseResponseY wrapper, and LoginNetManager also forwards
 * them. The binding calls use BaseResponse and are reached only through the proxy itself.
 */
package com.sohu.login.usermodel.net;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.base.BaseResponseY;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.login.usermodel.bean.AccountWriteOutRequestBean;
import com.sohu.quicknews.userModel.bean.BindMobileQuickRequestBean;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.login.usermodel.bean.CommonLoginRequest;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description： 登录注册模块的所有接口
 */
public interface LoginApi {

    /**
     * The login bean is written as the request body by the converter set on the Retrofit instance.
     */
    @POST("login")
    Observable<BaseResponseY<UserEntity>> login(@Body UserLoginRequestBean requestBean);

    @POST("user/info")
    Observable<BaseResponseY<UserEntity>> getUserInfo(@Body CommonLoginRequest requestBean);

    /**
     * The category number is fixed in the path, so no argument is needed.
     */
    @GET("captcha/category/1")
    Observable<BaseResponseY<String>> getCaptchaCategory();

    @POST("annul/user")
    Observable<BaseResponseY<Object>> cancelAccount(@Body AccountWriteOutRequestBean requestBean);

    /**
     * Both values go into the query string, for example captcha/1?phone=...&spma=...; Retrofit
     * leaves out a query parameter whose value is null.
     */
    @GET("captcha/1")
    Observable<BaseResponseY<String>> getCaptcha(@Query("phone") String phone, @Query("spma") String spma);


    /**
     * 查询 查询一键登录手机号是否已绑定，
     */
    @POST("user/bind/mobile/info")
    Observable<BaseResponse<CheckPhoneAndWechatBean>> getMobileBindInfo(@Body CommonRequest request);


    /**
     * 快速绑定手机号
     */
    @POST("user/bind/mobile/quick")
    Observable<BaseResponse<String>> bindMobileQuick(@Body BindMobileQuickRequestBean request);


    /**
     * 普通绑定手机号
     */
    @POST("user/bind/mobile")
    Observable<BaseResponse<String>> bindMobile(@Body BindMobileRequestBean request);

    /**
     * 查询微信绑定信息
     */
    @POST("user/bind/wx/info")
    Observable<BaseResponse<CheckBindWechatBean>> getWechatBindInfo(@Body CommonRequest request);


    /**
     * 绑定微信
     */
    @POST("user/bind/wx")
    Observable<BaseResponse<String>> bindWechat(@Body BindWechatRequestBean request);


}
