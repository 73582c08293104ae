package com.sohu.quicknews.reportModel.bean;

import java.util.ArrayList;

/**
 * Exposure record for a topic or an article. Set contentGroupId for topics and contentId for
 * articles.
 */
public class OperationFeedLogBean {

    /**
     * 话题Id , 上传话题的时候必传
     */
    public String contentGroupId;

    /***
     * 上传文章Id 的时候必传
     */
    public String contentId;


    /**
     * 如果是 上一页点击话题进入的二次交互曝光日志, 上传id
     * 如果是 上一页点击文章 进行三次交互曝光日志, 上传id
     * 判断参数为 1 或者 4 必传
     */
    public int operationStrategy;

    /**
     * xdRankScore 的 来源，按位表示
     * 1: Feeds流
     * 2：文章详情页Recommend Feeds流
     * 4：我的喜欢 MyLike 页面
     * 8: 短新闻 Short News
     * 16: 视频 Video Clip
     * 32: 频道 Channel
     * 64: 我的收藏 MyLike 页面
     * 128：热点Tab小卡片
     */
    public int whichFeeds;

    /**
     * bigpic 的顺序值
     */
    public int rdztBigpicSeq;

    public int groupType;

    /**
     * 包括国家、省、城市，层级之间用下划线分割 注意国家也要传~
     */
    public String whichFeedsCity = "";


    /**
     * 文章或者话题的推荐参数 的集合
     */
    public ArrayList<String> recDetails;


    /**
     * 曝光的统计表的 频道Id
     */
    public int tabId;


    /**
     * -4 --browser
     1 --feed
     2 --channel
     4 --hotvideo
     16 --ttshare
     32 --push
     64 --others
     */
    public int  subtype;

    /**
     *  1: NEWS 12: SOURCE 4: MEDIA (视频) 16: CHANNEL 32: TOPIC  64: ADVERTISEMENT 65: AD_NEWS 73: AD_VIDEO
     */
    public int  contenttype;


    /**
     * Leaves every field at its default: whichFeedsCity empty, recDetails null, ints 0.
     */
    public OperationFeedLogBean() {

    }

    /**
     * Sets only these five fields. groupType, tabId, subtype, contenttype, recDetails and
     * whichFeedsCity keep their defaults.
     */
    public OperationFeedLogBean(String contentGroupId, String contentId, int operationStrategy, int whichFeeds, int rdztBigpicSeq) {
        this.contentGroupId = contentGroupId;
        this.contentId = contentId;
        this.operationStrategy = operationStrategy;
        this.whichFeeds = whichFeeds;
        this.rdztBigpicSeq = rdztBigpicSeq;
    }

}
