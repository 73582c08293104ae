/*
 * Shows one comment and its paged replies in a bottom-sheet dialog, and lets the user like that
 * comment or reply to it or to one of its replies. The caller has to call setArgsBundle and
 * setDialogSize, and optionally disableDim or enableShowInput, before the dialog is created,
 * because onCreateDialog reads those fields. onCreateDialog sizes the views and then calls
 * loadComment. loadComment either uses the passed CommentDataBean or asks the presenter for the
 * detail, which comes back through showCommentDetail. Both paths build the header and request
 * reply page 1, and the replies arrive in showReplies. Likes and new replies are posted on RxBus
 * with commentId and position.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.DateUtils;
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
import com.sohu.quicknews.commonLib.utils.AnimationUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.PraiseStore;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommentDetailFragment extends DialogFragment implements CommentView {


    /**
     * Spacer above the dialog content. onCreateDialog either stretches it over the gap between
     * dialogHeight and visibleHeight (tap dismisses) or gives it the status bar height.
     */
    @BindView(R.id.dialog_empty)
    View emptyView;
    @BindView(R.id.comment_list)
    SohuRecyclerView commentRecycleView;
    @BindView(R.id.add_comment)
    Button addCommentBtn;
    @BindView(R.id.comment_bar)
    RelativeLayout commentBar;
    @BindView(R.id.net_loading_view)
    UIBlankPage netLoadingView;

    @BindView(R.id.img_close)
    ImageView closeImg;
    @BindView(R.id.dialog_comment_root)
    LinearLayout dialogCommentRoot;
    @BindView(R.id.dialog_comment_content)
    RelativeLayout dialogCommentContent;
    /**
     * Hosting activity captured in onCreate; used for inflation, toasts and the presenter.
     */
    private Context context;
    /**
     * Read in loadComment under the keys "commentInfo", "topicId", "position" and "commentId"; if
     * it was never set, the resulting exception is caught there and the dialog dismisses.
     */
    private Bundle argsBundle;
    /**
     * Comment shown in the header; stays null until passed in the bundle or built in
     * showCommentDetail, and the like, reply and load-more handlers dereference it.
     */
    private CommentDataBean commentData;

    /**
     * Both come from setDialogSize and are used directly as pixel heights in onCreateDialog;
     * without that call both stay 0.
     */
    private int dialogHeight;
    private int visibleHeight;
    /**
     * Caller's list index for this comment; only echoed back in RxBus events.
     */
    private int position;
    /**
     * 1-based reply page; onLoadMore increments it before requesting, and applyPeekHeight checks
     * it to tell the first page from later ones.
     */
    private int pageIndex = 1;
    /**
     * A returned page shorter than this marks the end of the reply list in showReplies.
     */
    private static final int PAGE_SIZE = 10;

    private String topicId;
    private String commentId;
    /**
     * Forwarded to presenter.showCommentInput; only enableShowInput sets it.
     */
    private boolean showInput;
    private boolean noDim;

    private View replyView, headerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout flagLayout;
    private ImageView flagImageView;
    private TextView flagContentView, flagCountView;
    private LinearLayout flagDescLayout;
    private ImageView commentIconView;
    private TextView userNameView, likeCountView, timeView, contentView;
    private ImageView likeImageView;
    private ExpandTouchImageView likeTouchView;
    private TextView addAnimView;

    private ArticleCommentReplyAdapter replyAdapter;
    private CommentPresenter presenter;
    /**
     * Server time as a string, created when page 1 is first requested and reused for retries and
     * every load-more call.
     */
    private String requestId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created here, so it exists before onCreateDialog starts loading.
        super.onCreate(savedInstanceState);
        context = getActivity();
        presenter = new CommentPresenter(this);
        presenter.setContext(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CommonBtmSheetDialog dialog = new CommonBtmSheetDialog(getActivity());
        // The keyboard stays hidden and the window is not adjusted for it, so the computed heights
        // below stay valid.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Peek height and content height are both given the full dialogHeight.
        dialog.setPeekHeight(dialogHeight);
        dialog.setContentHeight(dialogHeight);

        // Inflated without a parent; ButterKnife.bind fills the @BindView fields, so it must run
        // before any of them is touched below.
        replyView = getActivity().getLayoutInflater().inflate(R.layout.dialog_comment_reply, null);
        ButterKnife.bind(this, replyView);

        // Existing layout params are kept as they are; only when the root has none does it get
        // MATCH_PARENT width and dialogHeight.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialogCommentRoot.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight);
        }
        dialogCommentRoot.setLayoutParams(layoutParams);
        int emptyHeight = 0;
        // Example: dialogHeight 1600 and visibleHeight 1200 give a 400 px spacer that closes the
        // dialog on tap; when visibleHeight is not smaller, the status bar height is used instead.
        if (visibleHeight < dialogHeight) {
            emptyView.setVisibility(View.VISIBLE);
            emptyHeight = dialogHeight - visibleHeight;
            LinearLayout.LayoutParams emptyParam = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
            emptyParam.height = emptyHeight;
            emptyView.setLayoutParams(emptyParam);

            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
            emptyHeight = DensityUtils.getStatusBarHeight();
            boolean hasNavigationBar = KeyboardUtils.hasNavigationBar(context);
            // The spacer is resized and painted white only without a navigation bar, but
            // emptyHeight is still subtracted from the content height below in both cases.
            if (!hasNavigationBar) {
                LinearLayout.LayoutParams emptyParam = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                emptyParam.height = emptyHeight;
                emptyView.setLayoutParams(emptyParam);
                emptyView.setBackgroundColor(Color.WHITE);
            }
        }

        // Content fills what is left after the comment bar and the spacer, e.g. 1600 − 150 − 400 =
        // 1050 px; the list then gets 44 dp less than that.
        int contentHeight = dialogHeight - (int) context.getResources().getDimension(R.dimen.comment_bar_height) - emptyHeight;
        LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) dialogCommentContent.getLayoutParams();
        contentParam.height = contentHeight;
        dialogCommentContent.setLayoutParams(contentParam);


        LinearLayout.LayoutParams recycleParam = (LinearLayout.LayoutParams) commentRecycleView.getLayoutParams();
        recycleParam.height = contentHeight - DensityUtils.dp2px(44.0F);
        commentRecycleView.setLayoutParams(recycleParam);

        dialog.setContentView(replyView);

        ((View) replyView.getParent()).setBackgroundResource(android.R.color.transparent);

        if (noDim) {
            // Dim amount 0 removes the darkening behind the sheet when disableDim was called.
            dialog.getWindow().setDimAmount(0);
        }

        // Order matters: the layout manager must exist before loadComment, which may add the
        // header to the list, and bindListeners needs the bound views.
        initRecyclerView();
        loadComment();
        bindListeners();
        return dialog;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        commentRecycleView.setLayoutManager(layoutManager);
        commentRecycleView.setItemAnimator(null);
    }

    /**
     * Takes one of two paths: with a full comment in the bundle it shows the header and requests
     * replies at once; with only an id it asks for the detail first. Any exception, such as a null
     * bundle or a wrong type under "commentInfo", dismisses the dialog.
     */
    private void loadComment() {
        try {
            commentData = (CommentDataBean) argsBundle.get("commentInfo");
            topicId = argsBundle.getString("topicId");
            position = argsBundle.getInt("position", 0);
            commentId = argsBundle.getString("commentId");
            // With neither a comment nor an id there is nothing to load, so the dialog closes.
            if (commentData == null && commentId == null) {
                dismiss();
                return;
            }
            if (commentData != null) {
                // The bean's id overrides any "commentId" from the bundle, so later events carry
                // the shown comment's id.
                commentId = commentData.commentId;
                initHeaderView();
                requestId = "" + DateUtils.getCurrentServerTime();
                presenter.loadReplies(requestId, commentData.commentId, pageIndex, PAGE_SIZE);
            } else {
                presenter.loadCommentDetail(commentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    /**
     * Inflates the header, fills it from commentData, adds it to the list and wires the content
     * tap (reply) and the like button. It runs once on either load path, after commentData is set.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_comment_reply_header, null, false);
        commentIconView = headerView.findViewById(R.id.c_icon);
        userNameView = headerView.findViewById(R.id.c_user);
        likeImageView = headerView.findViewById(R.id.c_like);
        likeCountView = headerView.findViewById(R.id.c_like_count);
        timeView = headerView.findViewById(R.id.c_time);
        contentView = headerView.findViewById(R.id.c_content);
        addAnimView = headerView.findViewById(R.id.add_anim_view);
        // Looks up the same id as likeImageView, so the tap target and the level-switched image
        // are one view.
        likeTouchView = headerView.findViewById(R.id.c_like);
        flagLayout = headerView.findViewById(R.id.comment_flag);
        flagImageView = headerView.findViewById(R.id.comment_flag_img);
        flagContentView = headerView.findViewById(R.id.comment_flag_content);
        flagCountView = headerView.findViewById(R.id.comment_flag_count);
        flagDescLayout = headerView.findViewById(R.id.comment_flag_des);

        contentView.setText(commentData.content);

        // Type 2 comments show a tag badge. An unparsable bgColor falls back to the orange skin
        // color, which tints the badge background and the reward text; e.g. rewardCoin 5 shows
        // "+5", and 0 or less hides the count.
        if (commentData.commentType == 2) {
            flagLayout.setVisibility(View.VISIBLE);
            int bgColor;
            try {
                bgColor = Color.parseColor(commentData.bgColor);
            } catch (Exception e) {
                bgColor = SkinResources.getColor(R.color.cl_orange1);
            }
            Drawable background = flagDescLayout.getBackground();
            if (background != null && background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(bgColor);
            }
            ImageLoaderUtil.load(context, commentData.tagPic, flagImageView, R.drawable.comment_icon_default);
            flagContentView.setText(commentData.commentTag);
            if (commentData.rewardCoin > 0) {
                flagCountView.setText("+" + String.valueOf(commentData.rewardCoin));
                flagCountView.setTextColor(bgColor);
            } else {
                flagCountView.setVisibility(View.GONE);
            }
            DensityUtils.setFlagTextLayout(contentView, commentData.content, flagLayout, DensityUtils.dp2px(6.0F));
        } else {
            flagLayout.setVisibility(View.GONE);
        }

        ImageLoaderUtil.displayUrlDefault(context, commentData.pic, commentIconView);
        userNameView.setText(commentData.userName);
        // The count is only written when positive; otherwise the layout's own text stays.
        if (commentData.diggCount > 0) {
            likeCountView.setText(StringUtil2.formatCount(commentData.diggCount));
        }
        timeView.setText(DateUtils.formatRelativeTime(commentData.createTime));

        // Pull refresh is turned off once the header exists, which is why onRefresh in
        // bindListeners does nothing.
        commentRecycleView.setPullRefreshEnabled(false);
        commentRecycleView.addHeaderView(headerView);

        // Drawable level 2 marks a praised comment and level 1 an unpraised one; the like handler
        // switches to 2.
        if (commentData.hasPraised) {
            likeCountView.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
            likeImageView.getBackground().setLevel(2);
        } else {
            likeCountView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
            likeImageView.getBackground().setLevel(1);
        }

        SingleClickHelper.click(contentView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput();
            }
        });

        // An already praised comment only gets a toast. Otherwise the count +1 and level 2 show at
        // once, while hasPraised, the server request and the diggCount increment wait for the end
        // of the 400 ms animation.
        SingleClickHelper.click(likeTouchView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentData.hasPraised) {
                    ToastUtils.makeToast(MApplication.appContext, R.string.has_praise_des, 2000f).display();
                } else {
                    if (likeCountView.getVisibility() != View.VISIBLE) {
                        likeCountView.setVisibility(View.VISIBLE);
                    }
                    likeCountView.setText(StringUtil2.formatCount(commentData.diggCount + 1));
                    likeImageView.getBackground().setLevel(2);
                    AnimationUtil.startScaleAnimation(likeImageView);
                    AnimationUtil.startTranslateAnimation(addAnimView, -0.7f, true, 400L, new DecelerateInterpolator(), new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            addAnimView.setVisibility(View.GONE);
                            commentData.hasPraised = true;
                            // The request carries the install id and the current user's id;
                            // getCurrentUser() is dereferenced directly.
                            RequestCommentPraiseBody body =
                                    new RequestCommentPraiseBody(commentData.commentId, topicId
                                            , DeviceUtil.getInstance().getInstallId(), UserInfoManager.getCurrentUser().getUserId()
                                    );
                            // No callback is given, so the local count and hasPraised change
                            // whatever the request result is.
                            presenter.praiseComment(body, null);
                            commentData.diggCount++;

                            // event type 42: praise count of a comment changed
                            EventItem eventItem = new EventItem();
                            eventItem.type = 42;
                            // Payload order is commentId, position, then the already incremented
                            // diggCount.
                            ArrayList<Object> objects = new ArrayList<>();
                            objects.add(commentData.commentId);
                            objects.add(position);// position
                            objects.add(commentData.diggCount); // diggCount
                            eventItem.children = objects;
                            RxBus.getInstance().post(eventItem);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });


    }

    /**
     * Wires close, retry, the reply button and load-more; it needs the bound views from
     * onCreateDialog.
     */
    protected void bindListeners() {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        netLoadingView.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats whichever request applies: replies once commentData exists,
                // otherwise the comment detail.
                netLoadingView.setState(1);
                if (commentData != null) {
                    presenter.loadReplies(requestId, commentData.commentId, pageIndex, PAGE_SIZE);
                } else {
                    presenter.loadCommentDetail(commentId);
                }
            }
        });

        addCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput();
            }
        });

        commentRecycleView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more needs commentData to have been loaded; offline it marks the footer as
                // no-network and leaves pageIndex unchanged.
                if (NetworkUtils.isNetworkAvailable()) {
                    pageIndex++;
                    presenter.loadReplies(requestId, commentData.commentId, pageIndex, PAGE_SIZE);
                } else {
                    commentRecycleView.setNoNetWork();
                }
            }
        });
    }

    /**
     * Replies to the comment itself. It checks the network, opens the presenter's input, then
     * submits a body whose target reply id is "nil" and whose target user is the comment's author.
     */
    private void showReplyInput() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000f).display();
            return;
        }
        presenter.showCommentInput(showInput, getResources().getString(R.string.comment_dialog_hint), new ResultCallback() {

            @Override
            public void onResult(String replyContent) {
                UserEntity user = UserInfoManager.getCurrentUser();
                CommentReplyBody requestBody = new CommentReplyBody(user.getAppSessionToken(), user.getUserId(), topicId,
                        commentData.commentId, commentData.userId, "nil", commentData.userId,
                        replyContent, "");
                presenter.submitReply(requestBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String text, CommentIdBean commentIdBean) {
                        ReplyData replyData = new ReplyData();
                        if (commentIdBean != null) {
                            replyData.replyId = commentIdBean.replyId;
                        }
                        replyData.userId = user.getUserId();
                        replyData.userName = user.getNick();
                        replyData.content = text;
                        replyData.commentUserId = commentData.userId;
                        replyData.targetReplyId = "nil";
                        replyData.targetUserId = commentData.userId;
                        replyData.targetUserName = commentData.userName;
                        replyData.createTime = DateUtils.getCurrentServerTime();
                        replyData.userPic = UserInfoManager.getCurrentUser().getPic();
                        ((LinkedList) replyAdapter.getData()).addFirst(replyData);
                        replyAdapter.notifyDataSetChanged();
                        commentRecycleView.scrollToPosition(1);

                        // event type 25: a reply was added to a comment
                        EventItem eventItem = new EventItem();
                        // Payload order is commentId, position, then the new ReplyData.
                        eventItem.type = 25;
                        ArrayList<Object> objects = new ArrayList<>();
                        objects.add(commentId);
                        objects.add(position);// position
                        objects.add(replyData); // replyObj
                        eventItem.children = objects;
                        RxBus.getInstance().post(eventItem);

                    }

                    @Override
                    public void onCleared() {
                        ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip, 2000f).display();
                    }
                });
            }
        });
    }

    /**
     * Switches the blank page to state 4 and shows the comment bar. The first page creates the
     * adapter and later pages are appended. Example: 7 replies is less than PAGE_SIZE, so the
     * footer is set to no-more; exactly 10 resets the footer so another page can load.
     */
    @Override
    public void showReplies(List<ReplyData> data) {
        if (netLoadingView.getCurrentState() != 4) {
            netLoadingView.setState(4);
        }
        commentBar.setVisibility(View.VISIBLE);

        if (replyAdapter == null) {
            replyAdapter = new ArticleCommentReplyAdapter(context, data);
            commentRecycleView.setAdapter(replyAdapter);
        } else {
            replyAdapter.addData(data);
        }
        if (data == null || data.size() == 0 || data.size() < PAGE_SIZE) {
            commentRecycleView.setNoMore(true);
        } else {
            commentRecycleView.resetFooterState();
        }
    }

    @Override
    public void showReply(ReplyData data) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.makeToast(context, R.string.common_net_error_tip, 2000f).display();
            return;
        }
        String hint = "@" + data.userName + " ";
        presenter.showCommentInput(showInput, hint, new ResultCallback() {

            @Override
            public void onResult(String replyContent) {
                UserEntity entity = UserInfoManager.getCurrentUser();
                CommentReplyBody requestBody = new CommentReplyBody(entity.getAppSessionToken(), entity.getUserId(), topicId,
                        commentData.commentId, commentData.userId, data.replyId, data.userId,
                        replyContent, "");
                presenter.submitReply(requestBody, new CommentCallback() {
                    @Override
                    public void onCommentSent(String text, CommentIdBean commentIdBean) {
                        ReplyData replyData = new ReplyData();
                        if (commentIdBean != null) {
                            replyData.replyId = commentIdBean.replyId;
                        }
                        replyData.userId = entity.getUserId();
                        replyData.userName = entity.getNick();
                        replyData.content = text;
                        replyData.commentUserId = commentData.userId;
                        replyData.targetReplyId = data.replyId;
                        replyData.targetUserId = data.userId;
                        replyData.targetUserName = data.userName;
                        replyData.createTime = DateUtils.getCurrentServerTime();
                        replyData.userPic = UserInfoManager.getCurrentUser().getPic();
                        List<ReplyData> newData = new ArrayList<>();
                        newData.add(replyData);
                        if (replyAdapter.getData() != null) {
                            newData.addAll(replyAdapter.getData());
                        }
                        replyAdapter.getData().clear();
                        replyAdapter.getData().addAll(newData);
                        replyAdapter.notifyDataSetChanged();

                        // event type 25: a reply was added to a comment
                        EventItem eventItem = new EventItem();
                        eventItem.type = 25;
                        ArrayList<Object> objects = new ArrayList<>();
                        objects.add(commentId);
                        objects.add(position);// position
                        objects.add(replyData); // replyObj
                        eventItem.children = objects;
                        RxBus.getInstance().post(eventItem);
                    }

                    @Override
                    public void onCleared() {
                        ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip, 2000f).display();
                    }
                });
            }
        });
    }

    @Override
    public void applyPeekHeight() {
        // Only while pageIndex is still 1 does the blank page switch to state 2, so a list that
        // already has pages is not covered.
        if (pageIndex == 1) {
            netLoadingView.setState(2);
        }
    }

    @Override
    public void showCommentDetail(CommentDetailResponseBean commentDetailResponseBean, boolean deleted) {
        // A deleted comment shows the deleted tip in state 3 and hides the reply bar, so no reply
        // can be started.
        if (deleted) {
            netLoadingView.setIcon(R.drawable.img_blank_topics);
            netLoadingView.setTip(getResources().getString(R.string.comment_deleted));
            netLoadingView.setState(3);
            commentBar.setVisibility(View.GONE);
        } else {
            // commentData is built only when the response is non-null and none exists yet, so a
            // repeated callback doesn't add a second header or restart paging.
            if (commentDetailResponseBean != null && commentData == null) {
                commentData = new CommentDataBean();
                commentData.replyCount = commentDetailResponseBean.replyCount;
                commentData.diggCount = commentDetailResponseBean.diggCount;
                commentData.content = commentDetailResponseBean.content;
                commentData.userId = commentDetailResponseBean.userId;
                commentData.userName = commentDetailResponseBean.userName;
                commentData.pic = commentDetailResponseBean.pic;
                commentData.commentId = commentDetailResponseBean.commentId;
                commentData.createTime = commentDetailResponseBean.createTime;
                // Praise state is read from PraiseStore by the bundle's commentId rather than from
                // the response.
                commentData.hasPraised = PraiseStore.getInstance().hasPraised(commentId);
                initHeaderView();
                requestId = "" + DateUtils.getCurrentServerTime();
                presenter.loadReplies(requestId, commentData.commentId, pageIndex, PAGE_SIZE);
            }
        }
    }

    /**
     * The remaining CommentView callbacks have no work to do in this fragment and are left empty.
     */
    @Override
    public void showComments(List<CommentDataBean> commentList) {

    }

    @Override
    public void updateComment(int position, CommentDataBean comment) {

    }

    @Override
    public void removeComment(int position, CommentDataBean comment) {

    }

    @Override
    public void updateCommentState(int position, CommentDataBean comment) {

    }

    @Override
    public void addReply(int position, CommentDataBean commentData, ReplyData replyData) {

    }

    @Override
    public void updateReply(String commentId, int position, ReplyData data) {

    }

    @Override
    public void showCommentsResult(String requestId, int pageIndex, int commentCount) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Must be called before the dialog is shown; loadComment reads it during onCreateDialog.
     */
    public void setArgsBundle(Bundle argsBundle) {
        this.argsBundle = argsBundle;
    }

    /**
     * Heights are in pixels: dialogHeight is the sheet's full height, and visibleHeight is the
     * part meant to show content.
     */
    public void setDialogSize(int dialogHeight, int visibleHeight) {
        this.dialogHeight = dialogHeight;
        this.visibleHeight = visibleHeight;
    }

    public void disableDim() {
        noDim = true;
    }

    public void enableShowInput() {
        showInput = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources along with the fragment.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter events are subscribed in onResume and removed in onPause, so they are handled
        // only while the fragment is in the foreground.
        presenter.subscribeEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.removeEventListeners();
    }
}
