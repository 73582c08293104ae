/*
 * Shows a video ad on a detail screen, with the player above a web view inside a DragLayout. The
 * ad bean arrives as a Parcelable Intent extra; its first video drives the player and its action
 * URL loads in the web view. Player lifecycle callbacks are forwarded to the bean's tracking
 * methods. Dragging the layout releases or restarts the video and fades the navigation bar in or
 * out. Download ads also show a bottom button and route both the button and the player's detail
 * link to the bean's download action.
 */
package com.sohu.quicknews.adModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.quicknews.commonLib.widget.DragLayout;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class AbstractAdVideoDetailActivity extends BaseActivity {

    public static final String ITEM_BEAN = "item_bean";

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

    private AbstractAdItemBean abstractAdItemBean;
    private VideoSumBean videoSumBean;
    /* 封装广告上报需要的基本数据 */
    private AdReportHelp reportHelp;

    /**
     * Set on every pause so that onPlaying reports a resume only when a pause came before it, not
     * on the first play.
     */
    private boolean hasPausedVideo = false;
    private boolean isSupportDeepLink = true;

    private int videoHeight;
    private int navagationHeight;
    /**
     * 视频播放中上次的进度
     */
    private int mLastProgress;
    private boolean isDownLoad;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the bean is already set when that call
        // runs. If the extra holds no bean, the activity finishes. The bean must carry at least
        // one video, because getVideos().get(0) is read without a check.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            abstractAdItemBean = (AbstractAdItemBean) intent.getExtras().getParcelable(ITEM_BEAN);
            isSupportDeepLink = intent.getExtras().getBoolean("isSupportDeepLink", true);
            if (abstractAdItemBean != null) {
                abstractAdItemBean.setActivity(this);
                videoSumBean = abstractAdItemBean.getVideos().get(0);
            } else {
                finish();
            }
        }

        super.onCreate(savedInstanceState);

        KeyboardUtils.applyWindowMode(this, getWindow(), false);
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_ad_video_detail;
    }

    @Override
    protected int getStatusBarColorId() {
        return R.color.B1;
    }

    @Override
    protected void initView() {

        // Gives a 16:9 player, e.g. a 1080 px wide screen yields 1080*9/16 = 607 px.
        videoHeight = DensityUtils.getScreenWidth() * 9 / 16;
        adVideo.getLayoutParams().height = videoHeight;
        navigation.setAlpha(0);
        webUrl = abstractAdItemBean.fetchActionUrl(false);
        isDownLoad = abstractAdItemBean.needDlFlag();
        // The 44dp navigation bar height also serves as the drag layout's minimum move distance
        // and, in onComplete, as the slide target.
        navagationHeight = DensityUtils.dp2px(44.0F);
        dragView.setMinMoveDist(navagationHeight);
        // Download ads show the button container and add a 54dp bottom margin to the web view so
        // the button does not cover its last part.
        if (isDownLoad) {
            rlContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adWebview.getLayoutParams();
            lp.bottomMargin = DensityUtils.dp2px(54.0F);
        }
    }

    @Override
    protected void initData() {
        navigation.setTitle(abstractAdItemBean.getTitle());

        // Uses the first ad picture as the video cover and falls back to a black rectangle when
        // the list is null or empty.
        if (abstractAdItemBean.getPics() != null && abstractAdItemBean.getPics().size() > 0) {
            adVideo.setCoverPicUrl(abstractAdItemBean.getPics().get(0).url,
                    R.color.LGray1);
        } else {
            adVideo.setCoverPicUrl(
                    R.drawable.shape_rect_black_background);
        }
        adVideo.setPlayTime(DateUtils.formatDuration(videoSumBean.getDuration()));
        adVideo.setVideoSize(videoSumBean.getSize());
        adVideo.setAdNewsId(abstractAdItemBean.getNewsId());
        adVideo.setUp(videoSumBean.getUrl(), 0, abstractAdItemBean.getMediaName(), null);

        adWebview.setSupportDeepLink(isSupportDeepLink);
        adWebview.loadUrl(webUrl);

    }

    @Override
    protected void setListener() {
        SingleClickHelper.click(btnDownLoad, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abstractAdItemBean.buttonDownloadClick();
            }
        });

        adVideo.setSurfaceClickListener(null);
        adVideo.moreButton.setVisibility(View.GONE);

        // The label on the player's detail link follows the same download check as the bottom
        // button.
        String showCaseString = isDownLoad ? mContext.getResources().getString(R.string.ad_download_flag) : mContext.getResources().getString(R.string.ad_see_detail);

        adVideo.setSeeDetailClick(showCaseString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download ads start the download. Other ads record a click, then open the article
                // URL in the ad web page with the bean's deep-link flag and report helper.
                if (isDownLoad) {
                    abstractAdItemBean.buttonDownloadClick();
                } else {
                    abstractAdItemBean.trackClick();
                    AdUtil.getInstance().goAdWebViewPage(mContext, abstractAdItemBean.getArticleUrl(), abstractAdItemBean.isSupportDeepLink(false), true, abstractAdItemBean.getAdReportHelp());
                }
            }
        });
        adVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivityBackPressed();
            }
        });
        navigation.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adVideo.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
            @Override
            public void onPlaying() {
                if (hasPausedVideo) {
                    hasPausedVideo = false;
                    abstractAdItemBean.onVideoResume();
                }
            }

            @Override
            public void onPreparing() {

            }

            @Override
            public void onPaused() {
                hasPausedVideo = true;
                abstractAdItemBean.onVideoPause();
            }

            // Passes the previous progress together with the new one, e.g. 20 then 45 gives
            // tryTrackVideoProgress(20, 45), then stores 45 for the next call.
            @Override
            public void onProgress(int progress) {
                if (abstractAdItemBean != null) {
                    abstractAdItemBean.tryTrackVideoProgress(mLastProgress, progress);
                }
                mLastProgress = progress;
            }

            @Override
            public void onPlayError(int what, int extra) {

            }

            @Override
            public void onPlayError() {

            }

            // A continued play counts as a resume; a fresh play counts as a start.
            @Override
            public void isContinuePlay(boolean isContinuePlay) {
                //绑定继续播放回调
                if (isContinuePlay) {

                    abstractAdItemBean.onVideoResume();
                } else {

                    abstractAdItemBean.onVideoStart();
                }
            }

            // At the end of the video the bar is shown fully opaque and the layout slides to the
            // bar height.
            @Override
            public void onComplete() {
                abstractAdItemBean.onVideoComplete();
                navigation.setVisibility(View.VISIBLE);
                navigation.setAlpha(255);
                dragView.slideTo(navagationHeight);
            }

            @Override
            public void onLoadFailedRetry() {
                adVideo.prepareMediaPlayer();
            }

            @Override
            public void onNormal() {
            }

            @Override
            public void onRelease() {
            }
        });

        dragView.setCallBack(new DragLayout.DragListener() {
            @Override
            public void dragDistCallBack(int dragDist) {

                // dist is the video height left after the drag. With a 607 px video, dist above
                // 303 releases the video if the player is in state 1, 2 or 5. Otherwise an idle
                // player (state 0) retries playback.
                int dist = videoHeight - dragDist;

                if (dist > videoHeight / 2) {

                    if (JCVideoPlayer.currentPlayState == 1
                            || JCVideoPlayer.currentPlayState == 2
                            || JCVideoPlayer.currentPlayState == 5) {
                        JCVideoPlayer.releaseAllVideos("AdVideoDetailActivity onOffsetChanged 1");
                    }

                } else {
                    if (JCVideoPlayer.currentPlayState == 0) {
                        adVideo.retryPlayOnNetwork();
                    }
                }

                // The bar is visible only while dist exceeds a fifth of the video height, 121 px
                // for a 607 px video.
                if (videoHeight / 5 < dist) {

                    navigation.setVisibility(View.VISIBLE);

                } else {

                    navigation.setVisibility(View.INVISIBLE);
                }

                // Alpha grows with dist over the video height minus the bar height. With 607 px
                // and a 132 px bar (44dp at density 3), dist 475 gives 1.0, i.e. 255.
                float alp = dist * 1.0f / (videoHeight - navagationHeight);

                navigation.setAlpha((int) (alp * 255));
            }

            // On release the bar snaps to fully shown (up) or fully hidden, whatever partial alpha
            // the drag left.
            @Override
            public void onRelease(boolean up) {

                if (up) {//打开

                    navigation.setVisibility(View.VISIBLE);

                    navigation.setAlpha(255);

                } else {//收回

                    navigation.setVisibility(View.INVISIBLE);

                    navigation.setAlpha(0);
                }
            }

        });

        // Downloads started from the web page go to the APK downloader. The package name taken
        // from the URL serves as both name arguments.
        adWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                String name = StringUtil2.extractPackageName(url);
                AdUtil.getInstance().downLoadApk(AbstractAdVideoDetailActivity.this, url, name, name, null);
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Releases the player on pause only when it is in state 1 or 2.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (SoHuAdVideo.curPlayState == 1
                || SoHuAdVideo.curPlayState == 2) {
            SoHuAdVideo.releaseAllVideos("AdVideoDetailActivity onPause");
        }

    }

    /**
     * Retries playback only while the bar is hidden, the same range of drag positions in which the
     * drag handler restarts an idle player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (navigation.getVisibility() != View.VISIBLE) {

            adVideo.retryPlayOnNetwork();
        }

    }

    /**
     * Back goes to the player first. If the player does not consume it, the web view steps back
     * through its history, and only when the history is empty does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (adVideo != null && adWebview != null) {
            if (!SoHuAdVideo.backPress()) {
                if (adWebview.canGoBack()) {
                    adWebview.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }
}
