/*
 * Request body for sending a captcha code to a phone. It does not extend BaseLoginRequest, so it
 * carries only the phone and an spma taken from LoginLibrary at construction.
 */
package com.sohu.login.usermodel.bean;

import com.sohu.login.usermodel.init.LoginLibrary;

public class SendCaptchaCodeRequest {
    private String phone;
    private String spma = LoginLibrary.getInstance().getSpma();

    public String getPhone() {
        return phone;
    }

    public String getSpma() {
        return spma;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSpma(String spma) {
        this.spma = spma;
    }
}
