/*
 * Plays one video inside an inflated layout that adds a countdown label, a mute toggle and a
 * replay button, and forwards player and click events to a single Callback. A main-looper Handler
 * drives the countdown: resumeCountDown starts a self-reposting CountDownTask that shows the
 * remaining seconds once per second, and pauseCountDown, release or detaching from the window stop
 * it. Playback begins in onPrepared after loadVideo sets the path, and the voice state is applied
 * to the MediaPlayer captured there. Detaching notifies the callback, drops it and releases the
 * player, after which calls that need the VideoView are skipped.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sohu.app.ads.sdk.R;
import app.toutiao.AdLogger;
import com.sohu.newsscadsdk.utils.ViewUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

/**
 * 悬浮视频播放视图
 * <p>
 * 带倒计时、声音开关和重播按钮
 */
public class FloatVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    private static final String TAG = "FloatVideoView";
    private static final int MILLIS_PER_SECOND = 1000;

    private View rootView;
    private TextView wifiTipView;
    private View countDownContainer;
    private ImageView voiceIcon;
    private View reloadView;
    private TextView countDownText;
    private VideoView videoView;
    private ViewGroup videoContainer;

    /**
     * Starts off, so the first onPrepared mutes playback until a click or setVoiceStatus turns
     * sound on.
     */
    private boolean voiceOn = false;
    /**
     * Captured in onPrepared and null until then, so volume changes made before preparation only
     * update the icon.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The value restartCountDown returns to; remainingSeconds is the next number shown and counts
     * down to -1 before the finish callback fires.
     */
    private int totalCountDown;
    private int remainingSeconds;
    private CountDownTask countDownTask = new CountDownTask(); // 倒计时任务
    private Handler handler;

    private Callback callback;

    /**
     * Checked by CountDownTask; once true, the next run reports onCountDownFinished instead of
     * ticking.
     */
    private boolean detached = false; // 是否已释放或已脱离窗口

    /**
     * Starts true so a CountDownTask run does nothing until resumeCountDown clears it; a paused
     * run returns without reposting, which ends the chain.
     */
    private boolean paused = true; // 是否暂停中

    public FloatVideoView(Context context) {
        super(context);
        initViews();
    }

    public FloatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FloatVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews();
    }

    private void initViews() {
        // In the layout editor no views are created, so every view field stays null.
        if (isInEditMode()) {
            return;
        }
        // Inflated with attachToRoot false and then added, so the layout root keeps the params
        // generated for this FrameLayout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_float_video, this, false);
        addView(rootView);
        wifiTipView = (TextView) rootView.findViewById(R.id.fv_wifi_play_tip);
        countDownContainer = rootView.findViewById(R.id.fv_count_down_container);
        countDownText = (TextView) rootView.findViewById(R.id.fv_time);
        voiceIcon = (ImageView) rootView.findViewById(R.id.fv_voice);
        videoContainer = (ViewGroup) rootView.findViewById(R.id.fv_video_container);
        reloadView = rootView.findViewById(R.id.fv_reload);

        // The VideoView is built in code and placed in the container, with this view registered
        // for its completion, error and prepared events.
        videoView = new VideoView(getContext());
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoContainer.addView(videoView);

        ViewUtils.setClickListener(this, new View[]{rootView, countDownContainer, voiceIcon, reloadView});

        // Bound to the main looper so that posts from any thread touch the views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void setWifiTipVisiblity(int visiblity) {
        if (visiblity == View.VISIBLE) {
            ViewUtils.showView(wifiTipView);
        } else {
            ViewUtils.hideView(wifiTipView);
        }
    }

    // 设置倒计时
    public void setCountDownTime(int seconds) {
        // Only sets both counters and shows the full value; ticking starts with resumeCountDown.
        totalCountDown = seconds;
        remainingSeconds = seconds;

        handler.post(new Runnable() {
            @Override
            public void run() {
                setCountDownText(totalCountDown);
            }
        });
    }

    // 重置倒计时
    public void restartCountDown() {
        // Rewinds only the counter; a running chain continues from the full value on its next
        // tick, and a paused one waits for resumeCountDown.
        remainingSeconds = totalCountDown;

        handler.post(new Runnable() {
            @Override
            public void run() {
                setCountDownText(totalCountDown);
            }
        });
    }

    // 继续倒计时
    public void resumeCountDown() {
        // Removing first keeps at most one chain alive; posting at the front of the queue makes
        // the first tick come ahead of other pending messages.
        handler.removeCallbacks(countDownTask);
        handler.postAtFrontOfQueue(countDownTask);
        // The task reads this flag only when it runs, so it must be false by then or that run
        // returns without ticking.
        paused = false;
    }

    // 停止倒计时
    public void pauseCountDown() {
        // Removing pending runs stops the chain; the flag makes any run that still happens return
        // without reposting.
        handler.removeCallbacks(countDownTask);
        paused = true;
    }

    // 设置声音的状态
    public void setVoiceStatus(boolean voiceOn) {
        this.voiceOn = voiceOn;

        // Posted because updateVoiceStatus changes the icon, so callers on other threads stay off
        // the views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateVoiceStatus();
            }
        });
    }

    public void setIFloatVideoCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadVideo(String url) {
        if (videoView != null) {
            try {
                // Only sets the source; playback starts once onPrepared fires.
                videoView.setVideoPath(url);
            } catch (Exception e) {
                AdLogger.log(TAG, e);
            }
        }
        // The wifi tip is shown on each load, whether or not the path was set.
        ViewUtils.showView(wifiTipView);
    }

    public int getCurrentPosition() {
        int pos = 0;
        try {
            if (videoView != null) {
                // Milliseconds from the VideoView; stays 0 after release or when the call throws.
                pos = videoView.getCurrentPosition();
            }
        } catch (Exception e) {
            AdLogger.log(TAG, e);
        }
        return pos;
    }

    public void release() {
        // Set first so a countdown run that still executes reports finished rather than ticking.
        detached = true;
        try {
            handler.removeCallbacks(countDownTask);
            if (videoView != null) {
                videoView.stopPlayback();
            }
            // With these null, later loadVideo, getCurrentPosition, onPrepared and reload skip
            // their video calls.
            videoView = null;
            mediaPlayer = null;
        } catch (Exception e) {
            AdLogger.log(TAG, e);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            callback.onError2(new Exception("played error"));
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not report completion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Kept so updateVoiceStatus can set the volume, which VideoView itself does not expose.
        mediaPlayer = mp;
        try {
            if (videoView != null) {
                videoView.start();
            }
        } catch (Exception e) {
            AdLogger.log(TAG, e);
        }

        // Applies the current voice state to the new player and reports it through onVoiceToggled.
        updateVoiceStatus();

        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The callback hears onDetached before it is cleared, so release and any later player
        // events no longer reach it.
        if (callback != null) {
            callback.onDetached();
        }

        detached = true;
        callback = null;
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        if (v == rootView) {
            if (callback != null) {
                callback.onRootClicked();
            }

        } else if (v == countDownContainer) {
            if (callback != null) {
                // Passes the playback position in milliseconds, not the countdown value.
                callback.onCountDownClicked(getCurrentPosition());
            }

        } else if (v == voiceIcon) {
            // Each click flips the state; volume, icon and callback follow in updateVoiceStatus.
            voiceOn = !voiceOn;
            updateVoiceStatus();

        } else if (v == reloadView) {
            AdLogger.trace(TAG, "onClick(): mReloadView");
            reload();
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    private void updateVoiceStatus() {
        float v;
        if (voiceOn) {
            voiceIcon.setImageResource(R.drawable.player_music_on);
            // Full volume on both channels when on, silence when off; without a prepared player
            // only the icon changes.
            v = 1.0f;
        } else {
            voiceIcon.setImageResource(R.drawable.player_music_off);
            v = 0.0f;
        }

        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(v, v);
            } catch (Exception e) {
                AdLogger.log(TAG, e);
            }
        }

        // Fires on every update, including the one from onPrepared, not only on user toggles.
        if (callback != null) {
            callback.onVoiceToggled(voiceOn);
        }
    }

    private void setCountDownText(int seconds) {
        countDownText.setText(seconds + "");
    }

    private void reload() {
        restartCountDown();
        if (videoView != null) {
            try {
                // Seeks to 1 ms, the start of the video, and plays again; the counter reset above
                // puts the label back to the full count.
                videoView.seekTo(1);
                videoView.start();
            } catch (Exception e) {
                AdLogger.log(TAG, e);
            }
        }
        if (callback != null) {
            callback.onReloadClicked();
        }
    }

    private class CountDownTask implements Runnable {
        @Override
        public void run() {
            // Returning here does not repost, so a paused chain ends until resumeCountDown posts
            // it again.
            if (paused) {
                return;
            }
            // Example: with a count of 3 the label shows 3, 2, 1, 0 on four one-second runs; the
            // fifth run sees -1 and calls onCountDownFinished once without reposting.
            if (!detached && remainingSeconds >= 0) {
                setCountDownText(remainingSeconds);

                if (callback != null) {
                    // Reports the playback position in whole seconds, rounded up, not the
                    // countdown value.
                    callback.onCountDownTick(toSeconds(getCurrentPosition()));
                }

                --remainingSeconds;
                handler.postDelayed(this, MILLIS_PER_SECOND);
            } else {
                if (callback != null) {
                    callback.onCountDownFinished();
                }
            }
        }

        // 毫秒换算为秒，不足一秒按一秒计
        private int toSeconds(int millis) {
            // Rounds up any partial second: 2500 ms gives 2, and since 2500 exceeds 2000 it
            // becomes 3; exactly 2000 ms stays 2.
            int seconds = millis / MILLIS_PER_SECOND;
            if (millis > seconds * MILLIS_PER_SECOND) {
                ++seconds;
            }
            return seconds;
        }
    }

    public interface Callback {

        /**
         * 播放出错时的回调
         */
        void onError2(Exception error);

        /**
         * 每秒定时器的回调
         *
         * @param second 当前播放位置，秒数
         */
        void onCountDownTick(int second);

        /**
         * 准备好，可播放时的回调
         */
        void onReady();

        /**
         * 倒计时被点击时的回调
         *
         * @param currentPosition 点击时的播放位置
         */
        void onCountDownClicked(int currentPosition);

        /**
         * 重播按钮被点击的回调
         */
        void onReloadClicked();

        /**
         * 根视图被点时的回调
         */
        void onRootClicked();

        /**
         * 声音状态更新时的回调
         *
         * @param voiceOn 声音现在开启(true)还是关闭(false)状态
         */
        void onVoiceToggled(boolean voiceOn);

        /**
         * 视频播放完成后的回调
         */
        void onCompleted();

        /**
         * 定时器停止后的回调
         */
        void onCountDownFinished();

        /**
         * 视图脱离窗口时的回调
         */
        void onDetached();
    }
}
