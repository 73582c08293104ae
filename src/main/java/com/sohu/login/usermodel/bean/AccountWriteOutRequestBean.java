/*
 * Carries an account-cancellation request with a cancellation type, a phone and a captcha, and
 * inherits the common fields from BaseRequest.
 */
package com.sohu.login.usermodel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * <p>description:注销账户请求bean</p>
 */
public class AccountWriteOutRequestBean extends BaseRequest {
    /**
     * WriteOutManager.doWriteOut sets this to 2 and leaves phone and captcha null.
     */
    private int annulType;
    private String captcha;
    private String phone;


    public int getAnnulType() {
        return annulType;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPhone() {
        return phone;
    }

    public void setAnnulType(int annulType) {
        this.annulType = annulType;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
