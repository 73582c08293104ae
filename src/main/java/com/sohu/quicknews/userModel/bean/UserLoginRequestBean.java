/*
 * Login request that callers fill through setters with mobile, passport, token, access and session
 * tokens, open id, captcha and login side. Its public fields pick up city, device, channel, OS
 * version, the stored gid and the HTTP user agent when the object is constructed. Because those
 * values are read only once, a bean built before the stored gid or location changes keeps the old
 * values, unless setGid replaces the gid.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class UserLoginRequestBean extends BaseRequestBean {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 用户信息
     */
    private String passport;

    /**
     * 令牌
     */
    private String token;

    /**
     * Further login inputs with no defaults; whichever ones the caller never sets stay null.
     */
    private String appSessionToken;
    private String accessToken;
    private String openId;
    private String captcha;
    private String loginSide;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassport() {
        return passport;
    }

    public String getToken() {
        return token;
    }

    public String getAppSessionToken() {
        return appSessionToken;
    }

    public void setAppSessionToken(String appSessionToken) {
        this.appSessionToken = appSessionToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getLoginSide() {
        return loginSide;
    }

    public void setLoginSide(String loginSide) {
        this.loginSide = loginSide;
    }

    /**
     * 登录时拿到的 passport gid，覆盖构造时从本地读到的 gId
     */
    public void setGid(String gid) {
        this.gId = gid;
    }

    /**
     * Field initializers run in declaration order during construction, after the BaseRequestBean
     * constructor, so each device value below is a snapshot taken at that moment.
     */
    public String cityCode = LocationHelper.getCityCode(); // 城市编码

    public String brand = DeviceUtil.getInstance().getBrand();

    public String model = DeviceUtil.getInstance().getModel();

    // 渠道
    public String mobileChannel = DeviceUtil.getInstance().getChannel(MApplication.mContext);

    // 系统版本
    public String osVersion = DeviceUtil.getInstance().getOsVersion();

    /**
     * Read from SpUtil under the key key_passport_gid; unlike the other public fields, it has a
     * setter to overwrite it later.
     */
    public String gId = SpUtil.getInstance().getString("key_passport_gid");

    /**
     * System.getProperty returns null when http.agent is not set, and ua then stays null.
     */
    public String ua = System.getProperty("http.agent");

    /**
     * 分配的appId
     */
    public int appId = 114332;

}
