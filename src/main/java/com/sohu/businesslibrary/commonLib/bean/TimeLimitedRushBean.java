/*
 * Holds the data for one time-limited rush: a button text and action string, the next time as
 * text, plus reward type, status and an amount, all set through plain setters with no checks.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class TimeLimitedRushBean {
    /**
     * btAction : launch_login_popup
     * btText : 登录领取5金币
     * nextTime : 16:00
     * rewardType : 0
     * rushStatus : 2
     * number : 5
     */

    private String btAction;
    private String btText;
    /**
     * Kept as a display string, such as 16:00, and never parsed into a time here.
     */
    private String nextTime;
    private int rewardType;//奖励类型；1=金币、2=积分
    private int rushStatus;
    /**
     * The sample pairs number 5 with a button text that mentions 5 coins; this class does not
     * derive one from the other.
     */
    private int number;

    public String getBtAction() {
        return btAction;
    }

    public String getBtText() {
        return btText;
    }

    public String getNextTime() {
        return nextTime;
    }

    public int getNumber() {
        return number;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRushStatus() {
        return rushStatus;
    }

    public void setBtAction(String btAction) {
        this.btAction = btAction;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRushStatus(int rushStatus) {
        this.rushStatus = rushStatus;
    }
}
