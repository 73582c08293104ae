/*
 * Binds one item of a vertical video feed: it sizes and plays the video, shows the author, like,
 * comment, reward and danmaku controls, and reports analytics events. prepareBind fills the views
 * from the bound itemBean. onPostBind wires the click and player-lifecycle listeners.
 * startPlayback then loads like, follow, author-level, reward-total and comment data and starts
 * the danmaku layer, and stopPlayback submits any batched reward and disposes the requests held in
 * requestController. Reward taps take gold from the local balance at once, are batched for one
 * second through rewardHandler, and are refunded if the server call fails. Follow state is kept in
 * step with other screens through RxBus events matched on authorId.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.bean.request.DoRewardRequest;
import com.sohu.businesslibrary.articleModel.bean.request.GetRewardInfoRequest;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuHelper;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuView;
import com.sohu.businesslibrary.articleModel.danmuku.model.DanmakuEntity;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.businesslibrary.articleModel.widget.EllipsizeTextView;
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity;
import com.sohu.businesslibrary.authorModel.net.AuthorDetailNetManager;
import com.sohu.businesslibrary.authorModel.presenter.AuthorDetailPresenter;
import com.sohu.businesslibrary.collectModel.net.CollectNetManager;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.VideoInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.AuthorInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.CollectRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.businesslibrary.commonLib.bean.request.LikeCommentRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.businesslibrary.commonLib.dbx.ResourceBeanManager;
import com.sohu.businesslibrary.commonLib.net.follow.FollowNetManager;
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.LikeView;
import com.sohu.businesslibrary.commonLib.widget.RewardNumAnimationView;
import com.sohu.businesslibrary.commonLib.widget.commentX.VideoCommentDialog;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.screenshots.ScreenShotFileObserver;
import com.sohu.commonLib.screenshots.ScreenShotFileObserverManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.view.ShareUpSpringDialog;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCMediaManager;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.umeng.socialize.UMShareListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view holder keeps per-item UI state in its fields (liked, following, collected, reward
 * counters). Any of them that startPlayback or prepareBind does not reset carries over when the
 * holder is rebound to another item.
 */
public class VerticalVideoViewHolderX extends BaseVerticalVideoViewHolder {
    private static final String TAG = VerticalVideoViewHolderX.class.getSimpleName();
    /**
     * Lottie asset paths for the like icon. showLiked and showUnliked switch between them and jump
     * to the last frame, so the icon shows its final state without playing.
     */
    private static final String LIKE_ACTIVE_ANIMATION = "lottie/video_lottie/lottie_video_like_small_active" + ".json";
    private static final String LIKE_NORMAL_ANIMATION = "lottie/video_lottie/lottie_video_like_small_normal" +
            ".json";
    /**
     * Delay before the one-time swipe guide appears after playback starts; GuideView then hides
     * itself after its own delay.
     */
    private static final int GUIDE_DELAY_MS = 3000;
    /**
     * Sent as the article type in every DoRewardRequest built by this holder.
     */
    private static final int ARTICLE_TYPE_VIDEO = 4;

    /**
     * Player view. prepareBind sizes its surfaceContainer and calls setUp, startPlayback attaches
     * the player, and onPostBind installs the lifecycle callback that drives the play tracking.
     */
    @BindView(5713)
    public SoHuVerticalVideo video;

    @BindView(4584)
    AvatarImageView ivAvatar;

    @BindView(5880)
    TextView authorTv;

    @BindView(5085)
    LinearLayout llAuthorInfo;

    @BindView(5911)
    TextView tvFollow;

    @BindView(5904)
    EllipsizeTextView descTv;

    @BindView(5125)
    LinearLayout llReward;

    @BindView(5997)
    TextView tvTotalNum;


    @BindView(5673)
    LinearLayout shareLayout;


    @BindView(4289)
    TextView commentCount;

    @BindView(4296)
    LinearLayout commentLayout;

    @BindView(5072)
    LinearLayout likeLayout;

    @BindView(5070)
    LottieAnimationView like;

    @BindView(5073)
    LikeView likeView;


    @BindView(5071)
    TextView likeCount;

    /**
     * Overlay that is hidden on every bind and shown at most once, the first time startPlayback
     * finds the guide preference unset.
     */
    @BindView(4467)
    GuideView guide;

    /**
     * Danmaku layer. It is initialised in startPlayback, filled by showDanmakuComments, paused and
     * resumed with the video, and released in stopPlayback.
     */
    @BindView(4338)
    DanMuView mDanMuContainer;

    @BindView(4598)
    ImageView ivDanmaku;


