/*
 * Declares the comment screen's view contract: a comment detail with a first-load flag, lists of
 * comments and replies, per-position add, update, state update and removal of comments, reply
 * replacement keyed by an old id, and a peek-height hook.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentDetailResponseBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface CommentView extends BaseView {
    /**
     * The public modifier adds nothing here, since interface methods are implicitly public.
     */
    public void showCommentDetail(CommentDetailResponseBean data, boolean isFirstLoad);
    void showComments(List<CommentDataBean> list);
    /**
     * The outcome of a comment operation is reported as an operation string, the affected index
     * and an error code rather than as an exception.
     */
    void showCommentsResult(String operation, int index, int errorCode);

    void showReplies(List<ReplyData> list);

    void addReply(int commentPosition, CommentDataBean commentAtt, ReplyData temp);

    /**
     * The reply to replace is identified by its previous id string together with an index, so the
     * caller must still hold the old id.
     */
    void updateReply(String oldCId, int cIndex, ReplyData cContent);

    void showReply(ReplyData replyData);

    void updateComment(int commentPosition, CommentDataBean comment);
    void updateCommentState(int commentPosition, CommentDataBean comment);

    void removeComment(int commentPosition, CommentDataBean comment);

    void applyPeekHeight();
}
