package com.sohu.quicknews.userModel.bean;

/**
 * Carries the outcome of a WeChat binding call as public fields: item type, title, message, button
 * tag, change type, and any points awarded.
 */
public class BindWechatResponseBean {
    public int itemType;
    public String title;
    public String message;
    public String buttonTag;
    public int changeType;
    public int isAddPoint; //是否加积分，0：未得积分；1：得到积分
    public int number;      //得到的积分
    public boolean isModify;
}
