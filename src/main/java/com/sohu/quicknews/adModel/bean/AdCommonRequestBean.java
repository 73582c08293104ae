/*
 * Ad request body built on the article-list request, with its inherited paging, template and query
 * fields cleared and an ad position added.
 */
package com.sohu.quicknews.adModel.bean;

import com.sohu.quicknews.articleModel.bean.request.Requst_ArticleList;

public class AdCommonRequestBean extends Requst_ArticleList {
    private String adPosition;


    /**
     * Fields are cleared here, so callers only need to set what the ad call uses.
     */
    public AdCommonRequestBean() {
        setCount(0);
        setRefresh(null);
        setFeedstpl(0);
        setLastreqtime(0);
        setReqcount(0);
        setContenttpl(0);
        token = null;
        extra = null;
        keyword = null;
    }

    public String getAdPosition() {
        return adPosition;
    } //setter
    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }
}
