/*
 * A video player control overlay that inflates its own layout, wires click and seek-bar listeners,
 * and turns the base class's play-state and play-mode callbacks into visibility changes for the
 * loading, error, complete and center controls. The voiceOn flag is shared by the voice-icon
 * clicks, a volume-change broadcast receiver registered in the constructor, and PlayRecordStore
 * entries keyed by owerKey. The center button and control bar hide themselves after four seconds
 * through one reused CountDownTimer. Subclasses hook in through onResetExtra, onPlayClicked,
 * onPauseClicked, onPositionTextChanged, showCompleteView and shouldHideMobileDataToast.
 * Connectivity checks decide whether a mobile-data toast appears when playback starts.
 */
package com.sohu.app.ads.sdk.videoplayer;

import app.ad.util.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.app.ads.sdk.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public class HomeVideoPlayerController extends SHVideoPlayerController implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private Context context;
	private ImageView posterImage;
	private LinearLayout topLayout;
	private TextView titleText;
	private LinearLayout bottomLayout;
	private TextView positionText;
	private TextView durationText;

	private SeekBar seekBar;

	private ImageView fullScreenButton;

	private LinearLayout loadingLayout;
	private TextView loadText;
	private LinearLayout changePositionLayout;
	private TextView changePositionCurrent;
	private ProgressBar changePositionProgress;
	private LinearLayout changeVolumeLayout;
	private ProgressBar changeVolumeProgress;
	private LinearLayout changeBrightnessLayout;
	private ProgressBar changeBrightnessProgress;
	private LinearLayout errorLayout;
	private TextView retryButton;
	private BroadcastReceiver volumeReceiver;
	private CountDownTimer dismissTimer;

	private ImageView centerStartButton;
	/**
	 * Tracks whether the center button and control bar are currently shown. Taps on the controller
	 * itself flip it.
	 */
	private boolean centerVisible;
	private ImageView voiceIcon;
	/**
	 * Starts false, so the state-1 handler mutes the player until the icon or a volume broadcast
	 * turns sound on.
	 */
	private boolean voiceOn = false;
	private LinearLayout completeView;
	private LinearLayout rePlayView;
	private TextView goDetailView;
	private View noWifiTipsView;
	private View adDetailView;
	private ViewStub noWifiTipsStub;
	private TextView continuePlayView;
	private TextView advertiser;
	private ImageView backView;
	private TextView adText;
    private View wifiAutoPlayView;//wifi环境自动播放提示条
    private SHVideoPlayerController.OnReplayListener replayListener;
	/**
	 * Read by setCenterVisible and by the completion handler to decide whether the control bar and
	 * center button may appear.
	 */
	private boolean needControl = true;
	/**
	 * The key under which PlayRecordStore saves and restores the voice state. It stays 0 until
	 * setOwerKey is called.
	 */
	private int owerKey;
	private FullScreenListener screenStatusListener;
	private VideoAdClickListener videoAdClickListener;
	private ProgressBar bottomProgress;
	
	/**
	 * The volume receiver registered here stays registered until releaseVolumeReceiver is called.
	 */
	public HomeVideoPlayerController(Context context) {
		super(context);
		this.context = context;
		initViews();
		Logger2.log("HomeVideoPlayerController register volume receiver");
		registerVolumeReceiver();
	}

    public void setOnScreenStatusChangeListener(FullScreenListener screenListener) {
        this.screenStatusListener = screenListener;
    }

    public void setVideoAdClickListener(VideoAdClickListener videoAdClickListener) {
        this.videoAdClickListener = videoAdClickListener;
    }

	public void setIsNeedCtr(boolean needCtr) {
		this.needControl = needCtr;
	}

	public void setOwerKey(int owerKey) {
		this.owerKey = owerKey;
	}

	private void initViews() {
		// With attachToRoot set to true, the inflated children become children of this controller,
		// so findViewById below searches them.
		LayoutInflater.from(context).inflate(R.layout.sh_video_palyer_controller, this, true);
		centerStartButton = (ImageView) findViewById(R.id.center_start);
		if(!needControl) {
			centerStartButton.setVisibility(View.GONE);
		}
		posterImage = (ImageView) findViewById(R.id.image);
		topLayout = (LinearLayout) findViewById(R.id.top);
		titleText = (TextView) findViewById(R.id.title);
		voiceIcon = (ImageView) findViewById(R.id.voice_on_off);
		wifiAutoPlayView = (TextView) findViewById(R.id.wifi_auto_play);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		positionText = (TextView) findViewById(R.id.position);
		durationText = (TextView) findViewById(R.id.duration);
		seekBar = (SeekBar) findViewById(R.id.seek);
		fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        adDetailView = findViewById(R.id.ad_detail);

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
		retryButton = (TextView) findViewById(R.id.retry);
		adText = (TextView) findViewById(R.id.ad_text);
		backView = (ImageView) findViewById(R.id.back);
		completeView = (LinearLayout) findViewById(R.id.complete_bg);
		advertiser = (TextView) findViewById(R.id.advertiser);
		goDetailView = (TextView) findViewById(R.id.go_detail);
		rePlayView = (LinearLayout) findViewById(R.id.re_play);
		noWifiTipsStub = (ViewStub) findViewById(R.id.no_wifi_tips);
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);
        // Both start hidden. setCenterVisible later shows exactly one of them.
        bottomLayout.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
		centerStartButton.setOnClickListener(this);
		posterImage.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		goDetailView.setOnClickListener(this);
		rePlayView.setOnClickListener(this);
		// Clicks on the controller's own background reach onClick with view == this and toggle the
		// center controls.
		setOnClickListener(this);
	}

	@Override
	public void setTitle(String title) {
		titleText.setText(title);
	}
	
	@Override
	public void setLenght(long length) {
	}

	@Override
	public ImageView getPosterImage() {
		return posterImage;
	}

	public View getWifiAutoPlayView(){
	    return wifiAutoPlayView;
    }

    public void showNoWifiTips() {
	    // A ViewStub can be inflated only once, so this method may be called at most once per
	    // controller. A second call throws.
	    noWifiTipsView = noWifiTipsStub.inflate();
        continuePlayView = (TextView) noWifiTipsView.findViewById(R.id.continue_play);
	    centerStartButton.setVisibility(View.INVISIBLE);
        continuePlayView.setOnClickListener(this);
    }

    public View getAdDetailView() {
        return adDetailView;
    }

    public View getFullScreenView() {
        return fullScreenButton;
    }

	public View getCompleteView() {
		return completeView;
	}

	public View getCenterView() {
		return centerStartButton;
	}

    public View getBackView() {
        return backView;
    }

    public TextView getAdvertiser() {
		return advertiser;
	}

    public View getRePlayView() {
        return rePlayView;
    }

	public TextView getAdText() {
		return adText;
	}

	protected void onResetExtra() {
	}

	public void setGoDetailText(String text) {
		// Null or empty text leaves the existing label unchanged.
		if (!TextUtils.isEmpty(text) && (goDetailView != null)) {
			goDetailView.setText(text);
		}
	}

	@Override
	public void setImage(int resId) {
		posterImage.setImageResource(resId);
	}

	@Override
	public void setImage(Bitmap bitmap) {
		posterImage.setImageBitmap(bitmap);
	}

	@Override
	public void setSHVideoPlayer(SHVideoPlayer2 player) {
		super.setSHVideoPlayer(player);
	}

	@Override
	protected void onPlayStateChanged(int playState) {
		Logger2.log("onPlayStateChanged playState = " + playState);
		// The numeric states come from the base class. Each case below only adjusts views, timers
		// and the shared lifecycle status.
		switch (playState) {
		case 1:
			loadingLayout.setVisibility(View.VISIBLE);
			loadText.setText("正在准备...");
			errorLayout.setVisibility(View.GONE);
			updateVoiceIcon();
			centerStartButton.setVisibility(View.GONE);
			// Since voiceOn starts false, a fresh controller begins playback muted.
			if(!voiceOn) {
				player.setVolume(0);
			}
			break;
		case 2:
			startUpdateProgressTimer();
			break;
		case 3:
			startUpdateProgressTimer();
            // On this state the poster, completion view and spinner are hidden, the center icon
            // becomes pause, and the controls hide after the dismiss delay.
            posterImage.setVisibility(View.GONE);
			completeView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			centerStartButton.setImageResource(R.drawable.sh_player_pause);
			setCenterVisible(false);
			startDismissTopBottomTimer();
            MainActivityLifecycleAndStatus.getInstance().onStartPlay();
			break;
		case 4:
			loadingLayout.setVisibility(View.GONE);
			centerStartButton.setImageResource(R.drawable.sh_player_start);
			setCenterVisible(true);
			cancelDismissTopBottomTimer();
            MainActivityLifecycleAndStatus.getInstance().onStopPlay();
			break;
		case 5:
			// Cases 5 and 6 both show the buffering text. Case 5 keeps the pause icon and the
			// dismiss timer, while case 6 shows the start icon, cancels the timer and reports a
			// stop.
			loadingLayout.setVisibility(View.VISIBLE);
			centerStartButton.setImageResource(R.drawable.sh_player_pause);
			loadText.setText("正在缓冲...");
			startDismissTopBottomTimer();
			break;
		case 6:
			loadingLayout.setVisibility(View.VISIBLE);
			centerStartButton.setImageResource(R.drawable.sh_player_start);
			loadText.setText("正在缓冲...");
			cancelDismissTopBottomTimer();
            MainActivityLifecycleAndStatus.getInstance().onStopPlay();
			break;
		case -1:
			cancelTimerAndShowTips();
			setCenterVisible(false);
			errorLayout.setVisibility(View.VISIBLE);
			break;
		case 7:
			// Progress is refreshed first so the bar shows the final position before the
			// completion layout replaces the controls.
			updateProgress();
			cancelTimerAndShowTips();
			setCenterVisible(false);
            posterImage.setVisibility(View.VISIBLE);
			centerStartButton.setImageResource(R.drawable.sh_player_start);
			centerStartButton.setVisibility(needControl ? View.VISIBLE : View.GONE);
			bottomLayout.setVisibility(View.GONE);
			bottomProgress.setVisibility(View.GONE);
			showCompleteView();
            MainActivityLifecycleAndStatus.getInstance().onStopPlay();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPlayModeChanged(int playMode) {
		Logger2.log("onPlayModeChanged playMode = " + playMode);
		// Only mode 10 resets the icon to enlarge. Other modes leave the full-screen icon
		// unchanged.
		switch (playMode) {
		case 10:
			fullScreenButton.setImageResource(R.drawable.sh_player_enlarge);
			break;
		default:
			break;
		}
	}

	@Override
	protected void reset() {
		Logger2.log("reset home controller");
		centerVisible = false;
		cancelTimerAndShowTips();
		cancelDismissTopBottomTimer();
		seekBar.setProgress(0);
		seekBar.setSecondaryProgress(0);
        centerStartButton.setVisibility(View.VISIBLE);
        posterImage.setVisibility(View.VISIBLE);
		getCompleteView().setVisibility(View.GONE);
        onResetExtra();
		if(fullScreenButton != null ) {
		    // Icons and voice state are applied in a post to the button, so they run on the UI
		    // thread after the current message. A voiceOn already true is kept. Otherwise the
		    // stored value for owerKey is restored, where 1 means sound on. setVoiceOn is used so
		    // the restore does not write back to the store.
		    fullScreenButton.post(new Runnable() {
                @Override
                public void run() {
                    fullScreenButton.setImageResource(R.drawable.sh_player_enlarge);
                    centerStartButton.setImageResource(R.drawable.sh_player_start);
                    if(voiceOn) {
						setVoiceOn(true);
					}else {
                        setVoiceOn(PlayRecordStore.getInstance().getVoiceState(owerKey) == 1);
                    }
                }
            });

		}
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}

	@Override
	public void registerVolumeReceiver() {
		Logger2.log("register volume receiver");
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		// The receiver object is created once and reused. Each call registers that same instance
		// again with the same filter.
		if (volumeReceiver == null) {
			volumeReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
							AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
							int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							// Music-stream volume 0 means sound off, and any other level means on.
							// updateVoiceIcon then persists the new state for owerKey.
							if (currVolume == 0) {
								voiceOn = false;
								updateVoiceIcon();
							} else {
								voiceOn = true;
								updateVoiceIcon();
							}
						}
					} catch (Exception e) {
						// A broadcast with a null action throws inside the try, and the exception
						// is only logged.
						Logger2.logError(e);
					}
				}
			};
		}
		try {
			context.registerReceiver(volumeReceiver, filter);
		} catch (Exception e) {
			Logger2.logError(e);
		}
	}

	private void unregisterVolumeReceiver() {
		Logger2.log("unRegisterVolumeReceiver");
		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is logged here. The field is not cleared, so a later register reuses the same object.
		try {
			if (volumeReceiver != null) {
				context.unregisterReceiver(volumeReceiver);
			}
		} catch (Exception e) {
			Logger2.logError(e);
		}
	}

	@Override
	public void onClick(View view) {
		QAPMActionInstrumentation.onClickEventEnter(view, this);
		// The center button, the poster and the continue button share this toggle, and the player
		// checks run in this order. The pause path calls onPauseClicked before pausing, the idle
		// path calls onPlayClicked after starting, and the completed path restarts without calling
		// either hook.
		if (view == centerStartButton || view == posterImage || view == continuePlayView) {
            if (null != noWifiTipsView) {
                noWifiTipsView.setVisibility(View.GONE);
            }
			if (player.isPlaying() || player.isBufferingPlaying()) {
				onPauseClicked();
				player.pause();
			} else if (player.isPaused() || player.isBufferingPaused()) {
				onPlayClicked();
				player.restart();
				// The toast appears only when the active network is not Wi-Fi, the mobile network
				// reports a connection, and no subclass suppresses it.
				if (!isWifiConnected() && isNetworkConnected(getContext()) && !shouldHideMobileDataToast()) {
					Toast.makeText(getContext(), "正在使用流量播放", Toast.LENGTH_SHORT).show();
				}
			} else if (player.isIdle()) {
				player.start();
				onPlayClicked();
				if (!isWifiConnected() && isNetworkConnected(getContext()) && !shouldHideMobileDataToast()) {
					Toast.makeText(getContext(), "正在使用流量播放", Toast.LENGTH_SHORT).show();
				}
			} else if (player.isCompleted()) {
				player.restart();
				if (!isWifiConnected() && isNetworkConnected(getContext()) && !shouldHideMobileDataToast()) {
					Toast.makeText(getContext(), "正在使用流量播放", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (view == fullScreenButton) {
			if (player.isNormal() || player.isTinyWindow()) {
                // The listener hears about entering before the switch and about exiting after it.
                if (null != screenStatusListener) {
                    screenStatusListener.onEnterFullScreen();
                }
				player.enterFullScreen();
			} else if (player.isFullScreen()) {
			    player.exitFullScreen();
                if (null != screenStatusListener) {
                    screenStatusListener.onExitFullScreen();
                }
			}
		} else if (view == retryButton) {
			player.restart();
		} else if (view == voiceIcon) {
			voiceOn = !voiceOn;
			updateVoiceIcon();
			if(voiceOn) {
				//开启声音时设为最大音量的一半
				player.setVolume(player.getMaxVolume() / 2);
			}else{
				player.setVolume(0);
			}
		} else if (view == this) {
			// In any state other than these four, a tap on the background does nothing.
			if (player.isPlaying() || player.isPaused()|| player.isBufferingPlaying() || player.isBufferingPaused()) {
				setCenterVisible(!centerVisible);
			}
		} else if (view == goDetailView) {
		    if (null != videoAdClickListener) {
                videoAdClickListener.onClickDetail();
            }
        } else if (view == rePlayView) {
		    // Replay restarts playback, hides the completion layout and then notifies the optional
		    // replay listener.
		    player.restart();
		    completeView.setVisibility(View.GONE);
			if(null != replayListener){
				replayListener.onReplay();
			}
		}
		QAPMActionInstrumentation.onClickEventExit();
	}

	@Override
	public void setOnReplayListener(OnReplayListener replayListener) {
			this.replayListener = replayListener;
	}

	private void updateVoiceIcon() {
		Logger2.log("updateVoiceIcon isVoiceOn = " + voiceOn);
		if (voiceIcon == null) {
			return;
		}
		if (voiceOn) {
			voiceIcon.setImageResource(R.drawable.details_player_music_on);
		} else {
			voiceIcon.setImageResource(R.drawable.details_player_music_off);
		}
		// Unlike setVoiceOn, this path saves the state as 1 or 0 under owerKey.
		PlayRecordStore.getInstance().saveVoiceState(owerKey, voiceOn ? 1 : 0);
	}

	/**
	 * Sets the flag and icon without saving to PlayRecordStore. reset uses this path to restore
	 * state.
	 */
	public void setVoiceOn(boolean isVoiceOn){
		Logger2.log("updateVoiceIcon flag = " + isVoiceOn);
		this.voiceOn = isVoiceOn;
		if (voiceIcon == null) {
			return;
		}
		if (voiceOn) {
			voiceIcon.setImageResource(R.drawable.details_player_music_on);
		} else {
			voiceIcon.setImageResource(R.drawable.details_player_music_off);
		}
	}

	private void setCenterVisible(boolean isVisible) {
		Logger2.log("setCenterVisible");
		// The thin bottom progress bar and the full control bar never show together. The control
		// bar shows only when needControl is true.
		bottomProgress.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		bottomLayout.setVisibility((isVisible && needControl) ? View.VISIBLE : View.GONE);
		centerStartButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		centerVisible = isVisible;
		if (isVisible) {
			// While paused, the controls stay until hidden explicitly. Otherwise they hide after
			// the dismiss delay.
			if (!player.isPaused() && !player.isBufferingPaused()) {
				startDismissTopBottomTimer();
			}
		} else {
			cancelDismissTopBottomTimer();
		}
	}

	private void startDismissTopBottomTimer() {
		Logger2.log("startDismissTopBottomTimer");
		// Cancelling first makes each call restart the full four-second countdown.
		cancelDismissTopBottomTimer();
		if (dismissTimer == null) {
			// The tick interval equals the total time, so onTick does nothing and only onFinish
			// matters: it hides the controls.
			dismissTimer = new CountDownTimer(4000, 4000) {
				@Override
				public void onTick(long l) {
				}

				@Override
				public void onFinish() {
					setCenterVisible(false);
				}
			};
		}
		dismissTimer.start();
	}

	private void cancelDismissTopBottomTimer() {
		Logger2.log("cancelDismissTopBottomTimer");
		if (dismissTimer != null) {
			dismissTimer.cancel();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger2.log("onStopTrackingTouch");
		// A seek made while paused resumes playback first.
		if (player.isBufferingPaused() || player.isPaused()) {
			player.restart();
		}
		// The seek-bar progress is treated as a percentage. For example, duration 200000 ms at
		// progress 25 seeks to 50000 ms.
		long positionOfSeekBar = (long) (player.getDuration() * seekBar.getProgress() / 100f);
		player.seekTo(positionOfSeekBar);
		if (!player.isCompleted()) {
			startDismissTopBottomTimer();
		}
	}

	@Override
	protected void updateProgress() {
		try{
			long position = player.getCurrentPosition();
			long duration = player.getDuration();
			int bufferPercentage = player.getBufferPercentage();
			seekBar.setSecondaryProgress(bufferPercentage);
			// For example, position 30000 ms of duration 120000 ms gives progress 25. The same
			// value drives both the seek bar and the thin bottom bar.
			int progress = (int) (position * 100f / duration);
			seekBar.setProgress(progress);
			bottomProgress.setSecondaryProgress(bufferPercentage);
			bottomProgress.setProgress(progress);
			String time = DeviceHelper.formatTime(position);
			positionText.setText(time);
			durationText.setText(DeviceHelper.formatTime(duration));
			// Subclasses receive the formatted position text after each refresh.
			onPositionTextChanged(time);
		}catch(Exception e){
			// 进度刷新失败时忽略
		}

	}

	protected void onPositionTextChanged(String text){

	}

	@Override
	protected void showChangePosition(long duration, int newPositionProgress) {
		changePositionLayout.setVisibility(View.VISIBLE);
		// This uses the same percentage rule as onStopTrackingTouch, but it only previews the
		// position and does not seek.
		long newPosition = (long) (duration * newPositionProgress / 100f);
		changePositionCurrent.setText(DeviceHelper.formatTime(newPosition));
		changePositionProgress.setProgress(newPositionProgress);
		seekBar.setProgress(newPositionProgress);
		positionText.setText(DeviceHelper.formatTime(newPosition));
	}

	@Override
	protected void hideChangePosition() {
		changePositionLayout.setVisibility(View.GONE);
	}

	@Override
	protected void showChangeVolume(int newVolumeProgress) {
		changeVolumeLayout.setVisibility(View.VISIBLE);
		changeVolumeProgress.setProgress(newVolumeProgress);
	}

	@Override
	protected void hideChangeVolume() {
		changeVolumeLayout.setVisibility(View.GONE);
	}

	@Override
	protected void showChangeBrightness(int newBrightnessProgress) {
		changeBrightnessLayout.setVisibility(View.VISIBLE);
		changeBrightnessProgress.setProgress(newBrightnessProgress);
	}

	@Override
	protected void hideChangeBrightness() {
		changeBrightnessLayout.setVisibility(View.GONE);
	}

	@Override
	protected void releaseVolumeReceiver() {
		unregisterVolumeReceiver();
	}

	protected void showCompleteView(){
		// Shows the completion layout and hides the center button. Subclasses may override this.
		getCompleteView().setVisibility(VISIBLE);
		getCenterView().setVisibility(GONE);
	}

	protected void onPlayClicked() {
	}

	protected void onPauseClicked() {
	}

	/**
	 * Returns false by default, so the mobile-data toast shows unless a subclass overrides this.
	 */
	protected boolean shouldHideMobileDataToast() {
		return false;
	}

    /**
     * Returns true only when there is an active network, it is connected, and it is Wi-Fi. Errors
     * are logged and give false.
     */
    private boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null
                    && mWiFiNetworkInfo.isConnected()
                    && mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return false;
    }

    /**
     * This checks the mobile interface directly, not the active network. So a connected mobile
     * link counts even when another network is active.
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }
}
