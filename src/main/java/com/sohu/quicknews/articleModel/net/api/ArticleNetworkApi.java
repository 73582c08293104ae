/*
 * Retrofit declarations for the three POST calls that ArticleNetworkManager sends through its
 * host_server Retrofit: the feed list, the channel list and the content detail. Each takes its
 * request bean as the JSON body and emits a BaseResponse per call. No schedulers are set here; the
 * manager adds them.
 */
package com.sohu.quicknews.articleModel.net.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.ChannelListRequest;

import io.reactivex.Observable;

public interface ArticleNetworkApi {

    //获取列表
    @POST(value = "feeds")
    Observable<BaseResponse<ArticleListBean>> getArticleList(@Body ArticleListRequest articleListRequest);

    //获取频道
    @POST(value = "channels")
    Observable<BaseResponse<ChannelListBean>> getChannelList(@Body ChannelListRequest channelListRequestBean);

    //文章详情
    @POST(value = "content/detail")
    Observable<BaseResponse<ArticleDetailBean>> getArticleDetail(@Body ArticleDetailRequest articleDetailRequest);

}
