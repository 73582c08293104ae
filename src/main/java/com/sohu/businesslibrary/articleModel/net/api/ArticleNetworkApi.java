/*
 * Retrofit interface for the article endpoints. Each method POSTs its request bean as the JSON
 * body to a path relative to the base URL of the Retrofit that creates it, and returns the reply
 * as an Observable of BaseResponse. ArticleNetworkManager creates it against ServerHost.apiUrl and
 * wraps every method.
 */
package com.sohu.businesslibrary.articleModel.net.api;

import com.sohu.businesslibrary.articleModel.bean.request.DoRewardRequest;
import com.sohu.businesslibrary.articleModel.bean.request.GetRewardInfoRequest;
import com.sohu.businesslibrary.articleModel.bean.request.TagRequestParam;
import com.sohu.businesslibrary.articleModel.bean.request.TagVoBody;
import com.sohu.businesslibrary.articleModel.bean.request.TagVoRequest;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelListBean;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ChannelListRequest;
import com.sohu.commonLib.bean.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths such as "feeds" resolve against the base URL, which Retrofit requires to end in a slash.
 * getArticleList is the only method that also sends a requestId query parameter. reward/summary
 * and reward both answer with a Long.
 */
public interface ArticleNetworkApi {

    /**
     * 获取所有频道列表
     */
    @POST("channels")
    Observable<BaseResponse<ChannelListBean>> getChannelList(@Body ChannelListRequest channelListRequest);

    /**
     * 根据频道获取文章列表
     */
    @POST("feeds")
    Observable<BaseResponse<ArticleListBean>> getArticleList(@Query("requestId") String id,
                                                             @Body ArticleListRequest articleListRequest);

    /**
     * 获取兴趣选项
     */
    @POST("read/tags/choices")
    Observable<BaseResponse<String>> getTagChoices(@Body TagRequestParam params);

    /**
     * 根据文章ID获取文章详情
     */

    @POST("content/detail")
    Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(@Body ArticleDetailRequest articleDetailRequest);

    /**
     * 获取奖励池信息
     */
    @POST("reward/summary")
    Observable<BaseResponse<Long>> getRewardInfo(@Body GetRewardInfoRequest getRewardInfoRequest);

    /**
     * 领取奖励
     */
    @POST("reward")
    Observable<BaseResponse<Long>> doReward(@Body DoRewardRequest doRewardRequest);

    /**
     * 获取所有兴趣列表
     */
    @POST("read/tags/all")
    Observable<BaseResponse<TagVoBody>> getTagAll(@Body TagVoRequest request);
}
