/*
 * Retrofit description of the skin configuration call, which POSTs a request bean as the body and
 * returns an observable of the wrapped skin response.
 */
package com.sohu.quicknews.commonLib.skin.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.skin.bean.GetSkinRequestBean;
import com.sohu.commonLib.skin.bean.GetSkinResponseBean;

import io.reactivex.Observable;

public interface SkinHttpApi {

    @POST(value = "/config/getSkinConfig")
    Observable<BaseResponse<GetSkinResponseBean>> getSkinConfig(@Body GetSkinRequestBean requestBean);
}
