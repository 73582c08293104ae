/*
 * Comment bar for an image page that opens a comment dialog for the bound article and keeps the
 * visible count in step. setArticleItem must be called with an article that has a newsId before
 * the add button does anything. Each click checks the network, shows the dialog through a
 * CommentInputHelper, and posts the entered text as a CommentBody built from the current user and
 * the article. A successful post raises the count, writes it back to the article and broadcasts
 * the article on RxBus as event type 28. The host forwards login returns through onLoginReturned
 * and calls releaseHelper when finished.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.toast.ToastUtils;

/**
 * @Description 图片页评论栏，需要时在创建，设置ArticleItemBean，不需要时释放评论对话框
 */
public class ImageCommentBarView extends CommentBarView {
    /**
     * Holds the dialog, draft and login state for this bar; it is created once per view.
     */
    private CommentInputHelper commentHelper;
    private ArticleItemBean article;

    public ImageCommentBarView(Context context) {
        super(context);
        initViews(context);
    }

    public ImageCommentBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        commentHelper = new CommentInputHelper(context);
    }

    /**
     * Any count of zero or below hides the counter. A count of 3, for example, shows
     * formatCount(3).
     */
    public void setCommentCount(int commentCount) {
        this.commentNum = commentCount;
        if (commentNum > 0) {
            commentCountValue.setVisibility(VISIBLE);
            commentCountValue.setText(formatCount(commentNum));
        } else {
            commentCountValue.setVisibility(GONE);
        }
    }

    /**
     * Returns the new count, for example 4 after 3.
     */
    public int incrementCommentCount() {
        commentNum += 1;
        setCommentCount(commentNum);
        return commentNum;
    }

    /**
     * 设置评论需要的参数bean
     *
     * @param article 包含必要信息的文章bean
     */
    public void setArticleItem(ArticleItemBean article) {
        // Without an article and a newsId nothing is bound, and any earlier article and click
        // listener stay as they were.
        if (article == null || TextUtils.isEmpty(article.newsId)) {
            return;
        }
        this.article = article;

        // Only ever shows the counter. A zero count does not hide an earlier one, and a positive
        // count is also taken into commentNum.
        if (article.commentNum > 0) {
            commentNum = article.commentNum;
            commentCountValue.setVisibility(VISIBLE);
            commentCountValue.setText(formatCount(article.commentNum));
        }

        // The listener keeps the article passed in this call.
        SingleClickHelper.click(addComment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline: a toast is shown and the dialog is not opened.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.makeToast(getContext(), R.string.common_net_error_tip,
                            2000.0F).display();
                    return;
                }

                commentHelper.showInputDialog(getResources().getString(R.string.comment_dialog_hint), new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        UserEntity user = UserInfoManager.getCurrentUser();
                        // The body combines the user's session token and id with the article's id
                        // and create time, both turned into strings.
                        CommentBody param = new CommentBody(user.getAppSessionToken(),
                                result, article.getNewsId() + "", user.getUserId(),
                                article.getCreateTime() + "", "");
                        commentHelper.postComment(param, new CommentCallback() {
                            @Override
                            public void onCommentSent(String comment, CommentIdBean result) {
                                // Counts the sent comment locally rather than fetching it again.
                                // The article's commentNum is updated before the event is posted,
                                // so listeners see the new total.
                                commentNum += 1;
                                setCommentCount(commentNum);
                                EventItem eventItem = new EventItem();
                                eventItem.type = 28;
                                article.commentNum = commentNum;
                                eventItem.data = article;
                                RxBus.getInstance().post(eventItem);
                            }

                            @Override
                            public void onCleared() {
                                // Any failure reported through onCleared shows a generic failure
                                // toast.
                                ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip,
                                        2000.0F).display();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Call this when the host becomes active again after the login page, so a comment entered
     * while logged out gets sent.
     */
    public void onLoginReturned() {
        commentHelper.onLoginReturn();
    }

    /**
     * Detaches the helper's edit view listener and drops its callback. The helper itself stays and
     * can show a new dialog.
     */
    public void releaseHelper() {
        commentHelper.onDestroy();
    }


}
