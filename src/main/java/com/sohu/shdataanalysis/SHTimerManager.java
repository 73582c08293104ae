/*
 * Runs the analysis SDK's periodic upload on a shared two-thread scheduled executor. start
 * schedules a fixed-rate task that pushes event data after an initial 5000 ms delay, repeating
 * every AnalysisConfig.uploadIntervalMillis. stop shuts the executor down and clears started, so a
 * later start builds a new executor.
 */
package com.sohu.shdataanalysis;

import android.content.Context;

import com.sohu.shdataanalysis.config.AnalysisConfig;
import com.sohu.shdataanalysis.pub.EventConfigure;
import com.sohu.shdataanalysis.pub.PushScheduler;
import com.sohu.shdataanalysis.utils.DebugLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * @Description SH SDK定时任务管理类
 */
public class SHTimerManager {

    private static final int THREAD_POOL_SIZE = 2;
    //延时启动，单位毫秒
    private static long INITIAL_DELAY_MS = 5000L;
    /**
     * Guards against scheduling the task twice; only stop resets it.
     */
    private boolean started = false;
    private ScheduledExecutorService scheduler;
    private static SHTimerManager instance;

    private SHTimerManager() {
        scheduler = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
    }

    /**
     * 获取唯一SHTimerManager实例，app 为 null 时返回 null
     */
    public static SHTimerManager getInstance(Context app) {
        // The context is only checked for null and is never stored.
        if (app == null) {
            DebugLog.logError("SHTimerManager   getInstance()  app == null");
            return null;
        }

        // Double-checked under the class lock so that concurrent first calls build one instance.
        if (instance == null) {
            synchronized (SHTimerManager.class) {
                if (instance == null) {
                    instance = new SHTimerManager();
                }
            }
        }

        return instance;
    }

    /**
     * 开始调度定时任务，延时 INITIAL_DELAY_MS 毫秒开始发送事件。
     * 在 stop() 之前只能调用一次本函数
     */
    public void start() {
        if (started) {
            DebugLog.logError("SHTimerManager \u5df2\u7ecf\u521d\u59cb\u5316\uff0c\u4e0d\u53ef\u91cd\u590d\u521d\u59cb\u5316");
            return;
        }
        // A shut-down executor rejects new tasks, so after stop a fresh pool is created here.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (AnalysisConfig.enabled) {
                    return;
                }
                //定时向服务器发送事件数据
                PushScheduler.push(EventConfigure.getContext());
            }
        };

        //周期定时任务
        scheduler.scheduleAtFixedRate(task, INITIAL_DELAY_MS, AnalysisConfig.uploadIntervalMillis, TimeUnit.MILLISECONDS);
        // Set only after scheduling succeeds.
        started = true;
        DebugLog.logDebug(" SHTimerManager is start()");
    }

    /**
     * 关闭定时任务。
     */
    public void stop() {
        DebugLog.logDebug(" SHTimerManager is stop()");
        // Calls before start or repeated calls do nothing beyond logging.
        if (started) {
            if (scheduler != null && !scheduler.isTerminated()) {
                if (!scheduler.isShutdown()) {
                    // By default, shutdown stops further runs of the periodic task, while a run
                    // already in progress may finish.
                    scheduler.shutdown();
                }
            }
            started = false;
        }
    }
}
