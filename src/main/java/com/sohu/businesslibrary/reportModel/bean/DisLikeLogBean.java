/*
 * Carries one dislike report: the content, whether it concerns a user review, the chosen reasons,
 * the feed and its recommendation detail. The reasons array is stored as given, not copied.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class DisLikeLogBean {

    public String contentId;
    public boolean isUserreview;
    public String[] dislikeReason;
    public int whichFeeds;
    public String recDetail;

    public DisLikeLogBean(String contentId, boolean isUserreview, String[] dislikeReason, int whichFeeds, String recDetail) {
        this.contentId = contentId;
        this.isUserreview = isUserreview;
        this.dislikeReason = dislikeReason;
        this.whichFeeds = whichFeeds;
        this.recDetail = recDetail;
    }

}
