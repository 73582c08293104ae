/*
 * Retrofit declarations for two POST reporting endpoints. Each one sends its bean as the request
 * body and returns an Observable that does nothing until it is subscribed.
 */
package com.sohu.quicknews.reportModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.reportModel.bean.H5ErrorReportBean;
import com.sohu.quicknews.reportModel.bean.ReyunReportRequestBean;

import io.reactivex.Observable;

public interface MessageApi {

    @POST(value = "receive/reyun")
    Observable<BaseResponse<String>> reportReyunBaseInfo(@Body ReyunReportRequestBean requestBean);

    @POST(value = "user/h5/unOpenLogReport")
    Observable<BaseResponse<String>> reportH5OpenError(@Body H5ErrorReportBean requestBean);
}
