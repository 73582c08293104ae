/*
 * Request body for an account cancellation call. It carries the cancellation type, the SMS code
 * and the phone number on top of BaseRequest's fields, with plain getters and setters.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 账户注销 请求bean
 */
public class AccountWriteOutRequestBean extends BaseRequest {

    private int annulType;  //注销类型
    private String captcha;  //短信验证码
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
