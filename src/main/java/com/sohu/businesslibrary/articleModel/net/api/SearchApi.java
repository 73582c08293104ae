/*
 * Retrofit interface with one call: hot search items, POSTed to search/hots with a CommonRequest
 * body.
 */
package com.sohu.businesslibrary.articleModel.net.api;

import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The path is relative, so the Retrofit base URL decides the host.
 */
public interface SearchApi {

    @POST("search/hots")
    Observable<BaseResponse<List<HotItem>>> getHotItems(@Body CommonRequest request);
}
