/*
 * Describes one article related to a quiz, with display, recommendation, media, video and feedback
 * fields built on bean types from the article model.
 */
package com.sohu.quicknews.guessModel.bean;

import com.sohu.quicknews.articleModel.bean.FilterWordBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.RecTagBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;

import java.util.List;

public class GuessReferArticleItemBean {
    public String newsId;
    public String title;
    public String abs;
    public String keyword;          // 为空时在网络层赋默认值为-1
    public String articleUrl;
    public List<PicBean> pics;
    public long recpool;
    public double score;
    public int recreason;
    public String like;
    public String dislike;

    public long createTime;     // 创建时间
    public long virtualTime;    // 推荐虚拟时间戳
    public int commentNum;      // 评论数
    public boolean homeFeedBean; // 是否推荐新闻的类型
    public String mediaUrl;
    public int contentType;  // 用于iOS<视频类型的新闻>和<非视频类型的新闻>的区分

    public int isTop;   // 是否是置顶，置顶值为1
    public int isRec; // 用于判断一条新闻是否已经推荐过(推荐1点赞2踩3评论)，0为默认值

    public String mediaId; // 媒体id
    public String mediaName; // 媒体名称
    public boolean isLastSeeMark; // 用于标记用户是否看到过的。
    public RecTagBean rectaginfo; // 召回原因，接口会返回
    public List<VideoSumBean> videos; // 视频埋点信息
    public List<FilterWordBean> filterWords; // 负反馈对象
    public List<Integer> selectedTagInfo; // 选中的标签
    public boolean isSee = false; //是否显示过了
    /**
     * Items that never get an addTime all hold 0 and tie with each other when sorted by it.
     */
    public long addTime; // 添加进数据库的时间(核心字段)，用于排序
    public int template; // 文章模板,一般情况下都是0

    /**
     * contentType starts at 1 rather than the int default of 0; every other field keeps its
     * default, and any later assignment replaces this value.
     */
    public GuessReferArticleItemBean() {
        this.contentType = 1;
    }
}
