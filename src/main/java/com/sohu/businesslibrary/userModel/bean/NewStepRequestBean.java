/*
 * Request carrying a step count as a string.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class NewStepRequestBean extends BaseRequest {
    private String stepCount;

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }
}
