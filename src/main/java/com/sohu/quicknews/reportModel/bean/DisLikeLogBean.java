/*
 * Holds one dislike report: the disliked content's id, the chosen reasons, a feed-source code and
 * recommender detail.
 */
package com.sohu.quicknews.reportModel.bean;

public class DisLikeLogBean {
    /**
     * 被点不喜欢的新闻的cid或者视频的mediaId
     */
    public String contentId;

    /**
     * 是否存在用户 回收站 页面
     */
    public boolean isUserreview;

    /**
     * 不喜欢的原因
     */
    public String[] dislikeReason;

    public int whichFeeds;

    /**
     * 当前页面下被点不喜欢文章的xdRankScore, type
     */
    public String recDetail;

    /**
     * The caller's dislikeReason array is kept by reference, so later changes to that array show
     * up in this report.
     */
    public DisLikeLogBean(String contentId, boolean isUserreview, String[] dislikeReason, int whichFeeds, String recDetail) {
        this.contentId = contentId;
        this.isUserreview = isUserreview;
        this.dislikeReason = dislikeReason;
        this.whichFeeds = whichFeeds;
        this.recDetail = recDetail;
    }
}
