/*
 * Records one push arrival: the content's id, title and type, the two flags sysOn and appOn, and
 * the push id.
 */
package com.sohu.quicknews.reportModel.bean;

public class PushArrivalBean {

    public String contentId;
    public String title;
    public int contentType;
    public boolean sysOn;
    public boolean appOn;
    public String pushId;

    public PushArrivalBean(String contentId, String title, int contentType, boolean sysOn, boolean appOn, String pushId) {
        this.contentId = contentId;
        this.title = title;
        this.contentType = contentType;
        this.sysOn = sysOn;
        this.appOn = appOn;
        this.pushId = pushId;
    }
}
