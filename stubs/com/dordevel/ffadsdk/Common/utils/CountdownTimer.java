// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): a countdown that ticks on the main
// thread, through the platform's CountDownTimer.
package com.dordevel.ffadsdk.Common.utils;

import android.content.Context;
import android.os.CountDownTimer;

public abstract class CountdownTimer {
    private final CountDownTimer timer;

    public CountdownTimer(Context context, long millisInFuture, long intervalMillis) {
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public CountdownTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
