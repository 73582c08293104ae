/*
 * Holds one betting event for reporting: page, clicked element, bet status and the content. The
 * constructor sets all fields at once, and they stay public.
 */
package com.sohu.businesslibrary.reportModel.bean;

//竞猜事件信息
public class BetLogBean {
    public int pageSource;
    public int clickElement;
    public int betStatus;
    public String contentId;
    public int contentType;

    public BetLogBean(int pageSource, int clickElement, int betStatus, String contentId, int contentType) {
        this.pageSource = pageSource;
        this.clickElement = clickElement;
        this.betStatus = betStatus;
        this.contentId = contentId;
        this.contentType = contentType;
    }
}
