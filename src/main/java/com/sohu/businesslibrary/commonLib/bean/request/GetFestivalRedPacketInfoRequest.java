/*
 * Request holding a single int activity type; a new instance sends the preset value unless
 * setActivityType replaces it.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class GetFestivalRedPacketInfoRequest extends BaseRequest {
    private int activityType = 2;//默认为2
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
