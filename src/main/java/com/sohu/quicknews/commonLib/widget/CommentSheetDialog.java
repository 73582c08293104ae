/*
 * Shows an article's comments in a bottom sheet two thirds of the screen tall, loading them page
 * by page through a CommentPresenter that calls back into this class as its CommentView. The
 * caller constructs the sheet and then calls bindArticle, which resets the list, requests page 1
 * and wires the close, retry, add-comment and load-more listeners. New comments, replies and
 * praises change the list's beans in place and then refresh the list, with no reload from the
 * server. Each successful post adds one to commentCount, writes the total back into the article
 * and posts it on RxBus.
 */
package com.sohu.quicknews.commonLib.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentDetailResponseBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
import com.sohu.quicknews.articleModel.fragment.CommentDetailFragment;
import com.sohu.quicknews.articleModel.iView.CommentView;
import com.sohu.quicknews.articleModel.presenter.CommentPresenter;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.comment.CommentDetailNoShareBarView;
import com.sohu.quicknews.commonLib.widget.comment.CommentRecycleView;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommentSheetDialog extends CommonBtmSheetDialog implements CommentView {
    /**
     * Number of comments requested per page; a page that returns fewer than this is treated as the
     * last one.
     */
    private static final int PAGE_SIZE = 10;

    private Context context;

    private View contentView;
    private ImageView closeButton;
    private TextView titleView;
    private UIBlankPage blankPage;
    private CommentRecycleView commentList;
    private CommentDetailNoShareBarView barView;

    private CommentPresenter presenter;
    private ArticleItemBean article;

    /**
     * 1-based page index. It is reset to 1 on each bind and raised before each load-more request,
     * and the view callbacks check it to tell first-page responses from later ones.
     */
    private int page = 1;
    /**
     * Passed to the list with every data set. It is rebuilt on each bind from this instance's hash
     * code added to the current millisecond time as a long, e.g. hash 5 and time 1000 give "1005".
     */
    private String requestTag;
    /**
     * Seeded from the article's comment number and raised by one for each comment or reply posted
     * here.
     */
    private int commentCount;
    /**
     * Set in bindArticle and reused as the size of the comment detail fragment.
     */
    private int sheetHeight;

    /**
     * initView must run before setReplyMaxCount, because commentList is only assigned once the
     * layout is inflated.
     */
    public CommentSheetDialog(Context context) {
        super(context, R.style.Dialog_NoFrame);
        this.context = context;
        presenter = new CommentPresenter(this);
        presenter.setContext(this.context);
        initView();

        int replyMaxCount = 3;
        commentList.setReplyMaxCount(replyMaxCount);
    }

    /**
     * Must be called before the sheet is used, since initData and every callback read article.
     * With a 1920 px screen the sheet gets 1920 * 2 / 3 = 1280 px as both its window height and
     * its peek height, so the collapsed sheet shows the whole content.
     */
    public void bindArticle(ArticleItemBean article) {
        this.article = article;
        initData();

        sheetHeight = DensityUtils.getScreenHeight() * 2 / 3;
        setContentHeight(sheetHeight);
        setPeekHeight(sheetHeight);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_btm_comment, null);
        closeButton = contentView.findViewById(R.id.img_close);
        titleView = contentView.findViewById(R.id.tv_title);
        blankPage = contentView.findViewById(R.id.net_loading_view);
        commentList = contentView.findViewById(R.id.comment_list);
        barView = contentView.findViewById(R.id.comment_bar);

        // Goes to the parent's setContentView, which places contentView inside the bottom-sheet
        // container, so contentView has a parent for the step below.
        super.setContentView(contentView);

        // If the parent is missing or isn't a ViewGroup, the exception is caught and printed and
        // the container keeps its own background.
        try {
            View containerView = (View) contentView.getParent();
            ((ViewGroup) containerView).setBackgroundColor(SkinResources.getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Clears what an earlier bind loaded, so rebinding the same dialog to another article
        // doesn't mix two comment lists.
        commentList.reset();
        commentCount = article.getCommentNum();
        updateTitle();
        requestTag = String.valueOf(hashCode() + System.currentTimeMillis());
        // Each bind starts over from page 1.
        page = 1;
        // The news id is converted to a String by concatenation because loadComments takes the id
        // as text.
        presenter.loadComments(article.getNewsId() + "", page, PAGE_SIZE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Shared by the title and the bar's add-comment button. It checks the network first, so
        // offline taps only show a toast.
        SingleClickHelper.OnClickListener debouncedClickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
                    return;
                }
                showAddCommentDialog();
            }
        };
        // The retry reloads the current value of page rather than page 1, so a failed load-more is
        // retried at the same page number.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blankPage.setState(1);
                presenter.loadComments(article.getNewsId() + "", page, PAGE_SIZE);
            }
        });

        // Only gives feedback when offline; when online, a tap on the blank area does nothing.
        blankPage.setBlankClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
                }
            }
        });

        SingleClickHelper.click(titleView, debouncedClickListener);
        SingleClickHelper.click(barView.getAddCommentButton(), debouncedClickListener);

        // Pull-to-refresh is left empty, so only load-more requests data after the first page.
        commentList.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // When offline the list shows its no-network footer and page is left as is, so the
                // next attempt asks for the same page.
                if (!NetworkUtils.isNetworkConnected()) {
                    commentList.setNoNetWork();
                    return;
                }
                // Raised before the request, e.g. once page 2 has loaded the next load-more asks
                // for page 3.
                page++;
                presenter.loadComments(article.getNewsId() + "", page, PAGE_SIZE);
            }
        });
    }

    /**
     * The title is a fixed string resource, so commentCount is not shown in it.
     */
    private void updateTitle() {
        titleView.setText(StringUtil2.getStringRes(R.string.hot_comment));
    }

    @Override
    public void updateComment(int position, CommentDataBean commentBean) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("@" + commentBean.userName).append(" ");
        presenter.showCommentInput(false, sb.toString(), new ResultCallback() {
            @Override
            public void onResult(final String result) {
                UserEntity entity = UserInfoManager.getCurrentUser();
                CommentReplyBody replyBody = new CommentReplyBody(entity.getAppSessionToken(), entity.getUserId(), article.getNewsId() + "",
                        commentBean.commentId, commentBean.userId, "nil", commentBean.userId, result, "");
                LogUtil.debug("CommentSheet", "commentId  111  = " + commentBean.commentId);
                presenter.submitReply(replyBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean commentID) {
                        // An empty content from the presenter leaves the list and the counts
                        // unchanged.
                        if (CharSequenceUtils.isEmpty((CharSequence) content)) {
                            return;
                        }

                        ReplyData subComment = new ReplyData();
                        if (commentID != null) {
                            subComment.replyId = commentID.replyId;
                        }
                        subComment.userId = entity.getUserId();
                        subComment.userName = entity.getNick();
                        subComment.content = content;
                        subComment.commentUserId = commentBean.userId;
                        subComment.targetUserName = commentBean.userName;
                        subComment.targetReplyId = "nil";
                        subComment.targetUserId = commentBean.userId;
                        subComment.createTime = DateUtils.getCurrentServerTime();
                        // The new reply goes first and the existing replies follow, e.g. [r1, r2]
                        // becomes [new, r1, r2] and replyCount goes from 2 to 3.
                        ArrayList<ReplyData> replies = new ArrayList<>();
                        replies.add(subComment);
                        if (commentBean.replyList != null && commentBean.replyList.size() > 0) {
                            replies.addAll(commentBean.replyList);
                        }
                        commentBean.replyList = replies;
                        commentBean.replyCount++;
                        commentList.refresh();

                        commentCount += 1;
                        updateTitle();
                        notifyCommentCountChanged();
                    }

                    @Override
                    public void onCleared() {
                        ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip, 2000.0F).display();
                    }
                });
            }
        });
    }

    @Override
    public void addReply(int position, CommentDataBean commentData, ReplyData replayData) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("@" + replayData.userName).append(" ");

        presenter.showCommentInput(false, sb.toString(), new ResultCallback() {
            @Override
            public void onResult(final String result) {
                UserEntity entity = UserInfoManager.getCurrentUser();
                CommentReplyBody localReplyBody = new CommentReplyBody(entity.getAppSessionToken(), entity.getUserId(),
                        article.getNewsId() + "", commentData.commentId,
                        commentData.userId, replayData.replyId, replayData.userId, result, "");
                LogUtil.debug("CommentSheet", "commentId 222 = " + commentData.commentId);
                presenter.submitReply(localReplyBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean commentID) {
                        if (CharSequenceUtils.isEmpty((CharSequence) content)) {
                            return;
                        }

                        ReplyData subComment = new ReplyData();
                        if (commentID != null) {
                            subComment.replyId = commentID.replyId;
                        }
                        subComment.userId = entity.getUserId();
                        subComment.userName = entity.getNick();
                        subComment.content = content;
                        subComment.commentUserId = commentData.userId;
                        subComment.targetReplyId = replayData.replyId;
                        subComment.targetUserId = commentData.userId;
                        subComment.targetUserName = replayData.userName;
                        subComment.createTime = DateUtils.getCurrentServerTime();
                        // The new reply is placed above the comment's existing replies, as in
                        // updateComment.
                        ArrayList<ReplyData> replies = new ArrayList<>();
                        replies.add(subComment);
                        if (commentData.replyList != null && commentData.replyList.size() > 0) {
                            replies.addAll(commentData.replyList);
                        }
                        commentData.replyList = replies;
                        commentData.replyCount++;
                        commentList.refresh();

                        commentCount += 1;
                        updateTitle();
                        notifyCommentCountChanged();
                    }

                    @Override
                    public void onCleared() {
                        ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip, 2000.0F).display();
                    }
                });
            }
        });
    }

    @Override
    public void showComments(List<CommentDataBean> commentRootDatas) {
        if (blankPage.getCurrentState() != 4)
            blankPage.setState(4);
        // Load-more is marked finished before the data is handed over, so the footer leaves its
        // loading state even when this page is empty.
        commentList.loadMoreComplete();
        commentList.setData(commentRootDatas, requestTag);
        // On an empty first page the blank page shows its empty state and an empty footer. An
        // empty but non-null first page also opens the comment input straight away; a null result
        // or a later page does not. Either way, no further load-more is requested.
        if (commentRootDatas == null || commentRootDatas.size() == 0) {
            if (page == 1) {
                blankPage.setState(3);
                commentList.setFootView(new SkinCompatTextView2(context));
            }
            if (page == 1 && commentRootDatas != null && commentRootDatas.size() == 0) {
                showAddCommentDialog();
            }
            commentList.setNoMore(true);
            return;
        }
        if (blankPage.getCurrentState() != 4)
            blankPage.setState(4);
        // A short page ends paging, e.g. 7 items mark no more. A full page of 10 allows another
        // load-more, and if that page comes back empty the branch above marks no more.
        if (commentRootDatas.size() < PAGE_SIZE) {
            commentList.setNoMore(true);
        }
    }

    @Override
    public void showReply(ReplyData replyData) {
    }

    @Override
    public void showReplies(List<ReplyData> replies) {
    }

    @Override
    public void showCommentDetail(CommentDetailResponseBean commentDetailResponseBean, boolean isReply) {
    }

    @Override
    public void removeComment(int position, CommentDataBean commentBean) {
        if (commentList.getData() == null || (position < 0 || position >= commentList.getData().size())) {
            return;
        }

        RequestCommentPraiseBody requestBody = new RequestCommentPraiseBody(commentBean.commentId, article.getNewsId(), DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId());
        CommentDataBean temp = commentList.getData().get(position);
        if (temp.commentId.equals(commentBean.commentId)) {
            temp.diggCount += 1;
            temp.hasPraised = true;
            commentList.refresh();
            presenter.praiseComment(requestBody, null);
        }
    }

    @Override
    public void showCommentsResult(String commentId, int position, int digCount) {
        CommentDataBean temp = commentList.getData().get(position);
        if (temp.commentId.equals(commentId)) {
            temp.diggCount = digCount;
            temp.hasPraised = true;
            commentList.refresh();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void applyPeekHeight() {
        if (page == 1)
            blankPage.setState(2);
    }

    private void showAddCommentDialog() {
        // Posts a new top-level comment through the presenter's input and, on success, puts it at
        // the top of the list.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }
        presenter.showCommentInput(false, context.getResources().getString(R.string.comment_dialog_hint), new ResultCallback() {
            @Override
            public void onResult(String data) {
                UserEntity entity = UserInfoManager.getCurrentUser();
                CommentBody commentBody = new CommentBody(entity.getAppSessionToken(), data,
                        article.getNewsId() + "", entity.getUserId(), article.getCreateTime() + "", "");
                presenter.submitComment(commentBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean commentID) {
                        if (CharSequenceUtils.isEmpty((CharSequence) content)) {
                            return;
                        }
                        // Switches the blank page to its content state, which matters when the
                        // first page was empty and this is the first comment.
                        if (blankPage.getCurrentState() != 4)
                            blankPage.setState(4);
                        CommentDataBean commentBean = new CommentDataBean();
                        commentBean.content = content;
                        commentBean.userId = entity.getUserId();
                        commentBean.userName = entity.getNick();
                        commentBean.pic = entity.getPic();
                        if (commentID != null) {
                            commentBean.commentId = commentID.commentId;
                        }
                        commentBean.createTime = DateUtils.getCurrentServerTime();
                        // The cast requires the list's data to be a LinkedList; addFirst then puts
                        // the new comment at index 0, and scrollToPosition(0) brings it into view.
                        LinkedList<CommentDataBean> commentInfos = (LinkedList<CommentDataBean>) commentList.getData();
                        commentInfos.addFirst(commentBean);
                        commentList.refresh();
                        commentList.scrollToPosition(0);

                        commentCount += 1;
                        updateTitle();
                        notifyCommentCountChanged();
                    }

                    @Override
                    public void onCleared() {
                        ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip, 2000.0F).display();
                    }
                });
            }
        });
    }

    private void notifyCommentCountChanged() {
        // Writes the running total into the shared article bean and posts the article on RxBus as
        // an event of type 28, so other subscribers can show the new count.
        article.setCommentNum(commentCount);
        EventItem eventItem = new EventItem();
        eventItem.data = article;
        eventItem.type = 28;
        RxBus.getInstance().post(eventItem);
    }

    @Override
    public void updateCommentState(int position, CommentDataBean commentBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("commentInfo", commentBean);
        bundle.putString("topicId", article.getNewsId() + "");
        bundle.putInt("position", position);
        CommentDetailFragment dialogFragment = new CommentDetailFragment();
        dialogFragment.setArgsBundle(bundle);
        dialogFragment.setDialogSize(sheetHeight, sheetHeight);
        dialogFragment.show(((Activity) context).getFragmentManager(), "CommentDetailPage");
    }

    @Override
    public void updateReply(String commentId, int position, ReplyData replyDetailBean) {
        CommentDataBean commentBean = commentList.getData().get(position);
        ArrayList<ReplyData> replies = new ArrayList<>();
        replies.add(replyDetailBean);
        if (commentBean.replyList != null && commentBean.replyList.size() > 0) {
            replies.addAll(commentBean.replyList);
        }
        commentBean.replyList = replies;
        commentBean.replyCount++;
        commentList.refresh();
    }
}
