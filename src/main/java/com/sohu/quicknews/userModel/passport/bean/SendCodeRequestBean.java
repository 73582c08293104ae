/*
 * Carries the inputs for one SMS or voice code request, which PassportManager.sendVCode reads
 * through the getters when the request is subscribed. The ctoken is a long that is sent as its
 * decimal string.
 */
package com.sohu.quicknews.userModel.passport.bean;

/**
 * desc   : 获取验证码请求参数bean
 */
public class SendCodeRequestBean extends PassportRequestBaseBean {
    private String mobile;//必须字段 手机号
    private String biz; // 必须字段 业务线
    private boolean voice; // 是否是语音验证码 非必须字段 默认长将验证码
    private String captcha; // 图片验证码
    private long ctoken; //cToken

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public boolean getVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public long getCtoken() {
        return ctoken;
    }

    public void setCtoken(long ctoken) {
        this.ctoken = ctoken;
    }

    /**
     * 校验不通后清理内存占用
     */
    public void clear() {
        // Resets only this class's own fields, to empty strings, false and 0. The inherited appid,
        // vs, timestamp and nonce keep their values.
        setMobile("");
        setBiz("");
        setVoice(false);
        setCtoken(0);
        setCaptcha("");
    }
}
