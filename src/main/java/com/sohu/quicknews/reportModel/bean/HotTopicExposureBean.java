package com.sohu.quicknews.reportModel.bean;

/**
 * Has no constructor: ints start at 0 and strings at null, except whichFeedsCity, which starts
 * empty.
 */
public class HotTopicExposureBean {

    public int whichFeeds;

    public String contentID;

    public String recDetail;

    public String contentGroupID;

    public int  contentGroupType;
    /**
     * 判断参数为 1 或者 4 必传
     */
    public int operationStrategy;

    /**
     * bigpic 的顺序值
     */
    public int rdztBigpicSeq;

    /**
     * 包括国家、省、城市，层级之间用下划线分割 注意国家也要传~
     */
    public String whichFeedsCity = "";

    /**
     * contentType 类型
     * 0 新闻或者话题
     * 1 MP视频
     * 2 UGC视频
     * 3 OGC视频
     * 4 PGC视频
     */
    public int contentType;
}
