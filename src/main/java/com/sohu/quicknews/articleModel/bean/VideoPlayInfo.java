/*
 * Holds topic, device and user ids for a video-play request body; the constructor stores all three
 * as given, with no checks.
 */
package com.sohu.quicknews.articleModel.bean;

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
