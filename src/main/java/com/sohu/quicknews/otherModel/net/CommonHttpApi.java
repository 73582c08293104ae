/*
 * Retrofit declaration for a single POST that sends an exception-filter request bean and returns
 * an Observable of the wrapped filter response.
 */
package com.sohu.quicknews.otherModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.ExceptionFilterRequestBean;
import com.sohu.quicknews.userModel.bean.ExceptionFilterResponseBean;

import io.reactivex.Observable;

@Deprecated
public interface CommonHttpApi {

    @POST("/config/exceptionfilter")
    Observable<BaseResponse<ExceptionFilterResponseBean>> getExceptionFilter(@Body ExceptionFilterRequestBean bean);
}
