/*
 * Holds one promotion share event: the promotion, the social platform and the action status.
 */
package com.sohu.businesslibrary.reportModel.bean;

//推广分享信息
public class MarketShareLogBean {

    public int promotion;
    public int socialMedia;
    public int actionStatus;

    public MarketShareLogBean(int promotion, int socialMedia, int actionStatus) {
        this.promotion = promotion;
        this.socialMedia = socialMedia;
        this.actionStatus = actionStatus;
    }
}
