/*
 * Retrofit service with one POST that sends a base request bean and returns a wrapped
 * DidAllowedBean; its leading-slash path resolves from the host root.
 */
package com.sohu.quicknews.userModel.api2;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;

import io.reactivex.Observable;

public interface ConfigApi {

    @POST(value = "/config/didAllowed")
    Observable<BaseResponse<DidAllowedBean>> getDidAllowed(@Body BaseRequestBean bean);
}
