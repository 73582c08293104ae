/*
 * Full-screen activity that plays the reward video held by S2SRewardVideoADManager and reports its
 * life cycle. onCreate hides the window chrome, inflates the layout and wires the views, then asks
 * the manager whether an ad is ready; if none is, it reports an error and finishes two seconds
 * later. bindAdData fills the playing and finished panels from the manager's AdInfoPoJo and
 * installs prepare, completion and error listeners on the VideoView. Once the video is prepared, a
 * Handler loop ticks each second to refresh the remaining-seconds text and to reveal the skip and
 * close controls. The completed flag keeps later prepare callbacks and skip reveals from undoing
 * the finished state.
 */
package com.yd.s2s.sdk.ad.video.reward;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.common.h5.YdH5Activity;
import com.yd.common.helper.CommReportHelper;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.s2s.sdk.R;

public class S2SRewardVideoActivity extends Activity implements View.OnClickListener {

    private VideoView videoView;
    private TextView skipTextView;
    private ImageView closeImageView;
    private TextView countdownTextView;
    /**
     * Runs only the countdown loop; startCountdown and stopCountdown clear every message on it, so
     * other delayed work must not be posted here.
     */
    private Handler handler = new Handler();
    private RelativeLayout adInfoContainer;
    private RelativeLayout finishContainer;
    /**
     * Set in bindAdData from the manager, then read by the listeners, the countdown loop and
     * onClick.
     */
    private AdInfoPoJo adInfo;
    /**
     * Becomes true in the completion listener and is never reset; the prepare listener and the
     * skip-reveal check read it so a finished video keeps its finished layout.
     */
    private boolean completed = false;

    /**
     * Shows the remaining time in whole seconds, dropping the milliseconds and clamping negatives
     * to zero: 11800 ms shows 11, and -40 ms shows 0.
     */
    private void updateCountdown(long remaining) {
        if (remaining < 0) {
            remaining = 0;
        }
        if (countdownTextView != null) {
            countdownTextView.setText(String.valueOf(remaining / 1000));
            countdownTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before setContentView, because requestWindowFeature throws once content has been
     * added; it also hides any action bar and sets the fullscreen window flag.
     */
    private void setupFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Binds the fixed controls from the inflated layout and routes skip, close and ad-info clicks
     * to onClick; it must follow setContentView, or findViewById returns null.
     */
    private void initViews() {
        videoView = (VideoView) findViewById(R.id.s2s_activity_reward_video_videoview);
        closeImageView = (ImageView) findViewById(R.id.s2s_activity_reward_video_close_imageview);
        skipTextView = (TextView) findViewById(R.id.s2s_activity_reward_video_skip_textview);
        countdownTextView = (TextView) findViewById(R.id.s2s_activity_reward_video_duration_countdown_textview);
        adInfoContainer = (RelativeLayout) findViewById(R.id.s2s_activity_reward_video_adinfo_container_relativelayout);
        finishContainer = (RelativeLayout) findViewById(R.id.s2s_activity_reward_video_finish_container_relativelayout);

        skipTextView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        adInfoContainer.setOnClickListener(this);
    }

    private void prepareVideo() {
        // Binding happens only when the manager reports a ready ad; otherwise the manager is told
        // of error 0 and the activity closes after two seconds without touching the views.
        if (S2SRewardVideoADManager.getInstance().isReady()) {
            bindAdData();
        } else {
            S2SRewardVideoADManager.getInstance().onError(0, "视频还没有准备好");
            finishDelayed();
        }
    }

    private void bindAdData() {
        // A controller set to GONE is attached, so the VideoView shows no playback controls over
        // the ad.
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);
        // Both info panels start hidden, and the prepare and completion listeners decide which one
        // shows.
        adInfoContainer.setVisibility(View.GONE);
        finishContainer.setVisibility(View.GONE);
        adInfo = S2SRewardVideoADManager.getInstance().getAdInfoPoJo();
        if (videoView != null && adInfo != null) {
            // An empty video_url installs no listeners, so playback and the countdown never start,
            // though the panels below are still filled.
            if (!TextUtils.isEmpty(adInfo.video_url)) {
                videoView.setVideoPath(adInfo.video_url);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A prepare callback that arrives after completion is ignored, so the
                        // finished panel is not replaced by the playing layout.
                        if (!completed) {
                            // Shows the full duration at once; playVideo then starts the loop that
                            // keeps it current.
                            updateCountdown(mp.getDuration());
                            playVideo();

                            countdownTextView.setVisibility(View.GONE);
                            closeImageView.setVisibility(View.GONE);
                            skipTextView.setVisibility(View.GONE);
                            adInfoContainer.setVisibility(View.VISIBLE);
                            finishContainer.setVisibility(View.GONE);

                            // The start report carries the VideoView duration in milliseconds.
                            CommReportHelper.getInstance().reportVideoStart(adInfo, videoView.getDuration());
                        }
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Completion swaps to the finished panel with the close control showing,
                        // marks completed, and notifies the manager before the end report is sent.
                        closeImageView.setVisibility(View.VISIBLE);
                        skipTextView.setVisibility(View.GONE);
                        finishContainer.setVisibility(View.VISIBLE);
                        adInfoContainer.setVisibility(View.GONE);
                        completed = true;
                        S2SRewardVideoADManager.getInstance().onComplete();

                        CommReportHelper.getInstance().reportVideoEnd(adInfo, videoView.getDuration());

                        // When an end page URL exists, it is reported as a click and opened
                        // through YdH5Activity.launch.
                        if (adInfo != null && !TextUtils.isEmpty(adInfo.end_html)) {
                            CommReportHelper.getInstance().reportClick(adInfo);
                            YdH5Activity.launch(S2SRewardVideoActivity.this, adInfo.end_html);
                        }
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // The player's what code goes to the manager as the error code, with extra
                        // appended to the message; the close control is revealed because the back
                        // key is blocked.
                        S2SRewardVideoADManager.getInstance().onError(what, "视频播放失败(" + extra + ")");
                        closeImageView.setVisibility(View.VISIBLE);
                        // Returning true marks the error as handled, so VideoView shows no dialog.
                        return true;
                    }
                });
            }

