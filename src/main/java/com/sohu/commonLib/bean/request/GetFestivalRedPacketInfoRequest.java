/*
 * Request body for fetching holiday red packet info, where the activity type starts at 2 unless it
 * is set.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：获取节假日红包信息的请求参数
 */
public class GetFestivalRedPacketInfoRequest extends BaseRequest {
    private int activityType = 2;//默认值为2

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
