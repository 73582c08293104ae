/*
 * Holds a reward type, a number and a reward-available flag.
 */
package com.sohu.quicknews.userModel.bean;

public class Point {

    public int rewardType;
    public int number;
    /**
     * 是否可以领取奖励
     */
    public int hasReward;
}
