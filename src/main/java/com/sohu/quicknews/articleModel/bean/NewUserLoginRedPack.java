package com.sohu.quicknews.articleModel.bean;

/**
 * 新用户登录获取红包内容
 */
public class NewUserLoginRedPack {

    //标识红包类型 1-登录红包，2-视频点赞领取邀请码
    public int userType;
    //领取红包的文案
    public String mainTitle;
    //注册红包金额
    public int redPackAmount;
    //外链
    public String innerActionLink;
    //按钮文案
    public String buttonContent;
    //点击领红包前红包展示文案
    public String subTitle;
    //点击领红包后的红包文案
    public String redPackContent;
    //点击领红包后的弹框文案
    public String redPackExplain;

    //填写邀请码相关字段
    //邀请码相关，领取邀请码红包文案
    public String inviteCodeButton;
    //邀请码外链地址
    public String inviteCodeActionLink;
    //奖励类型 1-开宝箱
    public int redPackAwardType;
}