            ImageView logo_imageView = (ImageView) findViewById(R.id.s2s_activity_reward_video_adinfo_logo_imageview);
            TextView title_textView = (TextView) findViewById(R.id.s2s_activity_reward_video_adinfo_title_textview);
            TextView desc_textView = (TextView) findViewById(R.id.s2s_activity_reward_video_adinfo_desc_textview);
            TextView button_textView = (TextView) findViewById(R.id.s2s_activity_reward_video_adinfo_button);
            ImageView finish_logo_imageView = (ImageView) findViewById(R.id.s2s_activity_reward_video_finish_logo_imageview);
            TextView finish_title_textView = (TextView) findViewById(R.id.s2s_activity_reward_video_finish_title_textview);
            TextView finish_desc_textView = (TextView) findViewById(R.id.s2s_activity_reward_video_finish_desc_textview);
            TextView finish_button_textView = (TextView) findViewById(R.id.s2s_activity_reward_video_finish_button);

            ImageView finish_close_imageView = (ImageView) findViewById(R.id.s2s_activity_reward_video_finish_close_imageview);


            // The logo prefers logo_icon and falls back to img_url; when both are empty, both logo
            // views are hidden.
            String logo_url = null;
            if (!TextUtils.isEmpty(adInfo.logo_icon)) {
                logo_url = adInfo.logo_icon;
            } else if (!TextUtils.isEmpty(adInfo.img_url)) {
                logo_url = adInfo.img_url;
            }

            if (!TextUtils.isEmpty(logo_url)) {
                ImageLoadManager.getInstance().loadImage(logo_url, logo_imageView);
                logo_imageView.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadImage(logo_url, finish_logo_imageView);
            } else {
                logo_imageView.setVisibility(View.GONE);
            }
            finish_logo_imageView.setVisibility(TextUtils.isEmpty(logo_url) ? View.GONE : View.VISIBLE);

