/*
 * Login request body that adds to the common BaseLoginRequest fields every credential a login may
 * use: an openId with accessToken, an app session token, a phone with captcha code, a gid and a
 * passport. LoginInteractor.login passes it to LoginNetManager.login as is.
 */
package com.sohu.login.usermodel.bean;

/**
 * <p>description:登录接口请求bean</p>
 */
public class UserLoginRequestBean extends BaseLoginRequest {

    private String openId;
    /**
     * Stays 0 unless set, which equals ILoginInfo.SIDE_DEFAULT.
     */
    private int loginSide;
    private String accessToken;
    private String appSessionToken;
    private String phone;
    private String captchaCode;
    /**
     * Must be set by the caller; unlike BindMobileQuickRequestBean, it is not read from the
     * key_passport_gid preference.
     */
    private String gid;
    private String passport;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppSessionToken() {
        return appSessionToken;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public String getGid() {
        return gid;
    }

    public int getLoginSide() {
        return loginSide;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassport() {
        return passport;
    }

    public String getPhone() {
        return phone;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppSessionToken(String appSessionToken) {
        this.appSessionToken = appSessionToken;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setLoginSide(int loginSide) {
        this.loginSide = loginSide;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
