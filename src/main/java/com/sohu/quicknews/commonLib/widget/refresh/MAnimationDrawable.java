/*
 * Frame animation that copies another AnimationDrawable's frames and calls onFinish once the sum
 * of its frame durations has elapsed after start.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

public abstract class MAnimationDrawable extends AnimationDrawable {
    Handler handler;

    public MAnimationDrawable(AnimationDrawable ad) {
        for (int i = 0; i < ad.getNumberOfFrames(); i++) {
            this.addFrame(ad.getFrame(i), ad.getDuration(i));
        }
    }

    @Override
    public void start() {
        super.start();

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        }, getTotalDuration());
    }

    public abstract void onFinish();

    /**
     * Sums the per-frame durations: frames of 100, 100 and 50 ms give 250.
     */
    public long getTotalDuration() {
        long total = 0;
        for (int index = 0; index < getNumberOfFrames(); index++) {
            total += getDuration(index);
        }
        return total;
    }
}
