/*
 * Declares Retrofit POST endpoints that upload a push client id and step data, each passed as the
 * request body.
 */
package com.sohu.quicknews.report;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CidReportRequest;
import com.sohu.quicknews.userModel.bean.StepRequestBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ReportApi {


    /**
     * Relative path, resolved against the Retrofit base URL; Void means only the response envelope
     * matters.
     */
    @POST(value = "new-push/report")
    Observable<BaseResponse<Void>> reportCid(@Body CidReportRequest body);

    /**
     * Completable reports only success or failure and discards any response body.
     */
    @POST(value = "step/report")
    Completable reportStep(@Body StepRequestBean body);
}
