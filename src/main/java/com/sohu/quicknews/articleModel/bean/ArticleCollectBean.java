/*
 * Records whether a news item is collected, keyed by news id and read code, with a Long id and two
 * timestamps.
 */
package com.sohu.quicknews.articleModel.bean;

public class ArticleCollectBean {
    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private String readCode;
    private String newsId; // 新闻ID
    private boolean isCollect; // 是否收藏了该新闻
    /**
     * collectTime and virtualTime are public, so callers can also set them directly instead of
     * through their setters.
     */
    public long collectTime; // 收藏的时间戳
    public long virtualTime;

    /**
     * isCollect/setCollect and getIsCollect/setIsCollect read and write the same field, so either
     * pair gives the same result.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    /**
     * Copies every argument as given, with no checks, so null strings stay null.
     */
    public ArticleCollectBean(Long id, String readCode,String newsId,boolean isCollect, long collectTime, long virtualTime) {
        this.id = id;
        this.readCode = readCode;
        this.newsId = newsId;
        this.isCollect = isCollect;
        this.collectTime = collectTime;
        this.virtualTime = virtualTime;
    }

    public ArticleCollectBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReadCode() {
        return this.readCode;
    }

    public void setReadCode(String readCode) {
        this.readCode = readCode;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public long getVirtualTime() {
        return virtualTime;
    }

    public void setVirtualTime(long virtualTime) {
        this.virtualTime = virtualTime;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
