/*
 * Full-screen vertical video player view built on JCVideoPlayer. It stretches the cover and
 * surface to the screen and maps each state code onto the cover, loading, progress and
 * network-notice views, reporting transitions to `as` when it is set. A start request enters
 * through `d()`: a cached video goes straight to `a()`, no network gives the error state, and
 * mobile data shows a notice until `aa` is set. `a()` then picks a definition URL, subscribes to
 * event-bus messages, takes audio focus, writes the URL, proxy URL and cache path into `b_2.a()`
 * and switches to state 1. Progress ticks in `setProgressAndText` drive the bottom bar, the
 * `as.onComplete` callback and the reward listener. `c()` and `b()` handle the end of playback,
 * pass a resume position to `e.a` and clear state through `resetPlaybackState`.
 */
package com.sohu.quicknews.commonLib.widget.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sohu.commonLib.event.EventBus;
import com.sohu.commonLib.event.EventMessage;
import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoader;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.stats.PlaybackStats;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.VideoCacheManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownManager;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTask;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.uilib.widget.button.UIButton;
import com.tencent.bugly.crashreport.CrashReport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.b_2;
import fm.jiecao.jcvideoplayer_lib.e;
import fm.jiecao.jcvideoplayer_lib.f;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Overrides JCVideoPlayer's short-named hooks. The short fields used unqualified below (`ax`,
 * `ay`, `az`, `aC`, `aE`, `aF` and others) are not declared in this class, so they are inherited
 * and are used here as they stand.
 */
public class SoHuVerticleVideo extends JCVideoPlayer{
    public AlertDialog wifiDialog;
    public static final String TAG = "buxq";

    public static final float ASPECT_RATIO = 1.3333334F;
    /**
     * Minimum gap in milliseconds between two `as.onComplete()` calls in `setProgressAndText`. A
     * tick 2,000 ms after the last call is skipped, while one 3,001 ms after fires again.
     */
    private static final int REWARD_INTERVAL = 3000;

    /**显示底部进度条*/
    public ProgressBar bottomProgressBar;
    private View mainBackground;
    public ImageView moreImage;
    public ImageView coverImage;  // 视频封面图
    public ImageView loadingImage;    // 加载动画
    /**错误、完成时显示的封面*/
    public LinearLayout coverLayout;
    public TextView replayText;
    public Button netErrorButton;
    /**
     * Order matters: `selectDefinitionUrl` takes index 0 on WiFi and the last entry on mobile
     * data.
     */
    public List<VideoInfo> definitions;// 保存支持的清晰度url地址
    private WifiDialogListener wifiDialogListener;

    /**
     * Set only through `setVideoSize`, for example 10,485,760 bytes becomes 10.0.
     */
    private float videoSizeMb;
    private LinearLayout netNoticeLayout;
    private TextView trafficNoticeText;
    private UIButton netPlayButton;
    private ImageView retryImage;
    private PlaybackStats playbackStats;// 视频播放埋点统计

    /**
     * Keeps the last positive duration, so a tick where `getDuration()` returns 0 or less does not
     * wipe the value used by the percentage and near-end checks.
     */
    private long videoDuration;// 视频时长
    /**
     * Whole-number percentage from integer division, for example 59,999 of 60,000 gives 99, not
     * 100.
     */
    public long progressPercent; // 视频播放百分比进度
    /**
     * Starts at 0, so the first tick past 95% fires `as.onComplete()` at once.
     */
    private long lastRewardTime; // 上次奖励时间

    private RewardCoinsListener rewardCoinsListener;

    /**
     * Created lazily by `subscribeRewardEvents` and disposed and nulled in `resetPlaybackState`,
     * so the next prepare subscribes afresh.
     */
    private Disposable subscription;
    public SoHuVerticleVideo(Context context) {
        super(context);
    }
    public SoHuVerticleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**设置视频清晰度列表*/
    public void setDefinitionList(List<VideoInfo> list){
        definitions = list;
    }

    /**
     * Needs `a(Context)` to have run first, because `coverImage` is looked up there. The height
     * adds the navigation bar so the FIT_XY image also fills the area under it; a 1080x2160 screen
     * with a 126 px bar gives 1080x2286.
     */
    public void setCoverPicUrl(String coverPicUrl){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        params.height = DisplayUtils.getScreenHeight() + DisplayUtils.getNavigationBarHeight();
        params.width = DisplayUtils.getScreenWidth();
        coverImage.setLayoutParams(params);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImage(ax,coverPicUrl,coverImage,R.drawable.black_background);
    }

