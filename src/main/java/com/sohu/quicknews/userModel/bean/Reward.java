package com.sohu.quicknews.userModel.bean;

/**
 * Plain holder for reward popup fields. It has no parcelling, so it cannot go into an Intent as
 * is.
 */
public class Reward {

    //奖励金额
    public int number;
    //奖励类型
    public int rewardType;
    //奖励ICON
    public String rewardBasePic;
    //奖励总标题
    public String rewardTitle;
    //奖励子标题
    public String rewardSubtitle;
    //奖励子标题跳转配置
    public String rewardSubtitleAction;
    //分享按钮 ICON
    public String shareButtonPic;
    //关闭按钮 ICON
    public String closePic;
    //邀请的 ID
    public String masterNick;
    //邀请的 text
    public String inviteTitle;
    //是否有邀请码
    public int hasReward;
    //邀请码
    public String myInviteCode;
    //逻辑跳转跟关闭该插件
    public String action; //	逻辑跳转跟关闭该插件
    public String buttonAction; //	按钮行为配置
    public String envelopeBottomPic; //	信封下半部分
    public String envelopeBasePic; //	信封上半部分
}
