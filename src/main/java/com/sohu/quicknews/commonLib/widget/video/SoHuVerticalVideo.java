/*
 * A vertical, full-screen video player view built on JCVideoPlayer that drives one shared
 * VideoMediaManager instance. setUp stores the URL and resets the UI. A tap on the surface then
 * starts, pauses or resumes playback. prepareMediaPlayer picks a quality entry from definitionList
 * based on the network, holds mobile-data playback behind an inline notice, and hands the URL,
 * cache paths and looping flag to the manager. Player callbacks (onInfo, onPrepared) call
 * realSeekToPos to seek and enter the playing state. Each progress tick reports the percent, a
 * rate-limited completion and a VideoRule reward check. The completion and error paths pass the
 * resume position to e.a and clear the manager's shared positions and surface.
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

import com.bumptech.glide.load.Transformation;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iInteractor.VideoRule;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.uilib.widget.button.UIButton;
import com.tencent.bugly.crashreport.CrashReport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.e;
import fm.jiecao.jcvideoplayer_lib.PlayerHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Most of the state used here (currentState, url, startButton, seekToInAdvance,
 * lifeCircleCallBack) is inherited; setUiWithStateAndScreen is the single place that turns state
 * changes into view visibility and callback notifications.
 */
public class SoHuVerticalVideo extends JCVideoPlayer {


    public static final String TAG = SoHuVerticalVideo.class.getName();
    /**
     * Fed only from onTouch on surface_container; a confirmed single tap (one not followed by a
     * second tap) logs a blank-area click and toggles playback, while double taps are only logged
     * and change nothing.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onEvent(SohuVideoUserAction.ON_CLICK_BLANK);
            onClickUiToggle();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.e(TAG, "onDoubleTap: currentState = " + currentState);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }
    });
    /**
     * Primary progress is the played percent from setProgressAndText; secondary progress is the
     * buffered percent, which setBufferProgress only lets grow.
     */
    public ProgressBar bottomProgressBar;
    public TextView tvReplay;//播放完成
    /**
     * 视频质量
     */
    public List<VideoInfo> definitionList;
    public ImageView moreButton;//更多
    public Button loadFailedRetryBtn; //加载失败的重试 按钮
    /**
     * Recomputed on every progress tick from the current play position, so it holds the latest
     * percent rather than a running maximum; it is 0 while no duration is known.
     */
    public long maxPlayedPercent;
    public ImageView coverBgImageView;
    public ImageView loadingProgressBar;
    public LinearLayout videoCoverBg;//封面
    public ImageView blurImageView;
    public AlertDialog wifiDialogAlertDialog;
    public static final float RATIO = 4.f / 3;
    /**
     * How every vertical player shows its video: 1 fills the screen, any other type keeps the
     * video's own proportions (see onVideoSizeChanged).
     */
    public static int videoImageDisplayType;
    /**
     * Minimum gap between two onComplete callbacks in setProgressAndText, 6000 ms, so a video
     * looping past 95% does not report completion on every tick.
     */
    private static final int INTERVAL = 1000 * 6;//单位毫秒

    private UIButton btnPlay;
    private LinearLayout netPlayContainer;
    private TextView trafficNotice;//流量提示
    private ImageView retryImg;//重新开始播放按钮
    /**
     * Stored in megabytes by setVideoSize; it is not refreshed when initVideoURL takes its offline
     * branch.
     */
    private float videoSize;
    private RewardCoinsListener mRewardCoinsListener;
    /**
     * Keeps the last positive duration, so a later tick where getDuration returns 0 does not wipe
     * the percent calculation.
     */
    private long videoDuration;//结束的位播放时间
    private VideoRule mVideoRule;
    /**
     * Starts at 0, so the first tick above 95% always passes the INTERVAL check.
     */
    private long lastCompleteTime;
    private View main_bg;
    /**
     * Subscription made by initNetListener and disposed in reSetParams; null means no subscription
     * is active, which lets initNetListener subscribe at most once per playback.
     */
    private io.reactivex.disposables.Disposable disposable; //继续播放

    public SoHuVerticalVideo(Context context) {
        super(context);
    }


    public SoHuVerticalVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefinitionList(List<VideoInfo> definitionList) {
        this.definitionList = definitionList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_vertical;
    }


