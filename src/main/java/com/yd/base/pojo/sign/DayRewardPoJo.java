package com.yd.base.pojo.sign;

import java.io.Serializable;

/**
 * 签到某一天的奖励
 */
public class DayRewardPoJo implements Serializable {
    public int reward;

    public DayRewardPoJo(int reward) {
        this.reward = reward;
    }
}
