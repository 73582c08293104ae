/*
 * Request body naming a topic together with the device and user ids, all stored exactly as passed.
 */
package com.sohu.businesslibrary.articleModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

public class VideoPlayInfo extends BaseRequestBean {
    public String topicId;
    public String deviceId;
    public String userId;

    public VideoPlayInfo(String topicId, String deviceId, String userId) {
        this.topicId = topicId;
        this.deviceId = deviceId;
        this.userId = userId;
    }
}
