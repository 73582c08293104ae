package com.sohu.quicknews.commonLib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Lets one click through, then blocks clicks until a main-thread Handler runs resetClickGate
 * intervalMs later; subclasses put their action in onDebouncedClick.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final int DEFAULT_INTERVAL_MS = 1000;
    private int intervalMs = DEFAULT_INTERVAL_MS;
    /**
     * Static, so the gate is shared by every instance: a click on one view blocks all other
     * DebouncedClickListener views until the reset, and the interval of the listener that closed
     * the gate sets the wait.
     */
    static boolean canClick = true;
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private static final Runnable resetClickGate = new Runnable() {
        @Override
        public void run() {
            canClick = true;
        }
    };

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View view) {
        if (canClick) {
            canClick = false;
            handler.postDelayed(resetClickGate, intervalMs);
            onDebouncedClick(view);
        }
    }

    /**
     * Called for a click that is not blocked by the shared {@code intervalMs} gate
     * of {@link View.OnClickListener#onClick(View)}.
     *
     * @param view Current clicked view
     */
    public abstract void onDebouncedClick(View view);
}
