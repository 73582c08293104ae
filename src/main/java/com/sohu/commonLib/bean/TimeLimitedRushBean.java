/*
 * Holds the state of a time-limited rush offer: an amount, a reward type, the next time as text,
 * the rush status, and one button's text and action. All of these are plain fields with accessors
 * and no checks.
 */
package com.sohu.commonLib.bean;

public class TimeLimitedRushBean {
    private int number;
    private int rewardType;
    /**
     * The next time is kept as a String and never parsed here, so its format is whatever was set.
     */
    private String nextTime;
    private int rushStatus;  //抢购状态
    private String btText;
    private String btAction;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public int getRushStatus() {
        return rushStatus;
    }

    public void setRushStatus(int rushStatus) {
        this.rushStatus = rushStatus;
    }

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public String getBtAction() {
        return btAction;
    }

    public void setBtAction(String btAction) {
        this.btAction = btAction;
    }
}
