/*
 * Comment praise request naming the comment, its topic, the device and the user.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class RequestCommentPraiseBody extends BaseRequestBean {
    public String commentId;
    public String topicId;
    public String deviceId;
    public String userId;

    public RequestCommentPraiseBody(String commentId, String topicId, String deviceId, String userId) {
        this.commentId = commentId;
        this.topicId = topicId;
        this.deviceId = deviceId;
        this.userId = userId;
    }
}
