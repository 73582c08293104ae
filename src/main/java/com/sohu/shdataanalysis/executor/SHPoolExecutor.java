/*
 * Lazily creates one shared thread pool for running log upload tasks, using double-checked locking
 * on the class. The pool keeps 3 core threads, allows a larger maximum, queues work in an
 * unbounded linked queue, and lets idle threads, core ones included, end after 30 seconds. Tasks
 * the pool refuses are logged and dropped.
 */
package com.sohu.shdataanalysis.executor;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 执行日志的线程池
 */

public class SHPoolExecutor extends ThreadPoolExecutor {
    /**
     * Volatile so that a thread skipping the synchronized block still sees a fully constructed
     * pool.
     */
    private static volatile SHPoolExecutor instance = null;
    private static final int corePoolSize = 3;                             // 最小线程数
    /**
     * For example, 4 processors give a maximum of 9 threads.
     */
    private static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;    // 最大线程数
    private static final long keepAliveSeconds = 30;                      // 线程活动保持时间

    public static SHPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (SHPoolExecutor.class) {
                if (instance == null) {
                    int initPoolSize = maxPoolSize;
                    // With 1 processor the maximum is 3, equal to the core size, so 9 is used
                    // instead to keep the maximum above the core.
                    if(maxPoolSize<=corePoolSize){
                        initPoolSize = 9;
                    }
                    instance = new SHPoolExecutor(corePoolSize, initPoolSize,
                            keepAliveSeconds, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>()
                            , new SHThreadFactory());
                    // 核心线程允许超时销毁
                    instance.allowCoreThreadTimeOut(true);
                }
            }
        }
        return instance;
    }

    private SHPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                           BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // A rejected task is only logged at debug level. It is never run, and the submitter gets
        // no exception.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory,new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Log.d("SHPoolExecutor","数据太多了，超了，Task rejected, too many task!");
            }
        });
    }
}
