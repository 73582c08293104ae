/*
 * Shows a video ad's landing page: a video player on top, a draggable layout over it, and a web
 * view of the ad's link below, plus a download button for app ads. The ad and article item arrive
 * as Intent extras in onCreate. initView decides from the ad's click actions whether the page is
 * in download mode or web mode. initData fills the player and the web view, and setListener wires
 * the clicks, player lifecycle and drag callbacks. Drag distance drives the title bar's visibility
 * and alpha, and whether the video is released or restarted; lifecycle hooks also feed QAPM
 * tracing calls.
 */
package com.sohu.quicknews.adModel;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.CountFormatUtils;
import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.base.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.quicknews.commonLib.widget.DragLayout;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.scadsdk.general.model.ClickAction;
import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频广告独立落地页
 */
public class AdVideoDetailActivity extends BaseActivity {


    @BindView(R.id.navigationBar)
    UINavigation navigation;
    @BindView(R.id.sohu_ad_video)
    SoHuAdVideo adVideo;
    @BindView(R.id.drag_view)
    DragLayout dragView;
    @BindView(R.id.layout_ad)
    CommonWebView adWebview;
    @BindView(R.id.rl_btn_container)
    RelativeLayout rlContainer;
    @BindView(R.id.btn_download)
    UIButton btnDownLoad;


    /**
     * The item must hold at least one video and one picture, because onCreate and initData read
     * index 0 of each.
     */
    private ArticleItemBean itemBean;
    private VideoSumBean videoSumBean;
    private String webUrl;//广告item携带url
    /**
     * Set only when the ad's button action has type 2; when it is non-empty, the page is in
     * download mode.
     */
    private String apkUrl;
    private NativeAd nativeAd;
    /**
     * Built in initData only in download mode; the see-detail click in web mode replaces it with a
     * fresh helper for the web page.
     */
    private AdReportHelp reportHelp;
    /**
     * Also the full drag range used to decide release, restart and title bar alpha in the drag
     * callback.
     */
    private int videoHeight;//视频高度
    private int channelId;
    private int adPos;
    private boolean isDownLoad;//是否是apk广告
    /**
     * 44dp in pixels; it is the drag layout's minimum move distance, and the layout collapses to
     * it when playback ends.
     */
    private int navagationHeight;

    /**
     * Set by onPaused and cleared by onPlaying, so a resume is reported once per pause.
     */
    private boolean hasPausedVideo = false; //记录视频是否暂停

