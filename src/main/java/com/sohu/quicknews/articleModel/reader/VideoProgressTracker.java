/*
 * Extends ReadTracker with video progress checks, keeping the highest effective progress seen and
 * adjusting the shared VideoMediaManager seek position while the user drags the seek bar.
 */
package com.sohu.quicknews.articleModel.reader;

import com.sohu.commonLib.utils.LogUtil;

import fm.jiecao.jcvideoplayer_lib.VideoMediaManager;

public class VideoProgressTracker extends ReadTracker {
    private final static float MIN_PLAY_RATIO = 0.6f;


    private final static String TAG = "lztw";

    private long tempProgress;
    private long maxProgress;
    /**
     * secondaryProgress is taken as a percent of duration and subtracted from progress; the
     * largest non-negative result is kept across calls until resetMaxProgress. For duration 10000,
     * secondaryProgress 20 and progress 8500, the effective value is 6500, and 0.65 passes
     * MIN_PLAY_RATIO. Durations under 1000 always fail.
     */
    public boolean isProgressQualified(long progress, long duration, long secondaryProgress){
        if(duration<1000) {
            return false;
        }
        long mSecondaryProgress = (long)(secondaryProgress * duration * 1.0f / 100);
        long mPrgress = progress - mSecondaryProgress;

        if (mPrgress > maxProgress) {
            maxProgress = mPrgress;
        }
        if (maxProgress < 0) maxProgress = 0;

        return maxProgress * 1.0f / duration >= MIN_PLAY_RATIO;
    }

    /**
     * 获取进度
     */
    public long getProgress() {
        return VideoMediaManager.instance().seekPosition;
    }

    public void setProgress(long position) {
        VideoMediaManager.instance().seekPosition = position;
    }

    /**
     * 获取最大进度
     */
    public int getMaxProgress() {
        return (int)(maxProgress);
    }

    /**
     * 开始滑动seekBar
     */
    public void onStartTracking(long progress) {
        tempProgress = progress;

        LogUtil.debug(TAG, "onStartTracking: tempProgress = " + tempProgress);

    }

    /**
     * 结束滑动seekBar
     */
    public void onStopTracking(long progress) {
        LogUtil.debug(TAG, "onStopTracking: manulyProgress before =" + VideoMediaManager.instance().seekPosition);
        // Adds the net drag since onStartTracking to seekPosition, so dragging from 3000 to 7000
        // adds 4000; onStartTracking must be called first.
        VideoMediaManager.instance().seekPosition =  VideoMediaManager.instance().seekPosition + (progress - tempProgress);
        LogUtil.debug(TAG, "onStopTracking: manulyProgress after = " + VideoMediaManager.instance().seekPosition
                + ", current = " + progress
                + ",tempProgress = " + tempProgress);
    }

    public void resetMaxProgress() {
        maxProgress = 0;
    }
}
