/*
 * Retrofit definition of POST /config/didAllowed, taking a BaseRequestBean body and returning an
 * Observable of BaseResponse with a DidAllowedBean payload.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.userModel.bean.DidAllowedBean;
import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi {

    @POST(value = "/config/didAllowed")
    Observable<BaseResponse<DidAllowedBean>> getDidAllowed(@Body BaseRequestBean baseRequestBean);

}
