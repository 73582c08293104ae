/*
 * Builds the overlay for an ad video player: it inflates one layout, finds its views, and turns
 * taps and seek-bar drags into calls on the inherited mSHVideoPlayer. The player reports back
 * through onPlayStateChanged, onPlayModeChanged and onStartRender, and those callbacks show or
 * hide the loading, error, completion and control views. Ad and playback events are passed to an
 * optional VideoAdEventListener. Three fields drive most visibility choices: isVoiceOn,
 * mCenterVisible and controlViewVisible. A single reusable four-second timer hides the controls
 * again, and a volume broadcast receiver registered in the constructor keeps the mute icon in sync
 * until release() unregisters it.
 */
package com.sohu.mptv.ad.sdk.module.tool.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import app.ad.util.ActivityUtils;

public class AdVideoPlayerController extends BaseVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "AdVideoPlayerController";

    public Context mContext;
    public BroadcastReceiver mVolumeReceiver;

    public TextView mTitle;
    public TextView mPosition;
    public TextView mDuration;
    public ImageView mFullScreen;
    public LinearLayout mError;
    public LinearLayout mLoading;
    public TextView mLoadText;
    public SeekBar mSeek;
    public LinearLayout mTop;
    public LinearLayout mBottom;

    public ImageView mBack;
    public TextView mChangePositionCurrent;
    public LinearLayout mChangePosition;
    public ProgressBar mChangePositionProgress;
    public LinearLayout mChangeBrightness;
    public ProgressBar mChangeBrightnessProgress;
    public LinearLayout mChangeVolume;
    public ProgressBar mChangeVolumeProgress;

    public TextView mRetry;
    public TextView mGoDetail;
    public TextView mContinuePlay;
    public ProgressBar mBottomProgressBar;

    public CountDownTimer mDismissTopBottomCountDownTimer;

    /**
     * True while the center button and bottom bar are shown; setCenterVisible is the only method
     * that sets it true, and a tap on the controller flips it.
     */
    public boolean mCenterVisible;
    public ImageView mCenterStartPause;
    public ImageView mCoverImage;

    public ImageView mVoiceOnOff;
    /**
     * Mute state shared by the voice button, the volume receiver and the PREPARING branch; while
     * false, PREPARING sets the player volume to 0.
     */
    public boolean isVoiceOn = false;

    public View mAdDetail, mWifiTipsView;
    public LinearLayout mCompleteView;
    public TextView mAdvertiser;
    public LinearLayout mReplay;
    public TextView mAdText;
    public View mWifiAutoPlay;
    public VideoAdEventListener mVideoAdListener;

    /**
     * Read only by setCenterVisible, the COMPLETE branch and the check in init; when false, the
     * center button and bottom bar stay hidden even while mCenterVisible is true.
     */
    public boolean controlViewVisible = true; //默认显示控制栏视图

    /**
     * Views exist only after init() inflates the layout, so the receiver is registered after that;
     * it stays registered until release() is called.
     */
    public AdVideoPlayerController(Context context) {
        super(context);
        this.mContext = context;
        init();
        LogUtil.log(TAG, "HomeVideoPlayerController register volume receiver");
        registerVolumeReceiver();
    }

    /**
     * 处理点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // The center button, the cover image and the no-Wi-Fi "continue" button share one toggle.
        // The player's target status picks pause or resume, so a tap during buffering toward
        // PLAYING pauses. Only the resume path reports to the listener; the pause is reported
        // later through the PAUSE state.
        if (v == mCenterStartPause || v == mCoverImage || v == mContinuePlay) {
            if (mWifiTipsView != null) {
                mWifiTipsView.setVisibility(GONE);
            }
            if (mSHVideoPlayer.getTargetStatus() == Status.PLAYING) {
                mSHVideoPlayer.pause();
            } else {
                mSHVideoPlayer.resume();
                notifyVideoResume();
            }
        } else if (v == mFullScreen) {
            // Tiny-window and normal modes both go to full screen, and only full screen exits.
            if (mSHVideoPlayer.isNormal() || mSHVideoPlayer.isTinyWindow()) {
                mSHVideoPlayer.enterFullScreen();
            } else if (mSHVideoPlayer.isFullScreen()) {
                mSHVideoPlayer.exitFullScreen();
            }
        } else if (v == mRetry) {
            mSHVideoPlayer.resume();
        } else if (v == mVoiceOnOff) {
            // Unmuting sets the volume to half of getMaxVolume() rather than restoring an earlier
            // level; muting sets it to 0. The icon is updated before the volume call.
            isVoiceOn = !isVoiceOn;
            updateVoiceIcon();
            if (isVoiceOn) {
                mSHVideoPlayer.setVolume(mSHVideoPlayer.getMaxVolume() / 2);
            } else {
                mSHVideoPlayer.setVolume(0);
            }
        } else if (v == this) {
            if (mSHVideoPlayer.isPlaying() || mSHVideoPlayer.isPaused()) {
                setCenterVisible(!mCenterVisible);
            }
            notifyAdClicked();
        } else if (v == mGoDetail) {
            notifyAdClicked();
        } else if (v == mReplay) {
            // Replay resumes through the player and then hides the completion overlay; the PLAYING
            // callback hides the cover and loading views.
            mSHVideoPlayer.resume();
            mCompleteView.setVisibility(GONE);
        }
    }

    /**
     * Each notify helper checks for a null listener, so events raised before
     * setVideoAdClickListener are dropped, not queued.
     */
    private void notifyAdClicked() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onAdClicked();
        }
    }

    private void notifyVideoLoaded() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoLoaded();
        }
    }

    private void notifyVideoPlay() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoStartPlay();
        }
    }

    private void notifyVideoError() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoError();
        }
    }

    private void notifyVideoComplete() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoComplete();
        }
    }

    private void notifyVideoPause() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoPause();
        }
    }

    private void notifyVideoResume() {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoResume();
        }
    }

    private void notifyVideoProgress(long max, long current) {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoProgress(max, current);
        }
    }

    /**
     * Shows the completion overlay and hides the center button. The COMPLETE branch calls it after
     * its own visibility changes, so the center button ends up gone even when controlViewVisible
     * is true.
     */
    public void onComplete() {
        getCompleteView().setVisibility(VISIBLE);
        getCenterView().setVisibility(GONE);
    }

    /**
     * Must run after init(), because mWifiTipsView and mCenterStartPause are found there. The
     * continue button is looked up again and its listener re-set on each call; tapping it hides
     * the tips through onClick.
     */
    public void showNoWifiTips() {
        mWifiTipsView.setVisibility(View.VISIBLE);
        mContinuePlay = (TextView) mWifiTipsView.findViewById(R.id.continue_play);
        mCenterStartPause.setVisibility(View.INVISIBLE);
        mContinuePlay.setOnClickListener(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.log(TAG, "onStopTrackingTouch");
        // The seek bar is read as a 0–100 percentage of duration: with duration 60000 and progress
        // 25, newPosition is 60000 * 25 / 100f = 15000.
        long newPosition = (long) (mSHVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
        mSHVideoPlayer.seekTo(newPosition);
        // After a seek the controls are hidden again in four seconds, unless playback has
        // completed, in which case they are left as they are.
        if (!mSHVideoPlayer.isCompleted()) {
            startDismissTopBottomTimer();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    private void init() {
        // Attaches the inflated layout to this view, so every findViewById below searches this
        // controller's children.
        LayoutInflater.from(mContext).inflate(R.layout.sh_video_palyer_controller, this, true);
        mCenterStartPause = (ImageView) findViewById(R.id.center_start);
        // Runs inside the constructor, so it sees the field's initial value; a later
        // setControlViewVisible call does not reach this check.
        if (!controlViewVisible) {
            mCenterStartPause.setVisibility(GONE);
        }
        mCoverImage = (ImageView) findViewById(R.id.video_cover_image);

        mTop = (LinearLayout) findViewById(R.id.top);
        mTitle = (TextView) findViewById(R.id.title);

        mVoiceOnOff = (ImageView) findViewById(R.id.voice_on_off);
        // The view is cast to TextView but stored and returned as a plain View.
        mWifiAutoPlay = (TextView) findViewById(R.id.wifi_auto_play);

        mBottom = (LinearLayout) findViewById(R.id.bottom);
        mPosition = (TextView) findViewById(R.id.position);
        mDuration = (TextView) findViewById(R.id.duration);
        mSeek = (SeekBar) findViewById(R.id.seek);
        mFullScreen = (ImageView) findViewById(R.id.full_screen);
        mAdDetail = findViewById(R.id.ad_detail);

        mLoading = (LinearLayout) findViewById(R.id.loading);
        mLoadText = (TextView) findViewById(R.id.load_text);

        mChangePosition = (LinearLayout) findViewById(R.id.change_position);
        mChangePositionCurrent = (TextView) findViewById(R.id.change_position_current);
        mChangePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);

        mChangeBrightness = (LinearLayout) findViewById(R.id.change_brightness);
        mChangeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);

        mChangeVolume = (LinearLayout) findViewById(R.id.change_volume);
        mChangeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);

        mError = (LinearLayout) findViewById(R.id.error);
        mRetry = (TextView) findViewById(R.id.retry);
        mAdText = (TextView) findViewById(R.id.ad_text);

        mBack = (ImageView) findViewById(R.id.back);

        mCompleteView = (LinearLayout) findViewById(R.id.complete_bg);
        mAdvertiser = (TextView) findViewById(R.id.advertiser);
        mGoDetail = (TextView) findViewById(R.id.go_detail);
        mReplay = (LinearLayout) findViewById(R.id.re_play);

        mWifiTipsView = findViewById(R.id.no_wifi_tips);
        mWifiTipsView.setVisibility(GONE);

        mBottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);

        // The bottom bar and the bottom progress bar start hidden; setCenterVisible later shows
        // one or the other.
        mBottom.setVisibility(GONE);
        mBottomProgressBar.setVisibility(GONE);

        mCenterStartPause.setOnClickListener(this);
        mCoverImage.setOnClickListener(this);
        mVoiceOnOff.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(this);
        mGoDetail.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        // Registering the controller as its own click listener is what makes the v == this branch
        // of onClick fire for taps outside the child buttons.
        setOnClickListener(this);
    }

    @Override
    public void setControlViewVisible(boolean controlViewVisible) {
        // Only stores the flag; views already shown are not updated until the next
        // setCenterVisible call or COMPLETE state.
        this.controlViewVisible = controlViewVisible;
    }

    /**
     * 中间按钮
     */
    public View getCenterView() {
        return mCenterStartPause;
    }

    public View getBackView() {
        return mBack;
    }

    public View getFullScreenView() {
        return mFullScreen;
    }

    public ImageView imageView() {
        return mCoverImage;
    }

    public View getCompleteView() {
        return mCompleteView;
    }

    public View getAdDetailView() {
        return mAdDetail;
    }

    public TextView getAdvertiser() {
        return mAdvertiser;
    }

    public TextView getAdText() {
        return mAdText;
    }

    public View getRePlayView() {
        return mReplay;
    }

    public View getWifiAutoPlayView() {
        return mWifiAutoPlay;
    }

    @Override
    public void setDetailText(String text) {
        // Empty or null text leaves the current label of the detail button unchanged.
        if (!TextUtils.isEmpty(text) && mGoDetail != null) {
            mGoDetail.setText(text);
        }
    }

    public void setVideoAdClickListener(VideoAdEventListener videoAdListener) {
        this.mVideoAdListener = videoAdListener;
    }

    /**
     * 更新进度
     */
    @Override
    public void updateProgress() {
        // Both bars use the same percentages: position 30000 of duration 120000 gives progress
        // (int)(100f * 30000 / 120000) = 25. The buffer percentage is set as secondary progress
        // unscaled. Any exception is swallowed, leaving the views unchanged and sending no
        // progress event.
        try {
            long position = mSHVideoPlayer.getCurrentPosition();
            long duration = mSHVideoPlayer.getDuration();
            int bufferPercentage = mSHVideoPlayer.getBufferPercentage();
            mSeek.setSecondaryProgress(bufferPercentage);
            int progress = (int) (100f * position / duration);
            mSeek.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(bufferPercentage);
            mBottomProgressBar.setProgress(progress);
            String position_str = ActivityUtils.formatTime(position);
            mPosition.setText(position_str);
            mDuration.setText(ActivityUtils.formatTime(duration));
            // The listener gets duration first and then position, matching the (max, current)
            // order of notifyVideoProgress.
            notifyVideoProgress(duration, position);
        } catch (Exception e) {
        }
    }

    private void updateVoiceIcon() {
        LogUtil.log(TAG, "updateVoiceIcon" + " isVoiceOn = " + isVoiceOn);
        // The icon is driven by isVoiceOn only; the player volume is changed elsewhere.
        if (mVoiceOnOff == null) return;
        if (isVoiceOn) {
            mVoiceOnOff.setImageResource(R.drawable.sh_details_player_music_on);
        } else {
            mVoiceOnOff.setImageResource(R.drawable.sh_details_player_music_off);
        }
    }

    /**
     * 设置声音状态并更新声音按钮图标
     *
     * @param flag boolean
     */
    public void updateVoiceIcon(boolean flag) {
        LogUtil.log(TAG, "updateVoiceIcon" + " flag = " + flag);
        // State is stored before the null check, so it is kept even when the voice button is
        // missing.
        isVoiceOn = flag;
        if (mVoiceOnOff == null) return;
        if (flag) {
            mVoiceOnOff.setImageResource(R.drawable.sh_details_player_music_on);
        } else {
            mVoiceOnOff.setImageResource(R.drawable.sh_details_player_music_off);
        }
    }

    /**
     * 显示中间播放按钮和顶部、底部栏
     */
    private void setCenterVisible(boolean flag) {
        LogUtil.log(TAG, "setCenterVisible");
        // The thin bottom progress bar is shown exactly when the full controls are hidden, so one
        // of the two is always visible as progress.
        mBottomProgressBar.setVisibility(flag ? GONE : VISIBLE);
        mBottom.setVisibility(flag && controlViewVisible ? VISIBLE : GONE);
        mCenterStartPause.setVisibility(flag && controlViewVisible ? VISIBLE : GONE);
        mCenterVisible = flag;
        if (flag) {
            // The auto-hide timer starts only while the player reports a playback state; showing
            // the controls otherwise leaves them up until the next toggle.
            if (mSHVideoPlayer.isInPlaybackState()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * 显示change position
     *
     * @param duration duration
     * @param newPositionProgress newPositionProgress
     */
    @Override
    public void showChangePosition(long duration, int newPositionProgress) {
        mChangePosition.setVisibility(View.VISIBLE);
        // Same percent mapping as a seek: duration 200000 and progress 40 give 80000. The seek bar
        // and position text follow the gesture preview, not the player.
        long newPosition = (long) (duration * newPositionProgress / 100f);
        mChangePositionCurrent.setText(ActivityUtils.formatTime(newPosition));
        mChangePositionProgress.setProgress(newPositionProgress);
        mSeek.setProgress(newPositionProgress);
        mPosition.setText(ActivityUtils.formatTime(newPosition));
    }

    /**
     * 隐藏change position
     */
    @Override
    public void hideChangePosition() {
        mChangePosition.setVisibility(View.GONE);
    }

    /**
     * 显示change volume
     *
     * @param newVolumeProgress newVolumeProgress
     */
    @Override
    public void showChangeVolume(int newVolumeProgress) {
        mChangeVolume.setVisibility(View.VISIBLE);
        mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    /**
     * 隐藏change volume
     */
    @Override
    public void hideChangeVolume() {
        mChangeVolume.setVisibility(View.GONE);
    }

    /**
     * 显示change brightness
     *
     * @param newBrightnessProgress newBrightnessProgress
     */
    @Override
    public void showChangeBrightness(int newBrightnessProgress) {
        mChangeBrightness.setVisibility(View.VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    /**
     * 隐藏change brightness
     */
    @Override
    public void hideChangeBrightness() {
        mChangeBrightness.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        LogUtil.log(TAG, "reset home controller");
        // Returns the controller to its pre-play look. Both timers are stopped first, so no
        // pending dismiss or progress tick can undo the reset.
        mCenterVisible = false;

        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();

        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);

        mCenterStartPause.setVisibility(View.VISIBLE);
        mCoverImage.setVisibility(View.VISIBLE);

        getCompleteView().setVisibility(GONE);
        if (mFullScreen != null) {
            // The icon resets are posted to mFullScreen's message queue, so they run after the
            // current message finishes. The voice icon is only reapplied when sound is on; the
            // muted icon is not refreshed here.
            mFullScreen.post(new Runnable() {
                @Override
                public void run() {
                    mFullScreen.setImageResource(R.drawable.sh_player_enlarge);
                    mCenterStartPause.setImageResource(R.drawable.sh_player_start);
                    if (isVoiceOn) updateVoiceIcon(true);
                }
            });
        }

        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
    }

    /**
     * 显示不同状态下的视图
     */
    @Override
    public void onPlayStateChanged(MediaPlayer mp, Status playState, Status targetStatus) {
        LogUtil.log(TAG, "onPlayStateChanged playState = " + playState);
        switch (playState) {
            case COMPLETE:
                // One last progress update runs before the progress timer stops, so the bars and
                // the listener get the final position.
                updateProgress();
                cancelUpdateProgressTimer();
                setCenterVisible(false);
                mCoverImage.setVisibility(View.VISIBLE);
                mCenterStartPause.setImageResource(R.drawable.sh_player_start);
                // This visibility is overridden by onComplete() two lines below, which hides the
                // center button.
                mCenterStartPause.setVisibility(controlViewVisible ? View.VISIBLE : GONE);
                mBottom.setVisibility(GONE);
                mBottomProgressBar.setVisibility(GONE);
                onComplete();
                notifyVideoComplete();
                break;
            case PAUSE:
                mLoading.setVisibility(View.GONE);
                mCenterStartPause.setImageResource(R.drawable.sh_player_start);
                setCenterVisible(true);
                cancelDismissTopBottomTimer();
                notifyVideoPause();
                break;
            case PREPARING:
                mLoading.setVisibility(View.VISIBLE);
                // The loading and buffering texts are set here, not in the layout.
                mLoadText.setText("正在准备...");
                mError.setVisibility(View.GONE);
                // Reapplies the stored mute state to each new source: the icon is refreshed, and a
                // muted controller sets the player volume to 0 before playback starts.
                updateVoiceIcon();
                mCenterStartPause.setVisibility(GONE);
                if (!isVoiceOn) mSHVideoPlayer.setVolume(0);
                break;
            case PREPARED:
                startUpdateProgressTimer();
                // Progress polling starts at PREPARED, before any PLAYING state, so the duration
                // text can fill in early.
                notifyVideoLoaded();
                break;
            case ERROR:
                cancelUpdateProgressTimer();
                setCenterVisible(false);
                mError.setVisibility(View.VISIBLE);
                notifyVideoError();
                break;
            case BUFFERING:
                // While buffering, the target status decides the icon: pause icon plus auto-hide
                // when heading to PLAYING, and start icon with the timer cancelled when heading to
                // PAUSE. Other targets leave the views unchanged.
                if (targetStatus == Status.PLAYING) {
                    mLoading.setVisibility(View.VISIBLE);
                    mCenterStartPause.setImageResource(R.drawable.sh_player_pause);
                    mLoadText.setText("正在缓冲...");
                    startDismissTopBottomTimer();
                } else if (targetStatus == Status.PAUSE) {
                    mLoading.setVisibility(View.VISIBLE);
                    mCenterStartPause.setImageResource(R.drawable.sh_player_start);
                    mLoadText.setText("正在缓冲...");
                    cancelDismissTopBottomTimer();
                }
                break;
            case PLAYING:
                startUpdateProgressTimer();
                mCoverImage.setVisibility(View.GONE);
                mCompleteView.setVisibility(GONE);
                mLoading.setVisibility(View.GONE);
                mCenterStartPause.setImageResource(R.drawable.sh_player_pause);
                // Playing hides the controls at once; the following timer start is then cancelled
                // because setCenterVisible(false) stops the timer first and the start comes after.
                setCenterVisible(false);
                startDismissTopBottomTimer();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setCoverImage(Bitmap bitmap) {
        mCoverImage.setImageBitmap(bitmap);
    }

    @Override
    public void setCoverImage(int resId) {
        mCoverImage.setImageResource(resId);
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        LogUtil.log(TAG, "onPlayModeChanged" + " playMode = " + playMode);
        // Only NORMAL and FULLSCREEN change the icon; other modes, such as a tiny window, keep the
        // current one.
        switch (playMode) {
            case NORMAL:
                mFullScreen.setImageResource(R.drawable.sh_player_enlarge);
                break;
            case FULLSCREEN:
                mFullScreen.setImageResource(R.drawable.sh_player_shrink);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartRender(MediaPlayer mp) {
        // The "start play" event is tied to the first rendered frame rather than to the PLAYING
        // state.
        notifyVideoPlay();
    }

    /**
     * 开启定时器让播放按钮和顶部、底部栏消失
     */
    private void startDismissTopBottomTimer() {
        LogUtil.log(TAG, "startDismissTopBottomTimer");
        // Cancel before start so a second call restarts the full four seconds instead of running
        // two countdowns. The timer is created once and reused.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // Interval equals total, so onTick has no work to do and onFinish runs once, after
            // four seconds, hiding the controls.
            mDismissTopBottomCountDownTimer = new CountDownTimer(4000, 4000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setCenterVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    /**
     * 取消播放按钮和顶部、底部栏定时器
     */
    private void cancelDismissTopBottomTimer() {
        LogUtil.log(TAG, "cancelDismissTopBottomTimer");
        // Safe to call before any timer exists; a cancelled CountDownTimer can be started again by
        // startDismissTopBottomTimer.
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    /**
     * 注册声音变化广播
     */
    public void registerVolumeReceiver() {
        LogUtil.log(TAG, "register volume receiver");
        //trick 通过变化音量来判断当前是否开启静音
        IntentFilter filter = new IntentFilter();
        // Listens for the system volume-change broadcast by its action string and infers mute
        // state from the music stream volume.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // The receiver object is created once; each call registers that same instance with
        // mContext again.
        if (mVolumeReceiver == null) {
            mVolumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            // A music stream volume of exactly 0 counts as muted; any other level
                            // turns sound on. Only the flag and icon change, not the player
                            // volume.
                            if (currentVolume == 0) {
                                isVoiceOn = false;
                                updateVoiceIcon();
                            } else {
                                isVoiceOn = true;
                                updateVoiceIcon();
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.log(TAG, e);
                    }
                }
            };
        }
        try {
            // Registration failures are logged and swallowed, so the controller still works, but
            // its icon will not follow system volume changes.
            mContext.registerReceiver(mVolumeReceiver, filter);
        } catch (Exception e) {
            LogUtil.log(TAG, e);
        }
    }

    /**
     * 取消声音变化广播
     */
    private void unRegisterVolumeReceiver() {
        LogUtil.log(TAG, "unRegisterVolumeReceiver");
        try {
            if (mVolumeReceiver != null) {
                // Unregistering a receiver that is not registered throws; the catch logs it, so
                // release() can be called more than once.
                mContext.unregisterReceiver(mVolumeReceiver);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, e);
        }
    }

    /**
     * 销毁注册的广播
     */
    @Override
    public void release() {
        // Only the volume receiver is released here; the timers and the listener reference are
        // left as they are.
        unRegisterVolumeReceiver();
    }
}
