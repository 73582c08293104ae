/*
 * Declares a single POST endpoint whose relative path is resolved against the base URL of
 * whichever Retrofit instance builds it, with an H5ErrorReportBean as the request body.
 */
package com.sohu.businesslibrary.reportModel.net;

import com.sohu.businesslibrary.reportModel.bean.H5ErrorReportBean;
import com.sohu.commonLib.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {

    @POST("user/h5/unOpenLogReport")
    Observable<BaseResponse<String>> postH5ErrorReport(@Body H5ErrorReportBean body);

}
