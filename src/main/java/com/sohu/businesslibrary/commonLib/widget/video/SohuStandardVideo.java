/*
 * Drives one video player view on top of JCVideoPlayer. It picks a stream by network type,
 * prepares the shared JCMediaManager, and maps each player state and screen type to a set of
 * visible controls. State changes arrive through setUiWithStateAndScreen, which fires lifecycle
 * callbacks and calls one changeUiTo* method; each of those funnels into setAllControlsVisible and
 * usually updateStartImage. Whether controls are showing is remembered in the shared enabledFlag,
 * and a 2.5 second named countdown hides them again. Fullscreen swipes seek or change volume,
 * progress ticks feed VideoRule to decide coin rewards, and the completion, error and
 * position-saving paths reset the shared media state for the next play.
 */
package com.sohu.businesslibrary.commonLib.widget.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.iInteractor.VideoRule;
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5;
import com.sohu.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.videoplayerlibrary.JCMediaManager;
import com.sohu.videoplayerlibrary.JCUtils;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.sohu.videoplayerlibrary.JCVideoPlayerManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SohuStandardVideo extends JCVideoPlayer {

    public static final String TAG = "SohuStandardVideo";
    public static final int ONE_MINUTE_MS = 60 * 1000;
    /**
     * A 4:3 ratio; in setCoverPicUrl, covers narrower than this are fitted inside the view and
     * wider ones are cropped to fill it.
     */
    public static final float COVER_ASPECT_RATIO = 1.3333334F;
    /**
     * Static, so it holds the screen type of whichever instance last ran setUiWithStateAndScreen
     * or entered fullscreen, shared by all players.
     */
    public static int currentScreen;

    public static int defaultOrientation = DEFAULT_ORIENTATION;

    public ImageView backButton, loadingImage, moreButton, coverImage, backTinyButton;
    public ProgressBar bottomProgressBar;
    public TextView titleText, replayText, shareText;
    public RelativeLayout coverLayout;

    /**
     * Percent of the video played, recomputed on each progress tick in setProgressAndText; it is 0
     * while the length is still unknown.
     */
    public long playProgressPercent;
    public Button netErrorButton;
    public List<VideoInfo> definitionList;
    /**
     * Set in onPrepared when playback will resume from a requested seek or a saved position rather
     * than from the start.
     */
    public boolean hasSeekPosition;
    public AlertDialog wifiDialog;
    /**
     * Size of the selected stream in megabytes, filled by setVideoSize and shown in the mobile
     * data prompt when above 0.1.
     */
    private float videoSizeMb;
    /**
     * Frame grabbed from the texture view when playback fails and shown as the cover; entering the
     * playing state clears it and reloads the cover URL.
     */
    private Bitmap errorFrame;
    private WifiDialogListener wifiDialogListener;
    private RewardCoinsListener rewardCoinsListener;
    /**
     * When false, setAllControlsVisible forces the replay text to GONE whatever the state asks
     * for; the three flags below do the same for share, the more button and play time.
     */
    private boolean needReplay = true;
    private boolean completeHasShare = true;
    private boolean hasTopShare = true;
    private boolean hasPlayTime = true;
    protected Dialog progressDialog;
    protected ProgressBar progressDialogBar;
    protected TextView progressCurrentText, progressDurationText;
    protected ImageView shareImage, progressTipImage;
    protected TextView playTimeText;
    protected Dialog volumeDialog;
    protected ProgressBar volumeProgressBar;
    protected ImageView volumeIcon;
    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgressBar;
    protected TextView brightnessText;
    private VideoRule videoRule;
    private View mainBg;
    private String coverPicUrl;
    /**
     * Shared durationMs captured at touch down; when a fullscreen swipe ends it becomes the seek
     * start percent given to VideoRule.
     */
    private long touchDownPosition;
    /**
     * Last positive duration seen, kept so progress, reward and completion math still work when
     * getDuration returns 0.
     */
    private long videoLength;

    /**
     * Turns surface-container touches into taps: a double tap toggles play through the start
     * button, and a confirmed single tap shows or hides the controls.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The click changes currentState first, so the checks below see the state after the
            // toggle and re-show the matching controls with enabledFlag set to true.
            startButton.performClick();
            LogUtil.debug(TAG, "onDoubleTap: currentState = " + currentState);
            if (currentState == 2) {
                JCMediaManager.instance().enabledFlag = true;
                changeUiToPlayingShow();
                startHideControlsTimer();
            } else if (currentState == 5) {
                JCMediaManager.instance().enabledFlag = true;
                changeUiToPauseShow();
                cancelHideTimer();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The hide timer restarts before the toggle, so controls made visible here disappear
            // again after 2.5 seconds; if the toggle hides them, the timer finds nothing more to
            // hide.
            dispatchEvent(102);
            startHideControlsTimer();
            toggleControls();
            return super.onSingleTapConfirmed(e);
        }
    });

    /**
     * onPause is called when the user pauses a playing video and onPlay when play resumes, and
     * onPlay also when mobile data playback is confirmed.
     */
    public interface WifiDialogListener {
        void onPlay();

        void onPause();
    }

    /**
     * onRewardCoins receives VideoRule's played time and the video length each time checkReward
     * passes; onVideoStop fires from both completion paths.
     */
    public interface RewardCoinsListener {
        void onVideoStop();

        void onRewardCoins(long time, long videoDuration);
    }

    public SohuStandardVideo(Context context) {
        super(context);
    }

    public SohuStandardVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the base class's static orientation sensitivity for every player; the 3 to 20 range is
     * only an annotation and is not checked at run time.
     */
    public static void setOrientationSensicty(@IntRange(from = 3, to = 20) int sensity) {
        JCVideoPlayer.orientationSensitivity = sensity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Replaces the base audioManager with the application's audio service.
        audioManager = (AudioManager) CommonLibrary.getInstance().getApplication().getSystemService(Context.AUDIO_SERVICE);
        bottomProgressBar = findViewById(R.id.bottom_progressbar);
        mainBg = findViewById(R.id.main_bg);
        titleText = (ScaleTextView) findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);
        coverImage = findViewById(R.id.cover_bg);
        loadingImage = findViewById(R.id.loading);
        backTinyButton = findViewById(R.id.back_tiny);
        coverLayout = findViewById(R.id.video_cover_bg);
        replayText = findViewById(R.id.tv_replay);
        netErrorButton = findViewById(R.id.video_net_error_Btn);
        shareText = findViewById(R.id.tv_share);
        shareImage = findViewById(R.id.iv_share);
        playTimeText = findViewById(R.id.play_time);
        // 16:9 height from the current width; for example, width 1080 gives 1080 * 9 / 16 = 607
        // with integer division.
        height = width * 9 / 16;
        backButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);
        // The retry is delegated to the lifecycle callback; with no callback set, the button does
        // nothing.
        SingleClickHelper.setDefaultSingleClickListener(netErrorButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频网络错误时重播
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onRetryClick();
                }
            }
        });
        playerIndex = 0;
        videoRule = new VideoRule();

    }

    // 按网络状态从清晰度列表中选择播放地址
    private void selectDefinitionUrl() {
        // On Wi-Fi the first entry is used and on any other connection the last, so the list is
        // expected to run from the Wi-Fi quality to the mobile one. With no connection, the first
        // entry already in the video cache wins; if none is cached, the loop leaves url at the
        // last entry. Only the two connected branches update videoSizeMb, and a null or empty list
        // leaves url unchanged.
        List<VideoInfo> list = definitionList;
        if (list != null && list.size() > 0) {
            if (NetUtil.isWifi(context)) {
                url = definitionList.get(0).url;
                setVideoSize(definitionList.get(0).size);
            } else if (!NetUtil.isWifi(context) && NetUtil.isNetworkConnected(context)) {
                url = definitionList.get(definitionList.size() - 1).url;
                setVideoSize(definitionList.get(definitionList.size() - 1).size);
            } else {
                for (VideoInfo info : definitionList) {
                    if (VideoCacheProxy.getInstance().isCached(info.url)) {
                        url = info.url;
                        return;
                    }
                    url = info.url;
                }
            }
        }
    }

    public void setRewardCoinsListener(RewardCoinsListener rewardCoinsListener) {
        this.rewardCoinsListener = rewardCoinsListener;
    }

    /**
     * Read by setAllControlsVisible on the next state change; controls already on screen are not
     * updated by these setters.
     */
    public void setNeedReplay(boolean needReplay) {
        this.needReplay = needReplay;
    }

    public void setCompleteHasShare(boolean hasShare) {
        completeHasShare = hasShare;
    }

    public void setHasTopShare(boolean hasTopShare) {
        this.hasTopShare = hasTopShare;
    }

    public void setHasPlayTime(boolean hasPlayTime) {
        this.hasPlayTime = hasPlayTime;
    }

    public void setShareImageListener(View.OnClickListener onClickListener) {
        shareImage.setOnClickListener(onClickListener);
    }

    /**
     * Chooses the scale type from the picture's own ratio. 600x800 gives 0.75, below 4:3, so
     * FIT_CENTER keeps the whole portrait image; 1280x720 gives 1.78, so CENTER_CROP fills the
     * view. A picH of 0 yields an infinite or NaN ratio, and both fall to CENTER_CROP. The URL is
     * kept so the cover can be restored after an error frame.
     */
    public void setCoverPicUrl(String coverPicUrl, int placeholderColor,
                               int picW, int picH) {
        this.coverPicUrl = coverPicUrl;
        float ratio = picW * 1.0f / picH;
        if (ratio < COVER_ASPECT_RATIO) {
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Once the cover loads, the background turns opaque black; returning false in both
        // callbacks lets the image loader go on with its normal display and placeholder handling.
        ImageLoaderUtil.displayImageWithListener(context, coverPicUrl, coverImage, placeholderColor, new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                                            DataSource dataSource, boolean isFirstResource) {
                mainBg.setBackgroundColor(0xff000000);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                              Target target, boolean isFirstResource) {
                return false;
            }
        });
    }

    /**
     * 设置清晰度列表
     */
    public void setDefinitionList(List<VideoInfo> definitionList) {
        this.definitionList = definitionList;
    }

    public void setPlayTime(String playTime) {
        playTimeText.setText(playTime);
    }

    /**
     * Runs the base setUp first, then returns early when no extras are passed, leaving the title,
     * definition list and screen-specific buttons untouched. When extras exist, objects[0] must be
     * a List<VideoInfo>, since it is cast unchecked. Screen type 2 gets the shrink icon and back
     * button, 0 the enlarge icon, 3 only the tiny back button with every other control hidden, and
     * 1 the cover and top bar.
     */
    public void setUp(String url, int screen, String title, Object... objects) {
        super.setUp(url, screen, objects);
        if (objects.length == 0) {
            return;
        }
        titleText.setText(title);
        definitionList = (List<VideoInfo>) objects[0];
        if (this.screenType == 2) {
            fullscreenButton.setImageResource(R.drawable.shrink);
            backButton.setVisibility(View.VISIBLE);
            backTinyButton.setVisibility(View.INVISIBLE);
        } else if (this.screenType == 0) {
            fullscreenButton.setImageResource(R.drawable.enlarge);
            backButton.setVisibility(View.GONE);
            backTinyButton.setVisibility(View.INVISIBLE);
        } else if (this.screenType == 3) {
            backTinyButton.setVisibility(View.VISIBLE);
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE, GONE);
        } else if (this.screenType == 1) {
            coverImage.setVisibility(VISIBLE);
            topContainer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }
        if (this.screenType == 2) {
            titleText.setVisibility(View.VISIBLE);
        } else if (this.screenType == 1) {
            startButton.setImageResource(R.drawable.video_click_play_selector);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Central state dispatcher. After the base update it stores the state in globalState and the
     * screen type in the static currentScreen. It then switches on currentState rather than the
     * argument, fires the matching lifecycle callback and applies the matching layout.
     */
    @Override
    public void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        globalState = state;
        currentScreen = this.screenType;
        LogUtil.debug(TAG, "setUiWithStateAndScreen() this hashcode = [" + hashCode() + "]");
        LogUtil.debug(TAG, "setUiWithStateAndScreen() called with: state = [" + state + "] screen = [" + this.screenType + "]");

        // Reset on every call, so each state starts from a hidden cover layout and a visible start
        // button; updateStartImage later overrides both per state.
        coverLayout.setVisibility(INVISIBLE);
        startButton.setVisibility(View.VISIBLE);
        switch ((globalState = currentState)) {
            case 0:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onNormal();
                }
                changeUiToNormal();
                break;
            // Buffering keeps the user's last choice: enabledFlag decides between full controls
            // and a view showing only the loader and the thin bottom bar.
            case 3:
                if (JCMediaManager.instance().enabledFlag) {
                    changeUiToPlayingBufferingShow();
                    LogUtil.logErrorWithTag("vtag", "CURRENT_STATE_PLAYING_BUFFERING_START show");
                } else {
                    changeUiToPlayingBufferingClear();
                    LogUtil.logErrorWithTag("vtag", "CURRENT_STATE_PLAYING_BUFFERING_START clear");
                }
                break;
            case 1:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPreparing();
                }
                changeUiToPreparingShow();
                break;
            // Controls are shown and the hide timer armed only if they were showing before;
            // otherwise playback stays clear.
            case 2:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPlaying();
                }
                if (JCMediaManager.instance().enabledFlag) {
                    changeUiToPlayingShow();
                    startHideControlsTimer();
                } else {
                    changeUiToPlayingClear();
                }
                // 恢复封面图，替换播放失败时的截图
                if (errorFrame != null) {
                    errorFrame = null;
                    ImageLoaderUtil.displayUrlWithPlaceholder(context, coverPicUrl, coverImage, R.color.LGray1);
                }
                break;
            case 5:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onPause();
                }
                changeUiToPauseShow();
                cancelHideTimer();
                break;
            case 7:
                //播放错误的回调方法
                LogUtil.debug(TAG, "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onError();
                }
                //播放失败时截图，并设置给背景图
                if (JCMediaManager.instance().textureView != null && getCurrentPositionWhenPlaying() > 1000) {
                    errorFrame = JCMediaManager.instance().textureView.getBitmap();
                }
                if (errorFrame != null) {
                    coverImage.setImageBitmap(errorFrame);
                }
                changeUiToError();
                break;
            // Completion sets the bottom bar to 100 directly instead of relying on a last progress
            // tick.
            case 6:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onComplete();
                }
                changeUiToCompleteShow();
                cancelHideTimer();
                bottomProgressBar.setProgress(100);
                break;
            // Release reports onRelease, then runs this method again with state 0 to rebuild the
            // idle layout.
            case 8:
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onRelease();
                }
                setUiWithStateAndScreen(0);
                break;
            default:
                break;
        }
    }

    /**
     * Applies ten visibilities in parameter order: top bar, bottom bar, start button, loading
     * image, replay text, cover image, bottom progress bar, more button, share icon with its text,
     * and play time. The four option flags force replay, share, more and play time to GONE when
     * off. The loading animation is always cleared and restarted only when the loader is visible,
     * so hiding the loader also stops it spinning.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int replay, int coverImg, int bottomPro,
                                      int moreBtn, int shareView, int playTimeV) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingImage.setVisibility(loadingPro);
        loadingImage.clearAnimation();
        if (loadingPro == VISIBLE) {
            Animation loadingAnim = AnimationUtils.loadAnimation(context, R.anim.video_loading_anim);
            loadingImage.startAnimation(loadingAnim);
        }
        if (needReplay) {
            replayText.setVisibility(replay);
        } else {
            replayText.setVisibility(GONE);
        }
        if (completeHasShare) {
            shareImage.setVisibility(shareView);
            shareText.setVisibility(shareView);
        } else {
            shareImage.setVisibility(GONE);
            shareText.setVisibility(GONE);
        }
        coverImage.setVisibility(coverImg);
        bottomProgressBar.setVisibility(bottomPro);
        if (hasTopShare) {
            moreButton.setVisibility(moreBtn);
        } else {
            moreButton.setVisibility(GONE);
        }
        if (hasPlayTime) {
            playTimeText.setVisibility(playTimeV);
        } else {
            playTimeText.setVisibility(GONE);
        }
    }

    /**
     * Screen types 0 and 1 share one layout that keeps only the more button; type 2 hides
     * everything, and any other type leaves the views as they are.
     */
    public void changeUiToPauseClear() {
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE, GONE);
            }
        } else {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, GONE, GONE);
        }
    }

    /**
     * Shows both bars and the start button, with updateStartImage supplying the play icon; only
     * screen type 0 keeps the more button, and types other than 0, 1 and 2 are left unchanged.
     */
    public void changeUiToPauseShow() {
        int screenType = this.screenType;
        if (screenType == 0) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, GONE, GONE);
            updateStartImage();
        } else if (screenType == 1) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, GONE, GONE);
            updateStartImage();
        } else if (screenType == 2) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, GONE, GONE);
            updateStartImage();
        }
    }

    public void changeUiToPlayingBufferingClear() {
        // With controls hidden during buffering, only the loader and the thin bottom progress bar
        // stay on screen.
        int screenType = this.screenType;
        //缓冲状态
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
            }
        } else {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE, GONE, GONE);
            updateStartImage();
        }
    }

    /**
     * Shows both bars and the loader with the start button hidden; there is no updateStartImage
     * call, so the button keeps the previous state's icon.
     */
    public void changeUiToPlayingBufferingShow() {
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, GONE, GONE);
            }
        } else {
            setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, GONE, GONE);
        }
    }

    /**
     * The error layout shows the start button and cover image, then updateStartImage hides the
     * start button and shows the net error button inside the cover layout. Progress updates stop,
     * so the bar freezes where playback failed.
     */
    public void changeUiToError() {
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
            }
        } else {//播放错误时的状态
            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE, INVISIBLE, VISIBLE, GONE, GONE);
            updateStartImage();
        }
        JCMediaManager.instance().stopProgressUpdate();//错误时，停止更新进度
    }

    //初始化态布局展示
    public void changeUiToNormal() {
        // The idle layout shows the top bar, start button and cover; only screen types 0 and 1
        // show the play time. In fullscreen the hide timer is armed, so the top bar fades after
        // 2.5 seconds.
        int screenType = this.screenType;
        if (screenType == 0) {
            setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, GONE, VISIBLE);
            updateStartImage();
        } else if (screenType == 1) {
            setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, GONE, VISIBLE);
            updateStartImage();
        } else if (screenType == 2) {
            setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, GONE, GONE);
            updateStartImage();
            startHideControlsTimer();
        }
    }

    //视频播放完成
    public void changeUiToCompleteShow() {
        // Types 0 and 1 offer the replay text and share; fullscreen keeps the bottom bar and share
        // but drops the replay text. updateStartImage then swaps in the replay icon and shows the
        // cover layout.
        int screenType = this.screenType;
        if (screenType == 0) {
            setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, VISIBLE, GONE);
        } else if (screenType == 1) {
            setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, GONE);
        } else if (screenType == 2) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, GONE);
        }
        updateStartImage();
    }

    /**
     * Fullscreen keeps the top bar while preparing; types 0 and 1 show only the loader and the
     * cover.
     */
    public void changeUiToPreparingClear() {
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, GONE, GONE);
            }
        } else {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, GONE, GONE);
        }
    }

    //加载中
    public void changeUiToPreparingShow() {
        // Differs from the clear variant only by keeping the more button in screen types 0 and 1.
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, GONE, GONE);
            }
        } else {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    VISIBLE, GONE, GONE);
        }
    }

    /**
     * The base dismissal runs first; this class's dialog is then dismissed but kept in its field
     * for reuse.
     */
    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    /**
     * Cancels the countdown named VIDEO_TIMER, the same name startHideControlsTimer uses, so any
     * pending auto-hide is dropped.
     */
    public void cancelHideTimer() {
        CountDownUtil.cancel("VIDEO_TIMER");
    }

    @Override
    public void dismissSeekDialog() {
        super.dismissSeekDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Intercepts every click. With no connection, no playback in progress and the URL not in the
     * video cache, the player shows the error layout and is removed from JCVideoPlayerManager
     * instead of passing the click to the base class. Otherwise the base class handles the click,
     * and both back buttons leave the current window.
     */
    @Override
    public void onClick(View v) {
        //如果没WiFi并且不是播放中
        if (!NetUtil.isWifi(context)
                && currentState != 2
                && !NetUtil.isNetworkConnected(context)
                && !VideoCacheProxy.getInstance().isCached(url)) {
            JCVideoPlayer.logTrace("SohuStandardVideo onClick");
            LogUtil.debug(TAG, "onClick: video net error");
            setUiWithStateAndScreen(7);
            JCVideoPlayerManager.removePlayer(this);
            return;
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            JCVideoPlayer.exitWindow();
        } else if (i == R.id.back_tiny) {
            JCVideoPlayer.exitWindow();
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Secondary progress only moves forward on both bars, so a lower buffer report does not shrink
     * them; resetProgressAndTime is what sets them back to 0.
     */
    @Override
    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress > seekBar.getSecondaryProgress()) {
            seekBar.setSecondaryProgress(bufferProgress);
        }
        if (bufferProgress > bottomProgressBar.getSecondaryProgress()) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * Caches any positive duration in videoLength and derives the played percent from the shared
     * durationMs; for example, 50000 of a 200000 ms video gives 25. A percent of 0 is not written,
     * so the bottom bar keeps its last value. With no known length the percent is 0 and no reward
     * check runs.
     */
    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        long duration = getDuration();
        if (duration > 0) {
            videoLength = duration;
        }
        if (videoLength == 0) {
            playProgressPercent = 0;
            return;
        }
        playProgressPercent = JCMediaManager.instance().durationMs * 100 / videoLength;
        if (playProgressPercent != 0) {
            bottomProgressBar.setProgress((int) playProgressPercent);
        }

        // VideoRule sees durationMs, the length and positionMs on every tick; the listener is paid
        // only when checkReward returns true, with the played time VideoRule tracked.
        if (videoRule.checkReward(JCMediaManager.instance().durationMs, videoLength, JCMediaManager.instance().positionMs)) {
            if (rewardCoinsListener != null) {
                rewardCoinsListener.onRewardCoins(videoRule.getPlayedTime(), videoLength);
            }
        }
    }

    /**
     * Runs when the user acts on a playing video. The next and previous players in the manager get
     * the paused layout, the hide timer is dropped so controls stay up, and the shared media
     * player pauses.
     */
    @Override
    public void onPlayingAction() {
        if (wifiDialogListener != null) wifiDialogListener.onPause();
        dispatchEvent(3);
        if (JCVideoPlayerManager.getNextPlayer() != null) {
            JCVideoPlayerManager.getNextPlayer().setUiWithStateAndScreen(5);
        }
        if (JCVideoPlayerManager.getPreviousPlayer() != null) {
            JCVideoPlayerManager.getPreviousPlayer().setUiWithStateAndScreen(5);
        }

        cancelHideTimer();
        JCMediaManager.instance().pause();
    }

    /**
     * Counterpart for a paused video: the primary player switches to the playing layout and the
     * hide timer starts. It does not resume the media itself; resumePlay calls
     * JCMediaManager.resume first.
     */
    @Override
    public void onPauseAction() {
        if (wifiDialogListener != null) wifiDialogListener.onPlay();
        dispatchEvent(4);
        if (JCVideoPlayerManager.getPrimaryPlayer() != null) {
            JCVideoPlayerManager.getPrimaryPlayer().setUiWithStateAndScreen(2);
        }
        startHideControlsTimer();
    }

    /**
     * Restores the system bars hidden by startWindowFullscreen; the cast requires the context to
     * be an Activity.
     */
    @Override
    public void quitFullscreen() {
        super.quitFullscreen();
        SystemUtil.showSystemUI((Activity) context);
    }

    /**
     * Saves where to resume: durationMs when it is positive and at least one second before the
     * end, otherwise a positive seekPosition, otherwise nothing. With a 120000 ms video, 60000 is
     * saved as is, while 119500 falls back to seekPosition. Three extra codes are also sent to the
     * crash reporter with the position and URL, and every error is passed on through onMediaError.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtil.debug(TAG, "onError: seekToInAdvance = " + JCMediaManager.instance().durationMs);

        long co = JCMediaManager.instance().durationMs;
        if (co > 0 && videoLength - co >= 1000) {
            JCUtils.savePosition(context, url, co);
        } else if (seekPosition > 0) {
            JCUtils.savePosition(context, url, seekPosition);
        }
        if (extra == -1004) {
            CrashReport.postCatchedException(new Throwable("dbg , MediaPlayer.MEDIA_ERROR_IO, currentPosition = " + JCMediaManager.instance().durationMs + " , videoUrl = " + url));
            //文件错误
        }
        if (extra == -1007) {
            CrashReport.postCatchedException(new Throwable("dbg , MediaPlayer.MEDIA_ERROR_MALFORMED, currentPosition = " + JCMediaManager.instance().durationMs + " , videoUrl = " + url));
            //视频数据错误
        }
        if (extra == Integer.MIN_VALUE) {
            CrashReport.postCatchedException(new Throwable("dbg , MediaPlayer.MEDIA_ERROR_SYSTEM, currentPosition = " + JCMediaManager.instance().durationMs + " , videoUrl = " + url));
            //其他
        }
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.onMediaError(what, extra);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        LogUtil.debug(TAG, "onInfo what - " + what + " extra - " + extra);
        // When buffering starts, the state to return to is kept in the static savedState; a repeat
        // start while already buffering returns early, so that saved state is not overwritten with
        // the buffering state itself.
        if (what == 701) {
            if (currentState != 3) {
                JCVideoPlayer.savedState = currentState;
            } else {
                return;
            }
            setUiWithStateAndScreen(3);  //进度条缓存动画开始
            LogUtil.debug(TAG, "MEDIA_INFO_BUFFERING_START");
        } else if (what == 702) {

            // The saved state is restored once and savedState reset to -1; if the network is gone
            // when buffering ends, playback stops and the error layout is shown.
            if (JCVideoPlayer.savedState != -1) {
                setUiWithStateAndScreen(JCVideoPlayer.savedState);  //进度条缓存动画结束
                JCVideoPlayer.savedState = -1;
            }
            if (!NetUtil.isWifi(context) && !NetUtil.isNetworkConnected(context)) {  //缓冲结束后再检测网络
                JCMediaManager.instance().stopPlayback();
                LogUtil.debug(TAG, "onInfo: video net error");
                setUiWithStateAndScreen(7);
            }
            LogUtil.debug(TAG, "MEDIA_INFO_BUFFERING_END");
        } else if (what == 3) {
            LogUtil.debug(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START " + "  and seek to : " + seekPosition);

            // Playback starts at rendering start on SDK levels above 16; onPrepared starts it on
            // 16 and below, so each device takes exactly one of the two paths.
            if (Build.VERSION.SDK_INT > 16) {
                this.startPlayAfterPrepared();
            }
        }
    }

    /**
     * Leaves fullscreen only when the orientation check interval has passed since the last such
     * exit and the view is attached in screen type 2, which also debounces the zero-angle calls
     * from autoFullscreen. Dialogs are dismissed and system bars restored in every case.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastOrientationCheckTime > orientationCheckIntervalMs
                && isAttached() && this.screenType == 2) {
            lastOrientationCheckTime = System.currentTimeMillis();
            JCVideoPlayer.exitWindow();
        }

        dismissVolumeDialog();
        dismissBrightnessDialog();
        dismissSeekDialog();
        SystemUtil.showSystemUI((Activity) context);
    }

    /**
     * Clears reward tracking and the shared position fields; with seekPosition at 0, the next
     * onPrepared falls back to the position saved for the URL.
     */
    private void resetPlayRecord() {
        videoRule.reset();
        progressReset = true;
        JCMediaManager.instance().positionMs = 0;
        JCMediaManager.instance().durationMs = 0;
        seekPosition = 0;
    }

    /**
     * Saves the resume position by the same rule as onError, but using
     * getCurrentPositionWhenPlaying, and reports onRelease through state 8. If a texture view
     * exists, it is detached, audio focus is released, the screen may sleep again, the default
     * orientation is restored and the shared texture and surface are cleared. Progress timers,
     * reward records and gesture dialogs are then reset.
     */
    @Override
    public void onCompletion() {
        LogUtil.info(TAG, "onCompletion  [" + this.hashCode() + "] ");
        updateVideoViewStatus();

        long position_data = getCurrentPositionWhenPlaying();
        if (position_data > 0 && videoLength - position_data >= 1000) {
            JCUtils.savePosition(context, url, position_data);
        } else if (seekPosition > 0) {
            position_data = seekPosition;
            JCUtils.savePosition(context, url, position_data);
        }
        LogUtil.debug(TAG, "onCompletion: save position = " + position_data);

        setUiWithStateAndScreen(8);
        if (JCMediaManager.instance().textureView != null) {
            LogUtil.info(TAG, "onCompletion: clear textureView");
            surfaceContainer.removeViewInLayout(JCMediaManager.instance().textureView);
            audioManager.abandonAudioFocus(audioFocusListener);
            // Only an Activity context has the window flag and orientation to restore.
            if (context instanceof Activity) {
                JCUtils.getContextActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                JCUtils.getActivity(context).setRequestedOrientation(DEFAULT_ORIENTATION);
            }
            releaseTextureView();
            JCMediaManager.instance().textureView = null;
            JCMediaManager.instance().savedSurface = null;
        }
        JCMediaManager.instance().cancelProgressTimer();
        resetPlayRecord();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        dismissSeekDialog();
    }

    /**
     * Handles the media reaching its end. A finish more than one second before videoLength counts
     * as an error. A real finish reports completion, saves 0 so the next play starts from the
     * beginning, and clears seekPosition. Progress updates stop in both cases, and fullscreen is
     * exited.
     */
    @Override
    public void onAutoCompletion() {
        LogUtil.info(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        LogUtil.debug(TAG, "onAutoCompletion: dbg pos = " + JCMediaManager.instance().durationMs);

        // A durationMs of 0 returns at once; this covers nothing having played and a second call
        // after a completion has already zeroed it.
        if (JCMediaManager.instance().durationMs == 0) {
            return;
        }
        Runtime.getRuntime().gc();

        updateVideoViewStatus();


        dismissVolumeDialog();
        dismissSeekDialog();
        dismissBrightnessDialog();

        if (!isReallyComplete()) {
            LogUtil.debug(TAG, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(7);
        } else {
            dispatchEvent(6);
            setUiWithStateAndScreen(6);
            JCMediaManager.instance().durationMs = 0;
            JCUtils.savePosition(getContext(), url, JCMediaManager.instance().durationMs);
            seekPosition = 0;//播放完成后清空
        }

        LogUtil.debug(TAG, "onAutoCompletion: dbg videoLength = " + videoLength);
        LogUtil.debug(TAG, "onAutoCompletion: dbg cachePosition = " + seekBar.getSecondaryProgress());

        JCMediaManager.instance().stopProgressUpdate();//暂停onProgress
        if (screenType == 2) {//退出全屏
            exitWindow();
        }
    }

    // 播放位置距视频末尾不足1秒时视为真正播放完成
    private boolean isReallyComplete() {
        // Takes the later of durationMs and seekTarget, so a drag to the end also counts. A 120000
        // ms video at 119500 has 500 ms left, which is complete; videos of 1000 ms or less never
        // count as complete.
        long replayDur = 0;
        if (videoLength <= 1000) {
            return false;
        }
        if (JCMediaManager.instance().durationMs > seekTarget) {
            replayDur = JCMediaManager.instance().durationMs;
        } else {
            replayDur = seekTarget; //手动拖动完成之后
        }
        if (videoLength - replayDur < 1000) {
            return true;
        }
        return false;
    }

    /**
     * Resumes the shared media player, then reuses onPauseAction for the playing layout and the
     * hide timer.
     */
    public void resumePlay() {
        JCMediaManager.instance().resume();
        onPauseAction();
    }

    /**
     * Builds a second player of the same class over the activity content and moves the shared
     * texture view into it. The control visibility is saved first so the copy shows the same
     * controls, and any earlier view with the fixed id is removed so only one fullscreen player
     * exists. The copy is created through the (Context) constructor by reflection, so subclasses
     * need that constructor; any exception is printed and swallowed.
     */
    @Override
    public void startWindowFullscreen(int targetOrientation) {
        saveControlState();
        JCVideoPlayer.prepareFullscreen(context);
        JCUtils.getActivity(context).setRequestedOrientation(targetOrientation);
        ViewGroup vp = (ViewGroup) (JCUtils.getContextActivity(context)).findViewById(android.R.id.content);
        final View old = vp.findViewById(33797);
        if (old != null) {
            vp.removeView(old);
        }
        LogUtil.debug(TAG, "startWindowFullscreen: Orientation : " + ((Activity) context).getRequestedOrientation());

        // A view can have only one parent, so the texture view must leave this container before
        // the copy adds it.
        surfaceContainer.removeView(JCMediaManager.instance().textureView);
        try {
            SohuStandardVideo jcVideoPlayer = (SohuStandardVideo) getClass().getConstructor(Context.class).newInstance(context);
            jcVideoPlayer.setId(33797);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            vp.addView(jcVideoPlayer, lp);
            jcVideoPlayer.findViewById(R.id.main_bg).setBackgroundColor(0xff000000);
            jcVideoPlayer.setUp(url, 2);
            currentScreen = 2;
            // The copy reuses the already loaded cover drawable, takes this player's state for its
            // layout, and inherits the lifecycle and reward listeners.
            jcVideoPlayer.coverImage.setImageDrawable(coverImage.getDrawable());
            jcVideoPlayer.setUiWithStateAndScreen(currentState);
            jcVideoPlayer.addTextureView();
            if (lifeCircleCallBack != null) {
                jcVideoPlayer.setLifeCircleCallBack(lifeCircleCallBack);
            }
            if (rewardCoinsListener != null) {
                jcVideoPlayer.setRewardCoinsListener(rewardCoinsListener);
            }
            JCVideoPlayerManager.addPlayer(jcVideoPlayer);
            lastFullscreenTime = System.currentTimeMillis();
            SystemUtil.hideSystemUI((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }

    /**
     * Ignores a repeat of the last angle and the complete and error states. It then reads the
     * system auto-rotate setting on an IO thread and acts on the main thread only if rotation is
     * on and the view is still attached. In fullscreen a positive angle picks landscape, a
     * negative one reverse landscape, and zero exits through onBackPressed; otherwise a nonzero
     * angle enters fullscreen in that orientation.
     */
    @Override
    public void autoFullscreen(final float sensor_angle) {
        if (lastSensorAngle == sensor_angle) {
            return;
        }
        if (currentState == 6 || currentState == 7) {
            return;
        }
        lastSensorAngle = (int) sensor_angle;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isOn = DeviceUtil.isAutoRotateOn(context);
                emitter.onNext(isOn);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (!isAttached() || !aBoolean) {
                            return;
                        }
                        //rotate the phone to screen_portrait or screen_landscape
                        if (screenType == 2) {
                            if (sensor_angle > 0) {
                                JCUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (sensor_angle < 0) {
                                JCUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            } else {
                                onBackPressed();
                            }
                        } else {
                            if (sensor_angle > 0) {
                                startWindowFullscreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (sensor_angle < 0) {
                                startWindowFullscreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                        }
                    }
                });

    }

    /**
     * For each active state, a visible bottom bar means the controls are up, so they are cleared
     * and enabledFlag is set to false; otherwise the show layout is applied. Paused controls also
     * drop the hide timer, so they stay until the next tap. Other states are left alone.
     */
    public void toggleControls() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                JCMediaManager.instance().enabledFlag = false;
                changeUiToPreparingClear();
            } else {

                changeUiToPreparingShow();
            }
        } else if (currentState == 2) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                JCMediaManager.instance().enabledFlag = false;
                changeUiToPlayingClear();
            } else {

                changeUiToPlayingShow();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                JCMediaManager.instance().enabledFlag = false;
                changeUiToPauseClear();
            } else {

                changeUiToPauseShow();
            }
            cancelHideTimer();
        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                JCMediaManager.instance().enabledFlag = false;
                changeUiToCompleteClear();
            } else {

                changeUiToCompleteShow();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                JCMediaManager.instance().enabledFlag = false;
                changeUiToPlayingBufferingClear();
            } else {

                changeUiToPlayingBufferingShow();
            }
        }
    }

    /**
     * Records in the shared enabledFlag whether the primary player's start button or loader is
     * visible, so the fullscreen copy picks the show or clear layout to match. The primary player
     * is cast to this class, so it must be one.
     */
    @Override
    public void saveControlState() {
        if (JCVideoPlayerManager.getPrimaryPlayer() != null) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getPrimaryPlayer();
            if (jcVideoPlayer.bottomContainer != null) {
                JCMediaManager.instance().enabledFlag = jcVideoPlayer.startButton.getVisibility() == VISIBLE || ((SohuStandardVideo) jcVideoPlayer).loadingImage.getVisibility() == VISIBLE;
            }
        }
    }

    /**
     * The same layout as paused-show; updateStartImage then supplies the pause icon and hides the
     * cover layout for the playing state.
     */
    public void changeUiToPlayingShow() {
        int screenType = this.screenType;
        if (screenType == 0) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE,
                    GONE,
                    GONE);
            updateStartImage();
        } else if (screenType == 1) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE,
                    GONE,
                    GONE);
            updateStartImage();
        } else if (screenType == 2) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE,
                    GONE,
                    GONE);
            updateStartImage();
        }
    }

    /**
     * While playing without controls, only the thin bottom bar remains, plus the more button in
     * screen types 0 and 1.
     */
    public void changeUiToPlayingClear() {
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE,
                        GONE,
                        GONE);
            }
        } else {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, VISIBLE, VISIBLE,
                    GONE,
                    GONE);
        }
    }

    public void clearRewardCoinsListener() {
        rewardCoinsListener = null;
    }

    /**
     * Ignored unless the player is still preparing. A pending seekPosition wins; otherwise the
     * position saved for this URL is loaded into it, and hasSeekPosition records whether either
     * exists. The length is read now for later progress math, and playback starts here only on SDK
     * 16 and below.
     */
    @Override
    public void onPrepared() {
        LogUtil.info(TAG, "onPreparing  [" + this.hashCode() + "] ");
        if (currentState != 1) return;
        if (seekPosition != 0) {
            hasSeekPosition = true;
        } else if ((seekPosition = JCUtils.getSavedPosition(context, url)) != 0) {
            hasSeekPosition = true;
        } else {
            hasSeekPosition = false;
        }

        LogUtil.debug(TAG, "onPreparing  onInfo: seekToInAdvance = " + seekPosition);

        videoLength = getDuration();

        if (currentState == 6) {
            return;
        }
        if (Build.VERSION.SDK_INT <= 16) {
            startPlayAfterPrepared();
        }
    }

    /**
     * Seeks to the resume point (0 means the start), starts progress ticks, switches to the
     * playing layout and tells the callback whether playback resumed from a nonzero position.
     */
    private void startPlayAfterPrepared() {

        JCMediaManager.instance().seekTo(seekPosition);
        JCMediaManager.instance().startProgressTimer();
        setUiWithStateAndScreen(2);
        startHideControlsTimer();
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.onStartPlay(seekPosition != 0);
        }
    }

    // 2.5秒后自动隐藏控制栏
    public void startHideControlsTimer() {
        // Cancelling first keeps a single pending hide, so each call restarts the full 2.5 second
        // wait.
        CountDownUtil.cancel("VIDEO_TIMER");
        CountDownUtil.start("VIDEO_TIMER", 2500L, new CountDownUtil.FinishCallBack() {

            private void hideControlsOnFinish() {
                // Normal, error and complete states keep their controls. The hide is posted with
                // runOnUiThread and only when the context is an Activity. It leaves the thin
                // bottom bar visible except in screen type 3 and sets enabledFlag to false, so
                // later state changes use the clear layouts.
                if (currentState != 0
                        && currentState != 7
                        && currentState != 6) {
                    if (context != null && context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bottomContainer.setVisibility(View.INVISIBLE);
                                topContainer.setVisibility(View.INVISIBLE);
                                startButton.setVisibility(View.INVISIBLE);
                                if (screenType != 3) {
                                    bottomProgressBar.setVisibility(View.VISIBLE);
                                }
                                JCMediaManager.instance().enabledFlag = false;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish(CountDownTimer5 obj) {
                hideControlsOnFinish();
            }
        });
    }

    /**
     * Shows the time for a percent of the duration; for example, 25 on a 200000 ms video gives
     * 50000 ms. A progress of 0 leaves the text as it is, and the base handler is not called.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress != 0) timeText.setText(JCUtils.formatTime(progress * getDuration() / 100));
    }

    /**
     * Time covered by a full-width swipe: the whole video when it runs up to one minute, one
     * minute when it runs up to ten minutes, and two minutes when it runs up to thirty.
     */
    public long getQuickProgressDuration() {
        long seekCount = 0;

        long progressTime = getDuration();
        if (progressTime <= ONE_MINUTE_MS) {
            seekCount = progressTime;
        } else if ((progressTime > ONE_MINUTE_MS) && (progressTime <= ONE_MINUTE_MS * 10)) {
            seekCount = ONE_MINUTE_MS;
        } else if ((progressTime > 0) && (progressTime <= ONE_MINUTE_MS * 30)) {
            seekCount = 2 * ONE_MINUTE_MS;
        }
        return seekCount;
    }

    /**
     * Keeps controls visible while the seek bar is dragged and records the starting percent for
     * VideoRule.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();
        videoRule.setSeekStartProgress(seekBar.getProgress());
    }

    /**
     * Records the end percent for VideoRule. A drag to 100 is treated as finishing the video
     * through onAutoCompletion; otherwise a paused or idle player is started by clicking the start
     * button.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startHideControlsTimer();
        LogUtil.debug(TAG, "onStopTrackingTouch: dbg currentPlayPos = " + JCMediaManager.instance().durationMs);
        videoRule.setSeekEndProgress(seekBar.getProgress());
        LogUtil.debug(TAG, "onStopTrackingTouch: \u8fdb\u5ea6 : " + seekBar.getProgress() + "%");
        if (seekBar.getProgress() == 100) {
            LogUtil.debug(TAG, "onStopTrackingTouch: 2 : " + seekBar.getProgress());
            JCMediaManager.instance().stopProgressUpdate();
            onAutoCompletion();
            return;
        }
        if (currentState == 5 || currentState == 0) {
            dispatchEvent(12);
            startButton.performClick();
        }
    }

    /**
     * The dialog is inflated once and reused; later calls only update the texts, bar and icon. The
     * bar shows the target as a percent, for example 30000 of 120000 gives 25, and 0 when the
     * total is not positive. A rightward move shows the forward icon, and controls are hidden
     * while the dialog is up.
     */
    @Override
    public void showSeekProgress(float deltaX, String seekTime, long seekTimePosition,
                     String totalTime, long totalTimeDuration) {
        super.showSeekProgress(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (progressDialog == null) {
            View localView = LayoutInflater.from(context).inflate(
                    R.layout.widge_video_progress_dialog, null);
            this.progressDialogBar = ((ProgressBar) localView
                    .findViewById(R.id.duration_progressbar));
            this.progressCurrentText = ((TextView) localView.findViewById(R.id.tv_current));
            this.progressDurationText = ((TextView) localView.findViewById(R.id.tv_duration));
            this.progressTipImage = (ImageView) localView.findViewById(R.id.duration_image_tip);
            this.progressDialog = new Dialog(context, R.style.jc_style_dialog_progress);
            this.progressDialog.setContentView(localView);
            this.progressDialog.getWindow().addFlags(8);
            this.progressDialog.getWindow().addFlags(32);
            this.progressDialog.getWindow().addFlags(16);
            this.progressDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = this.progressDialog
                    .getWindow().getAttributes();
            localLayoutParams.gravity = 17;
            this.progressDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressCurrentText.setText(seekTime);
        progressDurationText.setText(" / " + totalTime);
        this.progressDialogBar
                .setProgress(totalTimeDuration <= 0L ? 0 : (int) (100L * seekTimePosition / totalTimeDuration));
        if (deltaX > 0.0F) {
            progressTipImage.setBackgroundResource(R.drawable.video_forward_icon);
        } else {
            progressTipImage.setBackgroundResource(R.drawable.video_backward_icon);
        }
        changeUiToClear();

    }

    /**
     * Built once like the seek dialog and placed with a horizontal offset. The icon switches to
     * muted at 0 or below, then the percent is clamped to 0..100 for the bar only.
     */
    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        if (this.volumeDialog == null) {
            View localView = LayoutInflater.from(this.context).inflate(
                    R.layout.video_volume_dialog, null);
            this.volumeIcon = ((ImageView) localView.findViewById(R.id.volume_icon));
            this.volumeProgressBar = ((ProgressBar) localView
                    .findViewById(R.id.volume_progressbar));
            this.volumeDialog = new Dialog(this.context, R.style.jc_style_dialog_progress);
            this.volumeDialog.setContentView(localView);
            this.volumeDialog.getWindow().addFlags(8);
            this.volumeDialog.getWindow().addFlags(32);
            this.volumeDialog.getWindow().addFlags(16);
            this.volumeDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = this.volumeDialog.getWindow()
                    .getAttributes();
            localLayoutParams.gravity = 3;
            localLayoutParams.x = this.context.getResources()
                    .getDimensionPixelOffset(R.dimen.f15);
            this.volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!this.volumeDialog.isShowing()) {
            this.volumeDialog.show();
        }
        if (volumePercent <= 0) {
            this.volumeIcon.setBackgroundResource(R.drawable.video_volume_off_icon);
        } else {
            this.volumeIcon.setBackgroundResource(R.drawable.video_volume_icon);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        this.volumeProgressBar.setProgress(volumePercent);
        changeUiToClear();
    }

    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        super.showBrightnessDialog(brightnessPercent);
        updateBrightnessDialog(brightnessPercent);
    }

    /**
     * Also zeroes the bottom bar; setBufferProgress never lowers its secondary progress, so this
     * is where it goes back to 0.
     */
    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * Does nothing for an empty URL. The definition choice may replace url before anything reads
     * it. All other players are released, then the texture view and transient audio focus are set
     * up, and the shared media manager gets the URL with its cache proxy URL and cache key. The
     * preparing layout is shown and this player becomes current.
     */
    @Override
    public void prepareMediaPlayer() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        selectDefinitionUrl();
        JCVideoPlayerManager.releaseAll("prepareMediaPlayer");
        LogUtil.debug(TAG, "prepareMediaPlayer [" + hashCode() + "] ");
        initTextureView();
        addTextureView();
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // getContextActivity must resolve to an Activity here; onCompletion clears this flag
        // again.
        JCUtils.getContextActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JCMediaManager.instance().currentUrl = url;
        JCMediaManager.instance().proxyUrl = VideoCacheProxy.getInstance().getProxyUrl(url);
        JCMediaManager.instance().cacheKey = VideoCacheProxy.getInstance().getCacheKey(url);
        JCMediaManager.instance().loop = loop;
        JCMediaManager.instance().headData = headData;
        setUiWithStateAndScreen(1);
        JCVideoPlayerManager.setCurrentPlayer(this);
    }


    /**
     * Returns false on every path, so the touch is never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Holding the seek bar keeps the controls up, and lifting the finger restarts the
        // auto-hide.
        if (id == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startHideControlsTimer();
                    break;
            }
        }
        float x = event.getX();
        float y = event.getY();
        int id1 = v.getId();
        if (id1 == R.id.surface_container) {
            // Every surface event also goes to the tap detector, so the move and up handling below
            // still runs for swipes.
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.info(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    touching = true;
                    touchX = x;
                    touchY = y;
                    changingVolume = false;
                    changingProgress = false;
                    changingBrightness = false;
                    // The seek start percent given to VideoRule on lift comes from this value
                    // rather than from seekStartPosition.
                    touchDownPosition = JCMediaManager.instance().durationMs;
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.info(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - touchX;
                    float deltaY = y - touchY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // Only in fullscreen, and only once per gesture: the first move beyond 80 px
                    // on either axis locks the gesture to seeking when horizontal travel reached
                    // 80, otherwise to volume. Seeking does not start in the error state, and
                    // progress ticks are cancelled for the gesture.
                    if (screenType == 2
                            && !changingProgress
                            && !changingVolume
                            && !changingBrightness
                            && (absDeltaX > 80.0F || absDeltaY > 80.0F)
                            ) {
                        JCMediaManager.instance().cancelProgressTimer();
                        if (absDeltaX >= 80.0F) {
                            // full screen video , seekbar move
                            if (currentState != 7) {
                                changingProgress = true;
                                seekStartPosition = getCurrentPositionWhenPlaying();
                            }
                        } else {//full screen video , volume adjust
                            changingVolume = true;
                            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                    // Target is the start position plus the swipe's share of the width times the
                    // quick span. On a 300000 ms video the span is 60000, so a 540 px swipe on a
                    // 1080 px width from 30000 gives 60000; the target is capped at the total.
                    if (changingProgress) {
                        long totalTimeDuration = getDuration();
                        seekTarget = (int) (seekStartPosition + (getQuickProgressDuration() * deltaX / width));
                        //播放时间超出总时长
                        if (seekTarget > totalTimeDuration) seekTarget = totalTimeDuration;
                        String seekTime = JCUtils.formatTime(seekTarget);
                        String totalTime = JCUtils.formatTime(totalTimeDuration);
                        showSeekProgress(deltaX, seekTime, seekTarget, totalTime, totalTimeDuration);
                    }
                    // Upward swipes raise volume, three screen heights covering the full range.
                    // With max 15 and height 600, a 100 px rise adds 15 * 100 * 3 / 600 = 7 steps;
                    // from volume 5 the dialog shows 33 + 50 = 83 percent.
                    if (changingVolume) {
                        deltaY = -deltaY;
                        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int deltaVolume = (int) (max * deltaY * 3 / height);

                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0);
                        //dialog中显示百分比
                        int volumePercent = (int) (startVolume * 100 / max + deltaY * 3 * 100 / height);
                        showVolumeDialog(-deltaY, volumePercent);
                        LogUtil.debug(TAG, "percentfdsfdsf : " + volumePercent + " " + deltaY);
                    }

                    if (changingBrightness) {
                        deltaY = -deltaY;
                        int deltaBrightness = (int) (deltaY * 255 * 3 / height);
                        WindowManager.LayoutParams params = JCUtils.getActivity(context).getWindow().getAttributes();
                        if ((startBrightness + deltaBrightness) / 255f >= 1) {//这和声音有区别，必须自己过滤一下负值
                            params.screenBrightness = 1;
                        } else if ((startBrightness + deltaBrightness) / 255f <= 0) {
                            params.screenBrightness = 0.01f;
                        } else {
                            params.screenBrightness = (startBrightness + deltaBrightness) / 255f;
                        }
                        JCUtils.getActivity(context).getWindow().setAttributes(params);
                        int brightnessPercent = (int) (startBrightness * 100 / 255 + deltaY * 3 * 100 / height);
                        LogUtil.debug(TAG, "percentfdsfdsf : " + brightnessPercent + " " + deltaY + " " + startBrightness);
                        showBrightnessDialog(brightnessPercent);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.info(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    touching = false;
                    // dismiss dialogs of seek ... volume brightness
                    dismissSeekDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    //完成响应的进度改变
                    if (changingProgress) {
                        dispatchEvent(12);
                        //change playing position immediate
                        JCMediaManager.instance().seekTo(seekTarget);
                        // A zero length is bumped to 1 so the percent math below cannot divide by
                        // zero.
                        videoLength = videoLength == 0 ? 1 : videoLength;
                        videoRule.setSeekStartProgress(touchDownPosition * 100 / videoLength);
                        videoRule.setSeekEndProgress(seekTarget * 100 / videoLength);
                        long time = seekTarget * 100 / videoLength;
                        seekBar.setProgress((int) time);

                        // A drop within one second of the end finishes the video; a drop while
                        // paused starts the media player directly and marks the state as playing.
                        if (videoLength - seekTarget < 1000) {
                            dispatchEvent(12);
                            JCMediaManager.instance().stopProgressUpdate();
                            onAutoCompletion();
                        } else if (currentState == 5) {
                            dispatchEvent(12);
                            JCMediaManager.instance().mediaPlayer.start();
                            currentState = 2;
                            updateStartImage();
                        }
                    }
                    if (changingVolume) {
                        dispatchEvent(11);
                    }
                    // Progress ticks cancelled at gesture start resume on every lift; the hide
                    // timer restarts unless the video is paused.
                    JCMediaManager.instance().startProgressTimer();

                    if (currentState != 5) {
                        startHideControlsTimer();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.info(TAG, "onTouch surfaceContainer ACTION_CANCEL [" + this.hashCode() + "] ");
                    touching = false;
                    break;
            }
            return false;
        }
        return false;
    }

    public long getManualProgress() {
        return videoRule.getManualProgress();
    }

    public void setManualProgress(long progress) {
        videoRule.setManualProgress(progress);
    }

    /**
     * Built once and reused; the percent is clamped to 0..100 for both the text and the bar, so
     * 130 shows 100%.
     */
    public void updateBrightnessDialog(int brightnessPercent) {
        if (this.brightnessDialog == null) {
            View localView = LayoutInflater.from(this.context).inflate(
                    R.layout.jc_dialog_brightness, null);
            this.brightnessText = ((TextView) localView.findViewById(R.id.tv_brightness));
            this.brightnessProgressBar = ((ProgressBar) localView.findViewById(R.id.brightness_progressbar));
            this.brightnessDialog = new Dialog(this.context, R.style.jc_style_dialog_progress);
            this.brightnessDialog.setContentView(localView);
            this.brightnessDialog.getWindow().addFlags(8);
            this.brightnessDialog.getWindow().addFlags(32);
            this.brightnessDialog.getWindow().addFlags(16);
            this.brightnessDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = this.brightnessDialog.getWindow()
                    .getAttributes();
            localLayoutParams.gravity = 3;
            this.brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!this.brightnessDialog.isShowing()) {
            this.brightnessDialog.show();
        }
        if (brightnessPercent > 100) {
            brightnessPercent = 100;
        } else if (brightnessPercent < 0) {
            brightnessPercent = 0;
        }
        this.brightnessText.setText(brightnessPercent + "%");
        this.brightnessProgressBar.setProgress(brightnessPercent);
        changeUiToClear();
    }

    /**
     * Hides controls for the active state only when the bottom bar is visible; unlike
     * toggleControls, it leaves enabledFlag untouched.
     */
    public void changeUiToClear() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparingClear();
            }

        } else if (currentState == 2) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            }

        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            }

        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToCompleteClear();
            }

        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingBufferingClear();
            }

        }
    }


    //完结态布局展示
    public void changeUiToCompleteClear() {
        // Unlike the other clear layouts, the start button stays, so the replay icon can still be
        // tapped; types 0 and 1 also keep the more button and play time.
        int screenType = this.screenType;
        if (screenType != 0 && screenType != 1) {
            if (screenType == 2) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE, GONE);
                updateStartImage();
            }
        } else {
            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                    GONE,
                    VISIBLE);
            updateStartImage();
        }
    }

    /**
     * Must run after setAllControlsVisible, because it overrides the start button and cover layout
     * per state. Error hides the start button and shows the net error button, and complete shows
     * the cover layout with the replay icon. Playing, paused and normal hide the cover layout and
     * set the pause or play icon.
     */
    public void updateStartImage() {
        LogUtil.debug(TAG, "updateStartImage: currentState = [ " + currentState + " ]");
        if (currentState == 2) {
            coverLayout.setVisibility(GONE);
            startButton.setImageResource(R.drawable.video_click_pause_selector);
        } else if (currentState == 7) {  //播放失败时，把播放按钮隐藏
            startButton.setVisibility(GONE);
            coverLayout.setVisibility(VISIBLE);
            netErrorButton.setVisibility(VISIBLE);
        } else if (currentState == 6) {
            coverLayout.setVisibility(VISIBLE);
            netErrorButton.setVisibility(GONE);
            startButton.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (currentState == 5) {
            coverLayout.setVisibility(GONE);
            startButton.setImageResource(R.drawable.video_click_play_selector);
        } else if (currentState == 0) {
            coverLayout.setVisibility(GONE);
            startButton.setImageResource(R.drawable.video_click_play_selector);
        }
    }

    /**
     * Decides whether playback may start. A cached URL prepares at once, no network shows the
     * error layout, and otherwise the stream is chosen and a prompt is shown unless one is already
     * up. Confirmation is stored in the static wifiConfirmed flag, so once it is given every
     * player starts without asking.
     */
    @Override
    public void showWifiDialog() {
        super.showWifiDialog();

        if (VideoCacheProxy.getInstance().isCached(url)) {
            prepareMediaPlayer();
            return;
        }

        //处理非WIFI下的显示
        if (!NetUtil.isWifi(context) && !NetUtil.isNetworkConnected(context)) {
            JCVideoPlayer.logTrace("SohuStandardVideo showWifiDialog 1");
            //当网络错误时弹出提示
            LogUtil.debug(TAG, "showWifiDialog: video net error");
            setUiWithStateAndScreen(7);
            return;
        }
        selectDefinitionUrl();

        if (wifiDialog != null && wifiDialog.isShowing()) {
            return;
        }

        if (JCVideoPlayer.wifiConfirmed) {
            startAfterWifiConfirm();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The size is shown to one decimal when above 0.1 MB; for example, 5242880 bytes from
        // setVideoSize gives 5.0. Smaller or unknown sizes use the generic message.
        if (videoSizeMb > 0.1) {
            builder.setMessage(String.format("当前为非Wi-Fi环境，播放视频将消耗" + String.format("%.1f", videoSizeMb) + "MB流量"));
        } else {
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        }
        //增加确定按钮
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JCVideoPlayer.wifiConfirmed = true;
                dialog.dismiss();
                startAfterWifiConfirm();
            }
        });
        //增加取消按钮
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JCVideoPlayer.exitWindow();
                JCVideoPlayer.logTrace("SohuStandardVideo showWifiDialog 2");
                dialog.dismiss();
            }
        });
        wifiDialog = builder.create();
        wifiDialog.show();

    }

    /**
     * Starts through the start button's click so the usual start path runs, then reports the
     * confirmation event.
     */
    private void startAfterWifiConfirm() {
        if (wifiDialogListener != null) wifiDialogListener.onPlay();
        startButton.performClick();
        dispatchEvent(101);
    }

    /**
     * Tells the reward listener that playback stopped; both completion paths call this before any
     * state is reset.
     */
    public void updateVideoViewStatus() {

        if (rewardCoinsListener != null) {
            LogUtil.debug(TAG, "updateVideoViewStatus: ");
            rewardCoinsListener.onVideoStop();
        }
    }

    public void setWifiDialogListener(WifiDialogListener wifiDialogListener) {
        this.wifiDialogListener = wifiDialogListener;
    }

    /**
     * Converts bytes to megabytes; for example, 1572864 / 1024 / 1024 = 1.5.
     */
    public void setVideoSize(float sizeByte) {
        videoSizeMb = sizeByte / 1024 / 1024;
    }

}
