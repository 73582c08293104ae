/*
 * Video player view built on JCVideoPlayer. It picks a stream from a definition list by network
 * type, asks for confirmation before streaming uncached video on mobile data, and sets cover,
 * loading, progress-bar and start-button visibility from the player state. Media work goes through
 * the shared JCMediaManager singleton, and pause, resume and their UI updates target whichever
 * player JCVideoPlayerManager holds as current. prepareMediaPlayer loads the url and cache paths
 * and enters state 1; onInfo or onPrepared then run onRenderingStart, which seeks to the saved
 * point. onCompletion and onAutoCompletion save or clear resume progress and reset shared state,
 * and events reach lifeCircleCallBack, IVideoCallBack and onEvent codes.
 */
package com.sohu.businesslibrary.commonLib.widget.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.iInteractor.VideoRule;
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5;
import com.sohu.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCMediaManager;
import com.sohu.videoplayerlibrary.JCUtils;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.sohu.videoplayerlibrary.JCVideoPlayerManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Numbered states come from the superclass; setUiWithStateAndScreen shows which callback each one
 * fires: 0 onNormal, 1 onPreparing, 2 onPlaying, 5 onPause, 7 onPlayError (logged as
 * CURRENT_STATE_ERROR), 8 onRelease.
 */
public class SoHuVerticalVideo extends JCVideoPlayer {
    public static final String TAG = SoHuVerticalVideo.class.getName();

    /**
     * Keeps the furthest-progress record that seek tracking updates and resetPlaybackState clears.
     */
    private VideoRule videoRule;

    /**
     * Last computed percentage of the video played, 0 to 100; setProgressAndText sets it to 0
     * while the duration is still unknown.
     */
    public long progressPercent;
    public ImageView loadingImage;
    public ProgressBar bottomProgressBar;
    public ImageView moreButton;
    public ImageView coverImage;
    public ImageView blurImage;
    public TextView replayText;
    /**
     * Ordered definitions: selectVideoUrl takes index 0 on Wi-Fi and the last entry on mobile
     * data.
     */
    public List<VideoInfo> definitionList;
    public static final float ASPECT_RATIO = 4f / 3f;

    private Disposable busDisposable;

    /**
     * Time of the last onComplete callback; with COMPLETE_CALLBACK_INTERVAL it limits onComplete
     * to one call per 6000 ms.
     */
    private long lastCompleteTime;

    private static final int COMPLETE_CALLBACK_INTERVAL = 6000;
    private IVideoCallBack videoCallBack;
    /**
     * Megabytes derived by setVideoSize from the chosen definition's byte count.
     */
    private float videoSizeMb;
    /**
     * Duration in ms, cached from the last positive getDuration so it outlives resetPlaybackState;
     * isPlayedToEnd, onError and onCompletion compare positions against it.
     */
    private long videoDuration;

    public SoHuVerticalVideo(Context context) {
        super(context);
    }

