package com.sohu.businesslibrary.userModel.bean;

public class Reward {
    public String masterNick; //红包分享者名称 （邀请人名称）

    /**
     * The unit of number follows rewardType, so the two must be read together.
     */
    public int number; //金币数量， 单位金币或者分

    public int rewardType; //奖励类型：1 金币. 2 现金

    public String rewardBasePic; //红包头部截图，透明

    public String closePic;//关闭按钮

    public String envelopeBottomPic;//红包截图，透明

    public String shareButtonPic; //分享按钮图片，透明 带文字的

    public String envelopeBasePic; //红包生成图

    public int hasReward; //是否已领取奖励

    public String action; //父级action

    public String rewardTitle; //奖励标题

    public String rewardSubtitle; //奖励副标题

    public String rewardSubtitleAction; //副标题按钮跳转链接

    public String inviteTitle; //邀请标题

    /**
     * 分享收益
     */

    public String myInviteCode; //分享码

    public String buttonAction;
}
