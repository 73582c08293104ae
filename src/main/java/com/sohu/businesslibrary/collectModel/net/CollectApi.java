/*
 * Retrofit interface declaring the three collection endpoints. Each is a POST carrying the request
 * object as body and returns an Observable of the server's BaseResponse wrapper. The relative
 * paths resolve against the base URL of the Retrofit instance that CollectNetManager builds it
 * from.
 */
package com.sohu.businesslibrary.collectModel.net;

import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.request.CollectRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.bean.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CollectApi {

    /**
     * 我的收藏
     */
    @POST("collect/mine")
    Observable<BaseResponse<CollectResponseBean>> getCollectList(@Body GetCollectListRequest requestBody);
    /**
     * 收藏
     */
    @POST("collect/collect")
    Observable<BaseResponse<String>> collect(@Body CollectRequest requestBody);

    /**
     * 获取收藏状态
     */
    @POST("collect/status")
    Observable<BaseResponse<CollectStatusBean>> getCollectStatus(@Body GetCollectStatusRequest requestBody);

}
