/*
 * Lazily created executors shared across the whole process, reached through a holder-idiom
 * singleton. It offers a cached pool, a single-thread pool, a fixed pool of three threads and a
 * bounded pool sized from the CPU count. Each getter creates its pool on the first call. The
 * single, fixed and bounded getters also replace a pool they find shut down; the cached getter
 * does not. Every bounded pool, including one rebuilt after shutdown, reuses the same static task
 * queue and thread factory.
 */
package com.sohu.commonLib.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * The count is read once when the class loads. With 4 processors, the core size is 5 and the
     * maximum is 9.
     */
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private final static int CORE_POOL_SIZE = CPU_COUNT + 1;
    private final static int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int MIN_THREADS = 1;
    private static final int DEFAULT_FIXED_THREADS = 3;

    private ExecutorService cachedPool;
    private ExecutorService singlePool;
    private ExecutorService fixedPool;
    private ExecutorService boundedPool;

    /**
     * Only the bounded pool uses this factory. The counter is static, so thread numbers keep
     * rising across pool re-creations instead of restarting at 1.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPool task #" + counter.getAndIncrement());
        }
    };

    /**
     * A ThreadPoolExecutor grows past its core size only once this 256-slot queue is full. With
     * the queue full and all maximum threads busy, the default abort policy rejects new tasks with
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> TASK_QUEUE = new LinkedBlockingQueue<>(256);

    private ThreadPools() {

    }

    /**
     * The JVM initializes Holder on the first getInstance call, which yields one ThreadPools
     * instance without explicit locking.
     */
    private static class Holder {
        private static ThreadPools INSTANCE = new ThreadPools();
    }

    public static ThreadPools getInstance() {
        return Holder.INSTANCE;
    }

    public ExecutorService getCachedPool() {
        if (cachedPool == null) {
            cachedPool = Executors.newCachedThreadPool();
        }
        return cachedPool;
    }

    public ExecutorService getBoundedPool() {
        if (boundedPool == null) {
            // Threads above the core size are reclaimed after one idle second.
            boundedPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
                    TASK_QUEUE, THREAD_FACTORY);
        } else if (boundedPool.isShutdown()) {
            boundedPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
                    TASK_QUEUE, THREAD_FACTORY);
        }
        return boundedPool;
    }

    /**
     * 需要保证顺序的任务
     *
     * @return ExecutorService
     */
    public ExecutorService getSinglePool() {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        } else if (singlePool.isShutdown()) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public ExecutorService getFixedPool() {
        if (fixedPool == null) {
            // Always three threads, whatever the CPU count.
            fixedPool = Executors.newFixedThreadPool(DEFAULT_FIXED_THREADS);
        } else if (fixedPool.isShutdown()) {
            fixedPool = Executors.newFixedThreadPool(DEFAULT_FIXED_THREADS);
        }
        return fixedPool;
    }
}
