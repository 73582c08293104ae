/*
 * Shows the paged comment list for the single article passed in the "articleInfo" extra, and lets
 * the user post comments, reply to comments or to replies, like comments and share the article.
 * initData closes the page if there is no article; otherwise it adds a header, asks
 * CommentPresenter for page 1 and sets up sharing. The presenter answers through the CommentView
 * callbacks here, which change CommentDataBean objects in place and then call refresh on the
 * recycler view. pageIndex is shared by the first load, the retry button and load-more. Event
 * subscriptions follow onResume and onPause, and the presenter is released in onDestroy.
 */
package com.sohu.quicknews.articleModel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.NetworkUtils;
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
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.comment.CommentDetailBarView;
import com.sohu.quicknews.commonLib.widget.comment.CommentRecycleView;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 评论页面
 */
public class CommentActivity extends BaseActivity implements CommentView {
    /**
     * This is the size of each page request, and also the threshold in showComments: a page with
     * fewer items marks the list as complete.
     */
    private static final int pageSize = 10;
    /**
     * The page number starts at 1. Load-more increments it before each request, and the retry
     * button reuses the current value.
     */
    private int pageIndex = 1;

    /**
     * Passed to setReplyMaxCount on the recycler view when the header is added.
     */
    public static final int replyMaxCount = 3;

    private ArticleItemBean article;

    private ShareUpSpringDialog shareDialog;
    private ShareActionListener shareController;
    private ShareInfoBean shareInfo;

    private View commentHeaderView;

    @BindView(R.id.net_loading_view)
    UIBlankPage netLoadingView;
    @BindView(R.id.comment_header)
    UINavigation uiNavigation;
    @BindView(R.id.comment_list)
    CommentRecycleView commentRecycleView;

    @BindView(R.id.comment_bar)
    CommentDetailBarView commentBar;

    /**
     * Holds the content view height, measured on the first open of a comment detail sheet and
     * reused afterwards. A value of 0 means it has not been measured yet.
     */
    private int contentHeight;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {

    }

    /**
     * This method is protected so a subclass can supply its own CommentPresenter. Every use of
     * mPresenter in this class casts it to that type.
     */
    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void initData() {
        // If the intent has no extras, getExtras() returns null and the call throws. The catch
        // swallows the exception, article stays null, and the check below closes the page.
        try {
            article = (ArticleItemBean) getIntent().getExtras().get("articleInfo");
            if (article != null) {
                // The header is inflated with no parent and is added only when an article exists.
                commentHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_header, null, false);
                commentRecycleView.addHeaderView(commentHeaderView);
                commentRecycleView.setReplyMaxCount(replyMaxCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (article == null) {
            finish();
            return;
        }
        ((CommentPresenter) mPresenter).loadComments(article.getNewsId() + "", pageIndex, pageSize);
        // Sharing is set up only after the null-article exit, because initShare reads the
        // article's fields.
        initShare();
    }

    @Override
    protected void setListener() {
        uiNavigation.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The add-comment button and the blank-page click share the same check-then-open logic.
        // showCommentDialog repeats the network check itself.
        SingleClickHelper.OnClickListener clickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
                    return;
                }
                showCommentDialog();
            }
        };

