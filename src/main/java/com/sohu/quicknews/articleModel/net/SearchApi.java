/*
 * Retrofit declaration of one POST call to "config/hotwords/get" that sends a BaseRequestBean body
 * and emits a HotwordsResponseBean wrapped in BaseResponse.
 */
package com.sohu.quicknews.articleModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;

import io.reactivex.Observable;

public interface SearchApi {

    //搜索热词
    @POST(value = "config/hotwords/get")
    Observable<BaseResponse<HotwordsResponseBean>> getSearchHotwords(@Body BaseRequestBean channelListRequestBean);

}
