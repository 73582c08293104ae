package com.sohu.quicknews.otherModel.oldHost.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CidReportRequest;
import com.sohu.quicknews.userModel.bean.StepRequestBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface OldHostHttpApi {

    /**
     * No leading slash, so the path resolves relative to the base URL's path.
     */
    @POST("new-push/report")
    Observable<BaseResponse<Void>> reportCid(@Body CidReportRequest bean);

    /**
     * Returns Completable, so the response body is not read into a bean.
     */
    @POST("step/report")
    Completable submitStep(@Body StepRequestBean bean);
}
