/*
 * Plain holder for one page-close report: content ids, type, title, source, stay time, read
 * percentage, validity, strategy, bet status and recommendation source.
 */
package com.sohu.quicknews.reportModel.bean;

public class PageCloseBean {
    public int channelId;
    /**
     * Defaults to an empty string rather than null, and groupId does the same; contentTitle keeps
     * the null default.
     */
    public String articleId = "";
    public String groupId = "";
    public int contentType;
    public String contentTitle;
    public int pageSource;
    public int stayTime;
    public int percentage;
    public boolean isValid;
    public int strategy;
    public boolean isUserreview;
    public int betStatus;
    public int recSource;
}
