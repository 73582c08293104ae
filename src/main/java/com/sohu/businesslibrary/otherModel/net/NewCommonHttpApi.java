/*
 * Retrofit interface for the step-count update, built on apiUrl by CommonHttpManager; its relative
 * path is appended under that base URL's path.
 */
package com.sohu.businesslibrary.otherModel.net;

import com.sohu.businesslibrary.userModel.bean.NewStepRequestBean;
import com.sohu.commonLib.bean.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewCommonHttpApi {
    /*********    步数   ********/
    @POST("task/step/updateCount")
    Observable<BaseResponse<String>> updateStepCount(@Body NewStepRequestBean bean);
}
