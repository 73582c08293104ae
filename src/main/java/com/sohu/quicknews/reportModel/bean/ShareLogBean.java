package com.sohu.quicknews.reportModel.bean;

public class ShareLogBean {

    public String contentId;

    public int contentType;

    /**
     * 0--moments 1--wechat 2--weibo 3--qq 4--link 5--email 6--message 7--MoreApps 8--detail article
     */
    public int socialMedia;

    /**
     * 0－－inoke 1--cancel 2--success
     */
    public int actionStatus;



    /**
     * socialMedia and actionStatus use the codes listed on the fields; their values are not
     * validated.
     */
    public ShareLogBean(String contentId, int contentType, int socialMedia, int actionStatus) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.socialMedia = socialMedia;
        this.actionStatus = actionStatus;
    }
}
