/*
 * Holds a new-task flag plus configured money and coin amounts to display.
 */
package com.sohu.quicknews.userModel.bean;

public class NewTaskBean {
    public int showNewTask;
    //    页面配置显示钱数
    public int money;
    //    页面配置显示金币数
    public int coin;
}
