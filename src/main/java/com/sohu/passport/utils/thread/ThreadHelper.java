/*
 * Process-wide singleton offering a background executor and a main-thread ThreadHandler for
 * running ThreadCallBack tasks.
 */
package com.sohu.passport.utils.thread;

import android.os.Build;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {
    private ExecutorService executor;
    private ThreadHandler mainHandler;
    private volatile static ThreadHelper instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ThreadHelper getInstance() {
        if (instance == null) {
            synchronized (ThreadHelper.class) {
                if (instance == null) {
                    instance = new ThreadHelper();
                }
            }
        }
        return instance;
    }

    private ThreadHelper() {
        // From API 24 this is a work-stealing pool sized to the CPU count. Earlier versions get
        // core 1, max 3, and the unbounded queue means no thread beyond the first is started, so
        // tasks run one at a time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            executor = Executors.newWorkStealingPool();
        } else {
            executor = new ThreadPoolExecutor(1, 3, 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }
        mainHandler = new ThreadHandler(Looper.getMainLooper());
    }

    /**
     * Keeps the task off the main thread: from the main thread it goes to the executor, and from
     * any other thread it runs at once on the caller.
     */
    public void runOffMain(ThreadCallBack callBack) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runInBackground(callBack);
        } else {
            callBack.run();
        }
    }

    public void postToMain(ThreadCallBack callBack) {
        mainHandler.scheduleRun(callBack);
    }

    public void postToMainDelayed(ThreadCallBack callBack, long delay) {
        mainHandler.scheduleRunDelayed(callBack, delay);
    }

    public void runInBackground(ThreadCallBack callBack) {
        // A null task is ignored.
        if (callBack != null) {
            executor.submit(() -> {
                callBack.run();
            });
        }
    }
}
