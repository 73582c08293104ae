/*
 * Serializable record of one reward: its kind, coded 1 to 3 by the constants for coins, cash and
 * red packet, plus a change type, a change code and a count.
 */
package com.sohu.quicknews.articleModel.bean;

import java.io.Serializable;

public class BaseRewardType implements Serializable {


    /**
     * changeCode : 12
     * changeType : 1
     */

    public static final int COINS_REWARD = 1;
    public static final int CASH_REWARD = 2;
    public static final int REDBAG_REWARD = 3;

    public int rewardItemType;
    public int changeType;
    public String changeCode;
    public int rewardCount;

    public BaseRewardType() {
    }

    /**
     * The parameter order differs from the field order, with changeType and changeCode first and
     * rewardItemType third; for example new BaseRewardType(1, "12", COINS_REWARD, 5) sets
     * rewardItemType to 1 and rewardCount to 5.
     */
    public BaseRewardType(int changeType, String changeCode, int rewardItemType, int rewardCount) {
        this.rewardItemType = rewardItemType;
        this.changeType = changeType;
        this.changeCode = changeCode;
        this.rewardCount = rewardCount;
    }
}
