/*
 * Request body for binding a WeChat account, filled either field by field after the empty
 * constructor or all at once from a ShareUserInfo.
 */
package com.sohu.login.usermodel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.sharelibrary.bean.ShareUserInfo;

/**
 * 微信绑定请求bean
 */
public class BindWechatRequestBean extends BaseRequest {

    public String openId;

    public String unionId;

    public String avatar;

    public String nickName;

    public int gender;

    public String appCode;

    public BindWechatRequestBean() {

    }

    /**
     * Copies the ids, avatar, nickname and gender from shareUserInfo, which must be non-null, and
     * takes appCode from CommonLibrary instead.
     */
    public BindWechatRequestBean(ShareUserInfo shareUserInfo) {
        openId = shareUserInfo.getOpenID();
        unionId = shareUserInfo.getUnionid();
        avatar = shareUserInfo.getUserIcon();
        nickName = shareUserInfo.getUserName();
        gender = shareUserInfo.getGender();
        appCode = CommonLibrary.getInstance().getAppCode();
    }

}
