/*
 * Declares Retrofit POST endpoints for fetching boot configuration and checking an exception
 * filter. ConfigApiFactory turns the interface into a cached proxy, and each call returns an
 * RxJava Observable that sends its bean as the JSON body when subscribed. The leading slash makes
 * each path resolve from the host root.
 */
package com.sohu.quicknews.config2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.BootConfigResponseBean;
import com.sohu.quicknews.userModel.bean.BootConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ExceptionFilterRequestBean;
import com.sohu.quicknews.userModel.bean.ExceptionFilterResponseBean;

import io.reactivex.Observable;

@Deprecated
public interface ConfigApi {

    /**
     * 获取云控配置
     */
    @POST(value = "/config/getBootConfig")
    Observable<BaseResponse<BootConfigResponseBean>> getBootConfig(@Body BootConfigurationRequestBean body);

    /**
     * 异常过滤器
     */
    @POST(value = "/config/exceptionfilter")
    Observable<BaseResponse<ExceptionFilterResponseBean>> checkExceptionFilter(@Body ExceptionFilterRequestBean body);
}
