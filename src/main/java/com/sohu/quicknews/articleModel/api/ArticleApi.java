/*
 * Declares the Retrofit contract for the feed, channel, configuration and advertising endpoints.
 * Each method POSTs its argument as the request body to a path resolved against the base URL of
 * whichever Retrofit instance creates the interface. Each returns an Observable whose HTTP call
 * starts when it is subscribed. ContentService builds this interface on its ssHost Retrofit and
 * calls collectRcmd, getReplaceUrl and getHealthClass, leaving scheduling to such callers. Most
 * feed endpoints share the Requst_ArticleList body and decode into BaseArticleResponse holding a
 * list of ArticleItemBean, so they differ only in path.
 */
package com.sohu.quicknews.articleModel.api;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.ChannelResponseBean;
import com.sohu.quicknews.articleModel.bean.CityResponseBean;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.bean.MonitorUrlResponseBean;
import com.sohu.quicknews.articleModel.bean.ReplaceUrlResponseBean;
import com.sohu.quicknews.articleModel.bean.ResponseRcmd4Kids;
import com.sohu.quicknews.articleModel.bean.VideoChannelBean;
import com.sohu.quicknews.articleModel.bean.request.ChannelRequestBean;
import com.sohu.quicknews.articleModel.bean.request.CityRequestBean;
import com.sohu.quicknews.articleModel.bean.request.HealthClassRequestBean;
import com.sohu.quicknews.articleModel.bean.request.ReplaceUrlRequestBean;
import com.sohu.quicknews.articleModel.bean.request.Request_RcmdKids;
import com.sohu.quicknews.articleModel.bean.request.Requst_ArticleList;
import com.sohu.quicknews.articleModel.bean.request.Requst_ChannelList;
import com.sohu.quicknews.articleModel.bean.request.SpeAdRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.net.bean.BaseResponseNoData;

import io.reactivex.Observable;

import java.util.List;

public interface ArticleApi {

    /**
     * 首页频道列表
     */
    @POST(value = "tab/getTabs")
    Observable<BaseResponse<ChannelResponseBean>> getTabs(@Body ChannelRequestBean channelRequestBean);

    /**
     * 城市频道列表
     */
    @POST(value = "config/getCityList")
    Observable<BaseResponse<CityResponseBean>> getCityList(@Body CityRequestBean cityRequestBean);

    /**
     * 健康分类列表
     */
    @POST(value = "health/class")
    Observable<BaseResponse<HealthClassBean>> getHealthClass(@Body HealthClassRequestBean healthClassRequestBean);

    /**
     * 替换域名
     */
    @POST(value = "config/getReplaceUrl")
    Observable<BaseResponse<ReplaceUrlResponseBean>> getReplaceUrl(@Body ReplaceUrlRequestBean replaceUrlRequestBean);

    /**
     * Unlike the other methods, the response is not wrapped in BaseResponse or
     * BaseArticleResponse: the whole body decodes into ResponseRcmd4Kids.
     * ContentService.loadRcmdKids calls it with a Request_RcmdKids built from an int spm and an
     * article id.
     */
    @POST(value = "engine/collect")
    Observable<ResponseRcmd4Kids> collectRcmd(@Body Request_RcmdKids request);

    /**
     * 获取推荐文章列表 需要参数
     */
    @POST(value = "engine/recommend")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> recommend(@Body Requst_ArticleList request);

    /**
     * 获取频道文章列表 需要参数
     */
    @POST(value = "engine/channelrec")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> channelRecommend(@Body Requst_ChannelList request);

    /**
     * 获取广告
     */
    @POST(value = "config/ads/getAds")
    Observable<BaseResponse<String>> getAds(@Body SpeAdRequestBean speAdRequestBean);

    /**
     * 获取视频频道
     */
    @POST(value = "tab/getVideoTabs")
    Observable<BaseResponse<List<VideoChannelBean>>> getVideoTabs(@Body BaseRequestBean request);

    /**
     * 保存用户频道列表
     */
    @POST(value = "tab/saveTabs")
    Observable<BaseResponseNoData> saveTabs(@Body ChannelRequestBean request);

    /**
     * Takes the same Requst_ArticleList body and yields the same list response as recommend; only
     * the path differs.
     */
    @POST(value = "engine/checkin")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> checkin(@Body Requst_ArticleList request);

    /**
     * Same request and String-payload response types as getAds, posted to config/ads/pullAds
     * instead.
     */
    @POST(value = "config/ads/pullAds")
    Observable<BaseResponse<String>> pullAds(@Body SpeAdRequestBean speAdRequestBean);

    /**
     * 获取域名配置
     */
    @POST(value = "config/getDomain")
    Observable<BaseResponse<MonitorUrlResponseBean>> getDomain(@Body BaseRequestBean request);

    /**
     * Same types as checkin, posted to engine/checkinchannel; the body is a Requst_ArticleList,
     * not the Requst_ChannelList that channelRecommend takes.
     */
    @POST(value = "engine/checkinchannel")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> checkinChannel(@Body Requst_ArticleList request);

    /**
     * Another feed path using the shared list request and list response types.
     */
    @POST(value = "engine/grab")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> grab(@Body Requst_ArticleList request);
    
    @POST(value = "engine/specialList")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> specialList(@Body Requst_ArticleList request);

    /**
     * Same shared request and response types, sent to engine/smallvideov2.
     */
    @POST(value = "engine/smallvideov2")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> smallVideoV2(@Body Requst_ArticleList request);

    /**
     * Same shared types again, sent to engine/insertrelate.
     */
    @POST(value = "engine/insertrelate")
    Observable<BaseArticleResponse<List<ArticleItemBean>>> insertRelate(@Body Requst_ArticleList request);
}
