/*
 * Share outcome for one piece of content: its id and type, the platform used and the action
 * status.
 */
package com.sohu.businesslibrary.reportModel.bean;

//分享状态信息
public class ShareLogBean {

    public String contentId;
    public int contentType;
    public int socialMedia;
    public int actionStatus;

    public ShareLogBean(String contentId, int contentType, int socialMedia, int actionStatus) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.socialMedia = socialMedia;
        this.actionStatus = actionStatus;
    }
}
