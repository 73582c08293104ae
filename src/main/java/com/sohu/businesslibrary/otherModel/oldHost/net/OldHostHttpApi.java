/*
 * Retrofit interface for two reports sent to the appUrl host through OldHostHttpManager: step
 * data, whose response body is ignored, and a CidReportRequest answered with an empty
 * BaseResponse.
 */
package com.sohu.businesslibrary.otherModel.oldHost.net;

import com.sohu.businesslibrary.commonLib.bean.request.CidReportRequest;
import com.sohu.businesslibrary.userModel.bean.StepRequestBean;
import com.sohu.commonLib.bean.base.BaseResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Description: 老域名请求
 */
public interface OldHostHttpApi {

    /**
     * Declared as Completable, so callers learn only success or error; the relative path resolves
     * under the base URL's path.
     */
    @POST("step/report")
    Completable reportStep(@Body StepRequestBean stepRequestBean);

    /**
     * The leading slash resolves from the host root, unlike step/report.
     */
    @POST("/api/push/report")
    Observable<BaseResponse<Void>> reportCid(@Body CidReportRequest cidReportRequest);
}
