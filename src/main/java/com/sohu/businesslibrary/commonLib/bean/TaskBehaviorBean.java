/*
 * Holds one integer, rewardCoin, which starts at 0, with a plain getter and setter.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class TaskBehaviorBean {
    /**
     * rewardCoin : 8
     */

    private int rewardCoin;

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }
}
