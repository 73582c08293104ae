/*
 * Inflates the ad player's control overlay, wires its buttons and seek bar to the inherited
 * videoPlayer, and switches which overlay views show as the player reports status changes. Status
 * arrives through onPlayerStatusChanged, which starts or stops the inherited progress timer,
 * toggles the loading, error, cover and complete views, and forwards events to an optional
 * VideoAdListener. Each progress tick calls updateProgress, which copies position and buffer into
 * the seek bar and the thin bottom bar. A four-second CountDownTimer hides the centre button and
 * bottom bar after they appear. Mute state lives in voiceOn, which the voice button and a
 * volume-change broadcast receiver registered in the constructor both change.
 */
package ads.player.controls;

import ad.utils.LogUtil;
import ad.utils.ViewUtil;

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
import com.sohu.mptv.ad.sdk.module.tool.player.PlayMode;
import com.sohu.mptv.ad.sdk.module.tool.player.Status;

/**
 * 播放器按钮交互逻辑类
 */
public class AdVideoPlayerController extends BaseAdVideoView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "AdVideoPlayerController";

    /**
     * Shadows the base class's field of the same name; both hold the constructor's context, which
     * is used to inflate the layout and to register and unregister the volume receiver.
     */
    public Context context;
    public TextView advertiser;
    public TextView goDetail;
    public TextView continuePlay;
    /**
     * Hidden in init and shown only by showNoWifiTips; a play or pause tap hides it again.
     */
    public View noWifiTips;
    public View wifiAutoPlay;
    public View adDetail;
    public ImageView centerStart;
    public TextView title;
    public ImageView voiceOnOff;
    public LinearLayout bottom;
    public ImageView fullScreen;
    public ImageView backButton;
    public LinearLayout rePlay;

    public ImageView coverImage;
    public LinearLayout loadingLayout;
    public TextView loadText;
    public LinearLayout changePositionLayout;
    public TextView changePositionCurrent;
    public ProgressBar changePositionProgress;
    public LinearLayout changeBrightnessLayout;
    public ProgressBar changeBrightnessProgress;
    public LinearLayout changeVolumeLayout;
    public ProgressBar changeVolumeProgress;
    public TextView positionView;
    public TextView durationView;
    public SeekBar seekBar;
    public LinearLayout topLayout;
    public LinearLayout errorLayout;
    public TextView adTextView;
    public TextView retry;
    public ProgressBar bottomProgress;
    public LinearLayout completeLayout;
    /**
     * Created on the first registerVolumeReceiver call and kept, so later register and unregister
     * calls work on the same instance.
     */
    public BroadcastReceiver volumeReceiver;
    /**
     * Created on the first startDismissTimer call and then restarted rather than rebuilt.
     */
    public CountDownTimer dismissTimer;

    /**
     * Records what setCenterVisible last applied; a tap on the overlay in full or tiny screen
     * flips it.
     */
    public boolean centerVisible;
    /**
     * False means muted: on PREPARING the player volume is forced to 0 while this is false.
     */
    public boolean voiceOn = false;
    public VideoAdListener videoAdListener;

    /**
     * Set through setControlViewVisible; when false, setCenterVisible and the COMPLETE branch keep
     * the centre button and bottom bar hidden, while the thin progress bar still follows.
     */
    public boolean controlsVisible = true;

    /**
     * Each instance registers its volume receiver here, and only stopProgressTimerForControls
     * unregisters it.
     */
    public AdVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        init();
        LogUtil.logDebug(TAG, "HomeVideoPlayerController register volume receiver");
        registerVolumeReceiver();
    }

    /**
     * Inflates the layout into this view and caches each child. The bottom bar, the thin progress
     * bar and the no-Wi-Fi tips start hidden. Every clickable control, this view included, routes
     * to onClick, and the seek bar routes to the three SeekBar callbacks.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.sh_video_palyer_controller, this, true);
        centerStart = (ImageView) findViewById(R.id.center_start);
        if (!controlsVisible) centerStart.setVisibility(GONE);
        coverImage = (ImageView) findViewById(R.id.video_cover_image);
        topLayout = (LinearLayout) findViewById(R.id.top);
        title = (TextView) findViewById(R.id.title);
        voiceOnOff = (ImageView) findViewById(R.id.voice_on_off);
        wifiAutoPlay = (TextView) findViewById(R.id.wifi_auto_play);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        positionView = (TextView) findViewById(R.id.position);
        durationView = (TextView) findViewById(R.id.duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreen = (ImageView) findViewById(R.id.full_screen);
        adDetail = findViewById(R.id.ad_detail);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadText = (TextView) findViewById(R.id.load_text);
        changePositionLayout = (LinearLayout) findViewById(R.id.change_position);
        changePositionCurrent = (TextView) findViewById(R.id.change_position_current);
        changePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);
        changeBrightnessLayout = (LinearLayout) findViewById(R.id.change_brightness);
        changeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);
        changeVolumeLayout = (LinearLayout) findViewById(R.id.change_volume);
        changeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        retry = (TextView) findViewById(R.id.retry);
        adTextView = (TextView) findViewById(R.id.ad_text);
        backButton = (ImageView) findViewById(R.id.back);
        completeLayout = (LinearLayout) findViewById(R.id.complete_bg);
        advertiser = (TextView) findViewById(R.id.advertiser);
        goDetail = (TextView) findViewById(R.id.go_detail);
        rePlay = (LinearLayout) findViewById(R.id.re_play);
        noWifiTips = findViewById(R.id.no_wifi_tips);
        noWifiTips.setVisibility(GONE);
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);

        // setCenterVisible later shows at most one of these two: the bottom bar when controls are
        // up, the thin bar when they are down.
        bottom.setVisibility(GONE);
        bottomProgress.setVisibility(GONE);

        centerStart.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        voiceOnOff.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
        retry.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        goDetail.setOnClickListener(this);
        rePlay.setOnClickListener(this);
        this.setOnClickListener(this);

    }

    /**
     * Runs on the UI thread on each progress tick and once on COMPLETE. Progress is a percentage
     * of duration: 15000 ms of 60000 ms gives 25. The buffer percentage goes straight into
     * secondary progress, so both bars use a 0..100 scale. A zero duration makes the float
     * division give infinity or NaN instead of throwing, and the cast turns these into
     * Integer.MAX_VALUE or 0. Any exception is caught and ignored, which ends the update at the
     * failing step.
     */
    @Override
    public void updateProgress() {
        try {
            long position = videoPlayer.getCurrentPosition();
            long duration = videoPlayer.getDuration();
            int bufferPercentage = videoPlayer.getBufferPercentage();
            seekBar.setSecondaryProgress(bufferPercentage);
            int progress = (int) (100f * position / duration);
            seekBar.setProgress(progress);
            bottomProgress.setSecondaryProgress(bufferPercentage);
            bottomProgress.setProgress(progress);
            positionView.setText(ViewUtil.formatTime(position));
            durationView.setText(ViewUtil.formatTime(duration));
            // The listener receives duration first, then position.
            notifyVideoProgress(duration, position);
        } catch (Exception e) {
        }
    }

    /**
     * This and the following notify methods each forward one event to videoAdListener and do
     * nothing while no listener is set.
     */
    private void notifyAdClicked() {
        if (videoAdListener != null) {
            videoAdListener.onAdClicked();
        }
    }

    private void notifyVideoPause() {
        if (videoAdListener != null) {
            videoAdListener.onVideoPause();
        }
    }

    private void notifyVideoResume() {
        if (videoAdListener != null) {
            videoAdListener.onVideoResume();
        }
    }

    private void notifyVideoProgress(long duration, long position) {
        if (videoAdListener != null) {
            videoAdListener.onVideoProgress(duration, position);
        }
    }

    private void notifyVideoComplete() {
        if (videoAdListener != null) {
            videoAdListener.onVideoComplete();
        }
    }

    private void notifyVideoError() {
        if (videoAdListener != null) {
            videoAdListener.onVideoError();
        }
    }

    private void notifyVideoLoaded() {
        if (videoAdListener != null) {
            videoAdListener.onVideoLoaded();
        }
    }

    private void notifyVideoStartPlay() {
        if (videoAdListener != null) {
            videoAdListener.onVideoStartPlay();
        }
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so a second call only logs the error. The field is kept so
     * registerVolumeReceiver can register the same receiver again.
     */
    private void unregisterVolumeReceiver() {
        LogUtil.logDebug(TAG, "unRegisterVolumeReceiver");
        try {
            if (volumeReceiver != null) {
                context.unregisterReceiver(volumeReceiver);
            }
        } catch (Exception x) {
            LogUtil.logError(TAG, x);
        }
    }

    /**
     * The given player is not kept; receiving one is reported to the listener as the start of
     * playback.
     */
    @Override
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        notifyVideoStartPlay();
    }

    /**
     * Shows either the full controls (bottom bar and centre button, only when controlsVisible) or
     * the thin progress bar. Showing starts the four-second auto-hide only once playback is ready;
     * hiding cancels it. The dismiss timer itself calls this with false when it finishes.
     */
    private void setCenterVisible(boolean isVisible) {
        LogUtil.logDebug(TAG, "setCenterVisible");
        bottomProgress.setVisibility(!isVisible ? VISIBLE : GONE);
        bottom.setVisibility(isVisible && controlsVisible ? VISIBLE : GONE);
        centerStart.setVisibility(isVisible && controlsVisible ? VISIBLE : GONE);
        centerVisible = isVisible;
        if (isVisible) {
            if (videoPlayer.isPlaybackReady()) {
                startDismissTimer();
            }
        } else {
            cancelDismissTimer();
        }
    }


    /**
     * Null or empty text leaves the current label unchanged.
     */
    @Override
    public void setDetailText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (goDetail != null) {
                goDetail.setText(text);
            }
        }
    }

    /**
     * status is the state just reached and targetStatus the state being aimed at; only BUFFERING
     * reads targetStatus, to pick the centre icon and decide whether the auto-hide runs.
     */
    @Override
    public void onPlayerStatusChanged(MediaPlayer mp, Status status, Status targetStatus) {
        LogUtil.logDebug(TAG, "onPlayStateChanged playState = " + status);
        switch (status) {
            case PREPARED:
                // Progress ticks start as soon as the media is prepared, before PLAYING arrives.
                startProgressTimer();
                notifyVideoLoaded();
                break;
            case PREPARING:
                // A new preparation clears any earlier error and hides the centre button. Volume
                // is forced to 0 while voiceOn is false, so playback starts muted unless the voice
                // button or a volume broadcast turned sound on.
                loadingLayout.setVisibility(View.VISIBLE);
                loadText.setText("正在准备...");
                errorLayout.setVisibility(GONE);
                updateVoiceIcon();
                centerStart.setVisibility(GONE);
                if (!voiceOn) videoPlayer.setVolume(0);
                break;
            case PLAYING:
                // Playing leaves the thin progress bar showing, with the cover, complete, loading
                // and centre controls hidden.
                startProgressTimer();
                coverImage.setVisibility(GONE);
                completeLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                centerStart.setImageResource(R.drawable.sh_player_pause);
                setCenterVisible(false);
                startDismissTimer();
                break;
            case COMPLETE:
                // The final updateProgress runs before the timer stops so the bars reach the end
                // position. The cover and complete layout end up visible and the bottom bar, thin
                // bar and centre button hidden, since showCompleteView hides the centre view shown
                // just before it.
                updateProgress();
                stopProgressTimer();
                setCenterVisible(false);
                coverImage.setVisibility(VISIBLE);
                centerStart.setImageResource(R.drawable.sh_player_start);
                centerStart.setVisibility(!controlsVisible ? GONE : VISIBLE);
                bottom.setVisibility(GONE);
                bottomProgress.setVisibility(GONE);
                showCompleteView();
                notifyVideoComplete();
                break;
            case ERROR:
                // Ticks stop and the error layout appears; its retry button calls start2 in
                // onClick.
                stopProgressTimer();
                setCenterVisible(false);
                errorLayout.setVisibility(VISIBLE);
                notifyVideoError();
                break;
            case BUFFERING:
                // Buffering toward play keeps the pause icon and restarts the auto-hide; buffering
                // toward pause shows the start icon and stops it. Any other target leaves the
                // views unchanged.
                if (targetStatus == Status.PLAYING) {
                    loadingLayout.setVisibility(VISIBLE);
                    centerStart.setImageResource(R.drawable.sh_player_pause);
                    loadText.setText("正在缓冲...");
                    startDismissTimer();
                } else if (targetStatus == Status.PAUSE) {
                    loadingLayout.setVisibility(VISIBLE);
                    centerStart.setImageResource(R.drawable.sh_player_start);
                    loadText.setText("正在缓冲...");
                    cancelDismissTimer();
                }
                break;
            case PAUSE:
                // A paused player keeps its controls up: setCenterVisible(true) may start the
                // auto-hide when playback is ready, so it is cancelled right after.
                loadingLayout.setVisibility(GONE);
                centerStart.setImageResource(R.drawable.sh_player_start);
                setCenterVisible(true);
                cancelDismissTimer();
                notifyVideoPause();
                break;
            default:
                break;
        }
    }

    /**
     * Dragging changes nothing until the touch ends; onStopTrackingTouch performs the seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts the 0..100 progress back to milliseconds, with the long product taken before the
     * float division: 40 of 90000 ms gives 36000 ms. The auto-hide restarts only when the player
     * reports the seek as already finished.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.logDebug(TAG, "onStopTrackingTouch");
        long duration = videoPlayer.getDuration();
        long position = (long) (duration * seekBar.getProgress() / 100f);
        videoPlayer.seekTo2(position);
        if (!videoPlayer.isSeeking()) {
            startDismissTimer();
        }
    }

    /**
     * Called by the base class on each move of a horizontal swipe. It only previews: the time
     * label, the overlay bar and the seek bar move, while the seek itself happens when the finger
     * lifts. For example, 50 of 120000 ms shows 60000 ms.
     */
    @Override
    public void showChangePosition(long duration, int newPositionProgress) {
        changePositionLayout.setVisibility(VISIBLE);
        long newPosition = (long) (duration * newPositionProgress / 100f);
        changePositionCurrent.setText(ViewUtil.formatTime(newPosition));
        changePositionProgress.setProgress(newPositionProgress);
        seekBar.setProgress(newPositionProgress);
        positionView.setText(ViewUtil.formatTime(newPosition));
    }

    /**
     * Called by the base class on each move of a vertical swipe on the right half; the value is
     * already scaled to 0..100.
     */
    @Override
    public void showChangeVolume(int newVolumeProgress) {
        changeVolumeLayout.setVisibility(VISIBLE);
        changeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    public void showChangeBrightness(int newBrightnessProgress) {
        changeBrightnessLayout.setVisibility(VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    /**
     * The base class calls the hide methods when a gesture ends and whenever the player state
     * refuses gestures.
     */
    @Override
    public void hideChangePosition() {
        changePositionLayout.setVisibility(GONE);
    }

    @Override
    public void hideChangeBrightness() {
        changeBrightnessLayout.setVisibility(GONE);
    }

    @Override
    public void hideVolumeChange() {
        changeVolumeLayout.setVisibility(GONE);
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    @Override
    public void setCoverImage(int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public void setCoverImage(Bitmap bmp) {
        coverImage.setImageBitmap(bmp);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * continue_play is looked up here rather than in init and is routed to onClick, where a tap
     * acts like the centre button and hides the tips. The centre button becomes INVISIBLE, so it
     * keeps its space in the layout.
     */
    public void showNoWifiTips() {
        noWifiTips.setVisibility(VISIBLE);
        continuePlay = (TextView) noWifiTips.findViewById(R.id.continue_play);
        centerStart.setVisibility(INVISIBLE);
        continuePlay.setOnClickListener(this);
    }

    /**
     * The centre button, cover and continue-play choose between pause and start from the player's
     * target status rather than its current one, so a tap while buffering toward play pauses.
     */
    @Override
    public void onClick(View v) {
        if ((v == centerStart || v == coverImage || v == continuePlay)) {
            if (noWifiTips != null) noWifiTips.setVisibility(GONE);
            if (videoPlayer.getTargetStatus() == Status.PLAYING) {
                videoPlayer.pause2();
            } else {
                videoPlayer.start2();
                notifyVideoResume();
            }
        } else if (v == fullScreen) {
            // Full or tiny screen exits; otherwise full screen is entered only if the player
            // allows it.
            if (videoPlayer.isInFullScreen() || videoPlayer.isInTinyScreen()) {
                videoPlayer.exitFullScreen();
            } else if (videoPlayer.canEnterFullScreen()) {
                videoPlayer.enterFullScreen();
            }
        } else if (v == retry) {
            videoPlayer.start2();
        } else if (v == voiceOnOff) {
            // Turning sound on sets half the maximum volume by integer division, so a maximum of
            // 15 gives 7; turning it off sets 0.
            voiceOn = !voiceOn;
            updateVoiceIcon();
            if (voiceOn) {
                int sysVolume = videoPlayer.getMaxVolume();
                videoPlayer.setVolume(sysVolume / 2);
            } else {
                videoPlayer.setVolume(0);
            }
        } else if (v == this) {
            // A tap on the overlay itself toggles the centre controls only in full or tiny screen,
            // and in every mode counts as an ad click.
            if (videoPlayer.isFullScreen() || videoPlayer.isTinyScreen()) {
                setCenterVisible(!centerVisible);
            }
            notifyAdClicked();
        } else if (v == goDetail) {
            notifyAdClicked();
        } else if (v == rePlay) {
            // Restarts playback and removes the end panel that COMPLETE showed.
            videoPlayer.start2();
            completeLayout.setVisibility(GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all notifications.
     */
    public void setVideoAdClickListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    /**
     * Mirrors the system volume-change broadcast into voiceOn: a music-stream volume of 0 means
     * muted, anything else means sound on. The receiver object is built once and reused, so
     * repeated calls register the same instance again. Registration failures are logged, not
     * thrown.
     */
    public void registerVolumeReceiver() {
        LogUtil.logDebug(TAG, "register volume receiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            //当前的媒体音量  
                            int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                            // Only the flag and icon change here; the player volume is left as it
                            // is.
                            if (currentVolume == 0) {
                                voiceOn = false;
                                updateVoiceIcon();
                            } else {
                                voiceOn = true;
                                updateVoiceIcon();
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logError(TAG, e);
                    }
                }
            };
        }
        try {
            context.registerReceiver(volumeReceiver, filter);
        } catch (Exception e) {
            LogUtil.logError(TAG, e);
        }
    }

    /**
     * Returns the overlay to its look before playback: timers stopped, bars at 0, cover and centre
     * button shown, complete, loading and error layouts hidden. The icon changes are posted to the
     * fullScreen view's message queue, so they run after the current message, and the voice icon
     * is redrawn there only when voiceOn is true.
     */
    @Override
    public void resetControls() {
        LogUtil.logDebug(TAG, "reset home controller");
        centerVisible = false;
        stopProgressTimer();
        cancelDismissTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        centerStart.setVisibility(View.VISIBLE);
        coverImage.setVisibility(VISIBLE);
        getCompleteView().setVisibility(GONE);
        if (fullScreen != null) {
            fullScreen.post(new Runnable() {
                @Override
                public void run() {
                    fullScreen.setImageResource(R.drawable.sh_player_enlarge);
                    centerStart.setImageResource(R.drawable.sh_player_start);
                    if (voiceOn) {
                        AdVideoPlayerController.this.setVoiceOn(true);
                    }
                }
            });
        }
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * Only unregisters the volume receiver; the progress timer is not touched.
     */
    @Override
    public void stopProgressTimerForControls() {
        unregisterVolumeReceiver();
    }

    /**
     * Only NORMAL and FULLSCREEN change the full-screen icon; other modes leave it as it is.
     */
    @Override
    public void setPlayMode(PlayMode playMode) {
        LogUtil.logDebug(TAG, "onPlayModeChanged playMode = " + playMode);
        switch (playMode) {
            case NORMAL:
                fullScreen.setImageResource(R.drawable.sh_player_enlarge);
                break;
            case FULLSCREEN:
                fullScreen.setImageResource(R.drawable.sh_player_shrink);
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect at the next setCenterVisible call or COMPLETE status; views already shown stay
     * as they are.
     */
    @Override
    public void setControlViewVisible(boolean visible) {
        controlsVisible = visible;
    }

    /**
     * Sets the flag and icon only; the player volume is not changed, unlike the voice button in
     * onClick.
     */
    public void setVoiceOn(boolean voiceOn) {
        LogUtil.logDebug(TAG, "updateVoiceIcon flag = " + voiceOn);
        this.voiceOn = voiceOn;
        if (voiceOnOff == null) {
            return;
        }
        if (this.voiceOn) {
            voiceOnOff.setImageResource(R.drawable.sh_details_player_music_on);
        } else {
            voiceOnOff.setImageResource(R.drawable.sh_details_player_music_off);
        }
    }

    /**
     * Redraws the icon from the current voiceOn without changing it; the null check covers a
     * layout without the voice view.
     */
    private void updateVoiceIcon() {
        LogUtil.logDebug(TAG, "updateVoiceIcon isVoiceOn = " + voiceOn);
        if (voiceOnOff == null) {
            return;
        }
        if (voiceOn) {
            voiceOnOff.setImageResource(R.drawable.sh_details_player_music_on);
        } else {
            voiceOnOff.setImageResource(R.drawable.sh_details_player_music_off);
        }
    }

    /**
     * Cancels any running countdown, then starts a single four-second one whose finish hides the
     * centre controls. Because the same timer is restarted, repeated calls push the hide back to
     * four seconds after the last call. The tick interval equals the total time, so onTick does
     * nothing.
     */
    private void startDismissTimer() {
        LogUtil.logDebug(TAG, "startDismissTopBottomTimer");
        cancelDismissTimer();
        if (dismissTimer == null) {
            dismissTimer = new CountDownTimer(4000, 4000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setCenterVisible(false);
                }
            };
        }
        dismissTimer.start();
    }

    /**
     * Does nothing before the first startDismissTimer call has created the timer.
     */
    private void cancelDismissTimer() {
        LogUtil.logDebug(TAG, "cancelDismissTopBottomTimer");
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
    }

    public View getAdDetailView() {
        return adDetail;
    }

    public TextView getAdText() {
        return adTextView;
    }

    public TextView getAdvertiser() {
        return advertiser;
    }

    public View getBackView() {
        return backButton;
    }

    public View getCenterView() {
        return centerStart;
    }

    public View getCompleteView() {
        return completeLayout;
    }

    public View getFullScreenView() {
        return fullScreen;
    }

    public View getRePlayView() {
        return rePlay;
    }

    public View getWifiAutoPlayView() {
        return wifiAutoPlay;
    }

    /**
     * Shows the end panel and hides the centre button; COMPLETE calls it, and it is public so
     * callers can show the panel directly.
     */
    public void showCompleteView() {
        getCompleteView().setVisibility(VISIBLE);
        getCenterView().setVisibility(GONE);
    }
}
