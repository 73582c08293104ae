/*
 * Backs one page of a vertical, full-screen video/article feed: it binds the author header, like,
 * comment, share, reward and danmaku controls, and an optional tag-picking panel that replaces the
 * normal layout. Subclasses supply the feed type, article content binding, share data and tap
 * handling. startPlayback runs initPage, which fires the network loads and event subscriptions.
 * stopPlayback flushes any batched reward, disposes every request tracked by callController and
 * reports dwell time. Like, follow, collect and reward counts are updated on screen straight away,
 * before the server replies. Static counters in ImmersiveLikeLabelHelper track swipe speed across
 * holders and decide when to fetch preference tags.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.ItemDecoration;
import com.sohu.businesslibrary.articleModel.adapter.LikeLabelAdapter;
import com.sohu.businesslibrary.articleModel.bean.TagVoBean;
import com.sohu.businesslibrary.articleModel.bean.request.DoRewardRequest;
import com.sohu.businesslibrary.articleModel.bean.request.GetRewardInfoRequest;
import com.sohu.businesslibrary.articleModel.bean.request.TagRequestParam;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuHelper;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuView;
import com.sohu.businesslibrary.articleModel.danmuku.model.DanmakuEntity;
import com.sohu.businesslibrary.articleModel.fragment.ImmersiveMixFragment;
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
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SPUtil;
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
import com.umeng.socialize.UMShareListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseImmersiveVerticalViewHolder extends BaseVerticalVideoViewHolder {

    private static final String TAG = ImmersiveVerticalVideoViewHolder.class.getSimpleName();

    /**
     * Bundle keys read from the payloads of bus events 1005 (like change) and 1006 (reward total
     * change), so other screens can update this page by article code.
     */
    public static final String EXTRA_ARTICLE_CODE = "data_article_code";
    public static final String EXTRA_ARTICLE_NUM = "data_article_num";
    public static final String EXTRA_IS_LIKE = "data_islike";

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.tv_article_desc)
    TextView tvArticleDesc;
    @BindView(R.id.video)
    public SoHuVerticalVideo video;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.img_iv_title)
    TextView tvTitle;
    @BindView(R.id.ll_interaction_area)
    LinearLayout llInteractionArea;

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.avatar)
    AvatarImageView ivAvatar;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_author_info)
    LinearLayout llAuthorInfo;
    @BindView(R.id.author_name)
    TextView authorTv;
    @BindView(R.id.tv_desc)
    EllipsizeTextView tvVideoDesc;

    @BindView(R.id.like)
    LottieAnimationView like;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.like_count)
    TextView likeCount;
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;

    @BindView(R.id.iv_news_image)
    ImageView ivNewsImage;
    @BindView(R.id.video_shade_layout)
    View videoShade;
    @BindView(R.id.fl_like)
    public FrameLayout flLike;
    @BindView(R.id.ll_post)
    public LinearLayout llPost;
    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_danmu_control)
    ImageView ivDanmaku;
    @BindView(R.id.ll_un_post)
    public LinearLayout llUnPost;

    /**
     * Public flag left for the owner of the holder to read or set; nothing in this class reads it.
     */
    public boolean autoPlayEnabled = true;

    private static final String ANIM_LIKE_NORMAL = "lottie/video_lottie/lottie_video_like_small_normal.json";
    private static final String ANIM_LIKE_ACTIVE = "lottie/video_lottie/lottie_video_like_small_active.json";

    /**
     * Adapter for the tag grid in the flLike panel; initLikeLabels creates it and setLikeTags
     * fills it.
     */
    private LikeLabelAdapter likeLabelAdapter;

    /**
     * Tags the user has checked in the panel; onLikeLabelSelected keeps it in step with each
     * item's isSelect(), and submitLikeTags sends its contents.
     */
    private Set<TagVoBean> selectedTags;
    /**
     * Set by a double tap just before toggleLike, so that toggleLike skips its single-tap
     * analytics event; toggleLike clears it again on the logged-in path.
     */
    private boolean pendingDoubleTapLike;

    /**
     * Local copy of BusinessPrefs.isDanmakuEnabled(), loaded in initPage and written back by
     * toggleDanmaku.
     */
    private boolean danmakuEnabled;
    private DanMuHelper danmuHelper;
    /**
     * Alternates between 0 and 1 for each danmaku the user sends, so consecutive own comments get
     * different parity values.
     */
    private int danmuParity = 0;
    /**
     * Created fresh in initPage; refreshFollowButton uses it to hide the follow button after a
     * delay, so it must not be used before initPage has run.
     */
    private Handler delayHandler;

    /**
     * True when the latest author event reported a video follow; refreshFollowButton then hides
     * the button after two seconds instead of at once.
     */
    private boolean videoFollowed;

    /**
     * Feed type of this page; stopPlayback only fetches preference tags when it equals "1".
     */
    protected String feedType;
    protected static final String MIXED_FEED_TYPE_2 = "2";
    protected static final String MIXED_FEED_TYPE_1 = "1";
    @BindView(R.id.dm_container)
    DanMuView mDanMuContainer;
    public final PlayListener playListener;
    /**
     * Runs on the main looper. Message 100 is the reward batching timer: each reward tap reposts
     * it with a one-second delay, and when it finally fires, sendReward(-1) submits every coin
     * gathered in pendingRewardCoins as one request.
     */
    @NonNull
    private final Handler rewardHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                sendReward(-1);
            }
        }
    };
    /**
     * Reward total shown for the bound article. It is raised locally on each tap, replaced by the
     * server value in loadRewardTotal and reset to 0 in stopPlayback.
     */
    private long totalRewardCoins = 0;

    /**
     * True when the stats report zero comments; passed to the comment dialog.
     */
    private boolean noComments;
    /**
     * Mirrors the like icon state set by showLikedState and showUnlikedState; toggleLike reads it
     * to choose the request type and the count change.
     */
    private boolean liked;
    /**
     * Coins tapped but not yet submitted. Each tap adds rewardStep, and sendReward(-1) sends the
     * sum and sets it back to 0.
     */
    private long pendingRewardCoins = 0;
    /**
     * Coins per reward tap, read once in the constructor from BusinessPrefs with 60 passed as the
     * fallback argument.
     */
    private long rewardStep;
    /**
     * Collect state shown in the share dialog; set from the server in onMoreClick and flipped by
     * requestCollect on success.
     */
    private boolean collected = false;
    public boolean commentDialogShowing;
    /**
     * Author of the bound article, set in prepareBind only when author info is present; null
     * otherwise, which makes onFollowEvent ignore author events and onAuthorClick do nothing.
     */
    private String authorId;
    private boolean authorFollowed;
    private RewardNumAnimationView rewardAnimView;
    private UINormalDialog rewardDialog;
    private LikeCommentBean likeComment;
    /**
     * Uptime when viewing started or resumed; 0 means no open interval, and reportDwellTime resets
     * it to 0 so the same interval is never reported twice.
     */
    private long viewStartTime = 0;
    /**
     * Set when a reward tap had to send the user to log in; onResume uses it to finish that one
     * reward after returning.
     */
    private boolean pendingRewardAfterLogin = false;

    private Disposable eventDisposable;
    private Disposable likeEventDisposable;
    /**
     * Holds every request and bus subscription tied to the current page; stopPlayback disposes
     * them all, which is why initPage subscribes again.
     */
    private RXCallController callController;

    /**
     * Subscribes to the bus and sets up the tag grid at construction, so the views bound by the
     * layout must exist before these calls.
     */
    public BaseImmersiveVerticalViewHolder(Context context, ViewGroup parent, PlayListener playListener) {
        super(context, parent, R.layout.item_vertical_immersive_view);
        this.playListener = playListener;
        callController = new RXCallController();
        rewardStep = BusinessPrefs.getRewardStep(60);
        subscribeFollowEvents();
        subscribeLikeEvents();
        initLikeLabels();
    }

    /**
     * Builds a new helper on each load and clears the container first, so a reload replaces the
     * old comments. Parity comes from the index: comments 0,1,2,3 get 0,1,0,1.
     */
    private void showCommentDanmu(List<ArticleCommentItemBean> bean) {
        danmuHelper = new DanMuHelper(context);
        mDanMuContainer.clear();
        danmuHelper.setView(mDanMuContainer);
        List<DanmakuEntity> danmuList = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            DanmakuEntity mDanmuEntity = new DanmakuEntity();
            mDanmuEntity.setContent(bean.get(i).content);
            mDanmuEntity.setParity(i % 2);
            danmuList.add(mDanmuEntity);
        }
        danmuHelper.setDanmuList(danmuList);
    }


    /**
     * Values differ from the page's own feed type: "2" is passed on as "1", "1" as "2", and any
     * other value as an empty string. A logged-out user always sees the not-collected button,
     * because the flag is cleared first.
     */
    private void showShareDialog() {
        if (!UserInfoManager.isLoggedIn()) {//退出账号需要重置状态
            collected = false;
        }
        String mixedFeedType = MIXED_FEED_TYPE_2;
        if (getFeedType().equals(MIXED_FEED_TYPE_2)) {
            mixedFeedType = MIXED_FEED_TYPE_1;
        } else if (getFeedType().equals(MIXED_FEED_TYPE_1)) {
            mixedFeedType = MIXED_FEED_TYPE_2;
        } else {
            mixedFeedType = "";
        }
        ShareUpSpringDialog shareDialog = new ShareUpSpringDialog(context, buildShareInfo(), createShareListener(), mixedFeedType);

        Drawable dis;
        String title;
        if (collected) {
            title = context.getResources().getString(R.string.is_collect);
            dis = DrawableUtils.tintDrawable(null, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_collection_true),
                    InfoNewsSkinManager.getSkinColor(R.color.cl_yellow3));
        } else {
            title = context.getResources().getString(R.string.collect);
            dis = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_collection);
        }

        shareDialog.addLineTwoButton(title, dis, "collect", view1 -> {
            onCollectClick(shareDialog, view1);
        });
        shareDialog.addLineTwoButton(context.getResources().getString(R.string.dislike), InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_bad), "dislike", view1 -> {
            onDislikeClick(shareDialog, view1);
        });
        shareDialog.addLineTwoButton(context.getResources().getString(R.string.report_title), InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_report), "report", view1 -> {
            onReportClick(shareDialog, view1);
        });
        shareDialog.show();
    }


    /**
     * Does nothing while a live subscription already exists, so repeated initPage calls never
     * stack handlers. The disposable is registered both with callController, which ends it in
     * stopPlayback, and with the context through RxBus.bindDisposable.
     */
    private void subscribeFollowEvents() {
        if (eventDisposable != null && !eventDisposable.isDisposed())
            return;
        eventDisposable = RxBus.getInstance().observeEvent(BaseEvent.class)
                .v4().d6(s -> {
                    onFollowEvent(s);
                });
        callController.addDisposable(eventDisposable);
        RxBus.bindDisposable(itemView.getContext(), eventDisposable);
    }

    /**
     * Flips the saved preference, swaps the icon, and starts or stops the danmaku container to
     * match the new state.
     */
    private void toggleDanmaku() {
        danmakuEnabled = !danmakuEnabled;
        if (danmakuEnabled) {
            trackEvent("9650");
        } else {
            trackEvent("9651");
        }
        ivDanmaku.setImageResource(danmakuEnabled ? R.drawable.ic_barrage_on : R.drawable.ic_barrage_off);
        BusinessPrefs.setDanmakuEnabled(danmakuEnabled);
        mDanMuContainer.setVisible(!danmakuEnabled);
        if (danmakuEnabled) {
            mDanMuContainer.play();
        } else {
            mDanMuContainer.stop();
        }
    }

    /**
     * With a horizontal StaggeredGridLayoutManager the span count is the number of rows, so tags
     * flow into 5 rows, or into 3 on screens the helper marks as small, with 4dp spacing.
     */
    private void initLikeLabels() {
        selectedTags = new HashSet<>();
        likeLabelAdapter = new LikeLabelAdapter(context);
        likeLabelAdapter.setOnItemClickListener(this::onLikeLabelSelected);
        rvLike.setAdapter(likeLabelAdapter);
        StaggeredGridLayoutManager layoutManager;
        if (!ImmersiveLikeLabelHelper.isSmallScreen) {
            layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        }
        rvLike.setLayoutManager(layoutManager);
        rvLike.addItemDecoration(new ItemDecoration(DisplayUtil.dp2px(4f)));
        tvPost.setOnClickListener(this::onPostTagsClick);
    }

    /**
     * Separate subscription to the same BaseEvent stream as the follow events, guarded the same
     * way against double subscription; onLikeEvent handles only the like and reward event types.
     */
    private void subscribeLikeEvents() {
        if (likeEventDisposable != null && !likeEventDisposable.isDisposed()) {
            return;
        }
        likeEventDisposable = RxBus.getInstance().observeEvent(BaseEvent.class)
                .v4().d6(s -> {
                    onLikeEvent(s);
                });
        callController.addDisposable(likeEventDisposable);
        RxBus.bindDisposable(itemView.getContext(), likeEventDisposable);
    }

    /**
     * Only applies when the cached gold covers the amount. It lowers the cached gold, raises the
     * local total, writes it back to the article bean and refreshes the label; no request is sent
     * here. Example: gold 500, step 60 leaves gold 440 and adds 60 to the total.
     */
    private void deductGoldAndReward(long addedSteps) {
        long currentGold = UserInfoManager.getUserInfo().getGold();
        if (currentGold >= addedSteps) {
            UserInfoManager.getUserInfo().setGold((int) (currentGold - addedSteps));
            totalRewardCoins += addedSteps;
            itemBean.getArticleBean().setTotalRewardCoins(totalRewardCoins);
            showRewardTotal(totalRewardCoins);
        }
    }

    /**
     * Event types 55 and 56 only redraw the follow button. Type 135 carries an AuthorInfoBean and
     * is applied only when its id matches this page's authorId. Any exception, such as a payload
     * of the wrong type, is logged and swallowed, so a bad event cannot end the subscription.
     */
    private void onFollowEvent(BaseEvent baseEvent) throws Exception {
        try {
            switch (baseEvent.eventType) {
                case 55:
                case 56:
                    refreshFollowButton();
                    return;
                case 135:
                    if (baseEvent.payload == null) {
                        return;
                    }
                    AuthorInfoBean authorInfoBean = (AuthorInfoBean) baseEvent.payload;
                    if (authorId == null || !authorId.equals(authorInfoBean.getId())) {
                        return;
                    }
                    authorFollowed = authorInfoBean.isFollowStatus();
                    videoFollowed = authorInfoBean.isVideoFollow();
                    refreshFollowButton();
                    return;
            }
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
    }

    /**
     * The post button looks clickable only while at least one tag is selected; submitLikeTags also
     * returns early on an empty set.
     */
    private void onLikeLabelSelected(TagVoBean item, int position) {
        if (item.isSelect()) {
            selectedTags.add(item);
        } else {
            selectedTags.remove(item);
        }
        if (selectedTags.isEmpty()) {
            tvPost.setBackgroundResource(R.drawable.shape_like_label_bg);
            tvPost.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white3));
        } else {
            tvPost.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_black1));
            tvPost.setBackgroundResource(R.drawable.shape_like_label_clickable_bg);
        }
    }

    /**
     * Reports the chosen tags to the fragment before the request is sent.
     */
    private void onPostTagsClick(View view) {
        notifyFragmentTags();
        submitLikeTags();
    }

    /**
     * Both cases match the Bundle's article code against the bound article, so events for other
     * pages are ignored. For 1005 the count moves by one in the direction of the flag; for
     * example, 7 with isLike=true shows 8, and a count of 0 shows the first-like text instead of a
     * number. Errors are logged and swallowed.
     */
    private void onLikeEvent(BaseEvent baseEvent) throws Exception {
        try {
            switch (baseEvent.eventType) {
                case 1005:
                    if (baseEvent.payload == null) {
                        return;
                    }
                    Bundle bundle = (Bundle) baseEvent.payload;
                    String articleCode = bundle.getString(EXTRA_ARTICLE_CODE);
                    if (TextUtils.isEmpty(articleCode))
                        return;
                    if (itemBean == null || itemBean.getArticleBean() == null)
                        return;
                    if (!articleCode.equals(itemBean.getArticleBean().getCode())) {
                        return;
                    }
                    boolean isLike = bundle.getBoolean(EXTRA_IS_LIKE, false);
                    updateLikeState(isLike);
                    int likeCountValue = likeComment.getLikeCount();
                    if (isLike) {
                        likeCountValue += 1;
                    } else {
                        likeCountValue -= 1;
                    }
                    likeComment.setLikeCount(likeCountValue);
                    likeCount.setText(likeCountValue == 0 ? context.getString(R.string.first_like) : String.valueOf(likeCountValue));
                    break;
                case 1006:
                    if (baseEvent.payload == null) {
                        return;
                    }
                    Bundle rewardBundle = (Bundle) baseEvent.payload;
                    String codeReward = rewardBundle.getString(EXTRA_ARTICLE_CODE);
                    if (TextUtils.isEmpty(codeReward))
                        return;
                    if (itemBean == null || itemBean.getArticleBean() == null)
                        return;
                    if (!codeReward.equals(itemBean.getArticleBean().getCode())) {
                        return;
                    }
                    long newNum = rewardBundle.getLong(EXTRA_ARTICLE_NUM);
                    showRewardTotal(newNum);
                    break;
            }
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
    }

    /**
     * Clears the showing flag and restarts playback and danmaku that onCommentClick paused.
     */
    private void onCommentDialogDismiss() {
        commentDialogShowing = false;
        resumeVideoAndDanmu();
    }

    /**
     * The user's own comment is marked as self and added only if comments were already loaded into
     * a helper; otherwise it is not shown as danmaku.
     */
    private void onDanmuSent(String text) {
        DanmakuEntity mDanmuEntity = new DanmakuEntity();
        mDanmuEntity.setContent(text);
        mDanmuEntity.setIsSelf(true);
        mDanmuEntity.setParity(danmuParity);
        danmuParity = danmuParity == 0 ? 1 : 0;
        if (danmuHelper != null) {
            danmuHelper.addDanmu(mDanmuEntity);
        }
    }

    /**
     * Pauses playback for the dialog; its dismiss listener resumes it. The count passed in is 0
     * until loadLikeStatus has returned.
     */
    private void onCommentClick(ArticleBean articleBean, View v) {
        commentDialogShowing = true;
        pauseVideoAndDanmu();
        int commentCountValue = 0;
        if (likeComment != null) {
            commentCountValue = likeComment.getCommentCount();
        }
        VideoCommentDialog commentDialog = new VideoCommentDialog(context, articleBean.getCode(),
                articleBean.getShareInfo() != null ? articleBean.getShareInfo().getUrl() : "",
                articleBean.getTitle(), commentCountValue, noComments, itemBean, 3);
        commentDialog.setDismissListener(() -> onCommentDialogDismiss());
        commentDialog.setPushMyComment(text -> onDanmuSent(text));
        commentDialog.show();
        trackEvent("9267");
    }

    /**
     * Video callback set in prepareBind, so danmaku scrolling follows play and pause.
     */
    private void onVideoPlayStateChange(boolean isPlaying) {
        if (mDanMuContainer == null) {
            return;
        }
        if (isPlaying) {
            mDanMuContainer.play();
        } else {
            mDanMuContainer.stop();
        }
    }

    /**
     * An already followed author is ignored. The login interceptor runs the request only after
     * login, and isLogin is the login state captured when onPostBind ran, not the current one.
     */
    private void onFollowClick(boolean isLogin, View v) {
        if (authorFollowed) {
            return;
        }
        InterceptorUtils.execute(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void onAction() {
                if (isLogin) {
                    requestFollow(authorFollowed ? 2 : 1);
                } else {
                    requestFollow(1);
                }
            }
        });
        trackFollowClick();
    }

    private void onShareClick(View v) {
        onShareAction();
    }

    /**
     * Opens the author page only when prepareBind found an author id.
     */
    private void onAuthorClick(View v) {
        if (!TextUtils.isEmpty(authorId)) {
            AuthorDetailActivity.start(context, authorId);
            trackAuthorClick();
        }
    }

    private void onDanmakuToggleClick(View v) {
        toggleDanmaku();
    }

    /**
     * Closes the share sheet first; the collect request and its analytics run only after the login
     * interceptor lets the action through.
     */
    private void onCollectClick(ShareUpSpringDialog shareDialog, View v) {
        shareDialog.dismiss();
        InterceptorUtils.execute(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void onAction() {
                trackShareClick("0");
                requestCollect();
            }
        });
    }

    /**
     * The dislike dialog's remove callback asks the play listener to skip ahead and drop this item
     * at its position.
     */
    private void onDislikeClick(ShareUpSpringDialog shareDialog, View v) {
        shareDialog.dismiss();
        FeedbackReportDialog mFeedbackReportDialog = new FeedbackReportDialog(context, itemBean, "3", true, false);
        mFeedbackReportDialog.show();
        mFeedbackReportDialog.setRemoveListener(new FeedbackReportDialog.OnClickDialogItem2RemoveListener() {
            @Override
            public void onRemoved() {
                if (playListener != null) {
                    playListener.playNextAndRemoveThisVideo(position);
                }
            }
        });
        trackReportClick();
    }

    private void onReportClick(ShareUpSpringDialog shareDialog, View v) {
        shareDialog.dismiss();
        FeedbackReportDialog feedbackReportDialog = new FeedbackReportDialog(context, itemBean, "3", false, false);
        feedbackReportDialog.show();
        trackFeedbackExposure();
    }

    /**
     * Beans without an spm value are replaced by the stored copy looked up by code; if none is
     * stored nothing is saved. One empty value is always emitted and the stream completes, so the
     * caller's chain ends.
     */
    private static void markBeanRead(ResourceBean resourceBean, ObservableEmitter e) throws Exception {
        resourceBean
                = TextUtils.isEmpty(resourceBean.getSpm())
                ? ResourceBeanManager.getByCode(resourceBean.getCode()) : resourceBean;
        if (resourceBean != null) {
            resourceBean.setHaveRead(true);
            ResourceBeanManager.save(resourceBean);
        }
        e.onNext("");
        e.onComplete();
    }

    /**
     * Jumps the Lottie animation straight to its last frame with no playback, and sets the like
     * listener again along with the tag that records the state.
     */
    private void showLikedState() {
        like.setAnimation(ANIM_LIKE_ACTIVE);
        like.setProgress(1f);// 不动画
        likeCount.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
        liked = true;
        likeLayout.setTag(true);
        likeLayout.setOnClickListener(likeClickListener);
    }

    private void showUnlikedState() {
        like.setAnimation(ANIM_LIKE_NORMAL);
        like.setProgress(1f);
        likeCount.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
        liked = false;
        likeLayout.setTag(false);
        likeLayout.setOnClickListener(likeClickListener);
    }

    /**
     * Does nothing while a dialog from an earlier call is still open, so rapid failed taps show
     * only one.
     */
    private void showRewardFailDialog(Context context, long totalCoins) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            return;
        }
        rewardDialog = new UINormalDialog.Builder(context)
                .setTitleResource(R.string.article_reward_fail)
                .setContentWithGravity(String.format(context.getResources().getString(R.string.article_reward_remain), String.valueOf(totalCoins))
                        , Gravity.CENTER_HORIZONTAL)
                .setSingleBtnResId(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();

        rewardDialog.show();
    }

    /**
     * Sends each selected tag's code and recommended content. On success the thanks view replaces
     * the picker, and two seconds later event 1004 is posted on the current thread's looper.
     * Failures show the server message, or a default text when it is empty.
     */
    private void submitLikeTags() {
        if (selectedTags.isEmpty()) {
            return;
        }
        final TagRequestParam tagRequestParam = new TagRequestParam();
        tagRequestParam.items = new ArrayList<>();
        for (TagVoBean tag : selectedTags) {
            final TagRequestParam.TagVo tagVo = new TagRequestParam.TagVo();
            tagVo.setCode(tag.getCode());
            tagVo.setContent(tag.getRecommendContent());
            tagRequestParam.items.add(tagVo);
        }
        ArticleNetworkManager.getTagChoices(tagRequestParam)
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String s) {
                        llPost.setVisibility(View.VISIBLE);
                        llUnPost.setVisibility(View.GONE);
                        final Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(() -> {
                            final BaseEvent event = new BaseEvent();
                            event.eventType = 1004;
                            RxBus.getInstance().post(event);
                        }, 2000);

                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {
                        String errorMsg = TextUtils.isEmpty(errMsg) ? CommonLibrary.getInstance().getApplication().getResources().getString(R.string.server_no_error_msg) : errMsg;
                        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errorMsg, 2000).show();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });

    }


    /**
     * Only an ImmersiveMixFragment listener receives the tags; other listener types are skipped.
     */
    private void notifyFragmentTags() {
        if (playListener instanceof ImmersiveMixFragment) {
            final ImmersiveMixFragment immersiveMixFragment = (ImmersiveMixFragment) playListener;
            immersiveMixFragment.reportLikeLabelShow(selectedTags);
        }
    }

    /**
     * optType 2 means unfollow and any other value means follow. Only a follow changes the button
     * text and background here; after either result the new state is broadcast through
     * AuthorDetailPresenter.postFollowStatusEvent.
     */
    private void requestFollow(final int optType) {
        FollowRequest followRequest = new FollowRequest();
        followRequest.setAccountId(authorId);
        followRequest.setOptType(optType);
        FollowNetManager.follow(followRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String o) {
                        if (optType == 2) {
                            authorFollowed = false;
                            UINormalToast.makeText(context, R.string.unfollow_success, 0).show();
                        } else {
                            authorFollowed = true;
                            UINormalToast.makeText(context, R.string.followed_success, 0).show();
                            tvFollow.setText(R.string.author_followed);
                            tvFollow.setBackgroundResource(R.drawable.bg_video_follow);
                        }
                        AuthorDetailPresenter.postFollowStatusEvent(authorId, authorFollowed, true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        if (optType == 2) {
                            UINormalToast.makeText(context, R.string.unfollowed_fail, 0).show();
                        } else {
                            UINormalToast.makeText(context, R.string.followed_fail, 0).show();
                        }
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        callController.addDisposable(d);
                    }
                });
    }

    /**
     * 获取评论
     */
    private void loadComments() {
        //历史评论
        QueryCommentsRequest request = new QueryCommentsRequest();
        // Loads the first page of 20 comments, each with one reply, and feeds them to the danmaku
        // view. Failures and empty lists are ignored, so no danmaku appears.
        request.setCode(itemBean.getArticleBean().getCode());
        request.setType(0);
        request.setPageNo(1);
        request.setPageSize(20);
        request.setReplyCount(1);
        LikeCommentManager.queryComments(request)
                .subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
                    @Override
                    public void onSuccess(ArticleCommentBean commentBean) {
                        if (commentBean != null) {
                            List<ArticleCommentItemBean> data = commentBean.comments;
                            if (data != null) {
                                showCommentDanmu(data);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {

                    }
                });
    }

    private void updateLikeState(boolean isLike) {
        if (isLike) {
            showLikedState();
        } else {
            showUnlikedState();
        }
    }

    /**
     * The bean's code is sent as the content code, and the local flag flips only after the server
     * accepts the change.
     */
    private void requestCollect() {
        CollectRequest collectRequest = new CollectRequest();
        collectRequest.setContentCode(itemBean.getCode());
        collectRequest.setCollectStatus(!collected ? 1 : 0);//  0:取消1:收藏
        CollectNetManager.collect(collectRequest)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String buryInfoDTO) {
                        collected = !collected;
                        if (collected) {
                            UINormalToast.makeText(context, R.string.collect_suc, 2000).show();
                        } else {
                            UINormalToast.makeText(context, R.string.collect_fail, 2000).show();
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {
                        UINormalToast.makeText(context, errMsg, 2000).show();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        callController.addDisposable(disposable);
                    }
                });
    }

    /**
     * The request carries the state before the toggle (1 when already liked), and its result is
     * ignored: the count and icon change at once. An unlike never lowers the count below 0, so 0
     * stays 0. When the stats have not loaded, likeComment is null and only the request is sent.
     */
    private void toggleLike() {
        if (UserInfoManager.isLoggedIn()) {
            ToLikeRequest toLikeRequest = new ToLikeRequest();
            toLikeRequest.setOperationType(liked ? 1 : 0);
            toLikeRequest.setBusinessTypeCode(1);
            toLikeRequest.setBusinessId(itemBean.getArticleBean().getCode());
            LikeCommentManager.likeComment(toLikeRequest, new BaseResponseSubscriberX<String>() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {

                }

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {

                }
            });

            if (likeComment != null) {
                int count;
                if (!liked) {
                    likeComment.setLikeCount(likeComment.getLikeCount() + 1);
                    likeComment.setLiked(true);
                    // 双击触发的点赞是从 onDoubleTap 里设的标记，不在这里打
                    if (!pendingDoubleTapLike) {
                        trackEvent("9264");
                    }
                } else {
                    likeComment.setLikeCount(likeComment.getLikeCount() > 0 ? likeComment.getLikeCount() - 1 : likeComment.getLikeCount());
                    likeComment.setLiked(false);
                }
                count = likeComment.getLikeCount();
                likeCount.setText(count == 0 ? context.getString(R.string.first_like) : "" + count);
                updateLikeState(!liked);
                like.w();
            }
            // 消费掉标记
            pendingDoubleTapLike = false;
        } else {
            // Logged-out users are sent to the login route, and the like is not retried after
            // login.
            Actions.build("infonews://app.example/native/login").withContext(context).navigationWithoutResult();
        }
    }

    /**
     * Only the author's level is used, for the avatar badge; a missing auth block leaves the
     * avatar unchanged.
     */
    private void loadAuthorInfo() {
        AuthorInfoRequest authorInfoRequest = new AuthorInfoRequest();
        authorInfoRequest.setAuthorId(authorId);
        AuthorDetailNetManager.getAuthorInfo(authorInfoRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new BaseResponseSubscriberX<AuthorInfoBean>() {
                    @Override
                    public void onSuccess(AuthorInfoBean data) {
                        if (data == null || data.getAuthInfo() == null) {
                            return;
                        }
                        ivAvatar.setLevel(data.getAuthInfo().getLevel());
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        callController.addDisposable(d);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable ex) {

                    }
                });
    }

    /**
     * Seconds between viewStartTime and now, formatted with one decimal; for example 12345 ms
     * gives 12.345, shown with pattern "0.0". It is called from both stopPlayback and onShow;
     * resetting the start to 0 makes the second call return early until onResume or startPlayback
     * sets it again.
     */
    private void reportDwellTime() {
        if (itemBean == null || itemBean.getArticleBean() == null || viewStartTime == 0) {
            return;
        }
        float time = (SystemClock.uptimeMillis() - viewStartTime) / 1000f;
        String formatTime = NumberUtils.formatWithPattern(time, "0.0");
        final BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        JsonObject extraObj = new JsonObject();
        extraObj.addProperty("time", formatTime);
        extraObj.addProperty("title", itemBean.getArticleBean().getTitle());
        extraObj.addProperty("mixed_feed_type", getFeedType());
        DataAnalysisUtil.sendEventWithExt("9667", bean, null, BuryUtil.buildResourceJsonWithExtras(itemBean, extraObj));
        viewStartTime = 0;
    }

    private void trackFeedbackExposure() {
        if (itemBean != null && itemBean.getArticleBean() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", "1");
            jsonObject.addProperty("title", itemBean.getArticleBean().getTitle());
            jsonObject.addProperty("mixed_feed_type", getFeedType());
            DataAnalysisUtil.sendEventExt("9054", DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), ""), jsonObject.toString());
        }
    }

    /**
     * Logged-out users skip the request and always see the follow button.
     */
    private void loadFollowStatus() {
        if (!UserInfoManager.isLoggedIn()) {
            refreshFollowButton();
            return;
        }
        FollowRequest followRequest = new FollowRequest();
        followRequest.setAccountId(authorId);
        FollowNetManager.getFollowStatus(followRequest)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new BaseResponseSubscriberX<FollowStatusInfoBean>() {
                    @Override
                    public void onSuccess(FollowStatusInfoBean data) {
                        authorFollowed = data.isStatus();
                        refreshFollowButton();
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        callController.addDisposable(d);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {

                    }
                });
    }

    /**
     * The "s" field is 1 only when the rewarded amount exceeds one step; for a step of 60, a batch
     * of 120 gives 1 and a single 60 gives 0.
     */
    private void trackRewardSuccess(long num) {
        if (itemBean == null || itemBean.getArticleBean() == null || itemBean.getArticleBean().getAuthorInfo() == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("s", (num > rewardStep) ? 1 : 0);
        jsonObject.addProperty("num", num);
        jsonObject.addProperty("title", itemBean.getArticleBean().getTitle());
        jsonObject.addProperty("author_id", itemBean.getArticleBean().getAuthorInfo().getId());
        jsonObject.addProperty("mixed_feed_type", getFeedType());

        final String buildResourceJsonFull = BuryUtil.buildResourceJsonFull(itemBean, itemBean.getArticleBean().getId(), jsonObject);

        DataAnalysisUtil.sendEventExt("9619", DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), ""), buildResourceJsonFull);

    }

    /**
     * Stores the stats bean that toggleLike, the double-tap handler, onCommentClick and
     * onLikeEvent all read, then sets the icon and counts. A zero comment count shows the plain
     * label and marks the page as having no comments.
     */
    private void loadLikeStatus() {
        LikeCommentRequest likeCommentRequest = new LikeCommentRequest();
        likeCommentRequest.setCode(itemBean.getArticleBean().getCode());
        LikeCommentManager.queryStatistics(likeCommentRequest)
                .subscribe(new BaseResponseSubscriberX<LikeCommentBean>() {
                    @Override
                    public void onSuccess(LikeCommentBean data) {
                        likeComment = data;
                        likeView.setLikeCommentBean(likeComment);
                        updateLikeState(data.isLiked());
                        likeCount.setText(data.getLikeCount() == 0 ? context.getString(R.string.first_like) : String.valueOf(data.getLikeCount()));
                        if (data.getCommentCount() == 0) {
                            commentCount.setText("评论");
                            noComments = true;
                        } else {
                            commentCount.setText(String.valueOf(data.getCommentCount()));
                            noComments = false;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        callController.addDisposable(d);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {

                    }
                });
    }

    /**
     * Sent from the screenshot listener; skipped when the article has no author info.
     */
    private void trackScreenShot() {
        if (itemBean == null || itemBean.getArticleBean() == null || itemBean.getArticleBean().getAuthorInfo() == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", itemBean.getArticleBean().getId());
        jsonObject.addProperty("author_id", itemBean.getArticleBean().getAuthorInfo().getId());
        jsonObject.addProperty("title", itemBean.getArticleBean().getTitle());
        jsonObject.addProperty("mixed_feed_type", getFeedType());
        DataAnalysisUtil.sendEventExt("9534", DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), ""), jsonObject.toString());
    }

    /**
     * A params value of -1 submits the batched pendingRewardCoins and clears them; any value from
     * 0 up is sent as given and leaves the batch alone. Gold was already taken locally, so on
     * failure the submitted coins are returned to the cached gold. The article total drops by the
     * same amount but not below 0, and the label changes only if that article is still bound.
     */
    private void sendReward(long params) {
        if (itemBean == null || itemBean.getArticleBean() == null || itemBean.getArticleBean().getAuthorInfo() == null)
            return;

        llReward.setEnabled(false);

        DoRewardRequest doRewardRequest = new DoRewardRequest();
        // Captured before the batch is cleared, so the failure callback knows how much to give
        // back.
        final long submitCoins = params > -1 ? params : pendingRewardCoins;
        // Kept so the failure path changes the article that was rewarded even if the holder is
        // rebound before the reply.
        final ArticleBean rewardArticle = itemBean.getArticleBean();
        if (params > -1) {
            doRewardRequest.setRewardCoins((int) params);
        } else {
            doRewardRequest.setRewardCoins((int) pendingRewardCoins);
            pendingRewardCoins = 0;
        }
        doRewardRequest.setAuthorId(itemBean.getArticleBean().getAuthorInfo().getId());
        doRewardRequest.setContentCode(itemBean.getCode());
        doRewardRequest.setArticleType(getArticleType());
        ArticleNetworkManager.doReward(doRewardRequest)
                .subscribe(new BaseResponseSubscriberX<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Long obj) {
                        trackRewardSuccess(obj);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {
                        UserInfoManager.getUserInfo().setGold((int) (UserInfoManager.getUserInfo().getGold() + submitCoins));
                        // The rewarded article is the one bound at submit time; the holder may
                        // show another one by now.
                        rewardArticle.setTotalRewardCoins(Math.max(0L, rewardArticle.getTotalRewardCoins() - submitCoins));
                        if (itemBean != null && itemBean.getArticleBean() == rewardArticle) {
                            totalRewardCoins = rewardArticle.getTotalRewardCoins();
                            showRewardTotal(totalRewardCoins);
                        }
                        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errMsg, 2000).show();
                    }
                });

        llReward.setEnabled(true);
    }

    /**
     * A positive server total is written into the article bean; the field and label take the value
     * even when it is 0, which shows the per-step unit text.
     */
    private void loadRewardTotal() {
        if (itemBean == null) return; // 安全处理
        GetRewardInfoRequest getRewardInfoRequest = new GetRewardInfoRequest();
        getRewardInfoRequest.setContentCode(itemBean.getCode());
        ArticleNetworkManager.getRewardInfo(getRewardInfoRequest)
                .subscribe(new BaseResponseSubscriberX<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Long obj) {
                        // 本地bean设值
                        if (itemBean != null && itemBean.getArticleBean() != null && obj > 0) {
                            itemBean.getArticleBean().setTotalRewardCoins(obj);
                        }
                        totalRewardCoins = obj;
                        // 展示打赏总次数
                        showRewardTotal(obj);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {

                    }
                });
    }

    /**
     * Shows the follow button when the author is not followed or the user is logged out; otherwise
     * hides it, after two seconds when videoFollowed is set.
     */
    private void refreshFollowButton() {
        if (!authorFollowed || !UserInfoManager.isLoggedIn()) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText(R.string.author_unfollowed);
            tvFollow.setBackgroundResource(R.drawable.btn_bg_yellow3);
        } else {
            if (videoFollowed) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvFollow.setVisibility(View.GONE);
                    }
                }, 2000);
            } else {
                tvFollow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends an event with the given time value as a string, together with title and feed type; it
     * is never called inside this class.
     */
    protected void trackTimedEvent(String eventCode, long time) {
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        final BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        JsonObject extraObj = new JsonObject();
        extraObj.addProperty("time", String.valueOf(time));
        extraObj.addProperty("title", itemBean.getArticleBean().getTitle());
        extraObj.addProperty("mixed_feed_type", getFeedType());
        DataAnalysisUtil.sendEventWithExt(eventCode, bean, null, BuryUtil.buildResourceJsonWithExtras(itemBean, extraObj));
    }

    /**
     * Common analytics path: page "home", spm page id, 1-based position, and the feed type as an
     * extra. It does nothing when no article is bound.
     */
    protected void trackEvent(String eventCode) {
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        final BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        JsonObject extraObj = new JsonObject();
        extraObj.addProperty("mixed_feed_type", getFeedType());
        DataAnalysisUtil.sendEventWithExt(eventCode, bean, null, BuryUtil.buildResourceJsonWithExtras(itemBean, extraObj));
    }

    /**
     * The share listener only shows toasts through the application context; cancel and success do
     * nothing.
     */
    private UMShareListener createShareListener() {
        return new ShareActionListener(buildShareInfo()) {
            @Override
            public void showToast(String text) {
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), text, 2000).show();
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
     * Returns an empty ShareInfoBean when the article or its share info is missing; otherwise the
     * subclass fills it.
     */
    private ShareInfoBean buildShareInfo() {
        ShareInfoBean bean = new ShareInfoBean();
        if (itemBean != null && itemBean.getArticleBean() != null && itemBean.getArticleBean().getShareInfo() != null) {
            ArticleBean articleBean = itemBean.getArticleBean();
            bean = fillShareInfo(bean, articleBean.getShareInfo(), articleBean);
        }
        return bean;
    }

    @androidx.annotation.Nullable
    public ResourceBean getResourceBean() {
        return itemBean;
    }

    @Override
    public String getTitle() {
        if (itemBean != null) {
            return itemBean.getArticleBean().getTitle();
        }
        return "";
    }

    /**
     * Returns early when no article is bound, leaving the views as they were. It resets the like
     * icon to unliked before stats arrive. The avatar is hidden when there is no author or no
     * avatar URL, and authorId is set only from author info. Single taps go to the subclass; a
     * double tap only likes, never unlikes, and only after stats have loaded.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void prepareBind() {
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        initViews();
        ArticleBean articleBean = itemBean.getArticleBean();
        if (articleBean.getAuthorInfo() != null) {
            String url = articleBean.getAuthorInfo().getAvatarUrl();
            authorId = articleBean.getAuthorInfo().getId();
            if (!TextUtils.isEmpty(url)) {
                url = CloudPictureUtil.toIconSize(url);
                ivAvatar.setAvatar(url);
            } else {
                ivAvatar.setVisibility(View.GONE);
            }

            String name = articleBean.getAuthorInfo().getUsername();
            if (!TextUtils.isEmpty(name)) {
                authorTv.setText(name);
            }
        } else {
            ivAvatar.setVisibility(View.GONE);
        }
        tvTotalNum.setText(String.format(itemView.getContext().getResources().getString(R.string.article_reward_num_unit), "" + rewardStep));
        showUnlikedState();
        bindArticleContent(articleBean);
        ivDanmaku.setImageResource(danmakuEnabled ? R.drawable.ic_barrage_on : R.drawable.ic_barrage_off);
        likeView.setOnTapListener(new LikeView.OnTapListener() {
            @Override
            public void onSingleTap() {
                onLikeTapped();
            }

            @Override
            public void onDoubleTap() {
                // pendingDoubleTapLike must be set before toggleLike, which reads and then clears
                // it.
                if (likeComment != null && !likeComment.isLiked()) {
                    pendingDoubleTapLike = true;
                    toggleLike();
                    trackEvent("9266");
                }
            }
        });
        commentLayout.setOnClickListener(a -> onCommentClick(articleBean, a));
        video.setVideoCallBack(this::onVideoPlayStateChange);
    }

    abstract void bindArticleContent(ArticleBean articleBean);

    /**
     * Saves this item's adapter position in shared static state, and restarts the timer only when
     * playback moved to a different index than the last stopped one.
     */
    @Override
    public void startPlayback() {
        // 设置当前加载视频内的索引
        ImmersiveLikeLabelHelper.loadCount = getAdapterPosition();
        // 索引变化时重新记录起始时间
        if (ImmersiveLikeLabelHelper.loadCount != ImmersiveLikeLabelHelper.selectedIndex) {
            ImmersiveLikeLabelHelper.cacheTimeMillis = SystemClock.uptimeMillis();
        }
        viewStartTime = SystemClock.uptimeMillis();
        initPage();
    }

    /**
     * Order matters: the tag panel is cleared, the swipe counter is updated, and the batched
     * reward is flushed before callController.disposeAll ends the page's requests and
     * subscriptions. Dwell time is reported last.
     */
    @Override
    public void stopPlayback() {
        if (itemBean != null) {
            itemBean.setmTagVoList(null);
        }
        flLike.setVisibility(View.GONE);
        rlRoot.setVisibility(View.VISIBLE);

        ImmersiveLikeLabelHelper.lastLoadTime = SystemClock.uptimeMillis();
        // Counts quick forward swipes: stopping within 3000 ms of the index change while moving to
        // a higher index adds one, anything else resets to 0. Example: leaving three items in a
        // row, each after about 2 s, brings the count to 3.
        if (ImmersiveLikeLabelHelper.lastLoadTime - ImmersiveLikeLabelHelper.cacheTimeMillis < 3000L
                && ImmersiveLikeLabelHelper.selectedIndex < ImmersiveLikeLabelHelper.loadCount) {
            ImmersiveLikeLabelHelper.loadState++;
        } else {
            ImmersiveLikeLabelHelper.loadState = 0;
        }
        final long lastTime = SPUtil.INSTANCE.getLong("like_dialog_show_time", 0L);
        final long currentTime = System.currentTimeMillis();
        // Tags are fetched only after at least three quick swipes, when the cache time has passed
        // since the panel was last shown, and only on feed type "1".
        if (ImmersiveLikeLabelHelper.loadState >= 3
                && (currentTime - lastTime) >= ImmersiveLikeLabelHelper.cacheExpireMillis
                && "1".equals(feedType)) {
            ImmersiveLikeLabelHelper.fetchTags(ImmersiveLikeLabelHelper.stateDone);
        }


        ImmersiveLikeLabelHelper.selectedIndex = ImmersiveLikeLabelHelper.loadCount;
        // Cancels the one-second timer and sends any batch at once, so taps made just before
        // swiping away are not lost.
        rewardHandler.removeMessages(100);
        if (pendingRewardCoins > 0) {
            sendReward(-1);
        }
        totalRewardCoins = 0;
        if (rewardAnimView != null) {
            rewardAnimView.dismiss();
        }
        video.unsubscribeBus();
        mDanMuContainer.release();
        callController.disposeAll();
        if (like != null && like.s()) {
            like.j();
        }
        ScreenShotFileObserverManager.INSTANCE.removeListener(screenShotListener);
        reportDwellTime();
    }

    /**
     * Ends the dwell interval and stops screenshot tracking; onResume restarts both.
     */
    @Override
    public void onShow() {
        ScreenShotFileObserverManager.INSTANCE.removeListener(screenShotListener);
        reportDwellTime();
    }

    /**
     * Starts a new dwell interval, restores screenshot tracking, and finishes a reward that was
     * interrupted by login.
     */
    @Override
    public void onResume() {
        viewStartTime = SystemClock.uptimeMillis();
        ScreenShotFileObserverManager.INSTANCE.addListener(screenShotListener);
        resumePendingReward();
    }

    /**
     * A non-empty tag list swaps the video layout for the tag panel, ends the current view
     * interval, and records when the panel was shown; stopPlayback compares that time with the
     * cache expiry.
     */
    public void bindItem(ResourceBean itemBean, int position) {
        bind(itemBean, position);
        if (itemBean.getmTagVoList() == null || itemBean.getmTagVoList().size() <= 0) {
            flLike.setVisibility(View.GONE);
            rlRoot.setVisibility(View.VISIBLE);
        } else {
            flLike.setVisibility(View.VISIBLE);
            rlRoot.setVisibility(View.GONE);
            setLikeTags(itemBean.getmTagVoList());
            // 展示喜好收集布局后
            // 将启动页展示标记位置为false
            onShow();
            SPUtil.INSTANCE.putBoolean("APP_START_SHOW", false);
            LogUtil.logWarnWithTag("StartShowDialog", "展示了喜好收集后，冷启展示标记记为false");
            SPUtil.INSTANCE.putLong("like_dialog_show_time", System.currentTimeMillis());
        }
    }

    /**
     * Pauses playback and, for logged-in users, fetches the collect state before the dialog opens;
     * a failed fetch only shows a toast and no dialog. Logged-out users get the dialog at once.
     */
    protected void onMoreClick() {
        pauseVideoAndDanmu();
        trackEvent("9065");
        if (UserInfoManager.isLoggedIn()) {
            GetCollectStatusRequest request = new GetCollectStatusRequest();
            request.setContentCode(itemBean.getCode());
            CollectNetManager.getCollectStatus(request)
                    .H5(Schedulers.d())
                    .Z3(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<CollectStatusBean>() {
                        @Override
                        public void onSuccess(CollectStatusBean collectStatusBean) {
                            collected = (collectStatusBean.getCollectStatus() == 1);
                            showShareDialog();
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg, @Nullable Throwable ex) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), errMsg, 2000).show();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            callController.addDisposable(disposable);
                        }
                    });

        } else {
            showShareDialog();
        }
    }

    protected void stopDanmu() {
        if (mDanMuContainer != null) {
            mDanMuContainer.stop();
        }
    }

    /**
     * Video is paused only on feed type "1"; danmaku always stops. resumeVideoAndDanmu mirrors
     * this.
     */
    protected void pauseVideoAndDanmu() {
        if (getFeedType().equals(MIXED_FEED_TYPE_1)) {
            video.pauseVideo();
        }
        stopDanmu();
    }

    protected void playDanmu() {
        if (mDanMuContainer != null) {
            mDanMuContainer.play();
        }
    }

    protected void resumeVideoAndDanmu() {
        if (getFeedType().equals(MIXED_FEED_TYPE_1)) {
            video.resumeVideo();
        }
        playDanmu();
    }

    protected void trackAuthorClick() {
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }

        BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        BuryUtil.reportFeedFrom("2", null, bean, getFeedType());
    }

    /**
     * No event is sent when the author is already followed.
     */
    protected void trackFollowClick() {
        if (itemBean == null || itemBean.getArticleBean() == null || authorFollowed) {
            return;
        }
        final BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        BuryUtil.reportFeedArticle("7", authorId, itemBean.getArticleBean().getId(), itemBean.getArticleBean().getTitle(), null, bean, getFeedType());
    }

    public void trackRewardEntry() {
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mixed_feed_type", getFeedType());
        String resourceJson = BuryUtil.buildResourceJsonWithExtras(itemBean, jsonObject);
        DataAnalysisUtil.sendEventExt("9649", bean, resourceJson);
    }

    /**
     * Needs an item with an article; the author id falls back to an empty string.
     */
    protected void trackExposure() {
        ArticleBean articleBean = itemBean.getArticleBean();
        BuryPointBean bean = DataAnalysisUtil.createBuryPointPvId("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), itemBean.getScm(), DeviceUtil.getInstance().getRandomId());
        PageInfoBean pageInfoBean = new PageInfoBean(String.valueOf(articleBean.getId()), articleBean.getTitle(),
                articleBean.getAuthorInfo() != null ? articleBean.getAuthorInfo().getId() : "", String.valueOf(itemBean.getContentType()), articleBean.getUrl(), itemBean.getRequestId());
        DataAnalysisUtil.sendEvent(pageInfoBean, bean);
    }

    /**
     * No event is sent when the item is already collected.
     */
    public void trackShareClick(String s) {
        if (collected) return;
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        JsonObject extraObj = new JsonObject();
        extraObj.addProperty("id", itemBean.getArticleBean().getId());
        extraObj.addProperty("s", s);
        extraObj.addProperty("title", itemBean.getArticleBean().getTitle());
        extraObj.addProperty("mixed_feed_type", getFeedType());
        DataAnalysisUtil.sendEventExt("9402", bean, extraObj.toString());
    }

    public void trackReportClick() {//举报或不喜欢
        if (itemBean == null || itemBean.getArticleBean() == null) {
            return;
        }
        BuryPointBean bean = DataAnalysisUtil.createBuryPoint("home", BuryUtil.getSpmPageId(itemBean.getSpm()), "" + (position + 1), "");
        JsonObject extraObj = new JsonObject();
        // The type field is "0" for feed type "2" and "1" for every other type.
        extraObj.addProperty("type", getFeedType().equals(MIXED_FEED_TYPE_2) ? "0" : "1");
        extraObj.addProperty("title", itemBean.getArticleBean().getTitle());
        extraObj.addProperty("mixed_feed_type", getFeedType());
        DataAnalysisUtil.sendEventExt("9467", bean, extraObj.toString());
    }

    abstract String getFeedType();

    abstract void onLikeTapped();

    /**
     * Listeners are set here, after binding. Follow, share, author and danmaku use single-click
     * helpers, and likes use the 600 ms debounced listener.
     */
    @Override
    protected void onPostBind() {
        if (itemBean == null) return;
        boolean isLogin = UserInfoManager.isLoggedIn();
        SingleClickHelper.setDefaultSingleClickListener(tvFollow, v -> onFollowClick(isLogin, v));
        SingleClickHelper.setDefaultSingleClickListener(shareLayout, v -> onShareClick(v));
        SingleClickHelper.setDefaultSingleClickListener(llAuthorInfo, v -> onAuthorClick(v));

        // 防抖
        llReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out taps disable the button and open login; resumePendingReward turns the
                // button back on when the page resumes.
                if (!UserInfoManager.isLoggedIn()) {
                    pendingRewardAfterLogin = true;
                    llReward.setEnabled(false);
                    Actions.build("infonews://app.example/native/login")
                            .withContext(itemView.getContext())
                            .navigationWithoutResult();
                } else {
                    // Each tap resets the timer. When gold covers one step, the step is added to
                    // the batch, the animation shows the running batch, gold drops locally, and
                    // the batch is sent one second after the last tap. Example with step 60: three
                    // quick taps give 60, 120, 180 and one request for 180. With too little gold,
                    // the fail dialog opens and any batch so far is sent right away.
                    rewardHandler.removeMessages(100);
                    long currentGold = UserInfoManager.getUserInfo().getGold();
                    if (currentGold < rewardStep) {
                        if (rewardAnimView != null) {
                            rewardAnimView.dismiss();
                        }
                        showRewardFailDialog(itemView.getContext(), currentGold);
                        if (pendingRewardCoins > 0) {
                            sendReward(-1);
                        }
                    } else {
                        pendingRewardCoins += rewardStep;
                        if (rewardAnimView == null) {
                            rewardAnimView = new RewardNumAnimationView((android.app.Activity) itemView.getContext(), 2);
                        }
                        rewardAnimView.show(pendingRewardCoins);
                        deductGoldAndReward(rewardStep);
                        rewardHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                }
            }
        });
        likeLayout.setOnClickListener(likeClickListener);
        SingleClickHelper.setDefaultSingleClickListener(ivDanmaku, v -> onDanmakuToggleClick(v));
    }

    /**
     * Does nothing once ImmersiveMixFragment.likeLabelApplied is set. It resets per-page state,
     * applies the saved danmaku setting, then starts the loads and re-subscribes to bus events
     * that stopPlayback disposed.
     */
    public void initPage() {
        if (ImmersiveMixFragment.likeLabelApplied) {
            return;
        }
        videoFollowed = false;
        delayHandler = new Handler();
        if (itemBean != null && itemBean.getArticleBean() != null) {
            totalRewardCoins = itemBean.getArticleBean().getTotalRewardCoins();
        }

        danmakuEnabled = BusinessPrefs.isDanmakuEnabled();
        ivDanmaku.setImageResource(danmakuEnabled ? R.drawable.ic_barrage_on : R.drawable.ic_barrage_off);
        if (mDanMuContainer != null) {
            mDanMuContainer.init(context);
            mDanMuContainer.setVisible(!danmakuEnabled);
            if (danmakuEnabled) {
                mDanMuContainer.play();
            } else {
                mDanMuContainer.stop();
            }
        }
        loadLikeStatus();
        loadFollowStatus();
        loadAuthorInfo();
        loadRewardTotal(); // 获取文章打赏数
        trackExposure();
        loadComments();
        recordRead(itemBean);
        subscribeFollowEvents();
        subscribeLikeEvents();
        ScreenShotFileObserverManager.INSTANCE.addListener(screenShotListener);
    }

    /**
     * Marks the bean read on a background chain; a null bean is ignored.
     */
    public void recordRead(ResourceBean bean) {
        if (bean == null) return; // 安全处理
        Observable.create(e -> {
                    markBeanRead(bean, e);
                })
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .B5();
    }

    abstract void initViews();

    abstract void onShareAction();

    abstract int getArticleType();

    abstract ShareInfoBean fillShareInfo(ShareInfoBean bean, com.sohu.businesslibrary.commonLib.bean.ShareInfoBean shareInfoBean, ArticleBean articleBean);

    /**
     * Screenshot callbacks log the path; only a finished screenshot sends the analytics event.
     */
    private ScreenShotFileObserver.ScreenShotLister screenShotListener = new ScreenShotFileObserver.ScreenShotLister() {
        @Override
        public void finishScreenShot(@Nullable String path) {
            LogUtil.logInfoWithTag(TAG, "finishScreenShot() called with: path = [" + path + "]");
            trackScreenShot();
        }

        @Override
        public void beganScreenShot(@Nullable String path) {
            LogUtil.logInfoWithTag(TAG, "beganScreenShot() called with: path = [" + path + "]");
        }
    };

    /**
     * Runs once per login redirect, because the flag is cleared first. With enough gold, one step
     * is shown, deducted and sent at once rather than batched. Otherwise the button comes back
     * with the fail dialog. If the user is still logged out, only the button is turned back on.
     */
    private void resumePendingReward() {
        if (!pendingRewardAfterLogin) return;
        pendingRewardAfterLogin = false;
        if (UserInfoManager.isLoggedIn()) {
            long currentGold = UserInfoManager.getUserInfo().getGold();
            if (currentGold >= rewardStep) {
                if (rewardAnimView == null) {
                    rewardAnimView = new RewardNumAnimationView((Activity) itemView.getContext(), 2);
                }
                rewardAnimView.show(rewardStep);
                deductGoldAndReward(rewardStep);
                sendReward(rewardStep);
            } else {
                llReward.setEnabled(true);
                showRewardFailDialog(itemView.getContext(), currentGold);
                return;
            }
        }
        llReward.setEnabled(true);
    }

    /**
     * Totals of 0 or less show the per-step unit text. From 10000 up, the total is shown in units
     * of ten thousand with one decimal rounded up and a "W" suffix: 12345 becomes 1.2345, then
     * 1.3, shown as "1.3W", and 10000 shows "1.0W".
     */
    private void showRewardTotal(long totalNum) {
        if (totalNum <= 0) {
            tvTotalNum.setText(String.format(itemView.getContext().getResources().getString(R.string.article_reward_num_unit), "" + rewardStep));
        } else {
            String numStr = String.valueOf(totalNum);
            if(totalNum>=10000){
                BigDecimal bigDecimal = new BigDecimal(totalNum / 10000.0);
                double number = bigDecimal.setScale(1, BigDecimal.ROUND_UP).doubleValue();
                numStr = number+ "W";
            }
            tvTotalNum.setText(numStr);
        }
    }

    /**
     * Ignores taps that come within 600 ms of the last one; the like runs only after the login
     * interceptor lets it through.
     */
    private final DebouncedOnClickListener likeClickListener = new DebouncedOnClickListener(600) {
        @Override
        public void onDebouncedClick(View v) {
            InterceptorUtils.execute(new LoginInterceptor(), new ActionTarget(context, 0) {
                @Override
                public void onAction() {
                    toggleLike();
                }
            });
        }
    };

    public LikeCommentBean getLikeComment() {
        return likeComment;
    }

    /**
     * Replaces the tag grid's data; the selected set is not cleared here.
     */
    public void setLikeTags(List<TagVoBean> tagVoList) {
        likeLabelAdapter.setData(tagVoList);
    }
}
