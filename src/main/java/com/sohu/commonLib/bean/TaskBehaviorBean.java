/*
 * Holds the coins rewarded for a task behavior in one int, read and written through plain
 * accessors.
 */
package com.sohu.commonLib.bean;

public class TaskBehaviorBean {

    private int rewardCoin;

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }
}
