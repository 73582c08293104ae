package com.sohu.quicknews.articleModel.api;

import c.c.o;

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

import io.reactivex.z;

import java.util.List;

/**
 * Bound to ssHost through ContentService.getArticleApi. ArticleService uses a different interface
 * of the same name from the network package.
 */
public interface ArticleApi {

    /**
     * 首页频道列表
     */
    @o(a = "tab/getTabs")
    z<BaseResponse<ChannelResponseBean>> getTabs(@c.c.a_2 ChannelRequestBean channelRequestBean);

    /**
     * 城市频道列表
     */
    @o(a = "config/getCityList")
    z<BaseResponse<CityResponseBean>> getCityList(@c.c.a_2 CityRequestBean cityRequestBean);

    /**
     * 健康分类列表
     */
    @o(a = "health/class")
    z<BaseResponse<HealthClassBean>> getHealthClass(@c.c.a_2 HealthClassRequestBean healthClassRequestBean);

    /**
     * 替换域名
     */
    @o(a = "config/getReplaceUrl")
    z<BaseResponse<ReplaceUrlResponseBean>> getReplaceUrl(@c.c.a_2 ReplaceUrlRequestBean replaceUrlRequestBean);

    /**
     * Unlike the other calls here, the response type is ResponseRcmd4Kids itself, not wrapped in
     * BaseResponse.
     */
    @o(a = "engine/collect")
    z<ResponseRcmd4Kids> collectRcmd(@c.c.a_2 Request_RcmdKids request);

    /**
     * 获取推荐文章列表 需要参数
     */
    @o(a = "engine/recommend")
    z<BaseArticleResponse<List<ArticleItemBean>>> recommend(@c.c.a_2 Requst_ArticleList request);

    /**
     * 获取频道文章列表 需要参数
     */
    @o(a = "engine/channelrec")
    z<BaseArticleResponse<List<ArticleItemBean>>> channelRecommend(@c.c.a_2 Requst_ChannelList request);

    /**
     * 获取广告
     */
    @o(a = "config/ads/getAds")
    z<BaseResponse<String>> getAds(@c.c.a_2 SpeAdRequestBean speAdRequestBean);

    /**
     * 获取视频频道
     */
    @o(a = "tab/getVideoTabs")
    z<BaseResponse<List<VideoChannelBean>>> getVideoTabs(@c.c.a_2 BaseRequestBean request);

    /**
     * 保存用户频道列表
     */
    @o(a = "tab/saveTabs")
    z<BaseResponseNoData> saveTabs(@c.c.a_2 ChannelRequestBean request);

    /**
     * The checkin, checkinChannel, grab, specialList, smallVideoV2 and insertRelate calls all take
     * Requst_ArticleList and return the same list response. A field change in that request reaches
     * every one of these paths.
     */
    @o(a = "engine/checkin")
    z<BaseArticleResponse<List<ArticleItemBean>>> checkin(@c.c.a_2 Requst_ArticleList request);

    /**
     * Takes the same request bean and returns the same String data as getAds, so a change to
     * SpeAdRequestBean affects both.
     */
    @o(a = "config/ads/pullAds")
    z<BaseResponse<String>> pullAds(@c.c.a_2 SpeAdRequestBean speAdRequestBean);

    /**
     * 获取域名配置
     */
    @o(a = "config/getDomain")
    z<BaseResponse<MonitorUrlResponseBean>> getDomain(@c.c.a_2 BaseRequestBean request);

    /**
     * Same request and response shape as checkin. Only the path differs.
     */
    @o(a = "engine/checkinchannel")
    z<BaseArticleResponse<List<ArticleItemBean>>> checkinChannel(@c.c.a_2 Requst_ArticleList request);

    @o(a = "engine/grab")
    z<BaseArticleResponse<List<ArticleItemBean>>> grab(@c.c.a_2 Requst_ArticleList request);
    
    @o(a = "engine/specialList")
    z<BaseArticleResponse<List<ArticleItemBean>>> specialList(@c.c.a_2 Requst_ArticleList request);

    @o(a = "engine/smallvideov2")
    z<BaseArticleResponse<List<ArticleItemBean>>> smallVideoV2(@c.c.a_2 Requst_ArticleList request);

    @o(a = "engine/insertrelate")
    z<BaseArticleResponse<List<ArticleItemBean>>> insertRelate(@c.c.a_2 Requst_ArticleList request);
}
