/*
 * Holds one promotional share event: the promotion, the social platform used and the status of the
 * share action.
 */
package com.sohu.quicknews.reportModel.bean;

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
