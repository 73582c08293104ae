/*
 * Runs Task objects either on a background pool or on the main thread through a TaskHandler bound
 * to the main looper. A lazily created singleton holds both, so callers usually go through
 * getInstance and then choose one of its posting or running methods.
 */
package com.sohu.passport.b.thread;

import android.os.Build;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public ExecutorService executor;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * executor.
     */
    public static volatile TaskExecutor instance;
    public TaskHandler handler;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public TaskExecutor() {
        // API 24 and later get a work-stealing pool; older devices get a pool of one to three
        // threads whose idle extra threads end after 1000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            executor = Executors.newWorkStealingPool();
        } else {
            executor = new ThreadPoolExecutor(1, 3, 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }
        handler = new TaskHandler(Looper.getMainLooper());
    }

    public void postToMain(Task work) {
        handler.postToMain(work);
    }

    /**
     * on the main thread the task goes to the background pool, elsewhere it runs on the current thread
     */
    public void runOnMainOrCurrent(Task task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runInBackground(task);
        } else {
            task.onWork();
        }
    }

    public void runInBackground(Task work) {
        if (work != null) {
            // The returned Future is discarded, so an exception thrown by onWork stays inside it.
            executor.submit(work::onWork);
        }
    }

    public void postToMainDelayed(Task task, long delay) {
        handler.postToMainDelayed(task, delay);
    }
}
