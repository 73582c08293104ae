package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class NewStepRequestBean extends BaseRequest {
    /**
     * The step count is carried as a String; nothing here converts or checks it.
     */
    private String stepCount;

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;

    }
}
