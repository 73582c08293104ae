/*
 * Counts down a fixed duration by posting Handler messages, measuring time with
 * SystemClock.elapsedRealtime(). start fixes the stop time and posts the first message. Each
 * message then finishes, waits out a final partial interval, or ticks and reschedules. cancel sets
 * a flag and drops queued messages.
 */
package com.sohu.quicknews.commonLib.utils.countdownutils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTime;

    private boolean cancelled = false;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    private static final int MSG = 1;

    /**
     * Handler() binds to the Looper of the thread creating this object, so that thread needs one
     * and the callbacks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                if (cancelled) return;

                final long millisLeft = stopTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    long delay = lastTickStart + countDownInterval
                            - SystemClock.elapsedRealtime();

                    while (delay < 0) delay += countDownInterval;

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public synchronized final CountDownTimer2 start() {
        cancelled = false;
        // A zero or negative duration finishes at once without ticking.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);
    public abstract void onFinish();
}