        netLoadingView.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank page is moved to state 1 before the current page is requested again.
                netLoadingView.setState(1);
                ((CommentPresenter) mPresenter).loadComments(article.getNewsId() + "", pageIndex, pageSize);
            }
        });
        netLoadingView.setBlankClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
                    return;
                }
                showCommentDialog();
            }
        });

        SingleClickHelper.click(commentBar.getAddCommentButton(), clickListener);
        commentRecycleView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With no network, pageIndex stays unchanged and the footer shows the no-network
                // state, so a later load-more asks for the same page.
                if (NetworkUtils.isNetworkAvailable()) {
                    pageIndex++;
                    ((CommentPresenter) mPresenter).loadComments(article.getNewsId() + "", pageIndex, pageSize);
                } else {
                    commentRecycleView.setNoNetWork();
                }
            }
        });
    }

    /**
     * 显示评论对话框
     */
    private void showCommentDialog() {
        // This check is needed here too, because showComments calls this method directly when the
        // first page is empty.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }
        ((CommentPresenter) mPresenter).showCommentInput(false, getResources().getString(R.string.comment_dialog_hint), new ResultCallback() {

            @Override
            public void onResult(String content) {
                // The user is read when the text is submitted, not when the dialog opens.
                UserEntity user = UserInfoManager.getCurrentUser();
                CommentBody commentBody = new CommentBody(user.getAppSessionToken(), content, article.getNewsId() + "", user.getUserId(), article.getCreateTime() + "", "");
                ((CommentPresenter) mPresenter).submitComment(commentBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean bean) {
                        // Switches the blank page to state 4, the same state showComments sets, so
                        // the list becomes visible even if the empty state was showing before.
                        if (netLoadingView.getCurrentState() != 4) {
                            netLoadingView.setState(4);
                        }
                        // The new comment is built locally from the current user's profile and the
                        // returned id, with its time taken from DateUtils.getCurrentServerTime.
                        // The list is not reloaded.
                        CommentDataBean commentData = new CommentDataBean();
                        commentData.content = content;
                        commentData.userId = user.getUserId();
                        commentData.userName = user.getNick();
                        commentData.pic = user.getPic();
                        if (bean != null) {
                            commentData.commentId = bean.commentId;
                        }
                        commentData.createTime = DateUtils.getCurrentServerTime();

                        // getData() must return a LinkedList for this cast to work. addFirst puts
                        // the new comment on top, and the scroll brings it into view.
                        LinkedList commentList = (LinkedList) commentRecycleView.getData();
                        commentList.addFirst(commentData);
                        commentRecycleView.refresh();
                        commentRecycleView.scrollToPosition(0);
                        // Posts event type 26 with the article's news id on RxBus so other
                        // subscribers can respond to the new comment.
                        EventItem eventItem = new EventItem();
                        eventItem.data = article.newsId;
                        eventItem.type = 26;
                        RxBus.getInstance().post(eventItem);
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
    public void showComments(List<CommentDataBean> commentList) {
        if (netLoadingView.getCurrentState() != 4) {
            netLoadingView.setState(4);
        }
        commentRecycleView.resetFooterState();
        commentRecycleView.setData(commentList, mEventProducerTag);
        if (commentList == null || commentList.size() == 0) {
            if (pageIndex == 1) {
                netLoadingView.setState(3);
                SkinCompatTextView2 footView = new SkinCompatTextView2(mContext);
                commentRecycleView.setFootView(footView);
                showCommentDialog();
            }
            commentRecycleView.setNoMore(true);
        } else {
            if (netLoadingView.getCurrentState() != 4) {
                netLoadingView.setState(4);
            }
            if (commentList.size() < pageSize) {
                commentRecycleView.setNoMore(true);
            }
        }
    }

    /***
     * 打开评论详情页
     * @param position
     * @param data
     */
    @Override
    public void updateCommentState(int position, CommentDataBean data) {
        // Opens a detail sheet for the tapped comment, passing the comment, the topic id and its
        // list position, so the sheet can report back by position.
        Bundle bundle = new Bundle();
        bundle.putParcelable("commentInfo", data);
        bundle.putString("topicId", article.getNewsId() + "");
        bundle.putInt("position", position);
        CommentDetailFragment detailPage = new CommentDetailFragment();
        detailPage.setArgsBundle(bundle);
        // The content height is read once and used for both sheet dimensions.
        if (contentHeight == 0) {
            contentHeight = mContentView.getHeight();
        }
        detailPage.setDialogSize(contentHeight, contentHeight);
        // The sheet is shown through the platform fragment manager returned by
        // getFragmentManager().
        detailPage.show(((Activity) mContext).getFragmentManager(), "CommentDetailPage");
    }

    /**
     * 把新回复插入到对应评论的回复列表最前面
     */
    @Override
    public void updateReply(String id, int position, ReplyData replyData) {
        // position must be a valid index into the recycler view's data. A new list is built with
        // the new reply first; for example, replies [a, b] become [new, a, b] and replyCount goes
        // from 2 to 3.
        CommentDataBean commentData = commentRecycleView.getData().get(position);
        ArrayList<ReplyData> replyList = new ArrayList<>();
        replyList.add(replyData);
        if (commentData.replyList != null && commentData.replyList.size() > 0) {
            replyList.addAll(commentData.replyList);
        }
        commentData.replyList = replyList;

        commentData.replyCount += 1;
        commentRecycleView.refresh();
    }

    @Override
    public void applyPeekHeight() {
        // Only the first page changes the blank page, setting it to state 2. Later pages leave the
        // list on screen.
        if (pageIndex == 1) {
            netLoadingView.setState(2);
        }
    }

    @Override
    public void addReply(int position, CommentDataBean data, ReplyData replyData) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }
        String hintContent = "@" + replyData.userName + " ";
        ((CommentPresenter) mPresenter).showCommentInput(false, hintContent, new ResultCallback() {
            @Override
            public void onResult(String content) {
                UserEntity user = UserInfoManager.getCurrentUser();
                CommentReplyBody replyBody = new CommentReplyBody(user.getAppSessionToken(), user.getUserId(), article.getNewsId() + "", data.commentId, data.userId, replyData.replyId, replyData.userId, content, "");
                ((CommentPresenter) mPresenter).submitReply(replyBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean bean) {
                        // The reply is built locally from the submit result. It is placed at the
                        // front of the reply list of the data object passed in, and replyCount
                        // goes up by one.
                        ReplyData reply = new ReplyData();
                        if (bean != null) {
                            reply.replyId = bean.replyId;
                        }
                        reply.userId = user.getUserId();
                        reply.userName = user.getNick();
                        reply.content = content;
                        reply.commentUserId = data.userId;
                        reply.targetReplyId = replyData.replyId;
                        reply.targetUserId = data.userId;
                        reply.targetUserName = replyData.userName;
                        reply.createTime = DateUtils.getCurrentServerTime();

                        ArrayList<ReplyData> replyList = new ArrayList<>();
                        replyList.add(reply);
                        if (data.replyList != null && data.replyList.size() > 0) {
                            replyList.addAll(data.replyList);
                        }
                        data.replyList = replyList;

                        data.replyCount += 1;
                        commentRecycleView.refresh();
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
    public void updateComment(int position, CommentDataBean data) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }
        String hintContent = "@" + data.userName + " ";
        ((CommentPresenter) mPresenter).showCommentInput(false, hintContent, new ResultCallback() {
            @Override
            public void onResult(String content) {
                UserEntity user = UserInfoManager.getCurrentUser();
                CommentReplyBody replyBody = new CommentReplyBody(user.getAppSessionToken(), user.getUserId(), article.getNewsId() + "", data.commentId, data.userId, "nil", data.userId, content, "");
                ((CommentPresenter) mPresenter).submitReply(replyBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean bean) {
                        ReplyData reply = new ReplyData();
                        if (bean != null) {
                            reply.replyId = bean.replyId;
                        }
                        reply.userId = user.getUserId();
                        reply.userName = user.getNick();
                        reply.content = content;
                        reply.commentUserId = data.userId;
                        reply.targetReplyId = "nil";
                        reply.targetUserId = data.userId;
                        reply.targetUserName = data.userName;
                        reply.createTime = DateUtils.getCurrentServerTime();

                        ArrayList<ReplyData> replyList = new ArrayList<>();
                        replyList.add(reply);
                        if (data.replyList != null && data.replyList.size() > 0) {
                            replyList.addAll(data.replyList);
                        }
                        data.replyList = replyList;

                        data.replyCount += 1;
                        commentRecycleView.refresh();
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
    public void removeComment(int position, CommentDataBean data) {
        // Returns early if there is no data or the position is out of range.
        if (commentRecycleView.getData() == null || position < 0 || position >= commentRecycleView.getData().size()) {
            return;
        }
        RequestCommentPraiseBody commentBody = new RequestCommentPraiseBody(data.commentId, article.getNewsId(), DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId());
        CommentDataBean dataBean = commentRecycleView.getData().get(position);
        // The local comment is changed only when the stored item at this position has the same
        // commentId. Its count goes up by one and it is marked praised before the request is sent,
        // and the request is sent with no callback.
        if (dataBean.commentId.equals(data.commentId)) {
            dataBean.diggCount += 1;
            dataBean.hasPraised = true;
            commentRecycleView.refresh();
            ((CommentPresenter) mPresenter).praiseComment(commentBody, null);
        }
    }

    /***
     * 更新点赞数
     * @param id
     * @param position
     * @param diggCount
     */
    @Override
    public void showCommentsResult(String id, int position, int diggCount) {
        // The count from the server replaces the local one only when the comment at this position
        // still has the given id. The list can shift, because new comments are inserted at the
        // top.
        CommentDataBean commentData = commentRecycleView.getData().get(position);
        if (commentData.commentId.equals(id)) {
            commentData.diggCount = diggCount;
            commentData.hasPraised = true;
            commentRecycleView.refresh();
        }
    }

    /**
     * 评论分享
     */
    private void initShare() {
        // Share reports carry the article's id and content type. Share errors are shown as a
        // toast, while success and cancel do nothing.
        ShareReportBean shareItemInfo = new ShareReportBean();
        shareItemInfo.articleId = article.newsId;
        shareItemInfo.contentType = article.contentType;
        shareController = new ShareActionListener(mContext, shareItemInfo) {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.makeToast(MApplication.appContext, errMsg, 2000.0F).display();
            }
        };

        commentBar.setOnCommentShareClickListener(new CommentDetailBarView.onCommentShareClickListener() {
            @Override
            public void onCommentShareClick() {
                showShareDialog();
            }
        });
        // The share info may be absent from the intent, in which case showShareDialog builds a
        // fallback later.
        shareInfo = getIntent().getParcelableExtra("commentShareInfo");
    }

    /***
     * 分享面板
     */
    private void showShareDialog() {
        if (article == null) {
            return;
        }
        // When no share info was passed in, a share URL is built from the news id on the first
        // share.
        if (shareInfo == null) {
            shareInfo = new ShareInfoBean();
            shareInfo.setUrl(Constants.getShareUrl(article.newsId));
        }
        // The dialog is built only once and then reused. Its report entry opens router page 8 with
        // the article's topic id, recommendation reason and type, then closes the dialog.
        if (shareDialog == null) {
            shareDialog = new ShareUpSpringDialog(mContext, shareInfo, shareController);
            shareDialog.addViewInLine2(mContext.getResources().getString(R.string.report_title),
                    SkinResources.getDrawable(R.drawable.ic_report), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("topicId", article.getNewsId());
                            bundle.putInt("articleRecReason", article.recpool);
                            bundle.putInt("articleType", article.getContentType());
                            UriRouter.openPageWithBundle(mContext, 8, bundle);
                            shareDialog.dismiss();
                        }
                    });
        }
        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CommentPresenter) mPresenter).onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((CommentPresenter) mPresenter).subscribeEvents();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((CommentPresenter) mPresenter).removeEventListeners();
    }

    @Override
    public void showReply(ReplyData data) {

    }

    @Override
    public void showReplies(List<ReplyData> replies) {

    }

    @Override
    public void showCommentDetail(CommentDetailResponseBean data, boolean isEmptyTip) {

    }
}
