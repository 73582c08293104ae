/*
 * Request body for a reply. It names the article, the comment and its author, the target reply and
 * its user, plus the text, sign, and the caller's token and id.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class CommentReplyBody extends BaseRequestBean {

    public String token;        //用户认证信息
    public String userId;        //用户ID
    public String topicId;        //文章ID
    public String commentId;        //评论ID
    public String commentUserId;    //评论人ID
    public String targetReplyId;    //目标评论ID
    public String targetUserId;     //目标用户ID
    public String content;        //评论内容
    public String sign;           //根据内容生成签名

    /**
     * Nine String parameters are taken in field order, so swapping two arguments still compiles.
     */
    public CommentReplyBody(String token, String userId, String topicId, String commentId, String commentUserId, String targetReplyId, String targetUserId, String content, String sign) {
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
