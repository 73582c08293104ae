/*
 * Turns JCVideoPlayer into an ad video view that maps each player state to a set of control
 * visibilities, overlays and lifecycle callbacks. Playback starts through onClick, startPlaying or
 * retryPlayOnNetwork, which all lead to prepareMediaPlayer. The VideoMediaManager singleton and
 * PlayerHolder hold the active media player, texture view and positions across instances. Player
 * events come back through onPrepared, onInfo, onCompletion and onAutoCompletion, which call
 * setUiWithStateAndScreen. That method picks a show or hide helper built on setAllControlsVisible
 * and updateCenterButton. A static Timer hides the controls 2.5 s after scheduleHideControls
 * unless cancelHideTimer runs first.
 */
package com.sohu.quicknews.commonLib.widget.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.e;
import fm.jiecao.jcvideoplayer_lib.PlayerHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @className: SoHuAdVideo
 * Description: 搜狐广告播放视频UI布局
 */
public class SoHuAdVideo extends JCVideoPlayer {
    public static final String TAG = "SoHuAdVideo";
    /**
     * Root background of the layout; it turns black once a cover image from setCoverPicUrl(String,
     * int) is ready.
     */
    private RelativeLayout mainBg;
    /**
     * Thin bar that mirrors playback in percent (0 to 100) and buffer progress; HideControlsTask
     * shows it when the other controls hide, except in the tiny window.
     */
    public ProgressBar bottomProgressBar;
    public TextView titleView;
    public ImageView backButton;
    public ImageView moreButton;
    protected TextView playTimeView;
    public ImageView tinyBackButton;
    public ImageView coverView;
    public RelativeLayout coverContainer;
    public Button netErrorButton;
    /**
     * Static, so all instances share one pending hide; cancelHideTimer from any instance cancels
     * the timer that any of them last scheduled.
     */
    protected static Timer hideTimer;
    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgressBar;
    protected TextView brightnessText;
    /**
     * Task from the most recent scheduleHideControls call on this instance, kept so
     * cancelHideTimer can cancel it along with the timer.
     */
    protected SoHuAdVideo.HideControlsTask hideTask;
    private ImageView loadingView;
    private LinearLayout replayContainer;
    private UIButton seeDetailButton;
    private TextView replayText;
    /**
     * Together with wifiPlayButton this forms the mobile-data prompt; showWifiDialog treats both
     * being visible as the prompt already being on screen.
     */
    private TextView wifiTipsText;
    private UIButton wifiPlayButton;
    /**
     * 广告可点击的区域，由使用方设置点击
     */
    public View adClickArea;

    /**
     * 视频区域的点击，设置后交给使用方处理
     */
    public interface OnSurfaceClickListener {
        void onSurfaceClick();
    }

    /**
     * When non-null, onTouch hands surface taps to it and skips the control toggling and hide
     * timer.
     */
    private OnSurfaceClickListener surfaceClickListener;

    public OnSurfaceClickListener getSurfaceClickListener() {
        return surfaceClickListener;
    }

    public void setSurfaceClickListener(OnSurfaceClickListener listener) {
        this.surfaceClickListener = listener;
    }

    /**
     * 静音播放：播放器音量置 0，setIsNeedResumeVolume(true) 时下次重置恢复音量
     */
    public void silentPlay() {
        // Acts on the shared media player, so it mutes whichever video the manager currently
        // holds; the volume is restored later in resetPlaybackState.
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().mediaPlayer.setVolume(0f, 0f);
    }

    public SoHuAdVideo(Context context) {
        super(context);
    }

    public SoHuAdVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size in MiB from setVideoSize; showWifiDialog quotes it in the prompt only when it is above
     * 0.1.
     */
    private float videoSizeMb;

    private Bitmap lastFrame;//播放出错时，最后的帧图片,用来显示到surface,真窗口的

    private String coverPicUrl;//播放图片url

    /**
     * 广告新闻id 防止同一个视频多次广告,播放进度重复出现问题
     */
    private String adNewsId = "";

    public String getAdNewsId() {
        return adNewsId;
    }

