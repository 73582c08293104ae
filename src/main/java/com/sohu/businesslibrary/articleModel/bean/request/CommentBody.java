/*
 * Comment submission body: token, content, topic id, user id, topic creation time and sign, all
 * stored as given by the caller.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class CommentBody extends BaseRequestBean {
    public String token;
    public String content;
    public String topicId;
    public String userId;
    public String topicCreateTime;
    public String sign;

    public CommentBody(String token, String content, String topicId, String userId, String topicCreateTime, String sign) {
        this.token = token;
        this.content = content;
        this.topicId = topicId;
        this.userId = userId;
        this.topicCreateTime = topicCreateTime;
        this.sign = sign;
    }
}
