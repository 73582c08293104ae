package com.sohu.quicknews.reportModel.bean;

/**
 * Most strings default to "". recDetail, contentTitle and localChannelId are the only string
 * fields left null until assigned.
 */
public class PageCloseLogBean {

    /**
     * 进入来源
     */
    public int  pageSource;
    /**
     * ①新闻流(0)，②搜索入口(1)，③专题(2)，④原创(3)，⑤频道(4)，⑥直播(5)(这个不要)
     */
    public int  subType;
    /**
     *页面加载时间
     */
    public int  loadingTime;
    /**
     *滑动次数
     */
    public int  overScrollCount;
    /**
     *停留时间
     */
    public int  stayTime;
    /**
     *是否有下捞  0-false     1-true
     */
    public boolean  isUserreview;

    /**
     *阅读进度  0-100 %
     */
    public int  percentage;

    /**
     *是否滑动  0-false     1-true
     */
    public boolean  slide;
    /**
     *内容类型
     */
    public int  contentType;

    /**
     *策略  2 微信 3 千人千面 4 湖南 5 浙江金华 6 广东佛山(服务端给，前端不用组装)
     */
    public int  strategy;

    /**
     *阅读文章id  当进入来源为搜索入口和新闻流的时候，显示阅读文章id
     */
    public String articleId="";


    /**推荐理由*/
    public String recDetail;

    /**分组id*/
    public String groupId="";

    /**分组类型*/
    public int groupType;
    /**
     * 搜索关键词
     */
    public String  searchKey="";
    /**
     * 搜索语来源(仅在搜索入口可能有本事件装)
     */
    public int  searchKeySource;
    /**
     * ==最佳学习时长50%
     */
    public boolean  isValid;
    /**
     * 是否规避有关键词的评论参与运算
     */
    public boolean  hasKeyword;
    /**
     * 推荐算法使用：评论数量
     */
    public int  commentsNum;
    /**
     * 推送id
     */
    public String  pushId="";

    /**
     * 打赏状态
     */
    public int  betStatus;

    /**
     * 搜索结果序号（该文章在搜索结果中排第几个）
     */
    public int  searchResultSeq;

    /**
     * 文章标题
     */
    public String  contentTitle;

    /**
     * This defaults to "", unlike localChannelId, which starts null.
     */
    public String wichFeedCity="";


    /**
     * 频道
     */
    public int channelId;

    /**
     * This is a String, while channelId above is an int. The two are not derived from each other.
     */
    public String localChannelId;



}
