/*
 * Shows one article's comment list, with paging, an empty state and a network-error state, and
 * lets the user reply to comments and replies or like a comment. CommentPresenter does the loading
 * and submitting and calls back into the CommentView methods here, such as showComments,
 * onLoadFailed and onReportResult, which update the recycler, the title bar and the blank page.
 * bindArticle must run before loadComments, and loadComments throws if it has not. The page
 * counter, the current layout state and two timed flags (recentlyLoaded and scrollPending) are
 * shared by these callbacks. Listeners passed in from outside are told about state changes,
 * comment counts, detail requests and the end of a scroll.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.ScrollAppBarLayout;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 精彩评论布局
 */
public class HotCommentView extends LinearLayout implements CommentView {
    /**
     * Set in initView and used later to inflate the list header and to show toasts.
     */
    private Context context;

    @BindView(R.id.article_template_root)
    LinearLayout articleTemplateRoot;

    @BindView(R.id.hot_comment)
    CommentRecycleView hotComments;

    private ArticleItemBean articleItem;
    private CommentPresenter presenter;
    /**
     * Starts at -1 so the first setCurrentState call, whatever it passes, differs from it and
     * reaches the listener.
     */
    private int currentState = -1; // 布局状态
    public static final int STATE_EMPTY = 1; // 布局状态 - 无数据
    public static final int STATE_NETWORK_ERROR = 2; // 布局状态 - 网络错误
    public static final int STATE_CONTENT = 3;  // 布局状态 - 有数据
    private ExtrasCallback replyPositionListener;
    private BundleCallback detailListener;
    @BindView(R.id.comment_blank)
    UIBlankPage uiBlankPage;
    @BindView(R.id.hot_comment_title)
    RelativeLayout hotCommentTitle;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private boolean needLoadData = true;
    /**
     * Filled by onReportResult and raised by one in onMessage; -1 until the first report arrives.
     * updateTitleVisibility treats only 0 as empty.
     */
    private int replyPosition = -1; //评论总数
    private String eventProducer;
    /**
     * 1-based. Load-more raises it before the request and onLoadFailed lowers it again, so page ==
     * 1 always marks the first load.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    private View header;
    private StateListener stateListener;
    private boolean replyEnabled = true; // 评论开关
    /**
     * Installed on the blank page whenever the empty state is entered.
     */
    private SingleClickHelper.OnClickListener blankClickListener;

    /**
     * Runs scrollResetTask on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps more than one reset from being queued; it is cleared only by scrollResetTask itself.
     */
    private boolean scrollPending; // 已经在发送复位指令
    /**
     * Built in bindArticle, so it is null until an article is bound.
     */
    private Runnable scrollResetTask;
    private ScrollAppBarLayout.OnScrollChangedListener scrollListener;

    // 加载出评论后短暂标记一段时间
    private static final int RESET_DELAY_MS = 800;
    /**
     * True for RESET_DELAY_MS after comments are shown or a reply is inserted; read through
     * isRecentlyLoaded.
     */
    private boolean recentlyLoaded;
    /**
     * Every caller removes this task before posting it again, so a second load within 800 ms
     * restarts the window instead of being cut short by the first timer.
     */
    private Runnable loadedResetTask = new Runnable() {
        @Override
        public void run() {
            recentlyLoaded = false;
        }
    };

    public HotCommentView(Context context) {
        // All three constructors inflate, bind and then call initView, in that order, because
        // initView works on the bound views.
        super(context);
        View.inflate(context, R.layout.layout_comment_template, this);
        ButterKnife.bind(this);
        initView(context);
    }

