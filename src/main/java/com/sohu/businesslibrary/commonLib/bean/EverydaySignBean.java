/*
 * Holds one daily sign-in result: the running sign-in day count, today's and tomorrow's coin
 * rewards, the treasure-chest reward and whether the chest was claimed. All values are plain ints
 * that default to 0 when unset, so an unset hasTreasure reads as not claimed.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class EverydaySignBean {
    private int hasTreasure;  //  宝箱是否领取，0-未领取，1-已领取
    private int signCount;  //  累计签到天数，如6。
    private int todayReward;  //  今日获得金币奖励，单位金币。
    private int tomorrowReward;  //  明日获得金币奖励，单位金币。
    private int treasureReward;  //  领取宝箱奖励，单位金币。

    public int getHasTreasure() {
        return hasTreasure;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getTodayReward() {
        return todayReward;
    }

    public int getTomorrowReward() {
        return tomorrowReward;
    }

    public int getTreasureReward() {
        return treasureReward;
    }

    public void setHasTreasure(int hasTreasure) {
        this.hasTreasure = hasTreasure;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setTodayReward(int todayReward) {
        this.todayReward = todayReward;
    }

    public void setTomorrowReward(int tomorrowReward) {
        this.tomorrowReward = tomorrowReward;
    }

    public void setTreasureReward(int treasureReward) {
        this.treasureReward = treasureReward;
    }
}
