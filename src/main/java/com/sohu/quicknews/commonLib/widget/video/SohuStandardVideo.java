/*
 * A video player view built on JCVideoPlayer that runs in list, detail, fullscreen and tiny
 * layouts, handles fullscreen drag gestures for seeking and volume, and asks for confirmation
 * before playing over mobile data. Every state change goes through setUiWithStateAndScreen, which
 * notifies lifeCircleCallBack and picks one of the changeUiTo* layouts; each layout funnels into
 * setAllControlsVisible. Shared playback state lives on the VideoMediaManager singleton
 * (controlsShown, playPosition, seekPosition, textureView), so all instances read and write the
 * same flags, and PlayerHolder records which instance is current, normal or fullscreen. Progress
 * and seek ranges are fed to a VideoRule, which decides when RewardCoinsListener.rewardCoins
 * fires.
 */
package com.sohu.quicknews.commonLib.widget.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iInteractor.VideoRule;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.uilib.widget.ScaleTextView;
import com.tencent.bugly.crashreport.CrashReport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.e;
import fm.jiecao.jcvideoplayer_lib.PlayerHolder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.util.List;

public class SohuStandardVideo extends JCVideoPlayer {

    /**
     * Static and shared by all instances: each setUiWithStateAndScreen call overwrites it with
     * that player's currentScreen, and startWindowFullscreen sets it to fullscreen, so it holds
     * the screen mode of whichever player updated last.
     */
    public static int CURRENT_PLAY_MODE;
    /** The list position of the row whose player last changed state; -1 before any. */
    public static int playingPosition = -1;

    /**
     * These views are bound in init from the layout returned by getLayoutId and stay null until
     * init has run, so no setter that touches them may be called before construction finishes.
     */
    public ImageView backButton;
    public ImageView coverBgImageView;
    public ImageView loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public ImageView tinyBackImageView;
    public RelativeLayout videoCoverBg;
    public Button loadFailedRetryBtn;
    public TextView tvReplay;
    public AlertDialog wifiDialogAlertDialog;

    /**
     * The three gesture dialogs and their child views are created lazily on first show and then
     * reused; the child-view fields stay null until the matching dialog has been shown once.
     */
    protected Dialog mProgressDialog;
    protected ImageView mDialogIcon;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ProgressBar mDialogProgressBar;

    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected ImageView mDialogVolumeImageView;

    protected Dialog mBrightnessDialog;
    protected ProgressBar mDialogBrightnessProgressBar;
    protected TextView mDialogBrightnessTextView;

    protected TextView tvShare;
    protected ImageView ivShare;
    /**
     * Given a black background when the cover image finishes loading, and on the fullscreen copy
     * when it is built.
     */
    private View main_bg;
    /**
     * Kept so the cover can be reloaded after an error frame has replaced it in
     * setUiWithStateAndScreen.
     */
    private String coverPicUrl;
    /**
     * Frame grabbed from the shared TextureView when an error occurs; non-null means the cover
     * currently shows that frame instead of the cover picture.
     */
    private Bitmap cacheBg;
    public TextView titleTextView;
    public ImageView moreButton;

    /**
     * These four flags are read by setAllControlsVisible on every layout change; when false, the
     * replay text, share views, more button or play-time text are forced to GONE whatever the
     * layout asks for. Changing one takes effect on the next layout change, not at once.
     */
    private boolean needReplay = true;
    /**
     * Last known positive duration in milliseconds, set in onPrepared and setProgressAndText; it
     * is the divisor for every percent computed in this class.
     */
    private long videoDuration;
    /**
     * Size in megabytes, not bytes: setVideoSize divides by 1024 twice before storing.
     */
    private float videoSize;
    private boolean completeHasShare = true;
    private boolean hasTopShare = true;
    private boolean hasPlayTime = true;
    public boolean isReviewStatus;
    /**
     * Shared playPosition captured at ACTION_DOWN on the surface, so a completed drag seek can
     * report its start percent to VideoRule.
     */
    private long prePos;

    protected TextView playTime;
    /**
     * Recomputed on every setProgressAndText as playPosition * 100 / videoDuration, so it tracks
     * the current position and drops after a backward seek; it is 0 while the duration is unknown.
     */
    public long maxPlayedPercent;

    public static final int MIN_STAMP = 60 * 1000;
    /**
     * Width-to-height threshold for cover images: anything narrower than 4:3 is fitted whole
     * instead of cropped.
     */
    public static final float RATIO = 4 / 3f;
    public static final String TAG = "SohuStandardVideo";

    public static int CURRENT_ORITATION = NORMAL_ORIENTATION;
    private WifiDialogListener wifiDialogListener;

    /**
     * Alternative encodings of one video: initVideoURL plays the first entry on Wi-Fi and the last
     * on mobile data.
     */
    public List<VideoInfo> definitionList;

    private VideoRule mVideoRule;

    /**
     * Fed only from onTouch for the surface container. A confirmed single tap toggles the
     * controls; a double tap clicks the start button and then forces the controls visible in the
     * layout of whatever state that click produced.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            onEvent(SohuVideoUserAction.ON_CLICK_BLANK);
            // The hide timer is restarted before the toggle; in the paused state onClickUiToggle
            // cancels it again, so paused controls do not auto-hide.
            startDismissControlViewTimer();
            onClickUiToggle();
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            startButton.performClick();
            LogUtil.d(TAG, "onDoubleTap: currentState = " + currentState);
            // currentState is read after performClick, so it is the state the click produced:
            // playing shows controls with a hide timer, paused shows them with no timer.
            if (currentState == CURRENT_STATE_PLAYING) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = true;
                changeUiToPlayingShow();
                startDismissControlViewTimer();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = true;
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
            }
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return super.onDoubleTapEvent(event);
        }
    });

    public void setDefinitionList(List<VideoInfo> definitionList) {
        this.definitionList = definitionList;
    }

    /**
     * The text goes into playTime; whether it is seen depends on hasPlayTime and on the layout
     * chosen for the current state.
     */
    public void setPlayTime(String path) {
        playTime.setText(path);
    }

