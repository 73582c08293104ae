/*
 * Request body carrying a topic id, a new and a changed emotion type, a device id and a user id.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class ArticleRequestBody extends BaseRequestBean {
    public String topicId;
    public int newEmotionType;
    public int changedEmotionType;
    public String deviceId;
    public String userId;

    /**
     * The two emotion type ints are stored as passed; no checks are made on their range.
     */
    public ArticleRequestBody(String topicId, int newEmotionType, int changedEmotionType, String deviceId, String userId) {
        this.topicId = topicId;
        this.newEmotionType = newEmotionType;
        this.changedEmotionType = changedEmotionType;
        this.deviceId = deviceId;
        this.userId = userId;
    }
}