    /**
     * 设置海报图地址
     */
    public void setCoverPicUrl(String url) {
        // Defaults to layout type 2, the cover stretched over the whole screen.
        setCoverPicUrl(url, 2);
    }

    /**
     * Type 1 centres a 16:9 cover with a blurred copy behind it; for example, a 1080-pixel-wide
     * screen gives height 1080*9/16 = 607 after integer division. Type 2 covers the screen plus
     * the virtual bar. Any other value keeps the current layout params but still loads the image.
     */
    public void setCoverPicUrl(String url, int coverBgLayoutType) {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverBgImageView.getLayoutParams();
        if (coverBgLayoutType == 1) {
            lp.width = DisplayUtil.getScreenWidth();
            lp.height = DisplayUtil.getScreenWidth() * 9 / 16;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            blurImageView.setVisibility(VISIBLE);
            ImageLoaderUtil.loadImage(mContext, url, blurImageView, R.drawable.black_background, R.drawable.black_background, true, new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(25, 8)});
        } else if (coverBgLayoutType == 2) {
            lp.height = DisplayUtil.getScreenHeight() + DisplayUtil.getVirtualBarHeigh();
            lp.width = DisplayUtil.getScreenWidth();
            blurImageView.setVisibility(GONE);
        }
        coverBgImageView.setLayoutParams(lp);
        ImageLoaderUtil.loadImage(mContext, url, coverBgImageView, R.drawable.black_background, R.drawable.black_background);
    }

    /**
     * Converts bytes to megabytes, for example 10485760 bytes becomes 10.0.
     */
    public void setVideoSize(float videoSize) {
        this.videoSize = videoSize / 1024 / 1024;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Taken from the application context, not the view's context, so the manager does not
        // depend on the hosting Activity.
        mAudioManager = (AudioManager) MApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        bottomProgressBar = findViewById(R.id.bottom_progressbar);
        main_bg = findViewById(R.id.main_bg);
        moreButton = (ImageView) findViewById(R.id.more);
        coverBgImageView = (ImageView) findViewById(R.id.cover_bg);
        loadingProgressBar = (ImageView) findViewById(R.id.loading);
        videoCoverBg = (LinearLayout) findViewById(R.id.video_cover_bg);
        blurImageView = findViewById(R.id.blur_iv);
        tvReplay = findViewById(R.id.tv_replay);
        loadFailedRetryBtn = findViewById(R.id.video_net_error_Btn);
        netPlayContainer = findViewById(R.id.ll_net_notice);
        trafficNotice = findViewById(R.id.tv_traffic_notice);
        btnPlay = findViewById(R.id.btn_net_play);
        retryImg = findViewById(R.id.img_retry);
        // The retry icon forwards to the retry button, so both controls share the single handler
        // set just below.
        retryImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFailedRetryBtn.performClick();
            }
        });
        // The retry itself is delegated to lifeCircleCallBack; without a callback the button does
        // nothing.
        SingleClickHelper.click(loadFailedRetryBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onLoadFailedRetry();
                }
            }
        });
        // Copied into the manager's looping flag by prepareMediaPlayer, so every video from this
        // view loops unless this is changed after init.
        loop = true;
        mVideoRule = new VideoRule();
    }

    /**
     * Re-calling with the same non-empty URL returns early and leaves the current playback and UI
     * untouched. A new URL (or the first one) clears headData and resets the UI to normal.
     * objects[0] is ignored, and objects[1], when present, must be a List of VideoInfo or the cast
     * fails.
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        if (!TextUtils.isEmpty(this.url)) {
            if (TextUtils.equals(this.url, url)) {
                //同一个地址，无需操作
                return;
            }
        }
        this.url = url;
        this.currentScreen = screen;
        this.headData = null;
        this.setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        if (objects.length == 0) {
            return;
        }
        if (objects.length > 1) {
            definitionList = (List<VideoInfo>) objects[1];
        }
    }

    /**
     * Subscribes once to every BaseEvent on RxBus; an event with requestTag 59 saves the current
     * position into seekToInAdvance and prepares again, so playback picks up from that point.
     * Exceptions are caught and logged so they never reach the subscriber and end the stream.
     */
    private void initNetListener() {
        if (disposable == null) {
            disposable = RxBus.getDefault()
                    .toObservable(BaseEvent.class)
                    .onBackpressureDrop()
                    .subscribe(new Consumer<BaseEvent>() {
                        @Override
                        public void accept(BaseEvent event) throws Exception {
                            try {
                                if (event.requestTag == 59) {
                                    seekToInAdvance = getCurrentPositionWhenPlaying();
                                    prepareMediaPlayer();
                                }
                            } catch (Exception e) {
                                LogUtil.printException(e);
                            }
                        }
                    });
        }
    }

    /**
     * Calls the base method first; the switch below then reads currentState, not the state
     * argument. Each branch sends the matching lifeCircleCallBack notification before adjusting
     * views.
     */
    @Override
    public void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        LogUtil.d("vdev", "setUiWithStateAndScreen() this hashcode = [" + hashCode() + "]");
        LogUtil.d("vdev", "setUiWithStateAndScreen() called with: state = [" + state + "] screen = [" + currentScreen + "]");
        // The cover container is hidden on every state change; only the error path (changUi2Error)
        // and updateStartImage show it again.
        videoCoverBg.setVisibility(INVISIBLE);
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onNormal();
                }
                setAllVisibility(VISIBLE, GONE, GONE, GONE);
                break;
            case CURRENT_STATE_PREPAREING:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPreparing();
                }
                setAllVisibility(VISIBLE, GONE, GONE, GONE);
                updateStartImage();
                // The loading spinner appears only after 1200 ms, and only if the player is still
                // preparing at that moment, so a quick prepare never flashes it.
                loadingProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentState == CURRENT_STATE_PREPAREING) {
                            loadingProgressBar.setVisibility(VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.video_loading_anim);
                            loadingProgressBar.startAnimation(animation);
                        }
                    }
                }, 5 * 240);//1200ms
                break;
            case CURRENT_STATE_PLAYING:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlaying();
                }
                setAllVisibility(GONE, VISIBLE, GONE, GONE);
                updateStartImage();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // Buffering start only logs whether controls are shown; no visibility changes
                // here, and onInfo restores the earlier state when buffering ends.
                boolean isPlay = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown;
                if (isPlay) {
                    LogUtil.e("vdev", "CURRENT_STATE_PLAYING_BUFFERING_START show");
                } else {
                    LogUtil.e("vdev", "CURRENT_STATE_PLAYING_BUFFERING_START clear");
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPaused();
                }
                startButton.setVisibility(VISIBLE);
                updateStartImage();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                bottomProgressBar.setProgress(100);
                break;
            case CURRENT_STATE_ERROR:
                LogUtil.d(TAG, "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlayError();
                }
                changUi2Error();
                break;
            case CURRENT_STATE_RELEASE:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onRelease();
                }
                // Release re-enters this method with the normal state, so the callback receives
                // onRelease followed by onNormal and the normal visibility is applied.
                setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
                break;
        }
    }

    /**
     * Error layout: cover and its container visible, start button, progress bar, spinner and
     * mobile-data notice hidden, with the spinner animation stopped as well.
     */
    private void changUi2Error() {
        videoCoverBg.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        coverBgImageView.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
        loadingProgressBar.clearAnimation();
        netPlayContainer.setVisibility(View.GONE);
    }

    /**
     * Static, so the value applies to every instance and takes effect at the next
     * onVideoSizeChanged.
     */
    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    @Override
    public void onVideoSizeChanged() {
        LogUtil.i(TAG, "onVideoSizeChanged  [" + this.hashCode() + "] ");
        if (videoImageDisplayType != 1) {
            super.onVideoSizeChanged();
            return;
        }
        // Display type 1: the surface is sized to the screen, whatever the video's own size.
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView.setVideoSize(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    }

    /**
     * Playing pauses, paused resumes and normal starts; error, completed and preparing states
     * ignore the tap.
     */
    public void onClickUiToggle() {
        if (this.currentState == CURRENT_STATE_PLAYING) {
            pause();
        } else if (this.currentState == CURRENT_STATE_PAUSE) {
            play();
        } else if (this.currentState == CURRENT_STATE_NORMAL) {
            startVideo();
        }
    }


    /**
     * Cancels then restarts the global "VIDEO_TIMER" countdown of 2500 ms, so only one hide is
     * ever pending across players sharing that name. On finish, the start button is hidden only if
     * the player is still preparing or playing, and only when mContext is an Activity that can run
     * it on the UI thread.
     */
    public void startDismissControlViewTimer() {
        CountDownUtil.cancel("VIDEO_TIMER");
        CountDownUtil.countDownToTime("VIDEO_TIMER", 1000 * 2 + 1000 / 2, new CountDownUtil.CountDownAdapter() {
            @Override
            public void onFinish(CountDownTimer2 mCountDownTimer) {
                dismissControlView();
            }

            private void dismissControlView() {
                if (currentState == CURRENT_STATE_PREPAREING
                        || currentState == CURRENT_STATE_PLAYING) {
                    if (mContext != null && mContext instanceof Activity) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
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
     * Uses the same timer name as startDismissControlViewTimer, so it cancels a pending hide
     * started by any player.
     */
    public void cancelDismissControlViewTimer() {
        CountDownUtil.cancel("VIDEO_TIMER");
    }

    /**
     * Sets the start button and cover container per state: the completed state swaps in the replay
     * icon, and states with no branch leave both views as they are.
     */
    public void updateStartImage() {
        LogUtil.d(TAG, "updateStartImage: currentState = [ " + currentState + " ]");
        if (currentState == CURRENT_STATE_PLAYING) {
            videoCoverBg.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(View.GONE);
            videoCoverBg.setVisibility(View.VISIBLE);
            loadFailedRetryBtn.setVisibility(View.VISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            videoCoverBg.setVisibility(View.VISIBLE);
            loadFailedRetryBtn.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            videoCoverBg.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.icon_smallvideo_play_big_56);
        } else if (currentState == CURRENT_STATE_NORMAL) {
            videoCoverBg.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.icon_smallvideo_play_big_56);
        } else if (currentState == CURRENT_STATE_PREPAREING) {
            startButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every call also stops the loading spinner's animation, so the delayed runnable in
     * setUiWithStateAndScreen is the only thing that restarts it.
     */
    private void setAllVisibility(int coverBgState, final int bottomProgressVisibility, int loadingProgressVisibility, int netPlayContainerVisibility) {
        coverBgImageView.setVisibility(coverBgState);
        bottomProgressBar.setVisibility(bottomProgressVisibility);
        loadingProgressBar.setVisibility(loadingProgressVisibility);
        loadingProgressBar.clearAnimation();
        netPlayContainer.setVisibility(netPlayContainerVisibility);
    }

    /**
     * 处理播放区域的触摸手势
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on surface_container are handled, and the method always returns false, so
        // the view's own touch handling still runs. The gesture detector sees every event first,
        // so taps are detected alongside the drag tracking below.
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();

        if (id == R.id.surface_container) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    mTouchingProgressBar = true;
                    mDownX = x;
                    mDownY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // In full screen, a drag beyond 80 pixels on either axis stops the progress
                    // timer. If the horizontal part stays under 80, for example dx 30 and dy 100,
                    // it is treated as a volume gesture and the starting music-stream volume is
                    // recorded.
                    if (currentScreen == SCREEN_WINDOW_FULLSCREEN && (absDeltaX > 80 || absDeltaY > 80)) {
                        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cancelProgressTimer();
                        if (absDeltaX < 80) {
                            mChangeVolume = true;
                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    mTouchingProgressBar = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.i(TAG, "onTouch surfaceContainer ACTION_CANCEL [" + this.hashCode() + "] ");
                    mTouchingProgressBar = false;
                    break;
            }
        }
        return false;
    }


    /**
     * With no Wi-Fi, no mobile data, an uncached URL and no active playback, every player is
     * released, this view shows the error layout and becomes the tiny player, and the click never
     * reaches the base handler. A cached URL still plays offline.
     */
    @Override
    public void onClick(View v) {
        if (!NetUtil.isWIFIConnected(mContext) && currentState != CURRENT_STATE_PLAYING &&
                !NetUtil.isMOBILEConnected(mContext) && !VideoCacheProxy.getInstance().isCached(url)) {
            JCVideoPlayer.releaseAllVideos("SohuStandardVideo onClick");
            LogUtil.d(TAG, "onClick: video net error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            PlayerHolder.setTinyPlayer(this);
            return;
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            backPress();
        } else if (i == R.id.back_tiny) {
            backPress();
        }
    }

    /**
     * After the base call: a cached URL is prepared at once, which cannot loop back here because
     * prepareMediaPlayer skips the notice for cached URLs. With no network the error layout is
     * shown. Otherwise a URL is chosen, and playback starts directly if the user already accepted
     * mobile data. If not, the inline notice is shown, and its button records acceptance in the
     * static flag before starting.
     */
    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        if (VideoCacheProxy.getInstance().isCached(url)) {
            prepareMediaPlayer();
            return;
        } else if (!NetUtil.isWIFIConnected(mContext) && !NetUtil.isMOBILEConnected(mContext)) {
            JCVideoPlayer.releaseAllVideos("SohuStandardVideo showWifiDialog 1");
            LogUtil.d(TAG, "showWifiDialog: video net error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            return;
        }
        initVideoURL();


        if (wifiDialogAlertDialog != null && wifiDialogAlertDialog.isShowing()) {
            return;
        }
        if (WIFI_TIP_DIALOG_SHOWED) {
            startVideo();
            return;
        }
        startButton.setVisibility(GONE);
        netPlayContainer.setVisibility(View.VISIBLE);
        SingleClickHelper.click(btnPlay, new OnClickListener() {
            @Override
            public void onClick(View view) {
                JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
                startVideo();
            }
        });
    }


    /**
     * Progress is a percent, turned into milliseconds for the time label, for example 30 * 200000
     * / 100 = 60000; the product is computed as long because duration is long. A progress of 0
     * leaves the label as it is.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress != 0) {
            long duration = getDuration();
            currentTimeTextView.setText(e.a(progress * duration / 100));
        }
    }

    /**
     * The percent where the drag began is given to mVideoRule, the same object the reward check in
     * setProgressAndText consults.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        mVideoRule.onStartTracking(seekBar.getProgress());
    }

    /**
     * Dragging to 100% releases the player and runs the completion path at once. Dragging while
     * paused or not yet started triggers the start button, so playback resumes at the new point.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        LogUtil.d(TAG, "onStopTrackingTouch: vdev currentPlayPos = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        mVideoRule.onStopTracking(seekBar.getProgress());
        LogUtil.d(TAG, "onStopTrackingTouch: 进度 : " + seekBar.getProgress() + "%");
        if (seekBar.getProgress() == 100) {
            LogUtil.d(TAG, "onStopTrackingTouch: 2 : " + seekBar.getProgress());
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
            onAutoCompletion();
        } else if (currentState == CURRENT_STATE_PAUSE || currentState == CURRENT_STATE_NORMAL) {
            onEvent(SohuVideoUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
            startButton.performClick();
        }
    }

    /**
     * startPlay is sent from startVideo and play, pausePlay from pause, before the player itself
     * changes state.
     */
    public interface WifiDialogListener {

        void startPlay();

        void pausePlay();

    }

    private WifiDialogListener wifiDialogListener;

    public void setWifiDialogListener(WifiDialogListener wifiDialogListener) {
        this.wifiDialogListener = wifiDialogListener;
    }

    /**
     * Notifies the listener, then clicks the inherited start button, which does the actual start,
     * then records the user action.
     */
    private void startVideo() {
        if (wifiDialogListener != null) {
            wifiDialogListener.startPlay();
        }
        startButton.performClick();
        onEvent(SohuVideoUserAction.ON_CLICK_START_THUMB);
    }

    /**
     * Percent is playPosition*100/videoDuration in integer math. For example, 96000 of 100000
     * gives 96, above 95, so onComplete fires if more than 6000 ms have passed since the last one,
     * while 95999 gives 95 and does not. A percent of 0 updates neither the bar nor onProgress.
     * The reward check runs on every tick with the manager's play and seek positions.
     */
    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        long duration = getDuration();
        if (duration > 0) {
            videoDuration = duration;
        }
        if (videoDuration == 0) {
            maxPlayedPercent = 0;
            return;
        } else {
            maxPlayedPercent = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition * 100 / videoDuration;
            if (lifeCircleCallBack != null && maxPlayedPercent > 95) {
                //时间差大于 INTERVAL 才进行完成回调
                long currentTime = TimeUtil.getCurrentTimeMillis();
                long intervalTime = currentTime - lastCompleteTime;
                if (intervalTime > INTERVAL) {
                    LogUtil.d("vdev", "setProgressAndText time interval = " + intervalTime);
                    lifeCircleCallBack.onComplete();
                    lastCompleteTime = currentTime;
                }
            }
        }
        int playPercent = (int) maxPlayedPercent;
        if (playPercent != 0) {
            bottomProgressBar.setProgress(playPercent);
            if (lifeCircleCallBack != null) {
                lifeCircleCallBack.onProgress(playPercent);
            }
        }
        if (mVideoRule.isRewardCoins(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition, videoDuration, fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekPosition)) {
            if (mRewardCoinsListener != null) {
                mRewardCoinsListener.rewardCoins(mVideoRule.reallyViewTime(), videoDuration);
            }
        }
    }

    /**
     * Only larger values are applied, so the buffered bar never moves backwards;
     * resetProgressAndTime is the only place it returns to 0.
     */
    @Override
    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress > bottomProgressBar.getSecondaryProgress()) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * Also zeroes both parts of the bottom bar, which the base reset does not touch here.
     */
    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * Ignored unless the player is preparing. Up to API 16 the seek-and-play step runs here. Newer
     * versions wait for MEDIA_INFO_VIDEO_RENDERING_START in onInfo, a code that only exists from
     * API 17.
     */
    @Override
    public void onPrepared() {
        LogUtil.i(TAG, "onPreparing  [" + this.hashCode() + "] ");
        if (currentState != CURRENT_STATE_PREPAREING)
            return;
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            realSeekToPos();
        }
    }

    /**
     * Enters the playing state, seeks to seekToInAdvance (0 for a fresh start) and starts the
     * progress timer. It then caches the duration for the percent math and tells the callback
     * whether this was a resume, meaning a non-zero seek.
     */
    private void realSeekToPos() {
        setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekTo(seekToInAdvance);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().startProgressTimer();
        LogUtil.d(TAG, "onPreparing  onInfo: seekToInAdvance = " + seekToInAdvance);
        videoDuration = getDuration();
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.isContinuePlay(seekToInAdvance != 0);
        }
    }

    /**
     * A play position of 0 is taken as a spurious completion and ignored. Otherwise videoComplete
     * decides between the error and completed states. On a real completion, the shared position,
     * the value passed to e.a for this URL and seekToInAdvance are all set to 0, so the next start
     * begins at the top. The manager is then released, and full screen is left.
     */
    @Override
    public void onAutoCompletion() {
        LogUtil.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        LogUtil.d(TAG, "onAutoCompletion: vdev pos = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition == 0) {
            return;
        }
        Runtime.getRuntime().gc();
        updateVideoViewStatus();
        boolean videoComplete = videoComplete();
        if (!videoComplete) {
            LogUtil.d(TAG, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
        } else {
            onEvent(SohuVideoUserAction.ON_AUTO_COMPLETE);
            setUiWithStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition = 0;
            e.a(getContext(), url, 0L);
            seekToInAdvance = 0;
        }
        LogUtil.d(TAG, "onAutoCompletion: vdev videoLength = " + videoDuration);
        LogUtil.d(TAG, "onAutoCompletion: vdev cachePosition = " + progressBar.getSecondaryProgress());
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    /**
     * The position is passed to e.a for this URL only if it is positive and at least 1000 ms
     * before the end, for example 30000 of 120000; otherwise a positive seekToInAdvance is used.
     * The view then goes to release. If a surface exists, it is detached, audio focus is dropped,
     * keep-screen-on and orientation are reset, and the shared texture and surface references are
     * cleared before the shared positions are zeroed.
     */
    @Override
    public void onCompletion() {
        updateVideoViewStatus();
        long currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
        if (currentPositionWhenPlaying > 0 &&
                (videoDuration - currentPositionWhenPlaying) >= 1000) {
            e.a(mContext, url, currentPositionWhenPlaying);
        } else if (this.seekToInAdvance > 0) {
            long seekToInAdvance = this.seekToInAdvance;
            e.a(mContext, url, seekToInAdvance);
        }
        setUiWithStateAndScreen(CURRENT_STATE_RELEASE);
        if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView != null) {
            LogUtil.i(TAG, "onCompletion: clear textureView");
            textureViewContainer.removeViewInLayout(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView);
            this.mAudioManager.abandonAudioFocus(this.onAudioFocusChangeListener);
            if (mContext instanceof Activity) {
                e.b(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                e.c(mContext).setRequestedOrientation(NORMAL_ORIENTATION);
            }
            clearFullscreenLayout();

            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView = null;
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().surfaceTexture = null;
        }
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cancelProgressTimer();
        reSetParams();
    }

    /**
     * Zeroes the manager's shared seek and play positions and seekToInAdvance, sets isNeedResume,
     * and ends the network subscription, so an event after release cannot prepare this view again.
     */
    private void reSetParams() {
        mVideoRule.clearCache();
        JCVideoPlayer.isNeedResume = true;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekPosition = 0;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition = 0;
        seekToInAdvance = 0;
        mVideoRule.clearCache();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * mContext must be an Activity; the cast throws otherwise.
     */
    @Override
    public void playOnThisJcvd() {
        super.playOnThisJcvd();
        SystemUtil.showNavigationBar((Activity) mContext);
    }

    /**
     * With an empty or null list the current URL stays. Wi-Fi takes the first entry, and mobile
     * data alone takes the last entry; in both cases the size is updated too. Offline, it takes
     * the first cached entry. If none is cached, the loop leaves the last entry's URL, for example
     * the third of three.
     */
    private void initVideoURL() {
        if (definitionList != null && definitionList.size() > 0) {
            if (NetUtil.isWIFIConnected(mContext)) {
                url = definitionList.get(0).url;
                setVideoSize(definitionList.get(0).size);
            } else if (!NetUtil.isWIFIConnected(mContext) && NetUtil.isMOBILEConnected(mContext)) {
                url = definitionList.get(definitionList.size() - 1).url;
                setVideoSize(definitionList.get(definitionList.size() - 1).size);
            } else {
                for (VideoInfo videoUrl : definitionList) {
                    if (VideoCacheProxy.getInstance().isCached(videoUrl.url)) {
                        url = videoUrl.url;
                        break;
                    }
                    url = videoUrl.url;
                }
            }
        }
    }

    /**
     * An empty URL is a no-op. On mobile data, an uncached URL goes to the notice in
     * showWifiDialog until the user has accepted. Offline, an uncached URL returns silently.
     * Otherwise other players are released, and a new texture view is attached with transient
     * focus requested and the screen kept on. The URL, cache file, cache map, looping flag and
     * headers are then handed to the shared manager, and this view is registered as the normal
     * player in the preparing state.
     */
    @Override
    public void prepareMediaPlayer() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        initVideoURL();
        boolean isWifi = NetUtil.isWIFIConnected(MApplication.mContext);
        if (!isWifi) {
            boolean is2_3_4G = NetUtil.isMOBILEConnected(MApplication.mContext);
            if (is2_3_4G) {
                if (!SohuStandardVideo.WIFI_TIP_DIALOG_SHOWED) {
                    if (!VideoCacheProxy.getInstance().isCached(url)) {
                        showWifiDialog();
                        return;
                    }
                }
            } else {
                if (!VideoCacheProxy.getInstance().isCached(url)) {
                    return;
                }
            }
        }
        initVideoURL();
        initNetListener();
        PlayerHolder.releasePlayers("prepareMediaPlayer");
        LogUtil.d(TAG, "prepareMediaPlayer [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        e.b(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().url = url;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cachePath = VideoCacheProxy.getInstance().createCacheFile(url);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cacheMapPath = VideoCacheProxy.getInstance().getMapPath(url);

        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().looping = loop;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().headers = headData;

        setUiWithStateAndScreen(CURRENT_STATE_PREPAREING);
        PlayerHolder.setNormalPlayer(this);
    }

    /**
     * Buffering start saves the current state in BACKUP_PLAYING_BUFFERING_STATE, unless the player
     * is already buffering, so a repeat does not overwrite it with the buffering state itself.
     * Buffering end restores that state and sets it back to -1, and if the network is now gone the
     * manager is released and the error layout shown. Rendering start on API 17 and up performs
     * the deferred seek.
     */
    @Override
    public void onInfo(int what, int extra) {
        LogUtil.d(TAG, "onInfo what - " + what + " extra - " + extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                return;
            }
            BACKUP_PLAYING_BUFFERING_STATE = currentState;
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
            LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_START");
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (BACKUP_PLAYING_BUFFERING_STATE != -1) {
                setUiWithStateAndScreen(BACKUP_PLAYING_BUFFERING_STATE);
                BACKUP_PLAYING_BUFFERING_STATE = -1;
            }
            if (!NetUtil.isWIFIConnected(mContext) && !NetUtil.isMOBILEConnected(mContext)) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().release();
                LogUtil.d(TAG, "onInfo: video net error");
                setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            }
            LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_END");
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtil.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START   and seek to : " + seekToInAdvance);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                realSeekToPos();
            }
        }
    }


    /**
     * Saves the resume position with the same 1000 ms-from-end rule as onCompletion. IO, malformed
     * and system errors are reported to the crash-report service with the position and URL. The
     * callback receives both codes.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtil.d(TAG, "onError: seekToInAdvance = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        long currentPosition = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition;
        if (currentPosition > 0 &&
                (videoDuration - currentPosition) >= 1000) {
            e.a(mContext, url, currentPosition);
        } else if (this.seekToInAdvance > 0) {
            long seekToInAdvance = this.seekToInAdvance;
            e.a(mContext, url, seekToInAdvance);
        }
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {//底层实际就是-1004
            CrashReport.postCatchedException(new Throwable("vdev , MediaPlayer.MEDIA_ERROR_IO, currentPosition = "
                    + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition + " , videoUrl = " + url));
        }
        if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {//底层实际就是-1007
            CrashReport.postCatchedException(new Throwable("vdev , MediaPlayer.MEDIA_ERROR_MALFORMED, currentPosition = "
                    + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition + " , videoUrl = " + url));
        }
        if (extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {//底层实际就是-2147483648
            CrashReport.postCatchedException(new Throwable("vdev , MediaPlayer.MEDIA_ERROR_SYSTEM, currentPosition = "
                    + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition + " , videoUrl = " + url));
        }
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.onPlayError(what, extra);
        }
    }

    /**
     * Changes the UI of the player registered in PlayerHolder, which may not be this view, then
     * pauses the shared manager.
     */
    @Override
    public void pause() {
        if (wifiDialogListener != null) {
            wifiDialogListener.pausePlay();
        }
        onEvent(SohuVideoUserAction.ON_CLICK_PAUSE);
        if (PlayerHolder.getCurrentPlayer() != null) {
            PlayerHolder.getCurrentPlayer().setUiWithStateAndScreen(CURRENT_STATE_PAUSE);
        }
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().pause();
    }

    /**
     * Mirrors pause: listener first, then the UI of PlayerHolder's current player, then the shared
     * manager resumes.
     */
    @Override
    public void play() {
        if (wifiDialogListener != null) {
            wifiDialogListener.startPlay();
        }
        onEvent(SohuVideoUserAction.ON_CLICK_RESUME);
        if (PlayerHolder.getCurrentPlayer() != null) {
            PlayerHolder.getCurrentPlayer().setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        }
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().play();
    }

    /**
     * 播放完成
     *
     * @return 是否已播放到结尾
     */
    private boolean videoComplete() {
        // Durations of 1000 ms or less never count as complete. Otherwise the larger of the play
        // position and the seek target must be under 1000 ms from the end, for example 60000 -
        // 59200 = 800 counts.
        if (videoDuration <= 1000) {
            return false;
        }
        long currentPosition = Math.max(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition, mSeekTimePosition);
        return (videoDuration - currentPosition) < 1000;
    }

    /**
     * setVideoPlayCompeleted is sent from updateVideoViewStatus; rewardCoins comes from
     * setProgressAndText with mVideoRule's viewing time and the cached duration.
     */
    public interface RewardCoinsListener {
        void setVideoPlayCompeleted();

        void rewardCoins(long viewTime, long length);

    }


    /**
     * Clears only the reward listener; the Wi-Fi listener and lifeCircleCallBack are left set.
     */
    public void clearListener() {
        this.mRewardCoinsListener = null;
    }

    public void setRewardCoinsListener(RewardCoinsListener listener) {
        this.mRewardCoinsListener = listener;
    }

    /**
     * 视频状态发生变化
     */
    public void updateVideoViewStatus() {
        // Called at the start of both onAutoCompletion and onCompletion, so the listener hears
        // about the end before any position is saved or reset.
        if (mRewardCoinsListener != null) {
            LogUtil.d(TAG, "updateVideoViewStatus: ");
            mRewardCoinsListener.setVideoPlayCompeleted();
        }
    }

}