    /**
     * Extra keys callers use when starting this activity; ITEM_BEAN and AD_BEAN hold Parcelables.
     */
    public static final String ITEM_BEAN = "item_bean";
    public static final String AD_BEAN = "ad_bean";
    public static final String CHANNEL_ID = "channel_id";
    public static final String AD_POS = "ad_Pos";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                itemBean = bundle.getParcelable(ITEM_BEAN);
                nativeAd = bundle.getParcelable(AD_BEAN);
                // Missing keys fall back to channel 1 and position 1000001.
                channelId = bundle.getInt(CHANNEL_ID, 1);
                adPos = bundle.getInt(AD_POS, 1000001);
            }
        }
        // Without an item bean the activity finishes; otherwise the item's first video becomes the
        // one played.
        if (itemBean != null) {
            videoSumBean = itemBean.getVideos().get(0);
        } else {
            finish();
        }
        super.onCreate(savedInstanceState);
        SystemUtil.setStatusBarMode(this, getWindow(), false);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_ad_video_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    protected int getStatusBarColorId() {
        return ContextCompat.getColor(mContext, R.color.B1);
    }

    @Override
    protected void initView() {
        // 16:9 frame from the screen width: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px
        // after integer division.
        videoHeight = DisplayUtils.getScreenWidth() * 9 / 16;
        adVideo.getLayoutParams().height = videoHeight;
        // The title bar starts fully transparent; the drag callbacks and playback completion raise
        // it.
        navigation.setAlpha(0);
        ClickAction buttonClickAction = nativeAd.getButtonClickAction();
        // Only a button action of type 2 supplies an APK URL; any other type, or no action, leaves
        // download mode off.
        if (buttonClickAction != null && buttonClickAction.getType() == 2) {
            apkUrl = buttonClickAction.getUrl();
        }
        ClickAction defaultClickAction = nativeAd.getDefaultClickAction();
        // The default click action's URL is the page the web view loads and the page the
        // see-detail button opens.
        webUrl = defaultClickAction.getUrl();
        isDownLoad = !CharSequenceUtils.isEmpty(apkUrl);
        navagationHeight = DisplayUtils.dp2px(44f);
        dragView.setMinMoveDist(navagationHeight);
        // Download mode shows the button bar and sets the web view's bottom margin to 54dp so the
        // bar sits below it.
        if (isDownLoad) {
            rlContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adWebview.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(54f);
        }
    }

    @Override
    protected void initData() {
        // The report helper and its download callback exist only for APK ads; of the callback's
        // events, only a finished download sends a report.
        if (isDownLoad) {
            reportHelp = new AdReportHelp(1, adPos, 10, channelId, this.nativeAd.getImageList().get(0).getUrl(), apkUrl, this.nativeAd.getAdvertiser(), "");
            reportHelp.callBack = new DownloadCallBack() {
                @Override
                public void onDownloadCancel() {

                }

                @Override
                public void onDownloadPause() {

                }

                @Override
                public void onDownloadStart() {

                }

                @Override
                public void onDownloadUpdate(long completeLength, long totalLength, int progress) {

                }

                @Override
                public void onDownloadError(int reason) {

                }

                @Override
                public void onDownloadFinish() {
                    // 下载成功上报
                    ReportManager.getInstance().report(38, AdReportBeanParser.parseAdReportBean(reportHelp, null), null);
                }
            };
        }
        navigation.setTitleText(nativeAd.getTitle());
        // The cover comes from the item's first picture, with that picture's stored width and
        // height.
        adVideo.setCoverPicUrl(this.itemBean.getPics().get(0).url, R.color.LGray1, this.itemBean.getPics().get(0).width, this.itemBean.getPics().get(0).height);
        adVideo.setPlayTime(TimeUtil.formatDuration(this.videoSumBean.getDuration()));
        adVideo.setVideoSize(this.videoSumBean.getSize());
        adVideo.setAdNewsId(this.itemBean.getNewsId());
        // The first video's URL is the playback source, and the advertiser is passed along to the
        // player.
        adVideo.setUp(this.videoSumBean.getUrl(), 0, this.nativeAd.getAdvertiser() , null);

        //加载webview
        adWebview.loadUrl(this.webUrl);
        // Deep-link support in the web view follows the ad's default click action.
        adWebview.setSupportDeepLink(this.nativeAd.getDefaultClickAction().isSupportDeeplink());
    }

    @Override
    protected void setListener() {
        // Calls nativeAd.onClick(1) and starts the APK download, passing the ad's package name for
        // both name arguments along with the shared report helper.
        SingleClickHelper.click(btnDownLoad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                nativeAd.onClick(1);
                AdUtil.getInstance().downLoadApk(mContext, apkUrl, nativeAd.getPkg(), nativeAd.getPkg(), reportHelp);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        // The video surface gets no click handler, and the player's more button is hidden.
        adVideo.setSurfaceClickListener(null);
        adVideo.moreButton.setVisibility(View.GONE);
        // The player's detail button is labelled for download or for see-detail, depending on the
        // mode.
        String adBtnName = isDownLoad ? mContext.getResources().getString(R.string.ad_download_flag) : mContext.getResources().getString(R.string.ad_see_detail);
        adVideo.setSeeDetailClick(adBtnName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // Download mode repeats the download button's action. Otherwise it calls
                // onClick(2), replaces reportHelp with one at position 1000004 and opens webUrl in
                // the ad web page.
                if (isDownLoad) {
                    nativeAd.onClick(1);
                    AdUtil.getInstance().downLoadApk(mContext, apkUrl, nativeAd.getPkg(), nativeAd.getPkg(), reportHelp);
                } else {
                    nativeAd.onClick(2);
                    reportHelp = new AdReportHelp(1, 1000004, 10, channelId, nativeAd.getImageList().get(0).getUrl(), apkUrl, nativeAd.getAdvertiser(), "");
                    AdUtil.getInstance().goAdWebViewPage(mContext, webUrl, true, true, reportHelp);
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        adVideo.backButton.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                onActivityBackPressed();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        // The title bar's back always finishes the activity, bypassing the player and web-history
        // handling in onBackPressed.
        navigation.backView.setOnClickListener(new View.OnClickListener() {//标题返回按钮
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                finish();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        adVideo.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
            @Override
            public void onPlaying() {
                // Reports a resume only after a pause was recorded, then clears the flag.
                if (hasPausedVideo) {
                    hasPausedVideo = false;
                    nativeAd.onVideoResume();
                }
            }

            @Override
            public void onPreparing() {
            }

            @Override
            public void onNormal() {
            }

            @Override
            public void onPaused() {
                hasPausedVideo = true;
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onPlayError() {
            }

            @Override
            public void onProgress(int position) {
            }

            @Override
            public void isContinuePlay(boolean isContinue) {
                // Reports a resume when playback continues from an earlier point, and a start
                // otherwise.
                if (isContinue) {
                    nativeAd.onVideoResume();
                } else {
                    nativeAd.onVideoStart();
                }
            }

            @Override
            public void onComplete() {
                // When playback ends, the title bar is shown fully opaque and the drag layout
                // collapses to the title bar height.
                nativeAd.onVideoComplete();
                navigation.setVisibility(View.VISIBLE);
                navigation.setAlpha(255);
                dragView.collapseTo(navagationHeight);
            }

            @Override
            public void onPlayError(int what, int extra) {

            }

            /**
             * 加载失败重试
             */
            @Override
            public void onLoadFailedRetry() {
            }
        });

        dragView.setCallBack(new DragLayout.DragListener() {
            @Override
            public void dragDistCallBack(int dist) {
                // remainDist is how much of the video height is left after the drag; for example,
                // videoHeight 607 and dist 200 give 407.
                int remainDist = videoHeight - dist;
                // Above half the height (407 > 303), a player in state 1, 2 or 5 is released; at
                // or below half, a player in state 0 is restarted.
                if (remainDist > (videoHeight / 2)) {
                    if (JCVideoPlayer.currentPlayState == 1 || JCVideoPlayer.currentPlayState == 2
                            || JCVideoPlayer.currentPlayState == 5) {
                        JCVideoPlayer.releaseAllVideos("AdVideoDetailActivity onOffsetChanged 1");
                    }
                } else {
                    if (JCVideoPlayer.currentPlayState == 0) {
                        adVideo.retryPlayOnNetwork();
                    }
                }
                // The title bar shows while remainDist exceeds a fifth of the video height (121 in
                // the example) and hides otherwise.
                if ((videoHeight / 5) < remainDist) {
                    navigation.setVisibility(View.VISIBLE);
                } else {
                    navigation.setVisibility(View.INVISIBLE);
                }
                // Alpha is remainDist divided by videoHeight minus the title bar height. With a
                // 132 px bar, 407 / 475 ≈ 0.857, which gives 218 of 255.
                float dx = remainDist * 1.0f / (videoHeight - navagationHeight);
                navigation.setAlpha((int) (dx * 255));
            }

            @Override
            public void onRelease(boolean isDragUp) {
                // When the drag ends, the title bar snaps to fully shown if the drag was upward,
                // and to hidden and transparent otherwise.
                if (isDragUp) {
                    navigation.setVisibility(View.VISIBLE);
                    navigation.setAlpha(255);
                } else {
                    navigation.setVisibility(View.INVISIBLE);
                    navigation.setAlpha(0);
                }
            }
        });

        /**
         * WebView 下载监听器
         *
         */
        adWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads started inside the web page take their package name from the URL and
                // pass no report helper, so no download report is sent for them.
                String pkgName = CountFormatUtils.getNameFromUrl(url);
                AdUtil.getInstance().downLoadApk(AdVideoDetailActivity.this, url, pkgName, pkgName, null);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only player states 1 and 2 cause a release when the activity pauses.
        if (SoHuAdVideo.curPlayState == 1 || SoHuAdVideo.curPlayState == 2) {
            SoHuAdVideo.releaseAllVideos("AdVideoDetailActivity onPause");
        }
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Playback restarts on resume only while the title bar is hidden, which ties the restart
        // to the drag position set in the callbacks.
        if (navigation.getVisibility() != View.VISIBLE) {
            adVideo.retryPlayOnNetwork();
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onBackPressed() {
        // When both views are bound, the player gets the first chance at back; if backPress
        // returns false, web history is walked before the default back.
        if(adVideo!=null && adWebview!=null) {
            if (!SoHuAdVideo.backPress()) {
                if (adWebview.canGoBack()) {
                    adWebview.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
