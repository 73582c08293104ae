/*
 * Holds a topic id, two emotion type codes named new and changed, and device and user ids for a
 * request body. The one constructor sets all five fields.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class ArticleRequestBody extends BaseRequestBean {
    /**
     * topicId : 222222
     * newEmotionType : 4
     * changedEmotionType : 5
     * deviceId : android
     * userId : aaaaaa
     */

    public String topicId;
    public int newEmotionType;
    public int changedEmotionType;
    public String deviceId;
    public String userId;

    /**
     * Values are stored without checks, so nulls pass straight into the request.
     */
    public ArticleRequestBody(String topicId, int newEmotionType, int changedEmotionType, String deviceId, String userId) {
        this.topicId = topicId;
        this.newEmotionType = newEmotionType;
        this.changedEmotionType = changedEmotionType;
        this.deviceId = deviceId;
        this.userId = userId;
    }
}
