/*
 * Runs a reading and video-watching reward timer on article screens, using one shared instance
 * that binds to a ReadCountingTimer view. When the user is logged in and today's reward is not yet
 * full, it starts the timer's counting animation. When the timer reports a full count, it submits
 * a timing reward to the task API and plays the result back on the timer. For articles, a Handler
 * message keyed by the article id's hash pauses the animation once interval milliseconds pass
 * without startTime being refreshed. Tapping the timer fetches reading data and shows a bottom
 * sheet, which may include an ad slot, a notice link and a claim button for an extra task reward.
 * ReadingProgress holds shared state that is overwritten by reward responses, popup data and
 * red-packet refreshes; a setup method must set timer and article first, because several calls use
 * article without checking it.
 */
package com.sohu.quicknews.articleModel.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.CountRewardBean;
import com.sohu.quicknews.articleModel.bean.ReadCountingDataBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.articleModel.bean.request.CommonRequest;
import com.sohu.quicknews.articleModel.bean.request.CountingRewardBody;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.commonLib.widget.ReadCountingTimer;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.bean.FeedRedPacket;
import com.sohu.quicknews.userModel.bean.TaskAwardBean;
import com.sohu.quicknews.userModel.bean.TaskRewardRequestBean;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;

/**
 * Lazily created process-wide singleton, so every field below belongs to whichever article or
 * video was set up last, not to one screen; setting up a new article overwrites the previous one's
 * data.
 */
public class ReadCountingManager {

    /**
     * Values for state: onCountingStart and onCountingResume set COUNTING, onCountingPause sets
     * PAUSED, onCountingCancel, stopCurrentCounting and resetProgress set IDLE, and onCountingEnd
     * sets FULL. The click handlers compare the state passed in by the timer against
     * STATE_COUNTING.
     */
    public static final int STATE_COUNTING = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FULL = 4;
    private static final String TAG = ReadCountingManager.class.getName();

    //距离上次滑动，经历INTERVAL毫秒后停止计时
    private int interval = 10 * 1000;
    //计时时长
    private int countDuration = 10 * 1000;
    //每次开始计时前的时间戳
    private long startTime;
    //记录上次奖励时间
    private Long lastRewardTime = 0L;
    /**
     * One shared snapshot of today's progress and red-packet counters, replaced field by field by
     * reward responses, popup data and red-packet refreshes; isRewardCompleted decides from it
     * whether to keep counting.
     */
    private ReadingProgress progress = new ReadingProgress();
    private int fontSize;//字体配置
    private int articleHeight;//文章高度
    private int screenHeight;//屏幕高度
    /**
     * Cleared by clearTimer when that exact view is released, so each use below checks it for
     * null, including inside delayed runnables and network callbacks.
     */
    private ReadCountingTimer timer;//计时小闹钟
    private AdNativeBean adBean;
    private ArticleItemBean article;//文章
    //视频时长
    private int videoDuration;
    /**
     * Set while a popup-data request is in flight so repeated taps on the timer do not start a
     * second request; every completion callback clears it.
     */
    private boolean requesting = false;//是否正在请求阅读数据
    private int state = STATE_IDLE;

    /**
     * Last fractions reported by onCountingProgress, kept separately per content type so the
     * animation restarts from where that type stopped; onCountingEnd resets the current type's
     * value to 0.
     */
    private float videoProgress;
    private float articleProgress;
    //单例模式
    private static ReadCountingManager instance;
    /**
     * Only checked for contentType 15 in requestFullReward, where a count of 5 or more skips the
     * reward request entirely.
     */
    private int playCount;//视频播放次数

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Creates the instance on the first call under the class lock, re-checking inside the lock so
     * two racing first callers still share one object.
     */
    public static ReadCountingManager getInstance() {
        if (instance == null) {
            synchronized (ReadCountingManager.class) {
                if (instance == null) {
                    instance = new ReadCountingManager();
                }
            }
        }
        return instance;
    }

    public void setTimer(ReadCountingTimer timer) {
        this.timer = timer;
    }

    public ReadCountingTimer getTimer() {
        return timer;
    }

    public int getState() {
        return state;
    }

    private ReadCountingManager() {
    }

    public ReadingProgress getProgress() {
        return progress;
    }

    /**
     * Last successful feed red-packet response; null until the first fetch succeeds or after
     * resetRedPacket, and a null here makes isRewardCompleted and showCountingDialog request a
     * refresh.
     */
    private FeedRedPacket redPacket = null;

    public FeedRedPacket getRedPacket() {
        return redPacket;
    }

    /**
     * Read from preferences when the singleton is built; cleared in memory and in preferences the
     * first time the idle countdown pauses counting, so the slide notice shows only once per
     * install.
     */
    private boolean firstUserFlag = SpUtil.getInstance().getBooleanWithDefault("first_user_readcount", true);

    /**
     * Counting is only started once both a timer view and an article are known; setupCounting
     * accepts a null article, and then this stays false.
     */
    private boolean isReady() {
        return timer != null && article != null;
    }

    public void setAdBean(AdNativeBean bean) {
        this.adBean = bean;
    }

