/*
 * Request body asking for one comment by its id.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class CommentDetailRequestBody extends BaseRequestBean {
    public String commentId;

    public CommentDetailRequestBody(String commentId) {
        this.commentId = commentId;
    }
}
