/*
 * Abstract click listener that passes a click to doClick at most once per second and drops the
 * clicks in between.
 */
package com.sohu.uilib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * onClick add debounce code class
 */
public abstract class UIDebouncedOnClickListener implements View.OnClickListener {

    /**
     * Static, so one flag gates every instance: a click on any debounced view blocks all the
     * others for that second.
     */
    static boolean enabled = true;
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            // The re-enable is posted on the main looper 1000 ms ahead, before doClick runs, so it
            // is scheduled even if doClick throws.
            mHandler.postDelayed(ENABLE_AGAIN, 1000L);

            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
