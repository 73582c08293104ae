/*
 * Holds one record linking a news item, identified by the newsId string, to an integer channelId.
 * It also carries integer recommendEvent and template values, an exts string and a long
 * virtualTime.
 */
package com.sohu.quicknews.articleModel.bean;

public class RelArticleChannel {
    /**
     * Boxed Long so it can be null until an id is assigned. Unlike the other fields it is private,
     * so it can only be reached through getId and setId.
     */
    private Long id;
    public String newsId;
    public int channelId;
    public int recommendEvent;
    public int template;
    public String exts;
    public long virtualTime;
    /**
     * Leaves every field at its default: null for id, newsId and exts, and zero for the numeric
     * fields.
     */
    public RelArticleChannel() {
    }
    public RelArticleChannel(Long id, String newsId, int channelId, int recommendEvent, int template, String exts, long virtualTime) {
        this.id = id;
        this.newsId = newsId;
        this.channelId = channelId;
        this.recommendEvent = recommendEvent;
        this.template = template;
        this.exts = exts;
        this.virtualTime = virtualTime;
    }

    public int getRecommendEvent() {
        return recommendEvent;
    }

    public void setRecommendEvent(int recommendEvent) {
        this.recommendEvent = recommendEvent;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getExts() {
        return exts;
    }

    public void setExts(String exts) {
        this.exts = exts;
    }

    public long getVirtualTime() {
        return virtualTime;
    }

    public void setVirtualTime(long virtualTime) {
        this.virtualTime = virtualTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
