/*
 * Holds the logged-in user's identity and session data, and is Serializable. It covers login type,
 * user id, session token, nick, picture, mobile, WeChat binding, login version and registration
 * time. Login type starts as visitor and can be set from the enum or from a string name, and only
 * three names change it. Setting the picture also writes the URL to SpUtil storage under
 * "header_key", so setPic has an effect beyond this object. getPic turns a null or empty picture
 * into "" before returning it.
 */
package com.sohu.quicknews.userModel.bean;

import android.text.TextUtils;

import com.sohu.commonLib.utils.SpUtil;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * Only QQ, Wechat and SinaWeibo can be reached through setLoginType(String); the other
     * constants need the enum overload.
     */
    public static enum LoginType {

        visitor,   //游客
        Moblie,    //本机号码一键登录
        QQ,
        Wechat,
        SinaWeibo,
        QUICK_LOGIN, //一键登录
    }

    /**
     * Starts as visitor, so a fresh object reports visitor until a login sets something else.
     */
    private LoginType loginType = LoginType.visitor;
    /**
     * type : idAuth（实名认证）or photo（纯认证）
     */
    private String type;
    /**
     * 1:老用户，0:新用户
     */
    private String isRegister;
    private String passport;
    /**
     * nick, userId and appSessionToken default to "" rather than null, so reads before login
     * return empty strings.
     */
    private String nick = "";
    private String pic;
    private String mobile;
    /**
     * 用户id，注册后才有
     */
    private String userId = "";
    /**
     * token
     */
    private String appSessionToken = "";
    /**
     * 微信Openid
     */
    private String WechatOpenid;
    /**
     * 是否绑定微信
     */
    private boolean bindingWechat;
    /**
     * 用户登录版本号
     */
    private String loginVersion;
    /**
     * 登录注册成功的毫秒时间戳
     */
    private String registMillis;


    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getPic() {
        // TextUtils.isEmpty already treats null as empty. Writing "" back into the field means
        // later reads skip this branch.
        if(null == pic || TextUtils.isEmpty(pic)){
            pic = "";
        }
        return pic;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setLoginType(String value) {
        // A switch on a null String throws NullPointerException. Any unmatched name, such as
        // "visitor" or "Moblie", leaves loginType unchanged.
        switch (value) {
            case "QQ":
                this.loginType = LoginType.QQ;
                break;
            case "Wechat":
                this.loginType = LoginType.Wechat;
                break;
            case "SinaWeibo":
                this.loginType = LoginType.SinaWeibo;
                break;
        }
    }

    public void setPic(String url) {
        pic = url;
        // 本地缓存头像 url
        SpUtil.getInstance().putString("header_key", pic);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppSessionToken() {
        return appSessionToken;
    }

    public void setAppSessionToken(String appSessionToken) {
        this.appSessionToken = appSessionToken;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWechatOpenid() {
        return WechatOpenid;
    }

    public void setWechatOpenid(String wechatOpenid) {
        WechatOpenid = wechatOpenid;
    }

    public boolean isBindingWechat() {
        return bindingWechat;
    }

    public void setBindingWechat(boolean bindingWechat) {
        this.bindingWechat = bindingWechat;
    }

    public String getLoginVersion() {
        return loginVersion;
    }

    public void setLoginVersion(String loginVersion) {
        this.loginVersion = loginVersion;
    }

    public String getRegistMillis() {
        return registMillis;
    }

    public void setRegistMillis(String registMillis) {
        this.registMillis = registMillis;
    }

    /**
     * Always returns false whatever the fields hold.
     */
    public boolean isOpenGrowPlan() {
        return false;
    }

    /**
     * Always returns an empty string.
     */
    public String getGrowthCode() {
        return "";
    }

}
