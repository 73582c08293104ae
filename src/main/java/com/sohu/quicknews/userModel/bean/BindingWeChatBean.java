/*
 * Adds the app code, third-party type, openId and bind flag to the base HTTPS bean fields.
 */
package com.sohu.quicknews.userModel.bean;

public class BindingWeChatBean extends UserBaseHttpsBean {

    /**
     * 应用代码
     */
    public String appCode;
    /**
     * 第三方类型
     */
    public int thirdPartyType;
    /**
     * openId
     */
    public String openId;
    /**
     * 是否绑定微信
     */
    public int isBind;

}
