/*
 * Backs one full-screen vertical video item in a feed. It binds an article's author, title and
 * video into the layout, sizes the video container to the clip's aspect ratio, and wires the like,
 * comment, share and collect controls. Playback lifecycle callbacks drive the floating red packet
 * view, analytics events and auto-advance to the next item. onAttachToWindow prepares the player
 * and fetches like and comment state into mLikeCommentBean, which the like handlers need before
 * they update the UI. Most network subscriptions go into mRXCallController and are cleared in
 * onDetachToWindow. The nested GuideView is a one-time hint overlay, and LikeView is a gesture
 * layer that splits single taps from double taps.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformActionListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.VideoInfoBean;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.EllipsizeTextView;
import com.sohu.quicknews.collectModel.net.CollectNetManager;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.widget.FeedbackReportDialog;
import com.sohu.quicknews.commonLib.widget.commentX.VideoCommentDialog;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.OutSideRingImageView;
import com.sohu.uilib.widget.toast.UINormalToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.VideoMediaManager;

/**
 * 竖屏视频
 */
public class VerticalVideoViewHolderX extends BaseVerticalVideoViewHolder {
    /**
     * Lottie asset paths: the small normal and active files drive the like button icon, and the
     * big one plays over the video on a double-tap like.
     */
    private static final String TAG = VerticalVideoViewHolderX.class.getSimpleName();
    private static final String LOTTIE_LIKE_ACTIVE = "lottie/video_lottie/lottie_video_like_small_active.json";
    private static final String LOTTIE_LIKE_NORMAL = "lottie/video_lottie/lottie_video_like_small_normal.json";
    private static final String LOTTIE_LIKE_BIG = "lottie/video_lottie/lottie_video_like_big.json";

    /**
     * Player view whose textureViewContainer is resized in initView to fit the clip's aspect
     * ratio.
     */
    @BindView(R.id.sohu_vertical_video)
    public SoHuVerticalVideo video;

    @BindView(R.id.like_view)
    public LikeView likeView;

    /**
     * Supplied by the owner; onComplete calls its playNext() unless the comment dialog is open.
     */
    private final BaseVerticalVideoViewHolder.PlayListener mPlayListener;

    @BindView(R.id.tv_desc)
    EllipsizeTextView descTv;
    @BindView(R.id.tv_enter_app)
    TextView enterTv;

    @BindView(R.id.img_header)
    OutSideRingImageView headerImg;

    @BindView(R.id.tv_author)
    TextView authorTv;

    @BindView(R.id.tv_play_count)
    TextView playCountTv;

    @BindView(R.id.like)
    LottieAnimationView like;

    @BindView(R.id.like_count)
    TextView likeCount;

    @BindView(R.id.comment_count)
    TextView commentCount;

    @BindView(R.id.guide)
    GuideView guide;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;

    /**
     * Receives the article code when playback is preparing, collect(true) while playing, and
     * pause() on pause or release; setListener does nothing if this is null.
     */
    private final FloatingRedPacketView mFloatingRedPacketView;
    /**
     * Set in onAttachToWindow and cleared in onDetachToWindow, so the detach work runs once per
     * attach.
     */
    private boolean mHasAttached;
    private boolean mUnfold = false;
    /**
     * Mirrors the displayed like state: doLikeOrUnlike sends its negation, and
     * likeStateNormal/likeStateActive keep it and likeLayout's tag in step.
     */
    private boolean likeTag;
    private static final int GUIDE_DELAY_MILLISECOND = 3000;
    /**
     * Created only when the guide is scheduled, to delay showing it by GUIDE_DELAY_MILLISECOND.
     */
    private Handler mHandler;
    /**
     * Keeps the first onPlaying after each attach from sending the resume event; reset to true in
     * onAttachToWindow.
     */
    private boolean mIsFirst = true;
    /**
     * True while the comment dialog is showing; it stops onComplete from advancing to the next
     * video under the dialog.
     */
    private boolean mHasShowComment;
    /**
     * Set by a double tap so doLikeOrUnlike skips the like-button event; reset after every
     * logged-in like call.
     */
    private boolean mFromDoubleClick;
    /**
     * True when the fetched comment count is zero, and passed to VideoCommentDialog.
     */
    private boolean mAutoShowCommentDialog;
    /**
     * Null until getLikeComment succeeds; until then a double tap does nothing and doLikeOrUnlike
     * sends the request without changing the UI.
     */
    private LikeCommentBean mLikeCommentBean;
    /**
     * One debounced instance serves likeLayout across state changes, because likeStateNormal and
     * likeStateActive both reattach this same listener.
     */
    private final DebouncedOnClickListener mDebouncedOnClickListener = new DebouncedOnClickListener(600) {
        @Override
        public void doClick(View v) {
            doLikeOrUnlike();
        }
    };

