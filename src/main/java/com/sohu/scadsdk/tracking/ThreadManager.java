package com.sohu.scadsdk.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报线程池
 */
class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    static ThreadManager getInstance() {
        return INSTANCE;
    }

    void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
