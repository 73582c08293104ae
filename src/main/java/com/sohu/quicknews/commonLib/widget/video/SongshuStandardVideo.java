/*
 * A video player view that lays out its own control set on top of the base player, puts playback
 * behind a caching proxy, and treats gestures and device tilt as seek, volume, rotation and
 * fullscreen commands. setUiWitStateAndScreen branches on N and the screen value O, then picks one
 * of the show/hide layouts, each of which hands eight visibility values to setAllControlsVisible.
 * A single static Timer hides the controls 2.5 s after restartHideTimer, so every control change
 * that should fade out again restarts it. Seek positions pass between touch, seek bar, completion
 * and prepare handlers through aB, av, T and the shared a.a().v, and setProgressAndText turns them
 * into progress and a one-time reward check. Fullscreen is done by building a second instance by
 * reflection, adding it to the activity content view and copying state and listeners into it.
 */
package com.sohu.quicknews.commonLib.widget.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.sohu.commonLib.utils.AppInfoHolder;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoadController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.video.SeekProgressTracker;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Timer;
import java.util.TimerTask;

public class SongshuStandardVideo extends JCVideoPlayer {


    /**
     * Set in setProgressAndText to aB * 100 / videoDuration when the duration is positive; for
     * example aB 45000 of 180000 gives 25.
     */
    public int playPercent;

    public ImageView backButton;
    public ImageView moreButton;

    public TextView titleText;
    public ImageView backTinyButton;

    public ProgressBar bottomProgressBar;

    public ImageView coverImage;
    public ImageView loadingImage;
    public RelativeLayout netErrorLayout;

    public TextView sourceErrorText;
    public TextView replayText;
    public Button netErrorButton;

    public AlertDialog wifiAlertDialog;

    /**
     * Set true in i() when a nonzero start position is passed to a.a().a(...), and false when the
     * stored position read there is 0; nothing else in this class resets it.
     */
    public boolean positionRestored;

    private Context context;
    /**
     * Frame taken from a.c when the net-error state is shown after more than one second of play;
     * it stays on the cover until the next playing state clears it and reloads the cover from
     * coverPicUrl.
     */
    private Bitmap coverBitmap;
    private WifiDialogListener wifiDialogListener;
    private RewardCoinsListener rewardCoinsListener;
    private SeekProgressTracker progressTracker;
    /**
     * Whole megabytes from setVideoSize; the non-Wi-Fi dialog prints it, and a value of 0 makes
     * the dialog use the generic string resource instead.
     */
    private int videoSizeMb;
    private String coverPicUrl;
    /**
     * Stays 0 until i() or setProgressAndText fill it; isNearEnd returns false and the reward
     * check gets 0 while it is 0.
     */
    private int videoDuration;
    /**
     * At most one listener is kept registered with the proxy: x() unregisters the previous one
     * before registering a new one, and k() unregisters and clears it.
     */
    private CacheListener cacheListener;

    protected Dialog seekDialog;
    protected ProgressBar seekProgressBar;
    protected TextView seekCurrentText;
    protected TextView seekDurationText;
    protected ImageView seekTipImage;

    protected Dialog volumeDialog;
    protected ProgressBar volumeProgressBar;
    protected ImageView volumeIcon;

    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgress;
    protected TextView brightnessText;
    /**
     * Copy of aB taken on ACTION_DOWN so the drag's starting percent can be given to
     * progressTracker on ACTION_UP.
     */
    private int touchStartPosition;

    protected HideControlsTask hideTask;
    /**
     * A cooldown of 0 lets any elapsed time pass the checks in l() and OrientationSensorListener;
     * it is static, so every instance shares it.
     */
    public static int orientationCooldownMs = 0;
    /**
     * Records which O branch a show method applied last; enterFullscreenWithOrientation also sets
     * it to 2.
     */
    public static int lastUiState = 0;
    public static int normalOrientation = I;

    /**
     * Static, so all instances share one pending auto-hide; restartHideTimer on any instance
     * cancels the timer scheduled by another.
     */
    protected static Timer hideTimer;

    /**
     * One-shot auto-hide job scheduled by restartHideTimer. It runs on the Timer thread, so the
     * view changes are posted to the activity's UI thread, and it then cancels its own timer so
     * nothing repeats until restartHideTimer runs again.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            // Nothing is hidden while N is 0, 6 or 7, and nothing is done when the context is not
            // an Activity, because runOnUiThread needs one.
            if (N != 0 && N != 7 && N != 6
                    && context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ae.setVisibility(View.INVISIBLE);
                        ad.setVisibility(View.INVISIBLE);
                        U.setVisibility(INVISIBLE);
                        // The bottom progress bar stays hidden when O is 3, matching the
                        // all-hidden layout that setUp applies for that value.
                        if (O != 3) {
                            bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                        // Clearing a.a().s makes the next setUiWitStateAndScreen take the reduced
                        // layout when a.a().r is true.
                        fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                    }
                });
            }
            // Runs even when the state check skipped the hide, so a pending timer never survives
            // its first run.
            cancelHideTimer();
        }
    }

    public SongshuStandardVideo(Context context) {
        super(context);
    }

    public SongshuStandardVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_standard;
    }

    public boolean isPlaying() {
        // True only when N is 2.
        return this.N == 2;
    }

    public int getCurrentState() {
        return N;
    }

    @Override
    public void a(Context context) {
        // Views are looked up after super.a so the inflated layout exists; every later method
        // expects these fields to be non-null.
        super.a(context);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        moreButton = (ImageView) findViewById(R.id.more);
        coverImage = (ImageView) findViewById(R.id.cover_bg);
        loadingImage = (ImageView) findViewById(R.id.loading);
        backTinyButton = (ImageView) findViewById(R.id.back_tiny);
        netErrorLayout = (RelativeLayout) findViewById(R.id.video_net_error);
        sourceErrorText = (TextView) findViewById(R.id.tv_video_source_error);
        replayText = (TextView) findViewById(R.id.tv_replay);
        netErrorButton = (Button) findViewById(R.id.video_net_error_Btn);

        // ai becomes 9/16 of ah with integer division, for example 1080 gives 607; onTouch divides
        // vertical drags by it for volume and brightness.
        ai = ah * 9 / 16;


        backButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);
        // The net-error retry button does nothing without a lifeCycleCallback; SingleClickHelper
        // wraps the listener.
        SingleClickHelper.click(netErrorButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lifeCycleCallback != null) {
                    lifeCycleCallback.onWifiContinueClick();
                }
            }
        });



        // E() requests this orientation when it opens fullscreen.
        H = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Kept for dialogs, audio, network checks, image loading and the UI-thread post in
        // HideControlsTask.
        this.context = new WeakReference<Context>(this.getContext()).get();
        progressTracker = new SeekProgressTracker();


    }

    /**
     * Tells the Wi-Fi listener first, then clicks U and calls d(101), in that order; a() and the
     * dialog's confirm button both call it.
     */
    public void clickPlayButton() {
        if (wifiDialogListener != null) {
            wifiDialogListener.onWifiContinue();
        }
        U.performClick();
        d(101);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);

