/*
 * Wraps a single comment id as a request body; the constructor stores it unchanged.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class CommentDetailRequestBody extends BaseRequestBean {

    public String commentId;   // 评论ID

    public CommentDetailRequestBody(String commentId) {
        this.commentId = commentId;
    }
}
