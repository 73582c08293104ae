/*
 * Flat holder for one task: its texts, icon and link, coin and money rewards, progress and whether
 * to show it, button type, status and text, and an ordering value.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class SingleTaskBean {

    public int type;
    public String name;
    public String tag;
    public String memo;
    public int rewardCoin;
    public int rewardMoney;
    public boolean show;
    public int process;
    public boolean processShow;
    public int buttonType;
    public String actionText;
    public int topLimit;
    public String actionLink;
    public int clickElement;
    public int buttonStatus;
    public int changeType;
    public String icon;
    public int frontOrder;

}
