/*
 * Extends the reading rule for video and decides whether at least 60% of a video was really
 * watched, discounting seek distance. onStartTracking and onStopTracking add each drag's length to
 * the positionMs field of the JCMediaManager instance. isWatchedEnough subtracts that amount from
 * the current position and keeps the furthest result in furthestProgress.
 */
package com.sohu.businesslibrary.articleModel.iInteractor;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.videoplayerlibrary.JCMediaManager;

public class VideoRule extends ReadArticleRule {

    private static final float progressThreshold = 0.6f;
    private long trackingStartProgress;
    private long furthestProgress;
    private static final String TAG = "buxq";

    /**
     * Clears only the furthest position; trackingStartProgress and positionMs keep their values.
     */
    public void resetFurthestProgress() {
        furthestProgress = 0;
    }

    public long getManualProgress() {
        return JCMediaManager.getInstance().positionMs;
    }

    public boolean isWatchedEnough(long current, long duration, long manulyProgress) {
        // Durations under one second never count as watched.
        if (duration < 1000) return false;

        long realCurrent;
        // The manual value is treated as a percent of duration. E.g. duration 100000, current
        // 70000 and manual 20 give 70000 - 20000 = 50000, which is 0.5 and below the threshold.
        realCurrent = current - (long) (manulyProgress * duration * 1.0f / 100);
        if (realCurrent > furthestProgress)
            furthestProgress = realCurrent;

        // Clamped so that manual seeking past the current position cannot leave a negative
        // furthest value.
        if (furthestProgress < 0) {
            furthestProgress = 0;
        }

        float percent = (float) (furthestProgress * 1.0f / duration);
        return percent >= progressThreshold;
    }

    public void onStartTracking(long tempProgress) {
        trackingStartProgress = tempProgress;
        LogUtil.logInfoWithTag(TAG, "onStartTracking: tempProgress = " + trackingStartProgress);
    }

    public void onStopTracking(long progress) {
        LogUtil.logInfoWithTag(TAG, "onStopTracking: manulyProgress before =" + JCMediaManager.getInstance().positionMs);
        // Adds end minus start of the drag, so a backward drag lowers the value; e.g. start 30 and
        // stop 50 add 20.
        JCMediaManager.getInstance().positionMs += (progress - trackingStartProgress);
        LogUtil.logInfoWithTag(TAG, "onStopTracking: manulyProgress after = " + JCMediaManager.getInstance().positionMs + ", current = " + progress + ",tempProgress = " + trackingStartProgress);
    }

    public int getFurthestProgress() {
        // Narrowed from long to int.
        return (int) furthestProgress;
    }

    public void setManualProgress(long manulProress) {
        JCMediaManager.getInstance().positionMs = manulProress;
    }
}
