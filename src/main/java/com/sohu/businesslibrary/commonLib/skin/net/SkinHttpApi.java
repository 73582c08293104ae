/*
 * Declares the Retrofit endpoint for fetching skin configuration: a POST with the request bean as
 * its body, returning the wrapped response bean as an RxJava Observable.
 */
package com.sohu.businesslibrary.commonLib.skin.net;

import com.sohu.businesslibrary.commonLib.skin.net.bean.GetSkinRequestBean;
import com.sohu.businesslibrary.commonLib.skin.net.bean.GetSkinResponseBean;
import com.sohu.commonLib.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SkinHttpApi {
    //获取皮肤接口
    @POST("/config/getSkinConfig")
    Observable<BaseResponse<GetSkinResponseBean>> fetchSkinConfig(@Body GetSkinRequestBean request);
}
