/*
 * Carries the parameters for sending an SMS or voice verification code, and inherits from the base
 * bean the app id, version, timestamp and nonce set at construction. PassportManager reads mobile,
 * voice, captcha and ctoken from it. clear resets those fields so one instance can be reused.
 */
package com.sohu.login.usermodel.passport.bean;

/**
 * Description： 搜狐通行证 发送验证码 请求参数
 */
public class SendCodeRequestBean extends PassportRequestBaseBean {

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 业务ID
     */
    private String biz;
    /**
     * 是否发送语音验证码
     */
    private boolean voice;
    /**
     * 远程图形验证码
     */
    private String captcha;
    /**
     * 图形验证码 ctoken
     */
    private long ctoken;

    /**
     * Resets each of its own fields to empty, false or zero. The inherited timestamp and nonce
     * keep the values they got when the object was constructed.
     */
    public void clear() {
        setMobile("");
        setBiz("");
        setVoice(false);
        setCtoken(0L);
        setCaptcha("");
    }

    public String getBiz() {
        return biz;
    }

    public String getCaptcha() {
        return captcha;
    }

    public long getCtoken() {
        return ctoken;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean getVoice() {
        return voice;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCtoken(long ctoken) {
        this.ctoken = ctoken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }
}
