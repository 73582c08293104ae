/*
 * Serializable record of one reward change: a change type and code, the kind of reward item, and
 * its count.
 */
package com.sohu.businesslibrary.articleModel.bean;

import java.io.Serializable;

public class BaseRewardType  implements Serializable {
    /**
     * These constants match the rewardItemType codes listed below: 1 coins, 2 cash, 3 red packet.
     */
    public static final int COINS_REWARD  = 1;
    public static final int CASH_REWARD   = 2;
    public static final int REDBAG_REWARD = 3;

    public int    changeType;
    public String changeCode;
    //    1：金币
    //    2：现金
    //    3：红包
    public int rewardItemType;
    public int rewardCount;

    public BaseRewardType() {
    }

    public BaseRewardType(int changeType, String changeCode, int rewardItemType, int rewardCount) {
        this.changeType = changeType;
        this.changeCode = changeCode;
        this.rewardItemType = rewardItemType;
        this.rewardCount = rewardCount;
    }
}
