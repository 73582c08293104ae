/*
 * Bottom-sheet dialog that lists the comments for one source id and lets the user post new ones.
 * The constructor builds the views, requests page 1 and then wires the listeners. Later pages are
 * requested when scrolling stops with the last row visible, and pageNo is the shared cursor that
 * loadComments callbacks reset or roll back on failure. Posts from the comment bar or an
 * InputCommentDialog go through publishComment, which inserts the returned comment at the top and
 * posts a count-update event on RxBus. An RxBus subscription lets other code open the input
 * dialog, reload page 1 or scroll the list, and it is disposed when the window detaches.
 */
package com.sohu.businesslibrary.commonLib.widget.commentX;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.businesslibrary.commonLib.utils.RecyclerViewUtil;
import com.sohu.businesslibrary.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.http.Body;

/**
 * <p>
 * 适用于视频播放页的评论组件
 * <p>
 */
public class VideoCommentDialog extends CommonBtmSheetDialog {
    private Context context;

    /**
     * sourceId is sent as the code of both query and publish requests and is also handed to the
     * adapter together with the topic title and url.
     */
    private String sourceId, topicTitle, topicUrl;

    /**
     * Holds the RxBus subscription made in bindListeners so onDetachedFromWindow can dispose it.
     */
    private Disposable busSubscription;

    private CommentBarViewX commentBar;
    private RecyclerView commentList;
    private TextView countView;
    private ImageView closeView;

    /**
     * Chooses which event type postCommentPostedEvent posts: 1, 2 and 3 map to 137, 138 and 152.
     */
    private int videoType;
    private IPushMyComment pushMyCommentListener;
    private OnVideoCommentDialogDismissListener dismissListener;
    /**
     * Created on the constructing thread, so the delayed auto-open runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Last page requested. The scroll listener pre-increments it before loading, event 125 and
     * page-1 failures reset it to 1, and other later-page failures step it back by one.
     */
    private int pageNo;
    /**
     * Count shown in the header; the adapter's comment-add callback increments it.
     */
    private int commentNum;
    /**
     * Set through the adapter callback; while true, reaching the end of the list requests no
     * further pages.
     */
    private boolean hasBadWork;
    private boolean autoShowCommentDialog;
    private ResourceBean resourceBean;
    private VideoCommentAdapter adapter;
    private View contentView;

    /**
     * The order matters: initViews creates the adapter and views that setupContent and
     * bindListeners use.
     */
    public VideoCommentDialog(@NonNull Context context, String sourceId, String topicUrl, String topicTitle, int commentNum, boolean autoShowCommentDialog, ResourceBean resourceBean, int videoType) {
        super(context, R.style.Theme_Video_Comment_Dialog);
        this.context = context;
        pageNo = 1;
        this.sourceId = sourceId;
        this.topicUrl = topicUrl;
        this.topicTitle = topicTitle;
        this.commentNum = commentNum;
        this.autoShowCommentDialog = autoShowCommentDialog;
        this.resourceBean = resourceBean;
        this.videoType = videoType;
        initViews();
        setupContent();
        bindListeners();
    }

