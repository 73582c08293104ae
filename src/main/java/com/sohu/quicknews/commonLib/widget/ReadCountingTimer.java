/*
 * Drives a floating reading-reward widget: a progress animation around a Lottie image, floating
 * reward numbers, a sliding bottom notice and energy count text. A single ValueAnimator moves the
 * shared progress field from a start value to 1 and feeds the image, while the public state field
 * records counting, paused, finished or cancelled and is read by the delayed runnables and
 * animation callbacks. showRewardAnimation plays a one-shot frame drawable whose finish handler
 * either restarts counting or freezes progress, using arguments stored in pending fields.
 * showNoticeInternal fills one of three bottom layouts, slides it in, and a 7000 ms countdown
 * slides it out again.
 */
package com.sohu.quicknews.commonLib.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.quicknews.commonLib.widget.refresh.MAnimationDrawable;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.UITextView;

/**
 * Every constructor builds views before wiring listeners, so callers may use any public method
 * right after construction.
 */
public class ReadCountingTimer extends FrameLayout {

    /**
     * Initial state, held until the first call that changes state; no method in this class sets it
     * back.
     */
    public static final int STATE_IDLE = 0;

    /**
     * 计时中
     */
    public static final int STATE_COUNTING = 1;

    /**
     * 计时暂停中
     */
    public static final int STATE_PAUSED = 2;

    /**
     * 计时正常结束
     */
    public static final int STATE_FINISHED = 3;

    /**
     * 计时异常取消
     */
    public static final int STATE_CANCELLED = 4;

    /**
     * Written by the start, pause, resume, cancel and setProgressState methods and by the progress
     * animator's end callback; read by delayed runnables, the reward drawable's finish handler and
     * click listeners, which all act on its value at run time.
     */
    public int state = STATE_IDLE;

    Context context;

    View rootView;

    View readLayout;

    TextView energyCountView;

    CommonImageView countingImage;

    Handler handler;

    View bottomProgressLayout;

    View bottomLinkNoticeLayout;

    View bottomNoticeLayout;

    ReadCountNumber rewardCountView, extraRewardCountView;

    ImageView tmpImage;

    ImageView closeButton0, closeButton, closeButton2;

    Animation rewardInAnimation, rewardUpOutAnimation, extraRewardInAnimation, extraRewardUpOutAnimation;

    /**
     * True from showNoticeInternal until a dismiss method runs, so the slide-out animation plays
     * once per shown notice.
     */
    private boolean noticeShowing;

    /**
     * Server time when the latest notice was shown; dismissNoticeIfShownLongEnough compares
     * against it to enforce a 3000 ms minimum display.
     */
    private long lastNoticeTime;

    MAnimationDrawable rewardDrawable;

    /**
     * The reward drawable below is created once, so its onFinish cannot capture later call
     * arguments; these three fields hold the values from the most recent showRewardAnimation call
     * instead.
     */
    private boolean pendingRestartOnEnd;

    private int pendingRewardCount;

    private RewardEndListener pendingRewardEndListener;

    /**
     * Full length in ms of a counting run from 0 to 1; kept so a restart or a pre-KitKat resume
     * can recompute the remaining time from progress.
     */
    int duration;

    ValueAnimator progressAnimator;

    /**
     * Current progress in the range 0 to 1; the animator only updates it when the change exceeds
     * 0.001, and it returns to 0 when a run finishes.
     */
    public float progress;

    CountingCallback countingCallback;

    RewardClickListener clickListener;

    /**
     * Matches case 1 of the type switch in showNoticeInternal; NOTICE_PLAIN matches case 2, and
     * type 0 selects the progress notice.
     */
    public static final int NOTICE_LINK = 1;

    public static final int NOTICE_PLAIN = 2;

    /**
     * Only ever set to true, by setEnergyEnable; it gates the energy views and is forwarded to
     * every click callback.
     */
    public boolean energyEnabled;



    RelativeLayout energyRedbagLayout;

    public void setEnergyEnable() {
        energyEnabled = true;
    }


    public ReadCountingTimer(Context context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();
    }

