/*
 * Declares the Retrofit endpoint that posts an ad request bean and emits the parsed ad response as
 * an RxJava Observable.
 */
package com.sohu.quicknews.adModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.quicknews.adModel.bean.AdCommonRequestBean;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;

import io.reactivex.Observable;

public interface AdApi {
    /**
     * Posts the request bean as body to engine/ad.
     * */
    @POST(value = "engine/ad")
    Observable<AdCommonResponseBean> getCommonAd(@Body AdCommonRequestBean requestBean);
}
