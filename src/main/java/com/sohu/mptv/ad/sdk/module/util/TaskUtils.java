/*
 * Lazily builds three bounded thread pools shared by the whole process, for I/O, interactive and
 * computation work, and submits Runnables to them, returning Futures. Every submit first calls
 * ensurePools, which holds the LOCKED monitor so that each pool is built only once. Each pool uses
 * a BaseThreadFactory subclass that names its threads with a numbered prefix and gives them a
 * fixed priority.
 */
package com.sohu.mptv.ad.sdk.module.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskUtils {
    public static final String TAG = "TaskUtils";

    /**
     * CPU_COUNT is fixed at 2 rather than read from the runtime. That gives the I/O pool 4 core
     * and 8 max threads with a queue of 40, and the other two pools 2 core and 4 max threads with
     * a queue of 20.
     */
    public final static int CPU_COUNT = 2;
    /**
     * Priorities use Thread's 1 to 10 scale, where normal is 5: I/O is 6, interactive is 8 and
     * computation is 4.
     */
    public static final int PRIORITY_IO = 6;
    public static final int PRIORITY_INTERACTIVE = 8;
    public static final int PRIORITY_COMPUTATION = 4;
    public static final int KEEP_ALIVE_TIME = 60;
    public static ExecutorService sIoPools;
    public static ExecutorService sInteractivePools;
    public static ExecutorService sComputationPools;

    public static final Object LOCKED = new Object();


    public static void ensurePools() {
        synchronized (LOCKED) {
            if (sIoPools == null) {
                // A ThreadPoolExecutor adds threads beyond core only once its queue is full. Here
                // a 5th I/O thread starts only after 40 tasks are waiting. With 8 busy threads and
                // 40 queued, DiscardOldestPolicy drops the oldest queued task, and that task's
                // Future never completes. allowCoreThreadTimeOut lets even core threads exit after
                // 60 idle seconds.
                sIoPools = new ThreadPoolExecutor(
                        CPU_COUNT * 2,
                        CPU_COUNT * 4,
                        KEEP_ALIVE_TIME,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(40),
                        new IoThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
                ((ThreadPoolExecutor) sIoPools).allowCoreThreadTimeOut(true);
            }

            if (sInteractivePools == null) {
                sInteractivePools = new ThreadPoolExecutor(
                        CPU_COUNT,
                        CPU_COUNT * 2,
                        KEEP_ALIVE_TIME,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(20),
                        new InteractiveThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
                ((ThreadPoolExecutor) sInteractivePools).allowCoreThreadTimeOut(true);
            }

            if (sComputationPools == null) {
                sComputationPools = new ThreadPoolExecutor(
                        CPU_COUNT,
                        CPU_COUNT * 2,
                        KEEP_ALIVE_TIME,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(20),
                        new ComputationThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
                ((ThreadPoolExecutor) sComputationPools).allowCoreThreadTimeOut(true);
            }
        }
    }

    public static Future executeIoTask(Runnable task) {
        ensurePools();
        // submit wraps the task, so an exception it throws is held in the returned Future and not
        // thrown on the worker thread.
        return sIoPools.submit(task);
    }

    public static Future executeInteractiveTask(Runnable task) {
        ensurePools();
        return sInteractivePools.submit(task);
    }

    public static Future executeComputationTask(Runnable task) {
        ensurePools();
        return sComputationPools.submit(task);
    }


    public static abstract class BaseThreadFactory implements ThreadFactory {
        /**
         * The counter is static and shared by all subclasses. On the first ensurePools call the
         * prefixes therefore come out as "ioWorkThread1-thread-", "cpuWorkThread2-thread-" and
         * "normalThread3-thread-".
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public String namePrefix;

        public BaseThreadFactory(String namePrefix) {
            SecurityManager s = System.getSecurityManager();
            // The thread group comes from the installed SecurityManager if there is one, and
            // otherwise from the thread that builds the factory.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix + poolNumber.getAndIncrement() +
                    "-thread-";
        }

        public abstract int getThreadPriority();

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 asks for the platform default. New threads inherit daemon status
            // and priority from their creator, so both are reset below.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon())
                t.setDaemon(false);

            int priority = getThreadPriority();
            if (t.getPriority() != priority) {
                t.setPriority(priority);
            }

            return t;
        }
    }

    public static class IoThreadFactory extends BaseThreadFactory {

        public IoThreadFactory() {
            super("ioWorkThread");
        }

        @Override
        public int getThreadPriority() {
            return PRIORITY_IO;
        }
    }

    public static class InteractiveThreadFactory extends BaseThreadFactory {


        public InteractiveThreadFactory() {
            super("cpuWorkThread");
        }

        @Override
        public int getThreadPriority() {
            return PRIORITY_INTERACTIVE;
        }
    }

    public static class ComputationThreadFactory extends BaseThreadFactory {


        public ComputationThreadFactory() {
            super("normalThread");
        }

        @Override
        public int getThreadPriority() {
            return PRIORITY_COMPUTATION;
        }
    }

}
