/*
 * Declares three Retrofit POST endpoints, each sending its request object as the body and
 * returning an RxJava Observable of a BaseResponse wrapper around the typed payload.
 */
package com.sohu.quicknews.collectModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.CollectResponseBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;

import io.reactivex.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path instead of
 * replacing that path.
 */
public interface CollectApi {

    /**
     * 用户去收藏资源采集
     */
    @POST(value = "collect/collect")
    Observable<BaseResponse<String>> collect(@Body CollectRequest request);

    /**
     * 查询用户收藏资源采集状态
     */
    @POST(value = "collect/status")
    Observable<BaseResponse<CollectStatusBean>> getCollectStatus(@Body GetCollectStatusRequest request);

    /**
     * 获取收藏列表
     */
    @POST(value = "collect/mine")
    Observable<BaseResponse<CollectResponseBean>> getCollectList(@Body GetCollectListRequest request);


}
