/*
 * Runs a step-reward screen: it shows the step count on an arc progress bar and loads server walk
 * data into a balance label, gold and red-package reward slots, today's stats, a banner, an icon
 * grid and a native ad. initMainData builds the views and calls requestWalk, whose result goes
 * through loadData to the per-section loaders. When the server sends a positive wait time,
 * loadGold runs a countdown on TimeManagerHandler and requests again when it ends. Otherwise two
 * Timers fill free slots once a second from the response lists. Tapping a slot reports its id,
 * shows the reward dialog and refills that slot from the same list, and requestWalk runs again
 * once every FrameLayout in the arc layout is hidden.
 */
package com.yd.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.Navigator;
import com.yd.activity.R;
import com.yd.activity.adapter.task.IconAdapter;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.dialog.HDHintDialogFragment;
import com.yd.base.dialog.HDNativeDialogFragment;
import com.yd.base.dialog.HDRewardDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.pojo.walk.WalkPoJo;
import com.yd.base.pojo.walk.WalkRewardPoJo;
import com.yd.base.pojo.walk.WalkTodayPoJo;
import com.yd.base.third.HDADManager;
import com.yd.base.third.HDThirdManager;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.GridSpacingItemDecoration;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.base.util.log.LogUtil;
import com.yd.base.widget.HDColorArcProgressBar;
import com.yd.base.widget.slide.YdSlideScrollView;
import com.yd.common.pojo.YdNativePojo;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements HDRewardDialogFragment.OnDataResult so every reward dialog shown here calls result(),
 * which reloads the balance label. Implements ShowTabBarListener by returning itself from
 * getShowTabBarListener.
 */
public class WalkActivity extends BaseCustomMainActivity implements ShowTabBarListener, HDRewardDialogFragment.OnDataResult {

    /* 提交广告管理 */
    private HDADManager submitADManager = new HDADManager();
    /* 图标适配器 */
    private IconAdapter iconAdapter = new IconAdapter();

    /* 广告容器 */
    private RelativeLayout containerRelativeLayout;
    /**
     * Shows the balance and also serves as the shared view in the scene transition to
     * DealActivity.
     */
    public TextView goldTextView;
    private TextView adTitleTextView;
    /**
     * resetGoldWalkData counts the FrameLayout children of this layout to decide when every slot
     * is used up.
     */
    private RelativeLayout arcProgressRelativeLayout;
    private Button submitButton;
    private TextView distanceTextView;
    private TextView timeTextView;
    private TextView calorieTextView;
    /**
     * Four gold slots added in initView. A null tag marks a slot as free, and a non-null tag is
     * the reward id that a tap reports. Each slot's parent is what gets shown or hidden.
     */
    private List<TextView> goldTextViews = new ArrayList<>();
    /**
     * Four countdown labels that are visible only while the server wait time is positive.
     */
    private List<TextView> timeTextViews = new ArrayList<>();
    private ImageView bannerImageView;
    private TextView adDescTextView;
    private ImageView adImageView;
    private ImageView adIconImageView;
    private Button adButton;
    /**
     * Set from the top bar in setTopBarViewContent and passed to initHead in initView.
     */
    private TextView titleTextView;
    /* 圆形进度条 */
    private HDColorArcProgressBar colorArcProgressBar;
    /* 红包文字 */
    private List<TextView> redPackageTextViews = new ArrayList<>();
    /* 当前进度文字 */
    private TextView currentProgressTextView;
    /* 最大进度文字 */
    private TextView maxProgressTextView;
    /* 步数文字 */
    private TextView stepTextView;
    /* 描述文字 */
    private TextView descTextView;
    /* 计时处理 */
    private static TimeManagerHandler timeManagerHandler;
    /* 旋转动画 */
    private RotateAnimation rotateAnimation;
    /* 双倍动画 */
    private ScaleAnimation doubleScaleAnimation;
    /**
     * Shrink half of the gold pulse. It is started from the grow animation's end callback and
     * starts the grow animation in turn when it ends.
     */
    private ScaleAnimation doubleScaleAnimation1;
    /* 奖励对话框 */
    private HDRewardDialogFragment rewardDialogFragment;
    /**
     * Stays false through the first onResume, so only later resumes refresh the data; initMainData
     * already made the first request.
     */
    private boolean isRequestData;
    /* 金币计时器 */
    private Timer walkGoldTimer;
    /* 红包计时器 */
    private Timer walkRedPackageTimer;

    @Override
    protected int getRootCustomMainLayoutId() {
        // Layout that supplies every view id looked up in initView and initAd.
        return R.layout.hd_activity_walk;
    }

    /**
     * The handler and the dialog are created before initView and the first request, because
     * loadGold and the click handlers use both of them without null checks.
     */
    @Override
    protected void initMainData() {
        /* 初始化定时器 */
        timeManagerHandler = new TimeManagerHandler();
        /* 奖励对话框 */
        rewardDialogFragment = new HDRewardDialogFragment();
        /* 初始化视图 */
        initView();

        // The progress bar is hidden by whichever requestWalk callback runs.
        showProgressBar(true);
        /* 请求数据 */
        requestWalk();
    }

    /* 请求走路数据 */
    private void requestWalk() {
        // Sends the current step text, which comes from the step label or from the step counter
        // when that label is empty. Both the initial load and every refresh go through this call.
        new HDHttpDataStorage().requestWalk(getWalkCount(), new HDHttpDataStorage.OnHttpDataListener<WalkPoJo>() {
            @Override
            public void resort(WalkPoJo pojo) {
                // Success and failure both hide the progress bar. On failure the screen keeps
                // whatever it showed before.
                hideProgressBar();
                // Rebuilds every section and rebinds every listener from the new response.
                loadData(pojo);
            }

            @Override
            public void error(Exception e) {
                hideProgressBar();
            }
        });
    }

