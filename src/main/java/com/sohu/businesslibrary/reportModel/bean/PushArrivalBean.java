/*
 * Push delivery report holding content, title, type, push id and two switch states. The
 * constructor takes sysOn before appOn, which is the reverse of the field order.
 */
package com.sohu.businesslibrary.reportModel.bean;

//推送送达bean
public class PushArrivalBean {
    public String contentId;
    public boolean appOn;
    public String title;
    public int contentType;
    public boolean sysOn;
    public String pushId;

    public PushArrivalBean(String contentId,String title,int contentType,boolean sysOn,boolean appOn,String pushId){
        this.contentId = contentId;
        this.title = title;
        this.contentType = contentType;
        this.sysOn = sysOn;
        this.appOn = appOn;

        this.pushId = pushId;
    }
}
