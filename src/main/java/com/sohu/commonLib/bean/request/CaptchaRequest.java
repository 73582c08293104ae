/*
 * Request carrying a mobile number string and an int category for a captcha; both setters store
 * their values unchanged.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class CaptchaRequest extends BaseRequest {
    /**
     * Stays 0 until setCategory runs.
     */
    private int category;

    private String mobile;

    public int getCategory() {
        return category;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