    /**
     * Fills the screen from one response. Its listeners capture this response's objects, so each
     * refresh replaces them with new closures over the new data.
     */
    private void loadData(final WalkPoJo walkPoJo) {
        /* 金币数量 */
        String balanceValue = walkPoJo.balance + "";
        /* 文字 */
        String ruleStr = walkPoJo.rule + "";
        /* 描述 */
        String descStr = walkPoJo.desc + "";
        /* 提交广告 */
        final AdPoJo adPoJo = walkPoJo.adPoJo;
        // The response must carry eventSuccessPoJo, because its tip is written before any null
        // check. Copying the rule text into tip lets the help dialog show that rule.
        final EventSuccessPoJo eventSuccessPoJo = walkPoJo.eventSuccessPoJo;
        eventSuccessPoJo.tip = ruleStr;
        /* 加载金币 */
        goldTextView.setText(balanceValue);
        /* 兑换点击 */
        findViewById(R.id.exchange_btn).setOnClickListener(exchangeOnClickListener(adPoJo, balanceValue));
        /* 帮助点击 */
        findViewById(R.id.help_tv).setOnClickListener(helpOnClickListener(eventSuccessPoJo));
        /* 提交数据 */
        submitButton.setText(descStr);
        // The submit handler captures this response, so its multiple value and ad config decide
        // which path a tap takes until the next refresh.
        submitButton.setOnClickListener(submitOnClickListener(walkPoJo));
        /* 加载圈 */
        loadProgress(walkPoJo);
        /* 加载金币 */
        loadGold(walkPoJo);
        /* 加载今日 */
        loadToday(walkPoJo);
        /* 加载Banner */
        loadBanner(walkPoJo);
        /* 加载Icon */
        loadIcon(walkPoJo);

        /* 广告相关 */
        {
            // A missing ad config skips only the ad request; every other section is already loaded
            // by this point.
            if (adPoJo == null) {
                return;
            }
            /* 原生广告ID */
            String nativeMedia = adPoJo.nativeMedia;
            String nativeTemplateMedia = adPoJo.nativeTemplateMedia;
            // A plain native ad id takes priority, and only one of the two ad kinds is ever
            // requested per load.
            if (!TextUtils.isEmpty(nativeMedia)) {
                requestNativeAD(nativeMedia);
            } else if (!TextUtils.isEmpty(nativeTemplateMedia)) {
                requestNativeTemplateAD(nativeTemplateMedia);
            }
        }
    }

    /**
     * A null icon list leaves whatever the adapter already holds.
     */
    private void loadIcon(WalkPoJo walkPoJo) {
        final List<TaskPoJo> taskPoJos = walkPoJo.iconTaskPoJos;
        if (taskPoJos == null) {
            return;
        }
        iconAdapter.setData(taskPoJos);
    }

    private void loadBanner(WalkPoJo walkPoJo) {
        /* 加载图标 */
        final TaskPoJo bannerPoJo = walkPoJo.bannerPoJo;
        if (bannerPoJo == null) {
            return;
        }
        /* 图标URL */
        String iconUrlValue = bannerPoJo.iconUrl;
        ImageLoadManager.getInstance().loadImage(iconUrlValue, bannerImageView);
        // Banner taps reuse the icon adapter's click handling for this task entry.
        bannerImageView.setOnClickListener(iconAdapter.onClickListener(4, bannerPoJo));
    }

    /**
     * A null today block leaves the previous distance, time and calorie texts unchanged.
     */
    private void loadToday(WalkPoJo walkPoJo) {
        final WalkTodayPoJo walkToDayPoJo = walkPoJo.walkToDayPoJo;
        if (walkToDayPoJo == null) {
            return;
        }
        String mileage = walkToDayPoJo.mileage;
        String time = walkToDayPoJo.time;
        String calorie = walkToDayPoJo.calorie;
        distanceTextView.setText(mileage);
        timeTextView.setText(time);
        calorieTextView.setText(calorie);
    }