    /**
     * Float division avoids integer truncation, for example 5,242,880 bytes becomes 5.0.
     */
    public void setVideoSize(float sizeBytes){
        videoSizeMb = sizeBytes / 1024f / 1024f;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // Uses the application context rather than `ax` for the audio service.
        aQ = (AudioManager) MApplication.context.getSystemService(Context.AUDIO_SERVICE);//获取系统音量
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        mainBackground = findViewById(R.id.main_bg);
        moreImage = (ImageView) findViewById(R.id.more);
        coverImage = (ImageView) findViewById(R.id.cover_bg);
        loadingImage = (ImageView) findViewById(R.id.loading);
        coverLayout = (LinearLayout) findViewById(R.id.video_cover_bg);
        replayText = (TextView) findViewById(R.id.tv_replay);
        netErrorButton = (Button) findViewById(R.id.video_net_error_Btn);
        netNoticeLayout = (LinearLayout) findViewById(R.id.ll_net_notice);
        trafficNoticeText = (TextView) findViewById(R.id.tv_traffic_notice);
        netPlayButton = (UIButton) findViewById(R.id.btn_net_play);

        retryImage = (ImageView) findViewById(R.id.img_retry);
        retryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the retry image through `netErrorButton` so both share one handler.
                netErrorButton.performClick();
            }
        });

        /*网络错误重试*/
        SingleClickHelper.click(netErrorButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing unless `as` is set.
                if (as != null) {
                    as.onLoadFailedRetry();
                }
            }
        });

        // Copied into `b_2.a().k` each time `a()` prepares playback.
        aA = true;
        playbackStats = new PlaybackStats();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        if (!TextUtils.isEmpty(aC) && TextUtils.equals(aC,url)){
            return;
        }

        aC = url;
        aD = objects;
        az = screen;
        // Cleared here; `a()` later copies it into `b_2.a().l`.
        aB = null;

        setUiWithStateAndScreen(0);
        if (objects.length == 0){
            return;
        }

        if (objects.length > 1){
            List<VideoInfo> defs = (List<VideoInfo>) objects[1];
            definitions = defs;
        }

    }


    /**
     * Subscribes only while `subscription` is null, so repeated prepares do not stack handlers. An
     * event of type 59 stores the current position in `aE` and calls `a()` to prepare again from
     * there. Exceptions are logged and not rethrown, so one bad event does not end the
     * subscription, and `onBackpressureDrop` discards events that arrive faster than they are
     * handled.
     */
    private void subscribeRewardEvents() {
        if (subscription == null) {
            subscription =  EventBus.getInstance().toObservable(EventMessage.class).onBackpressureDrop().subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onEventMessage((EventMessage) o);
                }

                public void onEventMessage(EventMessage event) throws Exception {
                    try {
                        if (event.type == 59) {
                            aE = getCurrentPositionWhenPlaying();
                            SoHuVerticleVideo.this.a(); // 从当前位置重新准备播放
                        }
                    } catch (Exception ex) {
                        LogUtil.printException(ex);
                    }
                }
            });
        }
    }

    @Override
    public void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        LogUtil.d(TAG, "setUiWithStateAndScreen() this hashcode = [" + this.hashCode() + "]");
        LogUtil.d(TAG, "setUiWithStateAndScreen() called with: state = [" + state + "] screen = [" + az + "]");
        coverLayout.setVisibility(INVISIBLE);
        switch (ay) {
            case 0: // 普通状态
                if (as != null){
                    as.onNormal();
                }
                setViewVisibilities(VISIBLE, GONE, GONE, GONE);
                break;
            case 1: // 准备中
                if (as != null){
                    as.onPreparing();
                }
                setViewVisibilities(VISIBLE, GONE, GONE, GONE);
                updateStartImage();
                // 延迟1.2秒后仍在准备中才显示loading动画
                loadingImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ay == 1) {
                            loadingImage.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(ax, R.anim.video_loading_anim);
                            loadingImage.startAnimation(anim);
                        }
                    }
                }, 1200);
                break;
            case 2: // 播放中
                if (as != null) {
                    as.onPlaying();
                }
                setViewVisibilities(GONE, VISIBLE, GONE, GONE);
                updateStartImage();
                startAutoHideTimer();
                break;
            case 3: // 缓冲中
                // Buffering only logs, depending on `b_2.a().m`; no view changes here.
                if (b_2.a().m) {
                    LogUtil.e(TAG, "CURRENT_STATE_PLAYING_BUFFERING_START show");
                } else {
                    LogUtil.e(TAG, "CURRENT_STATE_PLAYING_BUFFERING_START clear");
                }
                break;
            case 5: // 暂停
                if (as != null){
                    as.onPaused();
                }
                aF.setVisibility(View.VISIBLE);
                updateStartImage();
                break;
            case 6: // 播放完成
                bottomProgressBar.setProgress(100);
                break;
            case 7: // 出错
                LogUtil.d(TAG, "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (as != null){
                    as.onPlayError();
                }
                showErrorState();
                break;
            case 8: // 释放
                if (as != null) {
                    as.onRelease();
                }
                // The release branch recurses with 0, so after `onRelease` the normal layout is
                // restored and `as.onNormal()` also fires.
                setUiWithStateAndScreen(0);
                break;
            default:
                break;
        }
    }

    /**
     * Used for state 7: shows the cover layout and cover image, and hides the start button, bottom
     * bar, spinner (stopping its animation) and network notice.
     */
    private void showErrorState() {
        coverLayout.setVisibility(View.VISIBLE);
        aF.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        netNoticeLayout.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        Log.i(TAG, "onVideoSizeChanged  [" + this.hashCode() + "] ");
        b_2.a().f_3.setVideoSize(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
    }


    /**
     * State 2 goes to `G_()` and state 5 to `H_()`; any other state is ignored.
     */
    public void togglePlayPause(){
        if (ay == 2){
            G_();
        } else if (ay == 5){
            H_();
        }
    }


    /*开启自动隐藏视频开始按钮倒计时*/
    public void startAutoHideTimer(){
        // Cancelling first keeps a single "VIDEO_TIMER" running, so each call restarts the 2.5 s
        // window.
        CountDownManager.cancel("VIDEO_TIMER");
        CountDownManager.start("VIDEO_TIMER", 2500, new CountDownManager.CountDownListener(){
            @Override
            public void onFinish(CountDownTask countDownTask) {
                hideStartButton();
            }

            private void hideStartButton() {
                // Hides `aF` only if `ay` is still 1 or 2 when the timer ends. Hiding is posted to
                // the UI thread through the Activity, so when `ax` is not an Activity nothing is
                // hidden. INVISIBLE keeps the button's layout space.
                if ((ay == 1 || ay == 2) && ax!= null){
                    if (ax instanceof Activity){
                        ((Activity)ax).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    aF.setVisibility(INVISIBLE);
                            }
                        });
                    }
                }
            }
        });
    }

    /*停止自动隐藏按钮计时*/
    public void cancelAutoHideTimer(){
        CountDownManager.cancel("VIDEO_TIMER");
    }

    /**更新暂停、播放、完成时的显示隐藏*/
    public void updateStartImage() {
        // In states 5 and 0 only the icon changes, so `aF` visibility is left as it was. State 6
        // sets the replay icon, and state 7 also shows `netErrorButton`.
        LogUtil.d(TAG, "updateStartImage: currentState = [ " + ay + " ]");
        if (ay == 2) { // 播放中
            coverLayout.setVisibility(GONE);
            aF.setVisibility(GONE);
        } else if (ay == 7) { // 出错
            aF.setVisibility(GONE);
            coverLayout.setVisibility(VISIBLE);
            netErrorButton.setVisibility(View.VISIBLE);
        } else if (ay == 6) { // 播放完成
            coverLayout.setVisibility(VISIBLE);
            netErrorButton.setVisibility(GONE);
            aF.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (ay == 5) { // 暂停
            coverLayout.setVisibility(GONE);
            aF.setImageResource(R.drawable.icon_smallvideo_play_big_56);
        } else if (ay == 0) { // 普通状态
            coverLayout.setVisibility(GONE);
            aF.setImageResource(R.drawable.icon_smallvideo_play_big_56);
        } else if (ay == 1) { // 准备中
            aF.setVisibility(GONE);
        }
    }


    /**
     * Always clears the loading animation, so any state that passes through here stops a spinner
     * started by the delayed runnable.
     */
    private void setViewVisibilities(int cover, int bottom, int loading, int net) {
        coverImage.setVisibility(cover);
        bottomProgressBar.setVisibility(bottom);
        loadingImage.setVisibility(loading);
        loadingImage.clearAnimation();
        netNoticeLayout.setVisibility(net);
    }


    /**
     * A single tap is confirmed only after the double-tap timeout, so a double tap never also
     * toggles. A double tap clicks `aF` and then reads `ay`, which by then reflects that click. It
     * sets `b_2.a().m` and restarts the hide timer while playing, or cancels it while paused.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 单击时。这里需要先更新状态，然后去更新视图。
            d(102);
            togglePlayPause();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.e(TAG, "onDoubleTap: currentState = " + ay);
            aF.performClick();
            if (ay == 2) {
                b_2.a().m = true;
                startAutoHideTimer();
            } else if (ay == 5) {
                b_2.a().m = true;
                cancelAutoHideTimer();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on `surface_container` goes to `gestureDetector` first. The method returns
        // false, so this listener never consumes the event.
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();

        if (id == R.id.surface_container) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    aR = true;
                    aS = x;
                    aT = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - aS;
                    float deltaY = y - aT;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // Acts only in full screen (`az` 2) once the finger has moved more than 80 px
                    // on either axis. For example, dx 30 and dy 120 calls `b_2.a().j()`, sets `aU`
                    // and stores the current music volume in `aY`.
                    if (az == 2) { // 全屏
                        if (absDeltaX > 80 || absDeltaY > 80) {
                            b_2.a().j();
                            if (absDeltaX < 80) {
                                aU = true;
                                aY = aQ.getStreamVolume(AudioManager.STREAM_MUSIC);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    aR = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.i(TAG, "onTouch surfaceContainer ACTION_CANCEL [" + this.hashCode() + "] ");
                    aR = false;
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // With no WiFi, no mobile data and an uncached URL, any click outside state 2 shows the
        // error state, calls `f.c(this)` and skips `super.onClick`.
        if (!NetworkUtils.isWifiConnected(ax) && ay != 2
                && !NetworkUtils.isMobileConnected(ax) && !VideoCacheManager.getInstance().isCached(aC)) {
            a("SohuStandardVideo onClick");
            LogUtil.d(TAG, "onClick: video net error");
            setUiWithStateAndScreen(7);
            f.c(this);
            return;
        }
        super.onClick(v);
        int i = v.getId();
        // Both back buttons call `Q()` after the superclass has handled the click.
        if (i == R.id.back) {
            Q();
        } else if (i == R.id.back_tiny) {
            Q();
        }
    }

    @Override
    public void d() {
        super.d();
        if (VideoCacheManager.getInstance().isCached(aC)) {
            a(); // 自动播放本地视频
            return;
        }

        if (!NetworkUtils.isWifiConnected(ax) && !NetworkUtils.isMobileConnected(ax)) {
            a("SohuStandardVideo showWifiDialog 1");
            LogUtil.d(TAG, "showWifiDialog: video net error");
            setUiWithStateAndScreen(7);
            return;
        }
        selectDefinitionUrl();

        if (wifiDialog != null && wifiDialog.isShowing()) {
            return;
        }

        if (aa) {
            onWifiContinue();
            return;
        }

        aF.setVisibility(GONE);
        netNoticeLayout.setVisibility(VISIBLE);

        // The play button sets `aa`, so later `a()` calls on mobile data skip the notice and
        // prepare directly.
        SingleClickHelper.click(netPlayButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aa = true;
                onWifiContinue();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Time text is `progress` percent of the duration, for example 25 of 200,000 ms passes
        // 50,000 to `e.a`. Progress 0 leaves the text unchanged, and super is not called.
        if (progress != 0) aI.setText(e.a(progress * getDuration() / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Seek start and end feed the bar percentage into `playbackStats`.
        playbackStats.onSeekStart(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        LogUtil.d(TAG, "onStopTrackingTouch: buxq currentPlayPos = " + b_2.a().s);
        playbackStats.onSeekEnd(seekBar.getProgress());
        LogUtil.d(TAG, "onStopTrackingTouch: 进度 : " + seekBar.getProgress() + "%");
        // Dragging to 100% stops through `b_2.a().h()` and runs the completion logic in `c()`
        // directly. A drag released elsewhere while paused or idle calls `d(12)` and clicks `aF`
        // to resume.
        if (seekBar.getProgress() == 100) {
            LogUtil.d(TAG, "onStopTrackingTouch: 2 : " + seekBar.getProgress());
            b_2.a().h();
            c();
        } else {
            if (ay == 5 || ay == 0) {
                d(12);
                aF.performClick();
            }
        }
    }

    public void setWifiDialogListener(WifiDialogListener wifiDialogListener) {
        this.wifiDialogListener = wifiDialogListener;
    }

    /**
     * Notifies the listener before clicking `aF`, then calls `d(101)`.
     */
    private void onWifiContinue(){
        if (wifiDialogListener != null){
            wifiDialogListener.onPlayConfirmed();
        }
        aF.performClick();
        d(101);
    }
    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        long duration = getDuration();
        if (duration > 0) {
            videoDuration = duration;
        }

        // With no known duration the percentage is 0 and no bar, callback or stats update runs.
        if (videoDuration == 0) {
            progressPercent = 0l;
            return;
        }

        progressPercent = (b_2.a().s * 100) / videoDuration;
        if (as != null && progressPercent > 95) {
            long nowTime = TimeUtils.currentTimeMillis();
            if (nowTime - lastRewardTime > REWARD_INTERVAL) {
                LogUtil.d(TAG, "setProgressAndText time interval = " + (nowTime - lastRewardTime));
                as.onComplete();
                lastRewardTime = nowTime;
            }
        }

        if (progressPercent != 0) {
            bottomProgressBar.setProgress((int) progressPercent);
        }

        if (playbackStats.updateProgress(b_2.a().s, videoDuration, b_2.a().r) &&
                rewardCoinsListener != null) {
            rewardCoinsListener.onRewardProgress(playbackStats.getPlayedTime(), videoDuration);
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        // The secondary progress only moves forward; lower values are ignored until `h()` sets it
        // back to 0.
        if (bufferProgress > bottomProgressBar.getSecondaryProgress()) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void h() {
        // Resets both bar progresses after super, so a new playback starts from an empty bar.
        super.h();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void l() {
        LogUtil.i(TAG, "onPreparing  [" + this.hashCode() + "] ");
        if (ay != 1) return;
        if (ay == 6) return;
        if (Build.VERSION.SDK_INT <= 16) {
            resumeFromSeekPosition();
        }
    }

    private void resumeFromSeekPosition() {
        // Sets state 2, calls `b_2.a().a(aE)` then `i()`, refreshes `videoDuration`, and tells
        // `as` whether `aE` was a non-zero resume point.
        setUiWithStateAndScreen(2);
        b_2.a().a(aE);
        b_2.a().i();
        LogUtil.d(TAG, "onPreparing  onInfo: seekToInAdvance = " + aE);
        videoDuration = getDuration();

        if (as != null) {
            as.isContinuePlay(!(aE == 0));
        }
    }

    @Override
    public void c() {
        LogUtil.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        LogUtil.d(TAG, "onAutoCompletion: buxq pos = " + b_2.a().s);
        if (b_2.a().s == 0) {
            return;
        }
        Runtime.getRuntime().gc();
        updateVideoViewStatus();

        if (isNearEnd()) {
            d(6);
            setUiWithStateAndScreen(6);
            b_2.a().s = 0l;
            e.a(getContext(), aC, 0);
            aE = 0l;
        } else {
            LogUtil.d(TAG, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(7);
        }
        LogUtil.d(TAG, "onAutoCompletion: buxq videoLength = " + videoDuration);
        LogUtil.d(TAG, "onAutoCompletion: buxq cachePosition = " + aG.getSecondaryProgress());

        b_2.a().h();

        if (az == 2) {
            Q();
        }
    }

    @Override
    public void b() {
        LogUtil.i(TAG, "onCompletion  [" + this.hashCode() + "] ");
        updateVideoViewStatus();

        long saveProgress = getCurrentPositionWhenPlaying();
        if (saveProgress > 0 && videoDuration - saveProgress >= 1000) {
            e.a(ax, aC, saveProgress);
        } else if (aE > 0) {
            saveProgress = aE;
            e.a(ax, aC, saveProgress);
        }

        LogUtil.d(TAG, "onCompletion: save position = " + saveProgress);
        setUiWithStateAndScreen(8);
        // Teardown runs only when `b_2.a().f_3` exists. It removes it from `aK`, gives up the
        // audio focus that `a()` requested, clears keep-screen-on, restores orientation `S`, calls
        // `N()` and nulls `f_3` and `g`.
        if (b_2.a().f_3 != null) {
            LogUtil.i(TAG, "onCompletion: clear textureView");
            aK.removeViewInLayout(b_2.a().f_3);
            aQ.abandonAudioFocus(be);
            if (ax instanceof Activity) {
                e.b(ax).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                e.c(ax).setRequestedOrientation(S);
            }
            N();
            b_2.a().f_3 = null;
            b_2.a().g = null;
        }
        b_2.a().j();

        resetPlaybackState();
    }

    /**
     * Disposing the subscription stops a later type-59 event from preparing this released view
     * again. Positions and stats are zeroed so the next playback starts clean.
     */
    private void resetPlaybackState() {
        playbackStats.reset();
        av = true;

        b_2.a().r = 0l;
        b_2.a().s = 0l;
        aE = 0l;
        playbackStats.reset();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void D_() {
        super.D_();
        SystemUtil.updateSystemUi((Activity) ax);
    }

    /**
     * Does nothing for a null or empty list. For [hd, sd], WiFi picks hd and mobile data picks sd,
     * and the size is updated in both cases. Offline, the first cached URL wins; if none is
     * cached, `aC` ends as the last entry's URL and the size is left unchanged.
     */
    private void selectDefinitionUrl() {
        if (definitions != null && definitions.size() > 0) {
            if (NetworkUtils.isWifiConnected(ax)) { // WiFi下使用最高清晰度
                aC = definitions.get(0).url;
                setVideoSize(definitions.get(0).size);
            } else if (!NetworkUtils.isWifiConnected(ax) && NetworkUtils.isMobileConnected(ax)) { // 移动网络使用最后一个清晰度
                aC = definitions.get(definitions.size() - 1).url;
                setVideoSize(definitions.get(definitions.size() - 1).size);
            } else { // 无网使用本地缓存视频
                for (VideoInfo info : definitions) {
                    if (VideoCacheManager.getInstance().isCached(info.url)) {
                        aC = info.url;
                        return;
                    } else {
                        aC = info.url;
                    }
                }
            }
        }
    }

    @Override
    public void a() {
        if (TextUtils.isEmpty(aC)) {
            return;
        }

        if (!NetworkUtils.isWifiConnected(MApplication.context)) {
            if (NetworkUtils.isMobileConnected(MApplication.context)) {
                if (!aa) {
                    if (VideoCacheManager.getInstance().isCached(aC)) {
                        // 本地已缓存，直接播放
                    } else {
                        d();
                        return;
                    }
                }
            } else {
                if (!VideoCacheManager.getInstance().isCached(aC)) {
                    // 既不是WIFI又不是移动网
                    return;
                }
            }
        }

        selectDefinitionUrl();
        subscribeRewardEvents();
        f.a("prepareMediaPlayer");
        LogUtil.d(TAG, "prepareMediaPlayer [" + this.hashCode() + "] ");
        K();
        L();
        // Transient focus uses the same `be` listener that `b()` passes when abandoning focus.
        aQ.requestAudioFocus(be, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); //获取音频焦点
        e.b(ax).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //禁止锁屏
        // The URL, proxy URL, cache path, `aA` and `aB` are written before state 1 is set and
        // `f.a(this)` is called.
        b_2.a().h = aC;
        b_2.a().i = VideoCacheManager.getInstance().getProxyUrl(aC);
        b_2.a().j = VideoCacheManager.getInstance().getCachePath(aC);
        b_2.a().k = aA;
        b_2.a().l = aB;
        setUiWithStateAndScreen(1);
        f.a(this);

    }

    @Override
    public void a(int what, int extra) {
        LogUtil.d(TAG, "onInfo what - " + what + " extra - " + extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (ay == 3) {
                return;
            }
            at = ay;
            setUiWithStateAndScreen(3);
            LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_START");
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (at != -1) {
                setUiWithStateAndScreen(at);
                at = -1;
            }
            if (!NetworkUtils.isWifiConnected(ax) && !NetworkUtils.isMobileConnected(ax)) {
                b_2.a().g();
                LogUtil.d(TAG, "onInfo: video net error");
                setUiWithStateAndScreen(7);
            }

            LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_END");
        }
        else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtil.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START   and seek to : " + aE);
            // The SDK check mirrors `l()`, so exactly one of the two paths calls
            // `resumeFromSeekPosition`.
            if (Build.VERSION.SDK_INT > 16) {
                resumeFromSeekPosition();
            }
        }
    }

    @Override
    public void b(int what, int extra) {
        super.b(what, extra);
        LogUtil.d(TAG, "onError: seekToInAdvance = " + b_2.a().s);
        long saveProgress = b_2.a().s;
        if (saveProgress > 0 && videoDuration - saveProgress >= 1000) {
            e.a(ax, aC, saveProgress);
        } else if (aE > 0) {
            saveProgress = aE;
            e.a(ax, aC, saveProgress);
        }

        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            CrashReport.postCatchedException(new Throwable("buxq , MediaPlayer.MEDIA_ERROR_IO, currentPosition = "
                    + b_2.a().s + " , videoUrl = " + aC));
        }

        if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            CrashReport.postCatchedException(new Throwable("buxq , MediaPlayer.MEDIA_ERROR_MALFORMED, currentPosition = "
                    + b_2.a().s + " , videoUrl = " + aC));
        }

        if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            ReportManager.getInstance().reportVideoError("MediaPlayer.MEDIA_ERROR_TIMED_OUT", aC, b_2.a().s);
        }

        if (extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
            CrashReport.postCatchedException(new Throwable("buxq , MediaPlayer.MEDIA_ERROR_SYSTEM, currentPosition = "
                    + b_2.a().s + " , videoUrl = " + aC));
        }

        if (extra == 1000003) { // 本地等待超时
            ReportManager.getInstance().reportVideoError("Local 30s time out", aC, b_2.a().s);
        }

        if (as != null) {
            as.onPlayError(what, extra);
        }
    }

    @Override
    public void G_() {
        if (wifiDialogListener != null) {
            wifiDialogListener.onPauseRequested();
        }
        d(3);
        if (f.c() != null) {
            f.c().setUiWithStateAndScreen(5);
        }
        b_2.a().b();
    }

    @Override
    public void H_() {
        if (wifiDialogListener != null) {
            wifiDialogListener.onPlayConfirmed();
        }
        d(4);
        if (f.c() != null) {
            f.c().setUiWithStateAndScreen(2);
        }
        b_2.a().c();
    }

    private boolean isNearEnd() {
        // Durations of 1,000 ms or less never count as near the end. Otherwise it takes the larger
        // of `b_2.a().s` and `ba`. For example, a duration of 60,000 with 59,200 and 58,000 leaves
        // 800, which is under 1,000, so the result is true.
        if (videoDuration <= 1000) {
            return false;
        }
        long pos = b_2.a().s > ba ? b_2.a().s : ba;
        return videoDuration - pos < 1000;
    }

    /**
     * 清空奖励状态监听
     */
    public void clearRewardCoinsListener() {
        rewardCoinsListener = null;
    }

    public void setRewardCoinsListener(RewardCoinsListener rewardCoinsListener) {
        this.rewardCoinsListener = rewardCoinsListener;
    }

    /**
     * 奖励协议
     */
    public interface RewardCoinsListener {
        void onRewardProgress(long watchedTime, long videoDuration);

        // 奖励完成
        void onRewardComplete();
    }

    /**
     * 播放结束时通知奖励监听
     */
    public void updateVideoViewStatus() {
        // Called from both `c()` and `b()`; nothing happens after `clearRewardCoinsListener()`.
        if (rewardCoinsListener != null) {
            LogUtil.d(TAG, "updateVideoViewStatus: ");
            rewardCoinsListener.onRewardComplete();
        }
    }

    /**
     * wifi 播放的dialog的点击事件
     */
    public interface WifiDialogListener {
        void onPlayConfirmed();
        void onPauseRequested();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_vetticle;
    }


}
