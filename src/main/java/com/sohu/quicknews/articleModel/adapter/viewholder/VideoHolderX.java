/*
 * Binds one feed item that plays a video article inline and reacts to the player's lifecycle.
 * bindResource loads the article's video URL, cover, duration and author into the player and wires
 * the comment and share clicks, while initViews sizes the player to 16:9 and registers the player
 * and reward callbacks. Those callbacks mark the article read through ResourceCache, time viewing
 * with stayTimer, store the playing adapter position in the static
 * SohuStandardVideo.playingPosition and post type 97 RxBus events. playState lets a play count be
 * reported once per play cycle, and gotoDetail hands progress and watch time to
 * VideoDetailActivity.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.VideoInfoBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.database.ResourceCache;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.VideoDetailActivity;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.EasyTransitionOptions;
import com.sohu.quicknews.commonLib.utils.EasyTransitions;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.reportModel.bean.ErrorLogBean;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareItemInfo;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.uilib.widget.toast.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoHolderX extends BaseViewHolderX {
    /**
     * Static, so it is shared by every holder: onPlaying sets it to the code of the article that
     * last started playing, and the type 6 reward event sends it as its data.
     */
    public static String currentArticleCode = "";
    private static final String TAG = "VideoHolder";
    /**
     * Read once when the class loads; initViews uses it as the item width when sizing the video
     * area.
     */
    public static int screenWidth = DensityUtils.getScreenWidth();
    @BindView(R.id.rlVideoContainer)
    RelativeLayout rlVideoContainer;
    @BindView(R.id.songshuVideoView)
    public SohuStandardVideo songshuVideoView;
    @BindView(R.id.itemBackground)
    View itemBackground;
    @BindView(R.id.commentBar)
    RelativeLayout commentBar;
    /**
     * CDN-fitted URL of the article's first image; bindResource reassigns it only when the bound
     * article has at least one image, and onShareClick passes it on as the share image.
     */
    String coverUrl = "";
    @BindView(R.id.textComment)
    TextView textComment;
    @BindView(R.id.article_top)
    TextView articleTop;

    @BindView(R.id.tv_operation_bottom_img)
    public ImageView operationBottomImg;

    @BindView(R.id.iv_operation_bottom_title)
    public TextView operationBottomTitle;
    @BindView(R.id.iv_operation_bottom_imge_title)
    public TextView operationBottomImgeTitle;

    @BindView(R.id.v_operation_interval)
    public View vOperationInterval;

    @BindView(R.id.article_mediaName)
    TextView articleMediaName;

    private VideoInfoBean videoInfo;
    /**
     * Created lazily in onPreparing and stopped on pause, error, completion and reset; gotoDetail
     * stops it, passes its elapsed time on and nulls it, so the next onPreparing creates a fresh
     * one.
     */
    private TimeCounter stayTimer;//停留时间计时器

    public ShareActionListener shareCallback;
    private ShareInfoBean shareInfo;
    /**
     * Set in onPreparing; updateStayedTime subtracts it from the time of the first onPlaying.
     */
    private long playStartTime;/*开始播放的时间戳*/
    private boolean paused = false;
    /**
     * Built on the first share click and reused afterwards with new share info and listener.
     */
    private ShareUpSpringDialog shareDialog;
    /**
     * Cleared when the holder is bound to another article, so the type 6 event is posted at most
     * once per bound article.
     */
    private boolean rewardSent = false;//视频上报和刷新 是一次操作
    /**
     * Set at bind to the article's read flag, so an article read before never submits an effective
     * read from this holder, and set again after the first submit.
     */
    private boolean effectiveReadSent = false;
    /**
     * Inflates item_article_video through the base holder, which then triggers the view binding.
     */
    public VideoHolderX(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_video);
    }

    // 0: 初始或已重置  1: 进入详情  2: 播放、暂停或出错之后
    private int playState = 0;
    /**
     * Milliseconds from onPreparing to the first onPlaying of a play cycle; stays -1 until then.
     */
    private long stayedTime = -1;

    /**
     * Empty hook, called when preparing starts and after gotoDetail launches the detail screen.
     */
    protected void onVideoStart(){

    }

    /**
     * Also stores the result in the shareInfo field. The description is the title with HTML
     * stripped, cut to 30 characters: a 45-character title yields its first 30, while setTitle
     * keeps the full raw title. Without an article bean only the icon, style and image URL are
     * set.
     */
    private ShareInfoBean buildShareInfo(ResourceBean item, String imageUrl) {
        shareInfo = new ShareInfoBean();
        // Uses whatever drawable the cover view shows at that moment as the share icon.
        shareInfo.setIcon(songshuVideoView.coverView.getDrawable());
        shareInfo.setDisplayStyle(6);
        shareInfo.setImageUrl(imageUrl);
        ArticleBean articleBean = item.getArticleBean();
        if (articleBean != null) {
            shareInfo.setTitle(articleBean.getTitle());
            String content = StringUtil2.stripHtml(articleBean.getTitle());
            if (content.length() > 30)
                content = content.substring(0, 30);
            shareInfo.setDescription(content);
            String url = Constants.getArticleShareUrl(articleBean.getCode());
            shareInfo.setUrl(url);
            shareInfo.setNewsId(articleBean.getCode());
            shareInfo.setContentId(articleBean.getId());
            shareInfo.setType(item.getContentType());
        }
        return shareInfo;
    }

    @Override
    void onBind() {

    }

    @Override
    protected void initViews() {
        int holderWidth = screenWidth;
        int videoHeight = holderWidth * 9 / 16;
        rlVideoContainer.getLayoutParams().height = videoHeight;
        songshuVideoView.getLayoutParams().height = videoHeight;

        songshuVideoView.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
            @Override
            public void onPreparing() {
                // Saves the resource to the cache as soon as loading starts, then starts the stay
                // timer and records playStartTime, which updateStayedTime needs.
                markArticleRead();
                // Other holders and gotoDetail compare against this shared position to know which
                // item owns the player.
                SohuStandardVideo.playingPosition = getAdapterPosition();
                if (stayTimer == null) {
                    stayTimer = new TimeCounter();
                }
                stayTimer.start();
                playStartTime = System.currentTimeMillis();
                onVideoStart();
            }

            @Override
            public void onPlaying() {
                // The read flag is set before saving so the cached copy carries it.
                resource.setHaveRead(true);
                markArticleRead();
                // Must run before playState becomes 2, because updateStayedTime only acts while
                // playState is 0.
                updateStayedTime();
                playState = 2;
                SohuStandardVideo.playingPosition = getAdapterPosition();
                currentArticleCode = resource.getArticleBean().getCode();
                EventItem eventItem = new EventItem();
                // The state callbacks post the same event type with a different position value (2
                // playing, 5 paused, 6 complete, 7 error, 8 release), each carrying sourceTag and
                // the resource so RxBus listeners can tell them apart.
                eventItem.type = 97;
                eventItem.title = sourceTag;
                eventItem.position = 2;
                eventItem.data = resource;
                RxBus.getInstance().post(eventItem);
            }

            @Override
            public void onPaused() {
                // The timer may be null here if playback never prepared or gotoDetail already took
                // it.
                if (stayTimer != null) {
                    stayTimer.stop();
                }
                playState = 2;
                SohuStandardVideo.playingPosition = getAdapterPosition();
                EventItem eventItem = new EventItem();
                eventItem.type = 97;
                eventItem.title = sourceTag;
                eventItem.position = 5;
                eventItem.data = resource;
                RxBus.getInstance().post(eventItem);
            }

            @Override
            public void onPlayError() {
                if (stayTimer != null) {
                    stayTimer.stop();
                }
                playState = 2;
                SohuStandardVideo.playingPosition = getAdapterPosition();
                EventItem eventItem = new EventItem();
                eventItem.type = 97;
                eventItem.title = sourceTag;
                eventItem.position = 7;
                eventItem.data = resource;
                RxBus.getInstance().post(eventItem);
            }

            @Override
            public void onPlayError(int what, int extra) {
                if (stayTimer != null) {
                    stayTimer.stop();
                }
                playState = 2;
                SohuStandardVideo.playingPosition = getAdapterPosition();
                LogUtil.debug(TAG, "what = " + what + ",extra = " + extra);
                switch (extra) {
                    case -1007: //数据格式错误
                    case -1010: //格式不支持
                        reportError();
                        break;
                    default:
                        break;
                }
                switch (what) {
                    case 1: //未知错误
                        switch (extra) {
                            case -2147483648: //系统错误
                                reportError();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                if (stayTimer != null) {
                    stayTimer.stop();
                }
                // Marks read only if no earlier callback did, so the cache is written once here at
                // most.
                if (!resource.isHaveRead()) {
                    resource.setHaveRead(true);
                    markArticleRead();
                }
                // Returning to state 0 lets the next play cycle report a play count again.
                resetPlayState();
                SohuStandardVideo.playingPosition = getAdapterPosition();
                EventItem eventItem = new EventItem();
                eventItem.type = 97;
                eventItem.title = sourceTag;
                eventItem.position = 6;
                eventItem.data = resource;
                RxBus.getInstance().post(eventItem);
            }

            @Override
            public void onNormal() {
                // Resets only from state 2, so state 1, set by gotoDetail, is left as it is.
                if (playState == 2) {
                    resetPlayState();
                }
            }

            @Override
            public void onLoadFailedRetry() {
                SohuStandardVideo.log("VideoHolder onLoadFailedRetry");
                SohuStandardVideo.playingPosition = getAdapterPosition();
                if (!NetworkUtils.isNetworkConnected(MApplication.appContext) && !VideoCacheProxy.getInstance().isCached(videoInfo.getUrl())) {
                    if (!NetworkUtils.isWifiConnected(MApplication.appContext) && songshuVideoView.replayText.getVisibility() != View.VISIBLE) {
                        if (!VideoCacheProxy.getInstance().isCached(videoInfo.getUrl())) {
                            ToastUtils.makeToast(context, R.string.network_error, 2000.0F).display();
                            return;
                        }
                    }
                    songshuVideoView.startVideo();
                } else {
                    songshuVideoView.startVideo();
                }
            }

            @Override
            public void onRelease() {
                // Does not stop the stay timer; it only marks read if needed and posts position 8.
                if (!resource.isHaveRead()) {
                    resource.setHaveRead(true);
                    markArticleRead();
                }
                EventItem eventItem = new EventItem();
                eventItem.type = 97;
                eventItem.title = sourceTag;
                eventItem.position = 8;
                eventItem.data = resource;
                RxBus.getInstance().post(eventItem);
            }

            @Override
            public void isContinuePlay(boolean val) {

            }

            @Override
            public void onProgress(int seconds) {
            }
        });
        songshuVideoView.setRewardCoinsListener(new SohuStandardVideo.RewardCoinsListener() {
            @Override
            public void onVideoStatusUpdate() {
                LogUtil.info("jdoe", "setVideoHasPlayed.....");
                // The event data is the shared currentArticleCode, not this holder's resource, so
                // it names the article that last reached onPlaying in any holder.
                if (!rewardSent) {
                    EventItem eventItem = new EventItem();
                    eventItem.type = 6;
                    eventItem.data = currentArticleCode;
                    RxBus.getInstance().post(eventItem);
                    rewardSent = true;
                }
            }

            @Override
            public void onRewardProgress(long progress, long duration) {
                LogUtil.debug("jdoe", "rewardCoins: #############");
                // Uses its own flag, set at bind for an article read before, since onPlaying has
                // already marked the article read by now.
                if (ConfigurationUtil.getInstance().isEffectiveRead() && UserInfoManager.isLoggedIn() && !effectiveReadSent) {
                    // The flag is set before the request goes out, so later progress callbacks
                    // don't submit again while it is pending.
                    effectiveReadSent = true;
                    submitEffectiveRead(new TaskInfoBean(resource.getArticleBean().getCode(),
                            progress, duration), resource.getContentType());
                }
                if (!resource.isHaveRead()) {
                    resource.setHaveRead(true);
                    markArticleRead();
                }
            }
        });
    }

    @Override
    public void bindResource(ResourceBean item, int position) {

    }

    @Override
    public void bindResource(ResourceBean item, int position, boolean isLastItem) {
        // A null item or article leaves the previous binding in place.
        if (item == null || item.getArticleBean() == null) {
            return;
        }
        // Rebinding the same article code returns early, keeping player state and the reward and
        // effective-read flags; resource's article bean is non-null here because resource is only
        // assigned after the check above.
        if (resource != null && resource.getArticleBean().getCode().equals(item.getArticleBean().getCode())) {
            return;
        }
        resource = item;
        // Reset for each new article so its reward event and effective read can happen once.
        rewardSent = false;
        effectiveReadSent = item.isHaveRead();
        ArticleBean articleBean = item.getArticleBean();
        videoInfo = item.getArticleBean().getVideoInfo();
        if (articleBean.getImages()!=null && articleBean.getImages().size() > 0) {
            coverUrl = CdnImageUrls.toFitGifUrl(articleBean.getImages().get(0).getUrl());
        }
        // The comment bar opens the detail screen as is; the comment count text opens it with
        // comments shown.
        SingleClickHelper.click(commentBar, view -> onCommentBarClick(view));
        SingleClickHelper.click(textComment, view -> onCommentTextClick(view));
        // The lambda captures this bind's item and article bean, and the listener is replaced on
        // every new bind.
        SingleClickHelper.OnClickListener shareImageListener = view -> onShareClick(item, articleBean, view);
        songshuVideoView.setShareImageListener(shareImageListener);
        // The author name is passed through DensityUtils.truncate with a limit of 7.
        articleMediaName.setText(DensityUtils.truncate(articleBean.getAuthorInfo().getUsername(),7));
        // Duration label, URL and title go to the player only when the article has video info.
        if (videoInfo != null) {
            songshuVideoView.setPlayTime(DateUtils.formatDuration(videoInfo.getDuration()));
            songshuVideoView.setUp(videoInfo.getUrl(), 1, articleBean.getTitle());
        }
        songshuVideoView.playButton.setImageResource(R.drawable.video_click_play_selector);
        List<ImageBean> images = articleBean.getImages();
        if (images != null && images.size() > 0) {
            // The first image's width and height are passed along with the cover URL.
            songshuVideoView.setCoverPicUrl(coverUrl, R.color.LGray1, images.get(0).getWidth(), images.get(0).getHeight());
        }
        // Operation views are hidden on every bind; the line below is hidden only for the last
        // item.
        hideOperationViews();
        if (isLastItem) {
            btmLine.setVisibility(View.GONE);
        } else {
            btmLine.setVisibility(View.VISIBLE);
        }
    }

    private void onCommentBarClick(View view) {
        gotoDetail(false);
    }

    private void onCommentTextClick(View view) {
        gotoDetail(true);
    }

    /**
     * Share info is rebuilt on each click so it reflects the current cover drawable. The item's
     * label is the article code and iconResId carries the content type. The dialog is created
     * once, then given the new info and listener on later clicks.
     */
    private void onShareClick(ResourceBean item, ArticleBean articleBean, View view) {
        shareInfo = buildShareInfo(item, coverUrl);
        ShareItemInfo shareItemInfo = new ShareItemInfo();
        shareItemInfo.label = articleBean.getCode();
        shareItemInfo.iconResId = resource.getContentType();
        shareCallback = new ShareActionListener(context, shareItemInfo) {
            @Override
            public void showError(String errorMsg) {
                ToastUtils.makeToast(context, errorMsg, 2000.0F).display();
            }

            @Override
            public void handleSuccess() {
            }

            @Override
            public void handleCancel() {

            }
        };
        if (shareDialog == null) {
            shareDialog = new ShareUpSpringDialog(context, shareInfo, shareCallback);
        } else {
            shareDialog.setShareInfoAndListener(shareInfo, shareCallback);
        }
        shareDialog.show();
    }

    /**
     * These four views are optional bindings and may be null, which hideViewIfVisible tolerates.
     */
    public void hideOperationViews() {
        hideViewIfVisible(operationBottomTitle);
        hideViewIfVisible(operationBottomImg);
        hideViewIfVisible(operationBottomImgeTitle);
        hideViewIfVisible(vOperationInterval);
    }

    /**
     * Only VISIBLE or INVISIBLE views become GONE; null or already GONE views are left alone.
     */
    private void hideViewIfVisible(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE
                || view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Needs videoInfo, which bindResource sets only for articles that carry video info.
     */
    private void reportError() {
        ErrorLogBean errorLogBean = new ErrorLogBean();
        errorLogBean.host = videoInfo.getUrl();
        errorLogBean.clientCode = 2;
    }

    public ResourceBean getResourceBean() {
        return resource;
    }

    /**
     * Sets playState to 1 and marks the article read, except when this holder owns the player and
     * SohuStandardVideo.playingState is 2 or 5. If another item owned the player, this holder
     * claims playingPosition. The resource is then cached and sent to VideoDetailActivity with
     * progress, channel spm, the comment flag and watch time. context must be an Activity for the
     * transition cast.
     */
    private void gotoDetail(boolean open_comment) {
        playState = 1;
        // Progress is read first, before any state changes, so the detail screen can resume from
        // it.
        long manualProgress = songshuVideoView.getManualProgress();
        if (SohuStandardVideo.playingPosition == getAdapterPosition()) {
            if (SohuStandardVideo.playingState != 2
                    && SohuStandardVideo.playingState != 5) {
                resource.setHaveRead(true);
            }
            SohuStandardVideo.log("VideoHolder gotoDetail 111 ");
        } else {
            resource.setHaveRead(true);
            SohuStandardVideo.log("VideoHolder gotoDetail 222");
            SohuStandardVideo.playingPosition = getAdapterPosition();
        }
        markArticleRead();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", resource);
        bundle.putInt("articlePageFrom", 1);
        bundle.putString("articleChannel", channel.getSpm());
        bundle.putLong("video_manual_progress", manualProgress);
        bundle.putBoolean("open_comment", open_comment);
        // The timer is stopped and nulled so its elapsed time is handed to the detail screen only
        // once.
        if (stayTimer != null) {
            stayTimer.stop();
            bundle.putLong("videoStayedTime", stayTimer.getElapsedTime());
            stayTimer = null;
        }
        Intent videoDetailIntent = new Intent();
        videoDetailIntent.setClass(context, VideoDetailActivity.class);
        videoDetailIntent.putExtras(bundle);
        // The video container and comment bar are used as the shared views of the transition.
        EasyTransitions.startWithTransition(videoDetailIntent,
                EasyTransitionOptions.makeTransitionOptions((Activity) context, rlVideoContainer, commentBar));
        onVideoStart();
    }

    /**
     * Acts only in state 0, meaning the first onPlaying after preparing or a reset. Starting at
     * 10000 ms and playing at 10750 ms gives stayedTime 750. A play is reported unless the player
     * has seeked ahead.
     */
    private void updateStayedTime() {
        if (playState == 0) {
            stayedTime = System.currentTimeMillis() - playStartTime;
            if (!songshuVideoView.isSeekInAdvance) {
                requestPlayInfo(resource.getArticleBean().getCode());
            }
        }
    }

    private void resetPlayState() {
        playState = 0;
        if (stayTimer != null) {
            stayTimer.stop();
        }
    }

    /**
     * Saves the whole resource, so callers set haveRead before calling when the flag must persist.
     */
    public void markArticleRead() {
        ResourceCache.saveResource(resource);
    }

    /**
     * Positive counts show as digits, so 12 gives "12"; zero or negative gives an empty label. A
     * null textComment is skipped.
     */
    private void setCommentCount(int commentCount) {
        if (textComment != null) {
            if (commentCount > 0) {
                textComment.setText(Integer.toString(commentCount));
            } else {
                textComment.setText("");
            }
        }
    }
    /**
     * A successful response with isEffective equal to 1 shows the effective_read Lottie toast; a
     * failure shows the error code and message in a toast on the application context.
     */
    private void submitEffectiveRead(TaskInfoBean taskInfoBean, int newsType) {
        PointRepository.reportEffectiveRead(taskInfoBean).subscribe(new ResponseCallback<EffectiveReadResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onMessage(String msg) {
            }
            @Override
            public void onMessageData(String msg, EffectiveReadResponseBean responseBean) {

            }

            @Override
            public void onSuccess(EffectiveReadResponseBean responseBean) {
                if(responseBean!=null&&responseBean.isEffective==1) {
                    RewardDialogs.showLottieToast(context.getResources().getString(R.string.effective_read));
                }
            }

            @Override
            public void onFailure(int errorCode, String error, Throwable e) {
                ToastUtils.makeToast(MApplication.appContext, "网络错误 errorCode = " + errorCode + " ，" + error, 2000.0F).display();
            }
        });
    }
    /**
     * 添加播放量
     */
    public void requestPlayInfo(String id) {
        // Sends the article code, device id and current user id; the observer takes no action on
        // any response or error.
        ContentService.reportVideoPlay(new VideoPlayInfo(id, DeviceUtil.getInstance().getDeviceId(),
                UserInfoManager.getCurrentUser().getUserId()), new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<String> value) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
