// Stand-in for the HX ad SDK (com.qq.e.o): runs work on the main thread.
package com.qq.e.o.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class RunUtil {
    private static final RunUtil INSTANCE = new RunUtil();

    private final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private RunUtil() {
    }

    public static RunUtil get() {
        return INSTANCE;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
