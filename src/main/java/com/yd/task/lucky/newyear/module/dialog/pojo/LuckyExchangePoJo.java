package com.yd.task.lucky.newyear.module.dialog.pojo;

import java.io.Serializable;

/**
 * 兑换成功后的提示
 */
public class LuckyExchangePoJo implements Serializable {
    public String tip;
}
