/*
 * Shows a bottom-sheet list of comments for one source id, loads them page by page and lets the
 * user post new ones. The constructor builds the views, requests the first page and wires the
 * listeners, in that order. Scrolling to the last row asks queryComments for the next page; it
 * replaces the list on page 1 and appends on later pages. mPageNo is the shared page cursor, moved
 * by scrolling, bus events and failures. Posting goes through publishComment, called from the
 * comment bar or from an input dialog, and puts the new comment at the top.
 */
package com.sohu.quicknews.commonLib.widget.commentX;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.http.Body;

import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.quicknews.commonLib.utils.RecyclerViewUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.articleModel.adapter.MyLinearLayoutManager;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class VideoCommentDialog extends CommonBtmSheetDialog {

    /**
     * Callback the host registers to learn when this dialog has been dismissed.
     */
    public interface OnVideoCommentDialogDismissListener {
        void onVideoCommentDialogDismiss();
    }

    private OnVideoCommentDialogDismissListener mOnVideoCommentDialogDismissListener;

    private View mRootView;
    private CommentBarViewX commentBarViewX;
    private RecyclerView mRvComments;
    private TextView mTvComment;
    private ImageView mIvClose;

    private VideoCommentAdapter mAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog; it is used
     * only for the delayed auto-show below.
     */
    private Handler mHandler = new Handler();
    /**
     * Last page requested, starting at 1. The scroll listener pre-increments it, and tag 125 or a
     * failed first page resets it to 1.
     */
    private int mPageNo;
    private String mSourceId;
    private String mTopicTitle;
    private String mTopicUrl;
    private Context mContext;
    /**
     * Count shown in the header, bumped each time the adapter reports an added comment.
     */
    private int mCommentNum;
    /**
     * Set by the adapter's bad-work callback; while true, reaching the bottom requests no more
     * pages.
     */
    private boolean mIsBadWork;

    /**
     * Bus subscription created in setClickListener and disposed in onDetachedFromWindow.
     */
    private Disposable subscription;
    private boolean mAutoShowCommentDialog;

    private ResourceBean mResourceBean;

    public VideoCommentDialog(Context context, String sourceId, String topicUrl, String topicTitle, int commentNum,
                              boolean autoShowCommentDialog, ResourceBean resourceBean) {
        super(context, R.style.Theme_Video_Comment_Dialog);
        this.mContext = context;
        this.mPageNo = 1;
        this.mSourceId = sourceId;
        this.mTopicUrl = topicUrl;
        this.mTopicTitle = topicTitle;
        this.mCommentNum = commentNum;
        this.mAutoShowCommentDialog = autoShowCommentDialog;
        this.mResourceBean = resourceBean;

        // initView must run first, because initData and setClickListener read mAdapter,
        // mTvComment, mRvComments and commentBarViewX, which it assigns.
        initView();
        initData();
        setClickListener();
    }

    public void setOnVideoCommentDialogDismissListener(OnVideoCommentDialogDismissListener onVideoCommentDialogDismissListener) {
        this.mOnVideoCommentDialogDismissListener = onVideoCommentDialogDismissListener;
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_comment_layout, null);
        // Both heights are two thirds of the screen plus the virtual bar. Integer division runs
        // before the multiply, so a 2340 px screen gives 2340 / 3 * 2 = 1560, and a 1000 px screen
        // gives 666 rather than 667.
        setPeekHeight(DisplayUtil.getScreenHeight() / 3 * 2 + DisplayUtil.getVirtualBarHeigh());
        setContentHeight(DisplayUtil.getScreenHeight() / 3 * 2 + DisplayUtil.getVirtualBarHeigh());
        setContentView(mRootView);

        commentBarViewX = mRootView.findViewById(R.id.commentBarViewX);
        mRvComments = mRootView.findViewById(R.id.rv_comments);
        mTvComment = mRootView.findViewById(R.id.tv_num);
        mIvClose = mRootView.findViewById(R.id.iv_close);

        mAdapter = new VideoCommentAdapter(mResourceBean);
        mRvComments.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvComments.setAdapter(mAdapter);
        // With no item animator, inserted and changed rows appear without animation.
        mRvComments.setItemAnimator(null);

    }

    private void initData() {
        // First page: type 0, eight comments per page, one reply per comment. The source id and
        // topic fields are then handed to the adapter.
        queryComments(0, mPageNo, 8, 1);
        if (mAdapter != null) {
            mAdapter.setSourceId(mSourceId);
            mAdapter.setTopicTitle(mTopicTitle);
            mAdapter.setTopicUrl(mTopicUrl);
        }
        // With zero comments the header shows a plain description; otherwise the count is
        // formatted as a string into the comment_num template.
        if (mCommentNum == 0) {
            mTvComment.setText(R.string.comment_desc);
        } else {
            mTvComment.setText(String.format(mContext.getString(R.string.comment_num), String.valueOf(mCommentNum)));
        }
    }

    private void setClickListener() {
        mRvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //如果没有在滑动，判断全局加载的时候调用
                int totalCount = recyclerView.getAdapter().getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // Loads the next page only when scrolling has stopped, the last adapter item is
                // visible and the list has at least one child. For example, with 9 items lastItem
                // must be 8.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastItem == (totalCount - 1)
                        && childCount > 0) {
                    //加载更多功能的代码
                    if (!mIsBadWork) {
                        // mPageNo is bumped before the request goes out, so a failed request has
                        // to step it back in onFailed.
                        queryComments(0, ++mPageNo, 8, 1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The comment bar passes its own input dialog along, so a successful post can close it.
        commentBarViewX.setOnCommentPublishClickListener(new CommentBarViewX.OnCommentPublishClickListener() {
            @Override
            public void onCommentPublishClick(String content, InputCommentDialog commentDialog) {
                publishComment(content, commentDialog);
            }
        });

        // Listens to every BaseEvent on the shared bus and acts on three request tags; any other
        // tag is ignored.
        subscription = RxBus.getDefault()
                .toObservable(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        switch (event.requestTag) {
                            case 124:
                                // Tag 124 opens a new input dialog.
                                showCommentDialog();
                                break;
                            case 125:
                                // Tag 125 restarts paging: the cursor goes back to 1 and the
                                // page-1 result replaces the whole list.
                                mPageNo = 1;
                                queryComments(0, mPageNo, 8, 1);
                                break;
                            case 127:
                                // The event data must hold an Integer adapter position; the list
                                // scrolls so that row sits at offset 0.
                                Integer pos = (Integer) event.data;
                                RecyclerViewUtil.smoothScrollToPositionWithOffset(mRvComments, pos, 0);
                                break;
                        }
                    }
                });

        if (mAutoShowCommentDialog) {
            // When auto-show was requested, the input dialog opens 300 ms after setup.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCommentDialog();
                }
            }, 300);
        }

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnVideoCommentDialogDismissListener != null) {
                    mOnVideoCommentDialogDismissListener.onVideoCommentDialogDismiss();
                }
            }
        });

        // The close button dismisses the dialog, which triggers the dismiss listener set above.
        SingleClickHelper.click(mIvClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnCommentNumAddListener(new VideoCommentAdapter.OnCommentNumAddListener() {
            @Override
            public void onCommentNumAdd() {
                // Pre-increments so the header shows the new total; starting from 0, the header
                // switches from the description to a count of 1.
                mTvComment.setText(String.format(mContext.getString(R.string.comment_num), String.valueOf(++mCommentNum)));
            }
        });

        mAdapter.setOnBadWorkLoadListener(new VideoCommentAdapter.OnBadWorkLoadListener() {
            @Override
            public void onBadWorkLoad(boolean badWork) {
                mIsBadWork = badWork;
            }
        });
    }

    /**
     * Empty override of the base dialog's hook, so this dialog adds nothing there.
     */
    protected void addMask() {
    }


    /**
     * Builds the request from mSourceId and the arguments, then subscribes right away. The
     * callbacks capture page, so they act on the page this call asked for even if mPageNo has
     * moved since.
     */
    public void queryComments(int type, int page, int pageSize, int replyCount) {
        QueryCommentsRequest params = new QueryCommentsRequest();
        params.setCode(mSourceId);
        params.setType(type);
        params.setPageNo(page);
        params.setPageSize(pageSize);
        params.setReplyCount(replyCount);

        queryCommentsObservable(params).subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A later page shows the adapter's loading-more state while its request runs.
                if (page > 1) {
                    mAdapter.loadingMore();
                }
            }

            @Override
            public void onSuccess(ArticleCommentBean articleCommentBean) {
                if (articleCommentBean != null && articleCommentBean.comments != null) {
                    // Page 1 replaces the list and later pages append. An empty later page is
                    // passed to addComments as null. A null bean or a null list changes nothing.
                    if (page == 1) {
                        mAdapter.setComments(articleCommentBean.comments);
                    } else {
                        if (articleCommentBean.comments.size() == 0) {
                            mAdapter.addComments(null);
                        } else {
                            mAdapter.addComments(articleCommentBean.comments);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable throwable) {
                // A failed first page resets the cursor and clears the list.
                if (page == 1) {
                    mPageNo = 1;
                    mAdapter.setComments(null);
                } else {
                    // On a later page, code -100 is handled like an empty page. Any other code
                    // shows the server message and steps mPageNo back so the page is requested
                    // again.
                    if (code == -100) {
                        mAdapter.addComments(null);
                    } else {
                        mPageNo = page - 1;
                        UINormalToast.makeText(mContext, message, 2000.0F).show();
                    }
                }
                // Ends the loading state that onSubscribe started for later pages.
                mAdapter.loadingComplete();
            }
        });
    }

    /**
     * Posts the content for mSourceId with channel id 0. commentDialog is the input dialog that
     * sent it; it is dismissed only on success and stays open on failure.
     */
    public void publishComment(String content, InputCommentDialog commentDialog) {
        CommentPublishRequest params = new CommentPublishRequest();
        params.setTopicTitle(mTopicTitle);
        params.setCode(mSourceId);
        params.setTopicUrl(mTopicUrl);
        params.setContent(content);
        params.setChannelId(0);

        LikeCommentManager.commentPublish(params).subscribe(new BaseResponseSubscriberX<ArticleCommentItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ArticleCommentItemBean articleCommentItemBean) {
                if (articleCommentItemBean != null) {
                    commentDialog.dismiss();
                    UINormalToast.makeText(mContext, R.string.comment_success, 2000.0F).show();
                    // The returned item is given the current user's avatar and nick name before it
                    // is inserted at the top. The list then scrolls back to row 0 so the new
                    // comment is shown.
                    articleCommentItemBean.avatar = UserInfoManager.getUserInfo().getAvatar();
                    articleCommentItemBean.userName = UserInfoManager.getUserInfo().getNick();
                    mAdapter.addCommentAtFirst(articleCommentItemBean);
                    RecyclerViewUtil.smoothScrollToPositionStartWithOffset(mRvComments, 0, 0);
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable throwable) {
                UINormalToast.makeText(mContext, message, 2000.0F).show();
            }
        });
    }

    /**
     * Single point where the query observable is obtained; queryComments subscribes to whatever it
     * returns.
     */
    public Observable<BaseResponse<ArticleCommentBean>> queryCommentsObservable(@Body QueryCommentsRequest params) {
        return LikeCommentManager.queryComments(params);
    }

    private void showCommentDialog() {
        // A fresh input dialog each time. Its send button calls publishComment with that same
        // dialog, so a successful post closes it.
        InputCommentDialog commentDialog = new InputCommentDialog(mContext);
        commentDialog.setSendClickListener(new InputCommentDialog.OnSendClickListener() {
            @Override
            public void onSendClick(String text) {
                publishComment(text, commentDialog);
            }
        });
        commentDialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops bus events from reaching the dialog once it leaves the window; the check skips
        // disposing a second time.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
