/*
 * Tracks a daily time-limited red-packet task: it loads the task list from a cached request or
 * from the network, works out which sub-task window is pending or open, starts an alarm and/or
 * countdown for it, and shows the claim dialog. Data flows from refreshTask through
 * handleCachedTask or fetchTaskFromNet into applyTaskResponse, which splits the list into
 * firstTask and nextTask. updateTaskState then reads the cache entry on a new thread, and on the
 * main thread handleCachedTaskState (via pickNextSubTask) sets the shared static fields and
 * notifies the listeners. The alarm, the countdown, isCountDownRunning, cancelLongCountDown and
 * markSubTaskDone all use the same "LimtTask" key, so they all act on one timer. A claim marks the
 * sub-task done, writes lastResponse back to the cache and recomputes the state.
 */
package com.sohu.quicknews.taskCenterModel.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.db.cache.RequestCache;
import com.sohu.commonLib.db.entity.CacheEntry;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RequestCacheUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.request.CommonRedPacketBean;
import com.sohu.quicknews.articleModel.widget.RealRedbagDialog;
import com.sohu.quicknews.articleModel.widget.RedPackets;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.utils.countdownutils.AlarmScheduler;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.quicknews.commonLib.widget.UIRedbagDialog;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.api2.TaskRewardApi;
import com.sohu.quicknews.userModel.bean.RedPacketReWardRequest;
import com.sohu.quicknews.userModel.bean.RedPacketTaskBean;
import com.sohu.quicknews.userModel.bean.RedPacketTaskRequest;
import com.sohu.quicknews.userModel.bean.RedPacketTaskResponse;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.bean.SubRedPacketTaskBean;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Static-only holder: every field is shared process-wide, so any caller of refreshTask or
 * updateTaskState changes what every listener sees.
 */
public class TimeLimitedTaskUtil {

    /**
     * Values of taskState: PENDING means a window is coming and nextStartTime holds its start;
     * ACTIVE means the current window is open and unclaimed, and endTime holds its end; NONE means
     * nothing to show.
     */
    public static final int STATE_PENDING = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_NONE = 2;
    /**
     * Passed to updateTaskState; in handleCachedTaskState it decides whether an alarm, a live
     * countdown, or both are started.
     */
    public static final int SOURCE_HOME = 0;
    public static final int SOURCE_TASK = 1;
    public static final int SOURCE_OTHER = 2;
    /**
     * Five minutes in ms. A start or end farther off than this gets an alarm five minutes before
     * it (from SOURCE_HOME or SOURCE_TASK); a closer one always gets a live countdown.
     */
    private static final long REMIND_THRESHOLD_MS = 300000L;
    
    /**
     * Public so other code can read them; they are only assigned by clearTaskState,
     * pickNextSubTask and handleCachedTaskState.
     */
    public static int taskState = STATE_NONE;
    public static RedPacketTaskBean currentTask;
    public static SubRedPacketTaskBean currentSubTask;
    public static long nextStartTime = 0L;
    
    /**
     * Set by applyTaskResponse: with one task it is firstTask if it started by the start of today
     * and nextTask otherwise; with several, the two earliest by startTime.
     */
    private static RedPacketTaskBean firstTask;
    private static RedPacketTaskBean nextTask;
    /**
     * End of the open sub-task window; it is read only in STATE_ACTIVE.
     */
    private static long endTime = 0L;
    /**
     * Last response applied, whether restored from cache or wrapped from the network. Its data
     * holds the same task objects as firstTask and nextTask, so a hasDone change or an in-place
     * sort there is also seen here when markSubTaskDone caches it.
     */
    private static BaseResponse<RedPacketTaskResponse> lastResponse;
    /**
     * Never null, since it is created here. It is iterated with for-each, so a listener must not
     * add or remove listeners from inside a callback or the ArrayList throws
     * ConcurrentModificationException.
     */
    private static List<TimeLimitedTaskListener> listeners = new ArrayList<>();
    
    static {
        // Runs once, when the class is first used, and registers an empty cache entry under the
        // endpoint key that loadCachedRequest and cacheResponse use.
        RequestCacheUtils.insertEmptyCache("/point/getTimeLimitedTask");
    }

    /**
     * onTaskPrepared, onTaskActive and onTaskFailed report the state picked in
     * handleCachedTaskState; onTaskFailed also comes from a failed fetch. onTaskUpdated follows
     * each full pass that reaches the switch. The Tick/Finish pairs come from the countdown to an
     * open window's end (onCountdown*) or to a pending start (onNext*). onDialogDismissed fires
     * only for a dialog closed unopened.
     */
    public interface TimeLimitedTaskListener {
        void onTaskPrepared();
        void onTaskActive();
        void onTaskFailed();
        void onTaskUpdated();
        void onCountdownTick(long millisUntilFinished);
        void onNextCountdownTick(long millisUntilFinished);
        void onCountdownFinish();
        void onNextCountdownFinish();
        void onDialogDismissed(RedPacketBean bean);
    }

