/*
 * Lazy, process-wide holder of four executors: a cached pool, a fixed three-thread pool, a bounded
 * work pool and a single-thread executor. Each getter creates its pool on first call, and all
 * except the cached pool are rebuilt when found shut down, so those getters return a usable
 * executor after a shutdown. The singleton comes from a holder class and is built on the first
 * getInstance call.
 */
package com.sohu.commonLib.manager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 1;
    private static final int FIXED_POOL_SIZE = 3;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Numbers threads from 1 upward; the counter is shared by rebuilt work pools, so
            // numbers keep rising across rebuilds.
            return new Thread(r, "ThreadPool task #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Bounded to 256 entries and static, so every rebuilt work pool reuses this same queue.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>(256);

    private static class SingletonHolder {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManager.SingletonHolder.instance;
    }

    private ExecutorService cachedPool;

    public ExecutorService getCachedPool() {
        if (cachedPool == null) {
            cachedPool = Executors.newCachedThreadPool();
        }

        return cachedPool;
    }

    private ExecutorService fixedPool;

    public ExecutorService getFixedPool() {
        if (fixedPool == null) {
            // Three threads sharing an unbounded queue, so excess tasks wait rather than being
            // rejected.
            fixedPool = Executors.newFixedThreadPool(FIXED_POOL_SIZE);
        } else if (fixedPool.isShutdown()) {
            fixedPool = Executors.newFixedThreadPool(FIXED_POOL_SIZE);
        }

        return fixedPool;
    }

    private ExecutorService workPool;

    public ExecutorService getWorkPool() {
        if (workPool == null) {
            // ThreadPoolExecutor adds threads beyond the core size only once the queue is full.
            // With 4 CPUs the core size is 5 and the max is 9: tasks 1 to 5 start threads, 6 to
            // 261 wait in the queue, and 262 to 265 start extra threads. A 266th task arriving
            // while all are busy is rejected with RejectedExecutionException. Extra threads end
            // after 1 s idle.
            workPool = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS,
                    WORK_QUEUE,
                    THREAD_FACTORY
            );
        } else if (workPool.isShutdown()) {
            workPool = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS,
                    WORK_QUEUE,
                    THREAD_FACTORY
            );
        }


        return workPool;
    }

    /**
     * 普通后台任务用的线程池, 即 workPool
     */
    public ExecutorService getNormalThreadPool() {
        return getWorkPool();
    }


    /**
     * 单线程池，所有任务将由同一个线程执行（若业务有前后依赖关系可使用）
     */
    private ExecutorService singleThreadPool;

    public ExecutorService getSingleThreadPool() {
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        } else if (singleThreadPool.isShutdown()) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        }

        return singleThreadPool;
    }

    private ThreadPoolManager() {

    }
}
