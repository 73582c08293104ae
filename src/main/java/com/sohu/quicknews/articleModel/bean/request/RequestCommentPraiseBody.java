/*
 * Holds comment, topic, device and user ids for a comment praise request, each stored by the
 * constructor exactly as passed.
 */
package com.sohu.quicknews.articleModel.bean.request;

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
