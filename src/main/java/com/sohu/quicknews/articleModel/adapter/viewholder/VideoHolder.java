/*
 * A list item holder that shows a video article in a feed, with an inline player, a comment count,
 * a share dialog with report and dislike rows, and an optional bottom operation label. bindItem
 * fills the views from an ArticleItemBean, and initViews registers the player lifecycle and reward
 * callbacks. Those callbacks move the holder through playState, start and stop stayTimer, save the
 * seen flags through saveArticleRecord and post EventItem messages on RxBus. The static
 * currentNewsId and SohuStandardVideo.playingPosition are shared by all holders to track the
 * playing item. gotoDetail passes playback progress and stay time to VideoDetailActivity, while
 * page-close, click, error and play-start reports go out through ReportUtil and ContentService.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.VideoDetailActivity;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.OperationItemFlag;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.EasyTransitionOptions;
import com.sohu.quicknews.commonLib.utils.EasyTransitions;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.bean.ErrorLogBean;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.uilib.widget.toast.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoHolder extends BaseArticleItemViewHolder {
    private static final String TAG = "VideoHolder";

    //当前播放视频的newsId
    public static String currentNewsId = "";

    @BindView(R.id.rlVideoContainer)
    RelativeLayout rlVideoContainer;

    @BindView(R.id.commentBar)
    RelativeLayout commentBar;

    @BindView(R.id.textComment)
    TextView textComment;

    @BindView(R.id.songshuVideoView)
    public SohuStandardVideo songshuVideoView;

    @BindView(R.id.itemBackground)
    View itemBackground;

    @BindView(R.id.article_top)
    TextView articleTop;

    @BindView(R.id.v_operation_interval)
    public View vOperationInterval;

    /**
     * The first entry of bean.getVideos(), set in bindItem. The player setup, reportError and
     * onLoadFailedRetry all read its URL, so the lifecycle callbacks depend on bindItem having run
     * first.
     */
    private VideoSumBean videoInfo;

    private ShareInfoBean shareInfo;
    private ShareUpSpringDialog shareDialog;
    public ShareActionListener shareCallback;

    @BindView(R.id.tv_operation_bottom_img)
    public ImageView operationBottomImg;
    @BindView(R.id.iv_operation_bottom_imge_title)
    public TextView operationBottomImgeTitle;
    @BindView(R.id.iv_operation_bottom_title)
    public TextView operationBottomTitle;

    /**
     * Counts watched time. onPreparing creates it lazily, and pause, complete and error stop it.
     * After its elapsed time goes to the detail page or into a page-close report, it is set to
     * null so the next onPreparing builds a fresh counter.
     */
    private TimeCounter stayTimer;
    /**
     * Wall-clock milliseconds taken at onPreparing; recordPlayStart subtracts it from the time of
     * the first onPlaying to get loadingTime.
     */
    private long startTime;
    /**
     * Read once when the class loads, so initViews sizes every holder from the same width.
     */
    public static int screenWidth = DensityUtils.getScreenWidth();

    /**
     * Only read when the page-close log is built, where it is copied into pageCloseLog.isValid.
     */
    private boolean isValid = false;
    /**
     * Makes sure the type 6 event is posted at most once per holder instance. bindItem does not
     * reset it, so the flag carries over when the holder is rebound to another item.
     */
    private boolean hasPlayedReported = false;
    //0 默认 1 详情页开始播放 2 feed流开始播放
    private int playState = 0;

    /**
     * Set from the first picture through CdnImageUrls.toFitGifUrl. If a bound bean has no pics, it
     * keeps its previous value.
     */
    String coverUrl = "";

    public VideoHolder(LayoutInflater li, ViewGroup parent) {
        super(li, parent, R.layout.item_article_video);
    }

    public VideoHolder(Context context, View view) {
        super(context, view);
    }

    /**
     * Stays -1 until recordPlayStart runs with playState 0, and is sent as an int in the
     * page-close log.
     */
    private long loadingTime = -1;

    /**
     * Sizes the container and the player to the same 16:9 height with integer math. For example, a
     * screenWidth of 1080 gives 1080 * 9 / 16 = 9720 / 16 = 607, with the fraction dropped.
     */
    @Override
    protected void initViews() {
        //包裹视频的布局
        int height = screenWidth * 9 / 16;
        rlVideoContainer.getLayoutParams().height = height;
        songshuVideoView.getLayoutParams().height = height;

    songshuVideoView.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
        @Override
        public void onNormal() {
            // Reports a page close only when playback started in the feed (state 2). State 1, set
            // by gotoDetail, and state 0 both skip the report.
            if (playState == 2) {
                reportPageClose();
            }
        }

        @Override
        public void onPreparing() {
            // Copies isSee into seeBefore before onPlaying sets isSee to true, so seeBefore
            // records whether the item had been watched before this play.
            articleItem.setSeeBefore(articleItem.isSee);
            articleItem.addTime = DateUtils.getCurrentServerTime();
            saveArticleRecord();

            // Writes this adapter position into the static that other holders and the player read
            // to know which row is playing.
            SohuStandardVideo.playingPosition = getAdapterPosition();

            // The counter is only created when null, so after a pause the same counter is started
            // again instead of being replaced.
            if (null == stayTimer) {
                stayTimer = new TimeCounter();
            }
            stayTimer.start();
            startTime = System.currentTimeMillis();

            // Each preparing phase sends the click-element report, separately from the one sent
            // when the detail page is opened.
            reportClickElement();
        }

        @Override
        public void onPlaying() {
            // recordPlayStart must run before playState becomes 2, because it only acts while
            // playState is still 0, that is, on the first play since binding or since the last
            // page-close report.
            articleItem.setIsSee(true);
            saveArticleRecord();
            recordPlayStart();
            playState = 2;
            SohuStandardVideo.playingPosition = getAdapterPosition();
            currentNewsId = articleItem.newsId;
            // Type 97 events carry the player state in position: 2 here, then 5 for paused, 6 for
            // complete, 7 for error and 8 for release, all tagged with sourceTag and the item.
            EventItem item = new EventItem();
            item.type = 97;
            item.title = sourceTag;
            item.position = 2;
            item.data = articleItem;
            RxBus.getInstance().post(item);
        }

        @Override
        public void onPaused() {
            if (stayTimer != null) {
                stayTimer.stop();
            }
            // Keeps state 2 while paused, so a later onNormal on this holder still sends the
            // page-close report.
            playState = 2;
            SohuStandardVideo.playingPosition = getAdapterPosition();
            EventItem item = new EventItem();
            item.type = 97;
            item.title = sourceTag;
            item.position = 5;
            item.data = articleItem;
            RxBus.getInstance().post(item);
        }

        @Override
        public void onComplete() {
            if (stayTimer != null) {
                stayTimer.stop();
            }
            // seeBefore is set and saved only the first time. reportPageClose then resets
            // playState to 0, so a replay counts as a first start again.
            if(!articleItem.isSeeBefore()) {
                articleItem.setSeeBefore(true);
                saveArticleRecord();
            }
            reportPageClose();

            SohuStandardVideo.playingPosition = getAdapterPosition();
            EventItem item = new EventItem();
            item.type = 97;
            item.title = sourceTag;
            item.position = 6;
            item.data = articleItem;
            RxBus.getInstance().post(item);
        }

        @Override
        public void onPlayError() {
            if (stayTimer != null) {
                stayTimer.stop();
            }
            // Treated like a pause: the timer stops and state 2 is kept, so a later onNormal still
            // reports the page close.
            playState = 2;
            SohuStandardVideo.playingPosition = getAdapterPosition();
            EventItem item = new EventItem();
            item.type = 97;
            item.title = sourceTag;
            item.position = 7;
            item.data = articleItem;
            RxBus.getInstance().post(item);
        }

        @Override
        public void onRelease() {
            // Release does not stop the timer or report a page close; it only saves the seen flag
            // once and posts position 8.
            if(!articleItem.isSeeBefore()) {
                articleItem.setSeeBefore(true);
                saveArticleRecord();
            }
            EventItem item = new EventItem();
            item.type = 97;
            item.title = sourceTag;
            item.position = 8;
            item.data = articleItem;
            RxBus.getInstance().post(item);
        }

        @Override
        public void onPlayError(int what, int extra) {
            if (stayTimer != null) {
                stayTimer.stop();
            }
            // Only the combinations below send reportError; any other what/extra pair is just
            // logged.
            playState = 2;

            SohuStandardVideo.playingPosition = getAdapterPosition();
            LogUtil.debug(TAG, "what = " + what + ",extra = " + extra);
            // 格式错误、不支持的格式或未知的系统错误时上报
            if (extra == -1007 || extra == -1010) {
                reportError();
            } else if (what == 1 && extra == Integer.MIN_VALUE) {
                reportError();
            }
        }

        @Override
        public void onLoadFailedRetry() {
            SohuStandardVideo.printLog("VideoHolder onLoadFailedRetry");
            SohuStandardVideo.playingPosition = getAdapterPosition();
            // The retry is refused with a toast only when all of these hold: no network, not on
            // Wi-Fi, the URL not in VideoCacheProxy, and the replay button not visible. For
            // example, when offline with a cached URL, the first test fails and startVideo runs.
            if (!NetworkUtils.isNetworkAvailable(MApplication.appContext) && !VideoCacheProxy.getInstance().isCached(videoInfo.getUrl())) {
                if (!NetworkUtils.isWifi(MApplication.appContext)) {
                    if (songshuVideoView.tvReplay.getVisibility() != View.VISIBLE
                            && !VideoCacheProxy.getInstance().isCached(videoInfo.getUrl())) { // 未缓存
                        ToastUtils.makeToast(context, R.string.network_error, 2000.0f).display();
                        return;
                    }
                }
            }
            songshuVideoView.startVideo();
        }

        @Override
        public void isContinuePlay(boolean play) {
        }

        @Override
        public void onProgress(int seconds) {
        }
    });



        // Callbacks from the player about completion and reward progress.
        songshuVideoView.setRewardCoinsListener(new SohuStandardVideo.RewardCoinsListener() {
            @Override
            public void setVideoPlayCompeleted() {
                LogUtil.info("jdoe","setVideoHasPlayed.....");
                // Posts type 6 with the shared currentNewsId, which may belong to whichever holder
                // played most recently.
                if (!hasPlayedReported){
                    EventItem item = new EventItem();
                    item.type = 6;
                    item.data = VideoHolder.currentNewsId;
                    RxBus.getInstance().post(item);

                    hasPlayedReported = true;
                }
            }

            @Override
            public void rewardCoins(long progress, long duration) {
                LogUtil.debug("jdoe","rewardCoins: #############");
                // An effective-read request is sent only when the config flag is on, a user is
                // logged in and the item was not seen before. seeBefore is then set in any case,
                // so later reward calls for this item send nothing.
                if(ConfigurationUtil.getInstance().isEffectiveRead()) {
                    if(UserInfoManager.isLoggedIn()) {
                        if(!articleItem.isSeeBefore()) {
                            TaskInfoBean taskInfoBean = new TaskInfoBean(articleItem.getNewsId(), progress, duration);
                            requestEffectiveRead(taskInfoBean, articleItem.getContentType());
                        }
                    }
                }
                if (!articleItem.isSeeBefore()) {
                    articleItem.setSeeBefore(true);
                    saveArticleRecord();
                }
            }
        });
    }

    /**
     * Sends the item id, progress and duration to PointRepository. A null response is ignored,
     * isEffective 1 shows the reward toast and reports contentType, and a failure shows a toast
     * with the code and message.
     */
    private void requestEffectiveRead(final TaskInfoBean taskInfoBean, final int contentType) {
        PointRepository.reportEffectiveRead(taskInfoBean).subscribe(new ResponseCallback<EffectiveReadResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(EffectiveReadResponseBean response) {
                if(response==null){
                    return;
                }
                if (response.isEffective==1){
                    RewardDialogs.showLottieToast(context.getResources().getString(R.string.effective_read));
                    ReportUtil.getInstance().reportKeyValue(taskInfoBean.videoId,contentType);
                }
            }

            @Override
            public void onSuccessWithMessage(String message, EffectiveReadResponseBean response) {

            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                ToastUtils.makeToast(MApplication.appContext, "网络错误 errorCode = " + code + " ，" + message, 2000.0f).display();
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * The share URL comes from the passed bean's newsId, while the title, id and type come from
     * the bound articleItem. The icon is taken from the player's current cover drawable.
     */
    private ShareInfoBean buildShareInfo(ArticleItemBean articleItemBean, String coverUrl) {
        shareInfo = new ShareInfoBean();
        shareInfo.setIcon(songshuVideoView.coverBgImageView.getDrawable());
        shareInfo.setDisplayStyle(6);
        //设置标题
        shareInfo.setTitle(articleItem.getTitle());

        // The description is the HTML-stripped title cut to 30 characters. For example, a
        // 42-character stripped title keeps characters 0 to 29.
        String title = StringUtil2.stripHtml(articleItem.getTitle());
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        //设置描述
        shareInfo.setDescription(title);

        //设置图片
        shareInfo.setImageUrl(coverUrl);

        //设置分享地址
        shareInfo.setUrl(Constants.getShareUrl(articleItemBean.newsId));
        //设置文章id
        shareInfo.setNewsId(articleItem.newsId);

        shareInfo.setType(articleItem.contentType);

        return shareInfo;
    }

    public ArticleItemBean getArticle() {
        return articleItem;
    }

    @Override
    public void bindItem(ArticleItemBean bean, int position, boolean last) {
        setCommentCount(bean.getCommentNum());

        if(articleItem != null && articleItem.newsId.equals(bean.newsId)) {
            return;
        }

        articleItem = bean;

        // Assumes the bean has at least one video entry.
        videoInfo = bean.getVideos().get(0);

        if (bean.pics != null && bean.pics.size() > 0) {
            coverUrl = CdnImageUrls.toFitGifUrl(bean.pics.get(0).url);
        }

        // The comment bar opens the detail page without jumping to comments, while the count text
        // opens it with comments shown.
        SingleClickHelper.click(commentBar, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(false);
            }
        });

        SingleClickHelper.click(textComment, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(true);
            }
        });

        // One listener serves both the player's share icon and the dislike view. Each click
        // rebuilds the share info and its callback from the current item.
        SingleClickHelper.OnClickListener clickListener = new SingleClickHelper.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReportUtil.getInstance().reportDyncElement(17,
                        articleItem.newsId, null, new String[]{"", "", articleItem.contentType + "", "3"});
                shareInfo = buildShareInfo(bean, coverUrl);
                ShareReportBean info = new ShareReportBean();
                info.articleId = articleItem.newsId;
                info.contentType = articleItem.contentType;
                shareCallback = new ShareActionListener(context, info) {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.makeToast(context, error, 2000.0f).display();
                    }
                };
                // The dialog is built once per holder. Later clicks only swap the share info and
                // callback, so whether the dislike row exists depends on the item bound when the
                // dialog was first built. The row listeners read articleItem when clicked, so they
                // act on the item bound at that moment.
                if(null == shareDialog) {
                    shareDialog = new ShareUpSpringDialog(context, shareInfo, shareCallback);
                    shareDialog.addViewInLine2(context.getResources().getString(R.string.report_title), SkinResources.getDrawable(R.drawable.ic_report), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean == null) {
                                return;
                            }

                            ReportUtil.getInstance().reportDyncElement(18,
                                    "8", null , new String[] {articleItem.getNewsId(), articleItem.articleUrl});

                            SohuStandardVideo.printLog("VideoHolder report");

                            // Opens router page 8 with the topic id, recpool and content type,
                            // then closes the dialog.
                            Bundle b = new Bundle();
                            b.putString("topicId", articleItem.getNewsId());
                            b.putInt("articleRecReason", articleItem.recpool);
                            b.putInt("articleType", articleItem.getContentType());
                            UriRouter.openPageWithBundle(context, 8, b);
                            shareDialog.dismiss();
                        }
                    });

                    // Items with recommendEvent 6, which also show the top label, get no dislike
                    // row and no bottom operation label.
                    if(6 != articleItem.recommendEvent) {
                        shareDialog.addViewInLine2("不感兴趣", SkinResources.getDrawable(R.drawable.ic_unlike), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReportUtil.getInstance().reportDyncElement(18,
                                        "9", null , new String[] {articleItem.getNewsId(), articleItem.articleUrl});

                                // A type 3 event carries the item and the articleDislike view for
                                // the list to handle.
                                EventItem item = new EventItem();
                                item.type = 3;
                                item.title = sourceTag;
                                item.data = articleItem;
                                item.view = articleDislike;
                                RxBus.getInstance().post(item);
                                shareDialog.dismiss();
                            }
                        });
                    }
                } else {
                    shareDialog.setShareInfos(shareInfo, shareCallback);
                }
                shareDialog.show();
            }
        };

        songshuVideoView.setShareImageListener(clickListener);
        SingleClickHelper.click(articleDislike, clickListener);

        if(articleTop!=null){
            if(6 == articleItem.recommendEvent) {
                articleTop.setVisibility(View.VISIBLE);
            } else {
                articleTop.setVisibility(View.GONE);
            }
        }
        // The media name is passed through DensityUtils.truncate with a limit of 7.
        articleMediaName.setText(DensityUtils.truncate(bean.getMediaName(),7));

        songshuVideoView.setPlayTime(DateUtils.formatDuration(videoInfo.getDuration()));
        songshuVideoView.startButton.setImageResource(R.drawable.video_click_play_selector);
        songshuVideoView.setVideoSize(videoInfo.getSize());
        // Cover image and size come from the first picture; the player is then set up with the
        // URL, mode 1, the title and the definition list.
        if (bean.pics != null && bean.pics.size() > 0) {
            songshuVideoView.setCoverPicUrl(coverUrl, R.color.LGray1, bean.pics.get(0).width, bean.pics.get(0).height);
        }
        songshuVideoView.setUp(videoInfo.getUrl(), 1, bean.getTitle(), new Object[]{videoInfo.getDefinitionInfos()});

        //解析底部标签
        if(bean.flag != null && 6 != articleItem.recommendEvent) {
            OperationItemFlag flag = bean.flag;
            if(!TextUtils.isEmpty(flag.text) && (flag.type == 1 || flag.type == 3) && null != operationBottomTitle) {
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setCornerRadius(DensityUtils.dip2px(3.0f));
                backgroundDrawable.setColor(SkinResources.getColor(R.color.transparent));
                // borderColor and fontColor must be strings that Color.parseColor accepts, or it
                // throws IllegalArgumentException.
                backgroundDrawable.setStroke(DensityUtils.dip2px(0.5f), Color.parseColor(flag.borderColor));
                operationBottomTitle.setBackgroundDrawable(backgroundDrawable);
                operationBottomTitle.setTextColor(Color.parseColor(flag.fontColor));
                operationBottomTitle.setText(flag.text);
                operationBottomTitle.setVisibility(View.VISIBLE);
                hideView(operationBottomImg);
                hideView(operationBottomImgeTitle);
                vOperationInterval.setVisibility(View.VISIBLE);
            } else if ((flag.type == 2 || flag.type == 4 || flag.type == 8) && null != operationBottomImgeTitle) {
                loadImage(context, flag.icon, operationBottomImg, R.drawable.label_pic_default, 0, false);
                if(!TextUtils.isEmpty(flag.text)) {
                    operationBottomImgeTitle.setText(flag.text);
                    operationBottomImgeTitle.setVisibility(View.VISIBLE);
                } else {
                    operationBottomImgeTitle.setVisibility(View.GONE);
                }
                operationBottomImg.setVisibility(View.VISIBLE);
                vOperationInterval.setVisibility(View.VISIBLE);
                hideView(operationBottomTitle);
            } else if(flag.type == 7 && null != operationBottomImg) {
                operationBottomImg.setVisibility(View.VISIBLE);
                vOperationInterval.setVisibility(View.VISIBLE);
                loadImage(context, flag.icon, operationBottomImg, R.drawable.label_pic1_default, 0, false);
                hideView(operationBottomTitle);
                hideView(operationBottomImgeTitle);
            } else {
                hideOperationViews();
            }
        } else {
            hideOperationViews();
        }

        //最后一个视频，分割线不显示
        if (last) {
            btmLine.setVisibility(View.GONE);
        } else {
            btmLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the three label views and the spacer that sits next to them.
     */
    public void hideOperationViews() {
        hideView(operationBottomTitle);
        hideView(operationBottomImg);
        hideView(operationBottomImgeTitle);
        hideView(vOperationInterval);
    }

    /**
     * Works when the view is null, and only turns VISIBLE or INVISIBLE into GONE, leaving GONE
     * views as they are.
     */
    private void hideView(View view) {
        if(null == view) {
            return;
        }
        if(view.getVisibility() == View.VISIBLE || view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItem(ArticleItemBean bean, int position) {
        setCommentCount(bean.getCommentNum());
    }

    /**
     * 上报播放错误
     */
    private void reportError() {
        // The video URL goes in the host field, with clientCode 2.
        ErrorLogBean errorLogBean = new ErrorLogBean();
        errorLogBean.host = videoInfo.getUrl();
        errorLogBean.clientCode = 2;

        ReportUtil.getInstance().reportError(errorLogBean, null);
    }

    /**
     *
     * @param openComment 是否进入后显示评论
     */
    private void gotoDetail(boolean openComment) {
        // State 1 makes a later onNormal on this holder skip reportPageClose, since the stay time
        // goes to the detail page instead.
        playState = 1;
        Bundle b = new Bundle();

        // The manual progress is read before any state changes, so it can be passed to the detail
        // page as video_manual_progress.
        long manualProgress = songshuVideoView.getManualProgress();
        // When this holder is the playing one, the seen flags change only if curPlayState is
        // neither 2 nor 5. Otherwise they always change and this holder becomes playingPosition.
        if(SohuStandardVideo.playingPosition == getAdapterPosition()) {
            if(!(SohuStandardVideo.curPlayState == 2 || SohuStandardVideo.curPlayState == 5)) {
                articleItem.setSeeBefore(articleItem.isSee);
                articleItem.setIsSee(true);
            }
            SohuStandardVideo.printLog("VideoHolder gotoDetail 111 ");
        } else {
            articleItem.setSeeBefore(articleItem.isSee);
            articleItem.setIsSee(true);
            SohuStandardVideo.printLog("VideoHolder gotoDetail 222");
            SohuStandardVideo.playingPosition = getAdapterPosition();
        }
        // The record is stamped with server time and saved before the bean is put in the bundle,
        // so the stored copy and the passed copy carry the same flags.
        articleItem.addTime = DateUtils.getCurrentServerTime();

        saveArticleRecord();
        b.putParcelable("bean", articleItem);
        //告诉详情页，从哪个页面进入
        b.putInt("articlePageFrom", 1);
        b.putInt("articleChannel", channel.id);
        b.putLong("video_manual_progress", manualProgress);
        b.putBoolean("open_comment", openComment);

        // The stopped timer's elapsed time goes to the detail page, and the timer is then set to
        // null, so a later reportPageClose finds no timer and reports nothing.
        if (stayTimer != null) {
            stayTimer.stop();
            b.putLong("videoStayedTime", stayTimer.getElapsedTime());
            stayTimer = null;
        }

        Intent intent = new Intent();
        intent.setClass(context, VideoDetailActivity.class);
        intent.putExtras(b);

        // Runs a shared-element transition from the video container and the comment bar, so
        // context must be an Activity because of the cast.
        EasyTransitions.startWithTransition(
                intent,
                EasyTransitionOptions.makeTransitionOptions((Activity) context, rlVideoContainer, commentBar));
        reportClickElement();
    }

    /**
     * Reports click element 286 with the device message id and the news id. It is called from both
     * onPreparing and gotoDetail.
     */
    protected void reportClickElement() {
        ClickElementBean clickElementBean = new ClickElementBean();
        clickElementBean.clickElement = 286;
        clickElementBean.messageId = DeviceUtil.getInstance().getMessageId();
        clickElementBean.showId = articleItem.getNewsId();
        ReportUtil.getInstance().reportClickElementBean(clickElementBean, null);
    }

    /**
     * 第一次播放时上报
     */
    private void recordPlayStart() {
        // Only the first onPlaying since binding or since the last page close computes
        // loadingTime. For example, preparing at 1000 ms and playing at 1450 ms gives 450. The
        // play report is skipped while the player is in review status, but loadingTime is still
        // kept.
        if (playState == 0) {
            loadingTime = System.currentTimeMillis() - startTime;
            if (songshuVideoView.isReviewStatus)
                return;//预先设置seek位置时不上报
            requestVideoPlayInfo(articleItem.newsId);
        }
    }

    /**
     * 上报页面关闭
     */
    private void reportPageClose() {
        // playState goes back to 0 first, so the next onPlaying counts as a first start even when
        // no report is sent. Nothing is sent when there is no timer or its elapsed time is 0.
        playState=0;
        if (stayTimer != null) {
            stayTimer.stop();
            if (null == articleItem || stayTimer == null) {
                return;
            }
            if (stayTimer.getElapsedTime() == 0) {
                return;
            }
            //true 用户回顾文章 false 新文章
            boolean isUserreview = false;
            // recpool 2 marks the item as one the user is reviewing; any other value counts as
            // new.
            if (articleItem.recpool == 2) {
                isUserreview = true;
            }
            PageCloseLogBean pageCloseLog = new PageCloseLogBean();
            pageCloseLog.articleId = articleItem.newsId;
            pageCloseLog.pageSource = 1;
            pageCloseLog.stayTime = (int) stayTimer.getElapsedTime();
            // percentage is the player's maximum played percent cut to an int, and recDetail joins
            // the news id and exts with "#".
            pageCloseLog.percentage = (int) songshuVideoView.maxPlayedPercent;
            pageCloseLog.contentType = articleItem.contentType;
            pageCloseLog.isUserreview = isUserreview;
            pageCloseLog.groupId = articleItem.groupId;
            pageCloseLog.groupType = articleItem.groupType;
            pageCloseLog.strategy = articleItem.recommendEvent;
            //频道
            pageCloseLog.channelId = channel.id;

            pageCloseLog.contentTitle = articleItem.title;
            //页面有效性
            pageCloseLog.isValid = isValid;
            pageCloseLog.loadingTime = (int)loadingTime;
            pageCloseLog.pushId = articleItem.pushId;
            pageCloseLog.recDetail = articleItem.newsId + "#" + articleItem.exts;
            // Set to null so that a second call, for example onNormal after onComplete, finds no
            // timer and sends no duplicate.
            stayTimer = null;
            ReportUtil.getInstance().reportPageClose(pageCloseLog, null);
        }
    }

    /**
     * Saves the current item, including seeBefore, isSee and addTime, through ArticleCache's Rx
     * save.
     */
    public void saveArticleRecord() {
        new ArticleCache().saveArticleRx(articleItem);
    }

    private void setCommentCount(int num) {
        if (null == textComment) {
            return;
        }
        // A count of zero or less clears the text instead of showing "0".
        if (num > 0) {
            textComment.setText(Integer.toString(num));
        } else {
            textComment.setText("");
        }
    }

    /**
     * 播放开始上报
     */
    public void requestVideoPlayInfo(String videoId) {
        // Reports the play start with the video id, device id and current user id. The response
        // and any error are received but not acted on.
        ContentService.reportVideoPlay(new VideoPlayInfo(videoId, DeviceUtil.getInstance().getDeviceId(), UserInfoManager.getCurrentUser().getUserId()),
                new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<String> data) {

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
