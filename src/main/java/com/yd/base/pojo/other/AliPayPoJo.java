package com.yd.base.pojo.other;

import java.io.Serializable;

/**
 * 支付宝提现账号
 */
public class AliPayPoJo implements Serializable {
    public String username;
    public String accountFill;
    public String accountFill1;

    public AliPayPoJo(String username, String accountFill, String accountFill1) {
        this.username = username;
        this.accountFill = accountFill;
        this.accountFill1 = accountFill1;
    }
}