        // With no extra objects, the title and the per-O visibility below are left as they were.
        if (objects.length == 0)
            return;
        // The first extra object becomes the title, so it must be non-null when any extras are
        // passed.
        titleText.setText(objects[0].toString());
        if (O == 2) {
            W.setImageResource(R.drawable.shrink);
            backButton.setVisibility(View.VISIBLE);
            backTinyButton.setVisibility(View.INVISIBLE);
        } else if (O == 0) {
            W.setImageResource(R.drawable.enlarge);
            backButton.setVisibility(View.GONE);
            backTinyButton.setVisibility(View.INVISIBLE);
        } else if (O == 3) {
            backTinyButton.setVisibility(View.VISIBLE);
            // For O 3 all eight controls are hidden, leaving only the tiny back button.
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        } else if (O == 1) {
            ad.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }

        // The title is shown only for O 2 and 1; every other O hides it.
        if (O == 2) {
            titleText.setVisibility(VISIBLE);
        } else if (O == 1) {
            U.setImageResource(R.drawable.video_click_play_selector);
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setIsHasPlayed(boolean hasPlayed) {
        // Copying the flag means a video marked as played also fails the !mIshasReportCoins test
        // in setProgressAndText, so no reward is reported for it.
        super.setIsHasPlayed(hasPlayed);
        mIshasReportCoins = hasPlayed;
    }

    /**
     * Used only while a double tap is being handled: it swaps the play or pause icon and makes U's
     * visibility follow ae, so the rest of the layout is left alone.
     */
    private void updatePlayButton(boolean showPlayIcon) {
        if (showPlayIcon) {
            U.setImageResource(R.drawable.video_click_play_selector);
        } else {
            U.setImageResource(R.drawable.video_click_pause_selector);
        }
        if (ae.getVisibility() != View.VISIBLE) {
            U.setVisibility(INVISIBLE);
        } else {
            U.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // The state is also written to the static a.m before the switch.
        fm.jiecao.jcvideoplayer_lib.a.m = state;
        Log.d("JieCaoVideoPlayer", "setUiWitStateAndScreen() called with: state = [" + state + "]");
        // Both error views are hidden first; only the N 7 path (through updatePlayIcon) or b(int,
        // int) show them again.
        netErrorLayout.setVisibility(INVISIBLE);
        sourceErrorText.setVisibility(INVISIBLE);
        U.setVisibility(View.VISIBLE);

        switch (this.N) {
            case 0:
                if (lifeCycleCallback != null) lifeCycleCallback.onStateNormal();
                // In each case below, a.a().r false takes the full layout and restarts the hide
                // timer; when it is true, a.a().s picks between that layout and a reduced one that
                // gets no timer.
                if (fm.jiecao.jcvideoplayer_lib.a.a().r) {
                    if (fm.jiecao.jcvideoplayer_lib.a.a().s) {
                        showAllControls();
                        restartHideTimer();
                    } else {
                        setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                                INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                        updatePlayIcon();
                    }
                } else {

                    showAllControls();
                    restartHideTimer();
                }
                break;
            case 1:
                if (lifeCycleCallback != null) lifeCycleCallback.onStatePreparing();

                if (fm.jiecao.jcvideoplayer_lib.a.a().r) {
                    if (fm.jiecao.jcvideoplayer_lib.a.a().s) {
                        hideAllControls();
                        restartHideTimer();
                    } else {
                        setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                                INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                    }
                } else {
                    hideAllControls();
                    restartHideTimer();
                }
                break;

            case 7:
                if (lifeCycleCallback != null) lifeCycleCallback.onStateNetError();
                // The frame is only captured after more than 1000 ms of play; at 800 ms the
                // earlier bitmap, if any, is kept.
                if (fm.jiecao.jcvideoplayer_lib.a.c != null && getCurrentPositionWhenPlaying() > 1000) {
                    coverBitmap = fm.jiecao.jcvideoplayer_lib.a.c.getBitmap();
                }

                if (coverBitmap != null) {
                    coverImage.setImageBitmap(coverBitmap);
                }
                showNormalScreenControls();
                break;
            case 2:
                if (lifeCycleCallback != null) lifeCycleCallback.onStatePlaying();
                // During a double tap only the icon changes, so the controls do not flash.
                if (doubleTapHandled) {
                    updatePlayButton(false);
                } else {
                    U.setVisibility(View.VISIBLE);

                    if (fm.jiecao.jcvideoplayer_lib.a.a().r) {
                        if (fm.jiecao.jcvideoplayer_lib.a.a().s) {
                            showPlayControls();
                            restartHideTimer();
                        } else {
                            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                        }
                    } else {
                        showPlayControls();
                        restartHideTimer();
                    }
                    // Leaving the error state: the captured frame is dropped and the real cover is
                    // loaded again from coverPicUrl.
                    if (coverBitmap != null) {
                        coverBitmap = null;
                        ImageLoadController.loadImage(context, coverPicUrl, coverImage,
                                R.drawable.black_rect_bg);
                    }
                }
                break;
            case 5:
                if (lifeCycleCallback != null) lifeCycleCallback.onStatePaused();
                if (doubleTapHandled) {
                    updatePlayButton(true);
                } else {
                    U.setVisibility(View.VISIBLE);

                    if (fm.jiecao.jcvideoplayer_lib.a.a().r) {
                        if (fm.jiecao.jcvideoplayer_lib.a.a().s) {
                            showPrepareControls();
                            restartHideTimer();
                        } else {
                            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                        }
                    } else {
                        showPrepareControls();
                        restartHideTimer();
                    }
                }
                break;
            case 3:
                if (fm.jiecao.jcvideoplayer_lib.a.a().r) {
                    if (fm.jiecao.jcvideoplayer_lib.a.a().s) {
                        showBufferingControls();
                    } else {
                        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                                INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                    }
                } else {
                    showBufferingControls();
                }
                break;
            case 6:
                // Completion cancels the auto-hide so the replay layout stays, and forces the
                // bottom bar to 100.
                if (lifeCycleCallback != null) lifeCycleCallback.onStateComplete();
                showErrorControls();
                cancelHideTimer();
                bottomProgressBar.setProgress(100);
                break;
            default:
                break;
        }
    }

    @Override
    public void l() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - aA > orientationCooldownMs && S()
                && O == 2) {
            aA = System.currentTimeMillis();
            fm.jiecao.jcvideoplayer_lib.a.a().r = true;
            R();
        } else {
            fm.jiecao.jcvideoplayer_lib.a.a().r = false;
        }

        y();
        z();
        w();
    }

    /**
     * Uses the larger of a.a().v and av as the position. With a duration of 120000, v of 119400
     * and av of 0, the gap is 600 ms, under the 1000 ms limit, so this returns true.
     */
    private boolean isNearEnd() {

        if (videoDuration == 0) {
            return false;
        }
        boolean isNearEnd = false;
        int currentPos = fm.jiecao.jcvideoplayer_lib.a.a().v > av ? fm.jiecao.jcvideoplayer_lib.a.a().v : av;
        int diff = videoDuration - currentPos;
        if (diff < 1000) {
            isNearEnd = true;
        }
        return isNearEnd;

    }

