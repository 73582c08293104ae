/*
 * Drives an ad video view built on JCVideoPlayer: it chooses which overlay controls, cover, error,
 * replay and mobile-data prompts are visible from the integer s, with layout branches chosen by t.
 * setUiWithStateAndScreen is the hub; each state branch notifies q when present and then applies a
 * preset that funnels into setAllControlsVisible with seven visibility flags. Playback begins in
 * A, which writes the URL, a proxy URL and a cache path from VideoCacheProxy into the
 * JCMediaManager singleton and enters state 1. The info and completion overrides then move the
 * view through states 3, 2, 7, 6 and 0, saving and reading resume positions through JCUtils under
 * w plus adNewsId. A static Timer hides the controls 2.5 seconds after scheduleDismissControls
 * unless s is 0, 6 or 7.
 */
package com.sohu.businesslibrary.commonLib.widget.video;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCMediaManager;
import com.sohu.videoplayerlibrary.JCUtils;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.sohu.videoplayerlibrary.JCVideoPlayerManager;

import java.util.Timer;
import java.util.TimerTask;

public class SoHuAdVideo extends JCVideoPlayer {

    /**
     * Appended to w to form the key under which positions are saved and read, so one URL shown for
     * different ad ids keeps a separate resume point per id.
     */
    private String adNewsId = "";

    public TextView titleText;
    public ImageView moreBtn;
    public RelativeLayout videoCoverBg;
    public ImageView coverImage;
    private LinearLayout replayContainer;
    public Button netErrorBtn;
    public ImageView backBtn;
    public ImageView backTinyBtn;

    private RelativeLayout mainBg;
    private UIButton seeDetailBtn;
    private TextView replayText;
    private ImageView loadingImage;
    private TextView wifiTipsText;
    private UIButton wifiPlayBtn;

    public ProgressBar bottomProgressBar;
    protected TextView playTimeText;

    /**
     * Megabytes derived in setVideoSize; H puts it in the mobile-data prompt only when it is above
     * 0.1.
     */
    private float videoSizeMb;
    /**
     * Remembered so that reaching state 2 can reload the picture cover after a frozen frame was
     * shown in state 7.
     */
    private String coverPicUrl;

    /**
     * Set in state 7 from JCMediaManager.i().q when more than 1000 ms have played and shown as the
     * cover; state 2 clears it and reloads coverPicUrl.
     */
    private Bitmap lastFrameBitmap; // 用来处理画面季节停留的

    public SoHuAdVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoHuAdVideo(Context context) {
        super(context);
    }

    /**
     * The views that l looks up by id, such as main_bg, loading and btn_wifi_play, must exist in
     * this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout_sohu_ad;
    }

    /**
     * Overrides c with an empty body, so this view does nothing with the float it receives.
     */
    @Override
    public void c(float x) {

    }

    /**
     * Passes url and screen to super.setUp, then sets the title; titleText must already be bound,
     * which l does.
     */
    public void setUp(String url, int screen, String title) {
        super.setUp(url, screen);
        titleText.setText(title);
        // Branches on t: 0 or 1 puts the enlarge icon on A, 2 the shrink icon, and 3 shows
        // backTinyBtn with every flag hidden except the cover; any other t changes nothing here.
        if (t == 0 || t == 1) {
            A.setImageResource(R.drawable.jc_enlarge);
            backTinyBtn.setVisibility(View.INVISIBLE);
        } else if (t == 2) {
            A.setImageResource(R.drawable.jc_shrink);
            backTinyBtn.setVisibility(View.INVISIBLE);
        } else if (t == 3) {
            backTinyBtn.setVisibility(View.VISIBLE);
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
        }
    }



