package com.sohu.passport.common;

/**
 * The passport api of one environment: every request class takes its url and required params from
 * PassportSDKUtil.apiSet when it is created. T is the online host, S the test host
 * (PassportSDKUtil.setEnvironment).
 */
public final class ApiSet {

    public static final ApiSet T = new ApiSet("https://api.accounts.example");
    public static final ApiSet S = new ApiSet("https://tst.accounts.example");

    public final Api jsSig;
    public final Api getGid;
    public final Api getAllKey;
    public final Api uploadLog;
    public final Api phoneCodes;
    public final Api getImageVCode;
    public final Api checkImageCode;
    public final Api checkImageCodeBiz;
    public final Api getVCode;
    public final Api getSecCode;
    public final Api verifyMcode;
    public final Api loginByMobile;
    public final Api loginByPassportMobile;
    public final Api loginByMobileQuick;
    public final Api loginByPwd;
    public final Api loginByPassport;
    public final Api loginByThirdPlatform;
    public final Api loginByThirdPlatformQuick;
    public final Api loginByBiometrics;
    public final Api loginByOptToken;
    public final Api bindByBiometrics;
    public final Api openBind;
    public final Api openUnbind;
    public final Api openSendCode;
    public final Api bindMobile;
    public final Api bindMobileQuick;
    public final Api changeMobile;
    public final Api changeMobileInfo;
    public final Api securityInfo;
    public final Api userinfo;
    public final Api getH5Cookies;
    public final Api setPwd;
    public final Api changePwd;
    public final Api checkPwd;
    public final Api resetPwd;
    public final Api resetPwdByPhone;
    public final Api forgetPwd;
    public final Api logout;
    public final Api logoutDevice;

    private ApiSet(String host) {
        jsSig = new Api(host + "/sapi/jf/code", "var");
        getGid = new Api(host + "/sapi/g");
        getAllKey = new Api(host + "/sapi/keys");
        uploadLog = new Api(host + "/sapi/elog", "method", "ts", "version");
        phoneCodes = new Api(host + "/sapi/phonecodes");
        getImageVCode = new Api(host + "/sapi/captcha", "ctoken");
        checkImageCode = new Api(host + "/sapi/captcha/check", "captcha", "ctoken");
        checkImageCodeBiz = new Api(host + "/sapi/captcha/check/biz", "passport", "biz", "captcha", "ctoken");
        getVCode = new Api(host + "/sapi/mobile/sendcode", "phonecode", "mobile", "biz");
        getSecCode = new Api(host + "/sapi/mobile/secSendCode", "passport", "appSessionToken", "biz");
        verifyMcode = new Api(host + "/sapi/mobile/checkcode", "passport", "mcode");
        loginByMobile = new Api(host + "/sapi/login/mcode", "phonecode", "mobile", "mcode");
        loginByPassportMobile = new Api(host + "/sapi/login/mcode/passport", "phonecode", "mobile", "mcode", "passport");
        loginByMobileQuick = new Api(host + "/sapi/login/quick/v2", "mobile", "q_token", "q_openid", "tktype");
        loginByPwd = new Api(host + "/sapi/login/pwd", "acc", "pwd");
        loginByPassport = new Api(host + "/sapi/login/pwd/passport", "passport", "pwd");
        loginByThirdPlatform = new Api(host + "/sapi/login/open", "openkey", "openid", "userid", "platform", "accesstoken");
        loginByThirdPlatformQuick = new Api(host + "/sapi/login/openquick/v2", "openkey", "openid", "userid", "platform",
                "accesstoken", "q_token", "q_openid", "tktype");
        loginByBiometrics = new Api(host + "/sapi/login/bio", "passport", "biomcer", "type", "t");
        loginByOptToken = new Api(host + "/sapi/login/opttoken", "passport", "optToken");
        bindByBiometrics = new Api(host + "/sapi/bio/bind", "passport", "appSessionToken", "type");
        openBind = new Api(host + "/sapi/open/bind", "passport", "appSessionToken", "openid", "platform", "accesstoken");
        openUnbind = new Api(host + "/sapi/open/unbind", "passport", "appSessionToken", "platform");
        openSendCode = new Api(host + "/sapi/open/sendcode", "passport", "appSessionToken", "platform");
        bindMobile = new Api(host + "/sapi/mobile/bind", "passport", "appSessionToken", "mcode", "mobile");
        bindMobileQuick = new Api(host + "/sapi/mobile/bind/quick", "passport", "appSessionToken", "mobile", "q_token",
                "q_openid", "tktype");
        changeMobile = new Api(host + "/sapi/mobile/change", "passport", "appSessionToken", "mcode", "mobile");
        changeMobileInfo = new Api(host + "/sapi/mobile/change/info", "passport", "appSessionToken");
        securityInfo = new Api(host + "/sapi/security/info", "passport", "appSessionToken");
        userinfo = new Api(host + "/sapi/login/getinfo", "passport", "appSessionToken");
        getH5Cookies = new Api(host + "/sapi/exchange/c", "passport", "appSessionToken");
        setPwd = new Api(host + "/sapi/setpwd", "passport", "appSessionToken", "newpwd");
        changePwd = new Api(host + "/sapi/pwd/change", "passport", "appSessionToken", "newpwd");
        checkPwd = new Api(host + "/sapi/pwd/check", "passport", "pwd");
        resetPwd = new Api(host + "/sapi/pwd/reset", "passport", "mcode", "newpwd");
        resetPwdByPhone = new Api(host + "/sapi/pwd/reset/mobile", "mobile", "mcode", "newpwd");
        forgetPwd = new Api(host + "/sapi/pwd/forget", "account");
        logout = new Api(host + "/sapi/logout", "passport", "appSessionToken");
        logoutDevice = new Api(host + "/sapi/logout/device", "passport", "appSessionToken", "deviceFlag", "deviceName");
    }

    /**
     * One endpoint: its url and the params a request must carry (ApiBase.prepare).
     */
    public static final class Api {
        public final String url;
        public final String[] args;

        Api(String url, String... args) {
            this.url = url;
            this.args = args;
        }
    }
}