    private void setupContent() {
        // Requests page 1 of type 0 with 8 comments and 1 reply each; success replaces the
        // adapter's list.
        loadComments(0, pageNo, 8, 1);
        if (adapter != null) {
            adapter.setSourceId(sourceId);
            adapter.setTopicTitle(topicTitle);
            adapter.setTopicUrl(topicUrl);
        }
        // A count of 0 shows the plain comment label; otherwise the count fills the comment_num
        // format, e.g. 15 becomes that string with "15".
        if (commentNum == 0) {
            countView.setText(R.string.comment_desc);
        } else {
            countView.setText(String.format(context.getString(R.string.comment_num), String.valueOf(commentNum)));
        }
    }


    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_comment_layout, null);
        // Integer division runs first, so a 2340 px screen gives 780 * 2 = 1560, plus the status
        // bar height; max and peek use the same value, so the sheet opens at full size.
        setMaxHeight(DisplayUtil.getScreenHeight() / 3 * 2 + DisplayUtil.getStatusBarHeight());
        setPeekHeight(DisplayUtil.getScreenHeight() / 3 * 2 + DisplayUtil.getStatusBarHeight());
        setContentView(contentView);

        commentBar = contentView.findViewById(R.id.commentBarViewX);
        commentList = contentView.findViewById(R.id.rv_comments);
        countView = contentView.findViewById(R.id.tv_num);
        closeView = contentView.findViewById(R.id.iv_close);

        adapter = new VideoCommentAdapter(resourceBean);
        commentList.setLayoutManager(new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        commentList.setAdapter(adapter);
        // Removing the item animator means list updates appear without change animations.
        commentList.setItemAnimator(null);
    }


    private void showCommentDialog() {
        // A new input dialog is made on each call; passing it to publishComment lets a successful
        // post dismiss it.
        final InputCommentDialog inputDialog = new InputCommentDialog(context);
        inputDialog.setOnSendClickListener(new InputCommentDialog.OnSendClickListener() {
            @Override
            public void onSend(String inputContent) {
                publishComment(inputContent, inputDialog);
            }
        });

        inputDialog.show();
    }

    private void bindListeners() {
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite its name, lastVisItem holds the adapter's item count, so the check below
                // matches when the final row is visible, e.g. 9 items and last visible position 8.
                int lastVisItem = recyclerView.getAdapter().getItemCount();
                int lastVisiblePos = llm.findLastVisibleItemPosition();
                int visItemCount = recyclerView.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisiblePos == (lastVisItem - 1) && (visItemCount > 0) && !hasBadWork) {
                        // pageNo is incremented before the request, so a failed later page must
                        // restore it in loadComments.
                        loadComments(0, ++pageNo, 8, 1);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        commentBar.setOnCommentPublishClickListener(new CommentBarViewX.OnCommentPublishClickListener() {
            @Override
            public void onPublish(String inputContent, InputCommentDialog inputCommentDialog) {
                VideoCommentDialog.this.publishComment(inputContent, inputCommentDialog);
            }
        });

        // Event types are matched as raw numbers: 124 opens the input dialog, 125 reloads from
        // page 1 and 127 scrolls to the Integer payload.
        busSubscription = RxBus.getInstance().observeEvent(BaseEvent.class).d6(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                switch (baseEvent.eventType) {
                    case 124:
                        showCommentDialog();
                        break;
                    case 125:
                        // Resetting pageNo means the page-1 success replaces the list instead of
                        // appending.
                        pageNo = 1;
                        loadComments(0, pageNo, 8, 1);
                        break;
                    case 127:
                        // The payload must be an Integer; any other type fails the cast.
                        Integer position = (Integer) baseEvent.payload;
                        RecyclerViewUtil.moveToPosition(commentList, position, 0);
                        break;
                }
            }
        });

        if (autoShowCommentDialog) {
            // Opens the input dialog 300 ms after construction when the caller asked for it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCommentDialog();
                }
            }, 300);
        }

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(closeView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setCommentNumAddListener(new VideoCommentAdapter.OnCommentNumAddListener() {
            @Override
            public void onCommentNumAdd() {
                // Pre-increment shows the new count, so 0 becomes "1" in the comment_num format
                // rather than the plain label.
                countView.setText(String.format(context.getString(R.string.comment_num), String.valueOf(++commentNum)));
            }
        });

        // The adapter reports this flag; while it is true the scroll listener stops paging.
        adapter.setBadWorkLoadListener(new VideoCommentAdapter.OnBadWorkLoadListener() {
            @Override
            public void onBadWorkLoad(boolean isBadWork) {
                hasBadWork = isBadWork;
            }
        });
    }

    private void postCommentPostedEvent() {
        //通知上层,update评论数
        BaseEvent commentPostedEvent = new BaseEvent();
        // Any other videoType posts the event with eventType left as BaseEvent sets it.
        if (videoType == 1) {
            commentPostedEvent.eventType = 137;
        } else if (videoType == 2) {
            commentPostedEvent.eventType = 138;
        } else if (videoType == 3) {
            commentPostedEvent.eventType = 152;
        }
        RxBus.getInstance().post(commentPostedEvent);
    }

    /**
     * Left empty; all loading starts from the constructor through setupContent.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops event-bus callbacks from reaching this dialog once its window is gone.
        if (null != busSubscription && !busSubscription.isDisposed()) {
            busSubscription.dispose();
        }
    }

    public void publishComment(String inputContent, InputCommentDialog inputDialog) {
        // The listener gets the raw text before the request is sent, whether or not the post later
        // succeeds.
        if (null != pushMyCommentListener) {
            pushMyCommentListener.onPushComment(inputContent);
        }
        CommentPublishRequest request = new CommentPublishRequest();
        request.setTopicTitle(topicTitle);
        request.setCode(sourceId);
        request.setTopicUrl(topicUrl);
        request.setContent(inputContent);
        request.setChannelId(0);

        LikeCommentManager.publishComment(request)
                .subscribe(new BaseResponseSubscriberX<ArticleCommentItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArticleCommentItemBean obj) {
                        // A null result does nothing, so the input dialog stays open; on failure
                        // it also stays open, showing only the server message.
                        if (null != obj) {
                            inputDialog.dismiss();
                            UINormalToast.makeText(context, R.string.comment_success, 2000.0F).show();
                            // The returned comment is filled with the current user's avatar and
                            // nickname and marked fake before being added locally at the top.
                            obj.avatar = UserInfoManager.getUserInfo().getAvatar();
                            obj.userName = UserInfoManager.getUserInfo().getNick();
                            obj.isFakeComment = true;
                            adapter.addComment(obj);
                            RecyclerViewUtil.scrollToPosition(commentList, 0, 0);
                            // Scrolls to row 0 so the new comment is visible, then tells other
                            // code to update its comment count.
                            postCommentPostedEvent();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        UINormalToast.makeText(context, msg, 2000.0F).show();
                    }
                });
    }

    /**
     * The final pageNo parameter shadows the field, so each callback decides by the page it asked
     * for, even if the field changes before the response arrives.
     */
    public void loadComments(int type, final int pageNo, int pageSize, int replyCount) {
        QueryCommentsRequest request = new QueryCommentsRequest();
        request.setCode(sourceId);
        request.setType(type);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setReplyCount(replyCount);
        requestComments(request)
                .subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
                    @Override
                    public void onSuccess(ArticleCommentBean obj) {
                        // A response with null comments is ignored; page 1 replaces the list,
                        // later pages append, and an empty later page passes null to
                        // updateComments.
                        if (null != obj && null != obj.comments) {
                            if (pageNo == 1) {//首评返回
                                adapter.setComments(obj.comments);
                            } else {//非首评，追评
                                if (obj.comments.size() == 0) {//文章评论已全部显示，不用获取追评
                                    adapter.updateComments(null);
                                } else {
                                    adapter.updateComments(obj.comments);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        // A failed first page clears the list and keeps the cursor at 1, so the
                        // next end-of-list scroll asks for page 2.
                        if (pageNo == 1) {//首评失败,初始化全局pageNo,空评论
                            VideoCommentDialog.this.pageNo = 1;
                            adapter.setComments(null);
                        } else {//追评失败
                            // Code -100 on a later page is handled like an empty page; any other
                            // code shows a toast and steps pageNo back so the page is requested again.
                            if (code == -100) {
                                adapter.updateComments(null);
                            } else {
                                VideoCommentDialog.this.pageNo = pageNo - 1;
                                UINormalToast.makeText(context, msg, 2000.0F).show();
                            }
                        }
                        // Runs after every failure branch so the adapter redraws, for example to
                        // drop the loading footer.
                        adapter.refreshItems();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only later pages show the bottom loading row; the first load shows none.
                        if (pageNo > 1) {//追评,显示底部加载条
                            adapter.showLoadingFooter();
                        }
                    }
                });
    }

    /**
     * Returns the query observable without subscribing; loadComments subscribes to it.
     */
    public Observable<BaseResponse<ArticleCommentBean>> requestComments(@Body QueryCommentsRequest request) {
        return LikeCommentManager.queryComments(request);
    }

    /**
     * The listener is called at the start of each publishComment with the raw input.
     */
    public void setPushMyComment(IPushMyComment pushMyComment) {
        this.pushMyCommentListener = pushMyComment;
    }

    /**
     * Called from the dialog's dismiss listener each time the dialog is dismissed.
     */
    public void setDismissListener(OnVideoCommentDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnVideoCommentDialogDismissListener {
        void onDismissed();
    }

    public interface IPushMyComment {
        void onPushComment(String inputContent);
    }

}
