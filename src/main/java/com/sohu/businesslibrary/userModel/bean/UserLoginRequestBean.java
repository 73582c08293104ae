/*
 * Holds optional login parameters behind getters and setters. The Javadoc marks each as possibly
 * empty, so a request fills only what its login route uses: a third-party code, an access token
 * with openId, or a captcha with a mobile number. Unset fields stay null.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class UserLoginRequestBean extends BaseRequest {

    /**
     * appSessionToken : 请求参数，可以为空。
     * code : 请求参数，可以为空。微信登录获取微信code
     * accessToken : 请求参数，可以为空。第三方登录时 qq登录获取access_token
     * openId : 请求参数，可以为空。第三方登录时 qq登录获取openid
     * captcha : 请求参数，可以为空。手机登录验证码登录时使用
     * gid : 请求参数，可以为空。
     * loginSide : 请求参数，可选。登录入口
     */

    private String appSessionToken;
    private String code;
    private String accessToken;
    private String openId;
    private String captcha;
    private String gid;
    private String loginSide;
    /**
     * passport is not in the parameter list above, so the shown code gives no emptiness rule for
     * it.
     */
    private String passport;
    /**
     * 请求参数mobile
     */
    private String mobile;

    public String getAppSessionToken() {
        return appSessionToken;
    }

    public void setAppSessionToken(String appSessionToken) {
        this.appSessionToken = appSessionToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getLoginSide() {
        return loginSide;
    }

    public void setLoginSide(String loginSide) {
        this.loginSide = loginSide;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