    public ReadCountingTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }

    public ReadCountingTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initListeners();

    }

    /**
     * The rootView check makes repeated calls harmless; the progress animator is created last
     * because its update listener drives countingImage.
     */
    private void initViews() {
        if (rootView != null) {
            return;
        }
        // This handler holds only the reward number timers, so cancelCountingAnimation can clear
        // them all in one call without touching runnables posted through the view's own
        // postDelayed.
        handler = new Handler();
        // Inflating with this as root attaches the layout directly to the FrameLayout, so every
        // findViewById below searches inside this widget.
        rootView = View.inflate(context, R.layout.read_counting_layout, this);

        readLayout = rootView.findViewById(R.id.read_layout);
        bottomProgressLayout = rootView.findViewById(R.id.bottom_progress_layout);
        bottomLinkNoticeLayout = rootView.findViewById(R.id.bottom_linknotice_layout);
        bottomNoticeLayout = rootView.findViewById(R.id.bottom_notice_layout);
        energyCountView = rootView.findViewById(R.id.energy_count);
        energyRedbagLayout = rootView.findViewById(R.id.energy_redbag);
        countingImage = rootView.findViewById(R.id.counting_img);
        rewardCountView = rootView.findViewById(R.id.reward_count);
        extraRewardCountView = rootView.findViewById(R.id.extra_reward_count);
        tmpImage = rootView.findViewById(R.id.tmp_img);
        closeButton0 = rootView.findViewById(R.id.iv_close_0);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton2 = rootView.findViewById(R.id.iv_close_2);

        countingImage.setLottieImageResouce("lottie/animation_rewardtime_lottie/animation_rewardtime.json", "lottie/animation_rewardtime_lottie/images");
        initProgressAnimator();
    }

    private void initListeners() {
        // Taps on the counting image report the current state, letting the listener react
        // differently to counting, paused or finished.
        countingImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onNoticeClick(state, context, energyEnabled);
                }
            }
        });

        // All three close buttons share dismissNotice, which also cancels the pending auto-dismiss
        // countdown.
        closeButton0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNotice();
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNotice();
            }
        });
        closeButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNotice();
            }
        });
    }

    /**
     * Only changes visibility; the from label exists for the log line so callers can be told
     * apart.
     */
    public void show(String from) {
        LogUtil.error("kami_read", "show state = " + state + "，from = " + from);
        setVisibility(VISIBLE);

    }

    /**
     * INVISIBLE keeps the widget's layout space, so surrounding views do not shift when it hides.
     */
    public void hide(String from) {
        LogUtil.error("kami_read", "hide state = " + state + "from = " + from);
        setVisibility(INVISIBLE);
    }

    /**
     * Timeline when rewardCount is nonzero: the number slides in at once and out at 2000 ms; with
     * a nonzero extraRewardCount, the extra number slides in at 1000 ms and out at 3300 ms.
     * RewardEndListener fires from the main number's exit only when extraRewardCount is 0 or less,
     * otherwise from the extra exit, and when rewardCount is 0 it fires from the drawable's
     * onFinish.
     */
    public void showRewardAnimation(final boolean restartOnEnd, final int rewardCount, final int extraRewardCount, final RewardEndListener listener) {
        if (rewardCount != 0) {
            // Animations are loaded once and reused; their listeners are replaced on each call so
            // they close over the current arguments.
            if (rewardInAnimation == null) {
                rewardInAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_bottom_in);
            }
            // Posted on the class handler, so cancelCountingAnimation removes this exit step if it
            // has not run yet.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rewardUpOutAnimation == null) {
                        rewardUpOutAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_up_out);
                    }
                    rewardUpOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rewardCountView.setVisibility(INVISIBLE);
                            if (listener != null && extraRewardCount <= 0) {
                                listener.onRewardEnd();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rewardCountView.startAnimation(rewardUpOutAnimation);
                }
            }, 2000);
            rewardCountView.setNumber(rewardCount, 1);
            rewardCountView.setVisibility(VISIBLE);
            rewardCountView.startAnimation(rewardInAnimation);

            // Inside the rewardCount check, so an extra reward is never shown without a main
            // reward.
            if (extraRewardCount != 0) {
                if (extraRewardInAnimation == null) {
                    extraRewardInAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_bottom_in);
                }
                if (extraRewardUpOutAnimation == null) {
                    extraRewardUpOutAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_up_out);
                }
                extraRewardUpOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            extraRewardCountView.setVisibility(INVISIBLE);
                            if (listener != null) {
                                listener.onRewardEnd();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        extraRewardCountView.setNumber(extraRewardCount, 2);
                        extraRewardCountView.setVisibility(VISIBLE);
                        extraRewardCountView.startAnimation(extraRewardInAnimation);
                    }
                }, 1000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        extraRewardCountView.startAnimation(extraRewardUpOutAnimation);
                    }
                }, 3300);
            }
        }

        // Stored before the drawable check so a drawable that is already running reads these
        // values when it finishes.
        pendingRestartOnEnd = restartOnEnd;
        pendingRewardCount = rewardCount;
        pendingRewardEndListener = listener;
        if (rewardDrawable == null) {
            // onFinish trace: state FINISHED with restart requested calls
            // startCountingAnimation(duration, progress), and since the animator's end sets
            // progress to 0 this is a full new run; state PAUSED freezes the image at full
            // progress through setProgressState(1f), which also marks the state CANCELLED.
            rewardDrawable = new MAnimationDrawable((AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.read_reward_animation)) {
                @Override
                public void onFinish() {
                    LogUtil.error("kami_fullAnimation", "state = " + state);
                    if (state == STATE_FINISHED && pendingRestartOnEnd) {
                        startCountingAnimation(duration, progress);
                    } else if (state == STATE_PAUSED) {
                        setProgressState(1f);
                    }
                    // Shown here and hidden again by the progress listener once progress passes
                    // 0.002, covering the gap before counting visibly moves.
                    tmpImage.setVisibility(VISIBLE);
                    if (pendingRewardCount == 0 && pendingRewardEndListener != null) {
                        pendingRewardEndListener.onRewardEnd();
                    }
                }
            };
            // One-shot so the frame sequence plays once instead of looping.
            rewardDrawable.setOneShot(true);
        }
        // A call made while the drawable is still running only refreshes the pending fields and
        // does not restart the frames.
        if (!rewardDrawable.isRunning()) {
            countingImage.setNormalImageDrawable(rewardDrawable);
            rewardDrawable.start();
        }
    }

    /**
     * One animator serves every run; startCountingAnimation and the pre-KitKat resume reset its
     * start value and duration before each start.
     */
    private void initProgressAnimator() {
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float finalValue = (float) animation.getAnimatedValue();
                // Skips changes of 0.001 or less; for example, moving from 0.5000 to 0.5004
                // neither redraws the image nor calls onCountingProgress.
                if (Math.abs(finalValue - progress) > 0.001f) {
                    countingImage.setLottieProgress(finalValue);
                    progress = finalValue;
                    if (countingCallback != null) {
                        countingCallback.onCountingProgress(progress);
                    }
                }
                if (finalValue > 0.002f) {
                    tmpImage.setVisibility(GONE);
                }
            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancel and pause set state away from COUNTING before stopping the animator, and
                // since cancel also triggers this end callback, that order keeps a stopped run
                // from being reported as finished.
                if (state == STATE_COUNTING) {
                    state = STATE_FINISHED;
                    progress = 0;
                    if (countingCallback != null) {
                        countingCallback.onCountingEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * @param duration 动画总长度
     * @param progress 起始进度
     */
    public void startCountingAnimation(int duration, float progress) {
        LogUtil.error("kami_read", "startCountingAnimation state = " + state);
        // A start value of 1 or more finishes at once: the state becomes FINISHED and
        // onCountingEnd fires, but the animator never starts and the widget is not shown.
        if (progress >= 1) {
            state = STATE_FINISHED;
            this.progress = 0;
            if (countingCallback != null) {
                countingCallback.onCountingEnd();
            }
            return;
        }
        state = STATE_COUNTING;
        // When countingImage reports a type other than 1, the Lottie resource is set again before
        // the animator drives setLottieProgress.
        if (countingImage.getImageType() != 1) {
            countingImage.setLottieImageResouce("lottie/animation_rewardtime_lottie/animation_rewardtime.json", "lottie/animation_rewardtime_lottie/images");
        }
        this.duration = duration;
        this.progress = progress;
        progressAnimator.setFloatValues(progress, 1.0f);
        // Only the remaining fraction is animated: duration 30000 with progress 0.4 runs 0.4 to 1
        // over 18000 ms.
        progressAnimator.setDuration((int) ((1.0f - progress) * duration));
        progressAnimator.start();

        if (countingCallback != null) {
            countingCallback.onCountingStart(progress);
        }
        //延时500ms后显示，若此时已取消则不再显示
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cancel check is needed because this runnable goes through the view's
                // postDelayed, which the handler clear in cancelCountingAnimation does not reach.
                if (state != STATE_CANCELLED) {
                    // Uses the captured start argument, not the field, with a 0.02 floor: a start
                    // of 0 draws the image at 0.02.
                    if (progress <= 0.02f) {
                        countingImage.setLottieProgress(0.02f);
                    } else {
                        countingImage.setLottieProgress(progress);
                    }
                    show("startCountingAnimation");
                }
            }
        }, 500);
    }

    /**
     * 计时中（STATE_COUNTING）或计时结束（STATE_FINISHED）时暂停计数动画
     */
    public void pauseCountingAnimation() {
        LogUtil.error("kami_read", "pasueCountingAnimation state = " + state);
        // Pausing from FINISHED matters to the reward drawable: its onFinish then takes the PAUSED
        // branch and freezes progress instead of restarting.
        if (state == STATE_COUNTING || state == STATE_FINISHED) {
            state = STATE_PAUSED;
            if (countingImage.getImageType() == 1) {
                // On KitKat and later the animator keeps its position; older versions cancel,
                // which is a no-op on state because it is already PAUSED, and resume rebuilds the
                // run from the saved progress.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    progressAnimator.pause();
                } else {
                    progressAnimator.cancel();
                }
            }

            if (countingCallback != null) {
                countingCallback.onCountingPause(progress);
            }
        }
    }

    public void resumeCountingAnimation() {
        LogUtil.error("kami_read", "resumeCountingAnimation state = " + state);
        // Only a PAUSED widget resumes, and the state becomes COUNTING even when the image type is
        // not 1 and the animator is left alone.
        if (state == STATE_PAUSED) {
            state = STATE_COUNTING;
            if (countingImage.getImageType() == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    progressAnimator.resume();
                } else {
                    // Same remaining-time formula as startCountingAnimation: progress 0.75 with
                    // duration 20000 restarts 0.75 to 1 over 5000 ms.
                    progressAnimator.setFloatValues(progress, 1.0f);
                    int durationMs = (int) ((1.0f - progress) * duration);
                    progressAnimator.setDuration(durationMs);
                    progressAnimator.start();
                }
            }

            if (countingCallback != null) {
                countingCallback.onCountingResume(progress);
            }
        }
    }

    /**
     * State is set first so the animator's end callback, fired by cancel, does not turn the run
     * into FINISHED.
     */
    public void cancelCountingAnimation() {
        state = STATE_CANCELLED;
        if (countingCallback != null) {
            countingCallback.onCountingCancel(progress);
        }
        LogUtil.error("kami_read", "cancelCountingAnimation state = " + state);
        // With image type 1 the running animator is stopped; otherwise resetCountingState zeroes
        // progress and redraws the image at its starting point after 500 ms.
        if(countingImage.getImageType()==1) {
            if(progressAnimator.isRunning())
                progressAnimator.cancel();
        }else resetCountingState();

        rewardCountView.setVisibility(INVISIBLE);
        extraRewardCountView.setVisibility(INVISIBLE);

        tmpImage.setVisibility(GONE);

        if (rewardDrawable != null) {
            rewardDrawable.stop();
        }

        if (rewardUpOutAnimation != null) {
            rewardUpOutAnimation.cancel();
        }
        if (rewardInAnimation != null) {
            rewardInAnimation.cancel();
        }
        if (extraRewardInAnimation != null) {
            extraRewardInAnimation.cancel();
        }
        if (extraRewardUpOutAnimation != null) {
            extraRewardUpOutAnimation.cancel();
        }
        // Passing null removes every pending runnable and message on this handler, including
        // reward number steps not yet run.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * seid_v of 0, used by this overload, makes the image loader fall back to ic_task_bar_default.
     */
    public void showNotice(String icon, String title) {
        showNoticeInternal(NOTICE_PLAIN, 0, icon, title, null, null, null, 0, "", 0);
    }

    /**
     * A nonzero seid_v is passed to the image loader in place of the default fallback drawable.
     */
    public void showNotice(String icon, String title,int seid_v) {
        showNoticeInternal(NOTICE_PLAIN, 0, icon, title, null, null, null, 0, "", seid_v);
    }

    public void showLinkNotice(String icon, int buttontype, String title, String tip, String buttonText, String link) {
        showNotice(NOTICE_LINK, buttontype, icon, title, tip, buttonText, link, 0);
    }

    /**
     * Type 0 selects the progress-bar layout; seid_k is forwarded to the link click callback.
     */
    public void showProgressNotice(String icon, String title, String buttonText, String link, float progress, String seid_k) {
        showNoticeInternal(0, 0, icon, title, null, buttonText, link, progress, seid_k, 0);
    }


    private void showNotice(int type, int buttonType, String icon, String title, String tip, String buttonText, String link, float progress) {
        showNoticeInternal(type,buttonType, icon, title, tip, buttonText, link, progress, "", 0);
    }

    /**
     * Each type shows one of the three bottom layouts and hides the others; any other type leaves
     * them unchanged but still slides in and starts the countdown. Each call re-stamps
     * lastNoticeTime and restarts the countdown under the "read_counting" key.
     */
    private void showNoticeInternal(int type,int buttonType, String icon, String title, String tip, String buttonText, final String link, float progress, final String seid_k, int seid_v) {
        lastNoticeTime = DateUtils.getCurrentServerTime();
        noticeShowing = true;
        switch (type) {
            case 0:
                bottomProgressLayout.setVisibility(VISIBLE);
                Button arrowBtn0 = bottomProgressLayout.findViewById(R.id.read_get);
                Button button0 = bottomProgressLayout.findViewById(R.id.read_detail);
                // At full progress the arrow button takes over; the hidden button's listener is
                // cleared so it cannot fire a stale link.
                if (progress >= 1) {
                    button0.setVisibility(INVISIBLE);
                    arrowBtn0.setVisibility(VISIBLE);
                    button0.setOnClickListener(null);
                    arrowBtn0.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (clickListener != null) {
                                clickListener.onLinkClick(state, NOTICE_LINK, context, link, energyEnabled, seid_k);
                            }
                        }
                    });
                } else {
                    button0.setVisibility(VISIBLE);
                    arrowBtn0.setVisibility(INVISIBLE);
                    arrowBtn0.setOnClickListener(null);
                    button0.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (clickListener != null) {
                                clickListener.onLinkClick(state, NOTICE_LINK, context, link, energyEnabled, seid_k);
                            }
                        }
                    });
                }
                ImageView progressIcon = bottomProgressLayout.findViewById(R.id.read_progress_icon);
                ImageLoaderUtil.load(context,icon,progressIcon,R.drawable.snackbar_ic_loading,seid_v==0? R.drawable.ic_task_bar_default:seid_v);
                UITextView progressTip = bottomProgressLayout.findViewById(R.id.read_progress_tip);
                progressTip.setText(title);
                ProgressBar progressbar = bottomProgressLayout.findViewById(R.id.read_progressbar);
                // Scaled to a whole percentage: progress 0.37 sets 37.
                progressbar.setProgress((int)(progress*100));
                bottomNoticeLayout.setVisibility(INVISIBLE);
                bottomLinkNoticeLayout.setVisibility(INVISIBLE);
                break;
            case 1:
                bottomProgressLayout.setVisibility(INVISIBLE);
                bottomNoticeLayout.setVisibility(INVISIBLE);
                bottomLinkNoticeLayout.setVisibility(VISIBLE);
                ImageView noticeIcon = bottomLinkNoticeLayout.findViewById(R.id.read_linknotice_icon);
                UITextView noticeTitle = bottomLinkNoticeLayout.findViewById(R.id.read_linknotice_title);
                UITextView noticeTip = bottomLinkNoticeLayout.findViewById(R.id.read_linknotice_tip);
                Button noticeBtn = bottomLinkNoticeLayout.findViewById(R.id.read_linknotice_arraw);
                Button noticeBtn2 = bottomLinkNoticeLayout.findViewById(R.id.read_linknotice_button);
                noticeTitle.setText(title);
                noticeTip.setText(tip);
                ImageLoaderUtil.load(context,icon,noticeIcon,R.drawable.snackbar_ic_loading,seid_v==0?R.drawable.ic_task_bar_default:seid_v);


                // Button type 3 uses the arrow button and 4 the plain button; any other value
                // leaves both buttons with their earlier visibility and listeners.
                if (buttonType == 3) {
                    noticeBtn.setVisibility(VISIBLE);
                    noticeBtn2.setVisibility(INVISIBLE);
                    noticeBtn.setText(buttonText);
                    noticeBtn2.setOnClickListener(null);
                    noticeBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (clickListener != null) {
                                clickListener.onLinkClick(state, NOTICE_LINK, context, link, energyEnabled, "");
                            }
                        }
                    });
                } else if (buttonType == 4) {
                    noticeBtn2.setVisibility(VISIBLE);
                    noticeBtn2.setText(buttonText);

                    noticeBtn.setVisibility(INVISIBLE);
                    noticeBtn.setOnClickListener(null);

                    noticeBtn2.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (clickListener != null) {
                                clickListener.onLinkClick(state, NOTICE_LINK, context, link, energyEnabled, "");
                            }
                        }
                    });
                }
                break;
            case 2:
                bottomProgressLayout.setVisibility(INVISIBLE);
                ((UITextView) bottomNoticeLayout.findViewById(R.id.read_notice_tip)).setText(title);
                ImageView imageView = bottomNoticeLayout.findViewById(R.id.read_notice_icon);
                ImageLoaderUtil.load(context,icon,imageView,R.drawable.snackbar_ic_loading,seid_v==0?R.drawable.ic_task_bar_default:seid_v);
                bottomNoticeLayout.setVisibility(VISIBLE);
                bottomLinkNoticeLayout.setVisibility(INVISIBLE);
                break;
        }

        // Slides readLayout from 92 dp below its resting spot up to a bottom margin of 0; the
        // dismiss methods run the reverse.
        animateBottomMargin(-DensityUtils.dpToPx(92.0F), 0);
            /* 显示完成后开始计时 */
        CountDownUtil.countDownToTime("read_counting", 7000L, new CountDownUtil.CountDownAdapter() {
            @Override
            public void onFinish(CountDownTimer2 countDownTimer) {
                // Fires 7000 ms after the notice appears, which is well past the 3000 ms minimum
                // unless a newer notice has reset the timestamp.
                dismissNoticeIfShownLongEnough();
            }
        });
    }

    /**
     * Dismisses at once regardless of elapsed time and cancels the countdown so it cannot run a
     * second slide-out.
     */
    public void dismissNotice() {
        if (noticeShowing) {
            LogUtil.debug("kami", "dismissNotice delay = " + (DateUtils.getCurrentServerTime() - lastNoticeTime));
            noticeShowing = false;
            CountDownUtil.cancel("read_counting");
            animateBottomMargin(0, -DensityUtils.dpToPx(92.0F));
        }
    }

    /**
     * For example, a notice shown at time t and checked at t + 7000 passes, since 7000 >= 3000; a
     * check at t + 2000 does nothing.
     */
    public void dismissNoticeIfShownLongEnough() {
        if (DateUtils.getCurrentServerTime() - lastNoticeTime >= 3000 && noticeShowing) {
            LogUtil.debug("kami", "dismissNotice delay = " + (DateUtils.getCurrentServerTime() - lastNoticeTime));
            noticeShowing = false;
            CountDownUtil.cancel("read_counting");
            animateBottomMargin(0, -DensityUtils.dpToPx(92.0F));
        }
    }

    /**
     * A new animator per call, with ValueAnimator's default duration; readLayout's layout params
     * must be RelativeLayout.LayoutParams for the cast to succeed.
     */
    private void animateBottomMargin(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) readLayout.getLayoutParams();
                params.bottomMargin = margin;
                readLayout.setLayoutParams(params);
            }
        });
        animator.start();
    }

    public void setCountingCallback(CountingCallback countingCallback) {
        this.countingCallback = countingCallback;
    }

    public void setCountingClickListener(RewardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hides first, then cancels counting while countingCallback is still set so it receives
     * onCountingCancel, then drops both listeners and the notice countdown.
     */
    public void release() {
        hide("clear");
        cancelCountingAnimation();
        countingCallback = null;
        clickListener = null;
        CountDownUtil.cancel("read_counting");
    }

    /**
     * Leaves state unchanged; only progress is zeroed and the image is moved to its 0.02 starting
     * frame after 500 ms.
     */
    public void resetCountingState() {
        progress = 0;
        LogUtil.error("kami_read", "reset state = " + state);
        if (countingImage.getImageType() != 1) {
            countingImage.setLottieImageResouce("lottie/animation_rewardtime_lottie/animation_rewardtime.json", "lottie/animation_rewardtime_lottie/images");
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                countingImage.setLottieProgress(0.02f);
            }
        }, 500);

    }

    /**
     * Each call adds another animator listener to countingImage before playing, and
     * onAnimationEnd3 is called from the end callback.
     */
    public void playLottieAnimation(final AnimationEndListener listener) {
        show("playLottieAnimation");
        if (countingImage.getImageType() != 1) {
            countingImage.setLottieImageResouce("lottie/animation_rewardtime_lottie/animation_rewardtime.json", "lottie/animation_rewardtime_lottie/images");
        }
        countingImage.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd3();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        countingImage.playAnimation();
    }

    /**
     * Freezes the image at a given value: marking the state CANCELLED keeps the animator's end
     * callback from finishing a run, the number views are hidden, and the image shows the value
     * after 500 ms with a 0.02 floor; callbacks get onCountingCancel with the argument, not the
     * field.
     */
    public void setProgressState(final float progress) {
        LogUtil.error("kami_read", "setProgressState  progress = " + progress);
        state = STATE_CANCELLED;
        rewardCountView.setVisibility(INVISIBLE);
        extraRewardCountView.setVisibility(INVISIBLE);

        if (countingImage.getImageType() != 1) {
            countingImage.setLottieImageResouce("lottie/animation_rewardtime_lottie/animation_rewardtime.json", "lottie/animation_rewardtime_lottie/images");
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress <= 0.02f) {
                    countingImage.setLottieProgress(0.02f);
                } else {
                    countingImage.setLottieProgress(progress);
                }
            }
        }, 500);
        if (countingCallback != null) {
            countingCallback.onCountingCancel(progress);
        }
    }

    /**
     * Kept so a new schedule call removes the previous pending runnable instead of stacking them.
     */
    private Runnable countTextRunnable;
    private Runnable energyRedbagRunnable;

    public interface RewardClickListener {
        void onLinkClick(int state, int type, Context context, String url, boolean isEnergy, String seid_k);

        void onNoticeClick(int state, Context context, boolean isEnergy);
    }

    public interface RewardEndListener {
        void onRewardEnd();
    }

    public interface AnimationEndListener {
        void onAnimationEnd3();
    }

    /**
     * In a normal run the calls go start, then progress updates with any pause and resume, then
     * end or cancel.
     */
    public interface CountingCallback {

        void onCountingStart(float progress);

        void onCountingEnd();

        void onCountingCancel(float progress);

        void onCountingPause(float progress);

        void onCountingResume(float progress);

        void onCountingProgress(float progress);

    }

    /**
     * Has no effect unless energy mode was enabled.
     */
    public void hideEnergyCount() {
        if (energyEnabled) {
            energyCountView.setVisibility(GONE);
            energyRedbagLayout.setVisibility(GONE);
        }
    }

    /**
     * When current equals a positive total the red-bag view is scheduled instead; otherwise the
     * remaining count shows after the delay, for example current 3 of total 5 shows 2, and a
     * current of 0 shows nothing.
     */
    public void scheduleCountText(final int current, final int total, int delayMillis) {
        if (current > 0 && current == total) {
            scheduleEnergyRedbag(delayMillis);
        } else {
            if (countTextRunnable != null) {
                removeCallbacks(countTextRunnable);
            }
            countTextRunnable = new Runnable() {
                @Override
                public void run() {
                    if (energyEnabled && current > 0) {
                        energyCountView.setVisibility(VISIBLE);
                        energyRedbagLayout.setVisibility(GONE);

                        int remaining = total - current;
                        energyCountView.setText("还剩" + remaining + "圈");
                    }
                }
            };

            postDelayed(countTextRunnable, delayMillis);
        }
    }

    /**
     * Returns before touching any earlier scheduled runnable when the configuration hides the feed
     * red packet.
     */
    public void scheduleEnergyRedbag(int delayMillis) {
        if (ConfigurationUtil.getInstance().isFeedRedpackHidden())
            return;
        if (energyRedbagRunnable != null) {
            removeCallbacks(energyRedbagRunnable);
        }
        energyRedbagRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked at run time, so enabling energy mode before the delay ends still shows
                // the red-bag view.
                if (energyEnabled) {
                    energyCountView.setVisibility(GONE);
                    energyRedbagLayout.setVisibility(VISIBLE);
                }
            }
        };

        postDelayed(energyRedbagRunnable, delayMillis);
    }


}