    /**
     * Chooses the cover scale type from the source aspect ratio, then loads the image. Multiplying
     * by 1.000f forces float division: 600x900 gives 0.667 < 1.333, so FIT_CENTER; 1280x720 gives
     * 1.78, so CENTER_CROP. A height of 0 gives Infinity or NaN, and both fail the less-than test,
     * so the cover is cropped.
     */
    public void setCoverPicUrl(String coverPicUrl, int errorResId, int width, int height) {
        this.coverPicUrl = coverPicUrl;
        //是否为窄屏图片
        if (width * 1.000f / height < RATIO) {   //竖屏
            coverBgImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {                                 //正常图片
            coverBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        ImageLoaderUtil.displayImageWithListener(mContext, coverPicUrl, coverBgImageView, errorResId, new RequestListener() {
            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                // Returning false from the Glide listener lets Glide still place the image in
                // coverBgImageView; the listener only adds the black background.
                main_bg.setBackgroundColor(Color.BLACK);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                return false;
            }
        });
    }

    public void setVideoSize(float videoSize) {
        // Example: 5,242,880 bytes / 1024 / 1024 = 5.0 MB, which showWifiDialog prints in its
        // mobile-data message.
        this.videoSize = videoSize / 1024f / 1024f;
    }

    public SohuStandardVideo(Context context) {
        super(context);
    }

    public SohuStandardVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes the inherited static sensitivity, so the value applies to every player instance, not
     * one.
     */
    public static void setOrientationSensicty(int orientationSensicty) {
        SohuStandardVideo.sensitivity = orientationSensicty;
    }

    public static void printLog(String msg) {
        LogUtil.d(TAG, msg);
    }

    /**
     * Pauses the player that is playing, when its screen goes out of sight; tag names the caller.
     */
    public static void pauseAllVideos(String tag) {
        // Calls pause on the current player only; when that player is an instance of this class
        // its own pause override runs, which also updates the fullscreen and normal players.
        JCVideoPlayer player = PlayerHolder.getCurrentPlayer();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // The AudioManager comes from the application-level context in MApplication.mContext
        // rather than from the view's own context.
        mAudioManager = (AudioManager) MApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        bottomProgressBar = findViewById(R.id.bottom_progressbar);
        main_bg = findViewById(R.id.main_bg);
        titleTextView = (ScaleTextView) findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);
        coverBgImageView = findViewById(R.id.cover_bg);
        loadingProgressBar = findViewById(R.id.loading);
        tinyBackImageView = findViewById(R.id.back_tiny);
        videoCoverBg = findViewById(R.id.video_cover_bg);
        tvReplay = findViewById(R.id.tv_replay);
        loadFailedRetryBtn = findViewById(R.id.video_net_error_Btn);
        tvShare = findViewById(R.id.tv_share);
        ivShare = findViewById(R.id.iv_share);
        playTime = findViewById(R.id.play_time);
        // Overrides the inherited height with a 16:9 value from the width, for example 1080 * 9 /
        // 16 = 607 in integer math; the volume and brightness gestures divide by this height.
        mScreenHeight = mScreenWidth * 9 / 16;

        backButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
        // SingleClickHelper wraps the retry button; a click only forwards to
        // lifeCircleCallBack.onLoadFailedRetry and does nothing if no callback is set.
        SingleClickHelper.click(loadFailedRetryBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onLoadFailedRetry();
                }
            }
        });
        // Sets the inherited FULLSCREEN_ORIENTATION to landscape.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mVideoRule = new VideoRule();
    }

    public long getManualProgress() {
        // Delegates to VideoRule's getManulProress, named as it stands there.
        return mVideoRule.getManulProress();
    }

    public void setManualProgress(long manualProgress) {
        mVideoRule.setManulProress(manualProgress);
    }

    public void setUp(String url, int screen, String title, Object... objects) {
        // With no extra objects the method returns right after super.setUp, so the title,
        // definition list and the screen-specific visibility below are not applied.
        super.setUp(url, screen, objects);
        if (objects.length == 0) {
            return;
        }
        titleTextView.setText(title);
        // objects[0] is cast to List without checking its elements; a value that is not a List
        // throws ClassCastException here.
        definitionList = (List<VideoInfo>) objects[0];
        if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.shrink);
            backButton.setVisibility(VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
        } else if (this.currentScreen == SCREEN_LAYOUT_LIST) {
            fullscreenButton.setImageResource(R.drawable.enlarge);
            backButton.setVisibility(GONE);
            tinyBackImageView.setVisibility(INVISIBLE);
        } else if (this.currentScreen == SCREEN_WINDOW_TINY) {
            tinyBackImageView.setVisibility(VISIBLE);
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, GONE, GONE);
        } else if (this.currentScreen == SCREEN_LAYOUT_DETAIL) {
            coverBgImageView.setVisibility(View.VISIBLE);
            topContainer.setVisibility(View.VISIBLE);
            backButton.setVisibility(GONE);
            moreButton.setVisibility(GONE);
        }

        // A second pass for the title alone: visible in fullscreen and detail, INVISIBLE (still
        // taking space) in list and tiny layouts.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            titleTextView.setVisibility(View.VISIBLE);
        } else if (currentScreen == SCREEN_LAYOUT_DETAIL) {
            startButton.setImageResource(R.drawable.video_click_play_selector);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each of these four setters only stores a flag that setAllControlsVisible reads on the next
     * layout change.
     */
    public void setCompleteHasShare(boolean completeHasShare) {
        this.completeHasShare = completeHasShare;
    }

    public void setHasTopShare(boolean hasTopShare) {
        this.hasTopShare = hasTopShare;
    }

    public void setHasPlayTime(boolean hasPlayTime) {
        this.hasPlayTime = hasPlayTime;
    }


    public void setNeedReplay(boolean needReplay) {
        this.needReplay = needReplay;
    }

    @Override
    public void setUiWithStateAndScreen(int state) {
        // The switch below branches on currentState, not on the state argument, and curPlayState
        // ends up holding currentState.
        super.setUiWithStateAndScreen(state);
        curPlayState = state;
        CURRENT_PLAY_MODE = currentScreen;

        LogUtil.d(TAG, "setUiWithStateAndScreen() this hashcode = [" + hashCode() + "]");
        LogUtil.d(TAG, "setUiWithStateAndScreen() called with: state = [" + state + "] screen = [" + this.currentScreen + "]");

        // Cover overlay hidden and start button shown as a baseline; the chosen layout and
        // updateStartImage may change both again.
        videoCoverBg.setVisibility(INVISIBLE);
        startButton.setVisibility(VISIBLE);
        curPlayState = currentState;
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onNormal();
                }
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPreparing();
                }
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlaying();
                }
                // controlsShown is shared through VideoMediaManager, so whether playing starts
                // with visible controls depends on the last player that set it.
                if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown) {
                    changeUiToPlayingShow();
                    startDismissControlViewTimer();
                } else {
                    changeUiToPlayingClear();
                }

                // A non-null cacheBg means an error frame is on the cover; once playing resumes,
                // it is dropped and the cover is reloaded from coverPicUrl with the LGray1
                // placeholder.
                if (cacheBg != null) {
                    cacheBg = null;
                    ImageLoaderUtil.loadImage(mContext, coverPicUrl, coverBgImageView, R.color.LGray1);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPaused();
                }
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onComplete();
                }
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                // The thin bottom bar is pinned to 100 on completion, whatever the last progress
                // tick reported.
                bottomProgressBar.setProgress(100);
                break;
            case CURRENT_STATE_ERROR:
                LogUtil.d(TAG, "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlayError();
                }
                // An error frame is only captured after more than 1000 ms of playback; earlier
                // errors keep the existing cover picture.
                if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView != null && getCurrentPositionWhenPlaying() > 1000) {
                    cacheBg = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView.getBitmap();
                }
                if (cacheBg != null) {
                    coverBgImageView.setImageBitmap(cacheBg);
                }
                changeUiToError();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown) {
                    changeUiToPlayingBufferingShow();
                    LogUtil.e("kami", "CURRENT_STATE_PLAYING_BUFFERING_START show");
                } else {
                    changeUiToPlayingBufferingClear();
                    LogUtil.e("kami", "CURRENT_STATE_PLAYING_BUFFERING_START clear");
                }
                break;
            case CURRENT_STATE_RELEASE:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onRelease();
                }
                // Recursion into the normal state means a release fires onRelease and then
                // onNormal on the callback.
                setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }
        float x = event.getX();
        float y = event.getY();
        if (id == R.id.surface_container) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    // Set for surface touches as well as the seek bar; cleared again on ACTION_UP
                    // and ACTION_CANCEL.
                    mTouchingProgressBar = true;
                    mDownX = x;
                    mDownY = y;
                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;
                    prePos = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // A gesture is chosen once per touch, only in fullscreen, after the finger
                    // moves more than 80 px on either axis. Horizontal travel wins even when
                    // vertical is larger: deltaX 100, deltaY 120 picks seeking, unless the player
                    // is in error, in which case nothing is chosen. Only a vertical-only move (X
                    // under 80) picks volume.
                    if (currentScreen == SCREEN_WINDOW_FULLSCREEN && !mChangePosition && !mChangeVolume && !mChangeBrightness
                            && (absDeltaX > 80 || absDeltaY > 80)) {
                        // The progress timer is stopped so its ticks do not overwrite the progress
                        // while the finger drags.
                        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cancelProgressTimer();
                        if (absDeltaX >= 80) {
                            // 出错时不允许拖动进度
                            if (currentState != CURRENT_STATE_ERROR) {
                                mChangePosition = true;
                                mGestureDownPosition = getCurrentPositionWhenPlaying();
                            }
                        } else {
                            mChangeVolume = true;
                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                    if (mChangePosition) {
                        long totalTimeDuration = getDuration();
                        // One screen width equals getQuickProgressDuration milliseconds. For a
                        // 300,000 ms video that is 60,000 ms; dragging +480 px on a 1920 px screen
                        // from 100,000 ms gives 100,000 + 60,000 * 480 / 1920 = 115,000. Only the
                        // upper end is clamped to the duration here.
                        mSeekTimePosition = (int) (mGestureDownPosition + getQuickProgressDuration() * deltaX / mScreenWidth);
                        if (mSeekTimePosition > totalTimeDuration) {
                            mSeekTimePosition = totalTimeDuration;
                        }
                        // Both positions are turned into strings by e.a and handed to the progress
                        // dialog together with their millisecond values.
                        String seekTime = e.a(mSeekTimePosition);
                        String totalTime = e.a(totalTimeDuration);
                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
                    }
                    if (mChangeVolume) {
                        // Screen y grows downward, so negating makes an upward drag positive and
                        // raises the volume.
                        deltaY = -deltaY;
                        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // A drag of a third of mScreenHeight sweeps the whole range. With max 15,
                        // height 607 and 202 px upward: 15 * 202 * 3 / 607 = 14.97, truncated to
                        // 14 steps. From a starting volume of 5 the percent is 5 * 100 / 15 = 33
                        // plus 202 * 300 / 607 = 99.8, so 132; the dialog clamps it to 100.
                        int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
                        int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
                        showVolumeDialog(-deltaY, volumePercent);
                        LogUtil.d(TAG, "percentfdsfdsf : " + volumePercent + " " + deltaY);
                    }
                    if (mChangeBrightness) {
                        float brightnessDeltaY = -deltaY;
                        int deltaV = (int) (brightnessDeltaY * 255 * 3 / mScreenHeight);
                        WindowManager.LayoutParams params = e.c(mContext).getWindow().getAttributes();
                        if ((mGestureDownBrightness + deltaV) / 255f >= 1) {
                            params.screenBrightness = 1;
                        } else if ((mGestureDownBrightness + deltaV) / 255f <= 0) {
                            params.screenBrightness = 0.01f;
                        } else {
                            params.screenBrightness = (mGestureDownBrightness + deltaV) / 255f;
                        }
                        e.c(mContext).getWindow().setAttributes(params);
                        int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255f + 3 * brightnessDeltaY * 100 / mScreenHeight);
                        LogUtil.d(TAG, "percentfdsfdsf : " + brightnessPercent + " " + brightnessDeltaY + " " + mGestureDownBrightness);
                        showBrightnessDialog(brightnessPercent);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    mTouchingProgressBar = false;
                    // All three dialogs are dismissed on every lift, whichever gesture, if any,
                    // was active.
                    dismissProgressDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    if (mChangePosition) {
                        onEvent(SohuVideoUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
                        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekTo(mSeekTimePosition);
                        // A zero duration is forced to 1 so the percent divisions below cannot
                        // divide by zero.
                        if (videoDuration == 0) {
                            videoDuration = 1;
                        }
                        // VideoRule receives the drag as start and end percents, for example
                        // 100,000 and 115,000 of 300,000 give 33 and 38.
                        mVideoRule.onStartTracking(prePos * 100 / videoDuration);
                        mVideoRule.onStopTracking(mSeekTimePosition * 100 / videoDuration);
                        long progress = mSeekTimePosition * 100 / videoDuration;
                        progressBar.setProgress((int) progress);
                        // Landing within the last second counts as finishing: the player is
                        // released and completion runs. Otherwise a paused player is resumed by
                        // starting the MediaPlayer directly; only the state field and start icon
                        // change, without a layout change.
                        if (videoDuration - mSeekTimePosition < 1000) {
                            onEvent(SohuVideoUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
                            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
                            onAutoCompletion();
                        } else if (currentState == CURRENT_STATE_PAUSE) {
                            onEvent(SohuVideoUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
                            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().mediaPlayer.start();
                            currentState = CURRENT_STATE_PLAYING;
                            updateStartImage();
                        }
                    }
                    if (mChangeVolume) {
                        onEvent(SohuVideoUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME);
                    }
                    // The progress timer restarts after every lift; the hide timer restarts unless
                    // paused, so paused controls stay on screen.
                    fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().startProgressTimer();
                    if (currentState != CURRENT_STATE_PAUSE) {
                        startDismissControlViewTimer();
                    }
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
     * 手势拖动一整屏宽对应的进度时长
     */
    public long getQuickProgressDuration() {
        long duration = getDuration();
        if (duration <= 60000) {
            return duration;
        }
        if (duration > 60000 && duration <= 600000) {
            return 60000;
        }
        if (duration > 0 && duration <= 1800000) {
            return 120000;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // With no Wi-Fi, no mobile network, nothing playing and the URL not in the video cache,
        // the player is released, shows the error layout and is registered as the tiny player.
        // super.onClick is skipped, so no click, including back, is handled in that case.
        if (!NetUtil.isWIFIConnected(mContext)
                && currentState != CURRENT_STATE_PLAYING
                && !NetUtil.isMOBILEConnected(mContext)
                && !VideoCacheProxy.getInstance().isCached(url)) {
            JCVideoPlayer.releaseAllVideos("SohuStandardVideo onClick");
            LogUtil.d(TAG, "onClick: video net error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            PlayerHolder.setTinyPlayer(this);
            return;
        }
        // The base class handles the shared buttons first; both back buttons then leave the
        // current screen through backPress.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back) {
            backPress();
        } else if (id == R.id.back_tiny) {
            backPress();
        }
    }

    @Override
    public void showWifiDialog() {
        // After super, there are three paths: a cached URL prepares at once with no dialog; no
        // network shows the error layout; otherwise a URL is picked for the network and the
        // mobile-data dialog is shown unless it is already open or was accepted before.
        super.showWifiDialog();
        if (VideoCacheProxy.getInstance().isCached(url)) {
            prepareMediaPlayer();
        } else if ((!NetUtil.isWIFIConnected(mContext)) && (!NetUtil.isMOBILEConnected(mContext))) {
            JCVideoPlayer.releaseAllVideos("SohuStandardVideo showWifiDialog 1");
            LogUtil.d(TAG, "showWifiDialog: video net error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);

        } else {
            // Runs before the size check, so on mobile data videoSize comes from the last
            // definition entry that is about to be played.
            initVideoURL();
            if (wifiDialogAlertDialog != null && wifiDialogAlertDialog.isShowing()) { return; }
            if (WIFI_TIP_DIALOG_SHOWED) {               //是否已经显示过了，显示过了则不再提示
                startVideo();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Sizes above 0.1 MB are printed with one decimal, for example 12.34 becomes 12.3; a
            // smaller or unset size (0) falls back to the generic string resource.
            if (videoSize > 0.1) {
                builder.setMessage(String.format("当前为非Wi-Fi环境，播放视频将消耗" + String.format("%.1f", videoSize) + "MB流量"));
            } else {
                builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            }
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // WIFI_TIP_DIALOG_SHOWED stays true after the first confirmation, so later
                    // calls skip straight to startVideo.
                    WIFI_TIP_DIALOG_SHOWED = true;
                    dialog.dismiss();
                    startVideo();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining leaves fullscreen through backPress and releases all players.
                    JCVideoPlayer.backPress();
                    JCVideoPlayer.releaseAllVideos("SohuStandardVideo showWifiDialog 2");
                    dialog.dismiss();
                }
            });
            wifiDialogAlertDialog = builder.create();
            wifiDialogAlertDialog.show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // super is not called here. The percent becomes milliseconds before formatting: progress
        // 40 of a 300,000 ms video gives 120,000 ms. A progress of 0 leaves the text unchanged.
        if(progress!=0)currentTimeTextView.setText(e.a(progress * getDuration() / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelDismissControlViewTimer();
        // The seek bar's percent at the start of the drag is handed to VideoRule so it can measure
        // the skipped range.
        mVideoRule.onStartTracking(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startDismissControlViewTimer();
        LogUtil.d(TAG, "onStopTrackingTouch: buxq currentPlayPos = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        mVideoRule.onStopTracking(seekBar.getProgress());
        LogUtil.d(TAG, "onStopTrackingTouch: 进度 : "+seekBar.getProgress()+"%");
        // A drag released at 100% is treated as completion: release and onAutoCompletion, with no
        // resume.
        if(seekBar.getProgress()==100){
            LogUtil.d(TAG, "onStopTrackingTouch: 2 : "+seekBar.getProgress());
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
            onAutoCompletion();
            return;
        }
        // A seek made while paused or not yet started clicks the start button, so the player
        // begins at the new position.
        if (currentState == CURRENT_STATE_PAUSE || currentState == CURRENT_STATE_NORMAL) {
            onEvent(SohuVideoUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
            startButton.performClick();
        }
    }

    public void setWifiDialogListener(WifiDialogListener wifiDialogListener) {
        this.wifiDialogListener = wifiDialogListener;
    }

    /**
     * Used both by the dialog's confirm button and when the dialog was already accepted; the
     * listener is told first, then the start button is clicked.
     */
    public void startVideo() {
        if (wifiDialogListener != null) { wifiDialogListener.startPlay(); }
        startButton.performClick();
        onEvent(SohuVideoUserAction.ON_CLICK_START_THUMB);
    }

    /**
     * For each state, a visible bottom bar means controls are showing: they are cleared and
     * controlsShown is set false. Otherwise the state's show layout is applied without setting
     * controlsShown true. Normal and error states are left unchanged.
     */
    public void onClickUiToggle() {
        if (currentState == CURRENT_STATE_PREPAREING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = false;
                changeUiToPreparingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = false;
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = false;
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
            cancelDismissControlViewTimer();
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            //这里是播放完毕，执行的判断
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = false;
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = false;
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    /**
     * Same state mapping as onClickUiToggle, but it only hides and never touches controlsShown;
     * the gesture dialogs call it so the controls clear while a drag is shown.
     */
    public void onCLickUiToggleToClear() {
        if (currentState == CURRENT_STATE_PREPAREING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparingClear();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            //这里是播放完毕，执行的判断
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToCompleteClear();
            }
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingBufferingClear();
            }
        }
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        // Only positive durations are cached, so a temporary 0 from the player does not wipe the
        // known length.
        long duration = getDuration();

        if(duration > 0){
            videoDuration = duration;
        }
        // With no duration known, maxPlayedPercent is zeroed and the reward check is skipped.
        if(videoDuration == 0){
            maxPlayedPercent = 0;
            return;
        } else {
            long p = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition;
            // Example: playPosition 90,000 of 300,000 gives 30; a result of 0 leaves the bottom
            // bar where it was.
            maxPlayedPercent = p * 100 / videoDuration;
            if(maxPlayedPercent != 0){
                bottomProgressBar.setProgress((int) maxPlayedPercent);
            }
        }
        // VideoRule decides from the play position, duration and shared seekPosition; when it says
        // yes, the listener gets VideoRule's reallyViewTime and the duration.
        if(mVideoRule.isRewardCoins(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition,videoDuration,fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekPosition)){
            if(mRewardCoinsListener != null){
                mRewardCoinsListener.rewardCoins(mVideoRule.reallyViewTime(),videoDuration);
            }
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        // Buffered progress is only raised on both bars; a lower value is ignored, and the bottom
        // bar returns to 0 only through resetProgressAndTime.
        if (bufferProgress > progressBar.getSecondaryProgress()) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
        if (bufferProgress > bottomProgressBar.getSecondaryProgress()) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in init; a missing id leaves a null field that
        // fails on first use.
        return R.layout.item_video_layout_standard;
    }

    /**
     * Normal layout: start button and cover visible on each screen. The list also shows the more
     * button and play time, detail shows play time, and fullscreen starts the hide timer. The tiny
     * screen has no case, so its controls stay as they were.
     */
    public void changeUiToNormal() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, GONE, VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                startDismissControlViewTimer();
                break;
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, GONE, VISIBLE);
                updateStartImage();
                break;
        }
    }


    /**
     * Loading spinner and cover shown; list and detail also show the more button. The fullscreen
     * case is identical in the show and clear variants.
     */
    public void changeUiToPreparingShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, GONE, GONE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                break;
        }
    }

    public void changeUiToPreparingClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                break;
        }
    }


    @Override
    public void onPrepared() {
        LogUtil.i(TAG, "onPreparing  [" + this.hashCode() + "] ");
        if (currentState != CURRENT_STATE_PREPAREING) { return; }
        // A nonzero seekToInAdvance that was already set is kept; otherwise e.a(mContext, url)
        // supplies one. isReviewStatus is true whenever playback will resume from a nonzero
        // position.
        if (seekToInAdvance != 0) {
            isReviewStatus = true;
        } else {
            seekToInAdvance = e.a(mContext, url);
            if (seekToInAdvance != 0) {
                isReviewStatus = true;
            } else {
                isReviewStatus = false;
            }
        }

        LogUtil.d(TAG, "onPreparing  onInfo: seekToInAdvance = " + seekToInAdvance);
        videoDuration = getDuration();
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) { return; }
        // On API 16 and lower the resume seek happens here; newer versions wait for
        // MEDIA_INFO_VIDEO_RENDERING_START in onInfo.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            realSeekToPos();
        }
    }

    /**
     * 开始执行跳转时间
     */
    private void realSeekToPos() {
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekTo(seekToInAdvance);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().startProgressTimer();
        setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        startDismissControlViewTimer();
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.isContinuePlay(seekToInAdvance != 0);
        }
    }


    @Override
    public void onAutoCompletion() {
        LogUtil.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        LogUtil.d(TAG, "onAutoCompletion: buxq pos = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        // playPosition is reset to 0 after a successful completion below, so a repeated call for
        // the same playback returns here without doing anything.
        if(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition == 0)return;
        // A full garbage collection is requested before the completion UI is built.
        Runtime.getRuntime().gc();
        updateVideoViewStatus();
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        // videoComplete decides between a real finish and an error; a finish resets the position
        // stored by e.a for this URL and seekToInAdvance to 0, so the next play starts from the
        // beginning.
        if (!videoComplete()) {
            LogUtil.d(TAG, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
        } else {
            onEvent(SohuVideoUserAction.ON_AUTO_COMPLETE);
            //播放完毕设置状态为播放完毕
            setUiWithStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition = 0;
            e.a(getContext(), url, 0);
            seekToInAdvance = 0;
        }
        LogUtil.d(TAG, "onAutoCompletion: buxq videoLength = " + videoDuration);
        LogUtil.d(TAG, "onAutoCompletion: buxq cachePosition = " + progressBar.getSecondaryProgress());
        // The shared player is released in both cases, and a fullscreen player returns to its
        // normal screen.
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    @Override
    public void onCompletion() {
        LogUtil.i(TAG, "onCompletion  [" + this.hashCode() + "] ");
        updateVideoViewStatus();
        long currentPostion = getCurrentPositionWhenPlaying();
        if (currentPostion > 0 && videoDuration - currentPostion >= 1000) {
            // 保存播放位置
            e.a(mContext, url, currentPostion);
        } else if (seekToInAdvance > 0) {
            currentPostion = seekToInAdvance;
            // 保存播放位置
            e.a(mContext, url, currentPostion);
        }
        LogUtil.d(TAG, "onCompletion: save position = " + currentPostion);
        // The release state notifies onRelease and then falls through to the normal layout.
        setUiWithStateAndScreen(CURRENT_STATE_RELEASE);
        //回收surface
        if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView != null) {
            LogUtil.i(TAG, "onCompletion: clear textureView");
            textureViewContainer.removeViewInLayout(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView);
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            if (mContext instanceof Activity) {
                e.b(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                e.c(mContext).setRequestedOrientation(NORMAL_ORIENTATION);
            }
            clearFullscreenLayout();
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView = null;
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().surfaceTexture = null;
        }
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cancelProgressTimer();

        // reSetParams zeroes every saved position after it has been stored above, so the next
        // start does not resume from this session's values.
        reSetParams();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        dismissProgressDialog();

    }

    private void reSetParams() {
        // Also sets the static isNeedResume to true, and clears shared state that every player
        // instance reads.
        mVideoRule.clearCache();
        JCVideoPlayer.isNeedResume = true;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekPosition = 0;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition = 0;
        seekToInAdvance = 0;
    }

    @Override
    public void startWindowFullscreen(int orientation) {
        showWindow();
        hideSupportActionBar(mContext);
        e.c(mContext).setRequestedOrientation(orientation);
        ViewGroup vp = e.b(mContext).findViewById(Window.ID_ANDROID_CONTENT);
        // View id FULLSCREEN_ID marks the fullscreen copy. Any earlier one is removed first so only one is
        // ever attached to the content view.
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF != null) {
            vp.removeView(oldF);
        }
        LogUtil.d(TAG, "startWindowFullscreen: Orientation : " + ((Activity) mContext).getRequestedOrientation());
        textureViewContainer.removeView(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView);
        try {
            // getConstructor finds only public constructors, so a subclass without a public
            // (Context) constructor throws here and no fullscreen copy is built.
            Constructor<SohuStandardVideo> constructor = (Constructor<SohuStandardVideo>) SohuStandardVideo.this.getClass().getConstructor(Context.class);
            SohuStandardVideo video = constructor.newInstance(mContext);
            video.setId(FULLSCREEN_ID);
            vp.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            video.findViewById(R.id.main_bg).setBackgroundColor(Color.BLACK);
            video.setUp(url, SCREEN_WINDOW_FULLSCREEN);
            CURRENT_PLAY_MODE = SCREEN_WINDOW_FULLSCREEN;
            video.coverBgImageView.setImageDrawable(coverBgImageView.getDrawable());
            video.setUiWithStateAndScreen(currentState);
            video.addTextureView();
            if (lifeCircleCallBack != null) {
                video.setLifeCircleCallBack(lifeCircleCallBack);
            }
            if (mRewardCoinsListener != null) {
                video.setRewardCoinsListener(mRewardCoinsListener);
            }
            PlayerHolder.setFullscreenPlayer(video);
            // Stamps CLICK_QUIT_FULLSCREEN_TIME with the current time before the navigation bar is
            // hidden.
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            SystemUtil.hideNavigationBar((Activity) mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playOnThisJcvd() {
        super.playOnThisJcvd();
        // Shows the navigation bar that startWindowFullscreen hid.
        SystemUtil.showNavigationBar((Activity) mContext);
    }

    @Override
    public void showWindow() {
        // Sets b_2.a().m from whether the start button or loading indicator is visible, so the
        // flag matches what is on screen. The player returned by PlayerHolder.getCurrentPlayer() must be a SohuStandardVideo
        // or the cast throws ClassCastException. This override does not call super.
        final JCVideoPlayer firstFloor = PlayerHolder.getCurrentPlayer();
        if (firstFloor != null) {
            // 这里仅设置控制层显示状态，使得展示状态与实际一致
            if (firstFloor.bottomContainer != null) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = (firstFloor.startButton.getVisibility() == VISIBLE
                                              || ((SohuStandardVideo)firstFloor).loadingProgressBar.getVisibility()==VISIBLE);
            }
        }
    }

    @Override
    public void autoFullscreen(final float x) {
        // 自动横屏转全屏
        if (preOrientation == x || currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == CURRENT_STATE_ERROR) {
            return;
        }
        preOrientation = (int) x;
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(DeviceUtil.isAutoRotateEnabled(mContext));
                        emitter.onComplete();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean canAutoRotate) {
                        if (!isCurrentJcvd() || !canAutoRotate) {
                            return;
                        }
                        // In fullscreen, positive x means landscape, negative means reverse
                        // landscape and 0 leaves fullscreen; outside fullscreen a nonzero x enters
                        // fullscreen in that orientation, and 0 does nothing.
                        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                            if (x > 0) {
                                e.c(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (x < 0) {
                                e.c(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            } else {
                                autoQuitFullscreen();
                            }
                        } else {
                            if (x > 0) {
                                startWindowFullscreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (x < 0) {
                                startWindowFullscreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                        }
                    }
                });

    }


    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }

    @Override
    public void autoQuitFullscreen() {
        // backPress runs only if more than ORIENTATION_CHANGE_INTERVAL_TIME has passed since the
        // last automatic change and this is the current fullscreen player; the dialogs are
        // dismissed and the navigation bar shown in every case.
        if ((System.currentTimeMillis() - lastAutoFullscreenTime) > ORIENTATION_CHANGE_INTERVAL_TIME
                && isCurrentJcvd() && currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            lastAutoFullscreenTime = System.currentTimeMillis();
            backPress();
        }
        dismissVolumeDialog();
        dismissBrightnessDialog();
        dismissProgressDialog();
        SystemUtil.showNavigationBar((Activity) mContext);
    }

    /**
     * Top bar, bottom bar and start button visible; the list adds the more button. There is no
     * tiny case, so a tiny player keeps its layout.
     */
    public void changeUiToPlayingShow() {
        switch (currentScreen) {
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_LAYOUT_DETAIL:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
        }

    }

    /**
     * Only the thin bottom progress bar stays visible; list and detail keep the more button too.
     */
    public void changeUiToPlayingClear() {
        switch (currentScreen) {
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, GONE, GONE);
                break;
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, GONE, GONE);
                break;
            case SCREEN_LAYOUT_DETAIL:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, GONE, GONE);
                break;
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Same visibility as the playing show layout; the start icon becomes the play image through
     * updateStartImage.
     */
    public void changeUiToPauseShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, GONE, GONE);
                updateStartImage();
                break;
        }
    }


    /**
     * In fullscreen everything is hidden, including the thin progress bar; list and detail keep
     * only the more button.
     */
    public void changeUiToPauseClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, GONE, GONE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                break;
        }
    }

    /**
     * The spinner replaces the start button while the bottom bar stays; list and detail keep the
     * more button.
     */
    public void changeUiToPlayingBufferingShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, GONE, GONE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                break;
        }
    }

    /**
     * Only the spinner and the thin progress bar are shown.
     */
    public void changeUiToPlayingBufferingClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
        }
    }

    /**
     * List and detail show the replay text, cover and share views (subject to the flags);
     * fullscreen shows the bottom bar but no replay text. updateStartImage runs after the switch,
     * so even the tiny screen gets the replay icon.
     */
    public void changeUiToCompleteShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, GONE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, GONE);
                break;
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, GONE);
                break;
        }
        updateStartImage();
    }

    /**
     * The start button stays visible so the video can be replayed; the replay text and share views
     * are hidden and the thin bar is shown.
     */
    public void changeUiToCompleteClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, GONE, VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, GONE, VISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * The start button is made visible, then updateStartImage in the error state hides it again
     * and shows the retry button. The shared player is released after the switch, for every screen
     * including tiny.
     */
    public void changeUiToError() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_DETAIL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, GONE, GONE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
                break;
        }
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
    }

    /**
     * Argument order: top bar, bottom bar, start button, loading spinner, replay text, cover, thin
     * progress bar, more button, share views, play time. The loading animation is cleared on each
     * call and restarted only when the spinner is to be visible. The four feature flags override
     * their arguments with GONE.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int tvReplay, int coverBg, int bottomPro,  int moreButton ,int shareType, int playTime) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        loadingProgressBar.clearAnimation();
        if (loadingPro == View.VISIBLE) {
            Animation loadingAnim = AnimationUtils.loadAnimation(mContext, R.anim.video_loading_anim);
            loadingProgressBar.startAnimation(loadingAnim);
        }
        if (needReplay) {
            this.tvReplay.setVisibility(tvReplay);
        } else {
            this.tvReplay.setVisibility(View.GONE);
        }
        if (completeHasShare) {
            // shareType drives both the share icon and its label together.
            ivShare.setVisibility(shareType);
            tvShare.setVisibility(shareType);
        } else {
            ivShare.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        }
        this.coverBgImageView.setVisibility(coverBg);
        bottomProgressBar.setVisibility(bottomPro);
        if (hasTopShare) {
            this.moreButton.setVisibility(moreButton);
        } else {
            this.moreButton.setVisibility(View.GONE);
        }
        if (hasPlayTime) {
            this.playTime.setVisibility(playTime);
        } else {
            this.playTime.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the start icon and cover overlay from the state. Error hides the start button and shows
     * retry; completion shows the replay icon and hides retry. Preparing and buffering states are
     * left unchanged.
     */
    public void updateStartImage() {
        LogUtil.d(TAG, "updateStartImage: currentState = [ " + currentState + " ]");
        if (currentState == CURRENT_STATE_PLAYING) {
            videoCoverBg.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.video_click_pause_selector);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(GONE);
            videoCoverBg.setVisibility(View.VISIBLE);
            loadFailedRetryBtn.setVisibility(View.VISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            videoCoverBg.setVisibility(View.VISIBLE);
            loadFailedRetryBtn.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            videoCoverBg.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.video_click_play_selector);
        } else if (currentState == CURRENT_STATE_NORMAL) {
            videoCoverBg.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.video_click_play_selector);
        }
    }


    @Override
    public void showProgressDialog(float deltaX,
                                   String seekTime, long seekTimePosition,
                                   String totalTime, long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (mProgressDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.widge_video_progress_dialog, null);
            mDialogProgressBar = dialogView.findViewById(R.id.duration_progressbar);
            mDialogSeekTime = dialogView.findViewById(R.id.tv_current);
            mDialogTotalTime = dialogView.findViewById(R.id.tv_duration);
            mDialogIcon = dialogView.findViewById(R.id.duration_image_tip);

            mProgressDialog = new Dialog(mContext, com.sohu.quicknews.R.style.jc_style_dialog_progress);
            mProgressDialog.setContentView(dialogView);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            mProgressDialog.getWindow().setAttributes(params);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(com.sohu.quicknews.R.drawable.video_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(com.sohu.quicknews.R.drawable.video_backward_icon);
        }
        onCLickUiToggleToClear();
    }

    @Override
    public void dismissProgressDialog() {
        // The dialog is only hidden, not discarded, so the next drag reuses it.
        super.dismissProgressDialog();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 初始化方法
     * wifi状态显示和正常显示需要的视频时的初始操作
     */
    private void initVideoURL() {
        if(definitionList!=null&&definitionList.size()>0) {
            if (NetUtil.isWIFIConnected(mContext)) {
                url = definitionList.get(0).url;
                setVideoSize(definitionList.get(0).size);
            } else if ((!NetUtil.isWIFIConnected(mContext)) && NetUtil.isMOBILEConnected(mContext)) {
                url = definitionList.get(definitionList.size() - 1).url;
                setVideoSize(definitionList.get(definitionList.size() - 1).size);
            } else {                                                                                //如果都不是，就播放缓存内容
                for (VideoInfo videoInfoToCache : definitionList) {
                    if (VideoCacheProxy.getInstance().isCached(videoInfoToCache.url)) {
                        url = videoInfoToCache.url;
                        break;
                    } else {
                        url = videoInfoToCache.url;
                    }
                }
            }
        }
    }


    @Override
    public void prepareMediaPlayer() {

        if (TextUtils.isEmpty(url)) { return; }
        initVideoURL();
        PlayerHolder.releasePlayers("prepareMediaPlayer");
        LogUtil.d(TAG, "prepareMediaPlayer [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();

        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        e.b(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().url = url;
        // createCacheFileAndClean prepares the cache file for this URL, and its path and map path
        // are handed to the shared player.
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cachePath = VideoCacheProxy.getInstance().createCacheFileAndClean(url);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cacheMapPath = VideoCacheProxy.getInstance().getMapPath(url);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().looping = loop;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().headers = headData;
        // State 1 is set before PlayerHolder.setNormalPlayer(this), so onPrepared sees the preparing state it requires.
        setUiWithStateAndScreen(CURRENT_STATE_PREPAREING);
        PlayerHolder.setNormalPlayer(this);
    }

    @Override
    public void onInfo(int what, int extra) {
        LogUtil.d(TAG, "onInfo what - " + what + " extra - " + extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if(currentState==CURRENT_STATE_PLAYING_BUFFERING_START)
                return;
            BACKUP_PLAYING_BUFFERING_STATE = currentState;
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
            LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_START");
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (BACKUP_PLAYING_BUFFERING_STATE != -1) {
                setUiWithStateAndScreen(BACKUP_PLAYING_BUFFERING_STATE);
                BACKUP_PLAYING_BUFFERING_STATE = -1;
            }
            //在这里判断网络情况，判断是否显示加载失败界面
            if (!NetUtil.isWIFIConnected(mContext) && !NetUtil.isMOBILEConnected(mContext)) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().release();
                LogUtil.d(TAG, "onInfo: video net error");
                setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            }
            LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_END");
        }else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtil.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START " + "  and seek to : " + seekToInAdvance);
            // On API levels above 16 the resume seek waits for the first rendered frame;
            // realSeekToPos runs on every such event.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                realSeekToPos();
            }
        }
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        if (mVolumeDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(com.sohu.quicknews.R.layout.video_volume_dialog, null);
            mDialogVolumeImageView = dialogView.findViewById(com.sohu.quicknews.R.id.volume_icon);
            mDialogVolumeProgressBar = dialogView.findViewById(com.sohu.quicknews.R.id.volume_progressbar);

            mVolumeDialog = new Dialog(mContext, com.sohu.quicknews.R.style.jc_style_dialog_progress);
            mVolumeDialog.setContentView(dialogView);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mVolumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = mVolumeDialog.getWindow().getAttributes();
            params.gravity = Gravity.LEFT;
            params.x=mContext.getResources().getDimensionPixelOffset(R.dimen.f15);
            mVolumeDialog.getWindow().setAttributes(params);
        }

        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        if (volumePercent <= 0) {
            mDialogVolumeImageView.setBackgroundResource(com.sohu.quicknews.R.drawable.video_volume_off_icon);
        } else {
            mDialogVolumeImageView.setBackgroundResource(com.sohu.quicknews.R.drawable.video_volume_icon);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        mDialogVolumeProgressBar.setProgress(volumePercent);
        onCLickUiToggleToClear();
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        super.showBrightnessDialog(brightnessPercent);
        myShowBrightnessDialog(brightnessPercent);
    }

    /**
     * Built once and reused, anchored left. The percent is clamped to 0..100 before both the text
     * and the bar are set, and the controls are cleared while it shows.
     */
    public void myShowBrightnessDialog(int brightnessPercent) {
        if (mBrightnessDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(com.sohu.quicknews.R.layout.jc_dialog_brightness, null);
            mDialogBrightnessTextView = dialogView.findViewById(com.sohu.quicknews.R.id.tv_brightness);
            mDialogBrightnessProgressBar = dialogView.findViewById(com.sohu.quicknews.R.id.brightness_progressbar);

            mBrightnessDialog = new Dialog(mContext, com.sohu.quicknews.R.style.jc_style_dialog_progress);
            mBrightnessDialog.setContentView(dialogView);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mBrightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = mBrightnessDialog.getWindow().getAttributes();
            params.gravity = Gravity.LEFT;
            mBrightnessDialog.getWindow().setAttributes(params);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (brightnessPercent > 100) {
            brightnessPercent = 100;
        } else if (brightnessPercent < 0) {
            brightnessPercent = 0;
        }
        mDialogBrightnessTextView.setText(brightnessPercent + "%");
        mDialogBrightnessProgressBar.setProgress(brightnessPercent);
        onCLickUiToggleToClear();
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    /**
     * One countdown keyed by the same string in every instance: each call cancels it and starts a
     * new 2,500 ms one, so repeated calls push hiding later. The state is checked when it fires,
     * not when it starts.
     */
    public void startDismissControlViewTimer() {
        CountDownUtil.cancel("VIDEO_TIMER");
        CountDownUtil.countDownToTime("VIDEO_TIMER", 2500, new CountDownUtil.CountDownAdapter() {
            @Override
            public void onFinish(CountDownTimer2 mCountDownTimer) {
                dismissControlView();
            }

            private void dismissControlView() {
                if (currentState != CURRENT_STATE_NORMAL
                        && currentState != CURRENT_STATE_ERROR
                        && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                    // Hiding runs on the UI thread through the Activity, so a context that is not
                    // an Activity skips it. The thin bar appears except on the tiny screen, and
                    // controlsShown becomes false.
                    if (mContext != null && mContext instanceof Activity) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bottomContainer.setVisibility(View.INVISIBLE);
                                topContainer.setVisibility(View.INVISIBLE);
                                startButton.setVisibility(View.INVISIBLE);
                                if (currentScreen != SCREEN_WINDOW_TINY) {
                                    bottomProgressBar.setVisibility(View.VISIBLE);
                                }
                                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown = false;
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Cancels the shared countdown by the same key used in startDismissControlViewTimer.
     */
    public void cancelDismissControlViewTimer() {
        CountDownUtil.cancel("VIDEO_TIMER");
    }


    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtil.d(TAG, "onError: seekToInAdvance = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        long currentPosition = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition;
        if (currentPosition > 0 && videoDuration - currentPosition >= 1000) {
            // 保存播放位置
            e.a(mContext, url, currentPosition);
        } else if (seekToInAdvance > 0) {
            currentPosition = seekToInAdvance;
            // 保存播放位置
            e.a(mContext, url, currentPosition);
        }
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            CrashReport.postCatchedException(new Throwable("buxq , MediaPlayer.MEDIA_ERROR_IO, " +
                    "currentPosition = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition + " , videoUrl = " + url));
        }
        if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            CrashReport.postCatchedException(new Throwable("buxq , MediaPlayer.MEDIA_ERROR_MALFORMED, " +
                    "currentPosition = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition + " , videoUrl = " + url));
        }
        if (extra == Integer.MIN_VALUE) {
            CrashReport.postCatchedException(new Throwable("buxq , MediaPlayer.MEDIA_ERROR_SYSTEM, " +
                    "currentPosition = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition + " , videoUrl = " + url));
        }
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.onPlayError(what, extra);
        }

    }

    @Override
    public void pause() {
        if (wifiDialogListener != null) { wifiDialogListener.pausePlay(); }
        onEvent(SohuVideoUserAction.ON_CLICK_PAUSE);
        // Both players returned by PlayerHolder.getFullscreenPlayer() and PlayerHolder.getNormalPlayer() that exist are put in the paused layout, and
        // the hide timer is cancelled so the controls stay visible.
        if (PlayerHolder.getFullscreenPlayer() != null) {
            PlayerHolder.getFullscreenPlayer().setUiWithStateAndScreen(CURRENT_STATE_PAUSE);
        }
        if (PlayerHolder.getNormalPlayer() != null) {
            PlayerHolder.getNormalPlayer().setUiWithStateAndScreen(CURRENT_STATE_PAUSE);
        }
        cancelDismissControlViewTimer();
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().pause();
    }

    @Override
    public void play() {
        if (wifiDialogListener != null) { wifiDialogListener.startPlay(); }
        onEvent(SohuVideoUserAction.ON_CLICK_RESUME);
        if (PlayerHolder.getCurrentPlayer() != null) {
            PlayerHolder.getCurrentPlayer().setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        }
        startDismissControlViewTimer();
    }


    public void mediaPlay(){
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().play();
        play();
    }

    /**
     * Durations of 1000 ms or less count as failure. Otherwise the larger of the last gesture seek
     * target and playPosition is compared with the end: 299,200 of 300,000 leaves 800 < 1000, so
     * true.
     */
    private boolean videoComplete() {
        if (videoDuration <= 1000) {
            return false;           //说明加载播放时间不对(异常)，视为播放失败
        }
        long playPosNow = (mSeekTimePosition > fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition) ? mSeekTimePosition : fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition;
        if (videoDuration - playPosNow < 1000) {   //播放位置基本在视频结尾，说明视频播放完毕
            return true;
        }
        return false;
    }

    /**
     * Handed to the fullscreen copy in startWindowFullscreen; clearListener drops it.
     */
    private RewardCoinsListener mRewardCoinsListener;

    public void clearListener(){
        mRewardCoinsListener = null;
    }

    public void setRewardCoinsListener(RewardCoinsListener rewardCoinsListener){
        mRewardCoinsListener = rewardCoinsListener;
    }

    /**
     * Called at the start of onAutoCompletion and onCompletion, before the completeness check, so
     * the listener is told even when completion is then shown as an error.
     */
    public void updateVideoViewStatus(){
        if(mRewardCoinsListener != null){
            LogUtil.d(TAG, "updateVideoViewStatus: ");
            mRewardCoinsListener.setVideoPlayCompeleted();
        }
    }

    /**
     * Only the share icon gets the listener; the share label has none.
     */
    public void setShareImageListener(View.OnClickListener imageListener) {
        ivShare.setOnClickListener(imageListener);
    }

    /**
     * startPlay is called from startVideo and play; pausePlay from pause.
     */
    public interface WifiDialogListener {
        void startPlay();
        void pausePlay();
    }

    /**
     * rewardCoins receives VideoRule's viewed time and the cached duration from
     * setProgressAndText; setVideoPlayCompeleted comes from updateVideoViewStatus.
     */
    public interface RewardCoinsListener{

        public void rewardCoins(long viewTime,long length);

        public void setVideoPlayCompeleted();
    }
}
