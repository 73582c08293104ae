package com.sohu.quicknews.userModel.api2;

import c.c.o;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;

import io.reactivex.Observable;

/**
 * Its only client is ConfigApiClient, which uses the app host rather than the API host.
 */
public interface ConfigApi {

    @o(a = "/config/didAllowed")
    Observable<BaseResponse<DidAllowedBean>> getDidAllowed(@c.c.a_2 BaseRequestBean bean);
}
