/*
 * Copies the WeChat profile obtained after login into request fields.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;

/**
 * 微信登录后上报的微信信息
 */
public class BindWechatRequestBean extends BaseRequest {
    //用户OpenID
    public String openId;
    //用户UnionID
    public String unionId;
    //头像
    public String avatar;
    //昵称
    public String nickName;
    //性别
    public int gender;
    //应用标识码
    public String appCode;

    /**
     * Each field is read from the given ShareUserInfo once, at construction, so later changes to
     * that object are not reflected here. appCode is a fixed constant.
     */
    public BindWechatRequestBean(ShareUserInfo shareUserInfo) {
        this.openId = shareUserInfo.getOpenID();
        this.unionId = shareUserInfo.getUnionid();
        this.avatar = shareUserInfo.getUserIcon();
        this.nickName = shareUserInfo.getUserName();
        this.gender = shareUserInfo.getGender();
        this.appCode = "YOUR_WECHAT_APP_ID";
    }
}
