/*
 * Retrofit contract for the hot search words endpoint: a POST of a BaseRequestBean to
 * config/hotwords/get, decoded into a BaseResponse of HotwordsResponseBean, which ContentService
 * creates on its ssHost Retrofit.
 */
package com.sohu.quicknews.articleModel.api;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import io.reactivex.Observable;

public interface HotwordsApi {

    /**
     * 热搜推荐词
     */
    @POST(value = "config/hotwords/get")
    Observable<BaseResponse<HotwordsResponseBean>> getHotwords(@Body BaseRequestBean request);
}
