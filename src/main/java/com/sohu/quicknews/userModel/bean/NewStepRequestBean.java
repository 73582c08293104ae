/*
 * Request body for reporting a step count, holding stepCount as a string along with a user id and
 * token. Nothing is filled automatically, so callers set all three through the setters.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class NewStepRequestBean extends BaseRequest {
    private String stepCount;
    private String userId;
    private String token;

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