    /**
     * Stores the view and replaces both of its listeners on every call. The callbacks read the
     * manager's current fields when they fire, not the values at bind time, so they follow later
     * switchArticle or setup calls.
     */
    public void bindTimer(ReadCountingTimer countTimer) {
        timer = countTimer;
        timer.setCountingCallback(new ReadCountingTimer.CountingCallback() {
            @Override
            public void onCountingStart(float progress) {
                // State is updated before the null check so the manager reflects the timer's
                // report even if the view was cleared meanwhile.
                state = STATE_COUNTING;
                if (timer == null) {
                    return;
                }
                // Shows the start-reading notice at most once per server day: the stored timestamp
                // defaults to 0, so the first run ever always differs, and the key is re-stamped
                // right away so later starts that day skip it. playFirstLottie shares the same
                // key.
                long lastReadTime = SpUtil.getInstance().getLongWithDefault("first_read_count", 0);
                if (!DateUtils.isSameDay(DateUtils.getCurrentServerTime(), lastReadTime)) {
                    SpUtil.getInstance().putLong("first_read_count", DateUtils.getCurrentServerTime());
                    // The notice is posted 2000 ms later on the view, and the runnable re-checks
                    // timer because clearTimer may have nulled it in the meantime.
                    timer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.showNotice(null, StringUtil2.getStringRes(R.string.read_count_start_read_notice), R.drawable.snackbar_ic_read);
                            }
                        }
                    }, 2000);
                }
                LogUtil.debug(TAG, "ReadCountingManager startCounting progress = " + progress);
            }

            @Override
            public void onCountingPause(float progress) {
                state = STATE_PAUSED;
                LogUtil.debug(TAG, "pauseCounting progress = " + progress);
            }

            @Override
            public void onCountingResume(float progress) {
                state = STATE_COUNTING;
                LogUtil.debug(TAG, "resumeCounting progress = " + progress);
            }

            @Override
            public void onCountingCancel(float progress) {
                state = STATE_IDLE;
                LogUtil.debug(TAG, "cancelCounting progress = " + progress);
            }

            @Override
            public void onCountingProgress(float progress) {
                // contentType 3 is treated as video here and in updateCounting; any other type
                // stores into articleProgress, which the next startCountingAnimation resumes from.
                if (article != null) {
                    if (article.contentType == 3) {
                        videoProgress = progress;
                    } else {
                        articleProgress = progress;
                    }
                }
            }

            @Override
            public void onCountingEnd() {
                // The finished type's saved fraction is reset to 0 so the next round animates from
                // empty, then the reward request is sent.
                if (article != null) {
                    if (article.contentType == 3) {
                        videoProgress = 0;
                    } else {
                        articleProgress = 0;
                    }
                }
                state = STATE_FULL;
                LogUtil.debug(TAG, "fullCounting");
                requestFullReward();
            }
        });

        timer.setCountingClickListener(new ReadCountingTimer.RewardClickListener() {
            @Override
            public void onNoticeClick(int state, Context context, boolean channelAllowPopUp) {
                LogUtil.debug(TAG, "countTimerClick state = " + state);
                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 0) {
                    @Override
                    public void run() {
                        // When read rewards are not hidden by configuration, reports click element
                        // 91, fetches popup data for the sheet, and re-runs updateCounting if the
                        // timer was counting, which re-arms the idle countdown and restarts the
                        // animation. When they are hidden, counting is stopped and the timer is
                        // hidden.
                        if (!ConfigurationUtil.getInstance().isReadRewardHidden()) {
                            ReportUtil.getInstance().reportClickElement(91, null);
                            requestReadData(context, channelAllowPopUp, adBean);
                            if (state == STATE_COUNTING) {
                                updateCounting();
                            }
                        } else {
                            stopCurrentCounting();
                        }
                    }
                });
            }

            @Override
            public void onLinkClick(int state, int type, Context context, String actionLink, boolean channelAllowPopUp, String clickElement) {
                LogUtil.debug(TAG, "noticeClick state = " + state + ",type = " + type + ",action = " + actionLink);
                ReportUtil.getInstance().reportDyncElement(9, "", null, new String[]{actionLink});
                if (!CharSequenceUtils.isEmpty(clickElement)) {
                    if (clickElement.equals(String.valueOf(176))) {
                        ReportUtil.getInstance().reportClickElement(176, null);
                    } else if (clickElement.equals(String.valueOf(177))) {
                        ReportUtil.getInstance().reportClickElement(177, null);
                    }
                }
                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 1) {
                    @Override
                    public void run() {
                        // If UriRouter cannot open the link, the popup sheet is shown instead;
                        // either way, counting is refreshed when the timer was counting.
                        if (!UriRouter.openUri(context, actionLink)) {
                            requestReadData(context, channelAllowPopUp, adBean);
                        }
                        if (state == STATE_COUNTING) {
                            updateCounting();
                        }
                    }
                });
            }
        });
    }

    /**
     * Nothing changes when timer is null. Otherwise it records the article layout metrics later
     * sent with article rewards, binds the listeners and starts counting through updateCounting.
     */
    public void setupCounting(int countingTime, ReadCountingTimer timer, ArticleItemBean article, int articleHeight, int screenHeight, int fontSize) {
        if (timer == null) return;
        this.countDuration = countingTime;
        this.article = article;
        this.articleHeight = articleHeight;
        this.screenHeight = screenHeight;
        this.fontSize = fontSize;
        bindTimer(timer);
        updateCounting();
    }

    /**
     * Requires a non-null article with at least one non-null first video; videoDuration comes from
     * that first video and is sent as videoTime in video reward requests.
     */
    public void setupVideoCounting(int countingTime, ReadCountingTimer timer, ArticleItemBean article) {
        if (timer == null || article == null) return;
        if (article.getVideos() == null || article.getVideos().size() == 0) return;
        if (article.getVideos().get(0) == null) return;
        this.countDuration = countingTime;
        this.article = article;
        this.videoDuration = article.getVideos().get(0).getDuration();
        bindTimer(timer);
        updateCounting();
    }

    /**
     * Same checks and fields as setupVideoCounting, but it keeps the currently bound timer and
     * listeners instead of binding a new view.
     */
    public void setupVideoArticle(int countingTime, ArticleItemBean article) {
        if (article == null) return;
        if (article.getVideos() == null || article.getVideos().size() == 0) return;
        if (article.getVideos().get(0) == null) return;
        this.countDuration = countingTime;
        this.article = article;
        this.videoDuration = article.getVideos().get(0).getDuration();
        updateCounting();
    }

    /**
     * Does nothing without a timer. A logged-out user gets the once-a-day intro animation. For a
     * logged-in user with a ready timer and article, it either shows the full state or starts
     * counting, then shows the red-packet energy indicator after a 550 ms delay.
     */
    private void updateCounting() {
        if (timer == null) return;
        if (UserInfoManager.isLoggedIn()) {
            // readTime is stamped with the current server time just before isRewardCompleted runs,
            // so its same-day test passes on this path and its percentage reset branch is not
            // reached from here.
            progress.readTime = DateUtils.getCurrentServerTime();
            if (isReady()) {
                // Full case: redPackState 1 schedules the energy red-bag after 550 ms, any other
                // state hides the energy count, and the timer shows a completed bar (progress 1).
                if (isRewardCompleted()) {
                    //阅读金额已满
                    if (progress.redPackState == 1) {
                        timer.scheduleEnergyRedbag(550);
                    } else {
                        timer.hideEnergyCount();
                    }
                    timer.show("startCurrentCounting full");
                    timer.setProgressState(1);
                } else {
                    //需要计时
                    LogUtil.debug("kami", "startCounting currentTitle = " + article.title);
                    // Only non-video content arms the idle countdown; in both cases the animation
                    // resumes from the fraction saved for that content type.
                    if (article.contentType != 3) {
                        startCountDown();
                        timer.startCountingAnimation(countDuration, articleProgress);
                    } else {
                        timer.startCountingAnimation(countDuration, videoProgress);// 视频progress
                    }
                    // Marks when this counting round began; updateTimerReward measures how long
                    // the user kept reading from this moment.
                    lastRewardTime = DateUtils.getCurrentServerTime();
                    // redPackState 0 shows the energy counter (current of total), 1 shows the
                    // red-bag, and any other value hides the energy display.
                    if (progress.redPackState == 0) {
                        timer.scheduleCountText(progress.currentEnergyNum, progress.totalEnergyNum, 550);
                    } else if (progress.redPackState == 1) {
                        timer.scheduleEnergyRedbag(550);
                    } else {
                        timer.hideEnergyCount();
                    }
                }
            }
        } else {
            playFirstLottie();
        }
    }

    //当前文章已达阅读金额
    private boolean isRewardCompleted() {
        // Video types 3 and 15 count as complete when videoPercent is exactly 1. Other types need
        // both a red-packet state other than 0 and articlePercent exactly 1. For example,
        // redPackState 2 with articlePercent 1 returns true, while redPackState 0 with
        // articlePercent 1 falls through to the refresh checks and returns false.
        if (DateUtils.isSameDay(progress.readTime, DateUtils.getCurrentServerTime())) {
            if (article.contentType == 3 || article.contentType == 15) {
                if (progress.videoPercent == 1) {
                    //阅读金额已满
                    return true;
                }
            } else {
                //红包状态已获取且文章计时已满
                if (progress.redPackState == 0 || (progress.articlePercent != 1)) {
                    //redPack未请求过或文章计时未满
                } else {
                    return true;
                }
                //阅读红包信息尚未获取成功，则重新获取阅读红包信息
                if (getInstance().redPacket == null) {
                    // The refresh is asynchronous, so its result affects later calls, not this
                    // return value. With a cached packet in state 3, it refreshes only while the
                    // current server time lies between the start of today plus startTime and the
                    // start of today plus endTime.
                    refreshRedPacket();
                } else if (progress.redPackState == 3 && DateUtils.getCurrentServerTime() >= (DateUtils.getStartOfToday() + getInstance().redPacket.startTime) && DateUtils.getCurrentServerTime() < (DateUtils.getStartOfToday() + getInstance().redPacket.endTime)) {
                    //处于红包有效时间段内，重新获取阅读红包信息
                    refreshRedPacket();
                }
            }
        } else {
            //今日尚未阅读
            progress.videoPercent = 0;
            // A readTime from an earlier day clears both percentages, so yesterday's full progress
            // does not count as full today.
            progress.articlePercent = 0;
        }
        return false;
    }

    /**
     * Meant to be called when the screen resumes. While counting, it restarts the idle window from
     * now without posting a message; the pending countdown message will see the later startTime
     * and re-post itself. A paused timer is resumed through pauseTimer.
     */
    public void onResume() {
        if (timer == null) return;
        if (state == STATE_COUNTING) {
            startTime = System.currentTimeMillis();
        } else if (state == STATE_PAUSED) {
            pauseTimer();
        }
    }

    //重新开始倒计时并恢复计时动画
    public void pauseTimer() {
        // Despite its name, this resumes counting: non-video content re-arms the idle countdown,
        // then the animation resumes. It reads article without a null check, so a setup method
        // must have run first.
        if (timer != null) {
            if (article.contentType != 3) {
                // startCountDown posts a new message without removing any earlier queued one for
                // the same article; all of them compare against the same startTime, so an older
                // message re-posts itself rather than pausing early.
                startCountDown();
            }
            timer.resumeCountingAnimation();
        }
    }

    public void switchArticle(ArticleItemBean article) {
        // A different newsId replaces the article, restarts the reading-time clock used for the
        // long-reading notice, and reads the first video's duration, so a new article here must
        // carry a non-empty video list. The timer is resumed in both cases.
        if (!article.newsId.equals(this.article.newsId)) {
            lastRewardTime = DateUtils.getCurrentServerTime();
            this.article = article;
            this.videoDuration = article.getVideos().get(0).getDuration();
        }
        pauseTimer();
    }

    //暂停计时动画
    public void cancelTimer() {
        // Pauses the animation and leaves state, saved progress and queued countdown messages as
        // they are.
        if (timer != null) {
            timer.pauseCountingAnimation();
        }
    }

    public void clearTimer(ReadCountingTimer timer, ArticleItemBean article, String from) {
        // The from label only goes into the log so callers can tell where a clear came from.
        LogUtil.error("kami_read", "clearCountingTimer from = " + from);
        if (timer != null) {
            timer.release();
            // The manager's reference is cleared only when the released view is the one currently
            // bound, so releasing a stale view does not detach the active timer. Countdown
            // messages are removed for the article that was passed in.
            if (timer == this.timer) {
                this.timer = null;
            }
        }
        removeCountDown(article);
    }

    public void stopCurrentCounting() {
        // Resets state, cancels and hides the timer, and drops the current article's pending
        // countdown, so nothing pauses or resumes it afterwards.
        state = STATE_IDLE;
        if (timer != null) {
            timer.cancelCountingAnimation();
            timer.hide("stopCurrentCountingTimer");
        }
        removeCountDown(article);
    }

    public void showCurrentCounting(boolean isFull) {
        // With isFull true, the bar shows complete only when videoPercent is exactly 1, otherwise
        // the saved video fraction; with isFull false, it always shows complete.
        if (timer != null) {
            timer.show("showCurrentCountingTimer");
            if (isFull) {
                if (progress.videoPercent == 1) {
                    timer.setProgressState(1);
                } else {
                    timer.setProgressState(videoProgress);// 视频progress
                }
            } else {
                timer.setProgressState(1);
            }
        }
    }


    /**
     * Idle watchdog for article reading. When a message arrives at least interval ms after
     * startTime, the animation is paused, unless the timer view's state is 3, in which case the
     * check is retried after another interval. Earlier messages are re-posted for the remaining
     * time. For example, with startTime reset to 5000 and interval 10000, a message at 11000 is
     * re-posted with a 4000 ms delay.
     */
    private Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (ReadCountingManager.class) {
                LogUtil.debug(TAG, "handleMessage  cost = " + (System.currentTimeMillis() - startTime) + ", INTERVAL = " + interval + " ,what = " + msg.what);
                // The message's what (the article id hash) is carried over to every re-post so
                // removeCountDown can still find it.
                if (System.currentTimeMillis() >= startTime + interval) {
                    //停止计时
                    if (timer != null && timer.state == 3) {
                        //如果计时控件暂停，则延时处理
                        sendMessageDelayed(countHandler.obtainMessage(msg.what), interval);
                    } else {
                        // Pausing here leaves state to whatever the timer's onCountingPause
                        // callback sets.
                        cancelTimer();
                        // The first idle pause ever shows a hint about scrolling, and the flag is
                        // persisted so it never shows again.
                        if (timer != null && firstUserFlag) {
                            firstUserFlag = false;
                            SpUtil.getInstance().putBoolean("first_user_readcount", false);
                            timer.showNotice(null, MApplication.appContext.getResources().getString(R.string.read_count_slide_notice));
                        }
                    }
                } else {
                    sendMessageDelayed(countHandler.obtainMessage(msg.what), interval + startTime - System.currentTimeMillis());
                }
            }
        }
    };

    /**
     * Restarts the idle window and queues a check interval ms later, using the hash of newsId as
     * the message what so one article's messages can be removed together; two ids with equal
     * hashes would share a key. Reads article without a null check.
     */
    private synchronized void startCountDown() {
        startTime = System.currentTimeMillis();
        LogUtil.debug(TAG, "startCountDown msgWhat = " + article.newsId.hashCode());
        countHandler.sendMessageDelayed(countHandler.obtainMessage(article.newsId.hashCode()), interval);
    }

    /**
     * A null article removes nothing, so messages posted for an earlier article remain queued.
     */
    private synchronized void removeCountDown(ArticleItemBean article) {
        if (article != null) {
            LogUtil.debug(TAG, "removeMessages msgWhat = " + article.newsId.hashCode());
            countHandler.removeMessages(article.newsId.hashCode());
        }
    }

    //region 服务器请求 & 奖励页面
    private synchronized void requestFullReward() {
        // Captures contentType at request time, so the reply is handled with the type that was
        // counted even if switchArticle replaces the article before it arrives.
        if (article == null) return;
        String newsId = article.newsId;
        final int contentType = article.contentType;
        CountingRewardBody data = new CountingRewardBody(newsId);
        LogUtil.debug("kami_ReadCountingManager", "getCountingFullReward contentType = " + article.getContentType());
        LogUtil.debug("kami_ReadCountingManager", "getCountingFullReward title = " + article.title);
        // contentType 1 and 4 send changeType 6, and 5 sends 55, both with the article height,
        // font size and screen height; 3 and 15 send changeType 7 with the video duration; any
        // other type sends no request and leaves state at FULL.
        if (contentType == 1 || contentType == 4) {
            data.changeType = 6;
            data.topicHeight = articleHeight;
            data.fontSize = fontSize;
            data.screenHeight = screenHeight;
        } else if (contentType == 5) {
            data.changeType = 55;
            data.topicHeight = articleHeight;
            data.fontSize = fontSize;
            data.screenHeight = screenHeight;
        } else if (contentType == 3 || contentType == 15) {
            // Type 15 stops requesting once playCount reaches 5; playCount is only ever set from
            // outside through setPlayCount.
            if (contentType == 15 && playCount >= 5) {
                LogUtil.error("buxq", "onPolicyState 超过规定播放次数，不请求奖励");
                return;
            }
            data.changeType = 7;
            data.videoTime = videoDuration;
        } else {
            return;
        }
        // The request runs on the io scheduler and all callbacks run on the Android main thread,
        // so the view updates below happen on the UI thread.
        TaskApiProvider.getPrimaryApi().submitTimingReward(data)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseCallback<CountRewardBean>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(CountRewardBean obj) {
                        if (obj != null) {
                            LogUtil.debug(TAG, "onSuccess obj type = " + obj.processTextType + ", pro = " + obj.currentProcess + ",msg = " + obj.process + ",flag = " + obj.processNoticeFlag + ", getCoins = " + obj.getCoins);
                            // Adds both the base coins and the extra coins to the user's gold
                            // before checking for a timer, so the balance updates even when
                            // nothing is shown.
                            UserInfoManager.addGold(obj.getCoins + obj.extraCoin);
                            // The reply overwrites all progress and red-packet counters;
                            // isRewardCompleted then reads them to decide whether counting
                            // continues.
                            progress.videoPercent = obj.videoProcess;
                            progress.articlePercent = obj.articleProcess;
                            progress.redPackState = obj.redPackState;
                            progress.currentRedNum = obj.currentNum;
                            progress.totalRedNum = obj.totalNum;
                            progress.currentEnergyNum = obj.currentEnergyNum;
                            progress.totalEnergyNum = obj.totalEnergyNum;
                            //阅读计时器不能为空
                            if (timer == null || timer.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            LogUtil.error("kami", "readPercent = " + progress.toString());
                            // isRewardCompleted can also trigger a red-packet refresh for article
                            // content.
                            boolean isContinue = !isRewardCompleted();
                            timer.hideEnergyCount();
                            updateTimerReward(contentType, isContinue, obj);
                        } else {
                            // A null body is treated as failure code -2, which shows the generic
                            // network error text.
                            onFailed(-2, "", null);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        LogUtil.error(TAG, "onFailed errorCode = " + errorCode);
                        // The failure is also sent to the crash reporter as a caught exception,
                        // but only while a timer exists; it shows a full bar and a 2 s toast only
                        // when the timer is visible.
                        if (timer == null) {
                            return;
                        }
                        CrashReport.postCatchedException(new Throwable("kami-- getCountingFullReward onFailed errorMessage = " + errorMessage));
                        if (timer.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        timer.setProgressState(1);
                        if (errorCode == -2) {
                            errorMessage = StringUtil2.getStringRes(R.string.net_work_error_msg1);
                        }
                        ToastUtils.makeToast(MApplication.appContext, errorMessage, 2000).display();
                    }

                    @Override
                    public void onFinished(String message) {
                    }

                    @Override
                    public void onFinishedWithData(String message, CountRewardBean obj) {
                    }
                });
    }

    /**
     * Plays the reward animation with base and extra coins; when the animation ends, it shows one
     * notice chosen from the reply and refreshes the energy display.
     */
    private void updateTimerReward(int contentType, boolean isContinue, CountRewardBean countRewardBean) {
        LogUtil.debug("kami", "isContinue = " + isContinue + ",CountRewardBean = " + countRewardBean.toString());
        if (timer == null)
            return;

        final CountRewardBean reward = countRewardBean;
        timer.showRewardAnimation(isContinue, countRewardBean.getCoins, countRewardBean.extraCoin, new ReadCountingTimer.RewardEndListener() {
            @Override
            public void onRewardEnd() {
                if (timer == null)
                    return;
                // With processNoticeFlag 1, processTextType 2 shows a progress notice with a
                // button, 1 a plain bubble, and 3 or 4 a link notice; other types show nothing.
                if (reward.processNoticeFlag == 1) {  // 进度文案
                    if (reward.processTextType == 2) {
                        timer.showProgressNotice(reward.icon, reward.redPackTitle, reward.buttonTitle, reward.actionLink, reward.currentProcess, reward.clickElement);
                    } else if (reward.processTextType == 1) {   //气泡文案
                        timer.showNotice(reward.icon, reward.redPackTitle);
                    } else if (reward.processTextType == 3 || reward.processTextType == 4) {
                        timer.showLinkNotice(reward.icon, reward.processTextType, reward.redPackTitle,
                                reward.redPackHit, reward.buttonTitle, reward.actionLink);
                    }
                } else {
                    //气泡显示
                    long spendTime = DateUtils.getCurrentServerTime() - lastRewardTime;
                    LogUtil.debug(TAG, " spendTime = " + spendTime);
                    // Otherwise, a long-reading bubble appears once the round has lasted at least
                    // 5 minutes for video (type 3) or 2 minutes for anything else. lastRewardTime
                    // is then moved an hour into the future, so spendTime stays negative for that
                    // hour. For example, an article reward at 130 s shows the notice, and the next
                    // one can come at the earliest 62 minutes later.
                    long followUpTime = 0L;
                    //视频阅读与图文阅读使用不同的时长阈值
                    if (contentType == 3) {
                        // 视频阅读处理
                        if (spendTime >= 5 * 60 * 1000L) {
                            followUpTime = 60 * 60 * 1000L;
                            lastRewardTime = DateUtils.getCurrentServerTime() + followUpTime;
                            timer.showNotice(null, MApplication.appContext.getResources().getString(R.string.read_count_toolong_notice), R.drawable.snackbar_ic_read);
                        }
                    } else {
                        //图文阅读处理
                        if (spendTime >= 2 * 60 * 1000L) {
                            followUpTime = 60 * 60 * 1000L;
                            lastRewardTime = DateUtils.getCurrentServerTime() + followUpTime;
                            timer.showNotice(null, MApplication.appContext.getResources().getString(R.string.read_count_toolong_notice), R.drawable.snackbar_ic_read);
                        }
                    }
                }
                //region 继续计时
                LogUtil.debug("kami", "CountRewardBean = " + reward.toString());
                // redPackState 1 also refreshes the cached red packet. These calls use no delay,
                // unlike the 550 ms used in updateCounting.
                if (progress.redPackState == 1) {
                    timer.scheduleEnergyRedbag(0);
                    refreshRedPacket();
                } else if (progress.redPackState == 0) {
                    timer.scheduleCountText(progress.currentEnergyNum, progress.totalEnergyNum, 0);
                } else {
                    timer.hideEnergyCount();
                }
                //endregion
            }
        });
    }

    /**
     * Only an Activity that is not finishing can host the sheet; any other context returns without
     * showing anything.
     */
    private void showCountingDialog(final Context context, ReadCountingDataBean data, boolean channelAllowPopup, final AdNativeBean adNativeBean) {
        if (context instanceof Activity) {
            if (ActivityUtil.activityIsFinish((Activity) context)) {
                return;
            }
        } else {
            return;
        }
        final CommonBtmSheetDialog sheet = new CommonBtmSheetDialog(context);
        final View mView = View.inflate(context, R.layout.counting_bottom_sheet, null);
        final ReadCountingDataBean bean = data;
        mView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });

        //region 广告栏位初始化
        if (adNativeBean != null) {//广告初始化
            // The ad slot is filled and counted as shown only when an ad bean was supplied; its
            // click opens the ad url and reports the click.
            ImageView adImg = (ImageView) mView.findViewById(R.id.ad_img);
            ImageLoaderUtil.displayRoundedUrlWithHolder(context, adNativeBean.imageUrl, adImg, 0, context.getResources().getDimensionPixelSize(R.dimen.Radius2));
            View adView = mView.findViewById(R.id.ad);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, adNativeBean.url);
                    reportAdClick(adNativeBean);
                }
            });
            adView.setVisibility(View.VISIBLE);
            reportAdShow(adNativeBean);
        }
        //endregion

        //region 进度值设置
        progress.articlePercent = data.articleProcess;
        // Popup data overwrites both saved percentages, so isRewardCompleted sees the server's
        // values next time.
        progress.videoPercent = data.videoProcess;
        // Fractions become whole percentages by truncation, for example 0.456 becomes 45% and
        // 0.999 becomes 99%.
        String article = ((int) (data.articleProcess * 100)) + "%";
        String vedio = ((int) (data.videoProcess * 100)) + "%";
        String total = ((int) (data.totalProcess * 100)) + "%";
        // showType 0 fills the rows with formatted percentages, 1 with absolute values from the
        // server, and any other value leaves the layout's default texts.
        if (bean.showType == 0) {
            ((TextView) mView.findViewById(R.id.read_count_article)).setText(String.format(context.getResources().getString(R.string.read_counting_article_protext), article));
            ((TextView) mView.findViewById(R.id.read_count_video)).setText(String.format(context.getResources().getString(R.string.read_counting_video_protext), vedio));
            ((TextView) mView.findViewById(R.id.total_progress_tv)).setText(total);
        } else if (bean.showType == 1) {
            ((TextView) mView.findViewById(R.id.read_count_article)).setText(bean.articleAbsoluteValue);
            ((TextView) mView.findViewById(R.id.read_count_video)).setText(bean.videoAbsoluteValue);
            ((TextView) mView.findViewById(R.id.total_progress_tv)).setText(bean.totalAbsoluteValue);
        }
        UITextView subtitle = ((UITextView) mView.findViewById(R.id.subtitle));
        // The subtitle's own layout text is used as the format template for the extra-reward coin
        // count.
        subtitle.setText(String.format(subtitle.getText().toString(), data.extraRewardCoin));
        TextView extraReward = (TextView) mView.findViewById(R.id.read_extra_reward);
        UIButton btn = (UIButton) mView.findViewById(R.id.btn);
        LinearLayout cardBottomBtn = (LinearLayout) mView.findViewById(R.id.card_bottom_btn);
        UIButton leftBtn = (UIButton) mView.findViewById(R.id.left_btn);
        UIButton rightBtn = (UIButton) mView.findViewById(R.id.right_btn);
        extraReward.setText(String.format(context.getResources().getString(R.string.read_counting_extra_reward), data.extraRewardCoin));
        extraReward.setTextColor(SkinResources.getColor(R.color.w1));
        // With an ad or operations slot (configType 1 or 2), hasExtraReward chooses the buttons: 0
        // shows none, 1 and 2 show one button that opens the ad url, 3 shows that button plus a
        // claim button, and any other value shows none.
        if (adNativeBean != null && (adNativeBean.configType == 1 || adNativeBean.configType == 2)) {
            //使用广告栏位的按钮
            switch (data.hasExtraReward) {
                case 0:
                    //不显示
                    cardBottomBtn.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    cardBottomBtn.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText(StringUtil2.getStringRes(R.string.see_active));
                    btn.applyStyle(2, 4);
                    btn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if (!CharSequenceUtils.isEmpty(adNativeBean.url)) {
                                UriRouter.openUri(context, adNativeBean.url);
                            }
                            sheet.dismiss();
                        }
                    });
                    break;
                case 3:
                    cardBottomBtn.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                    leftBtn.setText(StringUtil2.getStringRes(R.string.see_active));
                    leftBtn.applyStyle(2, 4);
                    leftBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if (!CharSequenceUtils.isEmpty(adNativeBean.url)) {
                                UriRouter.openUri(context, adNativeBean.url);
                            }
                            sheet.dismiss();
                        }
                    });
                    rightBtn.setText(StringUtil2.getStringRes(R.string.get_reward));
                    rightBtn.applyStyle(1, 4);
                    rightBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            // Claiming reports click element 92 and starts the task-reward
                            // request. The sheet is dismissed right away, so the result appears as
                            // a toast or dialog and the button label change is made on a view no
                            // longer shown.
                            ReportUtil.getInstance().reportClickElement(92, null);
                            claimTaskReward(context, view);
                            sheet.dismiss();
                        }
                    });
                    break;
                default:
                    cardBottomBtn.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Without a suitable ad, one button is always shown: 1 and 2 just close the sheet, 3
            // claims the task reward, and any other value closes the sheet and hides the
            // extra-reward text.
            cardBottomBtn.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
            if (data.hasExtraReward == 1) {
                btn.setText(StringUtil2.getStringRes(R.string.read_continue));
                btn.applyStyle(2, 4);
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        sheet.dismiss();
                    }
                });
            } else if (data.hasExtraReward == 2) {
                btn.applyStyle(2, 4);
                btn.setText(StringUtil2.getStringRes(R.string.read_continue));
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        sheet.dismiss();

                    }
                });
            } else if (data.hasExtraReward == 3) {
                btn.applyStyle(1, 4);
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        ReportUtil.getInstance().reportClickElement(92, null);
                        claimTaskReward(context, view);
                        sheet.dismiss();
                    }
                });
                btn.setText(StringUtil2.getStringRes(R.string.get_task));
            } else {
                btn.applyStyle(2, 4);
                extraReward.setVisibility(View.INVISIBLE);
                btn.setText(R.string.read_continue);
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        sheet.dismiss();
                    }
                });
            }
        }
        //endregion

        //region 底部提示
        if (!channelAllowPopup || data.hasPopUp == 0 || ConfigurationUtil.getInstance().isFeedRedpackHidden()) {
            //不允许弹出或Feed红包关闭时，隐藏底部提示
            mView.findViewById(R.id.bottom_notice).setVisibility(View.GONE);
            // With the bottom notice hidden, the content container's bottom margin is set to 16 dp
            // on its existing layout params.
            LinearLayout contentLayout = (LinearLayout) mView.findViewById(R.id.ll_dialog_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            params.bottomMargin = DensityUtils.dpToPx(16);
        } else if (data.hasPopUp == 1) {
            // hasPopUp 1 fills the notice. processTextType 3 uses the arrow text as the link and 4
            // uses the button; both report dynamic element 10, open the red-packet link and close
            // the sheet. Other types wire up neither.
            mView.findViewById(R.id.bottom_notice).setVisibility(View.VISIBLE);
            final UITextView title = (UITextView) mView.findViewById(R.id.notice_title);
            final UITextView tip = (UITextView) mView.findViewById(R.id.notice_tip);
            final TextView arraw = (TextView) mView.findViewById(R.id.notice_arraw);
            final TextView noticeBtn = (TextView) mView.findViewById(R.id.notice_btn);
            final ImageView icon = (ImageView) mView.findViewById(R.id.notice_icon);
            title.setText(data.redPackTitle);
            tip.setText(data.redPackHit);
            if (data.processTextType == 3) {
                noticeBtn.setVisibility(View.GONE);
                arraw.setVisibility(View.VISIBLE);
                arraw.setText(data.redPackBtn);
                arraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportUtil.getInstance().reportDyncElement(10, "", null, new String[]{data.redPackActionLink});
                        UriRouter.openUri(context, data.redPackActionLink);
                        sheet.dismiss();
                    }
                });
            } else if (data.processTextType == 4) {
                arraw.setVisibility(View.GONE);
                noticeBtn.setVisibility(View.VISIBLE);
                noticeBtn.setText(data.redPackBtn);
                noticeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportUtil.getInstance().reportDyncElement(10, "", null, new String[]{data.redPackActionLink});
                        UriRouter.openUri(context, data.redPackActionLink);
                        sheet.dismiss();
                    }
                });
            }
            // The notice icon shows a loading drawable while fetching and a default drawable if
            // loading fails.
            ImageLoaderUtil.load(context, data.icon, icon, R.drawable.snackbar_ic_loading, R.drawable.snackbar_ic_default);
        }
        //endregion
        progress.redPackState = (data.redPackState);
        // Red-packet counters from the popup data replace the shared ones before they are compared
        // with the cached packet below.
        progress.currentRedNum = (data.currentNum);
        progress.totalRedNum = (data.totalNum);
        progress.currentEnergyNum = (data.currentEnergyNum);
        progress.totalEnergyNum = (data.totalEnergyNum);
        // With no cached packet or a different state, a refresh is requested and the timer's
        // energy display is updated at once from the popup data, without waiting for the refresh.
        // An unchanged state 3 refreshes only inside today's window, as in isRewardCompleted.
        if (redPacket == null || progress.redPackState != redPacket.redPackState) {
            refreshRedPacket();
            if (timer != null) {
                if (progress.redPackState == 0) {
                    timer.scheduleCountText(progress.currentEnergyNum, progress.totalEnergyNum, 0);
                } else if (progress.redPackState == 1) {
                    timer.scheduleEnergyRedbag(0);
                } else {
                    timer.hideEnergyCount();
                }
            }
        } else if (progress.redPackState == 3 && DateUtils.getCurrentServerTime() >= (DateUtils.getStartOfToday() + getInstance().redPacket.startTime) && DateUtils.getCurrentServerTime() < (DateUtils.getStartOfToday() + getInstance().redPacket.endTime)) {
            //处于红包有效时间段内，重新获取阅读红包信息
            refreshRedPacket();
        }
        ((TextView) mView.findViewById(R.id.read_count_rlue1)).setText(String.format(context.getResources().getString(R.string.read_counting_rlue1), data.highestCoin));
        final ProgressBar pgBar = (ProgressBar) mView.findViewById(R.id.card_progressbar);
        // The bar takes the total fraction truncated to a whole percentage, the same value as the
        // total text.
        pgBar.setProgress((int) (data.totalProcess * 100));
        int statusBarHeight = DensityUtils.getStatusBarHeight();
        // The peek height is the status bar height plus the content measured at screen width minus
        // 24 dp, so the sheet opens at its full measured height.
        int initHight = statusBarHeight + DensityUtils.measureViewHeight(mView, DensityUtils.getScreenWidth() - 2 * DensityUtils.dpToPx(12));
        sheet.setPeekHeight(initHight);
        sheet.setContentView(mView);
        // Clearing the container background is best effort; an exception from the cast or lookup
        // is printed and the sheet is still shown.
        try {
            ((ViewGroup) mView.getParent()).setBackgroundColor(SkinResources.getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sheet.show();
    }

    /**
     * configType 1 is reported as an ad exposure with event 36 at ad position 5; configType 2 is
     * reported as dynamic element 10 with position, title, sort and url; any other type reports
     * nothing.
     */
    private void reportAdShow(AdNativeBean adBean) {
        if (adBean == null) return;

        //上报广告展示
        if (adBean.configType == 1) {
            AdReportBean bean = new AdReportBean();
            bean.adPosition = 5;
            bean.landingUrl = adBean.url;
            bean.url = adBean.imageUrl;
            bean.adResource = 4;
            bean.adType = 16;
            bean.adopTimes = adBean.sort + "";
            bean.advertId = adBean.id + "";
            bean.adTitle = adBean.title;
            bean.advertiserName = adBean.advertiser;
            bean.adstyle = adBean.ad_style;
            ReportUtil.getInstance().reportAdExposure(36, bean, null);
        } else if (adBean.configType == 2) {
            //运营位数据上报
            DyncBean dyncBean = new DyncBean();
            dyncBean.id = adBean.id + "";
            dyncBean.element = 10;
            dyncBean.actA = adBean.positionId + "";
            dyncBean.actB = adBean.title;
            dyncBean.actC = adBean.sort + "";
            dyncBean.actD = adBean.url;
            ReportUtil.getInstance().reportDync(dyncBean, null, new String[0]);
        }
    }

    /**
     * Mirrors reportAdShow for clicks: ad exposure event 37 for configType 1, and dynamic element
     * 15 through reportDyncAlt for configType 2.
     */
    private void reportAdClick(AdNativeBean adBean) {
        if (adBean == null) return;

        //上报广告点击
        if (adBean.configType == 1) {
            AdReportBean bean = new AdReportBean();
            bean.adPosition = 5;
            bean.landingUrl = adBean.url;
            bean.url = adBean.imageUrl;
            bean.adResource = 4;
            bean.adType = 16;
            bean.adopTimes = adBean.sort + "";
            bean.advertId = adBean.id + "";
            bean.adTitle = adBean.title;
            bean.advertiserName = adBean.advertiser;
            bean.adstyle = adBean.ad_style;
            ReportUtil.getInstance().reportAdExposure(37, bean, null);
        } else if (adBean.configType == 2) {
            //运营位数据上报
            DyncBean dyncBean = new DyncBean();
            dyncBean.id = adBean.id + "";
            dyncBean.element = 15;
            dyncBean.actA = adBean.positionId + "";
            dyncBean.actB = adBean.title;
            dyncBean.actC = adBean.sort + "";
            dyncBean.actD = adBean.url;
            ReportUtil.getInstance().reportDyncAlt(dyncBean, null, new String[0]);
        }
    }
    //endregion

    //region 额外奖励弹窗
    private void showExtraRewardDialog(Context context, int addCount) {
        // Like the counting sheet, it is shown only for an Activity that is not finishing.
        final Context mContext = context;
        if (context instanceof Activity) {
            if (ActivityUtil.activityIsFinish((Activity) mContext)) {
                return;
            }
        } else {
            return;
        }
        new UINormalDialog.Builder(context)
                .setTitle2(String.format(mContext.getResources().getString(R.string.extra_reward_dialog_title), addCount))
                .setImageResource(R.drawable.img_cartgold)
                .setContent((CharSequence) mContext.getResources().getString(R.string.extra_reward_dialog_content))
                .setCloseButtonType(0)
                .setDoubleBtnResIds(R.string.extra_reward_dialog_btn1, R.string.extra_reward_dialog_btn2, new BaseUIDialog.OnDoubleBtnClickListener<UINormalDialog>() {
                    @Override
                    public void onLeftBtnClick(UINormalDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(UINormalDialog dialog) {
                        // The right button opens page 1 with articleTabTo set to task, closes the
                        // dialog and finishes the current Activity unless it is the HomeActivity.
                        LogUtil.debug(TAG, "onRightBtnClick");
                        Bundle bundle = new Bundle();
                        bundle.putString("articleTabTo", "task");
                        UriRouter.openPageWithBundle(context, 1, bundle);
                        dialog.dismiss();
                        if (!(mContext instanceof HomeActivity)) {
                            ((Activity) mContext).finish();
                        }
                    }
                })
                .build()
                .show();
    }
    //endregion

    //region 刷新红包
    public void refreshRedPacket() {
        // Fetches the feed red packet on the io scheduler and handles it on the main thread;
        // errors are only logged, leaving the cached packet and progress as they were.
        TaskApiProvider.getPrimaryApi().fetchFeedRedPack(new CommonRequest())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseResponse<FeedRedPacket>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResponse<FeedRedPacket> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug(TAG, e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResponse(BaseResponse<FeedRedPacket> response) {
                        // A non-null body replaces the cached packet and copies its state and
                        // counters over the shared progress; a null body changes nothing.
                        if (response.data != null) {
                            //用红包数据覆盖进度中的红包状态
                            LogUtil.error("kami", "redPacket = " + response.data.toString());
                            redPacket = response.data;
                            progress.redPackState = redPacket.redPackState;
                            progress.currentRedNum = redPacket.currentNum;
                            progress.totalRedNum = redPacket.totalNum;
                            progress.currentEnergyNum = redPacket.currentEnergyNum;
                            progress.totalEnergyNum = redPacket.totalEnergyNum;
                        } else {
                            LogUtil.error("kami", "redPacket = null");
                        }
                    }
                });
    }

    /**
     * Drops the cached packet and zeroes the red-packet and energy counters, leaving the reading
     * percentages untouched; the next isRewardCompleted or dialog then requests a fresh packet.
     */
    public void resetRedPacket() {
        redPacket = null;
        progress.redPackState = 0;
        progress.currentRedNum = 0;
        progress.totalRedNum = 0;
        progress.currentEnergyNum = 0;
        progress.totalEnergyNum = 0;
    }
    //endregion

    //region 领取Task任务奖励
    private void claimTaskReward(final Context context, final View view) {
        // Requests the reward for task id 9; a network error shows a generic error toast.
        TaskRewardRequestBean requestBean = new TaskRewardRequestBean(9L);
        TaskApiProvider.getPrimaryApi().withdrawTaskReward(requestBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseResponse<TaskAwardBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<TaskAwardBean> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.makeToast(MApplication.appContext, R.string.net_err_message, 2000).display();
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResponse(BaseResponse<TaskAwardBean> response) {
                        // Only errorCode 0 with a non-zero addCount counts as a claim: it shows
                        // the extra-reward dialog and, when the tapped view is a TextView,
                        // restyles it as already claimed. Every other outcome toasts the server's
                        // message.
                        if (response.errorCode == 0) {
                            TaskAwardBean awardBean = response.data;
                            if (awardBean != null && awardBean.addCount != 0) {
                                showExtraRewardDialog(context, awardBean.addCount);
                                if (view instanceof TextView) {
                                    ((TextView) view).setBackgroundResource(R.drawable.task_btn_read_dispressed);
                                    ((TextView) view).setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                                    ((TextView) view).setText("已领取");
                                }
                            } else {
                                ToastUtils.makeToast(MApplication.appContext, response.message, 2000).display();
                            }
                        } else {
                            ToastUtils.makeToast(MApplication.appContext, response.message, 2000).display();

                        }
                        LogUtil.debug("kami_TaskPersenter", "TaskAwardBean = " + String.valueOf(response.data));
                    }
                });
    }
    //endregion

    //region 请求阅读数据并展示计时弹窗
    private void requestReadData(final Context context, final boolean channelAllowPopup, final AdNativeBean adNativeBean) {
        // Drops the call while a request is outstanding, so at most one popup sheet comes from a
        // series of taps.
        if (requesting) {
            return;
        }
        requesting = true;
        CommonRequest request = new CommonRequest();
        TaskApiProvider.getPrimaryApi().fetchPopupContent(request).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseCallback<ReadCountingDataBean>() {

                    @Override
                    public void onSuccess(ReadCountingDataBean obj) {
                        // The flag is cleared in each terminal callback, so whichever one runs
                        // re-enables requests; only success shows the sheet.
                        requesting = false;
                        showCountingDialog(context, obj, channelAllowPopup, adNativeBean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        requesting = false;
                        // Code -2 replaces the server message with the local network error text
                        // before the 2 s toast.
                        if (errorCode == -2) {
                            errorMessage = StringUtil2.getStringRes(R.string.net_work_error_msg1);
                        }
                        ToastUtils.makeToast(MApplication.appContext, errorMessage, 2000).display();
                    }

                    @Override
                    public void onFinishedWithData(String message, ReadCountingDataBean obj) {
                        requesting = false;
                    }

                    @Override
                    public void onFinished(String message) {
                        requesting = false;
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }
                });
    }

    //endregion
    private void playFirstLottie() {
        // Used for logged-out users. On the first call of a server day, it plays the intro
        // animation and, if the user is still logged out when it ends, a login link notice. Later
        // calls that day show the timer with a full bar.
        if (timer == null) {
            return;
        }
        long lastReadTime = SpUtil.getInstance().getLongWithDefault("first_read_count", 0);
        if (!DateUtils.isSameDay(DateUtils.getCurrentServerTime(), lastReadTime)) {
            timer.playLottieAnimation(new ReadCountingTimer.AnimationEndListener() {
                @Override
                public void onAnimationEnd3() {
                    if (!UserInfoManager.isLoggedIn() && timer != null) {
                        timer.showLinkNotice(null, 4, StringUtil2.getStringRes(R.string.read_count_login_notice_title),
                                StringUtil2.getStringRes(R.string.read_count_login_notice), StringUtil2.getStringRes(R.string.read_count_login_notice_btn), "infonews://sohu.com/login");
                    }
                }
            });
            // Stamped right after the animation starts, using the same key as onCountingStart, so
            // either path uses up that day's one-time intro.
            SpUtil.getInstance().putLong("first_read_count", DateUtils.getCurrentServerTime());
        } else {
            timer.show("playReadCountingLottie");
            timer.setProgressState(1);
        }
    }

    //显示计时气泡提示文案
    public void showTimerNotice(String text) {
        // Shows a bubble with no icon on the bound timer; does nothing when no timer is bound.
        if (timer != null) {
            timer.showNotice(null, text);
        }
    }

    //销毁计时气泡提示文案
    public void resetTimer() {
        if (timer != null) {
            // The decision of whether the notice has shown long enough is left to the timer view.
            timer.dismissNoticeIfShownLongEnough();
        }
    }

    //重置缓存进控制变量
    public void resetProgress() {
        // Clears counting state, readTime and both kinds of saved fractions. Red-packet fields are
        // kept; resetRedPacket clears those.
        state = STATE_IDLE;
        progress.readTime = 0L;
        progress.articlePercent = 0;
        progress.videoPercent = 0;
        videoProgress = 0;
        articleProgress = 0;
    }

    /**
     * Mutable holder read and written directly by the manager; percentages are fractions where
     * exactly 1 means full.
     */
    public static class ReadingProgress {
        public long readTime;               //记录上一次阅读时间
        public float articlePercent;        //文章阅读百分比
        public float videoPercent;          //视频阅读百分比
        public int currentRedNum;           //已经阅读篇数
        public int totalRedNum;          //总篇数
        public int currentEnergyNum;     //已经获取到的体力值
        public int totalEnergyNum;       //总体力值
        /**
         * 0 shows the energy counter and 1 the red-bag; any other value hides the energy display.
         * State 3 also enables refreshes during the packet's time window.
         */
        public int redPackState;            //阅读红包状态

        @Override
        public String toString() {
            // Separates fields with a newline followed by a comma, so each field after the first
            // starts its own line in the log.
            final String TAB = "\n,";
            StringBuilder retValue = new StringBuilder();
            retValue.append("[").append("readTime = ").append(readTime + "").append(TAB)
                    .append("articlePercent = ").append(articlePercent + "").append(TAB)
                    .append("videoPercent = ").append(videoPercent + "").append(TAB)
                    .append("currentRedNum = ").append(currentRedNum + "").append(TAB)
                    .append("totalRedNum = ").append(totalRedNum + "").append(TAB)
                    .append("currentEnergyNum = ").append(currentEnergyNum + "").append(TAB)
                    .append("totalEnergyNum = ").append(totalEnergyNum + "").append(TAB)
                    .append("redPackState = ").append(redPackState + "")
                    .append("]");
            return retValue.toString();
        }
    }


}
