/*
 * Retrofit interface, marked deprecated, for one POST that sends an exception-filter request bean
 * and gets its response wrapped in BaseResponse.
 */
package com.sohu.businesslibrary.otherModel.net;

import com.sohu.businesslibrary.userModel.bean.ExceptionFilterRequestBean;
import com.sohu.businesslibrary.userModel.bean.ExceptionFilterResponseBean;
import com.sohu.commonLib.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

@Deprecated
public interface CommonHttpApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/config/exceptionfilter")
    Observable<BaseResponse<ExceptionFilterResponseBean>> exceptionFilter(@Body ExceptionFilterRequestBean bean);

}
