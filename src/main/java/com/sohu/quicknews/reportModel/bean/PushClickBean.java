/*
 * Records a push click: the opened content's id and type, the push id and the push channel code.
 */
package com.sohu.quicknews.reportModel.bean;

public class PushClickBean {

    public String contentId;
    public int contentType;
    public String pushId;
    public int pushChannel;
    public PushClickBean(String contentId, int contentType, String pushId, int pushChannel) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.pushId = pushId;
        this.pushChannel = pushChannel;
    }
}