    /**
     * Chooses between two states by walkPoJo.time in milliseconds. A positive time shows a locked
     * countdown. Zero or less hands out gold and red-package entries through two Timers.
     */
    private void loadGold(final WalkPoJo walkPoJo) {
        final long time = walkPoJo.time;
        // Countdown state: gold slots show a disabled "?", the time labels appear, and red-package
        // slots are hidden and disabled.
        if (time > 0) {
            for (TextView goldTextView : goldTextViews) {
                goldTextView.setText("?");
                goldTextView.setEnabled(false);
                ((ViewGroup) (goldTextView.getParent())).setVisibility(View.VISIBLE);
            }
            for (TextView timeTextView : timeTextViews) {
                timeTextView.setVisibility(View.VISIBLE);
                // Milliseconds become whole seconds before formatting; for example 90000 becomes
                // 90, which shows as "01:30".
                timeTextView.setText(timeManagerHandler.formatTime((int) (time / TimeManagerHandler.TIME_SECOND)));
            }
            for (TextView redPackageTextView : redPackageTextViews) {
                ((ViewGroup) (redPackageTextView.getParent())).setVisibility(View.GONE);
                redPackageTextView.setEnabled(false);
            }
            // Pending ticks and running Timers are cleared first, so an older countdown or slot
            // feed cannot keep writing into these views.
            timeManagerHandler.removeCallbacksAndMessages(null);
            cancelWalkTimers();
            // Cleared so that the request made when this countdown ends reaches the slot-filling
            // branch instead of returning early.
            isResume = false;
            Message message = new Message();
            // WHAT_MESSAGE only stores the start time in the handler; the first visible tick comes
            // one second later as WHAT_NEXT.
            message.what = TimeManagerHandler.WHAT_MESSAGE;
            Bundle bundle = new Bundle();
            bundle.putLong(TimeManagerHandler.BUNDLE_TIME, time);
            message.setData(bundle);
            timeManagerHandler.sendMessage(message);
            // The handler holds a single listener, so this replaces the one from any earlier
            // countdown.
            timeManagerHandler.setOnTimeListener(new TimeManagerHandler.OnTimeListener() {
                @Override
                public void end() {
                    // The local copy is zeroed before the refresh, which then brings the next
                    // server state.
                    walkPoJo.time = 0L;
                    requestWalk();
                }

                @Override
                public void next(String time) {
                    for (TextView timeTextView : timeTextViews) {
                        timeTextView.setText(time);
                    }
                    // Keeps the response's remaining time in step with the label, one second per
                    // tick.
                    walkPoJo.time = walkPoJo.time - TimeManagerHandler.TIME_SECOND;
                }
            });
        }

        /* 开启 */
        if (time <= 0) {
            /* 加载金币 */
            final List<WalkRewardPoJo> golds = walkPoJo.golds;
            /* 加载红包 */
            final List<WalkRewardPoJo> redPackages = walkPoJo.redPackages;
            // On this path the golds and redPackages of this response are never used, and the
            // slots keep the tags and listeners they already had.
            if (isResume) {
                return;
            }
            // Old Timers are stopped before the new ones start; otherwise two feeds would fill the
            // same slots from different lists.
            cancelWalkTimers();
            // Every slot is reset to hidden, untagged, empty and enabled, so the Timer tasks below
            // treat all of them as free.
            for (TextView goldTextView : goldTextViews) {
                /* 重置状态 */
                ((ViewGroup) (goldTextView.getParent())).setVisibility(View.GONE);
                goldTextView.setTag(null);
                goldTextView.setText("");
                goldTextView.setEnabled(true);
            }
            for (TextView timeTextView : timeTextViews) {
                /* 重置状态 */
                timeTextView.setVisibility(View.GONE);
                timeTextView.setTag(null);
                timeTextView.setText("");
            }
            for (TextView redPackageTextView : redPackageTextViews) {
                /* 重置状态 */
                ((ViewGroup) (redPackageTextView.getParent())).setVisibility(View.GONE);
                redPackageTextView.setTag(null);
                redPackageTextView.setText("");
                redPackageTextView.setEnabled(true);
            }
            /* 开启金币 */
            final Timer goldTimer = new Timer();
            // Kept in the field so cancelWalkTimers and onDestroy can stop this Timer.
            walkGoldTimer = goldTimer;
            // Runs on the Timer's background thread once a second. It reads the head of golds and
            // picks the first untagged slot. The UI runnable then fills that slot and removes the
            // head, so the list is changed only on the UI thread.
            TimerTask goldTimerTask = new TimerTask() {
                @Override
                public void run() {
                    /* 金币没有数据, 直接返回 */
                    if (golds.size() == 0) {
                        // An empty list stops the whole Timer, so later taps that empty a list do
                        // not restart it.
                        goldTimer.cancel();
                        this.cancel();
                        return;
                    }
                    /* 取第一个金币 */
                    WalkRewardPoJo pojo = golds.get(0);
                    /* gold id */
                    final String openId = pojo.id;
                    /* 奖励 */
                    final String goldReward = pojo.reward;
                    // Only type 0 shows its reward amount; every other type shows "?".
                    final int type = pojo.type;
                    for (final TextView goldTextView : goldTextViews) {
                        /* 当前控件没有被设置 */
                        if (goldTextView.getTag() == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    /* 金币 */
                                    String rewardStr = type == 0 ? goldReward : "?";
                                    goldTextView.setText(rewardStr);
                                    goldTextView.setTag(openId);
                                    // All four slot listeners share this same list, and a tap
                                    // takes its replacement from the head of it.
                                    goldTextView.setOnClickListener(goldOnClickListener(golds));
                                    ((ViewGroup) (goldTextView.getParent())).setVisibility(View.VISIBLE);
                                    golds.remove(0);
                                }
                            });
                            break;
                        }
                    }
                }
            };
            if (golds != null) {
                // First run at once, then every 1000 ms. A null list means the Timer is created
                // but nothing is ever scheduled on it.
                goldTimer.schedule(goldTimerTask, 0, TimeManagerHandler.TIME_SECOND);
            }
            /* 开启红包 */
            final Timer redPackageTimer = new Timer();
            walkRedPackageTimer = redPackageTimer;
            // Works like the gold feed over the two red-package slots, except that each slot's
            // listener also receives the entry itself so that its ad config can be read.
            TimerTask redPackageTimerTask = new TimerTask() {
                @Override
                public void run() {
                    /* 红包没有数据, 直接返回 */
                    if (redPackages.size() == 0) {
                        redPackageTimer.cancel();
                        this.cancel();
                        return;
                    }
                    final WalkRewardPoJo walkRewardPoJo = redPackages.get(0);
                    final String id = walkRewardPoJo.id;
                    final int type = walkRewardPoJo.type;
                    for (final TextView redPackageTextView : redPackageTextViews) {
                        /* 当前控件没有被设置 */
                        if (redPackageTextView.getTag() == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    /* 红包 */
                                    String rewardStr = type == 0 || (type == 2 && walkRewardPoJo.isShow) ? (walkRewardPoJo.reward + "") : "?";
                                    redPackageTextView.setText(rewardStr);
                                    redPackageTextView.setTag(id);
                                    redPackageTextView.setOnClickListener(redPackageOnClickListener(walkRewardPoJo, redPackages));
                                    ((ViewGroup) (redPackageTextView.getParent())).setVisibility(View.VISIBLE);
                                    redPackages.remove(0);
                                }
                            });
                            break;
                        }
                    }
                }
            };
            if (redPackages != null) {
                // Starts 100 ms later than the gold feed and then also runs every second.
                redPackageTimer.schedule(redPackageTimerTask, 100, TimeManagerHandler.TIME_SECOND);
            }
        }
    }

    /* 红包点击 */
    private View.OnClickListener redPackageOnClickListener(final WalkRewardPoJo walkRewardPoJo, final List<WalkRewardPoJo> redPackages) {
        // Hides the slot at once, so it cannot be tapped twice, and then plays an ad. The reward
        // is reported only after the ad closes. A video id is tried first, then a native id, then
        // a template id. Without an ad config the slot stays hidden and nothing is reported.
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                /* 隐藏 */
                ((FrameLayout) (v.getParent())).setVisibility(View.GONE);
                /* 广告配置 */
                final AdPoJo adPoJo = walkRewardPoJo.adPoJo;
                if (adPoJo == null) {
                    LogUtil.printE("错误");
                    return;
                }
                /* 视频ID */
                String videoMediaId = adPoJo.videoMedia;
                /* 原生广告ID */
                String nativeMedia = adPoJo.nativeMedia;
                String nativeTemplateMedia = adPoJo.nativeTemplateMedia;
                // Uses the shared manager from getAdManager, and its listener is set before
                // requestVideo so that no callback is missed.
                if (!TextUtils.isEmpty(videoMediaId)) {
                    showProgressBar(true);
                    getAdManager().setOnVideoListener(new HDADManager.OnVideoListener() {
                        @Override
                        public void onVideoPrepared() {
                            // The video is shown from the UI thread after a 10 ms sleep on a
                            // worker thread, and the progress bar is hidden together with it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {

                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getAdManager().showVideo();
                                            hideProgressBar();
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onAdFailed(YdError e) {
                            // A failed load shows the slot again with its tag unchanged, so the
                            // same reward can be tried again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressBar();
                                    ((FrameLayout) (v.getParent())).setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {
                            // onVideoReward is empty, so closing the video is the only thing that
                            // triggers the report.
                            requestReportWalkReward(v, redPackages);
                        }

                        @Override
                        public void onVideoReward() {
                        }
                    });
                    getAdManager().requestVideo(mActivity, videoMediaId);
                } else if (!TextUtils.isEmpty(nativeMedia)) {
                    // Shows the native dialog, registers its dismiss callback to report the
                    // reward, and then asks Navigator to load the native ad into it.
                    HDNativeDialogFragment hdNativeDialogFragment = new HDNativeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("aBc3pUa]z8#cqQ", nativeTemplateMedia);
                    hdNativeDialogFragment.showDialog(getSupportFragmentManager(), bundle);
                    hdNativeDialogFragment.setOnDismiss(new HDNativeDialogFragment.OnDismiss() {
                        @Override
                        public void dismiss() {
                            requestReportWalkReward(v, redPackages);
                        }
                    });
                    Navigator.getInstance().navigateToNativeDialog(getSupportFragmentManager(), nativeMedia);
                } else if (!TextUtils.isEmpty(nativeTemplateMedia)) {
                    // Template ads get the same dialog and the same dismiss callback, but no
                    // Navigator call.
                    HDNativeDialogFragment hdNativeDialogFragment = new HDNativeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("kK/=8mTcLQFBj8", nativeTemplateMedia);
                    hdNativeDialogFragment.showDialog(getSupportFragmentManager(), bundle);
                    hdNativeDialogFragment.setOnDismiss(new HDNativeDialogFragment.OnDismiss() {
                        @Override
                        public void dismiss() {
                            requestReportWalkReward(v, redPackages);
                        }
                    });
                }
            }
        };
    }

    /* 请求获取奖励 */
    private void requestReportWalkReward(final View v, final List<WalkRewardPoJo> redPackages) {
        // The slot's tag is sent as the reward id. String.valueOf turns a null tag into the text
        // "null".
        int taskPosition = HDDataStorage.getInstance().getTaskPosition();
        new HDHttpDataStorage().requestReportWalkReward(taskPosition, String.valueOf(v.getTag()), new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
            @Override
            public void resort(EventSuccessPoJo eventSuccessPoJo) {
                // The activity is set as the dialog's data listener before showing, so closing
                // with a result refreshes the balance.
                Bundle bundle = new Bundle();
                final WeakReference<EventSuccessPoJo> weakReference = new WeakReference<>(eventSuccessPoJo);
                bundle.putSerializable("CCyQ8U^#N8qioi", weakReference.get());
                WeakReference<HDRewardDialogFragment> hdRewardDialogFragmentWeakReference = new WeakReference<>(rewardDialogFragment);
                hdRewardDialogFragmentWeakReference.get().setDataListener(WalkActivity.this);
                hdRewardDialogFragmentWeakReference.get().showDialog(getSupportFragmentManager(), bundle);
                // Runs while the tapped slot is still hidden. If it was the last visible slot, a
                // full refresh starts before the slot is refilled below.
                resetGoldWalkData();
                // With no list the slot simply stays hidden.
                if (redPackages == null) {
                    return;
                }
                // Nothing is left to hand out, so the slot stays hidden.
                if (redPackages.size() == 0) {
                    ((ViewGroup) (v.getParent())).setVisibility(View.GONE);
                    return;
                }
                // Puts the next entry into the same slot, with the same amount rule as the Timer
                // feed, then removes it from the list and shows the slot.
                WalkRewardPoJo pojo = redPackages.get(0);
                String nextId = pojo.id;
                int type = pojo.type;
                /* 红包 */
                String rewardStr = type == 0 || (type == 2 && pojo.isShow) ? (pojo.reward + "") : "?";
                TextView redPackageTextView = (TextView) v;
                redPackageTextView.setText(rewardStr);
                redPackageTextView.setTag(nextId);
                redPackageTextView.setOnClickListener(redPackageOnClickListener(pojo, redPackages));
                redPackages.remove(0);
                ((FrameLayout) (v.getParent())).setVisibility(View.VISIBLE);
            }

            // The slot comes back with its old tag and listener, so a tap retries the same id.
            @Override
            public void error(Exception e) {
                ((FrameLayout) (v.getParent())).setVisibility(View.VISIBLE);
            }
        });
    }

    /* 重置走路金币数据 */
    private void resetGoldWalkData() {
        // Counts the FrameLayout direct children and how many of them are GONE; other child types
        // are ignored. For example, six frames with five gone makes no request, and six of six
        // does. With no frames, both counts are 0 and it still requests.
        int gone = 0;
        int count = 0;
        int childCount = arcProgressRelativeLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = arcProgressRelativeLayout.getChildAt(i);
            if (childAt instanceof FrameLayout) {
                count++;
                int visibility = arcProgressRelativeLayout.getChildAt(i).getVisibility();
                if (visibility == View.GONE) {
                    gone++;
                }
            }
        }
        if (count == gone) {
            requestWalk();
        }
    }

    /* 停止计时器 */
    private void cancelWalkTimers() {
        // Each Timer is cancelled and dropped, so calling this again or from onDestroy does
        // nothing more.
        if (walkGoldTimer != null) {
            walkGoldTimer.cancel();
            walkGoldTimer = null;
        }
        if (walkRedPackageTimer != null) {
            walkRedPackageTimer.cancel();
            walkRedPackageTimer = null;
        }
    }

    /* 提交点击 */
    private View.OnClickListener submitOnClickListener(final WalkPoJo walkPoJo) {
        // Disables the button and then takes one of two paths by multiple, cast to int. For
        // example, 2 plays a video and 0.5 becomes 0 and goes to the exchange request.
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                /* 提交广告 */
                if ((int) walkPoJo.eventSuccessPoJo.multiple > 0) {
                    // On this path onAdClose and onVideoReward are empty, so finishing the video
                    // reports nothing and refreshes nothing.
                    submitADManager.setOnVideoListener(new HDADManager.OnVideoListener() {
                        @Override
                        public void onVideoPrepared() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {

                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getAdManager().showVideo();
                                            hideProgressBar();
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onAdFailed(YdError e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressBar();
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {
                        }

                        @Override
                        public void onVideoReward() {
                        }
                    });
                    AdPoJo adPoJo = walkPoJo.adPoJo;
                    // With no ad config or no video id, the tap only re-enables the button.
                    if (adPoJo != null) {
                        if (!TextUtils.isEmpty(adPoJo.videoMedia)) {
                            showProgressBar(true);
                            submitADManager.requestVideo(mActivity, adPoJo.videoMedia);
                        }
                    }
                    // Re-enabled right after the request starts, not after the video finishes.
                    v.setEnabled(true);
                } else {
                    // Exchange path: reports the task position and current step text. On success
                    // it re-enables the button, refreshes the page, and then shows a dialog.
                    showProgressBar(true);
                    new HDHttpDataStorage().requestReportWalkExchange(HDDataStorage.getInstance().getTaskPosition(), getWalkCount(), new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
                        @Override
                        public void resort(final EventSuccessPoJo eventSuccessPoJo) {
                            hideProgressBar();
                            v.setEnabled(true);
                            /* 刷新 */
                            requestWalk();

                            // A zero reward shows a hint dialog titled "提醒" with the response
                            // instead of the reward dialog.
                            if (eventSuccessPoJo.reward == 0) {
                                eventSuccessPoJo.title = "提醒";
                                // mContext must be a FragmentActivity for this cast and for
                                // getSupportFragmentManager.
                                WeakReference<FragmentActivity> weakActivity = new WeakReference<>((FragmentActivity) mContext);
                                HDHintDialogFragment fragment = new HDHintDialogFragment();
                                Bundle bundle = new Bundle();
                                final WeakReference<EventSuccessPoJo> weakBean = new WeakReference<>(eventSuccessPoJo);
                                bundle.putSerializable("LJc&mJ$QKCJB89", weakBean.get());
                                fragment.showDialog(weakActivity.get().getSupportFragmentManager(), bundle);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            final WeakReference<EventSuccessPoJo> weakReference = new WeakReference<>(eventSuccessPoJo);
                            bundle.putSerializable("CCyQ8U^#N8qioi", weakReference.get());
                            WeakReference<HDRewardDialogFragment> hdRewardDialogFragmentWeakReference = new WeakReference<>(rewardDialogFragment);
                            hdRewardDialogFragmentWeakReference.get().setDataListener(WalkActivity.this);
                            hdRewardDialogFragmentWeakReference.get().showDialog(getSupportFragmentManager(), bundle);
                        }

                        @Override
                        public void error(Exception e) {
                            // On failure the button is re-enabled and nothing else changes.
                            hideProgressBar();
                            v.setEnabled(true);
                        }
                    });
                }
            }
        };
    }

    /* 金币点击 */
    private View.OnClickListener goldOnClickListener(final List<WalkRewardPoJo> golds) {
        // Reads the slot's tag as the reward id and disables the slot to block repeat taps. If the
        // shared list is already empty, the slot is hidden and its animation stopped now, since no
        // replacement can follow.
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String rewardId = String.valueOf(v.getTag());
                final int size = golds.size();
                v.setEnabled(false);
                if (size == 0) {
                    v.setEnabled(false);
                    v.clearAnimation();
                    v.setAnimation(null);
                    v.invalidate();
                    ((FrameLayout) (v.getParent())).setVisibility(View.GONE);
                }
                int taskPosition = HDDataStorage.getInstance().getTaskPosition();
                new HDHttpDataStorage().requestReportWalkReward(taskPosition, rewardId, new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
                    @Override
                    public void resort(EventSuccessPoJo eventSuccessPoJo) {
                        Bundle bundle = new Bundle();
                        final WeakReference<EventSuccessPoJo> weakReference = new WeakReference<>(eventSuccessPoJo);
                        bundle.putSerializable("CCyQ8U^#N8qioi", weakReference.get());
                        WeakReference<HDRewardDialogFragment> hdRewardDialogFragmentWeakReference = new WeakReference<>(rewardDialogFragment);
                        hdRewardDialogFragmentWeakReference.get().setDataListener(WalkActivity.this);
                        hdRewardDialogFragmentWeakReference.get().showDialog(getSupportFragmentManager(), bundle);
                        // After the dialog, an empty list hides the slot before resetGoldWalkData
                        // counts, so using the last gold can set off the refresh.
                        if (golds.size() == 0) {
                            ((FrameLayout) (v.getParent())).setVisibility(View.GONE);
                        }
                        resetGoldWalkData();
                        if (golds.size() == 0) {
                            // The cleared tag marks the slot as free, but the gold Timer has
                            // already stopped once the list emptied, so it stays empty until the
                            // next full load.
                            v.setTag(null);
                            return;
                        }
                        // Refills the tapped slot with the head of the list, re-enables it and
                        // gives it a fresh listener over the same list.
                        WalkRewardPoJo pojo = golds.get(0);
                        String nextId = pojo.id;
                        String reward = pojo.reward;

                        /* 金币 */
                        String rewardStr = pojo.type == 0 ? reward : "?";
                        TextView goldTextView = (TextView) v;
                        goldTextView.setText(rewardStr);
                        goldTextView.setTag(nextId);
                        goldTextView.setEnabled(true);
                        goldTextView.setOnClickListener(goldOnClickListener(golds));
                        golds.remove(0);
                    }

                    @Override
                    public void error(Exception e) {
                        // On failure the slot is enabled and shown again with its old tag, so a
                        // tap retries the same id.
                        v.setEnabled(true);
                        ((FrameLayout) (v.getParent())).setVisibility(View.VISIBLE);
                    }
                });
            }
        };
    }

    /**
     * 刷新余额
     */
    private void refreshBalance() {
        // Reads the balance kept by HDDataStorage rather than the value in the last server
        // response.
        int balance = HDDataStorage.getInstance().getBalance();
        goldTextView.setText(String.valueOf(balance));
    }

    /**
     * The arc gets the step count capped at maxStep, but the step label shows the raw text. For
     * example, 12000 steps with maxStep 10000 fill the arc while the label still reads "12000".
     * The current label shows minStep.
     */
    private void loadProgress(WalkPoJo walkPoJo) {
        /* 最大步数 */
        final int maxStep = walkPoJo.maxStep;
        /* 最小步数 */
        int minStep = walkPoJo.minStep;
        /* 步数文字 */
        String walkCountStr = getWalkCount() + "";
        /* 描述文字 */
        String tipString = walkPoJo.tip + "";
        /* 当前文字 */
        String currentProgressStr = minStep + "";
        /* 最大文字 */
        String maxProgressStr = maxStep + "";
        /* 步数 */
        int walkCountInt = Integer.valueOf(getWalkCount());
        /* 不能超过最大步数 */
        if (walkCountInt > maxStep) {
            // Integer.valueOf above throws if the step text is not a number.
            walkCountInt = maxStep;
        }
        colorArcProgressBar.setMaxValues(maxStep);
        colorArcProgressBar.setCurrentValues(walkCountInt);
        currentProgressTextView.setText(currentProgressStr);
        maxProgressTextView.setText(maxProgressStr);
        stepTextView.setText(walkCountStr);
        descTextView.setText(tipString);
    }

    /* 兑换点击 */
    private View.OnClickListener exchangeOnClickListener(final AdPoJo adPoJo, final String balanceValue) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the SDK type is 1, the exchange button opens the reward dialog with this ad
                // config instead of the exchange page.
                if (HDDataStorage.getInstance().getSdkType() == 1) {
                    EventSuccessPoJo eventSuccessPoJo = new EventSuccessPoJo();
                    eventSuccessPoJo.adPoJo = adPoJo;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("P)bemE}Z^.g3x};4", eventSuccessPoJo);
                    WeakReference<HDRewardDialogFragment> hdRewardDialogFragmentWeakReference = new WeakReference<>(rewardDialogFragment);
                    hdRewardDialogFragmentWeakReference.get().setDataListener(WalkActivity.this);
                    hdRewardDialogFragmentWeakReference.get().showDialog(((FragmentActivity) v.getContext()).getSupportFragmentManager(), bundle);
                    return;
                }

                // Converts gold to money as balance / rate, rounded half-up to two places. For
                // example, 12345 with rate 10000 gives 1.2345, shown as "1.23". A zero rate keeps
                // "0.00" and avoids dividing by zero.
                int balance = HDDataStorage.getInstance().getBalance();
                int rate = HDDataStorage.getInstance().getRate();
                /* 人民币 */
                String rmbValue = "0.00";
                if (rate != 0) {
                    BigDecimal rateBigDecimal = new BigDecimal(rate);
                    BigDecimal balanceBigDecimal = new BigDecimal(balance);
                    rmbValue = balanceBigDecimal.divide(rateBigDecimal, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
                }
                // The clicked view's context must be a FragmentActivity, since it is cast before
                // the null check.
                final WeakReference<FragmentActivity> weakReference = new WeakReference<>((FragmentActivity) v.getContext());
                if (weakReference.get() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(weakReference.get(), DealActivity.class);
                intent.putExtra("EhCp[ja]cCF78t", String.valueOf(balance));
                intent.putExtra("ARRmK6%B^Ae4Ho", rmbValue);
                try {
                    // Any failure while building the scene transition falls back to a plain
                    // startActivity with the same intent.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(weakReference.get(), goldTextView, "NcbB7L7*EMG;Xh");
                    ActivityCompat.startActivity(weakReference.get(), intent, options.toBundle());
                } catch (Exception e) {
                    weakReference.get().startActivity(intent);
                }
            }
        };
    }

    /* 帮助点击 */
    private View.OnClickListener helpOnClickListener(final EventSuccessPoJo eventSuccessPoJo) {
        // Shows the hint dialog with the response's success object, whose tip loadData set to the
        // rule text.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 没有数据返回 */
                if (eventSuccessPoJo == null) {
                    return;
                }
                WeakReference<FragmentActivity> weakActivity = new WeakReference<>((FragmentActivity) mContext);
                HDHintDialogFragment fragment = new HDHintDialogFragment();
                Bundle bundle = new Bundle();
                final WeakReference<EventSuccessPoJo> weakBean = new WeakReference<>(eventSuccessPoJo);
                bundle.putSerializable("LJc&mJ$QKCJB89", weakBean.get());
                fragment.showDialog(weakActivity.get().getSupportFragmentManager(), bundle);
            }
        };
    }

    /**
     * initAd runs first so the ad container fields exist before any load. The four gold and four
     * time labels are added in matching order, next to two red-package slots.
     */
    private void initView() {
        /* 初始化广告 */
        initAd();
        /* 初始化滚动 */
        YdSlideScrollView slideScrollView = (YdSlideScrollView) findViewById(R.id.slide_scroll_view);
        // Gets the title field set from the top bar, not the local declared just below.
        initHead(slideScrollView, titleTextView);
        /* 标题 */
        TextView titleTextView = (TextView) findViewById(R.id.title_tv);
        titleTextView.setText("走路赚" + HDDataStorage.getInstance().getCurrency());
        goldTextView = (TextView) findViewById(R.id.gold_tv);
        redPackageTextViews.add((TextView) findViewById(R.id.red_package_tv));
        redPackageTextViews.add((TextView) findViewById(R.id.red_package_tv_1));
        arcProgressRelativeLayout = (RelativeLayout) findViewById(R.id.arc_progress_rl_);
        goldTextViews.add((TextView) findViewById(R.id.gold_tv_1));
        goldTextViews.add((TextView) findViewById(R.id.gold_tv_2));
        goldTextViews.add((TextView) findViewById(R.id.gold_tv_3));
        goldTextViews.add((TextView) findViewById(R.id.gold_tv_4));
        timeTextViews.add((TextView) findViewById(R.id.time_tv_1));
        timeTextViews.add((TextView) findViewById(R.id.time_tv_2));
        timeTextViews.add((TextView) findViewById(R.id.time_tv_3));
        timeTextViews.add((TextView) findViewById(R.id.time_tv_4));
        colorArcProgressBar = (HDColorArcProgressBar) findViewById(R.id.capb);
        currentProgressTextView = (TextView) findViewById(R.id.current_progress_tv);
        maxProgressTextView = (TextView) findViewById(R.id.max_progress_tv);
        stepTextView = (TextView) findViewById(R.id.step_tv);
        descTextView = (TextView) findViewById(R.id.desc_tv);
        submitButton = (Button) findViewById(R.id.submit_btn);
        distanceTextView = (TextView) findViewById(R.id.walk_distance_tv);
        timeTextView = (TextView) findViewById(R.id.walk_time_tv);
        calorieTextView = (TextView) findViewById(R.id.walk_calorie_tv);
        bannerImageView = (ImageView) findViewById(R.id.banner_iv);
        // Sets the arc colours as three hex strings.
        colorArcProgressBar.setArcColor("#CBCBCB", "#FA6428", "#FA6428");

        RecyclerView iconRecyclerView = (RecyclerView) findViewById(R.id.icon_rv);
        // Two columns, and the grid never scrolls vertically by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        iconRecyclerView.setLayoutManager(gridLayoutManager);
        iconRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        iconRecyclerView.setItemAnimator(new DefaultItemAnimator());
        iconRecyclerView.setAdapter(iconAdapter);
    }

    /**
     * Looks up the native-ad views that loadNativeAd fills and that requestNativeAD binds for
     * clicks.
     */
    private void initAd() {
        /* 外容器 */
        containerRelativeLayout = (RelativeLayout) findViewById(R.id.rl_container);
        /* 广告描述 */
        adDescTextView = (TextView) findViewById(R.id.ad_desc_tv);
        /* AD图片 */
        adImageView = (ImageView) findViewById(R.id.ad_iv);
        /* icon图片 */
        adIconImageView = (ImageView) findViewById(R.id.icon_iv);
        /* 标题 */
        adTitleTextView = (TextView) findViewById(R.id.ad_title_tv);
        /* 下载 */
        adButton = (Button) findViewById(R.id.ad_btn);
    }

    /* 请求模板原生广告 */
    private void requestNativeTemplateAD(String nativeMedia) {
        // Pads the container by 2 dp on each side and passes twice (2 dp + 15 dp) in pixels as the
        // horizontal space. For example, if dip2px gives 6 and 45, that is (6 + 45) * 2 = 102.
        if (TextUtils.isEmpty(nativeMedia)) {
            return;
        }
        /* 四周间距 */
        int space = DensityUtils.dip2px(2);
        int horizontalSpace = (space + DensityUtils.dip2px(15)) * 2;
        containerRelativeLayout.setPadding(space, space, space, space);
        getAdManager().requestNativeTemplate(containerRelativeLayout, nativeMedia, horizontalSpace, 3);
        getAdManager().setOnNativeTemplateListener(new HDADManager.OnNativeTemplateListener() {
            @Override
            public void onAdDisplay(List<View> views) {
                // Only the first template view is shown, and it replaces whatever the container
                // held before.
                if (views != null && views.size() > 0) {
                    containerRelativeLayout.setVisibility(View.VISIBLE);
                    containerRelativeLayout.removeAllViews();
                    containerRelativeLayout.addView(views.get(0));
                }
            }

            @Override
            public void onAdFailed(YdError adError) {
                // A failed template ad hides the container.
                containerRelativeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取原生广告信息, 展示内容和信息
     */
    private void requestNativeAD(String nativeMedia) {
        // The container is shown on display even when the list is empty. Only the first item is
        // bound, with the container and the button as click targets, and then its texts and images
        // fill the layout views.
        if (TextUtils.isEmpty(nativeMedia)) {
            return;
        }
        getAdManager().requestNative(this, nativeMedia);
        getAdManager().setOnNativeListener(new HDADManager.OnNativeListener() {
            @Override
            public void onAdDisplay(List<YdNativePojo> list) {
                containerRelativeLayout.setVisibility(View.VISIBLE);
                if (list != null && list.size() > 0) {
                    /* 添加展示广告 */
                    YdNativePojo pojo = list.get(0);
                    pojo.bindViewGroup(containerRelativeLayout);

                    /* 设置广告点击事件 */
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(containerRelativeLayout);
                    clickViews.add(adButton);
                    pojo.bindClickViews(clickViews);
                    /* 展示广告 */
                    pojo.render();

                    // 原生信息绑定
                    loadNativeAd(pojo);
                }
            }

            // A failed native ad leaves the container as it was.
            @Override
            public void onAdFailed(YdError adError) {

            }
        });
    }

    /**
     * Only non-empty fields are written; empty ones keep what the layout views already show.
     * Nothing is done if the weak context is already cleared.
     */
    private void loadNativeAd(YdNativePojo pojo) {
        /* icon */
        String iconUrlValue = pojo.iconUrl;
        /* 大图 */
        String imgUrlValue = pojo.imgUrl;
        /* 标题 */
        String titleValue = pojo.title;
        /* 描述 */
        String descValue = pojo.desc;
        /* 下载 */
        String btnValue = pojo.btnText;
        WeakReference<Context> weakContext = new WeakReference<>(mContext);
        if (weakContext.get() == null) {
            return;
        }
        if (!TextUtils.isEmpty(iconUrlValue)) {
            ImageLoadManager.getInstance().loadImage(pojo.iconUrl, adIconImageView);
        }
        if (!TextUtils.isEmpty(imgUrlValue)) {
            ImageLoadManager.getInstance().loadImage(pojo.imgUrl, adImageView);
        }
        if (!TextUtils.isEmpty(titleValue)) {
            adTitleTextView.setText(String.valueOf(pojo.title));
        }
        if (!TextUtils.isEmpty(descValue)) {
            adDescTextView.setText(String.valueOf(pojo.desc));
        }
        if (!TextUtils.isEmpty(btnValue)) {
            adButton.setText(String.valueOf(pojo.btnText));
        }
    }

    /* 红包旋转动画 */
    Animation getRotateAnimation() {
        // CycleInterpolator(3) swings the 0 to 6 degree range through its sine, so each 1000 ms
        // pass rocks between -6 and +6 degrees three times around the centre and then repeats
        // forever.
        float fromDegrees = 0f;
        float toDegrees = 6f;
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        // Each call replaces the field, so onDestroy can cancel only the most recently made
        // animation.
        rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotateAnimation.setInterpolator(new CycleInterpolator(3f));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        return rotateAnimation;
    }

    /* 金币双倍动画 */
    private Animation getDoubleScaleAnimation(final TextView textView) {
        // Grows from 0.7 to full size over 1000 ms about the view's centre, taken from its current
        // size. A view with no size yet scales about its top-left corner.
        float pivotX = textView.getWidth() / 2F;
        float pivotY = textView.getHeight() / 2F;
        doubleScaleAnimation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        doubleScaleAnimation.setDuration(1000);
        doubleScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final WeakReference<TextView> weakText = new WeakReference<>(textView);
                // The grow animation's end starts the shrink and the shrink's end starts the grow,
                // making an endless 2-second pulse with a new Animation object at each half.
                final WeakReference<Animation> weakAnimation = new WeakReference<>(getDoubleScaleAnimation1(textView));
                if (weakText.get() != null && weakAnimation.get() != null) {
                    weakText.get().startAnimation(weakAnimation.get());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return doubleScaleAnimation;
    }

    /* 金币双倍动画, 缩小 */
    private Animation getDoubleScaleAnimation1(final TextView textView) {
        // Mirror of the grow animation, from full size down to 0.7 over 1000 ms.
        float pivotX = textView.getWidth() / 2F;
        float pivotY = textView.getHeight() / 2F;
        doubleScaleAnimation1 = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        doubleScaleAnimation1.setDuration(1000);
        doubleScaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final WeakReference<TextView> weakText = new WeakReference<>(textView);
                final WeakReference<Animation> weakAnimation = new WeakReference<>(getDoubleScaleAnimation(textView));
                if (weakText.get() != null && weakAnimation.get() != null) {
                    weakText.get().startAnimation(weakAnimation.get());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return doubleScaleAnimation1;
    }

    /* 获取步数 */
    private String getWalkCount() {
        // Prefers the label text, so after onResume writes a new count it is that count that gets
        // sent. Only an empty label falls back to the step counter.
        String stepString = stepTextView.getText().toString();
        if (TextUtils.isEmpty(stepString)) {
            stepString = String.valueOf(HDThirdManager.getInstance().getStepCount());
        }
        return stepString;
    }

    @Override
    public boolean isOverlapTopic() {
        // Returns true, and the top bar colour below is fully transparent ARGB.
        return true;
    }

    @Override
    public int getTopBarColor() {
        return Color.parseColor("#00000000");
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        // The top bar title text gets the alpha-0 colour, so it starts out invisible.
        titleTextView = BaseTopBarView.contentTextView(this, "走路赚" + HDDataStorage.getInstance().getCurrency(), centerLayout);
        BaseTopBarView.backImageView(this, leftLayout).setImageResource(R.drawable.yd_base_back_selector1);
        titleTextView.setTextColor(Color.parseColor("#00000000"));
    }

    /**
     * Set by a later onResume and cleared by a countdown load. While set, the zero-time branch of
     * loadGold returns early, so a refresh does not reset the slots or start more timers.
     */
    private boolean isResume;

    /* 回到页面 */
    @Override
    protected void onResume() {
        // Restarts the pulse and rocking animations on every resume. From the second resume on, it
        // also loads the counter value into the label and arc and then refreshes with isResume
        // set.
        super.onResume();

        for (TextView goldTextView : goldTextViews) {
            goldTextView.clearAnimation();
            goldTextView.startAnimation(getDoubleScaleAnimation(goldTextView));
        }
        for (TextView redPackageTextView : redPackageTextViews) {
            redPackageTextView.clearAnimation();
            redPackageTextView.startAnimation(getRotateAnimation());
        }
        if (isRequestData) {
            /* 获取步数 */
            long stepCount = HDThirdManager.getInstance().getStepCount();
            stepTextView.setText(String.valueOf(stepCount));
            /* 步数 */
            colorArcProgressBar.setCurrentValues(stepCount);
            isResume = true;
            requestWalk();
        }
        isRequestData = true;
    }

    /* 销毁处理 */
    @Override
    protected void onDestroy() {
        // Stops both Timers so their tasks no longer post into this screen, destroys the submit ad
        // manager, and cancels the stored animations.
        super.onDestroy();

        cancelWalkTimers();
        if (submitADManager != null) {
            submitADManager.destroy();
            submitADManager = null;
        }
        if (goldTextViews != null) {
            goldTextViews.clear();
        }
        if (timeTextViews != null) {
            timeTextViews.clear();
        }


        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        if (doubleScaleAnimation != null) {
            doubleScaleAnimation.cancel();
            doubleScaleAnimation = null;
        }
        if (doubleScaleAnimation1 != null) {
            doubleScaleAnimation1.cancel();
            doubleScaleAnimation1 = null;
        }
        if (timeManagerHandler != null) {
            // The handler is held in a static field, so its pending ticks are removed and the
            // field cleared to stop countdowns from calling back into this screen.
            timeManagerHandler.removeCallbacksAndMessages(null);
            timeManagerHandler = null;
        }
        // The dialog is dismissed and the field cleared only when it is showing; otherwise the
        // field keeps it.
        if (rewardDialogFragment != null) {
            if (rewardDialogFragment.isVisible()) {
                rewardDialogFragment.dismiss();
                rewardDialogFragment = null;
            }
        }
    }


    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Returns this activity as its own tab-bar listener.
        return this;
    }

    /* 奖励对话框返回结果 */
    @Override
    public void result(EventSuccessPoJo eventSuccessPoJo) {
        // Ignores the dialog's result and reloads the balance label from stored data.
        refreshBalance();
    }

    /* 计时处理 */
    static class TimeManagerHandler extends Handler {
        /* 一秒 */
        static final long TIME_SECOND = 1000;
        /* handler的what */
        static final int WHAT_MESSAGE = 98231;
        /* 下一个 */
        static final int WHAT_NEXT = 367812;
        /* 时间 */
        static final String BUNDLE_TIME = "79Qk)[VchpEJnC";
        /* 当前时间 */
        private long time;
        /* 计时监听器 */
        private OnTimeListener onTimeListener;

        /**
         * 处理消息
         */
        @Override
        public void handleMessage(Message msg) {
            // WHAT_MESSAGE stores the start time and schedules the first WHAT_NEXT a second later.
            // Each WHAT_NEXT takes one second off and reports the rest, or ends the countdown. For
            // example, 3000 ms shows "00:02" and "00:01", then calls end on the third tick. 2500
            // ms shows "00:01" and "00:00" before ending.
            super.handleMessage(msg);
            if (msg.what == WHAT_MESSAGE) {
                time = msg.getData().getLong(BUNDLE_TIME);
                sendEmptyMessageDelayed(WHAT_NEXT, TIME_SECOND);
            } else if (msg.what == WHAT_NEXT) {
                // Drops any queued tick first, so a second WHAT_NEXT cannot run the countdown
                // twice as fast.
                removeMessages(WHAT_NEXT);
                if (time > TIME_SECOND) {
                    time = time - TIME_SECOND;
                    sendEmptyMessageDelayed(WHAT_NEXT, TIME_SECOND);
                    /* 没有监听器时停止计时 */
                    if (onTimeListener != null) {
                        /* 获取当前时间 */
                        String times = formatTime((int) (time / TIME_SECOND));
                        onTimeListener.next(times);
                        // Returning keeps the tick just scheduled; the clear-all below is reached
                        // only when no listener is set, and it stops the countdown.
                        return;
                    }
                } else {
                    time = 0;
                    /* 没有监听器时停止计时 */
                    if (onTimeListener != null) {
                        onTimeListener.end();
                        return;
                    }
                }
                removeCallbacksAndMessages(null);
            }
        }

        /**
         * 获取当前时间
         *
         * @return 返回 时间
         */
        String formatTime(Object object) {
            // Accepts an Integer or a numeric String of seconds; any other type counts as 0. It
            // gives "mm:ss", or "hh:mm:ss" from one hour on.
            int second = 0;
            if (object instanceof Integer) {
                second = (int) object;
            }
            if (object instanceof String) {
                // A non-numeric string makes Integer.valueOf throw.
                second = Integer.valueOf((String) object);
            }
            // For example, 3725 seconds gives ss 5 and mm 62, which splits into 1 hour and 2
            // minutes, so "01:02:05". 75 gives "01:15". 5 gives "00:05". Hours are not wrapped, so
            // 100 hours prints "100:00:00".
            int ss = second % 60;
            int mm = second / 60;
            String time = "";
            if (mm > 0) {
                int i = mm % 60;
                int hh = mm / 60;
                if (hh > 0) {
                    time += (hh > 9 ? (hh + "") : ("0" + hh)) + ":";
                    time += (i > 9 ? (i + "") : ("0" + i)) + ":";
                    time += (ss > 9 ? (ss + "") : ("0" + ss));
                } else {
                    time += (i > 9 ? (i + "") : ("0" + i)) + ":";
                    time += (ss > 9 ? (ss + "") : ("0" + ss));
                }
            } else {
                time = "00:";
                time += (ss > 9 ? (ss + "") : ("0" + ss));
            }
            return time;
        }

        /**
         * The handler keeps only one listener, so each countdown started by loadGold replaces the
         * one before.
         */
        private void setOnTimeListener(OnTimeListener onTimeListener) {
            this.onTimeListener = onTimeListener;
        }

        /* 计时监听 */
        private interface OnTimeListener {

            /* 正在计时 */
            void next(String time);

            /* 结束 */
            void end();
        }
    }
}