    /**
     * Set before playback: onPrepared, onCompletion and onAutoCompletion all pass url + adNewsId
     * as the key to e.a, so the same URL under two ad ids uses two keys.
     */
    public void setAdNewsId(String adNewsId) {
        this.adNewsId = adNewsId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Focus lets this view receive key events, which dispatchKeyEvent filters for the volume
        // keys; prepareMediaPlayer also calls requestFocus.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mainBg = (RelativeLayout) findViewById(R.id.main_bg);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        moreButton = (ImageView) findViewById(R.id.more);
        loadingView = (ImageView) findViewById(R.id.loading);
        tinyBackButton = (ImageView) findViewById(R.id.back_tiny);

        playTimeView = (TextView) findViewById(R.id.play_time);

        coverView = (ImageView) findViewById(R.id.cover_bg);
        coverContainer = (RelativeLayout) findViewById(R.id.video_cover_bg);
        replayContainer = (LinearLayout) findViewById(R.id.ll_replay_container);
        seeDetailButton = (UIButton) findViewById(R.id.btn_see_detail);
        replayText = (TextView) findViewById(R.id.tv_replay);
        netErrorButton = (Button) findViewById(R.id.video_net_error_Btn);

        wifiTipsText = findViewById(R.id.tv_wifi_tips);
        wifiPlayButton = findViewById(R.id.btn_wifi_play);
        adClickArea = findViewById(R.id.ad_click_area);

        // The retry tap reaches only the lifecycle callback; with no callback set, the tap does
        // nothing.
        SingleClickHelper.click(netErrorButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lifeCircleCallBack != null) {
                    lifeCircleCallBack.onLoadFailedRetry();
                }
            }
        });
        // These four views route to onClick below, which dispatches on the view id.
        wifiPlayButton.setOnClickListener(this);
        replayText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tinyBackButton.setOnClickListener(this);

        // Height is forced to 16:9 of the width with integer math; a width of 1080 gives 9720 / 16
        // = 607.
        mScreenHeight = mScreenWidth * 9 / 16;
    }

    /**
     * 设置“更多”按钮的点击
     *
     * @param listener 监听者
     */
    public void setMoreBtnClick(View.OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    /**
     * 广告播放完回调按钮 “查看详情”/"立即领取" 及其点击事件
     *
     * @param detailText 按钮文字
     * @param listener 监听者
     */
    public void setSeeDetailClick(String detailText, View.OnClickListener listener) {
        // Text and listener for the end-screen button are set together; this call does not change
        // the button's visibility.
        seeDetailButton.setText(detailText);
        seeDetailButton.setOnClickListener(listener);
    }

    /**
     * The branches read currentScreen after the parent setUp has run. In the tiny window only the
     * cover (last argument of setAllControlsVisible) and the small back button stay visible; a
     * screen value matching no branch leaves the buttons unchanged.
     */
    public void setUp(String url, int screen, String title) {
        super.setUp(url, screen);

        titleView.setText(title);
        //屏幕模式：0、1 普通/列表，2 全屏，3 小窗
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            tinyBackButton.setVisibility(INVISIBLE);
        } else if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            tinyBackButton.setVisibility(INVISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_TINY) {
            tinyBackButton.setVisibility(VISIBLE);
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        }
    }

    /**
     * Maps the state to one control layout and one lifecycle callback. The switch reads
     * currentState after the parent call, not the state argument, and copies it to curPlayState.
     * startButton is made visible first, so any later layout that hides it wins.
     */
    @Override
    public void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        LogUtil.debug(TAG, "setUiWithStateAndScreen() this hashcode = [" + hashCode() + "]");
        LogUtil.debug(TAG, "setUiWithStateAndScreen() called with: state = [" + state + "] screen = [" + currentScreen + "]");
        startButton.setVisibility(VISIBLE);
        curPlayState = currentState;
        //播放状态：0 正常，1 准备中，2 播放中，3 缓冲中，5 暂停，6 播放完成，7 出错
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                if (lifeCircleCallBack != null) lifeCircleCallBack.onNormal();
                showIdleControls();
                break;
            case CURRENT_STATE_PREPAREING:
                if (lifeCircleCallBack != null) lifeCircleCallBack.onPreparing();
                showStartingControls();
                break;
            case CURRENT_STATE_PLAYING:
                if (lifeCircleCallBack != null) lifeCircleCallBack.onPlaying();
                // controlsShown chooses between the full controls with the 2.5 s auto-hide and the
                // collapsed layout where only the bottom progress bar is visible.
                if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown) {
                    showPlayingControls();
                    scheduleHideControls();
                } else {
                    showWifiControls();
                }
                //在STATE_PLAYING回调状态时，清空lastFrame
                if (lastFrame != null) {
                    lastFrame = null;
                    // Reloading coverPicUrl replaces the frozen error frame on coverView, so a
                    // later stop shows the real cover again.
                    ImageLoaderUtil.load(mContext, coverPicUrl, coverView, R.color.LGray1);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (lifeCircleCallBack != null) lifeCircleCallBack.onPaused();
                showPausedControls();
                cancelHideTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (lifeCircleCallBack != null) lifeCircleCallBack.onComplete();
                showCompletedControls();
                cancelHideTimer();
                bottomProgressBar.setProgress(100);
                break;
            case CURRENT_STATE_ERROR:
                LogUtil.debug(TAG, "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (lifeCircleCallBack != null) lifeCircleCallBack.onPlayError();

                //保存动帧
                if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView != null
                    && getCurrentPositionWhenPlaying() > 1000) {
                    // A frame is grabbed only when a texture view exists and playback passed 1000
                    // ms; otherwise a frame kept from an earlier error is shown again, or
                    // coverView keeps its image.
                    lastFrame = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView.getBitmap();
                }
                if (lastFrame != null) {
                    coverView.setImageBitmap(lastFrame);
                }
                showNetErrorControls();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // Buffering fires no lifecycle callback. With controls shown the bottom bar and
                // loading view appear; otherwise only the loading view and bottom progress bar.
                if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().controlsShown) {
                    showBufferingControls();
                } else {
                    showPlaybackControls();
                }

                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int id = v.getId();
        // While a surface click listener is set, every touch reinstalls a debounced click listener and returns at once.
        // The hide timer and play/pause toggle below never run in that case.
        if (id == R.id.surface_container) {
            //surface_container 的点击交给外层处理
            if (getSurfaceClickListener() != null) {
                SingleClickHelper.click(v, new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSurfaceClickListener().onSurfaceClick();
                    }
                });
                return super.onTouch(v,event);
            }


            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Release restarts the 2.5 s hide countdown. When mChangePosition is set the
                    // seek target also goes to the bottom bar, e.g. 30000 of 60000 ms gives 50; a
                    // duration of 0 is replaced by 1 so the division cannot fail.
                    scheduleHideControls();

                    if (mChangePosition) {
                        long duration = getDuration();
                        long progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                        bottomProgressBar.setProgress((int) progress);
                    }
                    // Only a plain tap, with no seek or volume drag, counts as a blank click and
                    // switches the control layout.
                    if (!mChangePosition && !mChangeVolume) {
                        onEvent(SohuVideoUserAction.ON_CLICK_BLANK);
                        togglePlayPause();
                    }
                    break;
            }
        } else if (id == R.id.progress) {
            // Pressing the seek bar cancels the auto-hide so the controls stay up while dragging;
            // releasing starts it again.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    scheduleHideControls();
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first; the branches below add to it by view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.thumb) {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.makeToast(getContext(),
                    getResources().getString(R.string.no_url), 0.0f).display();
                return;
            }
            // In state normal, a URL starting with file or /, a true result from e.a(getContext())
            // or the static WIFI_TIP_DIALOG_SHOWED flag starts playback at once; otherwise
            // showWifiDialog decides. After completion a tap only switches the control layout.
            if (currentState == CURRENT_STATE_NORMAL) {
                //本地文件、wifi或已允许流量播放时直接播放
                if (url.startsWith("file") || url.startsWith("/")
                    || e.a(getContext())
                    || WIFI_TIP_DIALOG_SHOWED) {
                    startPlaying();
                } else {
                    showWifiDialog();
                    return;
                }
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                togglePlayPause();
            }
        } else if (id == R.id.surface_container) {

            // A surface click only restarts the hide countdown; the tap itself is handled in
            // onTouch.
            scheduleHideControls();

        } else if (id == R.id.back) {

            backPress();

        } else if (id == R.id.back_tiny) {

            backPress();

        } else if (id == R.id.tv_replay) {

            // The end screen is hidden before preparing again. Screen value 1 also calls silentPlay() and
            // asks for the volume to be restored.
            setEndUiVisible(GONE);
            prepareMediaPlayer();
            if (currentScreen == SCREEN_LAYOUT_DETAIL) {
                silentPlay();
                setIsNeedResumeVolume(true);
            }
        } else if (id == R.id.btn_wifi_play) {
            // Accepting the prompt sets the static flag, so while it stays true later videos in
            // any instance skip the prompt.
            setWifiAlertVisible(GONE);
            WIFI_TIP_DIALOG_SHOWED = true;
            startPlaying();
        }
    }

    /**
     * An empty URL makes this a no-op. The shared VideoMediaManager fields are set before the state moves to 1
     * and before PlayerHolder.setNormalPlayer(this) runs.
     */
    @Override
    public void prepareMediaPlayer() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestFocus();
        PlayerHolder.releasePlayers("prepareMediaPlayer");
        LogUtil.debug(TAG, "prepareMediaPlayer [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();
        // Transient audio focus is requested here and abandoned with the same listener in
        // onCompletion when a texture view exists; the keep-screen-on flag added next is cleared
        // there too, but only when mContext is an Activity.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        e.b(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //真正加载默认变成Preparing状态
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().url = url;

        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cachePath = VideoCacheProxy.getInstance().createCacheFileAndClean(url);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cacheMapPath = VideoCacheProxy.getInstance().getMapPath(url);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().looping = loop;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().headers = headData;
        setUiWithStateAndScreen(CURRENT_STATE_PREPAREING);

        PlayerHolder.setNormalPlayer(this);
    }

    /**
     * Handles a stop of this player: it passes the resume position to e.a, resets the UI to state
     * normal, tears down the shared texture view and audio focus, then clears the positions
     * through resetPlaybackState.
     */
    @Override
    public void onCompletion() {
        LogUtil.info(TAG, "onCompletion  [" + this.hashCode() + "] ");
        long savePosition = getCurrentPositionWhenPlaying();
        // A position is stored only when more than 1 s remains. Example: 59500 of 60000 leaves
        // 500, so the stored value falls back to seekToInAdvance when it is positive. The key joins the URL and
        // the ad news id, so the same video under different ads keeps separate positions.
        if (savePosition > 0 && getDuration() - savePosition >= 1000) {
            e.a(mContext, url + getAdNewsId(), savePosition);
        } else if (seekToInAdvance > 0) {
            savePosition = seekToInAdvance;
            e.a(mContext, url + getAdNewsId(), savePosition);
        }
        LogUtil.debug(TAG, "onCompletion: save position = " + savePosition);

        // The state is reset to 0 before teardown. Teardown runs only while the texture view is non-null.
        setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        if (fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView != null) {
            LogUtil.info(TAG, "onCompletion: clear textureView");
            textureViewContainer.removeViewInLayout(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView);
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            if (mContext instanceof Activity) {
                e.b(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                e.c(mContext).setRequestedOrientation(NORMAL_ORIENTATION);
            }
            clearFullscreenLayout();
            // The texture view and surface are cleared only after clearFullscreenLayout() has run.
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().textureView = null;
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().surfaceTexture = null;
        }
        // The progress timer is cancelled and the positions cleared even when no texture view
        // existed, so the next prepare starts with seekToInAdvance 0 unless onPrepared loads a
        // value from e.a.
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().cancelProgressTimer();
        resetPlaybackState();
    }

    /**
     * Decides whether reaching the end was real. If isPlayedToEnd is true, the end screen shows
     * and the positions reset to 0; if false, the error layout with its retry button shows. Both
     * paths then release the player asynchronously and call backPress in full screen.
     */
    @Override
    public void onAutoCompletion() {
        LogUtil.info(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        LogUtil.debug(TAG, "onAutoCompletion: buxq pos = " + fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition);
        // This early return also skips the later resetProgressAndTime() call and the exit from screen value 2.
        if(fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition == 0){
            // 播放器是否播放过，没播放过表示异常数据返回的加载错误，不做任何更新
            return;
        }
        Runtime.getRuntime().gc();
        if (!isPlayedToEnd()) {
            //没有正常播放到结尾时播放完成显示网络错误
            LogUtil.debug(TAG, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
        } else {

            onEvent(SohuVideoUserAction.ON_AUTO_COMPLETE);
            setUiWithStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
            // playPosition and seekToInAdvance are zeroed, and 0 is passed to e.a under the same
            // url + ad id key that onPrepared passes to e.a.
            fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition = 0;
            e.a(getContext(), url + getAdNewsId(), 0L);
            seekToInAdvance = 0;
        }
        LogUtil.debug(TAG, "onAutoCompletion: buxq cachePosition = " + progressBar.getSecondaryProgress());
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().releaseAsync();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    /**
     * Counts playback as finished when less than 1000 ms remain after the larger of the last play
     * position and the last seek target. Duration 60000 with position 59200 leaves 800, so true;
     * 58000 leaves 2000, so false. Videos of 1000 ms or less never count as finished.
     */
    private boolean isPlayedToEnd() {
        if (getDuration() <= 1000) {
            return false;
        }

        long playPos = fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition > mSeekTimePosition ? fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition : mSeekTimePosition;
        return getDuration() - playPos < 1000;
    }

    /**
     * Volume is restored only when isNeedResumeVolume was set and e.d(mContext) is nonzero. It is cleared either way.
     */
    private void resetPlaybackState() {
        isNeedResume = true;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekPosition = 0;
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().playPosition = 0;
        seekToInAdvance = 0;
        if (isNeedResumeVolume) {
            int currentVolume = e.d(mContext);
            if (currentVolume != 0)
                setVolume(currentVolume);
        }
        isNeedResumeVolume = false;
    }

    /**
     * Checks in order: a cached URL prepares at once, even with no network; no network releases
     * all videos and shows the error layout; a prompt already on screen is left alone; an earlier
     * acceptance plays at once; otherwise the prompt is shown.
     */
    @Override
    public void showWifiDialog() {

        if (VideoCacheProxy.getInstance().isCached(url)) {
            prepareMediaPlayer();
            return;
        }

        if (!NetworkUtils.isWifiConnected(mContext) && !NetworkUtils.isMobileConnected(mContext)) {
            JCVideoPlayer.releaseAllVideos("SohuStandardVideo showWifiDialog 1");
            LogUtil.debug(TAG, "showWifiDialog: video net error");
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            return;
        }
        if (wifiTipsText.getVisibility() == VISIBLE && wifiPlayButton.getVisibility() == VISIBLE) {
            return;
        }
        if (WIFI_TIP_DIALOG_SHOWED) {
            startPlaying();
            return;
        }
        setWifiAlertVisible(VISIBLE);
        // With videoSizeMb 5.0 the data-usage message quotes 5.0 MB; at 0.1 or below, including
        // the unset value 0, the tips_not_wifi string is used instead.
        String text = (videoSizeMb > 0.1) ? String.format("继续播放视频将消耗" +
                String.format("%.1f", videoSizeMb) +
                "MB流量") :
            (getResources().getString(R.string.tips_not_wifi));
        wifiTipsText.setText(text);
    }

    private void setWifiAlertVisible(int visibility) {
        LogUtil.error(TAG, "handleWifiAlertUI: ");
        coverContainer.setVisibility(visibility);
        wifiTipsText.setVisibility(visibility);
        wifiPlayButton.setVisibility(visibility);
        // playTimeView and startButton go GONE for both VISIBLE and GONE calls, so hiding the
        // prompt does not bring them back; a later layout call must do that.
        playTimeView.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }

    /**
     * coverContainer is shared with setNetErrorVisible, setWifiAlertVisible and
     * updateCenterButton, so whichever runs last decides whether the cover container shows.
     */
    private void setEndUiVisible(int visibility) {
        coverContainer.setVisibility(visibility);
        titleView.setVisibility(visibility);
        replayContainer.setVisibility(visibility);
    }

    private void setNetErrorVisible(int visibility) {
        coverContainer.setVisibility(visibility);
        netErrorButton.setVisibility(visibility);
    }

    @Override
    public void autoFullscreen(float percent) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        scheduleHideControls();

    }

    public void startPlaying() {
        // The start event is sent after prepareMediaPlayer, even when an empty URL made the
        // prepare do nothing.
        prepareMediaPlayer();
        onEvent(SohuVideoUserAction.ON_CLICK_START_THUMB);
    }

    /**
     * 设置视频尺寸
     *
     * @param size 视频size, 单位 byte
     */
    public void setVideoSize(float size) {
        // Bytes to MiB: 5242880 / 1024 / 1024 = 5.0.
        videoSizeMb = size / 1024 / 1024;
    }

    /**
     * 设置封面图片的url地址
     */
    public void setCoverPicUrl(String url, int loadingByte) {
        // Kept so the playing state can reload this cover over a frozen error frame.
        this.coverPicUrl = url;
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both listener methods return false, so Glide still applies its normal result handling to
        // coverView; success only adds the black background.
        ImageLoaderUtil.displayImageWithListener(mContext, url, coverView, loadingByte, new RequestListener() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                LogUtil.debug(TAG, "onResourceReady() called with: resource = [" + resource + "], model = [" + model + "], target = [" + target + "], isFirstResource = [" + isFirstResource + "]");
                mainBg.setBackgroundColor(Color.BLACK);
                return false;
            }
        });
    }

    /**
     * 设置封面图片的drawable背景
     */
    public void setCoverPicUrl(int drawableId) {
        // Sets the image only; coverPicUrl keeps its old value, so the reload in the playing state
        // loads that URL instead of this drawable.
        coverView.setImageResource(drawableId);
    }

    /**
     * Changes only the control layout, never playback; for each state, bottomContainer visibility
     * serves as the shown-or-hidden flag.
     */
    public void togglePlayPause() {
        if (currentState == CURRENT_STATE_PREPAREING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideStartingControls();
            } else {
                showStartingControls();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            // While playing, visible controls collapse to the layout where only the bottom
            // progress bar remains.
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showWifiControls();
            } else {
                showPlayingControls();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hidePausedControls();
            } else {
                showPausedControls();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideCompletedControls();
            } else {
                showCompletedControls();
            }
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            //缓冲状态的时候，点击先展开,如果这时候有消失的事件
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPlaybackControls();
            } else {
                showBufferingControls();
            }
        }

    }

    /**
     * 控制栏可见时将其隐藏
     */
    public void refreshControlsTimer() {
        // Hide-only half of togglePlayPause: it acts only when bottomContainer is visible, never
        // shows controls and touches no timer.
        if (currentState == CURRENT_STATE_PREPAREING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideStartingControls();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showWifiControls();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hidePausedControls();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                hideCompletedControls();
            }
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPlaybackControls();
            }
        }

    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // A result of 0 is not written, so the bar keeps its previous value. Example: 400 of 60000
        // gives 0. Only resetProgressAndTime() sets the bar back to 0.
        long progress = position * 100 / (duration == 0 ? 1 : duration);
        if (progress != 0)
            bottomProgressBar.setProgress((int) progress);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // A buffer value of 0 is skipped, so the bar keeps the last nonzero level until
        // resetProgressAndTime.
        if (bufferProgress != 0) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * Runs on the Timer thread, so the view changes are posted to the UI thread. Nothing happens
     * in states normal, error or complete, or when the context is not an Activity.
     */
    public class HideControlsTask extends TimerTask {

        @Override
        public void run() {
            if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomContainer.setVisibility(INVISIBLE);
                            topContainer.setVisibility(INVISIBLE);
                            startButton.setVisibility(INVISIBLE);
                            if (currentScreen != SCREEN_WINDOW_TINY) {
                                // The bottom bar replaces the hidden controls except in the tiny
                                // window, where it stays as it was.
                                bottomProgressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Both screen branches show the start button, play time and cover; other screen values change
     * only the net-error overlay, which is hidden in every case.
     */
    public void showIdleControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
            updateCenterButton();
        }
        setNetErrorVisible(GONE);
    }

    /**
     * Shows only the animated loading view and the cover while preparing.
     */
    public void showStartingControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        }
        setNetErrorVisible(GONE);
    }

    public void hideStartingControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        }
    }

    @Override
    public void onPrepared() {
        LogUtil.info(TAG, "onPreparing  [" + this.hashCode() + "] ");
        // Only acts while the state is 1. A saved position is loaded only when seekToInAdvance is still 0, so
        // an existing seek target is kept.
        if (currentState != CURRENT_STATE_PREPAREING) return;
        if (seekToInAdvance == 0) {
            seekToInAdvance = e.a(mContext, url + getAdNewsId());
        }
        LogUtil.debug(TAG, "onPreparing  onInfo: seekToInAdvance = " + seekToInAdvance);
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        // On SDK 16 and below, rendering start is triggered here. Above that it comes from
        // MEDIA_INFO_VIDEO_RENDERING_START in onInfo(int, int), a constant added in API 17. Each SDK
        // level therefore takes exactly one path into onRenderingStart.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            onRenderingStart();
        }
    }

    /**
     * Handles buffering and first-frame events from the media player; other codes are only logged.
     */
    @Override
    public void onInfo(int what, int extra) {
        LogUtil.debug(TAG, "onInfo what - " + what + " extra - " + extra);
        // A repeated buffering start is ignored, so BACKUP_PLAYING_BUFFERING_STATE keeps the state from before the first one.
        // The value -1 means nothing is saved.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                return;
            }
            BACKUP_PLAYING_BUFFERING_STATE = currentState;

            setUiWithStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
            LogUtil.debug(TAG, "MEDIA_INFO_BUFFERING_START");
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (BACKUP_PLAYING_BUFFERING_STATE != -1) {
                // Restores the state saved at buffering start, then clears the backup so a second
                // end event restores nothing.
                setUiWithStateAndScreen(BACKUP_PLAYING_BUFFERING_STATE);
                BACKUP_PLAYING_BUFFERING_STATE = -1;
            }
            // After buffering ends, a lost connection releases the shared player and shows the
            // error layout, overriding the state just restored.
            if (!NetworkUtils.isWifiConnected(mContext) && !NetworkUtils.isMobileConnected(mContext)) {
                fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().release();
                LogUtil.debug(TAG, "onInfo: video net error");
                setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            }
            LogUtil.debug(TAG, "MEDIA_INFO_BUFFERING_END");
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtil.debug(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START   and seek to : " + seekToInAdvance);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                onRenderingStart();
            }
        }
    }

    /**
     * The seek to seekToInAdvance happens before the progress timer starts and before the state moves to 2. isContinuePlay receives
     * true only when resuming from a nonzero position.
     */
    private void onRenderingStart() {
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().seekTo(seekToInAdvance);
        fm.jiecao.jcvideoplayer_lib.VideoMediaManager.instance().startProgressTimer();
        setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        scheduleHideControls();
        if (lifeCircleCallBack != null) {
            lifeCircleCallBack.isContinuePlay(seekToInAdvance != 0);
        }
    }

    /**
     * Top bar, bottom bar and start button show; loading view, play time, bottom progress bar and
     * cover hide. updateCenterButton then sets the pause icon and hides the cover container.
     */
    public void showPlayingControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {

            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            updateCenterButton();
        }
    }

    /**
     * Of the seven views setAllControlsVisible sets, only the bottom progress bar stays visible;
     * this is the collapsed layout while playing.
     */
    public void showWifiControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {

            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        }
    }

    /**
     * Same as the playing layout but without the top bar; updateCenterButton then sets the play
     * icon.
     */
    public void showPausedControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {

            setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            updateCenterButton();
        }
    }

    /**
     * Hides all seven views setAllControlsVisible controls, including the bottom progress bar.
     */
    public void hidePausedControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {

            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    /**
     * Only the bottom bar and loading view show; the start button hides, so buffering has no
     * center icon.
     */
    public void showBufferingControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {

            setAllControlsVisible(INVISIBLE, VISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, VISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    public void showPlaybackControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {

            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            updateCenterButton();
        }
    }

    /**
     * The top bar shows only in full screen; both branches keep the cover, then setEndUiVisible
     * reveals the title and replay layer, whose tv_replay click prepares again.
     */
    public void showCompletedControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {

            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {

            setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            updateCenterButton();
        }
        setEndUiVisible(VISIBLE);
    }

    /**
     * Keeps the start button, now with the replay icon, and the bottom progress bar; the end layer
     * from setEndUiVisible is not hidden here.
     */
    public void hideCompletedControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {

            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            updateCenterButton();
        }
    }

    /**
     * The start button made visible here is set GONE again by updateCenterButton in the error
     * state, leaving the retry button from setNetErrorVisible as the action.
     */
    public void showNetErrorControls() {
        if (currentScreen == SCREEN_LAYOUT_LIST || currentScreen == SCREEN_LAYOUT_DETAIL) {

            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            updateCenterButton();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            updateCenterButton();
        }
        setNetErrorVisible(VISIBLE);
    }

    /**
     * Sets seven views in a fixed order: top bar, bottom bar, start button, loading view, play
     * time, bottom progress bar, cover. The loading animation is cleared on every call and
     * restarted only when the loading view is made visible, so repeated calls restart it from the
     * beginning.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingProgress,
                                      int currentPos, int loadBar, int cover) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingView.setVisibility(loadingProgress);
        loadingView.clearAnimation();
        if (loadingProgress == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.video_loading_anim);
            loadingView.startAnimation(animation);
        }

        bottomProgressBar.setVisibility(loadBar);
        playTimeView.setVisibility(currentPos);
        coverView.setVisibility(cover);
    }

    /**
     * Sets the center icon and the cover container for each state; preparing and buffering leave
     * both unchanged.
     */
    public void updateCenterButton() {
        if (currentState == CURRENT_STATE_PLAYING) {
            coverContainer.setVisibility(GONE);
            startButton.setImageResource(R.drawable.video_click_pause_selector);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            coverContainer.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(GONE);
            coverContainer.setVisibility(VISIBLE);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            coverContainer.setVisibility(GONE);
            startButton.setImageResource(R.drawable.video_click_play_selector);
        } else if (currentState == CURRENT_STATE_NORMAL) {
            coverContainer.setVisibility(GONE);
            startButton.setImageResource(R.drawable.video_click_play_selector);
        }
    }

    public void setPlayTime(String time) {
        playTimeView.setText(time);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();

    }

    @Override
    public void showVolumeDialog(float touchDownY, int viewHeight) {
        super.showVolumeDialog(touchDownY, viewHeight);
        // Volume gestures collapse any visible controls through refreshControlsTimer.
        refreshControlsTimer();
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
    }

    @Override
    public void showBrightnessDialog(int brightnessProgress) {
        super.showBrightnessDialog(brightnessProgress);
        // The dialog is built once and reused; its window flags make it unfocusable and
        // untouchable, so gestures keep reaching the player.
        if (brightnessDialog == null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_brightness, null);
            this.brightnessText = (TextView) dialogView.findViewById(R.id.tv_brightness);
            this.brightnessProgressBar = (ProgressBar) dialogView.findViewById(R.id.brightness_progressbar);
            this.brightnessDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
            this.brightnessDialog.setContentView(dialogView);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.brightnessDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = this.brightnessDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            this.brightnessDialog.getWindow().setAttributes(params);
        }
        if ((!this.brightnessDialog.isShowing())) {
            this.brightnessDialog.show();
        }
        // Clamped to 0..100 before display: 120 shows 100% and -5 shows 0%.
        if (brightnessProgress > 100) {
            brightnessProgress = 100;
        } else if (brightnessProgress < 0) {
            brightnessProgress = 0;
        }

        this.brightnessText.setText(brightnessProgress + "%");
        this.brightnessProgressBar.setProgress(brightnessProgress);
        refreshControlsTimer();
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        // Null until the first showBrightnessDialog, hence the check.
        if (this.brightnessDialog != null) {
            this.brightnessDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys are consumed while the state is 2 and isNeedResumeVolume is set.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (currentState == CURRENT_STATE_PLAYING && isNeedResumeVolume) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 根据网络状态重试加载视频
     */
    public void retryPlayOnNetwork() {
        // Wi-Fi calls prepareMediaPlayer. On mobile data it prepares only after the prompt was
        // accepted; otherwise it releases and goes back through showWifiDialog. With no network,
        // only a non-empty cached URL plays, and anything else shows the error layout.
        if (!NetworkUtils.isWifiConnected(MApplication.appContext)) {//非wifi
            if (NetworkUtils.isMobileConnected(MApplication.appContext)) {//流量
                if (JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED) {//已允许流量播放
                    prepareMediaPlayer();
                } else {//未允许流量播放时进入提示
                    release();
                    showWifiDialog();
                }
            } else {//无网
                //已缓存的视频可直接播放
                if (!TextUtils.isEmpty(url) && VideoCacheProxy.getInstance().isCached(url)) {
                    prepareMediaPlayer();
                } else {
                    setUiWithStateAndScreen(CURRENT_STATE_ERROR);
                }
            }
        } else {//wifi直接重播
            prepareMediaPlayer();
        }
    }

    public void scheduleHideControls() {
        // Cancelling first keeps at most one pending hide; a new Timer is needed because a
        // cancelled java.util.Timer cannot schedule again.
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();

        // 2500 ms delay; each call restarts the full countdown.
        hideTimer.schedule(hideTask, 2500);
    }

    public void cancelHideTimer() {
        if (hideTimer != null) {
            // The fields are not cleared, so a later cancel call on the same objects has no
            // further effect.
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_sohu_ad;
    }

}
