/*
 * Provides one shared thread pool for the whole process through a lazily created singleton.
 * getInstance builds it on first call with 3 core threads, a derived maximum, a 30 second
 * keep-alive, an unbounded LinkedBlockingQueue and threads from SHThreadFactory. Core threads may
 * time out, so an idle pool can shrink to zero threads.
 */
package com.sohu.shdataanalysis.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SHPoolExecutor extends ThreadPoolExecutor {
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    private static final long KEEP_ALIVE_SECONDS = 30L;

    /**
     * volatile makes sure a thread that sees a non-null reference in the unlocked check also sees
     * the fully built pool.
     */
    private static volatile SHPoolExecutor instance; // 单例对象

    private SHPoolExecutor(int corePoolSize,
                           int maximumPoolSize,
                           long keepAliveTime,
                           TimeUnit unit,
                           BlockingQueue<Runnable> workQueue,
                           ThreadFactory threadFactory) {
        // The no-op handler means a rejected task is dropped without an exception, unlike the
        // default handler, which throws RejectedExecutionException.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }

    // DCL 方式获取单例对象
    public static SHPoolExecutor getInstance() {
        if (null == instance) {
            synchronized (SHPoolExecutor.class) {
                if (null == instance) {
                    // The maximum is processors + 1, raised to three times the core size when it
                    // would not exceed it: 2 processors gives 3, which becomes 9, while 8
                    // processors gives 9 unchanged.
                    int maximumPoolSize = MAX_POOL_SIZE;
                    if (maximumPoolSize <= CORE_POOL_SIZE) {
                        maximumPoolSize = CORE_POOL_SIZE * 3;
                    }
                    instance = new SHPoolExecutor(CORE_POOL_SIZE, maximumPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new SHThreadFactory());
                    // With core timeout on, even the 3 core threads exit after 30 idle seconds and
                    // are created again when new tasks arrive.
                    instance.allowCoreThreadTimeOut(true);
                }
            }
        }

        return instance;
    }

}
