/*
 * Detail page for a video ad: a video player on top, with a title bar and a web view showing the
 * ad's companion page laid over it. setKey and then setAd must run before playback. setAd builds
 * the player controller through AdPlayerHelper, loads the web page, fills in the advertiser text
 * and may reset tracking flags; startPlay then runs the video. A vertical drag or an animation
 * sets progress between 0 and 1. updateLayout turns progress and isExpanded into the web view's
 * top margin and the title bar's offset and alpha, pausing or resuming the video. Clicks open
 * links through JumpUtil, and download jumps are held behind a confirmation dialog.
 */
package com.sohu.app.ads.sdk.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.app.ads.newssdk.utils.NetworkUtils;
import com.sohu.app.ads.sdk.base.model.Ad;
import com.sohu.app.ads.sdk.base.model.TrackingUrl;
import com.sohu.app.ads.sdk.common.R;
import com.sohu.app.ads.sdk.common.adcontroll.AdPlayerHelper;
import com.sohu.app.ads.sdk.common.adcontroll.IBannerViewCtr;
import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.model.JumpParams;
import com.sohu.app.ads.sdk.common.core.image.ImageCallback;
import com.sohu.app.ads.sdk.common.core.image.ImageLoader;
import com.sohu.app.ads.sdk.common.core.report.ReportManager;
import com.sohu.app.ads.sdk.common.widget.webview.SohuWebView;
import com.sohu.app.ads.sdk.videoplayer.FullScreenListener;
import com.sohu.app.ads.sdk.videoplayer.HomeVideoPlayerController;
import com.sohu.app.ads.sdk.videoplayer.PlayRecordStore;
import com.sohu.app.ads.sdk.videoplayer.RoundImageView;
import com.sohu.app.ads.sdk.videoplayer.SHVideoPlayer;
import com.sohu.app.ads.sdk.videoplayer.SHVideoPlayerController;
import com.sohu.app.ads.sdk.videoplayer.VideoAdClickListener;
import com.sohu.newsscadsdk.tracking.st.TrackingType;
import com.sohu.newsscadsdk.tracking.st.common.util.TrackingLogger;
import com.sohu.newsscadsdk.utils.DimensionUtils;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

public class CustomDetailPageView extends FrameLayout implements View.OnClickListener, IBannerViewCtr<Ad>, VideoAdClickListener {
    /**
     * Receives onBack from either the back image or the player controller's back view. With no
     * listener set, those clicks do nothing.
     */
    public void setActionListener(BackListener actionListener) {
        this.actionListener = actionListener;
    }
    private Context context;
    private ImageView backImage;
    private TextView downloadButton;
    private TextView titleText;
    private SHVideoPlayer videoPlayer;
    private SohuWebView webView;
    private LinearLayout titleLayout;
    /**
     * Raw y of the gesture origin, set in onInterceptTouchEvent and read by onTouchEvent to work
     * out the drag distance.
     */
    private float touchStartY;
    /**
     * True when the web view sits at its top limit just under the title bar, covering the video.
     * False when the video is fully shown. It is set only when a drag or animation ends at one of
     * those two states.
     */
    private boolean isExpanded;
    /**
     * Drag or animation fraction, clamped to 0..1 by updateLayout. Its meaning flips with
     * isExpanded, because updateLayout derives the visible share of the video from it.
     */
    private float progress;
    /**
     * Drag distance that maps to a progress of 1: the video height minus the title bar height,
     * refreshed on every updateLayout.
     */
    private int scrollRange;
    private int titleHeight;
    private Ad ad;
    private BackListener actionListener;
    private int rawTouchY;
    private HomeVideoPlayerController playerController;
    private AdPlayerHelper adPlayerHelper;
    /**
     * 播放器所属的key
     */
    private int key;

    public CustomDetailPageView(Context context) {
        super(context);
        initView(context);
    }

