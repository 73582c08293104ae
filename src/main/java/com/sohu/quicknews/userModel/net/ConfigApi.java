/*
 * Declares the Retrofit POST call to /config/didAllowed, which sends a BaseRequestBean as the
 * request body and emits the wrapped DidAllowedBean response through an Observable.
 */
package com.sohu.quicknews.userModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;

import io.reactivex.Observable;

public interface ConfigApi {
    @POST(value = "/config/didAllowed")
    Observable<BaseResponse<DidAllowedBean>> didAllowed(@Body BaseRequestBean request);

}
