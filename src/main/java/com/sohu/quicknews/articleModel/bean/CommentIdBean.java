package com.sohu.quicknews.articleModel.bean;

/**
 * 发表评论/回复后服务端返回的 id
 */
public class CommentIdBean {
    public String commentId;
    public String replyId;
}
