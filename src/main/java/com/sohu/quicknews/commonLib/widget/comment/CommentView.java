/*
 * The set of calls the comment presenter makes on its screen, one per change it passes on:
 * updates, replies, removals, likes, report results and messages from bus events, plus
 * showComments and onLoadFailed from loading.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 评论View层抽象接口
 */
public interface CommentView extends BaseView {

    void onCommentUpdated(int position, CommentDataBean updatedComment);

    void onReplyPosted(int position, CommentDataBean replyToBean, ReplyData newReply);

    void onReplyUpdated(String commentId, int position, ReplyData replyData);

    void onCommentRemoved(int position, CommentDataBean comment);

    void showComments(List<CommentDataBean> hotCommentBean);

    /**
     * The presenter has already parsed positiveClick from a string to an int.
     */
    void onReportResult(String commentId, int positiveClick, HashMap<String, String> extras);

    void onCommentLiked(int position, CommentDataBean comment);

    void onMessage(String message);

    void onLoadFailed();
}
