package com.sohu.scadsdk.base.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background looper thread for the mediation loaders' timers and flows, plus a main-thread
 * handler. Both are created on first use.
 */
public final class ThreadHelper {

    private static Handler sThreadHandler;
    private static Handler sUiThreadHandler;

    private ThreadHelper() {
    }

    public static synchronized Handler getThreadHandler() {
        if (sThreadHandler == null) {
            HandlerThread thread = new HandlerThread("mediation_sdk_thread");
            thread.start();
            sThreadHandler = new Handler(thread.getLooper());
        }
        return sThreadHandler;
    }

    public static synchronized Handler getUiThreadHandler() {
        if (sUiThreadHandler == null) {
            sUiThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sUiThreadHandler;
    }

    /**
     * Runs the task on the background thread, so getThreadHandler().removeCallbacks can cancel it.
     */
    public static void post(Runnable runnable) {
        getThreadHandler().post(runnable);
    }
}