    public HotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_comment_template, this);
        ButterKnife.bind(this);
        initView(context);
    }

    public HotCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_comment_template, this);
        ButterKnife.bind(this);
        initView(context);
    }

    /**
     * The whole view starts GONE; nothing in this class makes it visible again.
     */
    private void initView(Context context) {
        setVisibility(GONE);
        hotCommentTitle.setVisibility(GONE);
        uiBlankPage.setState(4);
        this.context = context;
        // The presenter gets this view as its CommentView, so the presenter's results come back
        // through the overridden callbacks below.
        presenter = new CommentPresenter(context, this);
        initRecyclerView();
    }

    public void setReplyPositionListener(ExtrasCallback replyPositionListener) {
        this.replyPositionListener = replyPositionListener;
    }

    public void setDetailListener(BundleCallback detailListener) {
        this.detailListener = detailListener;
    }

    public CommentPresenter getPresenter() {
        return presenter;
    }

    public CommentRecycleView getHotRecycleView() {
        return hotComments;
    }

    public ArticleItemBean getArticleItem() {
        return articleItem;
    }

    /**
     * Runs from initView and again from bindArticle. The null check on header keeps the second run
     * from adding a duplicate header, while the loading listener is simply replaced.
     */
    private void initRecyclerView() {
        hotComments.setNeedExpand(true);
        hotComments.setLoadingMoreEnabled(true);
        hotComments.setReplyMaxCount(3);

        hotComments.setItemAnimator(null);
        if (header == null) {
            header = LayoutInflater.from(context).inflate(R.layout.layout_comment_list_header, null, false);
            hotComments.addHeaderView(header);
        }


        hotComments.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // When offline the page is not raised, so the next load-more asks for the same
                // page again.
                if (NetworkUtils.isNetworkAvailable()) {
                    page++;
                    presenter.loadComments(articleItem.newsId, page, PAGE_SIZE);
                } else {
                    hotComments.setNoNetWork();
                }
            }

            @Override
            public void onRefresh() {}
        });
    }

    /**
     * These three pass through the recycler's own scroll metrics.
     */
    public int getVerticalScrollRange() {
        return hotComments.computeVerticalScrollRange();
    }

    public int getVerticalScrollExtent() {
        return hotComments.computeVerticalScrollExtent();
    }

    public int getVerticalScrollOffset() {
        return hotComments.computeVerticalScrollOffset();
    }

    /**
     * Must be called before loadComments. It throws on a null article or an empty event producer,
     * and it creates the scroll-reset task that dispatchTouchEvent relies on.
     */
    public void bindArticle(ArticleItemBean articleItem, String eventProducer) {
        if (articleItem == null || TextUtils.isEmpty(eventProducer))
            throw new RuntimeException("comment view init failed !!!");
        this.articleItem = articleItem;
        this.eventProducer = eventProducer;
        scrollResetTask = new Runnable() {
            @Override
            public void run() {
                scrollPending = false;
                if (scrollListener != null) scrollListener.onScrollFinish(false);
            }
        };
        initRecyclerView();
    }

    /**
     * Edits the bound bean in place; it does nothing before bindArticle.
     */
    public void setArticleCreateTime(long createTime) {
        if (articleItem != null)
            articleItem.createTime = createTime;
    }

    /**
     * Offline, it shows the network-error blank page with a retry click that only reloads once the
     * network is back, and it sends no request. Online, it switches the blank page to the comment
     * icon so that a later empty result shows it. It then requests the current page, unless
     * setNeedLoadData(false) was called.
     */
    public void loadComments() {
        if (articleItem == null) throw new RuntimeException("please call init method !!!");
        if (!NetworkUtils.isNetworkAvailable()) {
            uiBlankPage.setIcon(R.drawable.img_blank_network);
            uiBlankPage.setTip(getResources().getString(R.string.blank_network_error_2));
            uiBlankPage.setDescribe("");
            hotCommentTitle.setVisibility(VISIBLE);
            uiBlankPage.setState(3);
            uiBlankPage.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable())
                        loadComments();
                }
            });
            setCurrentState(STATE_NETWORK_ERROR);
            // 延迟一个消息周期再通知评论区域变化
            post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the runnable runs, not when it is posted, so a
                    // listener set in the meantime is still reached.
                    if (hotComments.getCommentRectChangedListener() != null)
                        hotComments.getCommentRectChangedListener().onCommentRectChanged();
                }
            });
            return;
        } else {
            uiBlankPage.setIcon(R.drawable.img_blank_comment);
            uiBlankPage.setTip(getResources().getString(R.string.comment_blank_tip));
        }
        if (!needLoadData) return;
        presenter.loadComments(articleItem.getNewsId(), page, PAGE_SIZE);
    }

    @Override
    public void onCommentUpdated(final int position, final CommentDataBean comment) {
        if (!NetworkUtils.isNetworkAvailable()) {  //无网络
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }

        String replyHint = "@" + comment.userName + " ";

        if (articleItem == null) return;

        presenter.showCommentDialog(replyEnabled, replyHint, new ResultCallback() {
            @Override
            public void onResult(final String content) {
                // The user is read when the text is submitted, not when the dialog opens.
                final UserEntity entity = UserInfoManager.getCurrentUser();

                CommentReplyBody body = new CommentReplyBody(entity.getAppSessionToken(), entity.getUserId(), articleItem.getNewsId() + "", comment.commentId,
                        comment.userId, "nil", comment.userId, content, "");

                presenter.submitReply(body, new CommentCallback() {
                    @Override
                    public void onCommentSent(String msg, CommentIdBean commentIdBean) {
                        ReplyData replyData = new ReplyData();
                        if (commentIdBean != null)
                            replyData.replyId = commentIdBean.replyId;
                        replyData.userId = entity.getUserId();
                        replyData.userName = entity.getNick();
                        replyData.content = msg;
                        replyData.commentUserId = comment.userId;
                        replyData.targetReplyId = "nil";
                        replyData.targetUserId = comment.userId;
                        replyData.targetUserName = comment.userName;

                        replyData.createTime = System.currentTimeMillis();

                        // A fresh list is built so the new reply comes first and the older ones
                        // follow; the comment's old list object is replaced rather than changed.
                        ArrayList<ReplyData> replyList = new ArrayList<>();
                        replyList.add(replyData);

                        if (comment.replyList != null && comment.replyList.size() > 0) {
                            replyList.addAll(comment.replyList);
                        }

                        comment.replyList = replyList;
                        comment.replyCount = comment.replyCount + 1;

                        // Redraws the whole list, unlike onReplyUpdated, which refreshes one item.
                        refreshList();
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
    public void onReplyPosted(final int position, final CommentDataBean comment, final ReplyData reply) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }

        final String replyHint = "@" + reply.userName + " ";

        if (articleItem == null) return;

        presenter.showCommentDialog(replyEnabled, replyHint, new ResultCallback() {

            @Override
            public void onResult(final String content) {
                final UserEntity entity = UserInfoManager.getCurrentUser();
                CommentReplyBody body = new CommentReplyBody(entity.getAppSessionToken(), entity.getUserId(), articleItem.getNewsId() + "", comment.commentId,
                        comment.userId, reply.replyId, reply.userId, content, "");

                presenter.submitReply(body, new CommentCallback() {

                    @Override
                    public void onCommentSent(String msg, CommentIdBean commentIdBean) {
                        ReplyData replyData = new ReplyData();
                        if (commentIdBean != null)
                            replyData.replyId = commentIdBean.replyId;
                        replyData.userId = entity.getUserId();
                        replyData.userName = entity.getNick();
                        replyData.content = msg;
                        replyData.commentUserId = comment.userId;
                        replyData.targetReplyId = reply.replyId;
                        replyData.targetUserId = comment.userId;
                        replyData.targetUserName = reply.userName;

                        replyData.createTime = System.currentTimeMillis();

                        ArrayList<ReplyData> replyList = new ArrayList<>();
                        replyList.add(replyData);

                        if (comment.replyList != null && comment.replyList.size() > 0) {
                            replyList.addAll(comment.replyList);
                        }

                        comment.replyList = replyList;
                        comment.replyCount = comment.replyCount + 1;

                        refreshList();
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
    public void onCommentRemoved(int position, CommentDataBean comment) {
        Bundle args = new Bundle();
        args.putParcelable("commentInfo", comment);
        args.putString("topicId", articleItem.getNewsId() + "");
        args.putInt("position", position);
        if (detailListener != null) {
            detailListener.onBundle(args);
        }
    }


    public boolean isRecentlyLoaded() {
        return recentlyLoaded;
    }

    @Override
    public void showComments(List<CommentDataBean> allComments) {
        removeCallbacks(loadedResetTask);
        recentlyLoaded = true;
        hotComments.loadMoreComplete();
        if (allComments == null || allComments.size() == 0) {
            if (page == 1) updateListVisibility(0); //有网络但无评论
            hotComments.setNoMore(true);
        } else {
            if (page == 1) {
                hotComments.destroy();
                hotComments.setVisibility(VISIBLE);
                setCurrentState(STATE_CONTENT);
            }
            hotCommentTitle.setVisibility(GONE);
            uiBlankPage.setState(4);
            hotComments.setData(allComments, eventProducer);

            if (allComments.size() < PAGE_SIZE) {
                hotComments.setNoMore(true);
            }
        }
        postDelayed(loadedResetTask, RESET_DELAY_MS);
    }

    @Override
    public void onReplyUpdated(String commentId, int position, ReplyData data) {
        removeCallbacks(loadedResetTask);
        recentlyLoaded = true;
        CommentDataBean dataBean = hotComments.getData().get(position);
        if (dataBean.commentId.equals(commentId)) {
            if (dataBean.replyList == null) {
                dataBean.replyList = new ArrayList<>();
            }
            dataBean.replyList.add(0, data);
            dataBean.replyCount = dataBean.replyCount + 1;
            hotComments.refreshItem(position);
            // 延迟一个消息周期再通知评论区域变化
            post(new Runnable() {
                @Override
                public void run() {
                    if (hotComments.getCommentRectChangedListener() != null)
                        hotComments.getCommentRectChangedListener().onCommentRectChanged();
                }
            });
            postDelayed(loadedResetTask, RESET_DELAY_MS);

        }
    }

    @Override
    public void onReportResult(String newsId, int replyPosition, HashMap<String, String> topicUserDebate) {
        this.replyPosition = replyPosition;

        if (articleItem != null
                && newsId.equals(articleItem.getNewsId())) {
            updateTitleVisibility(this.replyPosition);

            if (replyPositionListener != null) {
                replyPositionListener.onExtras(replyPosition, topicUserDebate);
            }
        }

    }

    /**
     * Only 0 selects the empty state; any other value, including the initial -1, selects content.
     */
    private void updateTitleVisibility(int replyPosition) {
        if (replyPosition == 0) {
            hotCommentTitle.setVisibility(VISIBLE);
            uiBlankPage.setState(3);
            setCurrentState(STATE_EMPTY);
            uiBlankPage.setBlankClickListener(blankClickListener);
        } else {
            hotCommentTitle.setVisibility(GONE);
            uiBlankPage.setState(4);
            setCurrentState(STATE_CONTENT);
        }
    }

    /**
     * 0 hides the list and shows the empty state; any other value shows the list.
     */
    private void updateListVisibility(int state) {
        if (state == 0) {
            hotComments.setVisibility(GONE);
            hotCommentTitle.setVisibility(VISIBLE);
            uiBlankPage.setState(3);
            uiBlankPage.setBlankClickListener(blankClickListener);
            setCurrentState(STATE_EMPTY);
        } else {
            hotComments.setVisibility(VISIBLE);
            hotCommentTitle.setVisibility(GONE);
            uiBlankPage.setState(4);
            setCurrentState(STATE_CONTENT);
        }

        // 延迟一个消息周期再通知评论区域变化
        post(new Runnable() {
            @Override
            public void run() {
                if (hotComments.getCommentRectChangedListener() != null)
                    hotComments.getCommentRectChangedListener().onCommentRectChanged();
            }
        });
    }


    @Override
    public void onCommentLiked(int position, CommentDataBean comment) {
        if (hotComments.getData() != null && position >= 0 && position < hotComments.getData().size()) {

            RequestCommentPraiseBody praiseBody = new RequestCommentPraiseBody(comment.commentId, articleItem.getNewsId(),
                    DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId());

            CommentDataBean dataBean = hotComments.getData().get(position);
            if (dataBean.commentId.equals(comment.commentId)){
                dataBean.diggCount = dataBean.diggCount + 1;
                dataBean.hasPraised = true;
                hotComments.refreshItem(position);

                presenter.submitPraise(praiseBody, null);
            }
        }

    }

    @Override
    public void onMessage(String topicId) {
        if (topicId != null && topicId.equals(articleItem.newsId) && replyPositionListener != null) {
            replyPosition = replyPosition + 1;

            updateTitleVisibility(replyPosition);
            if (replyPositionListener != null) {
                replyPositionListener.onExtras(replyPosition, null);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        if (page == 1) {
            uiBlankPage.setIcon(R.drawable.img_blank_network);
            uiBlankPage.setTip(getResources().getString(R.string.blank_network_error_2));
            uiBlankPage.setDescribe("");
            hotCommentTitle.setVisibility(VISIBLE);
            uiBlankPage.setState(3);
            uiBlankPage.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable())
                        loadComments();
                }
            });
            setCurrentState(STATE_NETWORK_ERROR);
            // 延迟一个消息周期再通知评论区域变化
            post(new Runnable() {
                @Override
                public void run() {
                    if (hotComments.getCommentRectChangedListener() != null)
                        hotComments.getCommentRectChangedListener().onCommentRectChanged();
                }
            });
        } else {
            page--;
            hotComments.loadMoreComplete();
        }
    }

    @Override
    public void hideProgress() {}

    @Override
    public void showProgress() {}

    /**
     * hotComments is null only after the bindings are cleared; in that case initRecyclerView runs
     * before refresh.
     */
    private void refreshList() {
        if (hotComments == null) {
            initRecyclerView();
        }
        hotComments.refresh();
    }

    /**
     * Called from onDetachedFromWindow and CombinationCommentView.releaseComments. It detaches the
     * presenter and drops the count listener.
     */
    public void release() {
        presenter.onDestroy();
        replyPositionListener = null;
    }

    public void onResume() {
        // Called to subscribe the presenter to events again, for example after release has called
        // onDestroy.
        presenter.subscribeEvents();
    }

    /**
     * When false, loadComments still updates the blank page but sends no request.
     */
    public void setNeedLoadData(boolean needLoadData) {
        this.needLoadData = needLoadData;
    }


    public String getEventProducer() {
        return eventProducer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public CommentRecycleView getCommentRecyclerView() {
        return hotComments;
    }

    /**
     * 将评论开关置为关闭状态
     */
    public void disableReply() {
        // Only changes the flag passed to showCommentDialog by both reply paths.
        replyEnabled = false;
    }

    public int getEmptyViewHeight() {
        // Reads 0 before the layout pass has run.
        return emptyLayout.getHeight();
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }


    /**
     * Tells the listener only on a real change, so repeated calls with the same state stay silent.
     */
    private void setCurrentState(int newState) {
        if (currentState != newState) {
            currentState = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }

    public void setBlankClickListener(SingleClickHelper.OnClickListener blankClickListener) {
        this.blankClickListener = blankClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // 手指抬起或取消后延迟复位滚动标记
            scheduleScrollReset();
        }
        LogUtil.e("buxq", "call back dispatchTouchEvent = " + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollChangedListener(ScrollAppBarLayout.OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Allows at most one reset at a time. 100 ms after the first up or cancel, the task clears the
     * flag and calls onScrollFinish(false); further up events in that window are ignored.
     */
    private void scheduleScrollReset() {
        if (scrollPending) return;
        scrollPending = true;
        handler.postDelayed(scrollResetTask, 100);
    }

    /**
     * Receives one of STATE_EMPTY, STATE_NETWORK_ERROR or STATE_CONTENT.
     */
    public interface StateListener {
        void onStateChanged(int state);
    }
}