    public SoHuVerticalVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The audio manager comes from the application context, so it does not hold a reference to
        // the hosting Activity.
        audioManager = (AudioManager) CommonLibrary.getInstance().getApplication().getSystemService(Context.AUDIO_SERVICE);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        moreButton = (ImageView) findViewById(R.id.more);
        coverImage = (ImageView) findViewById(R.id.cover_bg);
        loadingImage = (ImageView) findViewById(R.id.loading);
        blurImage = (ImageView) findViewById(R.id.blur_iv);
        replayText = (TextView) findViewById(R.id.tv_replay);
        videoRule = new VideoRule();
        // Starts as visible, so autoPlayIfAllowed may play until setVisibleToUser(false) is
        // called.
        visibleToUser = true;
    }

    /**
     * Error look: the start button is removed, the cover is shown, and the loading spinner is
     * hidden with its animation stopped so it does not keep running invisibly.
     */
    private void showErrorLayout() {
        startButton.setVisibility(View.GONE);
        coverImage.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        loadingImage.setVisibility(GONE);
        loadingImage.clearAnimation();
    }

    /**
     * Sets url without checking the cache on Wi-Fi or mobile data. With neither, it takes the
     * first cached definition, or the last definition when none is cached. Only the Wi-Fi and
     * mobile branches update the video size. An empty or null list leaves url unchanged.
     */
    private void selectVideoUrl() {
        if (definitionList != null && definitionList.size() > 0) {
            if (NetUtil.isWifi(context)) {
                url = definitionList.get(0).url;
                setVideoSize(definitionList.get(0).size);
            } else if (!NetUtil.isWifi(context) && NetUtil.isMobile(context)) {
                url = definitionList.get(definitionList.size() - 1).url;
                setVideoSize(definitionList.get(definitionList.size() - 1).size);
            } else {
                for (VideoInfo videoInfo : definitionList) {
                    if (VideoCacheProxy.getInstance().isCached(videoInfo.url)) {
                        url = videoInfo.url;
                        break;
                    }
                    // Overwritten on each pass, so when nothing is cached the loop ends with the
                    // last definition's url.
                    url = videoInfo.url;
                }
            }
        }
    }

    /**
     * Does nothing offline or while hidden. Off Wi-Fi it shows the mobile-data toast once. On
     * Wi-Fi it clears the shown flag, so the next non-Wi-Fi autoplay warns again. It only starts
     * playback from state 0 or 7.
     */
    private void autoPlayIfAllowed() {
        if (!NetUtil.isConnected(context) || !isVisibleToUser()) {
            return;
        }

        if (!NetUtil.getNetworkType(context).equalsIgnoreCase("wifi")) {
            showWifiNotice();
        } else {
            VideoPlayStateManager.getInstance().setNoticeShown(false);
        }

        if (currentState == 0
                || currentState == 7) {
            triggerStartClick();
        }
    }

    /**
     * Bus events of type 59 retry autoplay one second later; all other event types are ignored.
     */
    private void onBusEvent(BaseEvent event) throws Exception {
        if (event.eventType == 59) {
            getHandler().postDelayed(() -> autoPlayIfAllowed(), 1000);
        }
    }

    /**
     * Clears the resume point in every place it is held, the global and singleton ones included,
     * so the next prepare starts from 0.
     */
    private void resetPlaybackState() {
        videoRule.resetFurthestProgress();
        JCVideoPlayer.playbackReset = true;
        JCMediaManager.instance().positionMs = 0;
        JCMediaManager.instance().durationMs = 0;
        seekToInAdvance = 0;
    }

    /**
     * Shared by onInfo (API above JELLY_BEAN) and onPrepared (JELLY_BEAN and below), so on each
     * API level only one path runs it. It moves to state 2, seeks to the saved resume point, and
     * reports onStartPlaying(true) only when that point is non-zero.
     */
    private void onRenderingStart() {
        setUiWithStateAndScreen(2);
        JCMediaManager.instance().seekTo(seekToInAdvance);
        JCMediaManager.instance().startProgressTimer();
        LogUtil.logInfoWithTag(TAG, "onPreparing  onInfo: seekToInAdvance = " + seekToInAdvance);
        videoDuration = getDuration();

        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.onStartPlaying(seekToInAdvance != 0);
        }
    }

    /**
     * Sets the cover, bottom bar and loading visibility in one call and always stops the loading
     * animation; hiding the view alone would not stop it.
     */
    private void applyUiVisibility(int coverBg, int btmProBar, int loading, int netNotice) {
        coverImage.setVisibility(coverBg);
        bottomProgressBar.setVisibility(btmProBar);
        loadingImage.setVisibility(loading);
        loadingImage.clearAnimation();
    }

    /**
     * The shown flag sits in the VideoPlayStateManager singleton, so one toast covers every player
     * until autoPlayIfAllowed clears the flag on Wi-Fi.
     */
    private void showWifiNotice() {
        if (VideoPlayStateManager.getInstance().isNoticeShown()) {
            return;
        }

        UINormalToast.makeText(context, R.string.net_notice, 2000.0F).show();
        VideoPlayStateManager.getInstance().setNoticeShown(true);
    }

    /**
     * Simulates a tap on the start button and then reports event 101.
     */
    private void triggerStartClick() {
        startButton.performClick();
        onEvent(101);
    }

    /**
     * Treats playback as finished when the larger of durationMs and lastPlayPosition is within
     * 1000 ms of videoDuration. Example: for videoDuration 60000, a value of 59500 gives a gap of
     * 500, so true; 58000 gives 2000, so false. Videos of 1000 ms or shorter never count as
     * finished.
     */
    private boolean isPlayedToEnd() {
        if (videoDuration <= 1000) {
            return false;
        }

        long finalGap = Math.max(JCMediaManager.instance().durationMs, lastPlayPosition);

        if (videoDuration - finalGap < 1000) {
            return true;
        }

        return false;
    }

    @Override
    public void prepareMediaPlayer() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Chosen first so the cache checks below test the definition that would actually play.
        selectVideoUrl();

        // Wi-Fi goes straight on. Mobile data stops at the confirmation dialog unless the static
        // wifiTipConfirmed is set or the stream is cached. Offline, only a cached stream may go
        // on.
        if (NetUtil.isWifi(CommonLibrary.getInstance().getApplication())) {
            // wifi网络
        } else if (NetUtil.isMobile(CommonLibrary.getInstance().getApplication())) {
            // 手机移动网络
            if (!wifiTipConfirmed) {
                // 如果点过弹窗就不走这一步
                if (!VideoCacheProxy.getInstance().isCached(url)) {
                    showWifiDialog();
                    return;
                }
            }
        } else {
            // 没有网络
            // 本地缓存没有
            if (!VideoCacheProxy.getInstance().isCached(url)) {
                return;
            }
        }

        // Chosen again after the network checks, because the branches above may have changed the
        // network state or the url.
        selectVideoUrl();

        // Other players are completed before this one takes the shared JCMediaManager, and it is
        // registered as current only after the singleton holds this url, cache paths, looping flag
        // and headers.
        JCVideoPlayerManager.completeAll("prepareMediaPlayer");
        LogUtil.logInfoWithTag(TAG, "prepareMediaPlayer [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();
        audioManager.requestAudioFocus(JCVideoPlayer.audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Keeps the screen on during playback; onCompletion clears the flag again.
        JCUtils.getActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JCMediaManager.instance().url = url;
        JCMediaManager.instance().cachePath = VideoCacheProxy.getInstance().getCachePath(url);
        JCMediaManager.instance().cacheMapPath = VideoCacheProxy.getInstance().getCacheMapPath(url);
        JCMediaManager.instance().looping = looping;
        JCMediaManager.instance().headers = headers;

        setUiWithStateAndScreen(1);
        JCVideoPlayerManager.setCurrentPlayer(this);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        // The bottom bar is not reset by the superclass, so both its played and buffered progress
        // are zeroed here.
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        // A cached stream needs no confirmation, so it goes straight back into prepareMediaPlayer.
        if (VideoCacheProxy.getInstance().isCached(url)) {
            prepareMediaPlayer();
            return;
        }
        if (!NetUtil.isWifi(context) && !NetUtil.isMobile(context)) {
            JCVideoPlayer.onNetError("SohuStandardVideo showWifiDialog 1");
            LogUtil.logInfoWithTag(TAG, "showWifiDialog: video net error");
            setUiWithStateAndScreen(7);
            return;
        }
        selectVideoUrl();
        // wifiTipConfirmed is static on JCVideoPlayer. Once it is set, every player skips the
        // confirmation and only the mobile-data toast, shown once, remains.
        if (JCVideoPlayer.wifiTipConfirmed) {
            triggerStartClick();
            return;
        }
        startButton.setVisibility(View.GONE);
        JCVideoPlayer.wifiTipConfirmed = true;
        showWifiNotice();
        triggerStartClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_vertical;
    }

    public void cancelCountDown() {
        CountDownUtil.cancel("VIDEO_TIMER");
    }

    /**
     * Cancels any running timer under the shared key first, so only one hide countdown runs. After
     * 2500 ms it hides the start button on the UI thread, but only if the state is still 1 or 2
     * and the context is an Activity.
     */
    public void startHideTimer() {
        CountDownUtil.cancel("VIDEO_TIMER");
        CountDownUtil.startCountDownToFinish("VIDEO_TIMER", 2500, new CountDownUtil.FinishCallBack() {
            @Override
            public void onFinish(CountDownTimer5 timer) {
                if ((currentState == 1 || currentState == 2) && context != null) {
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startButton.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * States 1, 2 and 7 remove the start button. State 6 shows the replay icon, and states 0 and 5
     * show the big pause drawable. Other states leave it unchanged.
     */
    public void updateStartImage() {
        LogUtil.logInfoWithTag(TAG, "updateStartImage: currentState = [ " + currentState + " ]");
        if (currentState == 2) {
            startButton.setVisibility(GONE);
        } else if (currentState == 7) {
            startButton.setVisibility(GONE);
        } else if (currentState == 6) {
            startButton.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (currentState == 5) {
            startButton.setImageResource(R.drawable.ic_pause_big);
        } else if (currentState == 0) {
            startButton.setImageResource(R.drawable.ic_pause_big);
        } else if (currentState == 1) {
            startButton.setVisibility(GONE);
        }
    }

    /**
     * Idempotent: a second call keeps the existing subscription. Pair each subscribeBus with
     * unsubscribeBus so the disposable is released.
     */
    public void subscribeBus() {
        if (busDisposable == null) {
            busDisposable = RxBus.getInstance().observeEvent(BaseEvent.class).v4().d6(event -> onBusEvent(event));
        }
    }

    public void unsubscribeBus() {
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // Setting the same non-empty url again keeps the current state and definition list. A
        // new url drops the previous video's list; objects[1], when present, is taken as its own.
        if (!TextUtils.isEmpty(this.url) && TextUtils.equals(this.url, url)) {
            return;
        }
        this.url = url;
        currentScreen = screen;
        headers = null;
        definitionList = null;
        setUiWithStateAndScreen(0);
        // objects[0] is never read by this override; a single extra argument leaves definitionList
        // null.
        if (objects.length == 0) {
            return;
        }
        if (objects.length > 1) {
            definitionList = (List<VideoInfo>) objects[1];
        }
    }

    private boolean visibleToUser;
    /**
     * Double taps are only logged. A confirmed single tap, which by definition is not part of a
     * double tap, reports event 102 and toggles playback.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.logErrorWithTag(TAG, "onDoubleTap: currentState = " + currentState);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onEvent(102);
            handleTapAction();
            return super.onSingleTapConfirmed(e);
        }
    });

    /**
     * Pauses in state 2, resumes in state 5, and starts from state 0; taps in any other state do
     * nothing.
     */
    public void handleTapAction() {
        if (currentState == 2) {
            pauseVideo();
        } else if (currentState == 5) {
            resumeVideo();
        } else if (currentState == 0) {
            triggerStartClick();
        }
    }

    /**
     * 设置视频清晰度列表
     *
     * @param definitionList
     */
    public void setDefinitionList(List<VideoInfo> definitionList) {
        this.definitionList = definitionList;
    }

    @Override
    public void onClick(View v) {
        // With no Wi-Fi, no mobile data, an uncached url and a state other than 2, the click is
        // turned into an error state and the player is recorded. The superclass click handling is
        // skipped.
        if (!NetUtil.isWifi(context) && currentState != 2 && !NetUtil.isMobile(context)
                && !VideoCacheProxy.getInstance().isCached(url)) {
            JCVideoPlayer.onNetError("SohuStandardVideo onClick");
            LogUtil.logInfoWithTag(TAG, "onClick: video net error");
            setUiWithStateAndScreen(7);
            JCVideoPlayerManager.recordPlayer(this);
            return;
        }
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back) {
            JCVideoPlayer.backPress();
        } else if (id == R.id.back_tiny) {
            JCVideoPlayer.backPress();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();
        // Only touches on the surface container go to the gesture detector; other views fall
        // straight through to return false.
        if (id == R.id.surface_container) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.logWarnWithTag(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    touchingSurface = true;
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.logWarnWithTag(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - downX;
                    float deltaY = y - downY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);

                    // Only in screen mode 2: moving more than 80 px along either axis cancels the
                    // progress timer. When the horizontal move is under 80, the gesture is treated
                    // as vertical and the starting stream volume is saved for volume changes.
                    if (currentScreen == 2) {
                        if (absDeltaX > 80.0F || absDeltaY > 80.0F) {
                            JCMediaManager.instance().cancelProgressTimer();
                            if (absDeltaX < 80.0F) {
                                changeVolume = true;
                                gestureDownVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.logWarnWithTag(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    touchingSurface = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.logWarnWithTag(TAG, "onTouch surfaceContainer ACTION_CANCEL [" + this.hashCode() + "] ");
                    touchingSurface = false;
                    break;
            }
        }
        // Never consumes the event, so the view's own touch handling still runs.
        return false;
    }

    /**
     * 拖动seekbar的第一反应方法
     *
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // The starting progress is saved so videoRule can compare it with the stopping point in
        // onStopTrackingTouch.
        videoRule.onStartTracking(seekBar.getProgress());
    }

    /**
     * seekbar拖动进度监听
     *
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress != 0) {
            // Progress is a percentage of the duration. Example: progress 25 of a 200000 ms video
            // shows the time for 50000 ms. A value of 0 leaves the text unchanged.
            currentTimeText.setText(JCUtils.stringForTime(progress * getDuration() / 100));
        }
    }

    /**
     * seekbar拖动停止的时候调用的方法
     *
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        LogUtil.logInfoWithTag(TAG, "onStopTrackingTouch: vtrace currentPlayPos = " + JCMediaManager.instance().durationMs);
        videoRule.onStopTracking(seekBar.getProgress());
        LogUtil.logInfoWithTag(TAG, "onStopTrackingTouch: 进度 : " + seekBar.getProgress() + "%");
        // Dragging to 100 releases the player and runs the completion path immediately. From state
        // 5 or 0, releasing elsewhere reports event 12 and taps start to continue playback.
        if (seekBar.getProgress() == 100) {
            LogUtil.logInfoWithTag(TAG, "onStopTrackingTouch: 2 : " + seekBar.getProgress());
            JCMediaManager.instance().releaseMediaPlayer();
            onAutoCompletion();
        } else if (currentState == 5 || currentState == 0) {
            onEvent(12);
            startButton.performClick();
        }
    }

    /**
     * 播放发生错误
     *
     * @param what  错误码
     * @param extra
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtil.logInfoWithTag(TAG, "onError: seekToInAdvance = " + JCMediaManager.instance().durationMs);
        // durationMs is used as the current position. It is saved as the resume point only when it
        // is positive and more than 1000 ms remain; for example, 30000 of 60000 is saved, 59500 is
        // not.
        long currentPosition = JCMediaManager.instance().durationMs;
        if (currentPosition > 0 && videoDuration - currentPosition > 1000) {
            seekToInAdvance = currentPosition;

            JCUtils.saveProgress(context, url, currentPosition);
        }

        // The extra codes matched here are the ones the messages name: MEDIA_ERROR_IO,
        // MEDIA_ERROR_MALFORMED and MEDIA_ERROR_SYSTEM. Each one is reported to CrashReport with
        // the position and url.
        if (extra == -1004) {
            CrashReport.postCatchedException(new Throwable("vtrace , MediaPlayer.MEDIA_ERROR_IO, currentPosition = " +
                    JCMediaManager.instance().durationMs + " , videoUrl = " + url));
        }

        if (extra == -1007) {
            CrashReport.postCatchedException(new Throwable("vtrace , MediaPlayer.MEDIA_ERROR_MALFORMED, currentPosition = " +
                    JCMediaManager.instance().durationMs + " , videoUrl = " + url));
        }

        if (extra == -2147483648) {
            CrashReport.postCatchedException(new Throwable("vtrace , MediaPlayer.MEDIA_ERROR_SYSTEM, currentPosition = " +
                    JCMediaManager.instance().durationMs + " , videoUrl = " + url));
        }

        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.onError(what, extra);
        }
    }

    @Override
    public void onAutoCompletion() {
        LogUtil.logWarnWithTag(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        LogUtil.logInfoWithTag(TAG, "onAutoCompletion: vtrace pos = " + JCMediaManager.instance().durationMs);
        // A durationMs of 0 means nothing was played or the state was already reset, so the
        // completion is ignored.
        if (JCMediaManager.instance().durationMs == 0) {
            return;
        }

        // 主动GC
        Runtime.getRuntime().gc();

        // A completion short of the end is shown as an error state, and resume progress is kept. A
        // real end shows state 6 and clears the saved and in-memory positions, so the next play
        // starts from the beginning.
        if (!isPlayedToEnd()) {
            LogUtil.logInfoWithTag(TAG, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(7);
        } else {
            onEvent(6);
            setUiWithStateAndScreen(6);
            JCMediaManager.instance().durationMs = 0;
            JCUtils.saveProgress(getContext(), url, 0);
            seekToInAdvance = 0;
        }
        LogUtil.logInfoWithTag(TAG, "onAutoCompletion: vtrace videoLength = " + videoDuration);
        LogUtil.logInfoWithTag(TAG, "onAutoCompletion: vtrace cachePosition = " + progressSeekBar.getSecondaryProgress());
        JCMediaManager.instance().releaseMediaPlayer();
        // In screen mode 2 the player also exits through backPress once released.
        if (currentScreen == 2) {
            JCVideoPlayer.backPress();
        }
    }

    @Override
    public void onCompletion() {
        long currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
        // Saves the live position if more than 1000 ms remain. Otherwise it falls back to a
        // pending seekToInAdvance, so a resume point set by onError is not lost.
        if (currentPositionWhenPlaying > 0 && videoDuration - currentPositionWhenPlaying >= 1000) {
            JCUtils.saveProgress(context, url, currentPositionWhenPlaying);
        } else if (seekToInAdvance > 0) {
            JCUtils.saveProgress(context, url, seekToInAdvance);
        }
        // State 8 fires onRelease and then falls through to state 0 inside
        // setUiWithStateAndScreen.
        setUiWithStateAndScreen(8);
        // Teardown runs only while a texture view exists. It detaches the view, gives up audio
        // focus, clears keep-screen-on, restores orientation, and drops the singleton's texture
        // and surface.
        if (JCMediaManager.instance().textureView != null) {
            LogUtil.logWarnWithTag(TAG, "onCompletion: clear textureView");
            textureViewContainer.removeViewInLayout(JCMediaManager.instance().textureView);
            audioManager.abandonAudioFocus(JCVideoPlayer.audioFocusChangeListener);
            if (context instanceof Activity) {
                JCUtils.getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                JCUtils.findActivity(context).setRequestedOrientation(JCVideoPlayer.normalOrientation);
            }
            clearFullscreenLayout();
            JCMediaManager.instance().textureView = null;
            JCMediaManager.instance().surfaceTexture = null;
        }
        JCMediaManager.instance().cancelProgressTimer();
        resetPlaybackState();
    }

    /**
     * 获取当前缓存进度
     *
     * @param bufferProgress
     */
    @Override
    public void setBufferProgress(int bufferProgress) {
        // Buffered progress only moves forward here; only resetProgressAndTime zeros it.
        if (bufferProgress > bottomProgressBar.getSecondaryProgress()) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void setCoverPicUrl(String picUrl) {
        setCoverPicUrl(picUrl, 2);
    }

    /**
     * showType 1 fits the cover to the screen width at 16:9, centred, with a blurred copy of the
     * same picture behind it. showType 2 fills the screen height plus the status bar and hides the
     * blur. Other values keep the current layout and blur visibility but still load the picture.
     */
    public void setCoverPicUrl(String picUrl, int showType) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        if (showType == 1) {
            params.width = DisplayUtil.getScreenWidth();
            params.height = DisplayUtil.getScreenWidth() * 9 / 16;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            blurImage.setVisibility(VISIBLE);
            ImageLoaderUtil.loadImageWithTransform(context, picUrl, blurImage,
                    R.drawable.black_background,
                    R.drawable.black_background,
                    true,
                    new Transformation[]{new BlurTransformation(25, 8)});
        } else if (showType == 2) {
            params.height = DisplayUtil.getScreenHeight() + DisplayUtil.getStatusBarHeight();
            params.width = DisplayUtil.getScreenWidth();

            blurImage.setVisibility(GONE);
        }
        coverImage.setLayoutParams(params);
        ImageLoaderUtil.loadImage(context, picUrl, coverImage,
                R.drawable.black_background,
                R.drawable.black_background);
    }

    /**
     * 设置播放显示状态
     *
     * @param state
     */
    @Override
    public void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        LogUtil.logInfoWithTag("vtrace", "setUiWithStateAndScreen() this hashcode = ["+this.hashCode() + "]");
        LogUtil.logInfoWithTag("vtrace", "setUiWithStateAndScreen() called with: state = [" + state + "] " + "screen = [" +
                currentScreen + "]");
        // Switches on currentState as left by the superclass call, not on the argument itself.
        switch (currentState) {
            case 0:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onNormal();
                }
                applyUiVisibility(VISIBLE,GONE,GONE,GONE);
                break;
            case 1:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPreparing();
                }
                applyUiVisibility(VISIBLE,GONE,GONE,GONE);
                updateStartImage();

                // The spinner shows only if the player is still in state 1 after 1200 ms, so quick
                // starts never flash it.
                loadingImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 有状态改变就不显示loading
                        if (currentState == 1) {
                            loadingImage.setVisibility(VISIBLE);
                            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.video_loading_anim);
                            loadingImage.startAnimation(operatingAnim);
                        }
                    }
                }, 1200);
                break;
            case 3:
                // State 3 changes no views; it only logs whether the singleton's enabledFlag is
                // set.
                if (JCMediaManager.instance().enabledFlag) {
                    LogUtil.logErrorWithTag("vtrace", "CURRENT_STATE_PLAYING_BUFFERING_START show");
                } else {
                    LogUtil.logErrorWithTag("vtrace", "CURRENT_STATE_PLAYING_BUFFERING_START clear");
                }
                break;
            case 2:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlaying();
                }
                applyUiVisibility(GONE,VISIBLE,GONE,GONE);
                updateStartImage();
                startHideTimer();
                break;
            case 6:
                bottomProgressBar.setProgress(100);
                break;
            case 5:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPause();
                }
                startButton.setVisibility(VISIBLE);
                updateStartImage();
                break;
            case 7:
                LogUtil.logInfoWithTag(TAG, "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlayError();
                }
                showErrorLayout();
                break;
            case 8:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onRelease();
                }
                // Recurses into state 0, so a release also shows the cover and fires onNormal.
                setUiWithStateAndScreen(0);
                break;
        }
    }

    /**
     * video 状态变化时回调
     *
     * @param what  信息码
     * @param extra 自带参数
     */
    @Override
    public void onInfo(int what, int extra) {
        LogUtil.logInfoWithTag(TAG, "onInfo what - " + what + " extra - " + extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {  // 开始缓冲
            // A repeated buffering start is ignored so the saved state is not overwritten with
            // state 3 itself.
            if (currentState == 3) {
                return;
            }
            backUpBufferState = currentState;
            setUiWithStateAndScreen(3);
            LogUtil.logInfoWithTag(TAG, "MEDIA_INFO_BUFFERING_START");

        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) { // 缓冲结束
            // Restores the state from before buffering and then clears the backup to -1. If the
            // network has gone, the media is released and the error state is shown.
            if (backUpBufferState != -1) {
                setUiWithStateAndScreen(backUpBufferState);
                backUpBufferState = -1;
            }
            if (!NetUtil.isWifi(context) && !NetUtil.isMobile(context)) {
                JCMediaManager.instance().release();
                LogUtil.logInfoWithTag(TAG, "onInfo: video net error");
                setUiWithStateAndScreen(7);
            }
            LogUtil.logInfoWithTag(TAG, "MEDIA_INFO_BUFFERING_END");

        } else if (what == 3) { // 视频开始渲染
            LogUtil.logInfoWithTag(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START   and seek to : " + seekToInAdvance);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                onRenderingStart();
            }
        }
    }

    /**
     * 播放器正在准备播放
     */
    @Override
    public void onPrepared() {
        LogUtil.logWarnWithTag(TAG, "onPreparing  [" + this.hashCode() + "] ");
        // Runs only from state 1.
        if (currentState != 1) return;
        if (currentState == 6) return;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            onRenderingStart();
        }
    }

    @Override
    public void onVideoSizeChanged() {
        LogUtil.logWarnWithTag(TAG, "onVideoSizeChanged  [" + this.hashCode() + "] ");
        // The texture view is always sized to the full screen width and height, not to the video's
        // own size.
        JCMediaManager.instance().textureView.setVideoSize(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    }

    @Override
    public void pauseVideo() {
        // The callback, event and UI change go out before the shared media manager pauses. The UI
        // change targets the current player, which may not be this instance.
        if (videoCallBack != null)
            videoCallBack.onPlayStateChanged(false);
        onEvent(3);
        if (JCVideoPlayerManager.getCurrentPlayer() != null) {
            JCVideoPlayerManager.getCurrentPlayer().setUiWithStateAndScreen(5);
        }
        JCMediaManager.instance().pause();
    }

    @Override
    public void resumeVideo() {
        if (videoCallBack != null)
            videoCallBack.onPlayStateChanged(true);
        onEvent(4);
        if (JCVideoPlayerManager.getCurrentPlayer() != null) {
            JCVideoPlayerManager.getCurrentPlayer().setUiWithStateAndScreen(2);
        }
        JCMediaManager.instance().play();
    }

    @Override
    public void quitFullscreen() {
        super.quitFullscreen();
        // Casts the context to Activity, so this view must be hosted directly in an Activity.
        SystemUtil.clearImmersiveFlags((Activity) context);
    }

    public void setVideoCallBack(IVideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    public interface IVideoCallBack {
        void onPlayStateChanged(boolean isPlaying);
    }

    public void setVideoSize(float size) {
        // Converts bytes to megabytes; for example, 5242880 gives 5.0.
        videoSizeMb = size / 1024 / 1024;
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        long currentDuration = getDuration();

        if (currentDuration > 0) {
            videoDuration = currentDuration;
        }

        if (videoDuration == 0) {
            // 如果没加载过，不继续向下执行
            progressPercent = 0;
            return;
        }

        // Integer percentage, truncated. Example: 57000 of 60000 gives 95, which does not fire
        // onComplete; 58000 gives 96, which does.
        progressPercent = JCMediaManager.instance().durationMs * 100 / videoDuration;

        if (lifeCircleCallBack != null && progressPercent > 95) {

            long now = TimeUtil.now();
            // At most one onComplete per 6000 ms, although progress updates keep arriving above 95
            // percent.
            if (now - lastCompleteTime > COMPLETE_CALLBACK_INTERVAL) {
                LogUtil.logInfoWithTag("vtrace", "setProgressAndText time interval = " + (now - lastCompleteTime));
                lifeCircleCallBack.onComplete();
                lastCompleteTime = now;
            }
        }

        // Zero progress is skipped, so the bottom bar keeps its last value rather than dropping
        // back to 0.
        if (progressPercent != 0) {
            int progress = (int) progressPercent;
            bottomProgressBar.setProgress(progress);
            if (lifeCircleCallBack != null) {
                lifeCircleCallBack.onProgress(progress);
            }
        }
    }
}
