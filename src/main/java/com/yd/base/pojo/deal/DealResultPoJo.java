package com.yd.base.pojo.deal;

import java.io.Serializable;

/**
 * 提现页选择的结果：方式（1 微信，2 支付宝）、金额档位，传给支付宝提现页
 */
public class DealResultPoJo implements Serializable {
    public int payWay;
    public String drawMoneyId;
    public String drawMoney;
    public long timeStamp;
    public String stage;
    public String rewardDesc;
    public DealDrawMoneyInfoPoJo dealDrawMoneyInfoPoJo;
}
