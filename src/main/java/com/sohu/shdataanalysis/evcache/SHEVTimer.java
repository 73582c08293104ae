/*
 * Runs a periodic job on a one-thread scheduler that flushes the event buffer through
 * EVBufferPushTask. getInstance4 creates the shared instance lazily. start8 schedules the job
 * after initialDelay ms and then every period ms, and stop4 shuts the scheduler down so that a
 * later start8 builds a fresh one.
 */
package com.sohu.shdataanalysis.evcache;

import android.content.Context;

import com.sohu.shdataanalysis.config.AnalysisConfig;
import com.sohu.shdataanalysis.utils.DebugLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SHEVTimer {
    /**
     * timer核心线程数
     */
    private static final int POOL_SIZE = 1;

    //timer在initialDelay毫秒后第一次被调用
    private static long initialDelay = 1000;

    //定时器周期
    private static long period = 3000;

    private Runnable task;
    private boolean started;
    private static SHEVTimer instance;
    private ScheduledExecutorService executor;

    private SHEVTimer() {
        started = false;
        executor = Executors.newScheduledThreadPool(POOL_SIZE);
    }

    /**
     * @param p 毫秒
     */
    public static void setPeriod(long p) {
        // Read only when start8 schedules the job, so a new value applies after the next stop4 and
        // start8.
        period = p;
    }

    /**
     * The context is only checked for null and never kept; a null context yields null instead of
     * the instance.
     */
    public static SHEVTimer getInstance4(Context app) {
        if (app == null) {
            DebugLog.logError("SHEVTimer   getInstance()  app == null");
            return null;
        }
        if (instance == null) {
            synchronized (SHEVTimer.class) {
                if (instance == null) {
                    instance = new SHEVTimer();
                }
            }
        }
        return instance;
    }

    public void start8() {
        if (started) {
            DebugLog.logError("SHEVTimer 已经初始化，不可重复初始化");
            return;
        }
        task = new Runnable() {
            @Override
            public void run() {
                //立刻发送
                if (AnalysisConfig.enabled) {
                    // While AnalysisConfig.enabled is true, each tick does nothing and events stay
                    // in the buffer.
                    return;
                }
                EVBufferPushTask.push2();
            }
        };
        // A scheduler shut down by stop4 cannot accept tasks, so it is replaced before scheduling.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(POOL_SIZE);
        }
        // With the defaults, ticks fall at 1000, 4000, 7000 ms after start; a slow tick delays the
        // next one instead of overlapping it.
        executor.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS);
        started = true;
        DebugLog.logDebug(" SHEVTimer is start()");
    }

    public void stop4() {
        DebugLog.logDebug(" SHEVTimer is stop()");
        if (started) {
            if (executor != null && !executor.isTerminated() && !executor.isShutdown()) {
                // shutdown lets a running tick finish but prevents any further ticks.
                executor.shutdown();
            }
            //非启动和初始化状态
            started = false;
        }
    }
}
