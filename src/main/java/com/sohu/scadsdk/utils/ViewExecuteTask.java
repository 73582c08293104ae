/*
 * Runs a Runnable off the main thread: a call made on the main thread is queued on one lazily
 * started background HandlerThread, while a call from any other thread runs at once on the
 * caller's thread. A null runnable is ignored.
 */
package com.sohu.scadsdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ViewExecuteTask {
    private static HandlerThread sThread;
    private static Handler sHandler;

    private static void ensure() {
        if (sHandler == null) {
            sThread = new HandlerThread("ViewExecuteTask");
            sThread.start();
            sHandler = new Handler(sThread.getLooper());
        }
    }

    public static void postRunnable(Runnable runnable) {
        if (runnable != null) {
            // Looper.myLooper() 返回当前线程的Looper对象
            // Looper.getMainLooper() 返回主线程（UI线程）的Looper对象
            if(Looper.myLooper() == Looper.getMainLooper()){
                ensure();
                sHandler.post(runnable);
            }else{
                 runnable.run();
            }

        }
    }
}
