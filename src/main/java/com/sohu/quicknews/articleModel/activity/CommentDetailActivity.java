/*
 * Shows one comment with its paged replies. The comment comes either from the launching intent as
 * commentInfo or, given only commentId, from CommentPresenter.loadCommentDetail, whose answer
 * arrives in showCommentDetail. Once commentData exists, bindHeaderView builds the header above
 * the reply list and loadReplies requests page 1 with a requestTime fixed at that moment. The
 * presenter reports back through the CommentView methods: showReplies, showCommentDetail,
 * showReply and applyPeekHeight do work here, and the rest are empty. Likes and new replies update
 * the screen at once and are posted on RxBus together with the comment id and the list position
 * from the intent.
 */
package com.sohu.quicknews.articleModel.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.ArticleCommentReplyAdapter;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentDetailResponseBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
import com.sohu.quicknews.articleModel.iView.CommentView;
import com.sohu.quicknews.articleModel.presenter.CommentPresenter;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.AnimationUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.PraiseStore;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentView {

    @BindView(R.id.comment_list)
    SohuRecyclerView commentRecycleView;

    @BindView(R.id.add_comment)
    Button addCommentBtn;

    @BindView(R.id.comment_bar)
    RelativeLayout commentBar;

    @BindView(R.id.net_loading_view)
    UIBlankPage netLoadingView;

    @BindView(R.id.comment_header)
    UINavigation uiNavigation;

    /**
     * The comment being shown. It is null until it is read from the intent or built in
     * showCommentDetail, and the header, reply submission and load-more all dereference it.
     */
    private CommentDataBean commentData;
    private ArticleCommentReplyAdapter replyAdapter;

    private String topicId;
    /**
     * Position of the comment in the screen that opened this one, defaulting to 0. It is only
     * forwarded in RxBus events.
     */
    private int position;
    private String commentId;

    /**
     * page is 1-based and only grows in onLoadMore. PAGE_SIZE also lets showReplies decide whether
     * another page may exist.
     */
    private static final int PAGE_SIZE = 10;
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private View headerView;
    private ImageView headerIcon;
    private TextView headerUserName;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView headerTime;
    private TextView headerContent;
    private TextView addAnimView;
    private ExpandTouchImageView likeButton;

    private LinearLayout flagLayout;
    private ImageView flagImage;
    private TextView flagContent;
    private TextView flagCount;
    private LinearLayout flagDesLayout;

    /**
     * Server time taken when page 1 is requested. It is sent unchanged with every later page and
     * with retries from the blank page.
     */
    private String requestTime;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can return a different CommentPresenter. Every cast of mPresenter in
     * this class expects that type.
     */
    protected CommentPresenter newPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycleView.setLayoutManager(layoutManager);
        // With item animations off, notifyDataSetChanged after a new reply redraws the list
        // without animating it.
        commentRecycleView.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        try {
            // getExtras() returns null when the intent has no extras. The resulting exception,
            // like a wrong type for commentInfo, is caught below and closes the screen.
            commentData = (CommentDataBean) getIntent().getExtras().get("commentInfo");
            topicId = getIntent().getStringExtra("topicId");
            position = getIntent().getIntExtra("position", 0);
            commentId = getIntent().getStringExtra("commentId");
            // With neither the full comment nor its id there is nothing to load, so the screen
            // closes at once.
            if (commentData == null && commentId == null) {
                finish();
                return;
            }

            // A passed-in comment is shown right away and only its replies are fetched. Otherwise
            // the detail is fetched first, and showCommentDetail then runs these same steps.
            if (commentData != null) {
                // commentId is overwritten from the bean, so the RxBus reply events carry the
                // bean's id even if the intent also held an id.
                commentId = commentData.commentId;
                bindHeaderView();
                requestTime = DateUtils.getCurrentServerTime() + "";
                ((CommentPresenter) mPresenter).loadReplies(requestTime, commentData.commentId, page, PAGE_SIZE);

            } else {
                ((CommentPresenter) mPresenter).loadCommentDetail(commentId);
            }
        } catch (Exception e) {
            // Any failure while reading the extras ends the activity instead of leaving an empty
            // screen.
            e.printStackTrace();
            finish();
            return;
        }

    }

    /**
     * Builds the header from commentData and adds it to the recycler view. It must run only after
     * commentData is set, because every step reads it.
     */
    private void bindHeaderView() {
        // The header is inflated without a parent, so the root's layout parameters are not
        // resolved here.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_reply_header, null, false);
        headerIcon = headerView.findViewById(R.id.c_icon);
        headerUserName = headerView.findViewById(R.id.c_user);
        likeIcon = headerView.findViewById(R.id.c_like);
        likeCountView = headerView.findViewById(R.id.c_like_count);
        headerTime = headerView.findViewById(R.id.c_time);
        headerContent = headerView.findViewById(R.id.c_content);
        addAnimView = headerView.findViewById(R.id.add_anim_view);
        // likeButton and likeIcon are looked up by the same id, c_like, so the click target and
        // the icon whose drawable level changes are one view.
        likeButton = headerView.findViewById(R.id.c_like);

        flagLayout = headerView.findViewById(R.id.comment_flag);
        flagImage = headerView.findViewById(R.id.comment_flag_img);
        flagContent = headerView.findViewById(R.id.comment_flag_content);
        flagCount = headerView.findViewById(R.id.comment_flag_count);
        flagDesLayout = headerView.findViewById(R.id.comment_flag_des);

        // Plain text is set first. For commentType 2 the text is set again further down, together
        // with the flag.
        headerContent.setText(commentData.content);

        // commentType 2 shows a flag with the tag text, the tag image and an optional coin reward,
        // all tinted by bgColor.
        if (commentData.commentType == 2) {
            flagLayout.setVisibility(View.VISIBLE);
            int resColor;

            try {
                // parseColor throws on a null or malformed bgColor, and the skin colour cl_orange1
                // is used instead.
                resColor = Color.parseColor(commentData.bgColor);
            } catch (Exception e) {
                resColor = SkinResources.getColor(R.color.cl_orange1);
            }

            Drawable desBackground = flagDesLayout.getBackground();
            // The tint is applied only when the background is a GradientDrawable. Any other
            // drawable, or none, keeps its look.
            if (desBackground != null && (desBackground instanceof GradientDrawable)) {
                GradientDrawable shape = (GradientDrawable) desBackground;
                shape.setColor(resColor);
            }
            ImageLoaderUtil.load(mContext, commentData.tagPic, flagImage, R.drawable.comment_icon_default);

            flagContent.setText(commentData.commentTag);

            // For example, rewardCoin 5 shows "+5" in the tag colour. Zero or a negative value
            // hides the count.
            if (commentData.rewardCoin > 0) {
                flagCount.setText("+" + String.valueOf(commentData.rewardCoin));
                flagCount.setTextColor(resColor);
            } else {
                flagCount.setVisibility(View.GONE);
            }

            // Called only after the flag views are filled and made visible, with a 6 dp spacing
            // converted to pixels.
            DensityUtils.setTextWithLeadingView(headerContent, commentData.content,flagLayout, DensityUtils.dp2px(6.0F));

        } else {
            flagLayout.setVisibility(View.GONE);
        }

        ImageLoaderUtil.displayUrlDefault(mContext, commentData.pic, headerIcon);
        headerUserName.setText(commentData.userName);

        // At zero likes the count view keeps its layout text. The like handler makes it visible
        // when it is hidden.
        if (commentData.diggCount > 0) {
            likeCountView.setText(StringUtil2.formatCount(commentData.diggCount));
        }

        headerTime.setText(DateUtils.formatRelativeTime(commentData.createTime));

        // Pull-to-refresh is off, so the list grows only through load-more.
        commentRecycleView.setPullRefreshEnabled(false);

        // add header view
        commentRecycleView.addHeaderView(headerView);


        // Drawable level 2 marks an already praised comment and level 1 one that is not praised.
        // The like handler switches to level 2 itself.
        if (commentData.hasPraised) {
            likeCountView.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
            likeIcon.getBackground().setLevel(2);
        } else {
            likeCountView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
            likeIcon.getBackground().setLevel(1);
        }

        // Tapping the comment text opens the same reply input as the bottom button.
        SingleClickHelper.click(headerContent, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });

        SingleClickHelper.click(likeButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated like only shows a toast. hasPraised becomes true only when the
                // animation below ends.
                if (commentData.hasPraised) {
                    ToastUtils.makeToast(MApplication.appContext, R.string.has_praise_des, 2000.0F).display();
                } else {
                    if (likeCountView.getVisibility() != View.VISIBLE)
                        likeCountView.setVisibility(View.VISIBLE);
                    // The count is shown one higher at once; for example, diggCount 9 passes 10 to
                    // formatCount. The field itself is incremented only after the animation.
                    likeCountView.setText(StringUtil2.formatCount(commentData.diggCount + 1));
                    likeIcon.getBackground().setLevel(2);
                    AnimationUtil.startScaleAnimation(likeIcon);

                    // Animates addAnimView with a relative offset of -0.7 over 400 ms,
                    // decelerating. The praise request is sent only when the animation ends.
                    AnimationUtil.startTranslateAnimation(addAnimView, -0.7f, true, 400L, new DecelerateInterpolator(), new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            addAnimView.setVisibility(View.GONE);
                            // Marked praised before the request. praiseComment gets a null
                            // callback, so nothing here reacts to its outcome.
                            commentData.hasPraised = true;
                            RequestCommentPraiseBody body = new RequestCommentPraiseBody(commentData.commentId,
                                    topicId, DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId());
                            ((CommentPresenter) (mPresenter)).praiseComment(body, null);
                            // Incremented only now, so the event below carries the count that the
                            // screen already shows.
                            commentData.diggCount++;

                            // Event type 42 carries, in this order, the comment id, the list
                            // position and the new like count.
                            EventItem event = new EventItem();
                            event.type = 42;
                            List<Object> params = new ArrayList<>();
                            params.add(commentData.commentId);
                            params.add(position);
                            params.add(commentData.diggCount);
                            event.children = params;
                            RxBus.getInstance().post(event);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void setListener() {
        uiNavigation.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry repeats whichever request initData chose: replies when commentData exists,
        // otherwise the comment detail. The blank page is set to state 1 first.
        netLoadingView.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netLoadingView.setState(1);
                if (commentData != null) {
                    ((CommentPresenter) mPresenter).loadReplies(requestTime, commentData.commentId, page, PAGE_SIZE);
                } else {
                    ((CommentPresenter) mPresenter).loadCommentDetail(commentId);
                }
            }
        });

        addCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });

        commentRecycleView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With no network, page stays unchanged and the list footer shows its no-network
                // state.
                if (NetworkUtils.isNetworkAvailable()) {
                    // The page number advances before the request, and requestTime is reused from
                    // page 1.
                    page = page + 1;
                    ((CommentPresenter) mPresenter).loadReplies(requestTime, commentData.commentId, page, PAGE_SIZE);
                } else {
                    commentRecycleView.setNoNetWork();
                }
            }
        });
    }

    /**
     * Opens the presenter's input for a reply to the comment itself. On success the reply is put
     * at the top of the list and posted on RxBus; without a network only a toast is shown.
     */
    private void showCommentDialog() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }

        ((CommentPresenter) mPresenter).showCommentInput(false, getResources().getString(R.string.comment_dialog_hint), new ResultCallback() {
            @Override
            public void onResult(String content) {
                // user is captured here and used again in onCommentSent, so the local reply shows
                // the account that sent it.
                UserEntity user = UserInfoManager.getCurrentUser();
                // When replying to the comment itself, the target reply id is the literal "nil",
                // and the comment owner and the target user are both commentData.userId.
                CommentReplyBody body = new CommentReplyBody(user.getAppSessionToken(), user.getUserId(), topicId, commentData.commentId,
                        commentData.userId, "nil", commentData.userId, content, "");
                ((CommentPresenter) (mPresenter)).submitReply(body, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean commentIdBean) {
                        ReplyData replyData = new ReplyData();
                        // The server id is copied only when a bean comes back. Otherwise replyId
                        // keeps its default.
                        if (commentIdBean != null) {
                            replyData.replyId = commentIdBean.replyId;
                        }
                        replyData.userId = user.getUserId();
                        replyData.userName = user.getNick();
                        replyData.content = content;
                        replyData.commentUserId = commentData.userId;
                        replyData.targetReplyId = "nil";
                        replyData.targetUserId = commentData.userId;
                        replyData.targetUserName = commentData.userName;
                        replyData.createTime = DateUtils.getCurrentServerTime();
                        replyData.userPic = UserInfoManager.getCurrentUser().getPic();

                        // Requires replyAdapter, which the first showReplies creates, and the cast
                        // requires its data list to be a LinkedList.
                        LinkedList<ReplyData> originList = (LinkedList<ReplyData>) replyAdapter.getData();
                        originList.addFirst(replyData);
                        replyAdapter.notifyDataSetChanged();
                        commentRecycleView.scrollToPosition(1);

                        // Event type 25 carries, in this order, the comment id, the list position
                        // and the new ReplyData.
                        EventItem eventItem = new EventItem();
                        eventItem.type = 25;
                        List<Object> params = new ArrayList<>();
                        params.add(commentId);
                        params.add(position);
                        params.add(replyData);
                        eventItem.children = params;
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

    /**
     * The first call creates the adapter with this list and later calls append to it. The comment
     * bar is shown once any reply page arrives.
     */
    @Override
    public void showReplies(List<ReplyData> replyList) {

        // Moves the blank page to state 4 only when it is not already there.
        if (netLoadingView.getCurrentState() != 4) {
            netLoadingView.setState(4);

        }
        commentBar.setVisibility(View.VISIBLE);
        if (replyAdapter == null) {
            replyAdapter = new ArticleCommentReplyAdapter(mContext, replyList);
            commentRecycleView.setAdapter(replyAdapter);
        } else {
            replyAdapter.addData(replyList);
        }

        // A null or empty page, or one shorter than PAGE_SIZE, for example 7 of 10, marks the end.
        // A full page of 10 resets the footer so load-more can run again.
        if (replyList == null || replyList.size() == 0 || (replyList.size() < PAGE_SIZE)) {
            commentRecycleView.setNoMore(true);
        } else {
            commentRecycleView.resetFooterState();
        }

    }

    @Override
    public void showComments(List<CommentDataBean> addDatas) {

    }

    @Override
    public void showCommentsResult(String commentId, int state, int page) {

    }

    @Override
    public void updateComment(int position, CommentDataBean commentBean) {

    }

    @Override
    public void updateCommentState(int position, CommentDataBean commentBean) {

    }

    @Override
    public void addReply(int Commentposition, CommentDataBean comment, ReplyData target) {

    }

    @Override
    public void removeComment(int position, CommentDataBean data) {

    }

    @Override
    public void showReply(ReplyData data) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(mContext, R.string.common_net_error_tip, 2000.0F).display();
            return;
        }

        String hint = "@" + data.userName + " ";

        ((CommentPresenter) mPresenter).showCommentInput(false, hint, new ResultCallback() {
            @Override
            public void onResult(final String content) {
                UserEntity user = UserInfoManager.getCurrentUser();
                // Unlike showCommentDialog, the target reply id and the target user come from the
                // tapped reply, while the comment id and the comment owner stay those of the
                // header comment.
                CommentReplyBody body = new CommentReplyBody(user.getAppSessionToken(), user.getUserId(), topicId, commentData.commentId,
                        commentData.userId, data.replyId, data.userId, content, "");
                ((CommentPresenter) (mPresenter)).submitReply(body, new CommentCallback() {
                    @Override
                    public void onCommentSent(String content, CommentIdBean commentIdBean) {
                        ReplyData replyData = new ReplyData();
                        if (commentIdBean != null) {
                            replyData.replyId = commentIdBean.replyId;
                        }
                        replyData.userId = user.getUserId();
                        replyData.userName = user.getNick();
                        replyData.content = content;
                        replyData.commentUserId = commentData.userId;
                        replyData.targetReplyId = data.replyId;
                        replyData.targetUserId = data.userId;
                        replyData.targetUserName = data.userName;
                        replyData.createTime = DateUtils.getCurrentServerTime();
                        replyData.userPic = UserInfoManager.getCurrentUser().getPic();

                        //  回复
                        List<ReplyData> originList = new ArrayList<>();
                        originList.add(replyData);
                        if (replyAdapter.getData() != null) {
                            originList.addAll(replyAdapter.getData());
                        }


                        replyAdapter.getData().clear();
                        replyAdapter.getData().addAll(originList);
                        replyAdapter.notifyDataSetChanged();

                        EventItem eventItem = new EventItem();
                        eventItem.type = 25;
                        List<Object> params = new ArrayList<>();
                        params.add(commentId);
                        params.add(position);
                        params.add(replyData);
                        eventItem.children = params;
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
    public void updateReply(String position, int targetId, ReplyData data) {

    }

    @Override
    public void applyPeekHeight() {
        // Only a first-page call changes the blank page, to state 2. On later pages the list stays
        // as it is.
        if (page == 1) {
            netLoadingView.setState(2);
        }
    }

    @Override
    public void showCommentDetail(CommentDetailResponseBean data, boolean isDeleted) {
        // A deleted comment replaces the screen with the deleted-comment tip and hides the comment
        // bar.
        if (isDeleted) {
            netLoadingView.setIcon(R.drawable.img_blank_topics);
            netLoadingView.setTip(getResources().getString(R.string.comment_deleted));
            netLoadingView.setState(3);
            commentBar.setVisibility(View.GONE);
            return;
        }


        if (data != null) {
            // Skipped when commentData already exists, so a repeated detail response neither
            // rebuilds the header nor reloads the replies.
            if (commentData == null) {
                commentData = new CommentDataBean();
                commentData.replyCount = data.replyCount;
                commentData.diggCount = data.diggCount;
                commentData.content = data.content;
                commentData.userId = data.userId;
                commentData.userName = data.userName;
                commentData.pic = data.pic;
                commentData.commentId = data.commentId;
                commentData.createTime = data.createTime;
                // The praised state comes from the local PraiseStore, keyed by the intent's
                // commentId, and not from the response.
                commentData.hasPraised = PraiseStore.getInstance().hasPraised(commentId);
                commentData.commentType = data.commentType;
                commentData.commentTag = data.commentTag;
                commentData.rewardCoin = data.rewardCoin;
                commentData.bgColor = data.bgColor;
                commentData.tagPic = data.tagPic;

                // Continues with the same steps as initData for a passed-in comment: the header,
                // then page 1 of the replies.
                bindHeaderView();
                requestTime = DateUtils.getCurrentServerTime() + "";
                ((CommentPresenter) mPresenter).loadReplies(requestTime, commentData.commentId, page, PAGE_SIZE);
            }
        }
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
}
