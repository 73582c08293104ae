/*
 * Plain holder for a bet-action log entry: the page, the clicked element, the bet status and the
 * content it concerns, all set once by the constructor.
 */
package com.sohu.quicknews.reportModel.bean;

public class BetLogBean {
    public int pageSource;
    public int clickElement;
    public int betStatus;
    public String contentId;
    public int contentType;

    public BetLogBean(int pageSource, int clickElement, int betStatus,  String contentId, int contentType) {
        this.pageSource = pageSource;
        this.clickElement = clickElement;
        this.betStatus = betStatus;
        this.contentId = contentId;
        this.contentType = contentType;
    }
}
