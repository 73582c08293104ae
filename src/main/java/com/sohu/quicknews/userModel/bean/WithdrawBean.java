/*
 * Holds one withdrawal option as plain public fields: title and description, login-day progress as
 * loginDays against needLoginDays, the amount, a status code, and the action label and link.
 */
package com.sohu.quicknews.userModel.bean;

public class WithdrawBean {
    public String title;
    /**
     * 描述文字
     */
    public String content;
    /**
     * 已登录天数
     */
    public int loginDays;


    /**
     * 需要登录天数
     */
    public int needLoginDays;
    /**
     * 提现金额
     */
    public double number;

    /**
     * 2：表示可以申请提现了
     */
    public int status;

    /**
     * 按钮文字
     */
    public String actionName;

    /**
     * 跳转链接
     */
    public String actionUrl;

    public String identity;

    /**
     * 是userDetail里面的字段
     */
    public String realname;

    public int firstReward;

    public String statusName;

    public int itemType;
}
