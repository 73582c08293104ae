package com.sohu.passport.sdk;

/**
 * An operator's one-tap login token, as the QuickLoginActivity implementations hand it over:
 * mobile is the (masked) number, tktype the operator tag sent as "tktype", token and openId the
 * values sent as "q_token" and "q_openid".
 */
public class QuickLoginData {
    public String mobile;
    public String tktype;
    public String token;
    public String openId;

    public QuickLoginData(String mobile, String tktype, String token, String openId) {
        this.mobile = mobile;
        this.tktype = tktype;
        this.token = token;
        this.openId = openId;
    }
}
