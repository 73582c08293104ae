package com.sohu.quicknews.userModel.bean;

/**
 * 我的邀请码
 */

public class InviteCode {
    // 邀请码
    public String inviteCode;
}
