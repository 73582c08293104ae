/*
 * Holds the data of the sign-in state: coins for today and tomorrow, the signed-today flag, the
 * streak and total counts, the make-up card count, a list of per-day sign info and the text and
 * action of a button. Each field has a plain getter and setter.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class EverydaySignGetBean{
    /**
     * 补签卡个数
     */
    private int compensateSignCardCount;
    private int tomorrowCoin;
    /**
     * Kept as an int, not a boolean.
     */
    private int isSignedToday;
    private int todayCoin;
    /**
     * The count of days signed in a row, kept apart from signCount.
     */
    private int continuousSignDayCount;
    private int signCount;
    /**
     * One NewSignInfo per entry; the getter returns this same list, not a copy.
     */
    private List<NewSignInfo> signInfoList;
    /**
     * The button's label, paired with btAction below.
     */
    private String btText;
    /**
     * The button's action, kept as a string.
     */
    private String btAction;

    public int getTomorrowCoin() {
        return tomorrowCoin;
    }

    public void setTomorrowCoin(int tomorrowCoin) {
        this.tomorrowCoin = tomorrowCoin;
    }

    public int getIsSignedToday() {
        return isSignedToday;
    }

    public void setIsSignedToday(int isSignedToday) {
        this.isSignedToday = isSignedToday;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    public int getContinuousSignDayCount() {
        return continuousSignDayCount;
    }

    public void setContinuousSignDayCount(int continuousSignDayCount) {
        this.continuousSignDayCount = continuousSignDayCount;
    }

    public int getCompensateSignCardCount() {
        return compensateSignCardCount;
    }

    public void setCompensateSignCardCount(int compensateSignCardCount) {
        this.compensateSignCardCount = compensateSignCardCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public List<NewSignInfo> getSignInfoList() {
        return signInfoList;
    }

    public void setSignInfoList(List<NewSignInfo> signInfoList) {
        this.signInfoList = signInfoList;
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
