/*
 * Plain holder for one page-view report: content ids, type, title, page source, loading time,
 * strategy, bet status and recommendation source.
 */
package com.sohu.quicknews.reportModel.bean;

public class PageViewBean {
    public int channelId;
    /**
     * Empty-string defaults keep articleId and groupId non-null until assigned, unlike
     * contentTitle.
     */
    public String articleId = "";
    public  String groupId = "";
    public int contentType;
    public String contentTitle;
    public int pageSource;
    public int loadingTime;
    public int strategy;
    public boolean isUserreview;
    public int betStatus;
    public int recSource;


}
