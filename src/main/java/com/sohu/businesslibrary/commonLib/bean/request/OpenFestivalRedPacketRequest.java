/*
 * Request holding one int activity id; a new instance carries the preset value unless
 * setActivityId replaces it before sending.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class OpenFestivalRedPacketRequest extends BaseRequest {
    private int activityId = 2;//默认为2
    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
