/*
 * Callback for comment events: a comment sent for an article, and clearing.
 */
package com.sohu.quicknews.articleModel.reader;

import com.sohu.quicknews.articleModel.bean.CommentIdBean;

/**
 * 评论相关的call back
 *
 */
public interface CommentCallback {

    public void onCommentSent(String articleId, CommentIdBean bean);

    public void onCleared();
}
