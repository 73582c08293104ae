/*
 * Passes a click to onDebouncedClick, then ignores further clicks until a main-thread Handler runs
 * resetRunnable after the interval.
 */
package com.sohu.uilib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 防抖动点击事件
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private static final int defaultInterval  =  1000;
    /**
     * Static, so the lock is shared by every instance: a click on one debounced view blocks all
     * others until the reset.
     */
    static boolean enabled = true;
    private int interval = defaultInterval;

    private static final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 默认防抖间隔为1000毫秒
     */
    public DebouncedOnClickListener() {
    }

    /**
     * @param minIntervalMillis 防抖间隔
     */
    public DebouncedOnClickListener(int minIntervalMillis) {
        interval = minIntervalMillis;
    }

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            // With the default 1000 ms, a click at 0 fires, one at 400 ms is dropped, and clicks
            // work again after 1000 ms.
            handler.postDelayed(resetRunnable, interval);
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
