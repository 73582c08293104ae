/*
 * Retrofit interface that POSTs a SkinRequestBean to /config/getSkinConfig and emits the parsed
 * response as an RxJava Observable.
 */
package com.sohu.quicknews.commonLib.skin.api;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.skin.bean.GetSkinResponseBean;
import com.sohu.quicknews.commonLib.skin.bean.SkinRequestBean;

import io.reactivex.Observable;

/**
 * 皮肤配置Api
 *
 */
public interface SkinApi {


    @POST(value = "/config/getSkinConfig")
    Observable<BaseResponse<GetSkinResponseBean>> fetchSkinConfig(@Body SkinRequestBean body);

}
