/*
 * Reply submission body. It names the topic and root comment with its author, the specific reply
 * and user being answered, the reply text, and a caller-supplied sign.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class CommentReplyBody extends BaseRequestBean {
    public String token;
    public String userId;
    public String topicId;
    public String commentId;
    public String commentUserId;
    public String targetReplyId;
    public String targetUserId;
    public String content;
    public String sign;

    /**
     * No field is derived or checked here. The caller must pass matching token, userId and sign
     * values.
     */
    public CommentReplyBody(String token, String userId, String topicId, String commentId,
                            String commentUserId, String targetReplyId, String targetUserId,
                            String content, String sign) {
        this.token = token;
        this.userId = userId;
        this.topicId = topicId;
        this.commentId = commentId;
        this.commentUserId = commentUserId;
        this.targetReplyId = targetReplyId;
        this.targetUserId = targetUserId;
        this.content = content;
        this.sign = sign;
    }
}
