package com.yd.config.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 上报等后台任务共用的调度线程
 */
public class ScheduledExecutorUtil {
    private static volatile ScheduledExecutorUtil instance;
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    public static ScheduledExecutorUtil getInstance() {
        if (instance == null) {
            synchronized (ScheduledExecutorUtil.class) {
                if (instance == null) {
                    instance = new ScheduledExecutorUtil();
                }
            }
        }
        return instance;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }
}