    //******************************************状态变化*********************************************************************//
    public void showNormalPausedState() {
        // Paused preset: start button, play time and cover; both branches set the same flags, and
        // any t other than 0, 1 or 2 leaves controls untouched but still hides the net-error
        // views.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.VISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.VISIBLE);
            updatePlayIcon();
        }
        setNetErrorVisibility(View.GONE);
    }

    public void showStartAndProgress() {
        // Start button and bottom progress bar only; toggleControlsForState uses this to collapse
        // controls in state 6.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE);
            updatePlayIcon();
        }
    }

    public void showErrorState() {
        // Shows the start flag, yet updatePlayIcon hides y again when s is 7, so in the error
        // state only the cover, videoCoverBg and the net-error button remain.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
            updatePlayIcon();
        }
        setNetErrorVisibility(View.VISIBLE);
    }

    public void showCompletedState() {
        // With t 0 or 1 only the cover stays; with t 2 the title container stays too. The replay
        // views are shown for any t.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
            updatePlayIcon();
        }
        setReplayVisibility(View.VISIBLE);
    }

    public void showBottomAndStart() {
        // Bottom container and start button; used when pausing and when expanding controls in
        // state 5.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
            updatePlayIcon();
        }
    }

    public void showBottomAndLoading() {
        // Bottom container with the spinning loading image; no updatePlayIcon call, so y keeps
        // whatever icon it had.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
        }
    }

    /**
     * 仅显示底部进度条
     */
    public void showBottomProgressOnly() {
        // Collapsed view during playback: only the thin bottom progress bar.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE);
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE);
        }
    }

    /**
     * 显示所有控制控件，隐藏加载转圈
     */
    public void showAllControlsNoLoading() {
        // Title, bottom container and start button, with loading, play time, progress bar and
        // cover hidden.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
            updatePlayIcon();
        }
    }

    /**
     * 隐藏所有控制控件
     */
    public void hideAllControls() {
        // Hides all seven, including the cover and progress bar; t equal to 3 is left as it was.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE);
        }
    }

    public void showLoadingCover() {
        // Loading image over the cover; unlike showLoadingCoverHideNetError it leaves the
        // net-error views as they are.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
        }
    }

    /**
     * 显示加载封面，隐藏网络错误控件
     */
    public void showLoadingCoverHideNetError() {
        // Used on entering state 1 so a net-error button left from a failed attempt does not stay
        // over the loading spinner.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE);
        }
        setNetErrorVisibility(View.GONE);
    }

    public void showLoadingState() {
        // Loading image with the bottom progress bar, without the cover; the choice in state 3
        // when JCMediaManager.i().x is false.
        if (t == 1 || t == 0) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE);
            updatePlayIcon();
        } else if (t == 2) {
            setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE);
            updatePlayIcon();
        }
    }

    /**
     * 设置控件的显示与隐藏
     *
     * @param titleContainer 标题区域
     * @param bottomCon      底部控件区域
     * @param start          暂停/播放按钮
     * @param loading        加载图标
     * @param playTime       当前播放位置/总时长
     * @param bottomPro      底部进度条
     * @param coverImageV    视频画面封面
     */
    public void setAllControlsVisible(int titleContainer,
                                      int bottomCon,
                                      int start,
                                      int loading,
                                      int playTime,
                                      int bottomPro,
                                      int coverImageV) {
        // Every preset relies on this argument order: title container E, bottom container F, start
        // y, loading, play time, bottom progress, cover.
        E.setVisibility(titleContainer);
        F.setVisibility(bottomCon);
        y.setVisibility(start);
        loadingImage.setVisibility(loading);
        // The animation is always cleared first, so a hidden loading image never keeps spinning
        // and a repeated VISIBLE call restarts the spin from the beginning.
        loadingImage.clearAnimation();
        if (loading == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(r, R.anim.video_loading_anim);
            loadingImage.startAnimation(animation);
        }
        bottomProgressBar.setVisibility(bottomPro);
        playTimeText.setVisibility(playTime);
        coverImage.setVisibility(coverImageV);
    }

    @Override
    public void setUiWithStateAndScreen(int state) {
        // The branches below are chosen by s as it stands after the super call, not by the state
        // argument.
        super.setUiWithStateAndScreen(state);
        LogUtil.logInfoWithTag(JCVideoPlayer.a0,
                "setUiWithStateAndScreen() this hashcode = [" + this.hashCode() + "]");
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "setUiWithStateAndScreen() called with: state = [" +
                state + "]" + " screen = [" + t + "]");
        // y is made visible before any preset runs; presets and updatePlayIcon may hide it again.
        y.setVisibility(View.VISIBLE);

        // g1 is static, so the last state set on any instance is what it holds.
        JCVideoPlayer.g1 = this.s;
        switch (s) {
            case 0:
                if (q != null) {
                    q.h();
                }
                showNormalPausedState();
                break;
            case 1:
                if (q != null) {
                    q.e();
                }
                showLoadingCoverHideNetError();
                break;
            case 2:
                if (q != null) {
                    q.i();
                }
                // When JCMediaManager.i().x is true, the full controls appear and the 2.5 second
                // hide timer starts; otherwise only the progress bar shows and no timer is needed.
                if (JCMediaManager.i().x) {
                    showAllControlsNoLoading();
                    scheduleDismissControls();
                } else {
                    showBottomProgressOnly();
                }

                // 处理画面季节停留
                if (lastFrameBitmap != null) {
                    // Dropping the frozen frame and reloading coverPicUrl with the LGray1
                    // placeholder lets the next cover show the picture rather than the old frame.
                    lastFrameBitmap = null;
                    ImageLoaderUtil.displayUrlWithPlaceholder(r, coverPicUrl, coverImage, R.color.LGray1);
                }

                break;
            case 5:
                if (q != null) {
                    q.f();
                }

                showBottomAndStart();
                // Timers are cancelled so the controls shown for state 5 stay up instead of being
                // hidden 2.5 seconds later.
                cancelDismissTimers();
                break;
            case 3:
                if (JCMediaManager.i().x) {
                    showBottomAndLoading();
                } else {
                    showLoadingState();
                }
                break;
            case 7:
                LogUtil.logInfoWithTag(JCVideoPlayer.a0,
                        "setUiWithStateAndScreen: CURRENT_STATE_ERROR ");
                if (q != null) {
                    q.d();
                }
                // The frame is captured only after more than 1000 ms of playback, so an error
                // right at the start keeps the picture cover; e.g. 800 ms played leaves
                // lastFrameBitmap unchanged.
                if (JCMediaManager.i().q != null &&
                        getCurrentPositionWhenPlaying() > 1000) {
                    lastFrameBitmap = JCMediaManager.i().q.getBitmap(); // 画面季节停留
                }
                if (lastFrameBitmap != null) {
                    coverImage.setImageBitmap(lastFrameBitmap);
                }
                showErrorState();
                break;
            case 6:
                if (q != null) {
                    q.onComplete();
                }

                showCompletedState();
                cancelDismissTimers();
                // Forced to 100 because setProgressAndText may not have run at the exact end of
                // playback.
                bottomProgressBar.setProgress(100);
                break;
        }
    }

    @Override
    public void t(int what, int extra) {
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onInfo what - " + what + " extra - " + extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (this.s != 3) {
                JCVideoPlayer.d1 = this.s;
                setUiWithStateAndScreen(3);
                LogUtil.logInfoWithTag(JCVideoPlayer.a0, "MEDIA_INFO_BUFFERING_START");
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (JCVideoPlayer.d1 != -1) {
                setUiWithStateAndScreen(JCVideoPlayer.d1);
                JCVideoPlayer.d1 = -1;
            }
            // After buffering ends with neither Wi-Fi nor mobile connected, JCMediaManager.i().o
            // is called and the error state is shown, even if d1 was just restored.
            if (!NetUtil.isWifiConnected(r) && !NetUtil.isMobileConnected(r)) {
                JCMediaManager.i().o();
                LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onInfo: video net error");
                setUiWithStateAndScreen(7);
            }
            LogUtil.logInfoWithTag(JCVideoPlayer.a0, "MEDIA_INFO_BUFFERING_END");
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtil.logInfoWithTag(JCVideoPlayer.a0,
                    "onInfo: MEDIA_INFO_VIDEO_RENDERING_START" + "   and seek to : " + x);
            // On SDK above 16 the resume happens once rendering starts; u handles SDK 16 and below
            // instead, so each position is applied in exactly one place.
            if (Build.VERSION.SDK_INT > 16) {
                resumeAtSavedPosition();
            }

        }
    }

    /**
     * 继续上次播放的进度
     */
    private void resumeAtSavedPosition() {
        // Passes the saved position x to JCMediaManager.i().p, calls its q, enters state 2 and
        // starts the hide timer; q.a receives whether x was nonzero.
        JCMediaManager.i().p(x);
        JCMediaManager.i().q();
        setUiWithStateAndScreen(2);
        scheduleDismissControls();
        if (q != null) {
            q.a(x != 0);
        }
    }

    @Override
    public void p() {
        LogUtil.logWarnWithTag(JCVideoPlayer.a0, "onAutoCompletion " + " [" + this.hashCode() + "] ");
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onAutoCompletion: trace pos = " +
                JCMediaManager.i().D);
        if (JCMediaManager.i().D == 0) {
            return;
        }
        Runtime.getRuntime().gc();
        if (!isNearEnd()) {
            LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onAutoCompletion: video complete error");
            setUiWithStateAndScreen(7);
        } else {
            s(6);
            setUiWithStateAndScreen(6);
            JCMediaManager.i().D = 0;
            // Resetting the stored position and x here keeps u from reading an old offset after a
            // full play-through.
            JCUtils.g(getContext(), w + getAdNewsId(), 0L);
            this.x = 0;
        }
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onAutoCompletion: trace cachePosition = " +
                z.getSecondaryProgress());
        JCMediaManager.i().j();
        // With t equal to 2, the static JCVideoPlayer.e is also called after JCMediaManager.i().j.
        if (t == 2) {
            JCVideoPlayer.e();
        }
    }

    /**
     * 判断视频是否播放到最后
     *
     * @return 是否
     */
    private boolean isNearEnd() {
        // Durations of 1000 ms or less never count as finished. The later of D and S is compared
        // with the end: duration 60000 and D 59500 with S 0 gives 500, below 1000, so true; D
        // 40000 gives 20000, so false.
        long duration = getDuration();
        if (duration <= 1000) {
            return false;
        }

        long startWhenPrepared = JCMediaManager.i().D > S ?
                JCMediaManager.i().D :
                S;

        if ((getDuration() - startWhenPrepared) < 1000) {
            return true;
        }
        return false;
    }

    @Override
    public void q() {
        LogUtil.logWarnWithTag(JCVideoPlayer.a0, "onCompletion " + " [" + this.hashCode() + "] ");
        long position = getCurrentPositionWhenPlaying();
        if (position > 0 && getDuration() - position >= 1000) {
            JCUtils.g(r, w + getAdNewsId(), position);
        } else if (x > 0) {
            position = x;
            JCUtils.g(r, w + getAdNewsId(), position);
        }
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onCompletion: save position = " + position);
        setUiWithStateAndScreen(0);
        // Teardown runs only when a view is held in JCMediaManager.i().q: it is removed from D,
        // audio focus is given up, keep-screen-on is cleared and orientation set to k0, then g
        // runs and q and r are nulled.
        if (JCMediaManager.i().q != null) {
            LogUtil.logWarnWithTag(JCVideoPlayer.a0, "onCompletion: clear textureView");
            D.removeViewInLayout(JCMediaManager.i().q);
            I.abandonAudioFocus(JCVideoPlayer.j1);
            if (r instanceof Activity) {
                JCUtils.i(r).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                JCUtils.c(r).setRequestedOrientation(JCVideoPlayer.k0);
            }
            g();
            JCMediaManager.i().q = null;
            JCMediaManager.i().r = null;
        }
        JCMediaManager.i().g();

        resetPlaybackState(); //核心播放状态复位
    }

    /**
     * 核心播放状态复位
     */
    private void resetPlaybackState() {
        // Sets f1, zeroes C, D and x, and when V is set reapplies the stream volume from JCUtils.e
        // if it is nonzero; V is cleared in every case.
        JCVideoPlayer.f1 = true;
        JCMediaManager.i().C = 0;
        JCMediaManager.i().D = 0;
        x = 0;
        if (V) {
            int streamVolume = JCUtils.e(r);
            if (streamVolume != 0) {
                setVolume(streamVolume);
            }
        }
        V = false;
    }

    @Override
    public void A() {
        if (TextUtils.isEmpty(w)) {
            return;
        }
        requestFocus();
        JCVideoPlayerManager.a("prepareMediaPlayer");
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "prepareMediaPlayer " +
                "[" + this.hashCode() + "] ");
        m();
        b();
        // Requests transient audio focus on the music stream with j1 as the listener; q releases
        // it with the same j1.
        I.requestAudioFocus(JCVideoPlayer.j1, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // Keep-screen-on is added here and cleared in q.
        JCUtils.i(r).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The manager receives w, the proxy URL and cache path for w, and u and v before state 1
        // and before this view is passed to JCVideoPlayerManager.e.
        JCMediaManager.i().s = w;

        JCMediaManager.i().t = VideoCacheProxy.getInstance().getProxyUrl(w);
        JCMediaManager.i().u =
                VideoCacheProxy.getInstance().getCachePath(w);

        JCMediaManager.i().v = u;
        JCMediaManager.i().w = v;
        setUiWithStateAndScreen(1);
        JCVideoPlayerManager.e(this);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (bufferProgress != 0) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // Percent of duration with a divisor of 1 when duration is 0: 30000 of 120000 gives 25. A
        // result of 0 is skipped, so the bar keeps its old value.
        long currentProgress = position * 100 / (duration == 0 ? 1 : duration);
        if (currentProgress != 0) {
            bottomProgressBar.setProgress((int) currentProgress);
        }
    }

    @Override
    public void u() {
        LogUtil.logWarnWithTag(JCVideoPlayer.a0,
                "onPreparing " + " [" + this.hashCode() + "] ");
        if (s != 1) return;

        if (x == 0) {
            x = JCUtils.d(r, w + getAdNewsId());
        }
        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onPreparing  onInfo: seekToInAdvance = " + x);
        if (s == 6) return;
        if (Build.VERSION.SDK_INT <= 16) {
            resumeAtSavedPosition();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Touches on the surface container with W set install a single-click listener that calls
        // W.a and skip the control toggling below; the listener is set again on every touch event.
        if (id == R.id.surface_container) {
            if (W != null) {
                SingleClickHelper.setDefaultSingleClickListener(v, new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        W.a();
                    }
                });
                return super.onTouch(v, event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Every finger lift on the surface restarts the 2.5 second hide timer.
                    scheduleDismissControls();
                    if (N) {
                        long duration = getDuration();
                        // While N is set, the bar follows S as a percent: S 45000 of 90000 gives
                        // 50.
                        long progress = S * 100 / (duration == 0 ? 1 : duration);
                        bottomProgressBar.setProgress((int) progress);
                    }
                    // With neither N nor M set, the lift counts as a tap: s(102) is called and the
                    // controls are toggled for the current state.
                    if (!N && !M) {
                        s(102);
                        toggleControlsForState();
                    }
                    break;
            }
        } else if (id == R.id.progress) {
            switch (event.getAction()) {
                // Holding the progress bar stops the hide timer and releasing it restarts it, so
                // controls stay visible while dragging.
                case MotionEvent.ACTION_DOWN:
                    cancelDismissTimers();
                    break;
                case MotionEvent.ACTION_UP:
                    scheduleDismissControls();
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * dismissTimer is static, so every instance shares it and scheduling or cancelling on one
     * player also affects the timer another player started; dismissTask is per instance.
     */
    protected static Timer dismissTimer;
    protected DismissControlViewTimerTask dismissTask;

    public void cancelDismissTimers() {
        // A cancelled Timer cannot take new tasks, which is why scheduleDismissControls always
        // creates a new one after this.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (dismissTask != null) {
            dismissTask.cancel();
        }
    }

    /**
     * 控制菜单栏显示与隐藏
     */
    public void toggleControlsForState() {
        //处理底部进度条显示一下，然后消失的问题
        switch (this.s) {
            // Each state pairs two presets: with the bottom container F visible the tap collapses,
            // otherwise it expands. States 0 and 7 have no branch and ignore taps.
            case 1:
                if (F.getVisibility() == View.VISIBLE) {
                    showLoadingCover();
                } else {
                    showLoadingCoverHideNetError();
                }
                break;

            case 2:
                if (F.getVisibility() == View.VISIBLE) {
                    showBottomProgressOnly();
                } else {
                    showAllControlsNoLoading();
                }
                break;
            case 5:
                if (F.getVisibility() == View.VISIBLE) {
                    hideAllControls();
                } else {
                    showBottomAndStart();
                }
                break;
            case 6:
                if (F.getVisibility() == View.VISIBLE) {
                    showStartAndProgress();
                } else {
                    showCompletedState();
                }
                break;
            case 3:
                if (F.getVisibility() == View.VISIBLE) {
                    showLoadingState();
                } else {
                    showBottomAndLoading();
                }
                break;
        }

    }

    public void refreshControlsForState() {
        //处理底部进度条显示一下，然后消失的问题
        switch (this.s) {
            // Unlike toggleControlsForState this only collapses controls that are showing and
            // never expands them; it runs after brightness and volume gestures in G and K.
            case 2:
                if (F.getVisibility() == View.VISIBLE) {
                    showBottomProgressOnly();
                }
                break;
            case 5:
                if (F.getVisibility() == View.VISIBLE) {
                    hideAllControls();
                }
                break;
            case 6:
                if (F.getVisibility() == View.VISIBLE) {
                    showStartAndProgress();
                }
                break;
            case 3:
                if (F.getVisibility() == View.VISIBLE) {
                    showLoadingState();
                }
                break;
            case 1:
                if (F.getVisibility() == View.VISIBLE) {
                    showLoadingCover();
                }
                break;
        }

    }


    public void scheduleDismissControls() {
        // Cancels any pending hide first so only the latest request counts, then hides after 2500
        // ms.
        cancelDismissTimers();
        dismissTimer = new Timer();
        dismissTask = new DismissControlViewTimerTask();
        dismissTimer.schedule(dismissTask, 2500);
    }

    /**
     * Runs on the Timer thread and checks s when it fires, not when scheduled. Views are changed
     * only through Activity.runOnUiThread, so with a non-Activity context nothing is hidden.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            if (s != 0
                    && s != 7
                    && s != 6) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            F.setVisibility(View.INVISIBLE);
                            E.setVisibility(View.INVISIBLE);
                            y.setVisibility(View.INVISIBLE);
                            // When t is 3 the bottom progress bar is not brought back after
                            // hiding.
                            if (t != 3) {
                                bottomProgressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }
    }

    public void startPlayback() {
        // A runs first, then s is called with 101.
        A();
        s(101);
    }

    /**
     * 按网络状态决定直接播放、提示流量或显示错误
     */
    public void playWithNetCheck() {
        // Wi-Fi plays at once. Mobile data plays only once p0 is set; otherwise x and H run and H
        // shows the prompt. With no network a cached w still plays; anything else shows error 7.
        if (NetUtil.isWifiConnected(CommonLibrary.getInstance().getApplication())) {
            A();
        } else if (NetUtil.isMobileConnected(CommonLibrary.getInstance().getApplication())) {
            if (!JCVideoPlayer.p0) {
                x();
                H();
                return;
            }
            A();
        } else if (!TextUtils.isEmpty(w) && VideoCacheProxy.getInstance().isCached(w)) {
            A();
        } else {
            setUiWithStateAndScreen(7);
        }
    }
    //*************************ui操作*********************************

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every id.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            if (TextUtils.isEmpty(w)) {
                UINormalToast.makeText(getContext(),
                        getResources().getString(R.string.no_url), 0.0F).show();
                return;
            }
            if (s == 0) {
                // Local sources starting with "file" or "/" skip the check; other URLs show the
                // prompt through H when JCUtils.f is false and p0 is not set.
                if (!w.startsWith("file") && !w.startsWith("/") &&
                        !JCUtils.f(getContext()) && !JCVideoPlayer.p0) {
                    H();
                    return;
                }
                startPlayback();

            } else if (s == 6) {
                // In state 6 a thumb tap toggles controls rather than restarting; restart goes
                // through tv_replay.
                toggleControlsForState();
            }
        } else if (i == R.id.surface_container) {
            scheduleDismissControls();
        } else if (i == R.id.back) {
            JCVideoPlayer.e();
        } else if (i == R.id.back_tiny) {
            JCVideoPlayer.e();
        } else if (i == R.id.tv_replay) {
            // Replay hides the replay views and calls A again; with t equal to 1 it also calls M
            // and sets the volume-resume flag.
            setReplayVisibility(View.GONE);
            A();
            if (t == 1) {
                M();
                setIsNeedResumeVolume(true);
            }
        } else if (i == R.id.btn_wifi_play) {
            setWifiAlertVisibility(View.GONE);
            // p0 is static, so after one confirmation playWithNetCheck, H and thumb clicks skip
            // the prompt for every instance.
            JCVideoPlayer.p0 = true;
            startPlayback();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Seeking keeps the controls visible; releasing the seek bar schedules the hide again.
        cancelDismissTimers();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        scheduleDismissControls();
    }

    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgressBar;
    protected TextView brightnessText;

    @Override
    public void G(int percent) {
        super.G(percent);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_brightness, null);
            brightnessText = (TextView) localView.findViewById(R.id.tv_brightness);
            brightnessProgressBar = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
            brightnessDialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.CENTER;
            brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        // Clamped to 0 through 100 before display, e.g. 130 shows as 100%.
        if (percent > 100)
            percent = 100;
        else if (percent < 0)
            percent = 0;
        brightnessText.setText(percent + "%");
        brightnessProgressBar.setProgress(percent);

        // Collapses any visible controls after the gesture.
        refreshControlsForState();
    }

    @Override
    public void K(float percent, int newVolume) {
        super.K(percent, newVolume);
        refreshControlsForState();
    }

    @Override
    public void h() {
        // Dismisses the brightness dialog only if G has created it.
        super.h();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While s is 2 and V is set, volume keys are consumed here; other keys and states go to
        // super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() ==
                KeyEvent.KEYCODE_VOLUME_UP) && s == 2 &&
                V) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void E() {
        super.E();
        // Both bars are zeroed explicitly because setProgressAndText and setBufferProgress never
        // write a zero.
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void H() {
        if (VideoCacheProxy.getInstance().isCached(w)) {
            A();
            return;
        }

        if (!NetUtil.isWifiConnected(r) && !NetUtil.isMobileConnected(r)) {
            JCVideoPlayer.C("SohuStandardVideo showWifiDialog 1");
            LogUtil.logInfoWithTag(JCVideoPlayer.a0, "showWifiDialog: video net error");
            setUiWithStateAndScreen(7);
            return;
        }

        if (wifiTipsText.getVisibility() == View.VISIBLE &&
                wifiPlayBtn.getVisibility() == View.VISIBLE) {
            return;
        }

        if (JCVideoPlayer.p0) {
            startPlayback();
            return;
        }

        setWifiAlertVisibility(View.VISIBLE);
        String content = "";
        // Above 0.1 MB the size is shown with one decimal, e.g. 12.34 gives 12.3; smaller or unset
        // sizes use tips_not_wifi.
        if (videoSizeMb > 0.1) {
            content = String.format("继续播放视频将消耗" + "%.1f", videoSizeMb) + "MB流量";
        } else {
            content = getResources().getString(R.string.tips_not_wifi);
        }
        wifiTipsText.setText(content);

    }


    /**
     * videoCoverBg is shared with the replay and mobile-data views, so hiding one group here also
     * hides the background under the others.
     */
    private void setNetErrorVisibility(int visibility) {
        videoCoverBg.setVisibility(visibility);
        netErrorBtn.setVisibility(visibility);
    }

    private void setReplayVisibility(int visibility) {
        videoCoverBg.setVisibility(visibility);
        titleText.setVisibility(visibility);
        replayContainer.setVisibility(visibility);
    }


    public void updatePlayIcon() {
        // Sets y and videoCoverBg from s; states 1 and 3 match no branch and leave both unchanged.
        if (s == 2) {
            videoCoverBg.setVisibility(GONE);
            y.setImageResource(R.drawable.video_click_pause_selector);
        } else if (s == 7) {
            y.setVisibility(GONE);
            videoCoverBg.setVisibility(VISIBLE);
        } else if (s == 6) {
            videoCoverBg.setVisibility(VISIBLE);
            y.setImageResource(R.drawable.ic_video_replay_normal);
        } else if (s == 5) {
            videoCoverBg.setVisibility(GONE);
            y.setImageResource(R.drawable.video_click_play_selector);
        } else if (s == 0) {
            videoCoverBg.setVisibility(GONE);
            y.setImageResource(R.drawable.video_click_play_selector);
        }
    }

    @Override
    public void l(Context context) {
        // super.l runs first; every lookup below needs the views it has set up.
        super.l(context);
        // Focusable in touch mode so requestFocus in A can take focus and dispatchKeyEvent can see
        // volume keys.
        setFocusable(true);
        setFocusableInTouchMode(true);

        mainBg = (RelativeLayout) findViewById(R.id.main_bg);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        titleText = (TextView) findViewById(R.id.title);
        backBtn = (ImageView) findViewById(R.id.back);
        moreBtn = (ImageView) findViewById(R.id.more);
        loadingImage = (ImageView) findViewById(R.id.loading);
        backTinyBtn = (ImageView) findViewById(R.id.back_tiny);
        playTimeText = (TextView) findViewById(R.id.play_time);
        coverImage = (ImageView) findViewById(R.id.cover_bg);
        videoCoverBg = (RelativeLayout) findViewById(R.id.video_cover_bg);
        replayContainer = (LinearLayout) findViewById(R.id.ll_replay_container);
        seeDetailBtn = (UIButton) findViewById(R.id.btn_see_detail);
        replayText = (TextView) findViewById(R.id.tv_replay);
        netErrorBtn = (Button) findViewById(R.id.video_net_error_Btn);
        wifiTipsText = (TextView) findViewById(R.id.tv_wifi_tips);
        wifiPlayBtn = (UIButton) findViewById(R.id.btn_wifi_play);

        // The net-error button only reports to q through b; retrying is left to q's implementer.
        SingleClickHelper.setDefaultSingleClickListener(netErrorBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (q != null) q.b();
            }
        });

        // These four views route to onClick, which picks the action by id.
        wifiPlayBtn.setOnClickListener(this);
        replayText.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        backTinyBtn.setOnClickListener(this);

        // Sets H from G at a 16:9 ratio with integer division: 1080 gives 607.
        H = G * 9 / 16;
    }

    private void setWifiAlertVisibility(int visibility) {
        // Play time and y are hidden for either value, so hiding the alert does not bring them
        // back; the next preset does.
        LogUtil.logErrorWithTag(JCVideoPlayer.a0, "handleWifiAlertUI: ");
        videoCoverBg.setVisibility(visibility);
        wifiTipsText.setVisibility(visibility);
        wifiPlayBtn.setVisibility(visibility);
        playTimeText.setVisibility(View.GONE);
        y.setVisibility(View.GONE);
    }

    @Override
    public void i() {
        // Adds nothing; calls super.i unchanged.
        super.i();
    }

    @Override
    public void j() {
        // Adds nothing; calls super.j unchanged.
        super.j();
    }

    public String getAdNewsId() {
        return adNewsId;
    }

    public void setAdNewsId(String adNewsId) {
        this.adNewsId = adNewsId;
    }

    public void setSeeDetailClick(String seeDetailBtnText, OnClickListener onClickListener) {
        // Sets both label and listener on the detail button; l must have run first.
        seeDetailBtn.setText(seeDetailBtnText);
        seeDetailBtn.setOnClickListener(onClickListener);
    }

    public void setMoreBtnClick(OnClickListener onClickListener) {
        moreBtn.setOnClickListener(onClickListener);
    }

    public void setCoverPicUrl(@DrawableRes int id) {
        // Only sets the image; coverPicUrl keeps its last URL, which state 2 reloads after a
        // frozen frame.
        coverImage.setImageResource(id);
    }

    public void setCoverPicUrl(String url, int placeholder) {
        // The URL is stored before loading so state 2 can reload it later.
        coverPicUrl = url;
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.displayImageWithListener(
                r, url, coverImage, placeholder,
                new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        LogUtil.logInfoWithTag(JCVideoPlayer.a0, "onResourceReady() called with:" +
                                " resource = [" + resource + "]," +
                                " model = [" + model + "], " +
                                "target = [" + target + "]," +
                                " isFirstResource = [" + isFirstResource + "]");
                        // mainBg turns black once a cover has loaded; returning false lets Glide
                        // still place the image in coverImage.
                        mainBg.setBackgroundColor(Color.BLACK);
                        return false;
                    }
                });
    }

    public void setPlayTime(String time) {
        // Sets the text only; presets decide whether it is visible.
        playTimeText.setText(time);
    }

    public void setVideoSize(float size) {
        // Converts bytes to megabytes by dividing twice by 1024: 10485760 gives 10.0, which H
        // compares against 0.1.
        this.videoSizeMb = size / 1024 / 1024;
    }
}