    public CustomDetailPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomDetailPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Routes the helper's completion callback to this view's onPlayComplete, so the player can
        // use the view for its in-screen and manual-pause state.
        adPlayerHelper = new AdPlayerHelper(this, this.context) {
            @Override
            public void onPlayComplete() {
                CustomDetailPageView.this.onPlayComplete();//此方法覆写会把原方法内容覆盖调，如果要保留调用super.onPlayComplete()
            }
        };
        View root = inflate(context, R.layout.custom_detail_layout, this);
        videoPlayer = (SHVideoPlayer) root.findViewById(R.id.banner_video);
        titleLayout = (LinearLayout) root.findViewById(R.id.title_layout);
        webView = (SohuWebView) root.findViewById(R.id.web);
        backImage = (ImageView) root.findViewById(R.id.back_img);
        titleText = (TextView) root.findViewById(R.id.title_tv);
        downloadButton = (TextView) root.findViewById(R.id.down_btn);

        backImage.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        setBackgroundColor(Color.WHITE);
        // Fixed height of the title bar's layout params (49dp in pixels). Offsets in updateLayout
        // use the title's measured height instead.
        titleHeight = DimensionUtils.dip2px(context, 49.0F);
    }

    //*********** 播放彻底完成时，进行视频完成监测上报 start ***********//
    private void trackVideoComplete() {
        // Each complete-tracking URL is reported at most once, then flagged as tracked.
        // resetTracking and the replay listener clear the flags so the next full play reports
        // again.
        if(ad == null) {
            return;
        }

        try{
            List<TrackingUrl> videoCompletePlayTrackingUrls = ad.getVideoCompletePlayTrackingUrls();

            if(videoCompletePlayTrackingUrls != null && videoCompletePlayTrackingUrls.size() > 0) {
                for (TrackingUrl videoCompletePlayTrackingUrl : videoCompletePlayTrackingUrls) {
                    if(!videoCompletePlayTrackingUrl.isTracked()) {
                        // 彻底播放完成监测上报
                        ReportManager.getInstance().report(videoCompletePlayTrackingUrl, null, TrackingType.CLICK);
                        videoCompletePlayTrackingUrl.setTracked(true);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("DetailPageActivity", e);
        }
    }

    //*********** 播放彻底完成时，进行视频完成监测上报 end ***********//

    // 视频播放完成后处理
    private void onPlayComplete() {
        // Shows the replay view, reports completion, then moves the web page up over the video.
        playerController.getRePlayView().setVisibility(View.VISIBLE);

        trackVideoComplete();

        // In full screen the layout is set once, with progress 1, instead of animating. The view
        // is then marked expanded.
        if (videoPlayer.needExitFullScreen()) {
            videoPlayer.exitFullScreen();
            progress = 1.0f;
            updateLayout(false);
            isExpanded = true;
        } else {
            // clickToggle forces an animation from 0 to 1. Starting collapsed, this slides the web
            // view from the bottom of the video up to the title bar and ends expanded.
            animateToggle(true);
        }
    }

    public void setKey(int key) {
        this.key = key;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.info("DetailPageActivity", "onConfigurationChanged: istopStatus  + " + isExpanded);

    }

    /**
     * Order matters: ad must be assigned before setupPlayer reads it, and setupPlayer creates the
     * playerController that bindAdInfo uses. Any exception is caught and printed, so a failure
     * part way leaves the steps already done in place.
     */
    public void setAd(Ad ad, int currenState) {
        try {
            this.ad = ad;
            setupPlayer(currenState);

            String customUrl = this.ad.getCompanionClickThrough();
            if (!TextUtils.isEmpty(customUrl)) {
                customUrl = customUrl.trim();
            }

            webView.setSupportDeeplink(this.ad.isSupportDeepLink());
            webView.loadUrl(customUrl);
            bindAdInfo();

            resetTracking(currenState);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在指定状态下，复位进度监测和完成监测的上报状态
     * @param currenState
     */
    private void resetTracking(int currenState) {
        if(ad == null) {
            return;
        }
        // Flags are cleared only when the state passed to setAd equals
        // SHVideoPlayer.STATUS_RESET_TRACKING. Any other state keeps earlier reports marked as
        // sent.
        if(SHVideoPlayer.STATUS_RESET_TRACKING != currenState) {
            return;
        }

        LogUtils.e("DetailPageActivity", "resetTracking");
        List<TrackingUrl> videoProgressPlayTrackingUrls = ad.getVideoProgressPlayTrackingUrls();
        if(videoProgressPlayTrackingUrls != null && videoProgressPlayTrackingUrls.size() > 0) {
            for (TrackingUrl videoProgressPlayTrackingUrl : videoProgressPlayTrackingUrls) {
                videoProgressPlayTrackingUrl.setTracked(false);
            }
        }

        List<TrackingUrl> videoCompletePlayTrackingUrls = ad.getVideoCompletePlayTrackingUrls();
        if(videoCompletePlayTrackingUrls != null && videoCompletePlayTrackingUrls.size() > 0) {
            for (TrackingUrl videoCompletePlayTrackingUrl : videoCompletePlayTrackingUrls) {
                videoCompletePlayTrackingUrl.setTracked(false);
            }
        }
    }

    private void bindAdInfo(){
        //获取广告信息，并显示相关数据
        titleText.setText(safeTrim(ad.getAdvertiser()));
        playerController.getAdvertiser().setText(safeTrim(ad.getAdvertiser()));

        // These four ad types show the download button and change the controller's detail text.
        // onClickDetail treats only the first two as downloads.
        if("tvstreamtvdownload".equals(ad.getAdType()) || "videodownloadtxt".equals(ad.getAdType())
                || "pgcpicdownload".equals(ad.getAdType()) || "pgcvideodownload".equals(ad.getAdType())){
            downloadButton.setVisibility(View.VISIBLE);
            playerController.setGoDetailText("立即下载");
        }
        playerController.getFullScreenView().setVisibility(View.VISIBLE);
    }

    private void setupPlayer(int currentState ) {
        // A new controller is created on every call. Both full-screen callbacks do nothing here.
        playerController = adPlayerHelper.createController(this.context, this.ad, new FullScreenListener() {
            @Override
            public void onEnterFullScreen() {
                //全屏－横屏
            }

            @Override
            public void onExitFullScreen() {
                //小屏－竖屏
            }
        });
        ImageView rImage = playerController.getPosterImage();
        if(rImage instanceof RoundImageView){
            ((RoundImageView)rImage).setRadius(1);
        }



        playerController.setVideoAdClickListener(this);

        playerController.getBackView().setVisibility(VISIBLE);
        playerController.getBackView().setOnClickListener(this);

        // Ties the controller to the key from setKey, so setKey must run before setAd.
        playerController.setOwerKey(key);

        // Without braces, this condition guards only the next line. For other post codes, the mute
        // icon comes from the stored record for key, where 1 sets it on.
        if(ad == null || !"16107".equals(ad.getPostCode()))
        playerController.updateVolumeState(PlayRecordStore.getInstance().getRecord(key)==1);

        // Replay clears both progress and complete tracking flags, so a second play reports all of
        // them again.
        playerController.setOnReplayListener(new SHVideoPlayerController.OnReplayListener() {
            @Override
            public void onReplay() {
                if (ad != null) {
                    LogUtils.trace("resetTracking " + ad.toString());
                    List<TrackingUrl> videoProgressPlayTrackingUrls = ad.getVideoProgressPlayTrackingUrls();
                    LogUtils.trace("resetTracking progress urls = " + videoProgressPlayTrackingUrls);

                    if(videoProgressPlayTrackingUrls != null && videoProgressPlayTrackingUrls.size() > 0) {
                        for (TrackingUrl videoProgressPlayTrackingUrl : videoProgressPlayTrackingUrls) {
                            videoProgressPlayTrackingUrl.setTracked(false);
                        }
                    }

                    List<TrackingUrl> videoCompletePlayTrackingUrls = ad.getVideoCompletePlayTrackingUrls();
                    LogUtils.trace("resetTracking complete urls = " + videoCompletePlayTrackingUrls);

                    if(videoCompletePlayTrackingUrls != null && videoCompletePlayTrackingUrls.size() > 0) {
                        for (TrackingUrl videoCompletePlayTrackingUrl : videoCompletePlayTrackingUrls) {
                            videoCompletePlayTrackingUrl.setTracked(false);
                        }
                    }
                }
            }
        });
        videoPlayer.setLooping(false);
        videoPlayer.setController(playerController);
        videoPlayer.setDetailPage();
        videoPlayer.setContainerBg();
        adPlayerHelper.onPlayerReady();

        // Uses the first static resource as the poster, so the ad needs at least one. The bitmap
        // is applied only on success; a failure leaves no poster.
        ImageLoader.getInstance().loadImage(safeTrim(ad.getStaticResource().get(0).getUrl()), new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (adPlayerHelper != null) {
                    playerController.setImage(bitmap);

                }
            }

            @Override
            public void onFailed() {

            }
        });
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(ad.getMediaFile().trim(), null);
        // The status is set last, after the controller, the looping flag and the media URL are in
        // place.
        videoPlayer.setStatus(currentState);
    }

    /**
     * Never returns null: null or empty input gives "", anything else is trimmed.
     */
    private String safeTrim(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                return content.trim();
            }
        } catch (Exception e) {
            LogUtils.trace(e);
        }

        return "";
    }

    @Override
    public void onclick(View view) {

    }

    @Override
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // A back click with no listener falls through: it matches neither branch and does nothing.
        if ((view == backImage || view == playerController.getBackView()) && actionListener != null) {
            actionListener.onBack();
        } else if (view == downloadButton) {
            handleAdClick();
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    /**
     * 视频广告点击事件
     */
    private void handleAdClick() {

        // 视频点击监测
        reportClickUrls(ad.getVidoClickTrackingUrls(), false);

        // Opens the ad's click-through with deep linking always enabled and no multi-click URL.
        JumpParams params = new JumpParams(safeTrim(ad.getClickThrough()), "", true, null);
        JumpUtil.JumpInterceptor interceptor = new JumpUtil.JumpInterceptor() {
            @Override
            public boolean doBeforeJump(JumpUtil.JumpType jumpType, Object object) {
                // Only DOWNLOAD jumps that carry a DownloadCallback are held for the dialog. The
                // interceptor returns whether the dialog was shown, and returns false for every
                // other jump type.
                if (JumpUtil.JumpType.DOWNLOAD == jumpType && object instanceof JumpUtil.DownloadCallback) {
                    // download
                    return showDownloadDialog(object);
                }

                return false;
            }
        };
        JumpUtil.openRequestWithListener(this.context, params, interceptor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // updateLayout reads measured heights, so margins are recomputed whenever the size
            // changes, except in full screen.
            if (!videoPlayer.isFullScreen()) {
                updateLayout(false);
            }
        } catch (Exception e) {
            LogUtils.trace(e);
        }
    }

    private void updateLayout(boolean animate) {
        int videoHeight = videoPlayer.getMeasuredHeight(); //获取视频播放区域的高度
        int titleLayoutHeight = titleLayout.getMeasuredHeight(); //获取标题区域的高度

        // A fresh params object on every call replaces the web view's layout each time.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.progress = this.progress > 1.0f ? 1.0f : this.progress;
        this.progress = this.progress < 0.0f ? 0.0f : this.progress;
        float progress = this.progress;
        float topMarginRate;
        // rate is the fraction of the video height left visible above the web view. Example: video
        // 600px, title 150px, collapsed, progress 0.2 → rate 0.8 → web view top at 480, title bar
        // shifted up 120px, alpha 0.2.
        if (isExpanded) {
            topMarginRate = progress;
        } else {
            topMarginRate = 1.0f - progress;
        }

        // Play state follows the layout only during drags and animations, and only while on screen
        // and not paused by the user.
        if (animate && adPlayerHelper.isInScreen() && !adPlayerHelper.isManualPaused()) {
            updatePlayState();
        }

        int topMargin = (int) (topMarginRate * videoHeight);
        // The web view's top is kept between the title bar's bottom and the video's bottom, so it
        // never covers the title bar area.
        topMargin = topMargin <= titleLayoutHeight ? titleLayoutHeight : topMargin;
        topMargin = topMargin >= videoHeight ? videoHeight : topMargin;
        layoutParams.topMargin = topMargin;
        webView.setLayoutParams(layoutParams);

        //标题区域
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        // The title bar slides from 0 (fully shown) up to minus its own height (hidden) as rate
        // goes from 0 to 1.
        int topMargin2 = (int) (-titleLayoutHeight * topMarginRate);
        topMargin2 = topMargin2 >= 0 ? 0 : topMargin2;
        topMargin2 = topMargin2 <= -titleLayoutHeight ? -titleLayoutHeight : topMargin2;
        titleLp.topMargin = topMargin2;
        // 标题文字部分(可顶上去显示在图片上方，也可以停泊在屏幕顶部)
        titleLayout.setLayoutParams(titleLp);
        // 标题区域透明标显的效果
        titleLayout.setAlpha(1 - topMarginRate);
        //拖动范围=视频区域高度-标题高度
        int scrollRange = videoPlayer.getMeasuredHeight() - titleLayoutHeight;
        this.scrollRange = scrollRange;
    }

    private void updatePlayState() {

        // Combined with isExpanded, this resumes the video while rate is above 0.5, that is, while
        // more than half of it is visible. It pauses once the web view covers more than half. The
        // collapsed-side resume is skipped in full screen.
        if (progress > 0.5) {
            if (isExpanded) {
                if (isPause()) {
                    restart(true);
                }
            } else {
                if (isPlaying()) {
                    pause();
                }
            }
        } else {
            if (isExpanded) {
                pause();
            } else {
                if (!videoPlayer.isFullScreen() && isPause()) {
                    restart(true);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Expanded: a downward drag is taken from the web view only once the page is scrolled to
        // its top. The origin is reset on each move before that, so the drag distance counts from
        // the moment the top was reached.
        if (isExpanded) {//收起：如果webview 滑动到到最上面,那么就拦截，否则不拦截
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (webView.getScrollY() == 0) {
                        float deltaY = ev.getRawY() - touchStartY;
                        if (deltaY > 0) {
                            return true;

                        }
                    } else {
                        touchStartY = ev.getRawY();
                    }
                    break;
            }
        } else {//展开：当前为整个页面滑动
            // Collapsed: any upward move is intercepted, so the whole page drags instead of the
            // web content scrolling.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = ev.getRawY() - touchStartY;
                    if (deltaY < 0) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true keeps the gesture coming to this view. Move deltas use touchStartY
            // from onInterceptTouchEvent.
            case MotionEvent.ACTION_DOWN:
                rawTouchY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getRawY() - touchStartY;
                if (isExpanded) {
                    if (deltaY <= 0) {
                        return super.onTouchEvent(event);
                    } else {
                        // Progress is the drag distance over scrollRange. Example: scrollRange 450
                        // and a downward drag of 225 while expanded gives 0.5, putting the web
                        // view's top halfway down the video.
                        float progress = Math.abs(deltaY / scrollRange);
                        this.progress = progress;
                        updateLayout(true);
                        return true;
                    }
                } else {
                    if (deltaY < 0) {
                        float progress = Math.abs(deltaY / scrollRange);
                        this.progress = progress;
                        updateLayout(true);
                        return true;
                    } else {
                        return super.onTouchEvent(event);
                    }
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, the title bar's margin shows where the drag ended. A margin of 0 or
                // at least the full title height marks a finished state. Anything in between snaps
                // to the nearer end.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
                int topMargin = lp.topMargin;
                if (topMargin == 0) {
                    isExpanded = true;
                } else if (topMargin <= -titleLayout.getMeasuredHeight()) {
                    isExpanded = false;
                } else {
                    animateToggle(false);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void animateToggle(boolean clickToggle) {
        float endProgress;
        // A click toggle always animates from 0 to 1. A release instead snaps from the current
        // progress to 1 above 0.5, or to 0 otherwise.
        if (clickToggle) {
            endProgress = 1;
            progress = 0;
        } else {
            if (progress > 0.5) {
                endProgress = 1;
            } else {
                endProgress = 0;
            }
        }

        // Each animation frame writes progress and lays out again with animate set, so play state
        // follows the animation.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, endProgress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentProgress = (float) animation.getAnimatedValue();
                progress = currentProgress;
                updateLayout(true);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
                    int topMargin = lp.topMargin;
                    // Ending with the title bar fully shown means the web view covers the video,
                    // so playback is paused.
                    if (topMargin == 0) {
                        isExpanded = true;
                        if (isPlaying()) {
                            pause();
                        }
                    } else {
                        isExpanded = false;
                    }
                } catch (Exception e) {
                    TrackingLogger.logException(e);
                }
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        // 500 ms with an accelerating curve.
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 开始播放视频
     */
    public void startPlay(int targetState) {
        boolean is16107 = isPostCode16107();
        videoPlayer.startPlay(targetState, is16107);
        // For post code 16107, the mute icon is synced with the player's real volume after start.
        if (is16107) {
            int volume = videoPlayer.getVolume();
            LogUtils.d("16107 ===> volume = " + volume);
            playerController.updateVolumeState(volume > 0);//检测初始化声音是否静音判断 静音图标是否展示关闭
        }
    }

    private boolean isPostCode16107() {
        return ad != null && "16107".equals(ad.getPostCode());
    }

    @Override
    public void startPlay() {
        // Does nothing when off screen or paused by the user. It resumes a paused video, and
        // starts from idle only when the network is available; otherwise it shows the network
        // hint.
        if (adPlayerHelper.isInScreen() && !adPlayerHelper.isManualPaused()) {
            if (isPause()) {
                restart(true);
            } else {
                if (videoPlayer.isIdle()) {
                    if (!NetworkUtils.isNetworkAvailable(this.context)) {
                        playerController.showNetworkHint();
                    } else {

                        videoPlayer.start();
                        if (ad != null && "16107".equals(ad.getPostCode())) {
                            int volume = videoPlayer.getVolume();
                            LogUtils.d("16107 ===> volume = " + volume);
                            playerController.updateVolumeState(volume > 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void pause() {
        videoPlayer.pause();
    }

    @Override
    public void restart(boolean d) {
        videoPlayer.resume();
    }

    @Override
    public void onDestory() {
        // Releases the player first, then the helper.
        videoPlayer.release();
        adPlayerHelper.release();
    }

    @Override
    public void showToast() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isPlaying() {
        return videoPlayer.isPlaying();
    }

    @Override
    public boolean isPause() {

        return videoPlayer.isPaused();
    }

    @Override
    public Ad getAd() {
        return null;
    }

    @Override
    public void restart(boolean e, int seekpos) {
    }

    @Override
    public void onClickDetail() {
        // These two ad types take the download path of handleAdClick instead of opening the
        // companion page.
        if ("tvstreamtvdownload".equals(ad.getAdType()) || "videodownloadtxt".equals(ad.getAdType())) {
            handleAdClick();
            return;
        }

        // Opens the companion click-through with the multi-click URL and the ad's own deep-link
        // flag, after reporting the general click tracking URLs.
        String loadurl = ad.getCompanionClickThrough();

        // 点击监测
        reportClickUrls(ad.getClickTrackingUrls(), false);

        String clickUrl = safeTrim(loadurl);
        String multi = safeTrim(ad.getMultiClickThrough());
        boolean deepLink = ad.isSupportDeepLink();

        JumpParams params = new JumpParams(safeTrim(clickUrl), safeTrim(multi), deepLink, null);
        params.setAd(ad);
        params.setAdvertiser(safeTrim(ad.getAdvertiser()));
        JumpUtil.JumpInterceptor interceptor = new JumpUtil.JumpInterceptor() {
            @Override
            public boolean doBeforeJump(JumpUtil.JumpType jumpType, Object object) {
                if (JumpUtil.JumpType.DOWNLOAD == jumpType && object instanceof JumpUtil.DownloadCallback) {
                    // download
                    return showDownloadDialog(object);
                }
                return false;
            }
        };
        JumpUtil.openRequestWithListener(context, params, interceptor);

    }

    /**
     * The jump's download callback starts the download only on confirm; cancel does nothing.
     * Returns true once the dialog is shown, false if building or showing it throws.
     */
    private boolean showDownloadDialog(Object object) {

        try {
            final Object callback = object;
            //弹出下载确认框
            DownloadDialog alertDialog = new DownloadDialog(this.context, "提示", "准备下载应用", new DownloadDialog.DialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    ((JumpUtil.DownloadCallback) callback).onDownloadStart();
                }
            });
            alertDialog.show();
            return true;
        } catch (Exception e) {
            LogUtils.trace(e);
        }

        return false;
    }

    private void reportClickUrls(List<TrackingUrl> adTrackings, boolean isClickTrackingAc) {
        if (adTrackings != null && adTrackings.size() > 0) {
            for (TrackingUrl adTracking : adTrackings) {
                // Passing true sends the appendAc form of each URL; every caller here passes
                // false. A null or empty list reports nothing.
                if (isClickTrackingAc) { // 带ac标记的点击监测
                    ReportManager.getInstance().report(adTracking.appendAc(), null, TrackingType.CLICK);
                } else {
                    // 普通点击监测
                    ReportManager.getInstance().report(adTracking, null, TrackingType.CLICK);
                }
            }
        }
    }

    public interface BackListener {
        void onBack();
    }

}
