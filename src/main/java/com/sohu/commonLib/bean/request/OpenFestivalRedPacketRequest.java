/*
 * Request body for opening a holiday red packet, where the activity id starts at 2 unless it is
 * set.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：打开红包的请求参数
 */
public class OpenFestivalRedPacketRequest extends BaseRequest {
    private int activityId = 2;//默认值为2

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
