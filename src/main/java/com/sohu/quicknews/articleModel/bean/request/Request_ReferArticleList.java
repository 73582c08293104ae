/*
 * Article-list request for related articles: the constructor presets channel, count, request type,
 * templates and news id on top of the inherited article-list request, and lowers the shared
 * request count.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.utils.SpUtil;

public class Request_ReferArticleList extends Requst_ArticleList {
    private int contentType;

    private int channelid;

    private String mediaid;

    public Request_ReferArticleList(int channelid) {
        super();
        this.setChannelid(channelid);
        this.setCount(5);
        this.setReqtype(2);
        this.setFeedstpl(513);
        this.setContenttpl(2055);
        // Each construction lowers the inherited reqcount by one and persists it under the
        // "reqcount" preference, so a count of 4 becomes 3 both in the object and in storage.
        this.setReqcount(this.getReqcount() - 1);
        SpUtil.getInstance().putInt("reqcount", getReqcount());
        this.setNewsid("6187450401378272199");
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }
}
