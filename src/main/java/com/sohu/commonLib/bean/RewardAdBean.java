/*
 * Holds the coins rewarded for an ad as a single int with plain accessors.
 */
package com.sohu.commonLib.bean;

public class RewardAdBean {


    private int rewardCoin;

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }
}