            title_textView.setText(adInfo.title);
            finish_title_textView.setText(adInfo.title);

            desc_textView.setText(adInfo.description);
            finish_desc_textView.setText(adInfo.description);

            // An empty button label falls back to a fixed default, which both panels share.
            String buttonText = adInfo.button;
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = "查看详情";
            }
            button_textView.setText(buttonText);
            finish_button_textView.setText(buttonText);

            // The finish panel's button and close image are wired here rather than in initViews,
            // so they react only after an ad has been bound.
            finish_button_textView.setOnClickListener(this);
            finish_close_imageView.setOnClickListener(this);
        }
    }

    /**
     * Starts playback and the countdown loop together; the prepare listener is its only caller.
     */
    private void playVideo() {
        if (videoView != null) {
            videoView.start();
            startCountdown();
        }
    }

    private void startCountdown() {
        if (handler != null) {
            // Clearing pending messages first keeps two loops from running if the countdown is
            // started again.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        // Worked case: a duration of 15000 and a position of 3200 give 11800 ms,
                        // shown as 11, and the next tick comes one second later.
                        long remaining = videoView.getDuration() - videoView.getCurrentPosition();
                        updateCountdown(remaining);

                        // The skip text appears once the position passes skip_time while skip
                        // equals 0 and the video has not completed; the check reruns on every
                        // tick.
                        if (adInfo != null && adInfo.skip == 0 && videoView.getCurrentPosition() > adInfo.skip_time && !completed) {
                            skipTextView.setVisibility(View.VISIBLE);
                        }
                        // The loop reposts itself while time remains; at zero it stops, hiding the
                        // countdown and skip and showing the close control.
                        if (remaining > 0) {
                            handler.postDelayed(this, 1000);
                        } else {
                            countdownTextView.setVisibility(View.GONE);
                            closeImageView.setVisibility(View.VISIBLE);
                            skipTextView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    private void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses a fresh Handler rather than the field, so stopCountdown and onDestroy do not cancel the
     * pending finish.
     */
    private void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * API levels strictly between Honeycomb and KitKat get a single setSystemUiVisibility call;
     * KitKat and later hide the navigation and status bars in sticky immersive mode; older levels
     * change nothing.
     */
    protected void hideSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches the default handler, so the close controls are the
        // in-screen way to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        // Either close image reports a close with the video duration, tells the manager, and
        // finishes the activity.
        if (v.getId() == R.id.s2s_activity_reward_video_close_imageview
                || v.getId() == R.id.s2s_activity_reward_video_finish_close_imageview) {
            CommReportHelper.getInstance().reportVideoClose(adInfo, videoView.getDuration());
            S2SRewardVideoADManager.getInstance().onClose();
            finish();
        } else if (v.getId() == R.id.s2s_activity_reward_video_skip_textview) {
            // Skip stops playback and shows the close control; it does not mark completed or call
            // the manager's onComplete.
            videoView.stopPlayback();
            countdownTextView.setVisibility(View.GONE);
            closeImageView.setVisibility(View.VISIBLE);
            skipTextView.setVisibility(View.GONE);
            CommReportHelper.getInstance().reportVideoSkip(adInfo, videoView.getDuration());
        } else if (v.getId() == R.id.s2s_activity_reward_video_adinfo_container_relativelayout
                || v.getId() == R.id.s2s_activity_reward_video_finish_button) {
            // Clicks on the playing panel or on the finish button go to the manager together with
            // the application context.
            S2SRewardVideoADManager.getInstance().onClick(getApplicationContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: window features come before setContentView, and the views are bound
        // before prepareVideo, which reads them.
        super.onCreate(savedInstanceState);
        setupFullscreen();
        hideSystemUi();
        setContentView(R.layout.s2s_activity_reward_video);
        initViews();
        prepareVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases playback, then clears any pending countdown ticks so none fire after the
        // activity is gone.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.suspend();
        }
        stopCountdown();
    }
}
