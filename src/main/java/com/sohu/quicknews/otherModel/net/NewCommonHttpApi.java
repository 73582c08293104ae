/*
 * Retrofit declaration for one POST that reports a step-count update bean and returns an
 * Observable of a string-typed response.
 */
package com.sohu.quicknews.otherModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.quicknews.userModel.bean.NewStepRequestBean;

import io.reactivex.Observable;

public interface NewCommonHttpApi {

    @POST("task/step/updateCount")
    Observable<BaseResponse<String>> updateCount(@Body NewStepRequestBean bean);
}