    @Override
    public void k() {
        Log.i("JieCaoVideoPlayer", "onCompletion  [" + this.hashCode() + "] ");
        notifyRewardCoinsCancel();
        // Only N 2 or 5 with a positive position saves it under R_2, which is where i() reads it
        // back.
        if (N == 2 || N == 5) {
            int position = getCurrentPositionWhenPlaying();
            if (position > 0) {
                fm.jiecao.jcvideoplayer_lib.c.a(context, R_2, position);
            }
        }
        if (!fm.jiecao.jcvideoplayer_lib.a.u) {
            setUiWitStateAndScreen(0);
        }

        // Must run before a.c is nulled below, or nothing would be removed from ac.
        ac.removeView(fm.jiecao.jcvideoplayer_lib.a.c);
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(aC);
        fm.jiecao.jcvideoplayer_lib.c.b(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        M();
        fm.jiecao.jcvideoplayer_lib.c.c(context).setRequestedOrientation(I);


        fm.jiecao.jcvideoplayer_lib.a.c = null;
        fm.jiecao.jcvideoplayer_lib.a.d_3 = null;
        y();
        z();
        w();
        // Both flags are cleared so the next playback can report a reward again.
        ax = false;
        mIshasReportCoins = false;
        if (cacheListener != null) {
            MApplication.getProxy().unregisterCacheListener(cacheListener);
            cacheListener = null;
        }
    }


    /**
     * Shows the top bar, bottom bar and start button for O 0, 1 and 2; the more button is shown
     * only for O 0.
     */
    public void showPlayControls() {
        switch (O) {
            case 0:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updatePlayIcon();
                lastUiState = 0;
                break;
            case 1:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();
                lastUiState = 1;
                break;
            case 2:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();
                lastUiState = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Hides the bars and start button and leaves only the bottom progress bar, plus the more
     * button for O 0 and 1; toggleControls and refreshControls use it while N is 2.
     */
    public void showPauseControls() {
        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE);
                break;
            case 2:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Produces the same layout as showPlayControls for each O; the N 5 paths use it.
     */
    public void showPrepareControls() {
        switch (O) {
            case 0:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updatePlayIcon();
                lastUiState = 0;

                break;
            case 1:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();
                lastUiState = 1;

                break;
            case 2:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();
                lastUiState = 2;

                break;
            default:
                break;
        }
    }

    /**
     * Shows the start button and cover; the top bar is also shown for O 1 and 2. For O 2 the
     * layout and the timer restart happen only when a.a().r is false, though lastUiState is set
     * either way.
     */
    public void showAllControls() {

        switch (O) {
            case 0:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updatePlayIcon();
                lastUiState = 0;

                break;
            case 1:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updatePlayIcon();
                lastUiState = 1;

                break;
            case 2: {
                if (!fm.jiecao.jcvideoplayer_lib.a.a().r) {
                    setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                            INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                    updatePlayIcon();

                    restartHideTimer();

                }
                lastUiState = 2;

                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the loading image and cover with the buttons hidden; the top bar stays for O 2 and the
     * more button for O 0 and 1.
     */
    public void hideAllControls() {

        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                lastUiState = 0;
                break;
            case 2:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                lastUiState = 2;
                break;
            default:
                break;
        }
    }
    /**
     * Cancels first so only one task is pending; a fresh Timer is needed each time because a
     * cancelled java.util.Timer refuses further schedules.
     */
    public void restartHideTimer() {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        hideTimer.schedule(hideTask, 2500L);
    }

    /**
     * Shows replay text for O 0 and 1, with the start button and cover; for O 2 the bottom bar is
     * shown instead of the replay text.
     */
    public void showErrorControls() {
        switch (O) {
            case 0:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                netErrorLayout.setVisibility(GONE);
                lastUiState = 0;

                break;
            case 1:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                netErrorLayout.setVisibility(GONE);
                lastUiState = 1;

                break;
            case 2:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                netErrorLayout.setVisibility(GONE);
                lastUiState = 2;

                break;
            default:
                break;
        }
        // Runs after the switch, so even an unmatched O still gets an icon matching N, such as the
        // replay icon for N 6.
        updatePlayIcon();
    }

    /**
     * Start button and cover only; updatePlayIcon then shows the net-error layout when N is 7,
     * which is how case 7 of setUiWitStateAndScreen shows it.
     */
    public void showNormalScreenControls() {
        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updatePlayIcon();
                lastUiState = 0;

                break;
            case 2:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();

                lastUiState = 2;

                break;
            default:
                break;
        }
    }

    /**
     * Hides everything except the more button for O 0 and 1; toggleControls uses it for N 5.
     */
    public void showLoadingControls() {
        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                break;
            case 2:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Top bar, bottom bar and loading animation, with the start button hidden; the more button is
     * shown only for O 0 and 1.
     */
    public void showBufferingControls() {
        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                break;
            case 2:
                setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Loading animation and bottom progress bar only, for every handled O.
     */
    public void showLoadingOnlyControls() {
        switch (O) {
            case 0:
            case 1:

                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            default:
                break;
        }
    }

    public void updatePlayIcon() {
        // Chooses U's icon from N. N 7 hides U and shows the net-error layout; any N not listed,
        // such as 1 or 3, leaves both unchanged.
        if (N == 2) {
            netErrorLayout.setVisibility(GONE);
            U.setImageResource(R.drawable.video_click_pause_selector);
        } else if (N == 7) {
            U.setVisibility(GONE);
            netErrorLayout.setVisibility(VISIBLE);

        } else if (N == 6) {
            netErrorLayout.setVisibility(GONE);
            U.setImageResource(R.drawable.replay_normal);

        } else if (N == 5) {
            netErrorLayout.setVisibility(GONE);
            U.setImageResource(R.drawable.video_click_play_selector);
        } else if (N == 0) {
            netErrorLayout.setVisibility(GONE);
            U.setImageResource(R.drawable.video_click_play_selector);
        }
    }

    /**
     * Argument order is top bar (ad), bottom bar (ae), start button (U), loading image, replay
     * text, cover, bottom progress bar and more button. The loading image's drawable must be an
     * AnimationDrawable, because making it visible casts it and starts it.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingProgress,
                                      int replay, int coverIma, int bottomPro, int morButton) {
        ad.setVisibility(topCon);
        ae.setVisibility(bottomCon);
        U.setVisibility(startBtn);
        loadingImage.setVisibility(loadingProgress);
        if (loadingProgress == View.VISIBLE) {
            ((AnimationDrawable) loadingImage.getDrawable()).start();
        }
        replayText.setVisibility(replay);
        coverImage.setVisibility(coverIma);
        bottomProgressBar.setVisibility(bottomPro);
        moreButton.setVisibility(morButton);
    }


    @Override
    public void a(float deltaX, String seekTimeStr, int seekTime, String totalTimeStr, int totalTime) {
        super.a(deltaX, seekTimeStr, seekTime, totalTimeStr, totalTime);
        if (seekDialog == null) {
            View localView = LayoutInflater.from(this.context).inflate(R.layout.widge_video_progress_dialog, null);
            this.seekProgressBar = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            seekCurrentText = ((TextView) localView.findViewById(R.id.tv_current));
            seekDurationText = ((TextView) localView.findViewById(R.id.tv_duration));
            seekTipImage = ((ImageView) localView.findViewById(R.id.duration_image_tip));
            seekDialog = new Dialog(this.context, R.style.jc_style_dialog_progress);
            seekDialog.setContentView(localView);
            // The three window flags keep the dialog from taking focus or touches, so the drag
            // keeps reaching the player.
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // -2 is WRAP_CONTENT for both width and height.
            seekDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = this.seekDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.CENTER;
            this.seekDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!this.seekDialog.isShowing()) {
            this.seekDialog.show();
        }
        this.seekCurrentText.setText(seekTimeStr);
        this.seekDurationText.setText(" / " + totalTimeStr);
        this.seekProgressBar.setProgress(totalTime <= 0 ? 0 : seekTime * 100 / totalTime);
        if (deltaX > 0.0F) {
            this.seekTipImage.setBackgroundResource(R.drawable.video_forward_icon);
        } else {
            this.seekTipImage.setBackgroundResource(R.drawable.video_backward_icon);
        }
        // Collapses visible controls while the dialog is up.
        refreshControls();
    }

    @Override
    public void w() {
        super.w();
        if (seekDialog != null) {
            this.seekDialog.dismiss();
        }
    }

    @Override
    public void a(float deltaY, int volumePercent) {
        super.a(deltaY, volumePercent);
        if (volumeDialog == null) {
            View tipView = LayoutInflater.from(context).inflate(R.layout.video_volume_dialog, null);
            volumeIcon = ((ImageView) tipView.findViewById(R.id.volume_icon));
            volumeProgressBar = ((ProgressBar) tipView.findViewById(R.id.volume_progressbar));

            volumeDialog = new Dialog(context, R.style.jc_style_dialog_progress);
            volumeDialog.setContentView(tipView);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.LEFT;
            localLayoutParams.x = context.getResources().getDimensionPixelOffset(R.dimen.f15);
            volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        // The mute icon is chosen before clamping, so a negative percent shows it. The value is
        // then clamped to 0–100, so 130 shows as 100.
        if (volumePercent <= 0) {
            volumeIcon.setBackgroundResource(R.drawable.video_volume_off_icon);
        } else {
            volumeIcon.setBackgroundResource(R.drawable.video_volume_icon);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        volumeProgressBar.setProgress(volumePercent);

        refreshControls();
    }

    @Override
    public void y() {
        super.y();
        if (volumeDialog != null) {
            this.volumeDialog.dismiss();
        }
    }

    /**
     * Brightness feedback dialog, built lazily like the others. The percent is clamped to 0–100
     * before being shown as text, for example "40%", and on the bar.
     */
    public void showBrightnessDialog(int brightness) {
        if (brightnessDialog == null) {
            View tipView = LayoutInflater.from(context)
                    .inflate(R.layout.jc_dialog_brightness, null);
            brightnessText = ((TextView) tipView.findViewById(R.id.tv_brightness));
            this.brightnessProgress = ((ProgressBar) tipView.findViewById(R.id.brightness_progressbar));
            this.brightnessDialog = new Dialog(context, R.style.jc_style_dialog_progress);
            this.brightnessDialog.setContentView(tipView);

            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = this.brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.LEFT;
            this.brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightness > 100) {
            brightness = 100;
        } else if (brightness < 0) {
            brightness = 0;
        }
        brightnessText.setText(brightness + "%");
        brightnessProgress.setProgress(brightness);
        refreshControls();
    }

    @Override
    public void z() {
        super.z();
        if (brightnessDialog != null) {
            this.brightnessDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isWifiConnected(context)
                || N == 2 || NetworkUtils.isMobileConnected(context) || MApplication.getProxy().isCached(R_2)) {
            super.onClick(v);
            int i = v.getId();
            if (i == R.id.surface_container) {
                // Surface taps are told apart after a 300 ms delay. tapTimes keeps the last two
                // tap times; the runnable counts a double tap when the older one is within 600 ms
                // of now. Taps at 1000 and 1250 leave [1000, 1250], so the first runnable, at
                // about 1300, takes the double path and clicks U.
                clickPending = true;
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
                U.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tapTimes[0] + 2L * doubleTapInterval >= SystemClock.uptimeMillis()) {
                            U();
                            // Set before the click and cleared afterwards, so
                            // setUiWitStateAndScreen calls made in between take the icon-only
                            // path.
                            doubleTapHandled = true;
                            // clickPending lets only the first runnable that sees the double tap
                            // click U; it clears the flag, so the second runnable only resets
                            // state.
                            if (clickPending) {
                                U.performClick();
                                if (N == 2) {
                                    if (ae.getVisibility() == View.VISIBLE) {
                                        fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                                    } else {
                                        showPlayControls();
                                    }
                                } else if (N == 5) {
                                    if (ae.getVisibility() == View.VISIBLE) {
                                        fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                                    } else {
                                        showPrepareControls();
                                    }
                                    restartHideTimer();
                                }
                                doubleTapHandled = false;
                            }
                        } else {
                            // A single tap does nothing when aq is set by a horizontal drag;
                            // otherwise it calls d(102), toggles the controls and restarts the
                            // hide timer.
                            if (!aq) {
                                d(102);
                                toggleControls();
                                restartHideTimer();
                            }
                        }
                        clickPending = false;
                        doubleTapHandled = false;
                    }

                }, doubleTapInterval);
            } else if (i == R.id.back) {
                R();
            } else if (i == R.id.back_tiny) {
                R();
            }

        } else {
            T();
            setUiWitStateAndScreen(7);
            fm.jiecao.jcvideoplayer_lib.d.c(this);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress != 0)
            aa.setText(fm.jiecao.jcvideoplayer_lib.c.a(getDuration() * progress / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();
        progressTracker.onSeekStart(seekBar.getProgress());

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        restartHideTimer();
        int progress = seekBar.getProgress() * videoDuration / 100;
        aB = progress;
        Log.e("JieCaoVideoPlayer", "onStopTrackingTouch: rlee currentPlayPos = " + aB);
        fm.jiecao.jcvideoplayer_lib.a.a().v = progress;
        progressTracker.onSeekEnd(seekBar.getProgress());
        Log.e("JieCaoVideoPlayer", "onStopTrackingTouch: 1 : " + seekBar.getProgress());
        if (seekBar.getProgress() == 100) {
            Log.e("JieCaoVideoPlayer", "onStopTrackingTouch: 2 : " + seekBar.getProgress());
            fm.jiecao.jcvideoplayer_lib.a.a().f();
            j();
        } else if (N == 5
                || N == 0) {
            d(12);
            U.performClick();
        }
    }

    /**
     * Sets how far a drag across the full width ah seeks: the whole length up to 1 minute, 60000
     * ms up to 10 minutes, 120000 ms up to 30 minutes, and 0 beyond that, so drags on longer
     * videos leave av at as.
     */
    public int getQuickProgressDuration() {
        int target = 0;
        int duration = getDuration();
        if (duration <= 60000) {//小于1分钟？
            target = duration;
        } else if (duration > 60000 && duration <= 600000) {//1到10分钟
            target = 60000;
        } else if (duration > 0 && duration <= 1800000) {//10到30分钟
            target = 2 * 60000;
        }
        return target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    restartHideTimer();
                    break;
            }
        }

        float x = event.getX();
        float y = event.getY();

        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("JieCaoVideoPlayer", "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    // ACTION_DOWN records the start point, clears the three gesture flags and
                    // stores the current position.
                    am = true;

                    an = x;
                    ao = y;
                    ap = false;
                    aq = false;
                    ar = false;

                    touchStartPosition = aB;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("JieCaoVideoPlayer", "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - an;
                    float deltaY = y - ao;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // A gesture is picked only when O is 2, once per touch, after either axis
                    // passes 80 px. A mainly horizontal move seeks, unless N is 7; otherwise the
                    // move controls volume, starting from the current stream volume in at.
                    if (O == 2) {
                        if (!aq && !ap && !ar) {
                            if (absDeltaX > 80.0F || absDeltaY > 80.0F) {
                                L();
                                if (absDeltaX >= 80.0F) {//手势偏移量大于80，进度
                                    // 全屏模式下的错误状态下,不响应进度拖动事件.
                                    if (N != 7) {
                                        aq = true;
                                        as = getCurrentPositionWhenPlaying();
                                    }
                                } else {
                                    ap = true;
                                    at = aj.getStreamVolume(AudioManager.STREAM_MUSIC);
                                }
                            }
                        }

                    }
                    if (aq) {//滑动改变的进度，deltaX>0则代表前进
                        int totalTimeDuration = getDuration();
                        // With as 30000, a quick duration of 60000, deltaX 540 and ah 1080, av
                        // becomes 60000. Only the upper end is clamped, to the total duration.
                        av = (int) (as + getQuickProgressDuration() * deltaX / (ah));
                        if (av > totalTimeDuration)
                            av = totalTimeDuration;

                        String seekTime = fm.jiecao.jcvideoplayer_lib.c.a(av);
                        String totalTime = fm.jiecao.jcvideoplayer_lib.c.a(totalTimeDuration);
                        a(deltaX, seekTime, av, totalTime, totalTimeDuration);

                    }
                    if (ap) {//声音
                        // The sign is flipped so an upward drag is positive. Moving a third of ai
                        // covers the whole range: with max 15, deltaY 202 and ai 607, deltaV is
                        // 14.
                        deltaY = -deltaY;
                        int max = aj.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int deltaV = (int) (max * deltaY * 3 / ai);
                        aj.setStreamVolume(AudioManager.STREAM_MUSIC, at + deltaV, 0);
                        int volumePercent = (int) (at * 100 / max + deltaY * 3.0F * 100.0F / ai);
                        a(-deltaY, volumePercent);
                        System.out.println("percentfdsfdsf : " + volumePercent + " " + deltaY);
                    }
                    if (ar) {//亮度
                        deltaY = -deltaY;
                        int max = 255;
                        // Same scaling over 0–255 starting from au; the result is clamped to
                        // 0.01–1 before it goes to the window's screenBrightness.
                        int deltaV = (int) (max * deltaY * 3 / ai);

                        // 修改当前窗口的亮度
                        WindowManager.LayoutParams params = fm.jiecao.jcvideoplayer_lib.c.c(context).getWindow().getAttributes();
                        if (((au + deltaV) / 255f) >= 1) {//这和声音有区别，必须自己过滤一下负值

                            params.screenBrightness = 1;
                        } else if (((au + deltaV) / 255f) <= 0) {

                            params.screenBrightness = 0.01f;
                        } else {
                            params.screenBrightness = (au + deltaV) / 255f;
                        }
                        fm.jiecao.jcvideoplayer_lib.c.c(context).getWindow().setAttributes(params);

                        // The dialog percent uses the same scale as the window value, and b()
                        // clamps it to 0–100.
                        int brightnessPercent = (int) (au * 100.0F / 255.0F + deltaY * 3.0F * 100.0F / ai);

                        System.out.println("percentfdsfdsf : " + brightnessPercent + " " + deltaY + " " + au);

                        b(brightnessPercent);

                    }

                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("JieCaoVideoPlayer", "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    // Release clears am and dismisses all three dialogs before any seek is
                    // applied.
                    am = false;
                    w();
                    y();
                    z();
                    if (aq) {
                        d(12);
                        fm.jiecao.jcvideoplayer_lib.a.a().a(av);
                        // Math.max(..., 1) keeps a zero duration from dividing; a start of 30000
                        // of 120000 gives 25.
                        progressTracker.onSeekStart(touchStartPosition * 100 / Math.max(videoDuration, 1));

                        progressTracker.onSeekEnd(av * 100 / Math.max(videoDuration, 1));

                        int duration = getDuration();
                        if (duration == 0) duration = 1;
                        int percent = av * 100 / duration;
                        V.setProgress(percent);

                        // A seek released within 1000 ms of the end is handled as finished through
                        // f() and j().
                        if (videoDuration - av < 1000) {
                            d(12);
                            fm.jiecao.jcvideoplayer_lib.a.a().f();
                            j();
                        } else if (N == 5) {
                            d(12);
                            // Resuming from pause calls start on a.a().e and sets N to 2 directly,
                            // so only the icon is refreshed and setUiWitStateAndScreen does not
                            // run.
                            fm.jiecao.jcvideoplayer_lib.a.a().e.start();
                            N = 2;
                            updatePlayIcon();
                        }

                    }
                    if (ap) {
                        d(12);
                    }
                    // Every release ends with K() and a new 2.5 s hide.
                    K();
                    restartHideTimer();
                    break;
            }
        }
        return false;
    }

    @Override
    public void i() {
        Log.i("JieCaoVideoPlayer", "onPrepared  [" + this.hashCode() + "] ");
        Log.e("JieCaoVideoPlayer", "onPrepared: passPos 1 = " + fm.jiecao.jcvideoplayer_lib.a.a().v);
        Log.e("JieCaoVideoPlayer", "onPrepared: passPos 1 = " + fm.jiecao.jcvideoplayer_lib.a.u);
        if (fm.jiecao.jcvideoplayer_lib.a.u) {
            T = fm.jiecao.jcvideoplayer_lib.a.a().v;
        }
        Log.e("JieCaoVideoPlayer", "onPrepared: get passPos = " + T);

        //进行播放位置的恢复
        if (N == 1) {
            if (T != 0) {
                positionRestored = true;
                fm.jiecao.jcvideoplayer_lib.a.a().a(T);
                T = 0;
            }  else{
                int position = fm.jiecao.jcvideoplayer_lib.c.a(context, R_2);
                if (position != 0) {
                    Log.e("JieCaoVideoPlayer", "onPrepared: position = " + position);
                    positionRestored = true;
                    fm.jiecao.jcvideoplayer_lib.a.a().a(position);
                } else {
                    Log.e("JieCaoVideoPlayer", "onPrepared: position = 0");
                    positionRestored = false;
                }
            }

            K();

            setUiWitStateAndScreen(2);
            videoDuration = fm.jiecao.jcvideoplayer_lib.a.a().e.getDuration();

            // The N 6 and N 5 checks run after setUiWitStateAndScreen(2); only the remaining
            // states get the progress-bar-only layout and a hide timer.
            if (N == 6) {
                fm.jiecao.jcvideoplayer_lib.a.a().r = false;
            } else if (N == 5) {
                //暂停时不做控件显隐
            } else {
                setAllControlsVisible(View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.VISIBLE,
                        View.INVISIBLE
                );

                restartHideTimer();
            }
        }

    }

    @Override
    public void b(int what, int extra) {
        super.b(what, extra);
        // Copies aB into T so the next i() resumes from where the error hit.
        T = aB;
        Log.e("JieCaoVideoPlayer", "onError: currentPlayPos = " + aB);
        if (lifeCycleCallback != null)
            lifeCycleCallback.onStateError(what, extra);
        // -1004, -1007 and -1010 are the values of MediaPlayer's MEDIA_ERROR_IO,
        // MEDIA_ERROR_MALFORMED and MEDIA_ERROR_UNSUPPORTED; they show the source-error text with
        // a replay icon.
        if (extra == -1004 || extra == -1007 || extra == -1010) {
            sourceErrorText.setVisibility(VISIBLE);
            U.setImageResource(R.drawable.replay_normal);
        }

    }

    @Override
    public void j() {
        Runtime.getRuntime().gc();
        Log.i("JieCaoVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        notifyRewardCoinsCancel();

        y();
        w();
        z();

        if (!isNearEnd()) {
            setUiWitStateAndScreen(7);
        } else {
            d(6);
            setUiWitStateAndScreen(6);
        }
        Log.e("JieCaoVideoPlayer", "onAutoCompletion: rlee pos = " + fm.jiecao.jcvideoplayer_lib.a.a().v);
        Log.e("JieCaoVideoPlayer", "onAutoCompletion: rlee videoLength = " + videoDuration);
        Log.e("JieCaoVideoPlayer", "onAutoCompletion: rlee cachePosition = " + V.getSecondaryProgress());
        fm.jiecao.jcvideoplayer_lib.c.a(getContext(), R_2, 0);
        fm.jiecao.jcvideoplayer_lib.a.a().v = 0;

        if (O == 2) {
            R();
        }
    }

    @Override
    public void b(int brightnessPercent) {
        super.b(brightnessPercent);
        showBrightnessDialog(brightnessPercent);
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        LogUtil.debug("jdoe", " isHasPlayed: " + ax + " mIshasReportCoins: " + mIshasReportCoins);
        videoDuration = getDuration();
        int duration = videoDuration;
        // A zero duration is replaced by 1 only for the bar: aB 45000 of 180000 gives 25, and a 0
        // result leaves the bar as it was.
        if(duration==0){
            duration = 1;
        }
        int progress = aB * 100 / (duration);
        if (progress!= 0) bottomProgressBar.setProgress(progress);

        if (videoDuration > 0) {
            int percent = aB * 100 /
                    videoDuration;
            playPercent = percent;
        }

        if (aB != 0) {
            fm.jiecao.jcvideoplayer_lib.a.a().v = aB;
        }

        // The reward check passes at most once per playback, because mIshasReportCoins is set even
        // when no listener is attached.
        if (!ax && !mIshasReportCoins) {
            boolean showActive = progressTracker.reachedRewardThreshold(aB, videoDuration, fm.jiecao.jcvideoplayer_lib.a.a().q);
            if (showActive) {
                mIshasReportCoins = true;
                if (rewardCoinsListener != null) {
                    LogUtil.debug("jdoe", " realTime : " + progressTracker.getRealPlayTime() + ",videoDuration = " + videoDuration);
                    rewardCoinsListener.onRewardCoinsReady(progressTracker.getRealPlayTime(),
                            videoDuration);
                }
            }
        }
    }

    @Override
    public void e() {
        super.e();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress > V.getSecondaryProgress()) {
            V.setSecondaryProgress(bufferProgress);
        }
        if (bufferProgress > bottomProgressBar.getSecondaryProgress()) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * Safe to call repeatedly; it cancels and nulls both the shared timer and this instance's
     * task.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }

    }

    @Override
    public void x() {

        if (!TextUtils.isEmpty(R_2)) {
            fm.jiecao.jcvideoplayer_lib.d.d();
            Log.d("JieCaoVideoPlayer", "prepareMediaPlayer [" + this.hashCode() + "] ");
            H();
            I();

            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(aC, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            fm.jiecao.jcvideoplayer_lib.c.b(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            //开启代理缓存
            HttpProxyCacheServer proxy = MApplication.getProxy();
            // Playing the proxy URL lets HttpProxyCacheServer save the stream as it plays, which
            // is why isCached can later allow offline clicks.
            fm.jiecao.jcvideoplayer_lib.a.f = proxy.getProxyUrl(R_2);

            fm.jiecao.jcvideoplayer_lib.a.g = P;
            fm.jiecao.jcvideoplayer_lib.a.h = Q;
            setUiWitStateAndScreen(1);
            Log.e("JieCaoVideoPlayer", "prepareMediaPlayer: isCached = " + proxy.isCached(R_2));
            fm.jiecao.jcvideoplayer_lib.d.a(this);
            if (MApplication.getProxy().isCached(R_2)) {
                fm.jiecao.jcvideoplayer_lib.d.c().setBufferProgress(100);
            } else {
                if (cacheListener != null) {
                    proxy.unregisterCacheListener(cacheListener);
                }
                cacheListener = new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

                        // Every cache percent goes through setBufferProgress, so drops are
                        // ignored.
                        setBufferProgress(percentsAvailable);
                        Log.e("JieCaoVideoPlayer", "onCacheAvailable: percentsAvailable = " + percentsAvailable);

                    }
                };
                proxy.registerCacheListener(cacheListener, R_2);
            }
        }
    }

    /**
     * A visible ae means the controls are up. In that case it clears a.a().s and switches to the
     * reduced layout for N; otherwise it shows the full layout. N values not listed are ignored.
     */
    public void toggleControls() {
        if (N == 1) {
            if (ae.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                hideControls();
            } else {
                hideAllControls();
            }
        } else if (N == 2) {
            if (ae.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                showPauseControls();
            } else {
                showPlayControls();
            }
        } else if (N == 5) {
            if (ae.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                showLoadingControls();
            } else {
                showPrepareControls();
            }
        } else if (N == 6) {
            if (ae.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                showReplayControls();
            } else {
                showErrorControls();
            }
        } else if (N == 3) {
            if (ae.getVisibility() == View.VISIBLE) {
                fm.jiecao.jcvideoplayer_lib.a.a().s = false;
                showLoadingOnlyControls();
            } else {
                showBufferingControls();
            }
        }
    }

    /**
     * Same collapse as toggleControls, but it acts only when ae is visible and does not touch
     * a.a().s; the gesture dialogs call it.
     */
    public void refreshControls() {
        if (N == 1) {
            if (ae.getVisibility() == View.VISIBLE) {
                hideControls();
            }
        } else if (N == 2) {
            if (ae.getVisibility() == View.VISIBLE) {
                showPauseControls();
            }
        } else if (N == 5) {
            if (ae.getVisibility() == View.VISIBLE) {
                showLoadingControls();
            }
        } else if (N == 6) {
            if (ae.getVisibility() == View.VISIBLE) {
                showReplayControls();
            }
        } else if (N == 3) {
            if (ae.getVisibility() == View.VISIBLE) {
                showLoadingOnlyControls();
            }
        }
    }

    /**
     * Start button and bottom progress bar, with the more button for O 0 and 1.
     */
    public void showReplayControls() {
        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            default:
                break;
        }
    }

    /**
     * The loading-and-cover layout used when N is 1; unlike hideAllControls it keeps the more
     * button hidden and leaves lastUiState alone.
     */
    public void hideControls() {
        switch (O) {
            case 0:
            case 1:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 2:
                setAllControlsVisible(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    public interface RewardCoinsListener {
        /**
         * Gets progressTracker's real play time and videoDuration when setProgressAndText passes
         * the threshold.
         */
        void onRewardCoinsReady(int activityTime, int duration);
        /**
         * Called from k() and j() whenever playback is torn down or finishes.
         */
        void onRewardCoinsCancel();
    }


    public interface WifiDialogListener {
        /**
         * Called from clickPlayButton and D() before playback resumes.
         */
        void onWifiContinue();
    }

    /**
     * Copied into the fullscreen instance by both fullscreen methods.
     */
    public LifeCycleCallback lifeCycleCallback;

    /**
     * setUiWitStateAndScreen calls the state methods for N 0, 1, 7, 2, 5 and 6 but not 3;
     * onStateError comes from b(int, int) and onWifiContinueClick from the net-error button.
     */
    public interface LifeCycleCallback {
        void onStateNormal();

        void onStatePreparing();

        void onStatePlaying();

        void onStatePaused();

        void onStateComplete();

        void onStateError(int what, int extra);

        void onStateNetError();

        void onWifiContinueClick();
    }

    public void setLifeCircleCallBack(LifeCycleCallback callback) {
        lifeCycleCallback = callback;
    }

    public void setWifiDialogListener(WifiDialogListener wifiDialogListener) {
        this.wifiDialogListener = wifiDialogListener;
    }

    public void clearRewardCoinsListener() {
        rewardCoinsListener = null;
    }

    public void notifyRewardCoinsCancel() {
        if (rewardCoinsListener != null) {
            rewardCoinsListener.onRewardCoinsCancel();
        }
    }

    public void setManualProgress(int progress) {
        progressTracker.setManualProgress(progress);
    }

    public int getManualProgress() {
        return progressTracker.getManualProgress();
    }

    /**
     * The two most recent surface-tap times in uptime ms, oldest first.
     */
    private long[] tapTimes = new long[2];

    /**
     * Used both as the wait before deciding and as half of the double-tap window.
     */
    private long doubleTapInterval = 300L;

    private boolean clickPending;

    private boolean doubleTapHandled = false;

    /**
     * True once a reward has been reported for the current playback; k() clears it.
     */
    private boolean mIshasReportCoins = false;

    @Override
    public void a(int what, int extra) {
        Log.d("JieCaoVideoPlayer", "onInfo what - " + what + " extra - " + extra);
        if (what == 701) {
            if (N != 3) {
                M = N;
                setUiWitStateAndScreen(3);
                Log.d("JieCaoVideoPlayer", "MEDIA_INFO_BUFFERING_START");
            }
        } else if (what == 702) {
            if (M != -1) {
                setUiWitStateAndScreen(M);
                M = -1;
            }
            if (!NetworkUtils.isWifiConnected(context) && !NetworkUtils.isMobileConnected(context)) {
                fm.jiecao.jcvideoplayer_lib.a.a().e();
                setUiWitStateAndScreen(7);
            }
            Log.d("JieCaoVideoPlayer", "MEDIA_INFO_BUFFERING_END");
        }
    }

    public void setCoverPicUrl(String coverPicUrl) {
        // The URL is kept so the cover can be reloaded after a net-error frame replaced it.
        this.coverPicUrl = coverPicUrl;
        ImageLoadController.loadImage(context, coverPicUrl,
                coverImage, R.drawable.black_rect_bg);
    }

    public void enterFullscreenWithOrientation(int orientation) {
        // 记录进入全屏前控件是否可见
        if (fm.jiecao.jcvideoplayer_lib.d.a().ae != null) {
            fm.jiecao.jcvideoplayer_lib.a.a().s = fm.jiecao.jcvideoplayer_lib.d.a().U.getVisibility() == View.VISIBLE
                    || loadingImage.getVisibility() == View.VISIBLE;
        }

        b(context);
        fm.jiecao.jcvideoplayer_lib.c.c(context).setRequestedOrientation(orientation);
        ViewGroup vp = (ViewGroup) (fm.jiecao.jcvideoplayer_lib.c.b(context)).findViewById(android.R.id.content);
        // 全屏播放器视图的 id
        View old = vp.findViewById(33797);
        if (old != null) {
            vp.removeView(old);
        }

        ac.removeView(fm.jiecao.jcvideoplayer_lib.a.c);
        try {
            Constructor<SongshuStandardVideo> constructor = (Constructor<SongshuStandardVideo>) this.getClass().getConstructor(Context.class);
            final SongshuStandardVideo jcVideoPlayer = constructor.newInstance(context);
            jcVideoPlayer.setId(33797);

            vp.addView(jcVideoPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Screen value 2 puts the new instance on the fullscreen branches of setUp and the
            // show methods.
            jcVideoPlayer.setUp(R_2, 2, S);
            jcVideoPlayer.setIsHasPlayed(ax);
            lastUiState = 2;
            jcVideoPlayer.coverImage.setImageDrawable(coverImage.getDrawable());

            jcVideoPlayer.setUiWitStateAndScreen(N);
            jcVideoPlayer.I();
            if (lifeCycleCallback != null) {
                jcVideoPlayer.setLifeCircleCallBack(lifeCycleCallback);
            }

            if (rewardCoinsListener != null) {
                jcVideoPlayer.setRewardCoinsListener(rewardCoinsListener);
            }

            fm.jiecao.jcvideoplayer_lib.d.b(jcVideoPlayer);
            L = System.currentTimeMillis();
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }


    @Override
    public void E() {
        Log.i("JieCaoVideoPlayer", "startWindowFullscreen  [" + this.hashCode() + "] ");
        b(context);
        fm.jiecao.jcvideoplayer_lib.c.c(context).setRequestedOrientation(H);
        ViewGroup vp = (ViewGroup) (fm.jiecao.jcvideoplayer_lib.c.b(context)).findViewById(android.R.id.content);
        final View old = vp.findViewById(33797);
        if (old != null) {
            vp.removeView(old);
        }

        ac.removeView(fm.jiecao.jcvideoplayer_lib.a.c);
        try {
            Constructor<SongshuStandardVideo> constructor = (Constructor<SongshuStandardVideo>) this.getClass().getConstructor(Context.class);
            final SongshuStandardVideo jcVideoPlayer = constructor.newInstance(context);
            jcVideoPlayer.setId(33797);


            vp.addView(jcVideoPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            jcVideoPlayer.setUp(R_2, 2, S);
            jcVideoPlayer.setIsHasPlayed(ax);
            jcVideoPlayer.setUiWitStateAndScreen(N);
            jcVideoPlayer.I();
            fm.jiecao.jcvideoplayer_lib.d.b(jcVideoPlayer);

            if (lifeCycleCallback != null) {
                jcVideoPlayer.setLifeCircleCallBack(lifeCycleCallback);
            }

            if (rewardCoinsListener != null) {
                jcVideoPlayer.setRewardCoinsListener(rewardCoinsListener);
            }
            L = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRewardCoinsListener(RewardCoinsListener rewardCoinsListener) {
        this.rewardCoinsListener = rewardCoinsListener;
    }

    @Override
    public void a(float orientation) {

        fm.jiecao.jcvideoplayer_lib.a.a().r = false;
        // lastScrollDirection stores an int, so 1.0f equals a stored 1 and repeated readings
        // return here.
        if (lastScrollDirection == orientation) {
            return;
        }
        if (!AppInfoHolder.isRotationAllowed(context)) {
            return;
        }

        if (N == 6
                || N == 7) {
            return;
        }

        lastScrollDirection = (int) orientation;

        if (S()) {
            if (O == 2) {
                if (orientation > 0) {
                    fm.jiecao.jcvideoplayer_lib.c.c(context).setRequestedOrientation
                            (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation < 0) {
                    fm.jiecao.jcvideoplayer_lib.c.c(context).setRequestedOrientation
                            (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    l();
                }
            } else {
                if (orientation > 0) {
                    fm.jiecao.jcvideoplayer_lib.a.a().r = true;
                    enterFullscreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation < 0) {
                    fm.jiecao.jcvideoplayer_lib.a.a().r = true;
                    enterFullscreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    fm.jiecao.jcvideoplayer_lib.a.a().r = false;
                }
            }
        }
    }

    /**
     * Starts at 0, so an upright reading before any tilt is ignored.
     */
    private static int lastScrollDirection;

    /**
     * Turns raw sensor axes into a rotation angle: degree = 90 minus atan2(-ay, ax) in degrees
     * (57.29578 is 180/π), normalized to 0–359. It acts only when the device is held more upright
     * than flat, that is when 4 × (ax² + ay²) > az².
     */
    public static class OrientationSensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float[] values = sensorEvent.values;
            float ax = -values[0];
            float ay = -values[1];
            float az = -values[2];
            float magnitude2 = ax * ax + ay * ay;
            if (magnitude2 * 4.0f > az * az) {
                int degree = 90 - Math.round((float) (57.29578F * Math.atan2(-ay, ax)));
                while (degree >= 360) {
                    degree = degree - 360;
                }

                while (degree < 0) {
                    degree = degree + 360;
                }
                // A reading of values [9.8, 0, 0] gives atan2(0, -9.8) = 180°, so the degree is
                // 270, inside 241–299, and a(1.0f) is sent. [-9.8, 0, 0] gives 90, which sends
                // -1.0f, and [0, 9.8, 0] gives 0, which sends 0.0f.
                if (degree > 240 && degree < 300) {
                    // Each direction is sent at most once per cooldown, measured from the shared
                    // aA, and only when d.c() returns a player.
                    if (System.currentTimeMillis() - JCVideoPlayer.aA > orientationCooldownMs) {
                        if (fm.jiecao.jcvideoplayer_lib.d.c() != null) {
                            fm.jiecao.jcvideoplayer_lib.d.c().a(1.0f);
                        }
                        JCVideoPlayer.aA = System.currentTimeMillis();
                    }
                } else if ((degree > 60 && degree < 120)) {
                    if (System.currentTimeMillis() - JCVideoPlayer.aA > orientationCooldownMs) {
                        if (fm.jiecao.jcvideoplayer_lib.d.c() != null) {
                            fm.jiecao.jcvideoplayer_lib.d.c().a(-1.0f);
                        }
                        JCVideoPlayer.aA = System.currentTimeMillis();
                    }
                } else {
                    if (System.currentTimeMillis() - JCVideoPlayer.aA > orientationCooldownMs) {
                        if (fm.jiecao.jcvideoplayer_lib.d.c() != null) {
                            fm.jiecao.jcvideoplayer_lib.d.c().a(0.0f);
                        }
                        JCVideoPlayer.aA = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }


    public void setVideoSize(int videoSize) {
        // Integer division to whole megabytes: 3,000,000 bytes gives 2.
        videoSizeMb = videoSize / 1024 / 1024;
    }


    @Override
    public void D() {
        if (wifiDialogListener != null) {
            wifiDialogListener.onWifiContinue();
        }
        d(4);
        setUiWitStateAndScreen(2);
        restartHideTimer();
    }

    @Override
    public void a() {
        super.a();
        if (this.O == 1 && replayText.getVisibility() != View.VISIBLE) {
            if (!NetworkUtils.isWifiConnected(context) && !MApplication.getProxy().isCached(R_2)) {
                if (!NetworkUtils.isMobileConnected(context)) {
                    T();
                    setUiWitStateAndScreen(7);
                    return;
                }
            } else if (MApplication.getProxy().isCached(R_2)) {
                x();
                return;
            }
        }

        if (wifiAlertDialog != null && wifiAlertDialog.isShowing()) {
            return;
        } else if (K) {
            clickPlayButton();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // videoSizeMb is an int, so this passes for any size of 1 MB or more and prints it; 0
            // falls back to the resource string.
            if (videoSizeMb > 0.1) {
                builder.setMessage(String.format("当前为非Wi-Fi环境，播放视频将消耗%sMB流量", videoSizeMb));
            } else {
                builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            }
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JCVideoPlayer.K = true;
                    dialog.dismiss();
                    clickPlayButton();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel calls R() and T(), and releases and clears the app-wide video
                    // controller.
                    JCVideoPlayer.R();
                    if (MApplication.getVideoController() != null) {
                        MApplication.getVideoController().release();
                    }
                    MApplication.setVideoController(null);
                    JCVideoPlayer.T();
                    dialog.dismiss();
                }
            });
            // Kept so a second call while it is showing returns early instead of stacking another
            // dialog.
            wifiAlertDialog = builder.create();
            wifiAlertDialog.show();
        }
    }
}
