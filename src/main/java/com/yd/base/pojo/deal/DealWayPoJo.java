package com.yd.base.pojo.deal;

import java.io.Serializable;

/**
 * 提现方式：1 微信，2 支付宝
 */
public class DealWayPoJo implements Serializable {
    public int id;
    public String icon;

    public DealWayPoJo(int id, String icon) {
        this.id = id;
        this.icon = icon;
    }
}
