/*
 * Decides, once per article, whether reading counts as complete and should be reported. State is
 * two flags, firstRead and newArticles, both set true by reset(), plus a TimeCounter entry keyed
 * by readTag. Callers start the timer, then call checkReadComplete or shouldReport as progress
 * changes, and remove the counter with stopTimer. A true result comes only the first time progress
 * reaches 100 while newArticles holds; checkReadComplete also requires more than 2000 ms and a
 * slow enough scroll speed.
 */
package com.sohu.businesslibrary.articleModel.iInteractor;

import android.text.TextUtils;

import com.sohu.businesslibrary.commonLib.utils.TimeCounter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;

public class ReadArticleRule {

    protected String readTag;

    protected boolean firstRead;

    private boolean newArticles;

    /**
     * Units are content height per millisecond; e.g. 1500 over 3000 ms gives 0.5, which still
     * passes.
     */
    private static final float speedThreshold = 0.5f;

    public ReadArticleRule() {
        // The hash code makes the tag, tying this instance to its own TimeCounter entry.
        readTag = "" + hashCode();
        reset();
    }

    public boolean shouldReport(int progress, int offset) {
        LogUtil.logWarnWithTag("buxq", "read percent : " + progress + "\n" +
                "contentHeight : " + offset + "\n" +
                "isFirst : " + firstRead + "\n" +
                "isNewArticles : " + newArticles);

        boolean resultRule = false;

        // Below 100 percent, or once already triggered, nothing changes; otherwise firstRead is
        // cleared, so later calls return false until reset().
        if (progress < 100 || !firstRead) {

        } else {
            resultRule = true;
            firstRead = false;
        }
        if (!resultRule || !newArticles) {
            return false;
        } else {
            return true;
        }

    }

    public void startTimer() {
        TimeCounter.startCounter(readTag);
    }

    /**
     * The counter is finished before reading so the elapsed time ends at this call.
     */
    public long getReadTime() {
        TimeCounter.getCounter(readTag).finish();
        return TimeCounter.getCounter(readTag).getElapsedTime();
    }

    public String getReadTag() {
        return readTag;
    }

    public boolean isUserLoggedIn() {
        UserEntity entity = UserInfoManager.getUserInfo();
        // Logged in means a non-null user with both a non-empty user id and a non-empty session
        // token.
        return entity != null && !TextUtils.isEmpty(entity.getUserId()) && !TextUtils.isEmpty(entity.getAppSessionToken());
    }


    public boolean checkReadComplete(int progress, int contentHeight) {

        LogUtil.logWarnWithTag("buxq", "read percent : " + progress + "\n" +
                "contentHeight : " + contentHeight + "\n" +
                "isFirst : " + firstRead + "\n" +
                "isNewArticles : " + newArticles);

        boolean resultRule = false;

        if (progress < 100 || !firstRead) {

        } else {
            TimeCounter.getCounter(readTag).finish();
            long readTime = TimeCounter.getCounter(readTag).getElapsedTime();

            LogUtil.logWarnWithTag("buxq", "readTime is " + readTime);

            // 阅读时间超过2秒且阅读速度不超过阈值才算读完
            if (readTime > 2000) {
                float readSpeed = contentHeight * 1f / readTime;
                LogUtil.logWarnWithTag("buxq", "readSpeed is " + readSpeed);
                resultRule = readSpeed <= speedThreshold;
            }

            // Cleared whether or not the time and speed tests passed, so a too-fast first finish
            // never counts until reset().
            firstRead = false;
        }

        if (!resultRule || !newArticles) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Re-arms both flags so the next article can trigger one report.
     */
    public void reset() {
        firstRead = true;
        newArticles = true;
    }

    public void setNewArticles(boolean newArticles) {
        this.newArticles = newArticles;
    }

    /**
     * Removes the counter entirely, so startTimer must be called again before timing another read.
     */
    public void stopTimer() {
        TimeCounter.removeCounter(readTag);
    }

}
