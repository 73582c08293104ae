package com.sohu.shdataanalysis.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志线程池的线程工厂: numbered daemon threads, so pending uploads never keep the process alive.
 */
public class SHThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "SHPoolExecutor-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
