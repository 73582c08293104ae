package com.sohu.quicknews.collectModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.CollectResponseBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.GetCollectListRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;

import io.reactivex.z;

/**
 * Every call posts one request bean to a path under collect/ and gets its payload wrapped in
 * BaseResponse; the collect call's payload is a plain String.
 */
public interface CollectApi {

    /**
     * 用户去收藏资源采集
     */
    @o(a = "collect/collect")
    z<BaseResponse<String>> collect(@a_2 CollectRequest request);

    /**
     * 查询用户收藏资源采集状态
     */
    @o(a = "collect/status")
    z<BaseResponse<CollectStatusBean>> getCollectStatus(@a_2 GetCollectStatusRequest request);

    /**
     * 获取收藏列表
     */
    @o(a = "collect/mine")
    z<BaseResponse<CollectResponseBean>> getCollectList(@a_2 GetCollectListRequest request);


}
