/*
 * Pairs a user id with whether the coin tip bubble has been shown for that user.
 */
package com.sohu.quicknews.userModel.bean;

public class GoldNoticeBean {
    //用户id
    public String userId;
    //是否显示过提示气泡
    public boolean hasShowNoticeTag;
}
