/*
 * Runs Runnables on one lazily created, process-wide thread pool. executeIoTask,
 * executeInteractiveTask and executeComputationTask each call ensurePools and submit to the same
 * pool, so they behave identically. The pool keeps 4 core and 8 maximum threads, a queue of 40,
 * and drops the oldest queued task when full; its threads come from IoThreadFactory as non-daemon
 * threads at priority 6.
 */
package com.sohu.scadsdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务调度的工具类,线程池操作等
 *
 */

public class TaskUtils {


    private static final String TAG = "TaskUtils";
    /**
     * Fixed at 2 rather than read from the runtime, so pool sizes are always 4 and 8.
     */
    private static final int CPU_COUNT = 2;
    /**
     * One above Thread.NORM_PRIORITY, which is 5.
     */
    private static final int PRIORITY_IO = 6;

    private static final int KEEP_ALIVE_TIME = 60; //keep thread alive time , second
    private static ExecutorService sIoPools;

    private TaskUtils() {
    }

    //静态锁
    private static final Object LOCKED = new Object();

    /**
     * The lock makes concurrent first callers create a single pool; once created it is never shut
     * down or replaced.
     */
    private static void ensurePools() {
        synchronized (LOCKED) {
            if (sIoPools == null) {
                final int minIo = ( CPU_COUNT * 2) ;
                final int maxIo = (CPU_COUNT * 4);

                // With a bounded LinkedBlockingQueue, threads beyond the 4 core ones start only
                // after 40 tasks are queued. When 8 threads are busy and the queue is full,
                // DiscardOldestPolicy removes the oldest queued task, whose Future then never
                // completes. allowCoreThreadTimeOut lets even core threads end after 60 idle
                // seconds.
                sIoPools = new ThreadPoolExecutor(minIo, maxIo,
                        KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(40),
                        new IoThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());

                ((ThreadPoolExecutor) sIoPools).allowCoreThreadTimeOut(true);
            }
        }
    }


    /**
     * The Future's get returns null on completion, since a Runnable has no result.
     */
    public static Future executeIoTask(Runnable runnable) {
        ensurePools();
        return sIoPools.submit(runnable);
    }

    public static Future executeInteractiveTask(Runnable runnable) {
        ensurePools();
        return sIoPools.submit(runnable);
    }

    public static Future executeComputationTask(Runnable runnable) {
        ensurePools();
        return sIoPools.submit(runnable);
    }

    static abstract class BaseThreadFactory implements ThreadFactory {

        /**
         * Static, so each factory instance gets its own number; names look like
         * "ioWorkThread1-thread-3".
         */
        protected static final AtomicInteger poolNumber = new AtomicInteger(1);

        protected final AtomicInteger threadNumber = new AtomicInteger(1);

        protected final ThreadGroup group;

        protected String namePrefix;

        public BaseThreadFactory(String group) {

            // Uses the security manager's thread group when one is installed, else the group of
            // the thread creating the factory.
            SecurityManager s = System.getSecurityManager();
            this.group = (s != null) ? s.getThreadGroup() : Thread
                    .currentThread().getThreadGroup();
            namePrefix = group + poolNumber.getAndIncrement()
                    + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {

            // A stack size of 0 asks the VM for its default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status from their creator, so it is forced off here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            int priority = getThreadPriority();
            if (t.getPriority() != priority) {
                t.setPriority(priority);
            }

            return t;
        }

        protected abstract int getThreadPriority();
    }

    static class IoThreadFactory extends BaseThreadFactory {

        public IoThreadFactory() {
            super("ioWorkThread");
        }

        @Override
        protected int getThreadPriority() {
            return PRIORITY_IO;
        }
    }

}
