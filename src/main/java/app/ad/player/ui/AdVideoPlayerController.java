/*
 * Drives the on-screen controls of an ad video. It inflates the controller layout over a gesture
 * overlay, turns player status changes into the visibility of the loading, error, cover, complete
 * and center views, and forwards playback events to an optional PlayerEventListener. Taps on the
 * controller and its buttons act on the inherited player field to replay, release, switch
 * fullscreen or change volume. Showing the center controls while playing starts a shared 4-second
 * CountDownTimer that hides them again. A volume broadcast receiver, registered in the constructor
 * and unregistered by hideLoading, keeps voiceOn and the speaker icon in step with the music
 * stream.
 */
package app.ad.player.ui;

import app.ad.util.ActivityUtils;
import app.ad.util.Logger2;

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

import androidx.annotation.DrawableRes;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.tool.player.PlayMode;
import com.sohu.mptv.ad.sdk.module.tool.player.Status;

public class AdVideoPlayerController extends GestureOverlayView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String        TAG               = "AdVideoPlayerController";
    public LinearLayout topLayout;

    /**
     * Receives playback and click events; while it is null, every notify helper below does
     * nothing.
     */
    public PlayerEventListener adClickListener;
    public ImageView backButton;
    public TextView                 titleText;
    public ImageView                voiceButton;
    public View                     wifiAutoPlayView;

    public Context           context;

    public LinearLayout bottomLayout;
    public TextView    positionText;
    public TextView    durationText;
    public SeekBar   seekBar;
    public ImageView   fullScreenButton;
    public LinearLayout loadingLayout;
    public TextView     loadText;
    public LinearLayout changeBrightnessLayout;
    public ProgressBar  changeBrightnessProgress;
    public LinearLayout changeVolumeLayout;
    public ProgressBar  changeVolumeProgress;
    public LinearLayout changePositionLayout;
    public TextView     changePositionCurrent;
    public ProgressBar  changePositionProgress;
    public LinearLayout errorLayout;
    public TextView     retryButton;
    public ImageView    centerStartButton;
    public ImageView    coverImage;
    public ProgressBar  bottomProgress;
    /**
     * Starts false, so the PREPARING state mutes the player until sound is turned on by the voice
     * button, a volume broadcast or updateVoiceIcon(true).
     */
    public boolean voiceOn         = false;

    /**
     * Built lazily on the first startDismissTimer call and then reused; it is never set back to
     * null.
     */
    public CountDownTimer dismissTimer      = null;

    public BroadcastReceiver volumeReceiver;
    public View adDetailView;
    public TextView adText;
    public LinearLayout completeLayout;
    public TextView     advertiserText;
    public TextView     detailButton;
    public LinearLayout replayLayout;
    public View         noWifiTips;
    /**
     * Assigned only in showNoWifiTips; until then it is null, so the onClick comparison against it
     * cannot match a real view.
     */
    public TextView     continuePlayButton;
    /**
     * Gates the bottom layout and the center button in setCenterVisible and in the COMPLETE state;
     * changing it has no visible effect until one of those runs again.
     */
    public boolean      controlViewVisible = true;
    /**
     * Holds the last value passed to setCenterVisible; a tap on the controller flips it.
     */
    public boolean centerVisible;

    /**
     * Views are inflated first, so the receiver's icon updates find voiceButton already bound.
     */
    public AdVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        initViews();
        Logger2.debug(TAG, "HomeVideoPlayerController register volume receiver");
        registerVolumeReceiver();
    }

    /**
     * Only stops the countdown; the timer object is kept so startDismissTimer can restart it.
     */
    private void cancelDismissTimer() {
        Logger2.debug(TAG, "cancelDismissTopBottomTimer");
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
    }

    private void initViews() {
        // attachToRoot is true, so the inflated layout becomes a child of this controller and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.sh_video_palyer_controller, this, true);
        centerStartButton = findViewById(R.id.center_start);
        if (!controlViewVisible) {
            centerStartButton.setVisibility(GONE);
        }
        coverImage = findViewById(R.id.video_cover_image);
        topLayout = findViewById(R.id.top);
        titleText = findViewById(R.id.title);
        voiceButton = findViewById(R.id.voice_on_off);
        wifiAutoPlayView = (TextView) findViewById(R.id.wifi_auto_play);
        bottomLayout = findViewById(R.id.bottom);
        positionText = findViewById(R.id.position);
        durationText = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek);
        fullScreenButton = findViewById(R.id.full_screen);
        adDetailView = findViewById(R.id.ad_detail);
        loadingLayout = findViewById(R.id.loading);
        loadText = findViewById(R.id.load_text);
        changePositionLayout = findViewById(R.id.change_position);
        changePositionCurrent = findViewById(R.id.change_position_current);
        changePositionProgress = findViewById(R.id.change_position_progress);
        changeBrightnessLayout = findViewById(R.id.change_brightness);
        changeBrightnessProgress = findViewById(R.id.change_brightness_progress);
        changeVolumeLayout = findViewById(R.id.change_volume);
        changeVolumeProgress = findViewById(R.id.change_volume_progress);
        errorLayout = findViewById(R.id.error);
        retryButton = findViewById(R.id.retry);
        adText = findViewById(R.id.ad_text);
        backButton = findViewById(R.id.back);
        completeLayout = findViewById(R.id.complete_bg);
        advertiserText = findViewById(R.id.advertiser);
        detailButton = findViewById(R.id.go_detail);
        replayLayout = findViewById(R.id.re_play);
        noWifiTips = findViewById(R.id.no_wifi_tips);
        // The no-Wi-Fi prompt, the bottom bar and the thin bottom progress bar all start hidden;
        // later state changes decide when they appear.
        noWifiTips.setVisibility(GONE);

        bottomProgress = findViewById(R.id.bottom_progress);
        bottomLayout.setVisibility(GONE);
        bottomProgress.setVisibility(GONE);

        centerStartButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);
        detailButton.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        // Taps on the controller itself reach onClick with v == this, which toggles the center
        // controls and reports an ad click.
        setOnClickListener(this);
    }

    /**
     * Each notify helper forwards one event to adClickListener and silently skips it when no
     * listener is set.
     */
    private void notifyAdClicked() {
        if (adClickListener != null) {
            adClickListener.onAdClicked();
        }
    }

    private void notifyVideoComplete() {
        if (adClickListener != null) {
            adClickListener.onVideoComplete();
        }
    }

    private void notifyVideoError() {
        if (adClickListener != null) {
            adClickListener.onVideoError();
        }
    }

    private void notifyVideoLoaded() {
        if (adClickListener != null) {
            adClickListener.onVideoLoaded();
        }
    }

    private void notifyVideoPause() {
        if (adClickListener != null) {
            adClickListener.onVideoPause();
        }
    }

    private void notifyVideoProgress(long duration, long position) {
        if (adClickListener != null) {
            adClickListener.onVideoProgress(duration, position);
        }
    }

    private void notifyVideoResume() {
        if (adClickListener != null) {
            adClickListener.onVideoResume();
        }
    }

    private void notifyVideoStartPlay() {
        if (adClickListener != null) {
            adClickListener.onVideoStartPlay();
        }
    }

    /**
     * 中间播放按钮
     */
    private void setCenterVisible(boolean visible) {
        // The thin bottom progress bar is the inverse of the center controls. The bottom layout
        // and the center button also need controlViewVisible.
        Logger2.debug(TAG, "setCenterVisible");
        bottomProgress.setVisibility(visible ? GONE : VISIBLE);
        bottomLayout.setVisibility(visible && controlViewVisible ? VISIBLE : GONE);
        centerStartButton.setVisibility(visible && controlViewVisible ? VISIBLE : GONE);
        centerVisible = visible;
        // A pending hide is armed only while the player has started, so a paused or
        // not-yet-started view stays up. Hiding cancels any pending timer so it cannot fire later.
        if (visible) {
            if (player.isStarted()) {
                startDismissTimer();
            }
        } else {
            cancelDismissTimer();
        }
    }

    /**
     * 设置隐藏倒计时
     */
    private void startDismissTimer() {
        Logger2.debug(TAG, "startDismissTopBottomTimer");
        // Cancelling first makes each call restart the full 4000 ms. The interval equals the
        // duration, so onTick has no work and onFinish simply hides the center controls.
        cancelDismissTimer();
        if (dismissTimer == null) {
            dismissTimer = new CountDownTimer(4000, 4000) {
                @Override
                public void onFinish() {
                    setCenterVisible(false);
                }
                @Override
                public void onTick(long millisUntilFinished) {
                }
            };
        }
        dismissTimer.start();
    }

    private void unregisterVolumeReceiver() {
        Logger2.debug(TAG, "unRegisterVolumeReceiver");
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught and logged here; the receiver instance is kept for reuse.
        try {
            if (volumeReceiver != null) {
                context.unregisterReceiver(volumeReceiver);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }
    }

    /**
     * 更新音量图标
     */
    private void refreshVoiceIcon() {
        // Shows the current voiceOn in the icon without changing it, unlike updateVoiceIcon, which
        // also assigns voiceOn.
        Logger2.debug(TAG, "updateVoiceIcon isVoiceOn = " + voiceOn);
        if(voiceButton == null){
            return;
        }
        if (voiceOn) {
            voiceButton.setImageResource(R.drawable.sh_details_player_music_on);
        } else {
            voiceButton.setImageResource(R.drawable.sh_details_player_music_off);
        }
    }

    @Override
    public void hideVolumeIndicator() {
        changeVolumeLayout.setVisibility(GONE);
    }

    @Override
    public void updateProgress() {
        // Any exception from the player or the views ends this update quietly, leaving the setters
        // that already ran applied.
        try {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            int                   bufferPercentage = player.getBufferPercentage();
            seekBar.setSecondaryProgress(bufferPercentage);
            // Both bars use a 0–100 percent scale, matching the /100f conversions in
            // onStopTrackingTouch and showSeekProgress. For example, position 15000 and duration
            // 60000 give 100f * 15000 / 60000 = 25. The division is done in float, so a zero
            // duration does not throw.
            int progress = (int) (100f * position / duration);
            seekBar.setProgress(progress);
            bottomProgress.setSecondaryProgress(bufferPercentage);
            bottomProgress.setProgress(progress);
            positionText.setText(ActivityUtils.formatTime(position));
            durationText.setText(ActivityUtils.formatTime(duration));
            // The listener gets raw milliseconds, not the percentage.
            notifyVideoProgress(duration, position);
        } catch (Exception e) {
        }
    }

    public View getAdDetailView() {
        return adDetailView;
    }

    public TextView getAdText() {
        return adText;
    }

    public TextView getAdvertiser() {
        return advertiserText;
    }

    public View getBackView() {
        return backButton;
    }

    public View getCenterView() {
        return centerStartButton;
    }

    public View getCompleteView() {
        return completeLayout;
    }

    public View getFullScreenView() {
        return fullScreenButton;
    }

    public View getRePlayView() {
        return replayLayout;
    }

    public View getWifiAutoPlayView() {
        return wifiAutoPlayView;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Hides the center view after showing the complete layout, so this call never leaves both
     * visible.
     */
    public void showComplete() {
        getCompleteView().setVisibility(VISIBLE);
        getCenterView().setVisibility(GONE);
    }

    public void registerVolumeReceiver() {
        Logger2.debug(TAG, "register volume receiver");
        final IntentFilter filter = new IntentFilter();
        // The filter is rebuilt on each call, but the receiver instance is created only once.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // 监听声音的变化
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // A null action would throw here and be caught by the handler below.
                        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            //获取当前音量
                            int streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            // Only the music stream is checked: level 0 turns the speaker icon
                            // off, and any other level turns it on.
                            if (streamVolume == 0) {
                                // 关闭小喇叭
                                voiceOn = false;
                                refreshVoiceIcon();
                            } else {
                                voiceOn = true;
                                refreshVoiceIcon();
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logError(TAG, e);
                    }
                }
            };
        }
        try {
            // Each call registers the same receiver again; a failure is logged instead of escaping
            // to the constructor.
            context.registerReceiver(volumeReceiver, filter);
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }
    }

    /**
     * The continue button is looked up on each call and wired to onClick. INVISIBLE hides the
     * center button but keeps its layout space.
     */
    public void showNoWifiTips() {
        noWifiTips.setVisibility(VISIBLE);
        continuePlayButton = noWifiTips.findViewById(R.id.continue_play);
        centerStartButton.setVisibility(INVISIBLE);
        continuePlayButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These three views share one action. The no-Wi-Fi tips are hidden, then the player
        // replays when its target status is PLAYING; otherwise it is released and a resume event
        // is sent.
        if (v == centerStartButton || v == coverImage || v == continuePlayButton) {
            if (noWifiTips != null) {
                noWifiTips.setVisibility(GONE);
            }
            if (player.getTargetStatus() == Status.PLAYING) {
                player.replay();
            } else {
                player.release();
                notifyVideoResume();
            }
        } else if (v == fullScreenButton) {
            // Entering fullscreen is chosen only when the player reports live or muted. Otherwise
            // this button can only leave fullscreen, and it does nothing if the player is not in
            // it.
            if (!player.isLive() && !player.isMuted()) {
                if (player.isFullScreen()) {
                    player.exitFullScreen();
                }
            } else {
                player.enterFullScreen();
            }
        } else if (v == retryButton) {
            player.release();
        } else if (v == voiceButton) {
            // Turning sound on sets half of getMaxVolume(), so a maximum of 14 gives 7; turning it
            // off sets 0. The icon changes before the volume call.
            voiceOn = !voiceOn;
            refreshVoiceIcon();
            if (voiceOn) {
                player.setVolume(player.getMaxVolume() / 2);
            } else {
                player.setVolume(0);
            }
        } else if (v == this) {
            // The center controls toggle only while the player is ready or loading, but every tap
            // on the controller counts as an ad click.
            if (player.isReady() || player.isLoading()) {
                setCenterVisible(!centerVisible);
            }
            notifyAdClicked();
        } else if (v == detailButton) {
            notifyAdClicked();
        } else if (v == replayLayout) {
            // Replay releases the player and hides the completion layout.
            player.release();
            completeLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.debug(TAG, "onStopTrackingTouch");
        // The long multiplication runs before the float division: duration 60000 at progress 25
        // gives 1500000 / 100f = 15000 ms.
        long position = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo2(position);
        // While the player is still preparing, the center controls are left up rather than timed
        // out.
        if (!player.isPreparing()) {
            startDismissTimer();
        }
    }

    @Override
    public void reset() {
        Logger2.debug(TAG, "reset home controller");
        // Clears state for a fresh start: the center flag, the progress and dismiss timers and
        // both seek bar values. It then shows the start button and cover and hides the complete,
        // loading and error layouts.
        centerVisible = false;
        cancelTimers();
        cancelDismissTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        centerStartButton.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);
        getCompleteView().setVisibility(GONE);
        if (fullScreenButton != null) {
            // Icon resets are posted to the button's message queue, so they run after the current
            // UI work. The speaker icon is re-applied only when voiceOn is true; otherwise it is
            // left as it was.
            fullScreenButton.post(new Runnable() {
                @Override
                public void run() {
                    fullScreenButton.setImageResource(R.drawable.sh_player_enlarge);
                    centerStartButton.setImageResource(R.drawable.sh_player_start);
                    if (voiceOn) {
                        updateVoiceIcon(true);
                    }
                }
            });
        }
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    @Override
    public void setControlViewVisible(boolean show) {
        // Only stores the flag; the views change on the next setCenterVisible call or COMPLETE
        // state.
        this.controlViewVisible = show;
    }

    @Override
    public void setCoverImage(@DrawableRes int rId) {
        coverImage.setImageResource(rId);
    }

    @Override
    public void setDetailText(String text) {
        // A null or empty text keeps the button's current label.
        if (!TextUtils.isEmpty(text) && detailButton != null) {
            detailButton.setText(text);
        }
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setVideoAdClickListener(PlayerEventListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    @Override
    public void hideBrightnessIndicator() {
        changeBrightnessLayout.setVisibility(GONE);
    }

    @Override
    public void hideSeekIndicator() {
        changePositionLayout.setVisibility(GONE);
    }

    @Override
    public void setCoverImage(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    @Override
    public void hideLoading() {
        // Stops listening to system volume broadcasts; after this, voiceOn changes only through
        // the voice button or updateVoiceIcon.
        unregisterVolumeReceiver();
    }

    @Override
    public void onStatusChanged(MediaPlayer player, Status playState, Status lastState) {
        Logger2.debug(TAG, "onPlayStateChanged playState = " + playState);
        // Each state sets its own views. A state not handled here, or BUFFERING after a state
        // other than PLAYING or PAUSE, changes nothing.
        switch (playState) {
            case PREPARING:
                loadingLayout.setVisibility(VISIBLE);
                loadText.setText("正在准备...");
                errorLayout.setVisibility(GONE);
                refreshVoiceIcon();
                centerStartButton.setVisibility(GONE);
                if (!voiceOn) {
                    // The MediaPlayer parameter shadows the inherited field, so this.player is
                    // needed to reach the controller's own player.
                    this.player.setVolume(0);
                }
                break;
            case PREPARED:
                // Progress updates start as soon as the media is prepared, before playback, and
                // the listener learns that the video loaded.
                startProgressTimer();
                notifyVideoLoaded();
                break;
            case PLAYING:
                startProgressTimer();
                coverImage.setVisibility(GONE);
                completeLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                centerStartButton.setImageResource(R.drawable.sh_player_pause);
                setCenterVisible(false);
                startDismissTimer();
                break;
            case PAUSE:
                loadingLayout.setVisibility(GONE);
                centerStartButton.setImageResource(R.drawable.sh_player_start);
                setCenterVisible(true);
                cancelDismissTimer();
                notifyVideoPause();
                break;
            case BUFFERING:
                // The icon and the timer depend on what was interrupted. Buffering during playback
                // keeps the pause icon and the timed hide; buffering while paused shows the start
                // icon and keeps the controls up.
                if (lastState == Status.PLAYING) {
                    loadingLayout.setVisibility(VISIBLE);
                    centerStartButton.setImageResource(R.drawable.sh_player_pause);
                    loadText.setText("正在缓冲...");
                    startDismissTimer();
                } else if (lastState == Status.PAUSE) {
                    loadingLayout.setVisibility(VISIBLE);
                    centerStartButton.setImageResource(R.drawable.sh_player_start);
                    loadText.setText("正在缓冲...");
                    cancelDismissTimer();
                }
                break;
            case ERROR:
                cancelTimers();
                setCenterVisible(false);
                errorLayout.setVisibility(VISIBLE);
                notifyVideoError();
                break;
            case COMPLETE:
                // Progress is pushed once more before the timers stop, so the listener and the
                // bars get the final position.
                updateProgress();
                cancelTimers();
                setCenterVisible(false);
                coverImage.setVisibility(VISIBLE);
                centerStartButton.setImageResource(R.drawable.sh_player_start);
                centerStartButton.setVisibility(controlViewVisible ? VISIBLE : GONE);
                bottomLayout.setVisibility(GONE);
                bottomProgress.setVisibility(GONE);
                showComplete();
                notifyVideoComplete();
                break;
        }
    }

    @Override
    public void showVolumeProgress(int progressInt) {
        changeVolumeLayout.setVisibility(VISIBLE);
        changeVolumeProgress.setProgress(progressInt);
    }

    @Override
    public void bindMediaPlayer(MediaPlayer player) {
        // The player argument is not stored; binding only reports a start-play event.
        notifyVideoStartPlay();
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        Logger2.debug(TAG, "onPlayModeChanged playMode = " + playMode);
        // Modes other than NORMAL and FULLSCREEN leave the icon unchanged.
        switch (playMode) {
            case NORMAL:
                fullScreenButton.setImageResource(R.drawable.sh_player_enlarge);
                break;
            case FULLSCREEN:
                fullScreenButton.setImageResource(R.drawable.sh_player_shrink);
                break;
        }
    }

    @Override
    public void showSeekProgress(long duration, int progress) {
        changePositionLayout.setVisibility(VISIBLE);
        // Only updates the displays for a gesture seek and does not move the player; duration
        // 90000 at progress 50 gives 45000 ms.
        long newPosition = (long) (duration * progress / 100f);
        changePositionCurrent.setText(ActivityUtils.formatTime(newPosition));
        changePositionProgress.setProgress(progress);
        seekBar.setProgress(progress);
        positionText.setText(ActivityUtils.formatTime(newPosition));
    }

    @Override
    public void showBrightnessProgress(int percentInt) {
        changeBrightnessLayout.setVisibility(VISIBLE);
        changeBrightnessProgress.setProgress(percentInt);
    }

    public void updateVoiceIcon(boolean flag) {
        Logger2.debug(TAG, "updateVoiceIcon flag = " + flag);
        // voiceOn is updated even when voiceButton is missing, so later checks of voiceOn stay
        // consistent with the last request.
        this.voiceOn = flag;
        if (voiceButton == null) {
            return;
        }
        if (flag) {
            voiceButton.setImageResource(R.drawable.sh_details_player_music_on);
        } else {
            voiceButton.setImageResource(R.drawable.sh_details_player_music_off);
        }
    }
}
