/*
 * Reports a push click with the content id and type, the push id and the channel number.
 */
package com.sohu.businesslibrary.reportModel.bean;

//推送点击bean
public class PushClickBean {
    public String contentId;
    public int contentType;
    public String pushId;
    public int pushChannel ;
    public PushClickBean(String contentId,int contentType,String pushId , int pushChannel){
        this.contentId = contentId;
        this.contentType = contentType;
        this.pushId = pushId;
        this.pushChannel = pushChannel;
    }
}
