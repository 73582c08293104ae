/*
 * Declares the Retrofit endpoints for H5 load-failure and reyun reports. Each sends its bean as
 * the request body and returns an Observable of a BaseResponse wrapping a String, and no request
 * is sent until something subscribes.
 */
package com.sohu.quicknews.reportModel.request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.reportModel.bean.H5ErrorReportBean;
import com.sohu.quicknews.reportModel.bean.ReyunReportRequestBean;

import io.reactivex.Observable;

public interface ReportApi {


    @POST(value = "user/h5/unOpenLogReport")
    Observable<BaseResponse<String>> reportH5Error(@Body H5ErrorReportBean h5ErrorReportBean);


    @POST(value = "receive/reyun")
    Observable<BaseResponse<String>> reportReyun(@Body ReyunReportRequestBean requestBean);
}