    /**
     * Created only when the guide is scheduled, so it stays null on holders that never showed the
     * guide.
     */
    private Handler guideHandler;
    /**
     * Created anew in each startPlayback. refreshFollowButton posts to it when videoFollowed is
     * true, so that path expects startPlayback to have run first.
     */
    private Handler followHandler;
    /**
     * Mirrors the current like icon state. requestLike reads it to choose the operation type
     * before flipping it through updateLikeState.
     */
    private boolean liked;
    /**
     * True while the comment dialog is open. It keeps onHide from resuming the video and
     * onComplete from skipping to the next item.
     */
    private boolean commentDialogShowing;
    /**
     * Set from the comment count in loadLikeInfo and handed to VideoCommentDialog.
     */
    private boolean hasNoComments;
    /**
     * Set by a double tap so that requestLike skips the single-tap like event. requestLike clears
     * it after a logged-in attempt.
     */
    private boolean doubleTapLike;
    private Disposable eventDisposable;
    /**
     * Loaded from BusinessPrefs in startPlayback and written back on every toggle, so the choice
     * is shared by all holders.
     */
    private boolean danmakuEnabled;
    /**
     * Replaced on each comment load. It stays null until the first load succeeds, and until then
     * sendDanmaku drops the user's own comment.
     */
    private DanMuHelper danMuHelper;
    /**
     * Server like and comment counters. requestLike changes them locally, and the double-tap
     * handler ignores taps until this is loaded.
     */
    private LikeCommentBean likeCommentBean;
    private UINormalDialog rewardDialog;
    /**
     * Reset to true in startPlayback so that the first onPlayStarted of a bind is not tracked as a
     * replay.
     */
    private boolean firstPlay = true;
    /**
     * Runs on the main looper. Message 100 is the batched reward submit, and every reward tap
     * removes the queued one and posts a new one one second later. With a step of 60 and three
     * taps inside a second, pendingRewardCoins reaches 180 and a single request for 180 goes out
     * one second after the last tap.
     */
    @NonNull
    private final Handler rewardHandler = new Handler(Looper
            .getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Passing -1 makes submitReward send and clear the accumulated pendingRewardCoins
            // instead of a fixed amount.
            if (msg.what == 100) {
                submitReward(-1L);
            }
        }
    };
    /**
     * Collect state of the bound item. It is refreshed from the server before the share dialog
     * opens when the user is logged in, and forced to false otherwise.
     */
    private boolean collected = false;
    /**
     * Whether the user follows authorId. Follow clicks are ignored while it is true.
     */
    private boolean following;
    /**
     * True only when event 135 reports the follow for this author. refreshFollowButton then hides
     * the button after 2 seconds rather than at once. startPlayback resets it.
     */
    private boolean videoFollowed;
    /**
     * Author of the bound article, taken in prepareBind. It is used for follow requests, the
     * author page, author level and matching RxBus payloads.
     */
    private String authorId;

    private long pendingRewardCoins = 0L; // 待提交的打赏金额（本地已扣款，异步提交）
    private long totalRewardCoins = 0L;   // 总打赏金额
    /**
     * Set when the reward button is tapped while logged out. onHide later runs flushPendingReward,
     * which clears it and rewards one step if the user is now logged in.
     */
    private boolean rewardPendingLogin = false; // 未登录时点了打赏，标记待登录后提交
    /**
     * Row for the user's next own danmaku. sendDanmaku flips it between 0 and 1.
     */
    private int danmakuPosition = 0;

    /**
     * Registered in startPlayback and onHide and removed in stopPlayback and onShow, so
     * screenshots are reported only while this item is in the visible state.
     */
    private ScreenShotFileObserver.ScreenShotLister screenShotListener = new ScreenShotFileObserver.ScreenShotLister() {
        @Override
        public void onScreenShotFinished(@Nullable String path) {
            LogUtil.logInfoWithTag(TAG, "finishScreenShot() called with: path = [" + path + "]");
            trackScreenShot();
        }

        @Override
        public void onScreenShotBegan(@Nullable String path) {
            LogUtil.logInfoWithTag(TAG, "beganScreenShot() called with: path = [" + path + "]");
        }
    };
    private final PlayListener playListener;
    /**
     * Passed through to VideoCommentDialog unchanged.
     */
    private int videoType;
    private RewardNumAnimationView rewardAnimView;
    /**
     * Coins added per reward tap. It is also the minimum balance needed to tap, and it is shown as
     * the button label while the total is zero.
     */
    private long rewardCoinStep;
    /**
     * Tab tag written to VideoPlayStateManager. onHide compares it with the stored tab to choose
     * between resuming and a full restart.
     */
    private String tabType;
    /**
     * Collects the disposables of most requests and of the RxBus subscription, so stopPlayback can
     * drop them together.
     */
    private RXCallController requestController;

    public VerticalVideoViewHolderX(Context context, ViewGroup parent, PlayListener playListener, int videoType,
                                    String tabType) {
        super(context, parent, R.layout.item_verticle_item_video_view);
        this.playListener = playListener;
        this.videoType = videoType;
        this.tabType = tabType;
        requestController = new RXCallController();
        // Read once per holder, passing 60 to BusinessPrefs. Changes made to the preference later
        // do not reach an existing holder.
        rewardCoinStep = BusinessPrefs.getRewardCoinStep(60);
        // Subscribes early so follow events are received even before the first startPlayback.
        subscribeRxBus();
    }

    /**
     * Applies the clamp to three lines with an end ellipsis on every bind. An empty title leaves
     * whatever text the view already had.
     */
    private void setDescription(String code) {
        descTv.setMaxLines(3);
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setLineSpacing(0f, 1.15f);
        if (!TextUtils.isEmpty(code)) {
            descTv.setText(code);
        }
    }


    /**
     * The exception is caught and logged, so a bad event, such as a payload that is not an
     * AuthorInfoBean, cannot end the bus subscription.
     */
    private void onRxEvent(BaseEvent event) throws Exception {
        try {
            switch (event.eventType) {
                // Both event types only redraw the button from the current fields, without
                // changing following.
                case 55:
                case 56:
                    refreshFollowButton();
                    break;
                case 135:
                    if (event.payload != null) {
                        final AuthorInfoBean authorInfoBean = (AuthorInfoBean) event.payload;
                        // Payloads for other authors are ignored. Only a matching id copies the
                        // follow and video-follow flags and redraws the button.
                        if (authorId != null && authorInfoBean != null && authorId.equals(authorInfoBean.getId())) {
                            following = authorInfoBean.isFollowStatus();
                            videoFollowed = authorInfoBean.isVideoFollow();
                            refreshFollowButton();
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
    }


    /**
     * Paired with onCommentClick, which paused the video and set the flag.
     */
    private void onCommentDialogDismissed() {
        commentDialogShowing = false;
        resumeVideo();
    }


    /**
     * Shows the comment the user just posted as a self-marked danmaku. Rows alternate with each
     * call, 0, 1, 0, ...
     */
    private void sendDanmaku(String myComment) {
        DanmakuEntity danmakuEntity = new DanmakuEntity();
        danmakuEntity.setContent(myComment);
        danmakuEntity.setSelf(true);
        danmakuEntity.setRow(danmakuPosition);
        danmakuPosition = danmakuPosition ^ 1;
        // Before loadComments has succeeded there is no helper, and the danmaku is dropped.
        if (this.danMuHelper != null) {
            danMuHelper.addDanmaku(danmakuEntity);
        }
    }


    /**
     * Pauses the video, including the danmaku layer, while the comment dialog is open. A missing
     * likeCommentBean passes 0 comments to the dialog.
     */
    private void onCommentClick(ArticleBean articleBean, View v) {
        commentDialogShowing = true;
        pauseVideo();
        int commentNum = likeCommentBean != null ? likeCommentBean.getCommentCount() : 0;
        VideoCommentDialog dialog = new VideoCommentDialog(context, articleBean.getCode(),
                articleBean.getShareInfo().getUrl(), articleBean.getTitle(), commentNum, hasNoComments, itemBean,
                videoType);
        // Dismissal resumes playback and clears commentDialogShowing, so autoplay to the next item
        // works again.
        dialog.setDismissListener(this::onCommentDialogDismissed);
        dialog.setPushMyComment(this::sendDanmaku);
        dialog.show();
        trackEvent("9267");
    }

    /**
     * Keeps the danmaku layer in step with the player's playing callback. This runs even when
     * danmaku is switched off, because hideAll keeps the items hidden.
     */
    private void onVideoPlayingChanged(boolean playing) {
        if (mDanMuContainer == null) {
            return;
        }
        if (playing) {
            mDanMuContainer.play();
        } else {
            mDanMuContainer.stop();
        }
    }

    private void showGuide() {
        guide.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing once following is true, so this button only ever follows. The LoginInterceptor
     * runs the target only after a login. isLogin is the state captured when onPostBind ran, not
     * the state at the moment of the click.
     */
    private void onFollowClick(final boolean isLogin, View v) {
        if (following) {
            return;
        }
        InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                if (isLogin) {
                    // following is false here because of the early return, so both branches
                    // request optType 1.
                    requestFollow(following ? 2 : 1);
                } else {
                    requestFollow(1);
                }
            }
        });

        trackFollowClick();
    }

    /**
     * The share dialog opens only after loadCollectStatus knows the collect state.
     */
    private void onShareClick(View v) {
        loadCollectStatus();
    }

    /**
     * Without an author id the tap is ignored, and no entry event is tracked.
     */
    private void onAuthorClick(View v) {
        if (!TextUtils.isEmpty(authorId)) {
            AuthorDetailActivity.start(context, authorId);
            trackAuthorEntry();
        }
    }

    private void onDanmakuClick(View v) {
        toggleDanmaku();
    }

    /**
     * The dislike entry closes the share sheet and opens the feedback dialog. Its removal callback
     * asks the feed to play the next video and drop this position.
     */
    private void onDislikeClick(ShareUpSpringDialog shareDialog, View view) {
        shareDialog.dismiss();
        FeedbackReportDialog feedbackReportDialog = new FeedbackReportDialog(context, itemBean, "3", true, false);
        feedbackReportDialog.show();
        feedbackReportDialog.setRemoveListener(new FeedbackReportDialog.OnClickDialogItem2RemoveListener() {
            @Override
            public void onRemoved() {
                if (playListener != null) {
                    playListener.playNextAndRemoveThisVideo(position);
                }
            }
        });

        trackShareClick();
    }

    /**
     * Opens the same feedback dialog in report mode and reports event 9054 with the 1-based
     * position and an ext value of "1".
     */
    private void onReportClick(ShareUpSpringDialog shareDialog, View view) {
        shareDialog.dismiss();
        new FeedbackReportDialog(context, itemBean, "3", false, false).show();
        JsonObject extInfo = new JsonObject();
        extInfo.addProperty("s", "1");
        DataAnalysisUtil.reportEvent("9054", DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", ""),
                extInfo.toString());
    }

    /**
     * Collecting needs a logged-in user. The interceptor runs the click tracking and
     * requestCollect only after login succeeds.
     */
    private void onCollectClick(ShareUpSpringDialog shareDialog, View view) {
        shareDialog.dismiss();
        InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                trackCollectClick("0");
                requestCollect();
            }
        });

    }


    /**
     * Marks the resource as read in the local store. A bean with an empty spm is replaced by the
     * stored copy looked up by code. If no stored copy exists, nothing is updated, but the emitter
     * still gets one empty item and completes.
     */
    private static void markBeanRead(ResourceBean bean, ObservableEmitter observableEmitter) throws Exception {
        if (TextUtils.isEmpty(bean.getSpm())) {
            bean = ResourceBeanManager.queryByCode(bean.getCode());
        }
        if (bean != null) {
            bean.setHaveRead(true);
            ResourceBeanManager.update(bean);
        }
        observableEmitter.onNext("");
        observableEmitter.onComplete();
    }

    /**
     * Besides the icon and colour, it sets likeLayout's tag and reattaches the debounced listener.
     * Both like states share that listener, and requestLike uses the liked flag to decide the
     * action.
     */
    private void showLiked() {
        like.setAnimation(LIKE_ACTIVE_ANIMATION);
        like.setProgress(1);
        likeCount.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
        liked = true;
        likeLayout.setTag(true);
        likeLayout.setOnClickListener(loginClickListener);
    }

    /**
     * Also the default state applied on every bind before loadLikeInfo returns the real one.
     */
    private void showUnliked() {
        like.setAnimation(LIKE_NORMAL_ANIMATION);
        like.setProgress(1);
        likeCount.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
        liked = false;
        likeLayout.setTag(false);
        likeLayout.setOnClickListener(loginClickListener);
    }

    /**
     * Pauses playback first, because the share sheet covers the video. A logged-in user waits for
     * the server's collect status, and on failure a toast appears and no sheet opens. A guest gets
     * the sheet at once.
     */
    private void loadCollectStatus() {
        pauseVideo();
        trackEvent("9065");
        if ((UserInfoManager.isLogin())) {
            GetCollectStatusRequest request = new GetCollectStatusRequest();
            request.setContentCode(itemBean.getCode());
            CollectNetManager.getCollectStatus(request).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<CollectStatusBean>() {
                @Override
                public void onSuccess(CollectStatusBean collectStatusBean) {
                    // A status of 1 means collected. Any other value is treated as not collected.
                    collected = (collectStatusBean.getCollectStatus() == 1);
                    showShareDialog();
                }

                @Override
                public void onFailed(int code, String msg, @androidx.annotation.Nullable Throwable e) {
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), msg, 2000).show();
                }

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    requestController.add(d);
                }
            });
        } else {
            showShareDialog();
        }
    }

    /**
     * Pauses the player and the danmaku layer together. The null check allows a holder without the
     * danmaku view.
     */
    private void pauseVideo() {
        video.pausePlay();
        if (mDanMuContainer != null) {
            mDanMuContainer.stop();
        }
    }


    /**
     * Counterpart of pauseVideo. It also restarts the danmaku layer even when danmaku is switched
     * off, where hideAll keeps the items hidden.
     */
    private void resumeVideo() {
        video.resumePlay();
        if (mDanMuContainer != null) {
            mDanMuContainer.play();
        }
    }

    /**
     * 打赏失败弹窗
     */
    private void showRewardFailDialog(Context context, long accountInfo) {
        // Only one fail dialog is shown at a time. A tap while one is showing is ignored, and no
        // second dialog stacks up.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            return;
        }
        // The content line formats the current balance into the remain-balance string. The single
        // button just dismisses the dialog.
        rewardDialog = new UINormalDialog.Builder(context).setTitleResource(R.string.article_reward_fail)
                .setContentWithGravity(String.format(context.getResources().getString(R.string.article_reward_remain
                ), String.valueOf(accountInfo)), 1).
                        setSingleBtnResId(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog btnDialog) {
                        btnDialog.dismiss();
                    }
                }).build();
        rewardDialog.show();
    }

    /**
     * optType 1 follows and 2 unfollows. On success the new state is broadcast through
     * AuthorDetailPresenter so other screens, and this holder's event handler, can update. Only
     * the follow branch restyles the button directly.
     */
    private void requestFollow(final int optType) {
        FollowRequest request = new FollowRequest();
        request.setAccountId(authorId);
        request.setOptType(optType);
        FollowNetManager.follow(request).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d()).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String s) {
                if (optType == 2) {
                    following = false;
                    UINormalToast.makeTextRes(context, R.string.unfollow_success, 0).show();
                } else {
                    following = true;
                    UINormalToast.makeTextRes(context, R.string.followed_success, 0).show();
                    tvFollow.setText(R.string.author_followed);
                    tvFollow.setBackgroundResource(R.drawable.bg_video_follow);
                }
                AuthorDetailPresenter.notifyFollowStatus(authorId, following, true);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                if (optType == 2) {
                    UINormalToast.makeTextRes(context, R.string.unfollowed_fail, 0).show();
                } else {
                    UINormalToast.makeTextRes(context, R.string.followed_fail, 0).show();
                }
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                requestController.add(d);
            }
        });
    }

    /**
     * Fetches the first page of up to 20 comments, with one reply each, and feeds them to the
     * danmaku layer. Its disposable is not added to requestController, so stopPlayback does not
     * cancel it.
     */
    private void loadComments() {
        QueryCommentsRequest request = new QueryCommentsRequest();
        request.setCode(itemBean.getArticleBean().getCode());
        request.setType(0);
        request.setPageNo(1);
        request.setPageSize(20);
        request.setReplyCount(1);
        LikeCommentManager.queryComments(request).subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ArticleCommentBean articleCommentBean) {
                // A null response or a null comment list leaves the current danmaku untouched.
                if (articleCommentBean != null) {
                    if (articleCommentBean.comments != null) {
                        List<ArticleCommentItemBean> data = articleCommentBean.comments;
                        showDanmakuComments(data);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, Throwable e) {
                LogUtil.logError(msg);
            }
        });
    }

    /**
     * 上报打赏埋点
     */
    private void trackReward(long num) {
        // Returns silently when the article or author info is missing, so no reward event is sent.
        // Here num is the amount the server returns for the reward.
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getAuthorInfo() !=
                null) {
            JsonObject jsonObject = new JsonObject();
            // s 为是否超过最低打赏金额
            jsonObject.addProperty("s", num > rewardCoinStep ? 1 : 0);
            // num 为此次操作的打赏金额
            jsonObject.addProperty("num", num);
            // title 为文章标题
            jsonObject.addProperty("title", itemBean.getArticleBean().getTitle());
            // author_id 为作者 id
            jsonObject.addProperty("author_id", itemBean.getArticleBean().getAuthorInfo().getId());
            // Reported as event 9619 with the 1-based feed position, and the author id taken from
            // the article bound when the event is built.
            String buryJson = BuryUtil.buildBuryJsonWithId(itemBean, itemBean.getArticleBean().getId(), jsonObject);
            DataAnalysisUtil.reportEvent("9619", DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", ""),
                    buryJson);
        }
    }


    /**
     * Called from the screenshot listener. It reports the article and author ids only when both
     * are present.
     */
    private void trackScreenShot() {
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getAuthorInfo() !=
                null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", itemBean.getArticleBean().getId());
            jsonObject.addProperty("author_id", itemBean.getArticleBean().getAuthorInfo().getId());
            DataAnalysisUtil.reportEvent("9534", DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", ""),
                    jsonObject.toString());
        }
    }

    /**
     * 提交打赏请求（合并pendingRewardCoins调用接口）
     *
     * @param loginRewardNum 登录后待提交的打赏金额，-1表示提交pendingRewardCoins累计值
     */
    private void submitReward(long loginRewardNum) {
        // loginRewardNum > -1 submits that exact amount and leaves pendingRewardCoins alone. With
        // -1 the pending sum is sent and zeroed before the request, so taps made during the
        // request start a new batch. Amounts are cast to int for the request.
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getAuthorInfo() !=
                null) {
            llReward.setEnabled(false);
            DoRewardRequest request = new DoRewardRequest();
            // Kept so that a failure refunds exactly what this request carried, even if more coins
            // were queued since.
            final long submitCoins = loginRewardNum > -1 ? loginRewardNum : pendingRewardCoins;
            final ArticleBean rewardArticle = itemBean.getArticleBean();
            if (loginRewardNum > -1) {
                request.setRewardCoins((int) loginRewardNum);
            } else {
                request.setRewardCoins((int) pendingRewardCoins);
                pendingRewardCoins = 0;
            }
            request.setAuthorId(itemBean.getArticleBean().getAuthorInfo().getId());
            request.setContentCode(itemBean.getCode());
            request.setArticleType(ARTICLE_TYPE_VIDEO);
            ArticleNetworkManager.doReward(request).subscribe(new BaseResponseSubscriberX<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onSuccess(Long reward) {
                    trackReward(reward);
                }

                @Override
                public void onFailed(int code, String msg, @androidx.annotation.Nullable Throwable e) {
                    // On failure the gold is returned to the local balance and taken back off the
                    // article's total, clamped at zero. With a total of 100 and a failed 180, the
                    // stored total becomes 0.
                    UserInfoManager.getUserInfo().setGold((int) (UserInfoManager.getUserInfo().getGold() + submitCoins));
                    // The rewarded article is the one bound at submit time; the holder may show
                    // another one by now.
                    rewardArticle.setTotalRewardCoins(Math.max(0L, rewardArticle.getTotalRewardCoins() - submitCoins));
                    // The displayed total is changed only if the holder still shows the same
                    // article instance it rewarded.
                    if (itemBean != null && itemBean.getArticleBean() == rewardArticle) {
                        totalRewardCoins = rewardArticle.getTotalRewardCoins();
                        updateTotalRewardText(totalRewardCoins);
                    }
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), msg, 2000).show();
                }
            });
            llReward.setEnabled(true);
        }
    }

    /**
     * The follow button is hidden only when the user is logged in and following. A follow reported
     * by event 135 hides it after 2 seconds, so the followed state stays briefly visible.
     * Otherwise the button shows the unfollowed text and yellow background.
     */
    private void refreshFollowButton() {
        if (following && UserInfoManager.isLogin()) {
            if (videoFollowed) {
                followHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvFollow.setVisibility(View.GONE);
                    }
                }, 2000);
            } else {
                tvFollow.setVisibility(View.GONE);
            }
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText(R.string.author_unfollowed);
            tvFollow.setBackgroundResource(R.drawable.btn_bg_yellow3);
        }
    }

    /**
     * 登录后刷新打赏：检查余额并提交
     */
    private void flushPendingReward() {
        // Runs from onHide. The flag is cleared first, so a second onHide cannot reward twice. If
        // the user is still logged out, the only effect is to re-enable the button.
        if (rewardPendingLogin) {
            rewardPendingLogin = false;
            if (UserInfoManager.isLogin()) {
                long accountInfo = UserInfoManager.getUserInfo().getGold();
                // Below one step the fail dialog shows with the current balance, and nothing is
                // deducted or sent.
                if (accountInfo < rewardCoinStep) {
                    llReward.setEnabled(true);
                    showRewardFailDialog(itemView.getContext(), accountInfo);
                    return;
                }
                if (rewardAnimView == null) {
                    // The animation view is created lazily and needs the item view's context to be
                    // an Activity.
                    rewardAnimView = new RewardNumAnimationView((Activity) itemView.getContext(), 2);
                }
                rewardAnimView.show(rewardCoinStep);
                addRewardLocally(rewardCoinStep);
                // Sent directly with the fixed step rather than through the one-second batch, so
                // it does not touch pendingRewardCoins.
                submitReward(rewardCoinStep);
            }
            llReward.setEnabled(true);
        }
    }

    /**
     * 更新tv_total_num显示：
     * - totalNum不大于0时显示单次打赏金额
     * - totalNum过万时显示"X.XW"
     * - 其他情况显示具体数字
     */
    private void updateTotalRewardText(long totalNum) {
        // Zero or a negative total shows the per-tap amount in the unit string instead of a count.
        if (totalNum <= 0L) {
            tvTotalNum.setText(String.format(itemView.getContext().getResources().getString(R.string
                    .article_reward_num_unit), "" + rewardCoinStep));
            return;
        }
        String showString = String.valueOf(totalNum);
        if (totalNum >= 10000L) {
            // Divides by 10000 and rounds up to one decimal place, since mode 0 is
            // BigDecimal.ROUND_UP. 12345 gives 1.2345, then "1.3W"; 10000 gives "1.0W"; 9999 is
            // shown as "9999".
            showString = new BigDecimal((double) totalNum / 10000).setScale(1, 0).doubleValue() + "W";
        }
        tvTotalNum.setText(showString);
    }

    /**
     * Guests always see the not-collected entry. Collect, dislike and report buttons are added to
     * the share sheet's second row, each closing over this dialog so its handler can dismiss it.
     */
    private void showShareDialog() {
        if (!(UserInfoManager.isLogin())) {
            collected = false;
        }
        ShareUpSpringDialog shareDialog = new ShareUpSpringDialog(context, buildShareInfo(), createShareListener(),
                "2");
        String collectStr;
        Drawable collectDrawable;
        if (collected) {
            collectStr = context.getResources().getString(R.string.is_collect);
            // The collected icon is tinted with the skin's yellow. The not-collected icon is used
            // as the skin provides it.
            collectDrawable = DrawableUtils.tintDrawable(null, InfoNewsSkinManager.getDrawable(R.drawable
                    .ic_collection_true), InfoNewsSkinManager.getColor(R.color.cl_yellow3));
        } else {
            collectStr = context.getResources().getString(R.string.collect);
            collectDrawable = InfoNewsSkinManager.getDrawable(R.drawable.ic_collection);
        }
        shareDialog.addLineTwoButton(collectStr, collectDrawable, "collect", v ->
                onCollectClick(shareDialog, v));
        shareDialog.addLineTwoButton(context.getResources().getString(R.string.dislike),
                InfoNewsSkinManager.getDrawable(R.drawable.ic_bad), "dislike", v ->
                onDislikeClick(shareDialog, v));
        shareDialog.addLineTwoButton(context.getResources().getString(R.string.report_title),
                InfoNewsSkinManager.getDrawable(R.drawable.ic_report), "report", v ->
                onReportClick(shareDialog, v));
        shareDialog.show();

    }

    /**
     * 切换弹幕
     */
    private void toggleDanmaku() {
        // Flips the shared preference and the icon, then hides or shows all danmaku and stops or
        // plays the layer to match.
        danmakuEnabled = !danmakuEnabled;
        ivDanmaku.setImageResource(danmakuEnabled ? R.drawable.ic_barrage_on : R.drawable.ic_barrage_off);
        BusinessPrefs.setDanmakuEnabled(danmakuEnabled);
        mDanMuContainer.hideAll(!danmakuEnabled);
        if (danmakuEnabled) {
            mDanMuContainer.play();
        } else {
            mDanMuContainer.stop();
        }
    }

    /**
     * 更新点赞状态
     */
    private void updateLikeState(boolean isLike) {
        // Chooses the icon state only. The counters are updated by the callers.
        if (isLike) {
            showLiked();
        } else {
            showUnliked();
        }
    }

    /**
     * 本地更新金额（扣款+更新打赏显示），状态已在pendingRewardCoins中累计
     */
    private void addRewardLocally(long addRewardNum) {
        // Takes the amount from the cached gold and adds it to the running total, the article bean
        // and the label. When the balance is short, nothing changes. Callers check the balance
        // first, so in practice this always applies.
        long accountInfoGold = UserInfoManager.getUserInfo().getGold();
        if (accountInfoGold >= addRewardNum) {
            UserInfoManager.getUserInfo().setGold((int) (accountInfoGold - addRewardNum));
            // Example: a total of 120 plus a step of 60 stores 180 in the bean and shows "180".
            totalRewardCoins += addRewardNum;
            itemBean.getArticleBean().setTotalRewardCoins(totalRewardCoins);
            updateTotalRewardText(totalRewardCoins);
        }
    }


    /**
     * Sends 1 to collect and 0 to uncollect, based on the state before the click. The flag flips
     * only on success, and the toast reflects the new state.
     */
    private void requestCollect() {
        CollectRequest request = new CollectRequest();
        request.setContentCode(itemBean.getCode());
        request.setCollectStatus(collected ? 0 : 1);
        CollectNetManager.collect(request).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String s) {
                collected = !collected;
                if (collected) {
                    UINormalToast.makeTextRes(context, R.string.collect_suc, 2000).show();
                } else {
                    UINormalToast.makeTextRes(context, R.string.collect_fail, 2000).show();
                }
            }

            @Override
            public void onFailed(int code, String msg, @androidx.annotation.Nullable Throwable e) {
                UINormalToast.makeText(context, msg, 2000).show();
            }

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                requestController.add(d);
            }
        });
    }


    /**
     * Logged in, it sends the like or unlike and then updates the counters, icon and text at once,
     * without waiting for the server, whose callbacks do nothing. Logged out, it only opens the
     * login page.
     */
    private void requestLike() {
        if (UserInfoManager.isLogin()) {
            ToLikeRequest toLikeRequest = new ToLikeRequest();
            // Operation type 0 likes and 1 unlikes, chosen from the state before this click.
            toLikeRequest.setOperationType(liked ? 1 : 0);
            toLikeRequest.setBusinessTypeCode(1);
            toLikeRequest.setBusinessId(itemBean.getArticleBean().getCode());
            LikeCommentManager.toLike(toLikeRequest, new BaseResponseSubscriberX<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(int code, String msg, Throwable e) {
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }
            });
            // Counters change only after loadLikeInfo has stored a bean, so early taps send the
            // request but leave the display as it was.
            if (likeCommentBean != null) {
                if (!liked) {
                    likeCommentBean.setLikeCount(likeCommentBean.getLikeCount() + 1);
                    likeCommentBean.setLiked(true);
                    if (!doubleTapLike) {
                        trackEvent("9264");
                    }
                } else {
                    // Unliking never takes the count below zero. A count of 0 stays 0 and shows
                    // the first-like text.
                    likeCommentBean.setLikeCount(likeCommentBean.getLikeCount() > 0 ? likeCommentBean.getLikeCount()
                            - 1 : likeCommentBean.getLikeCount());
                    likeCommentBean.setLiked(false);
                }
                int likeCount = likeCommentBean.getLikeCount();
                this.likeCount.setText(likeCount == 0 ? context.getString(R.string.first_like) : "" + likeCount);
                // liked still holds the old state here, so negating it switches to the new one.
                updateLikeState(!liked);
                like.w();
            }
            doubleTapLike = false;
        } else {
            Actions.build("infonews://sohu.com/native/login").withContext(context).navigationWithoutResult();
        }
    }


    /**
     * Loads the author's level for the avatar badge. A response without auth info, or a failure,
     * leaves the avatar as it is.
     */
    private void loadAuthorLevel() {
        AuthorInfoRequest authorInfoRequest = new AuthorInfoRequest();
        authorInfoRequest.setAuthorId(authorId);
        AuthorDetailNetManager.getAuthorInfo(authorInfoRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d()).subscribe(new BaseResponseSubscriberX<AuthorInfoBean>() {

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                requestController.add(d);
            }

            @Override
            public void onSuccess(AuthorInfoBean authorInfoBean) {
                if (authorInfoBean != null && authorInfoBean.getAuthInfo() != null) {
                    ivAvatar.setLevel(authorInfoBean.getAuthInfo().getLevel());
                }
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
            }
        });
    }

    /**
     * Logged out, the button is redrawn from the current following flag without a request. Logged
     * in, it waits for the server status.
     */
    private void loadFollowStatus() {
        if (UserInfoManager.isLogin()) {
            FollowRequest followRequest = new FollowRequest();
            followRequest.setAccountId(authorId);
            FollowNetManager.getFollowStatus(followRequest).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d()).subscribe(new BaseResponseSubscriberX<FollowStatusInfoBean>() {
                @Override
                public void onSubscribe(@NotNull Disposable d) {
                    requestController.add(d);
                }

                @Override
                public void onSuccess(FollowStatusInfoBean followStatusInfoBean) {
                    following = followStatusInfoBean.isStatus();
                    refreshFollowButton();
                }

                @Override
                public void onFailed(int i, String s, @androidx.annotation.Nullable @Nullable Throwable throwable) {
                }
            });
        } else {
            refreshFollowButton();
        }
    }

    /**
     * Populates the like and comment counters and hands the bean to likeView. Until this succeeds,
     * double taps are ignored and requestLike does not update the counters.
     */
    private void loadLikeInfo() {
        LikeCommentRequest likeCommentRequest = new LikeCommentRequest();
        likeCommentRequest.setCode(itemBean.getArticleBean().getCode());
        LikeCommentManager.getLikeComment(likeCommentRequest).subscribe(new BaseResponseSubscriberX<LikeCommentBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                requestController.add(d);
            }

            @Override
            public void onSuccess(LikeCommentBean likeCommentBean) {
                VerticalVideoViewHolderX.this.likeCommentBean = likeCommentBean;
                likeView.setLikeCommentBean(VerticalVideoViewHolderX.this.likeCommentBean);
                updateLikeState(likeCommentBean.isLiked());
                likeCount.setText(likeCommentBean.getLikeCount() == 0 ? context.getString(R.string.first_like) :
                        String.valueOf(likeCommentBean.getLikeCount()));
                // With no comments the label shows the word 评论 instead of 0, and the dialog is
                // told there are none.
                if (likeCommentBean.getCommentCount() == 0) {
                    commentCount.setText("评论");
                    hasNoComments = true;
                } else {
                    commentCount.setText(String.valueOf(likeCommentBean.getCommentCount()));
                    hasNoComments = false;
                }
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
            }
        });
    }

    /**
     * 从接口获取文章的总打赏金额，更新 tv_total_num 显示
     */
    private void loadRewardTotal() {
        // Skips the request when nothing is bound. Its disposable is not added to
        // requestController.
        if (itemBean == null) {
            return;
        }
        GetRewardInfoRequest request = new GetRewardInfoRequest();
        request.setContentCode(itemBean.getCode());
        ArticleNetworkManager.getRewardInfo(request).subscribe(new BaseResponseSubscriberX<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(Long totalReward) {
                // The bean keeps its stored total when the server reports 0. The field and label
                // still take the server value, and 0 shows the per-tap unit.
                if (itemBean != null && itemBean.getArticleBean() != null && totalReward > 0) {
                    itemBean.getArticleBean().setTotalRewardCoins(totalReward);
                }

                totalRewardCoins = totalReward;
                updateTotalRewardText(totalReward);
            }

            @Override
            public void onFailed(int code, String msg, @androidx.annotation.Nullable Throwable e) {
            }
        });
    }

    /**
     * Builds its own ShareInfoBean, separate from the one passed to the dialog, from the same
     * item. Only the toast callback does anything.
     */
    private UMShareListener createShareListener() {
        ShareInfoBean shareInfoBean = buildShareInfo();
        return new ShareActionListener(shareInfoBean) {
            @Override
            public void showToast(String description) {
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), description, 2000).show();
            }

            @Override
            public void onShareCancelled() {

            }

            @Override
            public void onShareSucceeded() {

            }
        };
    }


    /**
     * Returns an empty bean when the item has no share info. Otherwise the news id is the video
     * id, or 0 without video info.
     */
    private ShareInfoBean buildShareInfo() {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getShareInfo() !=
                null) {
            final ArticleBean articleBean = itemBean.getArticleBean();
            com.sohu.businesslibrary.commonLib.bean.ShareInfoBean info =
                    articleBean.getShareInfo();
            shareInfoBean.setNewsId(String.valueOf(articleBean.getVideoInfo() != null ? articleBean.getVideoInfo()
                    .getId() : 0L));
            shareInfoBean.setNewsType(1);
            shareInfoBean.setTitle(info.getTitle());
            shareInfoBean.setContentUrl(info.getUrl());
            shareInfoBean.setImageUrl(info.getImage());
            shareInfoBean.setShareType(4);
            shareInfoBean.setRequestId(itemBean.getRequestId());
            shareInfoBean.setScm(itemBean.getScm());
        }
        return shareInfoBean;
    }


    /**
     * Creates a new helper and resets the container on each call, so the comments replace the
     * previous danmaku. Rows alternate by index: the first comment goes to row 0, the second to
     * row 1, the third to row 0.
     */
    private void showDanmakuComments(List<ArticleCommentItemBean> data) {
        danMuHelper = new DanMuHelper(context);
        mDanMuContainer.reset();
        danMuHelper.attach(mDanMuContainer);
        List<DanmakuEntity> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            DanmakuEntity danmakuEntity = new DanmakuEntity();
            danmakuEntity.setContent(data.get(i).content);
            danmakuEntity.setRow(i % 2);
            list.add(danmakuEntity);
        }
        danMuHelper.addDanmakus(list);
    }

    /**
     * The guard lets both the constructor and startPlayback call this. A new subscription is made
     * only when there is none yet or the last one is disposed.
     */
    private void subscribeRxBus() {
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            return;
        }
        // The disposable is also tied to the item view's context through RxBus.bindDisposable, in
        // addition to requestController.
        eventDisposable = RxBus.getInstance().observeEvent(BaseEvent.class).v4().d6(this::onRxEvent);
        requestController.add(eventDisposable);
        RxBus.bindDisposable(itemView.getContext(), eventDisposable);
    }

    /**
     * Unlike the other tracking methods, this assumes the article is present; author info may be missing.
     * Positions are reported 1-based.
     */
    protected void trackPageView() {
        // Reports the page view with the article id, title, author id (empty without author info),
        // content type, url and request id.
        BuryPointBean buryPointBean =
                DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", "");
        final ArticleBean articleBean = itemBean.getArticleBean();
        DataAnalysisUtil.reportPageView(new PageInfoBean(String.valueOf(articleBean.getId()),
                articleBean.getTitle(), articleBean.getAuthorInfo() != null ? articleBean.getAuthorInfo().getId() : "",
                String.valueOf(itemBean.getContentType()),
                articleBean.getUrl(), itemBean.getRequestId()),
                buryPointBean);
    }

    /**
     * 统计进入作者空间
     */
    protected void trackAuthorEntry() {
        // Requires video info. No author id is passed, only the source "2" and the position.
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getVideoInfo() !=
                null) {
            BuryUtil.reportAuthorEntry("2", null, DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "" +
                    "", ""), null);
        }
    }

    /**
     * Returns without reporting when the item is already collected, so only collecting, with s =
     * "0", is tracked by the current caller.
     */
    public void trackCollectClick(String s) {
        if (collected) {
            return;
        }
        if (itemBean != null && itemBean.getArticleBean() != null) {
            BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", itemBean.getArticleBean().getId());
            jsonObject.addProperty("s", s);//0:收藏  1：取消收藏
            DataAnalysisUtil.reportEvent("9402", buryPointBean, jsonObject.toString());
        }
    }

    /**
     * Shares the video-info precondition of the other tracking methods. It reports event 9467 with
     * type "1".
     */
    public void trackShareClick() {
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getVideoInfo() !=
                null) {
            BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", "1");
            DataAnalysisUtil.reportEvent("9467", buryPointBean, jsonObject.toString());
        }
    }


    /**
     * Common click tracker. Items without video info report nothing, so events for non-video items
     * are skipped.
     */
    protected void trackEvent(String eventId) {
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getVideoInfo() !=
                null) {
            DataAnalysisUtil.reportClickEvent(eventId, DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "" +
                    "", ""), null, BuryUtil.buildBuryJson(itemBean));
        }
    }

    /**
     * Also checks !following, so a click made while already following is not reported.
     */
    protected void trackFollowClick() {
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getVideoInfo() !=
                null && !following) {
            BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", "");
            BuryUtil.reportFollow("2", authorId, itemBean.getArticleBean().getId(), itemBean.getArticleBean().getTitle(), null,
                    buryPointBean, null);
        }
    }


    /**
     * Sends the duration as a string under "time", merged into the item's bury JSON.
     */
    protected void trackPlayDuration(String eventId, long duration) {
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getVideoInfo() !=
                null) {
            BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPoint("video", "fd", (position + 1) + "", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("time", String.valueOf(duration));
            DataAnalysisUtil.reportClickEvent(eventId, buryPointBean, null, BuryUtil.buildBuryJsonWithExt(itemBean, jsonObject));
        }
    }

    /**
     * Returns the bound article's title, or an empty string when no item is bound.
     */
    @Override
    public String getVideoId() {
        if (itemBean != null) {
            return itemBean.getArticleBean().getTitle();
        } else {
            return "";
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void prepareBind() {
        // Without an article the whole bind is skipped, and the views keep the previous item's
        // content.
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        final ArticleBean articleBean = itemBean.getArticleBean();
        guide.setVisibility(View.GONE);
        // A missing avatar url or missing author info hides the avatar. An empty author name
        // leaves the old text.
        if (articleBean.getAuthorInfo() != null) {
            String avatarUrl = articleBean.getAuthorInfo().getAvatarUrl();
            authorId = articleBean.getAuthorInfo().getId();
            if (!TextUtils.isEmpty(avatarUrl)) {
                String cloudUrl = CloudPictureUtil.getCompressedUrl(avatarUrl);
                ivAvatar.setAvatar(cloudUrl);
            } else {
                ivAvatar.setVisibility(View.GONE);
            }
            String authorName = articleBean.getAuthorInfo().getUsername();
            if (!TextUtils.isEmpty(authorName)) {
                authorTv.setText(authorName);
            }
        } else {
            ivAvatar.setVisibility(View.GONE);
        }

        // Shows the per-tap unit until startPlayback or loadRewardTotal supplies a total.
        tvTotalNum.setText(String.format(itemView.getContext().getResources().getString(R.string
                .article_reward_num_unit), "" + rewardCoinStep));

        setDescription(articleBean.getTitle());
        showUnliked();
        final VideoInfoBean videoInfo = articleBean.getVideoInfo();
        if (videoInfo != null) {
            String videoUrl = videoInfo.getUrl();
            int imgType = videoInfo.getStyle();
            String imgUrl = articleBean.getCover();
            if (!TextUtils.isEmpty(imgUrl)) {
                video.setCoverPicUrl(imgUrl, imgType);
            }
            JCVideoPlayer.setVideoImageDisplayType(1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video.surfaceContainer.getLayoutParams();
            int w = 0;
            int h = 0;
            // Fits the video to the screen while keeping its aspect ratio. Integer division
            // truncates. A 1920x1080 video on a 1080-wide screen gives 1080x607. A 1080x1920 video
            // on a 1080x2340 screen first gives 1316 wide, which is over the width, so it is refit
            // to 1080x1920. A zero dimension keeps the layout's own size.
            if (videoInfo.getWidth() != 0 && videoInfo.getHeight() != 0) {
                if (videoInfo.getWidth() >= videoInfo.getHeight()) {
                    w = DisplayUtil.getScreenWidth();
                    h = w * videoInfo.getHeight() / videoInfo.getWidth();
                } else {
                    h = DisplayUtil.getScreenHeight();
                    w = h * videoInfo.getWidth() / videoInfo.getHeight();
                    if (w > DisplayUtil.getScreenWidth()) {
                        w = DisplayUtil.getScreenWidth();
                        h = w * videoInfo.getHeight() / videoInfo.getWidth();
                    }
                }
                layoutParams.width = w;
                layoutParams.height = h;
            }
            // The surface is always centred, whether or not it was resized.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            video.surfaceContainer.setLayoutParams(layoutParams);
            video.setUp(videoUrl, 2);
        }
        // A single tap toggles playback. A double tap likes only when likeCommentBean is loaded
        // and not yet liked, so double taps never unlike.
        likeView.setOnTapListener(new LikeView.OnTapListener() {
            @Override
            public void onSingleTap() {
                video.togglePlay();
            }

            @Override
            public void onDoubleTap() {
                if (likeCommentBean == null) {
                    return;
                }

                if (!likeCommentBean.isLiked()) {
                    // Must be set before requestLike, which reads it to skip the single-tap like
                    // event and then clears it.
                    doubleTapLike = true;
                    requestLike();
                    trackEvent("9266");
                }
            }


        });
        commentLayout.setOnClickListener(v -> onCommentClick(articleBean, v));
        video.setVideoCallBack(playing -> {
            onVideoPlayingChanged(playing);
        });

    }

    @Override
    public void startPlayback() {
        // Resets per-playback state. followHandler is recreated here because refreshFollowButton
        // may post to it.
        firstPlay = true;
        videoFollowed = false;
        followHandler = new Handler();
        // The flag is saved before the delayed show, so the guide appears at most once across all
        // holders.
        if (!BusinessPrefs.isVerticalGuideShown()) {
            BusinessPrefs.setVerticalGuideShown(true);
            guideHandler = new Handler();
            guideHandler.postDelayed(this::showGuide, GUIDE_DELAY_MS);
        }
        // Releases any other players before this one is attached.
        JCVideoPlayer.releaseAllVideos("onAttachToWindow");
        if (itemBean != null && itemBean.getArticleBean() != null) {
            // Starts from the article's stored total, which loadRewardTotal may replace later.
            totalRewardCoins = itemBean.getArticleBean().getTotalRewardCoins();
        }
        video.attachPlayer();
        video.subscribeBus();
        danmakuEnabled = BusinessPrefs.isDanmakuEnabled();
        ivDanmaku.setImageResource(danmakuEnabled ? R.drawable.ic_barrage_on : R.drawable.ic_barrage_off);
        if (mDanMuContainer != null) {
            mDanMuContainer.init(context);
            mDanMuContainer.hideAll(!danmakuEnabled);
            if (danmakuEnabled) {
                mDanMuContainer.play();
            } else {
                mDanMuContainer.stop();
            }
        }
        // These requests run in parallel, and each callback updates its own views when it returns.
        loadLikeInfo();
        loadFollowStatus();
        loadAuthorLevel();
        loadRewardTotal();
        trackPageView();
        loadComments();
        markArticleRead(itemBean);
        // Renews the bus subscription if an earlier stop disposed it.
        subscribeRxBus();
        ScreenShotFileObserverManager.INSTANCE.addListener(screenShotListener);
        VideoPlayStateManager.getInstance().setCurrentTab(tabType);
    }

    @Override
    public void stopPlayback() {
        if (guide != null && guide.getVisibility() == View.VISIBLE) {
            guide.setVisibility(View.GONE);
        }
        // The pending batch is sent at once instead of waiting out the one-second delay, so taps
        // are not lost when playback stops.
        rewardHandler.removeMessages(100);
        if (pendingRewardCoins > 0) {
            submitReward(-1L);
        }
        // Cleared so that a later bind starts from the article's stored total.
        totalRewardCoins = 0L;
        if (rewardAnimView != null) {
            rewardAnimView.dismiss();
        }
        video.unsubscribeBus();
        mDanMuContainer.release();
        // Cancels the requests still running, such as like, follow, author level and collect,
        // together with the bus subscription.
        requestController.disposeAll();
        if (like != null && like.s()) {
            like.j();
        }
        ScreenShotFileObserverManager.INSTANCE.removeListener(screenShotListener);
    }

    /**
     * Pauses playback and marks the player not visible. Screenshots are not reported while in this
     * state.
     */
    @Override
    public void onShow() {
        pauseVideo();
        video.setVisibleToUser(false);
        ScreenShotFileObserverManager.INSTANCE.removeListener(screenShotListener);
    }

    @Override
    public void onHide() {
        // An open comment dialog keeps the video paused. If the stored tab still matches tabType,
        // playback resumes. Otherwise the full startPlayback runs again, which reloads the data.
        if (commentDialogShowing) {
            pauseVideo();
        } else if (!TextUtils.isEmpty(VideoPlayStateManager.getInstance().getCurrentTab()) && VideoPlayStateManager.getInstance().getCurrentTab()
                .equals(tabType)) {
            resumeVideo();
        } else {
            startPlayback();
        }
        video.setVisibleToUser(true);
        ScreenShotFileObserverManager.INSTANCE.addListener(screenShotListener);
        // Runs after the possible restart, so a reward tapped before the login page opened is
        // applied when the user returns.
        flushPendingReward();
        VideoPlayStateManager.getInstance().setCurrentTab(tabType);
    }

    /**
     * 防抖点赞按钮点击监听器
     */
    private final DebouncedOnClickListener loginClickListener = new DebouncedOnClickListener(600) {
        // Clicks within 600 ms are dropped. The interceptor runs requestLike only once the user is
        // logged in.
        @Override
        public void onDebouncedClick(View view) {
            InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
                @Override
                public void execute() {
                    requestLike();
                }
            });
        }
    };

    @Override
    protected void onPostBind() {
        // Only a bound item gets its listeners. isLogin is captured now and passed to every later
        // follow click.
        if (itemBean != null) {
            boolean isLogin = UserInfoManager.isLogin();
            SingleClickHelper.setDefaultSingleClickListener(tvFollow, v -> onFollowClick(isLogin, v));
            SingleClickHelper.setDefaultSingleClickListener(shareLayout, v -> onShareClick(v));
            SingleClickHelper.setDefaultSingleClickListener(llAuthorInfo, v -> onAuthorClick(v));
            llReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guest is sent to login with the button disabled. flushPendingReward
                    // re-enables it and applies one step on the next onHide.
                    if (!UserInfoManager.isLogin()) {
                        rewardPendingLogin = true;
                        llReward.setEnabled(false);
                        Actions.build("infonews://sohu.com/native/login").withContext(itemView.getContext())
                                .navigationWithoutResult();
                        return;
                    }
                    // 取消当前待发送的提交（防抖）
                    rewardHandler.removeMessages(100);
                    long accountInfo = UserInfoManager.getUserInfo().getGold();
                    // 余额不足：显示失败弹窗，立即提交已累积的pendingRewardCoins
                    if (accountInfo < rewardCoinStep) {
                        // When the balance is too low the animation closes, the fail dialog shows,
                        // and any already pending taps are sent at once instead of after the
                        // delay.
                        if (rewardAnimView != null) {
                            rewardAnimView.dismiss();
                        }
                        showRewardFailDialog(itemView.getContext(), accountInfo);
                        if (pendingRewardCoins > 0) {
                            submitReward(-1L);
                        }
                        return;
                    }

                    // The tap is counted in the batch, shown as the running batch total, deducted
                    // locally, and the submit is rescheduled for one second after this tap.
                    pendingRewardCoins += rewardCoinStep;
                    if (rewardAnimView == null) {
                        rewardAnimView = new RewardNumAnimationView((Activity) itemView.getContext(), 2);
                    }
                    rewardAnimView.show(pendingRewardCoins);
                    addRewardLocally(rewardCoinStep);
                    rewardHandler.sendEmptyMessageDelayed(100, 1000);
                }
            });
            likeLayout.setOnClickListener(loginClickListener);
            video.setLifeCircleCallBack(new JCVideoPlayer.VideoLifeCircleCallBack() {
                @Override
                public void onPlayStarted() {
                    // Event 9063 is reported for restarts only. The first start after
                    // startPlayback is skipped.
                    if (!firstPlay) {
                        trackEvent("9063");
                    }
                    firstPlay = false;
                    // Posted so the visibility check runs after the player finishes starting. If
                    // the feed reports the item is not visible, playback is paused at once.
                    video.post(this::onPlaying);
                }

                private void onPlaying() {
                    LogUtil.logWarnWithTag(TAG, "onPlaying() called with isVisibleToUser:" + playListener
                            .isVisibleToUser());
                    if (!playListener.isVisibleToUser()) {
                        pauseVideo();
                    }
                }

                @Override
                public void onPause() {
                    trackEvent("9062");

                }

                @Override
                public void onStartPlay(boolean isContinue) {

                }

                @Override
                public void onBufferingEnd() {
                }

                @Override
                public void onError(int current, int total) {
                    UINormalToast.makeTextRes(context, R.string.network_no_or_weak, 2000).show();
                }

                @Override
                public void onProgress(int percent) {
                    // The isReport flag on the item makes the 95% event fire only once per item,
                    // even across replays.
                    if (!itemBean.isReport() && percent >= 95) {
                        itemBean.setReport(true);
                        trackEvent("9064");
                    }
                }

                @Override
                public void onComplete() {
                    // Autoplay to the next item is suppressed while the comment dialog is open.
                    if (playListener != null && !commentDialogShowing) {
                        trackEvent("9059");
                        playListener.playNext();
                    }
                }

                @Override
                public void onPlay() {
                    trackEvent("9061");

                }

                @Override
                public void onRelease() {
                    // Reports the media manager's duration when the player releases.
                    trackPlayDuration("9114",
                            JCMediaManager.getInstance().durationMs);
                }

                @Override
                public void onBufferingStart() {
                }

                @Override
                public void onPrepared() {
                }

            });

            SingleClickHelper.setDefaultSingleClickListener(ivDanmaku, v -> onDanmakuClick(v));
        }
    }


    /**
     * 设置文章已阅读
     */
    public void markArticleRead(ResourceBean model) {
        // The database work runs inside an Observable, so the emitted item only signals that it is
        // done.
        if (model == null) {
            return;
        }

        Observable.create(emitter -> markBeanRead(model, emitter)).H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread()).B5();
    }

    /**
     * Exposes the bound item, which may be null before the first bind.
     */
    @androidx.annotation.Nullable
    public ResourceBean getResourceBean() {
        return itemBean;
    }

    /**
     * Null until loadLikeInfo succeeds for the current playback.
     */
    public LikeCommentBean getLikeCommentBean() {
        return likeCommentBean;
    }

    /**
     * Guide overlay that closes on any touch and hides itself 5 seconds after being made visible.
     */
    public static class GuideView extends RelativeLayout {
        private static final int HIDE_DELAY_MS = 5000;
        /**
         * Created on the thread that builds the view. Hides posted to it are never removed, so a
         * hide from an earlier showing can still close the guide.
         */
        private final Handler hideHandler = new Handler();

        public GuideView(Context context) {
            super(context);
            inflateLayout(context);
        }

        private void inflateLayout(Context context) {
            LayoutInflater.from(context).inflate(R.layout.layout_vertical_video_guide, this, true);
        }

        private void hideGuide() {
            setVisibility(GONE);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            // 点击任一位置，隐藏引导
            setVisibility(GONE);
            // Consumes every touch, so taps do not reach the video below while the guide is shown.
            return true;
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            // Only showing schedules the auto-hide. Hiding does not cancel hides that are already
            // queued.
            if (visibility == VISIBLE) {
                hideHandler.postDelayed(this::hideGuide, HIDE_DELAY_MS);
            }
        }

        /**
         * Every constructor inflates the same layout into this view, so XML and code creation give
         * the same content.
         */
        public GuideView(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflateLayout(context);
        }

        public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflateLayout(context);
        }
    }

}
