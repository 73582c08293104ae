/*
 * Retrofit endpoint that posts a share report and returns an Observable of a response with no
 * payload.
 */
package com.sohu.sharelibrary.net;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ShareReportRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareApi {
    @POST("activity/task/share/report")
    Observable<BaseResponse<Void>> postShareReport(@Body ShareReportRequest shareReportRequest);
}
