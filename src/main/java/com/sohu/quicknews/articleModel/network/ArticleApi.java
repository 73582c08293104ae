/*
 * Retrofit service for the article feed: each method POSTs one request bean as the body to a path
 * relative to the client's base URL and yields an RxJava Observable of the shared BaseResponse
 * wrapper.
 */
package com.sohu.quicknews.articleModel.network;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.ChannelListRequest;

import io.reactivex.Observable;

/**
 * Channel list, feed page and article detail each use their own request and response bean, and
 * with Retrofit's RxJava adapter each call runs only once its Observable is subscribed.
 */
public interface ArticleApi {

    /**
     * 获取频道列表
     *
     * @param request ChannelListRequest
     * @return Observable<BaseResponse<ChannelListBean>>
     */
    @POST(value = "channels")
    Observable<BaseResponse<ChannelListBean>> fetchChannelList(@Body ChannelListRequest request);

    /**
     * 获取文章列表
     *
     * @param request ArticleListRequest
     * @return Observable<BaseResponse<ArticleListBean>>
     */
    @POST(value = "feeds")
    Observable<BaseResponse<ArticleListBean>> fetchArticleList(@Body ArticleListRequest request);


    /**
     * 获取文章详情
     */
    @POST(value = "content/detail")
    Observable<BaseResponse<ArticleDetailBean>> fetchArticleDetail(@Body ArticleDetailRequest request);

}
