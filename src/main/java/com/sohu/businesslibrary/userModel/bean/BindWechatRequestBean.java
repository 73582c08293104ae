/*
 * Request that copies a WeChat user's profile from a ShareUserInfo and adds the app code from
 * CommonLibrary.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.sharelibrary.bean.ShareUserInfo;

public class BindWechatRequestBean extends BaseRequest {

    public String openId;  //微信用户的openId，微信sdk获取
    public String unionId;  // 微信用户的unionId，微信sdk获取
    public String avatar;  //微信用户的头像，微信sdk获取
    public String nickName;  //微信用户的昵称，微信sdk获取
    public int gender;  //微信用户的性别，微信sdk获取
    public String appCode;  //内容平台appCode，应用层获取

    /**
     * shareUserInfo must be non-null, and its values are read once here, so later changes to it
     * are not picked up.
     */
    public BindWechatRequestBean(ShareUserInfo shareUserInfo) {
        this.openId = shareUserInfo.getOpenID();
        this.unionId = shareUserInfo.getUnionid();
        this.avatar = shareUserInfo.getUserIcon();
        this.nickName = shareUserInfo.getUserName();
        this.gender = shareUserInfo.getGender();
        appCode = CommonLibrary.getInstance().getAppCode();
    }
}
