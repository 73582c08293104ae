/*
 * A request holding a step value as a string, plus the user token and id. These are set and read
 * through plain accessors over BaseRequestBean.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class StepRequestBean extends BaseRequestBean {
    private String step;
    private String token;
    private String userId;

    public String getStep() {
        return step;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
