package com.yd.task.lucky.newyear.pojo.main;

import java.io.Serializable;

/**
 * 抽中的奖励
 */
public class RewardPoJo implements Serializable {
}
