/*
 * Tracks whether an article counts as read, using a one-shot first-read flag, a new-article flag
 * and a timer kept in TimeCounter under this tracker's id. startTiming must run before
 * checkReadQualified or getReadTime read the timer, and stopTiming removes it; reset rearms both
 * flags for the next article.
 */
package com.sohu.quicknews.articleModel.reader;

import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.utils.TimeCounter;

public class ReadTracker {

    private final static float MAX_READ_SPEED = 0.5f;

    protected boolean isFirstRead;

    /**
     * Derived from hashCode at construction and used as the TimeCounter key for this tracker's
     * timer.
     */
    protected String trackerId = hashCode() + "";

    public String getTrackerId() {
        return trackerId;
    }

    public ReadTracker() {
        reset();
    }

    /**
     * Only the first call with percent of at least 100 after reset can succeed: it stops the timer
     * and requires an elapsed time over 2000 and contentHeight divided by elapsed at most
     * MAX_READ_SPEED. For example 3000 over 8000 gives 0.375 and qualifies, while 3000 over 4000
     * gives 0.75 and fails. isFirstRead is then cleared whatever the outcome, and the result still
     * needs isNewArticles.
     */
    public boolean checkReadQualified(int percent, int contentHeight) {
        LogUtil.info("lztw", "read percent : " + percent
                + "\ncontentHeight : " + contentHeight
                + "\nisFirst : " + isFirstRead
                + "\nisNewArticles : " + isNewArticles);
        boolean result = false;
        if (percent >= 100 && isFirstRead) {
            result = true;
            TimeCounter.getTimer(trackerId).stop();
            long readtime = TimeCounter.getTimer(trackerId).getElapsedTime();
            LogUtil.info("lztw", "readTime is " + readtime);
            if (readtime > 2000) {
                float speed = contentHeight * 1.0f / readtime;
                LogUtil.info("lztw", "readSpeed is " + speed);
                result = speed <= MAX_READ_SPEED;
            } else {
                result = false;
            }
            isFirstRead = false;


        }
        if (result && isNewArticles) {
            return true;
        }
        return false;
    }

    /**
     * 检查阅读进度，是否阅读完全
     */
    public boolean checkReadComplete(int percent, int contentHeight) {
        LogUtil.info("lztw", "read percent : " + percent
                + "\ncontentHeight : " + contentHeight
                + "\nisFirst : " + isFirstRead
                + "\nisNewArticles : " + isNewArticles);
        // Same one-shot check without timing: true once when percent reaches 100 for a new
        // article.
        boolean result = false;
        if (percent >= 100 && isFirstRead) {
            result = true;
            isFirstRead = false;
        }
        if (result && isNewArticles) {
            return true;
        }
        return false;
    }

    public void reset() {
        isFirstRead = true;
        isNewArticles = true;
    }

    private boolean isNewArticles;

    public boolean isUserLoggedIn() {
        UserEntity user = UserInfoManager.getCurrentUser();
        return user != null
                && !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getAppSessionToken());
    }
    public void setNewArticles(boolean isNew) {
        isNewArticles = isNew;
    }

    public void startTiming() {
        TimeCounter.startTimer(trackerId);
    }

    public long getReadTime() {
        TimeCounter.getTimer(trackerId).stop();
        return TimeCounter.getTimer(trackerId).getElapsedTime();
    }

    public void stopTiming() {
        TimeCounter.removeTimer(trackerId);
    }
}
