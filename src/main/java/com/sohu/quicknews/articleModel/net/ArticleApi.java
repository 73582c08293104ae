/*
 * Retrofit declaration of one POST call to "health/class" that sends a HealthClassRequestBean as
 * the JSON body and emits a HealthClassBean wrapped in BaseResponse.
 */
package com.sohu.quicknews.articleModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.bean.request.HealthClassRequestBean;

import io.reactivex.Observable;

public interface ArticleApi {

    @POST(value = "health/class")
    Observable<BaseResponse<HealthClassBean>> getHealthClass(@Body HealthClassRequestBean request);

}
