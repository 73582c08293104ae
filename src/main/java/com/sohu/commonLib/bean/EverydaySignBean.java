/*
 * Holds the daily sign-in figures: today's and tomorrow's reward, treasure flag and reward, and
 * the sign count, all as ints with plain accessors.
 */
package com.sohu.commonLib.bean;

public class EverydaySignBean {
    private int todayReward;
    private int tomorrowReward;
    /**
     * Kept as an int, not a boolean.
     */
    private int hasTreasure;
    private int treasureReward;
    private int signCount;

    public int getTodayReward() {
        return todayReward;
    }

    public void setTodayReward(int todayReward) {
        this.todayReward = todayReward;
    }

    public int getTomorrowReward() {
        return tomorrowReward;
    }

    public void setTomorrowReward(int tomorrowReward) {
        this.tomorrowReward = tomorrowReward;
    }

    public int getHasTreasure() {
        return hasTreasure;
    }

    public void setHasTreasure(int hasTreasure) {
        this.hasTreasure = hasTreasure;
    }

    public int getTreasureReward() {
        return treasureReward;
    }

    public void setTreasureReward(int treasureReward) {
        this.treasureReward = treasureReward;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