    /**
     * Filled from the server before the share dialog opens (logged in only) and flipped only after
     * a successful collect request; it picks the dialog label and the requested status.
     */
    private boolean isCollect = false;
    /**
     * Gathers the Disposables from the collect-status, collect and like/comment subscriptions so
     * onDetachToWindow can clear them together.
     */
    private RXCallController mRXCallController;


    /**
     * The red packet view must be non-null, because setBuryData is called on it directly here.
     */
    public VerticalVideoViewHolderX(Context context, ViewGroup parent, FloatingRedPacketView view,
                                    BaseVerticalVideoViewHolder.PlayListener playListener) {
        super(context, parent, R.layout.item_verticle_item_video_view);
        this.mFloatingRedPacketView = view;
        view.setBuryData(DataAnalysisUtil.getBury("video", "0", "0", ""));
        this.mPlayListener = playListener;
        mRXCallController = new RXCallController();
    }

    @Override
    protected void initView() {
        // Binds nothing if the resource or its article bean is missing; the views then keep
        // whatever they showed before.
        if (mResourceBean != null && mResourceBean.getArticleBean() != null) {
            ArticleBean data = mResourceBean.getArticleBean();
            // The guide and play count are hidden on every bind; only onAttachToWindow can later
            // show the guide.
            guide.setVisibility(View.GONE);
            playCountTv.setVisibility(View.GONE);
            if (data.getAuthorInfo() != null) {
                String iconUrl = data.getAuthorInfo().getAvatarUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    headerImg.setVisibility(View.VISIBLE);
                    // The avatar URL goes through CloudPictureUtil and is loaded as a round image
                    // with the default head placeholder.
                    String headIcon = CloudPictureUtil.getCloudUrl4Icon(iconUrl);
                    ImageLoaderUtil.loadRoundImageView(mContext, headIcon, headerImg, R.drawable.user_head_default);
                } else {
                    headerImg.setVisibility(View.GONE);
                }

                String name = data.getAuthorInfo().getUsername();
                // An empty name leaves authorTv's current text unchanged.
                if (!TextUtils.isEmpty(name)) {
                    authorTv.setText(name);
                }
            } else {
                headerImg.setVisibility(View.GONE);
            }

            initTitle(data.getTitle());

            // Starts in the not-liked look; getLikeComment switches it once the real state
            // arrives.
            likeStateNormal();

            VideoInfoBean info = data.getVideoInfo();
            if (null != info) {
                String url = info.getUrl();
                int type = info.getStyle();
                String coverUrl = data.getCover();
                if (!TextUtils.isEmpty(coverUrl)) {
                    video.setCoverPicUrl(coverUrl, type);
                }
                SoHuVerticalVideo.setVideoImageDisplayType(1);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video.textureViewContainer.getLayoutParams();
                int height;
                int width;
                // Landscape or square clips fill the screen width. For example, 1920x1080 on a
                // 1080-wide screen gives width 1080 and height 1080*1080/1920 = 607 (integer
                // division). Both dimensions must be positive, or the int division throws
                // ArithmeticException.
                if (info.getWidth() >= info.getHeight()) {
                    width = DisplayUtil.getScreenWidth();
                    height = width * info.getHeight() / info.getWidth();
                } else {
                    // Portrait clips fill the screen height. If the scaled width overflows, the
                    // width is clamped and the height recomputed. For example, 1080x1440 on a
                    // 1080x1920 screen gives width 1920*1080/1440 = 1440, which exceeds 1080, so
                    // width becomes 1080 and height 1440*1080/1080 = 1440.
                    height = DisplayUtil.getScreenHeight();
                    width = height * info.getWidth() / info.getHeight();
                    if (width > DisplayUtil.getScreenWidth()) {
                        width = DisplayUtil.getScreenWidth();
                        height = info.getHeight() * width / info.getWidth();
                    }
                }
                params.width = width;
                params.height = height;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                video.textureViewContainer.setLayoutParams(params);
                video.setUp(url, 2);
            }

            // A single tap toggles the player controls. A double tap only likes, only after like
            // state has loaded, and never unlikes.
            likeView.setOnTapListener(new LikeView.OnTapListener() {
                @Override
                public void onTap() {
                    video.onClickUiToggle();
                }

                @Override
                public void onDoubleTap() {
                    if (mLikeCommentBean != null && !mLikeCommentBean.isLiked()) {
                        mFromDoubleClick = true;
                        doLikeOrUnlike();
                        reportEvent("9266");
                    }
                }
            });

            // Passes the loaded comment count, or 0 if none is loaded yet; data.getShareInfo()
            // must be non-null here. The dismiss listener clears mHasShowComment so auto-advance
            // resumes.
            commentLayout.setOnClickListener(view -> {
                mHasShowComment = true;
                int commentCount = mLikeCommentBean != null ? mLikeCommentBean.getCommentCount() : 0;
                VideoCommentDialog videoCommentDialog = new VideoCommentDialog(mContext, data.getCode(),
                        data.getShareInfo().getUrl(), data.getTitle(), commentCount, mAutoShowCommentDialog, mResourceBean);
                videoCommentDialog.setOnVideoCommentDialogDismissListener(()
                        -> mHasShowComment = false);
                videoCommentDialog.show();
                reportEvent("9267");
            });
        }
    }

    private void initTitle(String content) {

        // Limits the description to four lines, ellipsized at the end, with a 1.15 line-spacing
        // multiplier; empty content keeps the previous text.
        descTv.setMaxLines(4);
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setLineSpacing(0f, 1.15f);

        if (!TextUtils.isEmpty(content)) {
            descTv.setText(content);
        }
    }

    public ResourceBean getCurrentData() {
        return mResourceBean;
    }

    @Override
    public void onPause() {
        video.pause();
    }

    @Override
    public void onResume() {
        video.play();
    }

    @Override
    protected void setListener() {
        // Without a resource or red packet view, no share, like or playback callbacks are wired.
        if (mResourceBean == null || mFloatingRedPacketView == null) {
            return;
        }

        SingleClickHelper.click(shareLayout, v -> {
            onClickShare();
        });

        likeLayout.setOnClickListener(mDebouncedOnClickListener);

        // Maps player lifecycle stages to red packet control, analytics events and auto-advance;
        // the empty callbacks have no effect.
        video.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
            @Override
            public void onPreparing() {
                mFloatingRedPacketView.setArticleCode(mResourceBean.getArticleBean().getCode());
                reportEvent("9061");
            }

            @Override
            public void isContinuePlay(boolean isMobileNetwork) {
            }

            @Override
            public void onPlaying() {
                mFloatingRedPacketView.collect(true);
                // Only plays after the first one since attach, such as resuming after a pause,
                // send the event.
                if (!mIsFirst) {
                    reportEvent("9063");
                }
                mIsFirst = false;
            }

            @Override
            public void onPaused() {
                mFloatingRedPacketView.pause();
                reportEvent("9062");
            }

            @Override
            public void onNormal() {

            }

            @Override
            public void onProgress(int progress) {
                // The report flag is stored on the resource bean, so the event fires once per bean
                // when progress first reaches 95, even across rebinds.
                if (!mResourceBean.isReport() && progress >= 95) {
                    mResourceBean.setReport(true);
                    reportEvent("9064");
                }
            }

            @Override
            public void onPlayError() {

            }

            @Override
            public void onPlayError(int s, int s1) {

            }

            @Override
            public void onComplete() {
                // Auto-advances only when a listener exists and no comment dialog is open.
                if (mPlayListener != null && !mHasShowComment) {
                    reportEvent("9059");
                    mPlayListener.playNext();
                }
            }

            @Override
            public void onLoadFailedRetry() {
                // 重试
                video.prepareMediaPlayer();
            }

            @Override
            public void onRelease() {
                mFloatingRedPacketView.pause();
                // Sends the shared player's playPosition as the "time" field through
                // reportPlayTimeEvent.
                reportPlayTimeEvent("9114", VideoMediaManager.instance().playPosition);
            }
        });
    }

    private void onClickShare() {
        // Pauses first so playback stops behind the dialog. Logged-in users wait for the collect
        // status before the dialog opens; if the request fails, only a toast appears and no dialog
        // opens.
        video.pause();
        reportEvent("9065");
        if (UserInfoManager.isLogin()) {
            GetCollectStatusRequest request = new GetCollectStatusRequest();
            request.setContentCode(mResourceBean.getCode());
            CollectNetManager.getCollectStatus(request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<CollectStatusBean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            mRXCallController.addRxCall(d);
                        }

                        @Override
                        public void onSuccess(CollectStatusBean result) {
                            // A collect status of 1 means the content is already collected.
                            isCollect = result.getCollectStatus() == 1;
                            showBottomDialog();
                        }

                        @Override
                        public void onFailed(int code, String message, Throwable e) {
                            UINormalToast.makeText(MApplication.mContext, message, 2000.0F).show();
                        }
                    });
        } else {
            showBottomDialog();
        }
    }

    @Override
    public String getTitle() {
        // Assumes the article bean is present whenever the resource bean is set.
        if (mResourceBean != null) {
            return mResourceBean.getArticleBean().getTitle();
        }
        return "";
    }

    @Override
    public void onAttachToWindow() {
        mIsFirst = true;
        // The preference is set before the delayed post, so the guide is scheduled at most once
        // while the preference stays set; it appears after 3000 ms.
        if (!BasicPrefs.getDisplayedVerticalVideoGuide()) {
            BasicPrefs.setDisplayedVerticalVideoGuide(true);
            mHandler = new Handler();
            mHandler.postDelayed(() -> guide.setVisibility(View.VISIBLE), GUIDE_DELAY_MILLISECOND);
        }
        // Releases every other player before preparing this one, so only the attached item plays;
        // the like/comment fetch and exposure report follow.
        SoHuVerticalVideo.releaseAllVideos("onAttachToWindow");
        mHasAttached = true;
        video.prepareMediaPlayer();
        getLikeComment();
        reportAttachToWindow();
    }

    protected void reportAttachToWindow() {
        // The position is sent 1-based here, so item 0 reports "1", while reportEvent sends
        // mItemPosition unchanged.
        String mt = String.valueOf(mItemPosition + 1);

        BuryPointBean pb = DataAnalysisUtil.getBury("video", "fd", mt, "");

        // Expects the article bean to be set; author info may be missing.
        ArticleBean articleBean = mResourceBean.getArticleBean();
        PageInfoBean pgb = new PageInfoBean(String.valueOf(articleBean.getId()), articleBean.getTitle(),
                articleBean.getAuthorInfo() != null ? articleBean.getAuthorInfo().getId() : "", "" + mResourceBean.getContentType(), articleBean.getUrl(),
                mResourceBean.getRequestId());
        DataAnalysisUtil.ev(pgb, pb);
    }

    @Override
    public void onDetachToWindow() {
        // Runs only once per attach; the guide is hidden and tracked subscriptions are cleared
        // even if mHasAttached is false.
        if (mHasAttached) {
            if (mUnfold) {
                descTv.getLayoutParams().height = descTv.getLineHeight() * 2;
                descTv.requestLayout();
            }
            mHasAttached = false;
        }
        if (guide.getVisibility() == View.VISIBLE) {
            guide.setVisibility(View.GONE);
        }
        mRXCallController.cleanRxCalls();
    }

    protected void reportEvent(String eventName) {
        // Silently sends nothing unless the resource has an article with video info.
        if (null == mResourceBean || null == mResourceBean.getArticleBean() ||
                null == mResourceBean.getArticleBean().getVideoInfo()) {
            return;
        }

        String mt = String.valueOf(mItemPosition);
        BuryPointBean pb = DataAnalysisUtil.getBury("video", "fd", mt, "");
        DataAnalysisUtil.event(eventName, pb, null, DataAnalysisUtil.assembleExt(mResourceBean));
    }

    /**
     * Same guard and bury data as reportEvent, with the time value added as a string "time"
     * property in the extension JSON.
     */
    protected void reportPlayTimeEvent(String eventName, long time) {
        if (null == mResourceBean || null == mResourceBean.getArticleBean() ||
                null == mResourceBean.getArticleBean().getVideoInfo()) {
            return;
        }

        String mt = String.valueOf(mItemPosition);
        BuryPointBean pb = DataAnalysisUtil.getBury("video", "fd", mt, "");
        JsonObject jo = new JsonObject();
        jo.addProperty("time", String.valueOf(time));
        DataAnalysisUtil.event(eventName, pb, null, DataAnalysisUtil.assembleExt(mResourceBean, jo));
    }

    /**
     * Requires mResourceBean and its article bean, which it reads without null checks.
     */
    private void getLikeComment() {
        LikeCommentRequest request = new LikeCommentRequest();
        request.setCode(mResourceBean.getArticleBean().getCode());
        LikeCommentManager.getLikeComment(request).subscribe(new BaseResponseSubscriberX<LikeCommentBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                mRXCallController.addRxCall(d);
            }

            @Override
            public void onSuccess(LikeCommentBean result) {
                // Shares the bean with likeView so its double-tap check sees the same liked flag
                // that doLikeOrUnlike updates.
                mLikeCommentBean = result;
                likeView.setLikeCommentBean(mLikeCommentBean);
                changeLikeState(result.isLiked());
                // A zero like count shows the first_like string instead of "0".
                likeCount.setText(result.getLikeCount() == 0 ? mContext.getString(R.string.first_like) : String.valueOf(result.getLikeCount()));
                // Zero comments shows the plain label and sets mAutoShowCommentDialog for the next
                // comment dialog.
                if (result.getCommentCount() == 0) {
                    commentCount.setText("评论");
                    mAutoShowCommentDialog = true;
                } else {
                    commentCount.setText(String.valueOf(result.getCommentCount()));
                    mAutoShowCommentDialog = false;
                }
            }

            // On failure mLikeCommentBean stays as it was, null on a first attach, and the icon
            // stays in its current state.
            @Override
            public void onFailed(int code, String message, Throwable e) {

            }
        });
    }

    private void likeStateNormal() {
        // Loads the static normal icon at its final frame (progress 1.0), with white count text,
        // and reattaches the shared debounced listener.
        like.setAnimation(LOTTIE_LIKE_NORMAL);
        like.setProgress(1.0f);
        likeCount.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
        likeTag = false;
        likeLayout.setTag(likeTag);
        likeLayout.setOnClickListener(mDebouncedOnClickListener);
    }

    private void likeStateActive() {
        // Loads the active icon at its final frame, with red count text, and marks likeTag true.
        like.setAnimation(LOTTIE_LIKE_ACTIVE);
        like.setProgress(1.0f);
        likeCount.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
        likeTag = true;
        likeLayout.setTag(likeTag);
        likeLayout.setOnClickListener(mDebouncedOnClickListener);
    }

    private void changeLikeState(boolean isLiked) {
        if (isLiked) {
            likeStateActive();
        } else {
            likeStateNormal();
        }
    }

    /**
     * 添加分享对话框
     */
    private void showBottomDialog() {
        // Builds the share sheet with two extra actions: collect, whose label and icon follow
        // isCollect and which runs behind a login interceptor, and report, which opens the
        // feedback dialog.
        ShareUpSpringDialog dialog = new ShareUpSpringDialog(mContext,
                getShareInfoBean(),
                getShareActionListener());

        String text;
        Drawable drawable;

        if (isCollect) {
            text = mContext.getResources().getString(R.string.is_collect);
            drawable = DrawableUtils.tintDrawable(null, InfoNewsSkinManager.getDrawable(R.drawable.ic_collection_true),
                    InfoNewsSkinManager.getColor(R.color.cl_yellow3));
        } else {
            text = mContext.getResources().getString(R.string.collect);
            drawable = InfoNewsSkinManager.getDrawable(R.drawable.ic_collection);
        }


        dialog.addViewInLine2(text, drawable, "collect",
                view -> {
                    dialog.dismiss();
                    ActionUtils.startActionWithInterceptor(new LoginInterceptor(),
                            new ActionTarget(mContext, 0) {
                                // Runs once the LoginInterceptor lets the action through: it logs
                                // the collect click, then toggles the collect state.
                                @Override
                                public void proceed() {
                                    reportCollectEvent("0");
                                    collectVideo();
                                }
                            });
                });
        dialog.addViewInLine2(
                mContext.getResources().getString(R.string.report_title),
                InfoNewsSkinManager.getDrawable(R.drawable.ic_report), "report",
                view -> {
                    dialog.dismiss();
                    ArticleBean data = mResourceBean.getArticleBean();
                    FeedbackReportDialog dialog1 = new FeedbackReportDialog(mContext, data.getCode());
                    dialog1.show();
                    // The report action's analytics payload carries only "s" = "1" with a 1-based
                    // position.
                    JsonObject object = new JsonObject();
                    object.addProperty("s", "1");
                    DataAnalysisUtil.event("9054", DataAnalysisUtil.getBury("video", "fd",
                            String.valueOf(mItemPosition + 1), ""), object.toString());
                }
        );

        dialog.show();
    }

    /**
     * 收藏埋点
     *
     * @param status 0 点击收藏
     */
    public void reportCollectEvent(String status) {
        // Only collecting is logged; when the item is already collected this returns, so uncollect
        // taps send no event.
        if (isCollect) {
            return;
        }
        if (mResourceBean != null && mResourceBean.getArticleBean() != null) {
            BuryPointBean pb = DataAnalysisUtil.getBury("video", "fd",
                    String.valueOf(mItemPosition), "");
            JsonObject jo = new JsonObject();
            jo.addProperty("id", mResourceBean.getArticleBean().getId());
            jo.addProperty("s", status);
            DataAnalysisUtil.event("9402", pb, jo.toString());
        }
    }

    /**
     * Requests the opposite of isCollect (1 to collect, 0 to remove) and flips isCollect only
     * after success, then shows the toast that matches the new state.
     */
    final void collectVideo() {
        CollectRequest collectRequest = new CollectRequest();
        collectRequest.setContentCode(mResourceBean.getCode());
        collectRequest.setCollectStatus(isCollect ? 0 : 1);

        CollectNetManager.collect(collectRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        mRXCallController.addRxCall(d);
                    }

                    @Override
                    public void onSuccess(String result) {
                        isCollect = !isCollect;
                        if (isCollect) {
                            UINormalToast.makeText(mContext,
                                    R.string.collect_suc,
                                    2000.0F).show();
                        } else {
                            UINormalToast.makeText(mContext,
                                    R.string.collect_fail,
                                    2000.0F).show();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable e) {

                        UINormalToast.makeText(mContext, message, 2000.0F).show();
                    }
                });
    }

    /**
     * Only share errors show a toast; cancel and success do nothing.
     */
    private PlatformActionListener getShareActionListener() {
        return new ShareActionListener(
                getShareInfoBean()) {
            @Override
            public void onError(String error) {
                UINormalToast.makeText(MApplication.mContext, error, 2000.0F).show();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    private ShareInfoBean getShareInfoBean() {
        // Returns an empty bean if the article or its share info is missing; otherwise newsId is
        // the video id, or "0" without video info.
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        if (mResourceBean != null && mResourceBean.getArticleBean() != null &&
                mResourceBean.getArticleBean().getShareInfo() != null) {
            ArticleBean articleBean = mResourceBean.getArticleBean();
            com.sohu.commonLib.bean.ShareInfoBean shareInfo = articleBean.getShareInfo();
            shareInfoBean.setNewsId(String.valueOf(articleBean.getVideoInfo() != null ? articleBean.getVideoInfo().getId() : 0L));
            shareInfoBean.setNewsType(1);
            shareInfoBean.setTitle(shareInfo.getTitle());
            shareInfoBean.setContentUrl(shareInfo.getUrl());
            shareInfoBean.setImageUrl(shareInfo.getImageUrl());
            shareInfoBean.setShareType(4);
            shareInfoBean.setRequestId(mResourceBean.getRequestId());
            shareInfoBean.setScm(mResourceBean.getScm());
        }
        return shareInfoBean;
    }

    private void doLikeOrUnlike() {
        // Logged-out users go to the login page and no request is sent.
        if (UserInfoManager.isLogin()) {
            ToLikeRequest request = new ToLikeRequest();
            // The request is fire-and-forget and is not added to mRXCallController; the UI below
            // updates optimistically whatever the response.
            request.setLike(!likeTag);
            request.setCode(mResourceBean.getArticleBean().getCode());
            request.setTopicTitle(mResourceBean.getArticleBean().getTitle());
            request.setTopicUrl(mResourceBean.getArticleBean().getShareInfo().getUrl());
            LikeCommentManager.toLike(request, new BaseResponseSubscriberX<String>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFailed(int code, String message, Throwable e) {
                }
            });
            if (mLikeCommentBean != null) {
                // Example: 5 likes, not liked, goes to 6 and liked. When unliking, the count never
                // drops below 0: 0 stays 0 and shows first_like.
                if (!likeTag) {
                    mLikeCommentBean.setLikeCount(mLikeCommentBean.getLikeCount() + 1);
                    mLikeCommentBean.setLiked(true);
                    if (!mFromDoubleClick) {
                        reportEvent("9264");
                    }
                } else {
                    mLikeCommentBean.setLikeCount(mLikeCommentBean.getLikeCount() > 0 ? mLikeCommentBean.getLikeCount() - 1 : mLikeCommentBean.getLikeCount());
                    mLikeCommentBean.setLiked(false);
                }
                int count = mLikeCommentBean.getLikeCount();
                likeCount.setText(count == 0 ? mContext.getString(R.string.first_like) : "" + count);
                // Uses !likeTag before it changes; likeStateActive or likeStateNormal then updates
                // likeTag to match.
                changeLikeState(!likeTag);
                like.playAnimation();
            }
            mFromDoubleClick = false;
        } else {
            LoginLoadingActivity.smartStartLoginPage(mContext);
        }
    }

    /**
     * Hint overlay that inflates its own layout. Every call that makes it visible schedules a hide
     * after 5000 ms, and any touch hides it and consumes the event.
     */
    public static class GuideView extends RelativeLayout {
        private static final int DISMISS_DELAY_MILLISECOND = 5000;
        private final Handler handler = new Handler();

        public GuideView(Context context) {
            super(context);
            init(context);
        }

        public GuideView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.layout_vertical_video_guide, this, true);
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // The delayed hide calls setVisibility(GONE), which schedules nothing further.
                handler.postDelayed(() -> setVisibility(View.GONE), DISMISS_DELAY_MILLISECOND);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Full-area touch layer with a centered 188dp Lottie view; it sends single taps and double-tap
     * likes to the holder.
     */
    public static class LikeView extends FrameLayout {
        private static final int WIDTH_HEIGHT_DP = 188;

        private OnTapListener onTapListener;
        private LottieAnimationView lottieAnimationView;
        private LikeCommentBean likeCommentBean;

        private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are confirmed only after the double-tap window passes, so the
                // controls toggle slightly after a lone tap.
                if (onTapListener != null) {
                    onTapListener.onTap();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A logged-out double tap opens login and consumes the tap with no animation.
                if (!UserInfoManager.isLogin()) {
                    LoginLoadingActivity.smartStartLoginPage(getContext());
                    return true;
                }
                if (likeCommentBean != null && !likeCommentBean.isLiked()) {
                    // The big like animation plays only when like state is loaded and not yet
                    // liked; when it ends, the drawable is cleared so the overlay disappears.
                    lottieAnimationView.setAnimation(LOTTIE_LIKE_BIG);
                    lottieAnimationView.playAnimation();
                    lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lottieAnimationView.setImageDrawable(null);
                            super.onAnimationEnd(animation);
                        }
                    });
                    // Called after the animation starts, so the holder's like request follows the
                    // visual feedback.
                    if (onTapListener != null) {
                        onTapListener.onDoubleTap();
                    }
                }
                return true;
            }
        });

        public LikeView(Context context) {
            this(context, null);
        }

        public LikeView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            lottieAnimationView = new LottieAnimationView(context);
            LayoutParams params = new LayoutParams(DisplayUtil.dip2px(WIDTH_HEIGHT_DP),
                    DisplayUtil.dip2px(WIDTH_HEIGHT_DP));
            params.gravity = Gravity.CENTER;
            addView(lottieAnimationView, params);
        }

        public void setOnTapListener(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
        }

        public void setLikeCommentBean(LikeCommentBean likeCommentBean) {
            this.likeCommentBean = likeCommentBean;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event goes to the detector and is consumed, so the detector sees the full
            // down/up stream it needs to tell single from double taps.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        }

        public interface OnTapListener {

            void onTap();

            void onDoubleTap();

        }
    }
}