    /**
     * Builds the request and returns a cold Observable that runs the call on the io scheduler and
     * delivers on the main thread; nothing is sent until it is subscribed.
     */
    private static Observable fetchTimeLimitedTask(){

        TaskRewardApi api = PointRepository.getTaskRewardApi();
        RedPacketTaskRequest request = new RedPacketTaskRequest();
        request.init();
        return api.getTimeLimitedTask(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());

    }

    /**
     * Same threading as fetchTimeLimitedTask; the ids come from the packet shown in the dialog.
     */
    private static Observable<BaseResponse<Reward>> requestReward(int taskId, int subTaskId){

        TaskRewardApi api = PointRepository.getTaskRewardApi();
        RedPacketReWardRequest request = new RedPacketReWardRequest(taskId, subTaskId);
        return api.participateTimeLimitedTask(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());

    }

    /**
     * Returns true only when the cached entry belongs to the current identity and was answered on
     * the current server day; it then becomes lastResponse and is applied as a restore. Any false
     * makes refreshTask fall back to the network.
     */
    private static boolean handleCachedTask(CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> cacheEntry) {
        if (cacheEntry != null) {
            RedPacketTaskRequest param = cacheEntry.requestData;
            if (param != null) {
                LogUtil.debug("kami_TimeLimitedTaskUtil", "request uid = " + param.userId + ", did =" + param.did);
                LogUtil.debug("kami_TimeLimitedTaskUtil", "userInfo uid = " + UserInfoManager.getCurrentUser().getUserId() + ", did =" + DeviceUtil.getInstance().getInstallId());
                // Logged in: the cached userId must be non-empty and equal to the current user's.
                // Logged out: the cached did must equal the install id and the cached userId must
                // be empty, so an entry saved while logged in is not reused after logout.
                if (UserInfoManager.isLoggedIn()) {
                    if (TextUtils.isEmpty(param.userId) || !param.userId.equals(UserInfoManager.getCurrentUser().getUserId())) {
                        return false;
                    }
                } else {
                    if (!DeviceUtil.getInstance().getInstallId().equals(param.did) || !TextUtils.isEmpty(param.userId)) {
                        return false;
                    }
                }
                if (DateUtils.isSameDay(cacheEntry.responseTime, DateUtils.getCurrentServerTime())) {
                    // lastResponse is replaced even when its data turns out to be null; in that
                    // case false is still returned and a network fetch follows.
                    lastResponse = cacheEntry.responseData;
                    if (lastResponse != null && lastResponse.data != null) {
                        LogUtil.debug("kami_TimeLimitedTaskUtil", "handleTimeLimitedTaskFromDB response = " + lastResponse.data.toString());
                        applyTaskResponse(lastResponse.data, true);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entry point. With isUseCache, the cache read runs on a new thread and the check on the main
     * thread, falling back to the network when the entry does not fit. An exception while reading
     * the cache ends in the empty onError, and then no network fetch follows.
     */
    public static void refreshTask(boolean isUseCache) {
        if (isUseCache) {
            Observable.create(new ObservableOnSubscribe<CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>>() {
                @Override
                public void subscribe(ObservableEmitter<CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>> e) throws Exception {
                    CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> entry = loadCachedRequest();
                    e.onNext(entry);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>>(){
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> entry) { 
                    // Shadows the parameter; true means the cached task was applied.
                    boolean isUseCache = handleCachedTask(entry);
                    if (!isUseCache) {
                        fetchTaskFromNet();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            fetchTaskFromNet();
        }
    }

    /**
     * When logged in, it resets RESULT_ACTIOIN_TIME and the per-user counter that incrementCount
     * bumps before fetching. Success and weak failure both wrap the payload so it can later be
     * cached, set the server time from loadtime and apply it with isRestore false; a hard failure
     * only notifies onTaskFailed.
     */
    private static void fetchTaskFromNet() {
        if (UserInfoManager.isLoggedIn()) {
            // The counter key is the user id itself, the same key incrementCount reads and writes.
            SpUtil.getInstance().putLong("RESULT_ACTIOIN_TIME", 0L);
            SpUtil.getInstance().putInt(UserInfoManager.getCurrentUser().getUserId(),0);
        }
        fetchTimeLimitedTask().subscribe(new ResponseCallback<RedPacketTaskResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RedPacketTaskResponse response) {
                // errorCode 0 and message "success" mark this wrapper as a normal result when it
                // is cached later.
                lastResponse = new BaseResponse<>();
                lastResponse.data = response;
                lastResponse.errorCode = 0;
                lastResponse.message = "success";
                LogUtil.debug("kami_TimeLimitedTaskUtil", "getTimeLimtedTaskFromNet onSuccess response = " + response.toString());
                // The server time is set from the payload's loadtime before the task is applied.
                DateUtils.setServerTime(response.loadtime, TimeLimitedTaskUtil.class.getName() + "111");
                applyTaskResponse(response, false);
            }

            @Override
            public void onFailedWeak(String msg, RedPacketTaskResponse response) {
                lastResponse = new BaseResponse<>();
                lastResponse.data = response;
                lastResponse.errorCode = -1;
                lastResponse.message = "failweak";
                LogUtil.debug("kami_TimeLimitedTaskUtil", "getTimeLimtedTaskFromNet onFailedWeak response = " + response.toString());
                DateUtils.setServerTime(response.loadtime, TimeLimitedTaskUtil.class.getName() + "222");
                applyTaskResponse(response, false);
            }

            @Override
            public void onFailed(int code, String msg, Throwable e) {
                LogUtil.debug("kami_TimeLimitedTaskUtil", "RedPacketTaskResponse onFailed = " + msg);
                if (listeners != null) {
                    for (TimeLimitedTaskListener listener : listeners) {
                        listener.onTaskFailed();
                    }
                }
            }

            @Override
            public void onNeedLogin(String msg) {

            }
        });
    }

    /**
     * Resets every shared task field to the no-task state; listeners and lastResponse are kept.
     */
    private static void clearTaskState() {
        firstTask = null;
        nextTask = null;
        currentTask = null;
        currentSubTask = null;
        taskState = STATE_NONE;
        nextStartTime = 0L;
        endTime = 0L;
    }

    /**
     * A null task list returns and leaves the old state in place; otherwise the state is cleared
     * and rebuilt. An empty list leaves both tasks null, which handleCachedTaskState reports as
     * onTaskFailed. Tasks after the second are ignored.
     */
    private static void applyTaskResponse(RedPacketTaskResponse response, boolean isRestore) {
        if (response.task == null) {
            return;
        }
        clearTaskState();
        if (response.task.size() == 1) {
            // Example: a task whose startTime is at or before the start of today becomes
            // firstTask; one starting later becomes nextTask, with firstTask left null.
            if (response.task.get(0).startTime <= DateUtils.getStartOfToday()) {
                firstTask = response.task.get(0);
            } else {
                nextTask = response.task.get(0);
            }
        } else if (response.task.size() > 1) {
            // Sorts the response's own list in place, so lastResponse sees the same order.
            Collections.sort(response.task, new TaskStartComparator());
            firstTask = response.task.get(0);
            nextTask = response.task.get(1);
        }
        // The source comes from the foreground activity: HomeActivity on its "task" tab gives
        // SOURCE_HOME, any other tab or activity gives SOURCE_TASK, and no unpaused activity gives
        // SOURCE_HOME.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            LogUtil.debug("kami_TimeLimitedTaskUtil", "currentActivity = " + currentActivity.getClass().getCanonicalName());
            if (currentActivity instanceof HomeActivity) {
                if (((HomeActivity)currentActivity).getCurrentTab().equals("task")) {
                    updateTaskState(SOURCE_HOME, isRestore);
                } else {
                    updateTaskState(SOURCE_TASK,isRestore);
                }
            } else {
                updateTaskState(SOURCE_TASK,isRestore);
            }
        } else {
            LogUtil.debug("kami_TimeLimitedTaskUtil", "currentActivity = " + null);
            updateTaskState(SOURCE_HOME,isRestore);
        }
    }

    /**
     * Only the response is passed to the cache; null does nothing. handleCachedTaskState later
     * requires the stored entry's responseTime to be today.
     */
    private static void cacheResponse(BaseResponse<RedPacketTaskResponse> response) {
        if (response == null) {
            return;
        }
        RequestCache cache = new RequestCache();
        cache.setResponseData("/point/getTimeLimitedTask", response);
    }

    /**
     * Callers run this inside Observable.create on Schedulers.newThread. The TypeReferences give
     * the full generic types needed to rebuild the request and the response.
     */
    private static CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> loadCachedRequest() {
        RequestCache cache = new RequestCache();
        return cache.getEntry("/point/getTimeLimitedTask", new TypeReference<RedPacketTaskRequest>() {
        }, new TypeReference<BaseResponse<RedPacketTaskResponse>>() {
        });
    }

    /**
     * Reads the cache entry on a new thread only to check its day, then applies the in-memory
     * firstTask and nextTask on the main thread. It returns before that happens. isRestore lets a
     * stale entry trigger one network refresh.
     */
    public static void updateTaskState(int source,boolean isRestore) {
                Observable.create(new ObservableOnSubscribe<CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>> e) throws Exception {
                        CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> entry = loadCachedRequest();
                        e.onNext(entry);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> entry) {
                        handleCachedTaskState(source, entry, isRestore);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
        // Runs right after subscribing, so it logs taskState as it was before
        // handleCachedTaskState ran.
        LogUtil.debug("kami_TimeLimitedTaskUtil", "update state finish = " + taskState);
    }

    /**
     * Decides taskState and notifies listeners, in this order: day check on the cache entry, task
     * presence, sub-task lists, then pickNextSubTask for firstTask or the earliest sub-task of
     * nextTask. Each early return after the day check sends onTaskFailed but not onTaskUpdated.
     */
    private static void handleCachedTaskState(int source, CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> table, boolean isRestore) {
        LogUtil.debug("kami_TimeLimitedTaskUtil", "requestTable = " + table + ",Task = " + ",isSameDay = " + DateUtils.isSameDay(table.responseTime, DateUtils.getCurrentServerTime()));
        // When the entry is missing or from another day, all state is cleared and no listener is
        // told. With isRestore, a network fetch follows; it comes back here with isRestore false,
        // so this branch cannot refresh again in a loop.
        if (table == null || !DateUtils.isSameDay(table.responseTime, DateUtils.getCurrentServerTime())) {
            LogUtil.debug("kami_TimeLimitedTaskUtil","not today");
            clearTaskState();
            if (isRestore) {
                refreshTask(false);
            }
            return;
        }
        if (firstTask == null && nextTask == null) {
            LogUtil.debug("kami_TimeLimitedTaskUtil", "firstTask == null && nextTask == null");
            for (TimeLimitedTaskListener listener : listeners) {
                listener.onTaskFailed();
            }
            return;
        }
        if (firstTask != null) {
            if (firstTask.times == null || firstTask.times.size() == 0) {
                LogUtil.debug("kami_TimeLimitedTaskUtil", "firstTask times == null");
                for (TimeLimitedTaskListener listener : listeners) {
                    listener.onTaskFailed();
                }
                return;
            }
            // Sorted by the clock time of each start, so the scan in pickNextSubTask meets the
            // windows in order.
            Collections.sort(firstTask.times, new SubTaskStartComparator());
            LogUtil.debug("kami_TimeLimitedTaskUtil", "fistTask  start = " + DateUtils.formatDateTimeSeconds(firstTask.startTime) + ",end = " + DateUtils.formatDateTimeSeconds(firstTask.endTime));
            pickNextSubTask(firstTask.times);
        } else {
            // Only a later task exists; its earliest sub-task, parsed with parseTomorrowTime,
            // becomes the pending start.
            if (nextTask.times == null || nextTask.times.size() == 0) {
                LogUtil.debug("kami_TimeLimitedTaskUtil", "nextTask times == null");
                for (TimeLimitedTaskListener listener : listeners) {
                    listener.onTaskFailed();
                }
                return;
            }
            LogUtil.debug("kami_TimeLimitedTaskUtil", "nextTask  start = " + DateUtils.formatDateTimeSeconds(nextTask.startTime) + ",end = " + DateUtils.formatDateTimeSeconds(nextTask.endTime));
            Collections.sort(nextTask.times, new SubTaskStartComparator());
            SubRedPacketTaskBean subRedPacketTaskBean = nextTask.times.get(0);
            currentTask = nextTask;
            currentSubTask = subRedPacketTaskBean;
            nextStartTime = DateUtils.parseTomorrowTime(subRedPacketTaskBean.startTime);
            taskState = STATE_PENDING;
        }
        // taskState here is whatever pickNextSubTask or the branch above left; STATE_NONE is
        // reached only when pickNextSubTask called clearTaskState.
        switch (taskState) {
            case STATE_PENDING: {
                if (listeners != null) {
                    for (TimeLimitedTaskListener listener : listeners) {
                        listener.onTaskPrepared();
                    }
                }
                // schedule an alarm 5 minutes before the next start
                if ((source == SOURCE_HOME || source == SOURCE_TASK)
                        && nextStartTime - DateUtils.getCurrentServerTime() > REMIND_THRESHOLD_MS) {
                    AlarmScheduler.scheduleAtMillis("LimtTask", nextStartTime - REMIND_THRESHOLD_MS);
                }
                if (nextStartTime - DateUtils.getCurrentServerTime() <= REMIND_THRESHOLD_MS || (source == SOURCE_HOME || source == SOURCE_OTHER)) {
                    LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil nextStartTime = " + nextStartTime + " " + DateUtils.formatDateTimeSeconds(nextStartTime));
                    // When the start is reached, the state is recomputed as a restore, with the
                    // source taken from the foreground activity as in applyTaskResponse, and
                    // listeners then get onNextCountdownFinish.
                    CountDownUtil.countDownToTime("LimtTask", nextStartTime, new CountDownUtil.CountDownListener() {
                        @Override
                        public void onStart(CountDownTimer2 timer) {
                            LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil start");
                        }

                        @Override
                        public void onTick(CountDownTimer2 timer, long millisUntilFinished) {
                            LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil onTick:" + millisUntilFinished);
                            if (listeners != null) {
                                for (TimeLimitedTaskListener listener : listeners) {
                                    listener.onNextCountdownTick(millisUntilFinished);
                                }
                            }
                        }

                        @Override
                        public void onFinish(CountDownTimer2 timer) {
                            LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil onFinish");
                            Activity currentActivity = getCurrentActivity();
                            if (currentActivity != null) {
                                LogUtil.debug("kami_TimeLimitedTaskUtil", "currentActivity = " + currentActivity.getClass().getCanonicalName());
                                if (currentActivity instanceof HomeActivity) {
                                    if (((HomeActivity)currentActivity).getCurrentTab().equals("task")) {
                                        updateTaskState(SOURCE_HOME, true);
                                    } else {
                                        updateTaskState(SOURCE_TASK, true);
                                    }
                                } else {
                                    updateTaskState(SOURCE_TASK, true);
                                }
                            } else {
                                updateTaskState(SOURCE_HOME, true);
                            }
                            if (listeners != null) {
                                for (TimeLimitedTaskListener listener : listeners) {
                                    listener.onNextCountdownFinish();
                                }
                            }
                        }
                    });
                }
                break;
            }
            // Same alarm and countdown rules as the pending case, measured to endTime, the end of
            // the open window.
            case STATE_ACTIVE: {
                if (listeners != null) {
                    for (TimeLimitedTaskListener listener : listeners) {
                        listener.onTaskActive();
                    }
                }
                // schedule an alarm 5 minutes before the sub task ends
                if ((source == SOURCE_HOME || source == SOURCE_TASK)
                        && endTime - DateUtils.getCurrentServerTime() > REMIND_THRESHOLD_MS) {
                    AlarmScheduler.scheduleAtMillis("LimtTask", endTime - REMIND_THRESHOLD_MS);
                }
                if (endTime - DateUtils.getCurrentServerTime() <= REMIND_THRESHOLD_MS || (source == SOURCE_HOME || source == SOURCE_OTHER)) {
                    LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil endTime = " + endTime + " " + DateUtils.formatDateTimeSeconds(endTime));
                    // On finish the window is over, so recomputing the state moves on to the next
                    // window, tomorrow's first window, nextTask, or STATE_NONE.
                    CountDownUtil.countDownToTime("LimtTask", endTime, new CountDownUtil.CountDownListener() {
                        @Override
                        public void onStart(CountDownTimer2 timer) {
                            LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil start");
                        }

                        @Override
                        public void onTick(CountDownTimer2 timer, long millisUntilFinished) {
                            LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil onTick:" + millisUntilFinished);
                            if (listeners != null) {
                                for (TimeLimitedTaskListener listener : listeners) {
                                    listener.onCountdownTick(millisUntilFinished);
                                }
                            }
                        }

                        @Override
                        public void onFinish(CountDownTimer2 timer) {
                            LogUtil.debug("kami_TimeLimitedTaskUtil", "CountDownUtil onFinish");
                            Activity currentActivity = getCurrentActivity();
                            if (currentActivity != null) {
                                LogUtil.debug("kami_TimeLimitedTaskUtil", "currentActivity = " + currentActivity.getClass().getCanonicalName());
                                if (currentActivity instanceof HomeActivity) {
                                    if (((HomeActivity)currentActivity).getCurrentTab().equals("task")) {
                                        updateTaskState(SOURCE_HOME, true);
                                    } else {
                                        updateTaskState(SOURCE_TASK, true);
                                    }
                                } else {
                                    updateTaskState(SOURCE_TASK, true);
                                }
                            } else {
                                updateTaskState(SOURCE_HOME, true);
                            }
                            if (listeners != null) {
                                for (TimeLimitedTaskListener listener : listeners) {
                                    listener.onCountdownFinish();
                                }
                            }
                        }
                    });
                }
                break;
            }
            // No window is left and no next task exists; onTaskUpdated still follows.
            case STATE_NONE:
                if (listeners != null) {
                    for (TimeLimitedTaskListener listener : listeners) {
                        listener.onTaskFailed();
                    }
                }
                break;
        }
        // Sent after every pass that reaches the switch, after the state-specific callback.
        if (listeners != null) {
            for (TimeLimitedTaskListener listener : listeners) {
                listener.onTaskUpdated();
            }
        }
    }

    /**
     * Removes every listener, including ones other screens added.
     */
    public static void clearListeners() {
        listeners.clear();
    }

    /**
     * Scans the sorted windows against server time, starting as PENDING on firstTask. The first
     * window not yet started becomes the pending start; an open window with hasDone 0 becomes
     * ACTIVE with endTime set to its end; done or past windows are passed over. Example: windows
     * 10:00–10:30 and 14:00–14:30 at 10:15 give ACTIVE until 10:30 if the first is undone, and
     * PENDING at 14:00 if it is done.
     */
    private static void pickNextSubTask(List<SubRedPacketTaskBean> times) {
        taskState = STATE_PENDING;
        currentTask = firstTask;
        for (int i = 0; i < times.size(); ++i) {
            SubRedPacketTaskBean subTask = times.get(i);
            long subTaskStart = DateUtils.parseTodayTime(subTask.startTime);
            long subTaskEnd = DateUtils.parseTodayTime(subTask.endTime);
            LogUtil.debug("kami_TimeLimitedTaskUtil", "current = " + DateUtils.formatDateTimeSeconds(DateUtils.getCurrentServerTime()) + ",start = " + DateUtils.formatDateTimeSeconds(subTaskStart) + ",end = " + DateUtils.formatDateTimeSeconds(subTaskEnd) + "，hasDone = " + subTask.hasDone);
            // A window whose start or end parses to 0 is skipped. If it is the last one, the
            // tomorrow fallback below is skipped too, since continue jumps past it.
            if (subTaskStart == 0 || subTaskEnd == 0) {
                continue;
            }
            if (DateUtils.getCurrentServerTime() < subTaskStart) {
                nextStartTime = subTaskStart;
                currentSubTask = subTask;
                break;
            } else if (DateUtils.getCurrentServerTime() < subTaskEnd) {
                if (subTask.hasDone == 0) {
                    taskState = STATE_ACTIVE;
                    currentSubTask = subTask;
                    endTime = subTaskEnd;
                    break;
                }
            }

            // Reached only when the last window fell through without a break, for example at 15:00
            // in the example above.
            if (i == times.size() - 1) {
                SubRedPacketTaskBean subTask1 = times.get(0);
                long nextDayStart = DateUtils.parseTomorrowTime(subTask1.startTime);
                LogUtil.debug("kami_TimeLimitedTaskUtil", "nextDayStart = " + DateUtils.formatDateTimeSeconds(nextDayStart) + ",fistTask end = " + DateUtils.formatDateTimeSeconds(firstTask.endTime));
                // Tomorrow's first window is used only while firstTask has not ended by then;
                // otherwise it moves on to nextTask, or clears the state when there is none.
                if (nextDayStart < firstTask.endTime) {
                    nextStartTime = nextDayStart;
                    currentSubTask = subTask1;
                    break;
                } else {
                    if (nextTask == null || nextTask.times == null || nextTask.times.isEmpty()) {
                        clearTaskState();
                        break;
                    } else {
                        // nextTask's list is sorted in place before its earliest sub-task is
                        // taken.
                        Collections.sort(nextTask.times, new SubTaskStartComparator());
                        SubRedPacketTaskBean subRedPacketTaskBean = nextTask.times.get(0);
                        currentTask = nextTask;
                        currentSubTask = subRedPacketTaskBean;
                        nextStartTime = DateUtils.parseTomorrowTime(subRedPacketTaskBean.startTime);
                        LogUtil.debug("kami_TimeLimitedTaskUtil", "nextTaskStartTime = " + DateUtils.formatDateTimeSeconds(nextStartTime));
                        break;
                    }
                }
            }
        }
    }

    public static boolean isCountDownRunning() {
        // True while the shared "LimtTask" countdown, pending or active, is running.
        return CountDownUtil.isCounting("LimtTask");
    }

    public static void cancelLongCountDown() {
        // Cancels only a countdown with more than five minutes left. For example, 8 minutes left
        // is cancelled and 4 minutes left keeps running.
        if (CountDownUtil.getRemaining("LimtTask") > REMIND_THRESHOLD_MS) {
            CountDownUtil.cancel("LimtTask");
        }
    }

    public static void addListener(TimeLimitedTaskListener listener) {
        // No duplicate check, so adding the same listener twice delivers each callback twice.
        listeners.add(listener);
    }

    // returns the first activity that is not paused, read from ActivityThread via reflection
    public static Activity getCurrentActivity(){
        // When several records are unpaused, the map's iteration order decides which is returned.
        // Any reflection failure is printed and null is returned, which applyTaskResponse and the
        // countdowns treat as SOURCE_HOME.
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord :activities.values()){
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if(!pausedField.getBoolean(activityRecord)){
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the dialog only when a current task exists and the new-user notice is not hidden. The
     * hidden check is repeated on click and inside claimReward, so a dialog opened before the flag
     * changed just dismisses.
     */
    public static void showLimitTimeDialog(final Context context, final CommonRedPacketBean mRedPacketBean, final int source) {
        LogUtil.debug("kami_TimeLimitedTaskUtil","showLimitTimeDialog mRedPacketBean = " + mRedPacketBean.toString());
        if (currentTask == null) return;


        if (ConfigurationUtil.getInstance().isNewUserNoticeHidden()) {
            return;
        }

        final RealRedbagDialog realRedbagDialog = new RealRedbagDialog(context);
        realRedbagDialog.setRedBagBeforeOpen(mRedPacketBean);
        realRedbagDialog.setRedbagListener(new UIRedbagDialog.RedbagListener() {
            @Override
            public void openBtnClick(UIRedbagDialog dialog, View button) {
                if (ConfigurationUtil.getInstance().isNewUserNoticeHidden()) {
                    dialog.dismiss();
                    return;
                }
                // The dialog is passed on so the claim can animate it and dismiss it.
                claimReward(context, (RealRedbagDialog) dialog, mRedPacketBean, source);
            }

            @Override
            public void onCloseClick(UIRedbagDialog dialog, View button) {

            }

            @Override
            public void onDialogDismiss(UIRedbagDialog dialog, boolean hasOpen) {
                // Listeners hear about the dismissal only when the packet was closed unopened.
                if (!hasOpen) {
                    for (TimeLimitedTaskListener listener : listeners) {
                        listener.onDialogDismissed(mRedPacketBean);
                    }
                }
            }
        });
        realRedbagDialog.show();
    }

    /**
     * The reward toast type: 2 for cash, 1 for coins.
     */
    private static int rewardToastType(CommonRedPacketBean redPacket) {
        // Any reward type other than cash maps to 1.
        return redPacket.rewardType == RedPacketBean.REWARDTYPE.cash ? 2 : 1;
    }

    /**
     * The claim goes through UriRouter with a NoLoginHandler; run() makes the request. Success
     * bumps the counter, refreshes the account, marks the sub-task done, closes the dialog as
     * opened and toasts the amount. A weak failure toasts the message, bumps, marks done and keeps
     * the dialog open. Code -2 only toasts. Code 3 dismisses with a zero toast; other codes toast
     * the message. Every code except -2 bumps, marks done and refetches.
     */
    private static void claimReward(final Context context, final RealRedbagDialog dialog, final CommonRedPacketBean redPacket, final int source) {
        UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 20) {
            @Override
            public void run() {

                if (ConfigurationUtil.getInstance().isNewUserNoticeHidden()) {
                    dialog.dismiss();
                    return;
                }
                // Every callback except onSubscribe clears this animation again.
                dialog.startOpenAnimation();
                requestReward(redPacket.taskId, redPacket.subTaskId).subscribe(new ResponseCallback<Reward>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Reward reward) {
                        dialog.clearOpenAnimation();
                        incrementCount();
                        UserInfoManager.notifyAccountChanged();
                        RedPackets.getPacketEventSuc();
                        // Runs before dismiss so the state is recomputed with the sub-task marked
                        // done.
                        markSubTaskDone(redPacket.taskId, redPacket.subTaskId);
                        // hasOpen is set before dismiss so the dismiss handling sees the packet as
                        // opened.
                        dialog.hasOpen = true;
                        dialog.dismiss();
                        RewardDialogs.showRewardToast(rewardToastType(redPacket), reward.number);
                    }

                    @Override
                    public void onFailedWeak(String msg, Reward reward) {
                        ToastUtils.makeToast(MApplication.mContext, msg, 2000.0F).display();
                        incrementCount();
                        dialog.clearOpenAnimation();
                        markSubTaskDone(redPacket.taskId, redPacket.subTaskId);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        dialog.clearOpenAnimation();
                        // -2 leaves the sub-task unmarked and the state as it was, so the same
                        // packet can be tried again.
                        if (code == -2) {
                            ToastUtils.makeToast(MApplication.mContext, context.getResources().getString(R.string.rcmd_kids_fail), 2000.0F).display();
                        } else {
                            if (code == 3) {
                                dialog.dismiss();
                                RewardDialogs.showRewardToast(rewardToastType(redPacket), 0);
                            } else {
                                ToastUtils.makeToast(MApplication.mContext, msg, 2000.0F).display();
                            }
                            incrementCount();
                            markSubTaskDone(redPacket.taskId, redPacket.subTaskId);
                            // A fresh network fetch replaces whatever markSubTaskDone just
                            // computed.
                            refreshTask(false);
                        }
                    }

                    // Acts only when the ids match the current task and sub-task, so a dialog for
                    // an older window changes nothing. It sets hasDone on the shared bean, which
                    // also lives in lastResponse, cancels the shared countdown, caches
                    // lastResponse, and recomputes the state; pickNextSubTask then skips this
                    // window.
                    public void markSubTaskDone(int taskId, int subTaskId) {
                        if (currentSubTask != null && currentTask != null && currentTask.taskId == taskId && currentSubTask.subTaskId == subTaskId) {
                            currentSubTask.hasDone = 1;
                            CountDownUtil.cancel("LimtTask");//当前过程完成，要取消倒计时
                            cacheResponse(lastResponse);
                            updateTaskState(source,true);
                        }
                    }

                    public void incrementCount() {
                        // Per-user claim counter keyed by the user id; fetchTaskFromNet resets it
                        // to 0 when logged in.
                        int actionTime = SpUtil.getInstance().getIntWithDefault(UserInfoManager.getCurrentUser().getUserId(), 0);
                        actionTime++;
                        SpUtil.getInstance().putInt(UserInfoManager.getCurrentUser().getUserId(), actionTime);
                    }


                    @Override
                    public void onNeedLogin(String msg) {
                        // Stops the animation and opens page 4 through UriRouter instead of
                        // claiming.
                        dialog.clearOpenAnimation();
                        UriRouter.openPage(context, 4);
                    }
                });
            }
        });

    }

    /**
     * Recomputes the next pending start with the same rules as pickNextSubTask but without setting
     * the fields. It still sorts the lists in place and may call clearTaskState. It returns 0 when
     * there are no tasks or sub-tasks, when an open undone window exists, or when nothing is left.
     */
    public static long getNextStartTime() {
        if (firstTask == null && nextTask == null) {
            return 0L;
        }


        if (firstTask != null) {
            if (firstTask.times == null || firstTask.times.size() == 0) {
                return 0L;
            }
            Collections.sort(firstTask.times, new SubTaskStartComparator());
            for (int i = 0; i < firstTask.times.size(); ++i) {
                SubRedPacketTaskBean subTask = firstTask.times.get(i);
                long subTaskStart = DateUtils.parseTodayTime(subTask.startTime);
                long subTaskEnd = DateUtils.parseTodayTime(subTask.endTime);
                if (subTaskStart == 0 || subTaskEnd == 0) {
                    continue;
                }
                if (DateUtils.getCurrentServerTime() < subTaskStart) {
                    return subTaskStart;
                } else if (DateUtils.getCurrentServerTime() < subTaskEnd) {
                    if (subTask.hasDone == 0) {
                        // An open unclaimed window has no next start; the break leads to the final
                        // return of 0.
                        break;
                    }
                }

                if (i == firstTask.times.size() - 1) {
                    SubRedPacketTaskBean subTask1 = firstTask.times.get(0);
                    long nextDayStart = DateUtils.parseTomorrowTime(subTask1.startTime);
                    // Example: with firstTask ending after tomorrow's first window, the result is
                    // that window's start tomorrow.
                    if (nextDayStart < firstTask.endTime) {
                        return nextDayStart;
                    } else {
                        if (nextTask == null) {
                            clearTaskState();
                            break;
                        } else {
                            Collections.sort(nextTask.times, new SubTaskStartComparator());
                            // The earliest sub-task of nextTask is taken at its time tomorrow.
                            return DateUtils.parseTomorrowTime(nextTask.times.get(0).startTime);
                        }
                    }
                }
            }

        } else {
            if (nextTask.times == null || nextTask.times.size() == 0) {
                return 0L;
            }
            Collections.sort(nextTask.times, new SubTaskStartComparator());
            return DateUtils.parseTomorrowTime(nextTask.times.get(0).startTime);
        }
        return 0L;
    }

    /**
     * Raw Comparator ordering tasks by startTime ascending; since Collections.sort is stable,
     * tasks with equal starts keep their list order.
     */
    private static final class TaskStartComparator
            implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareStartTime((RedPacketTaskBean) o1, (RedPacketTaskBean) o2);
        }

        public int compareStartTime(RedPacketTaskBean redPacket1, RedPacketTaskBean redPacket2) {
            long startTime1 = redPacket1.startTime;
            long startTime2 = redPacket2.startTime;
            // Returns -1, 0 or 1 directly rather than casting a long difference to int, which
            // could overflow.
            return startTime1 < startTime2 ? -1 : startTime1 <= startTime2 ? 0 : 1;
        }

    }

    /**
     * Orders sub-tasks by their start string parsed as today's time, so the order follows clock
     * time rather than string order; starts that parse to 0 sort before any positive time.
     */
    private static final class SubTaskStartComparator
            implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareStartTime((SubRedPacketTaskBean) o1, (SubRedPacketTaskBean) o2);
        }

        public int compareStartTime(SubRedPacketTaskBean redPacket1, SubRedPacketTaskBean redPacket2) {
            String startTime1 = redPacket1.startTime;
            String startTime2 = redPacket2.startTime;
            long start1 = DateUtils.parseTodayTime(startTime1);
            long start2 = DateUtils.parseTodayTime(startTime2);
            return start1 < start2 ? -1 : start1 > start2 ? 1 : 0;
        }

    }

}
