/*
 * Decides whether reading an article earns a reward by timing the reader with a TimeCounter keyed
 * to this instance, then checking read percentage, reading speed and whether the article is new.
 * Call start() to begin timing, then judgeReadSpeed (or canRewardByReadStatusOnPush, which skips
 * timing) as reading progresses. Only the first check that sees 100 percent can return true;
 * reset() re-arms it. destory() removes the counter and is meant to be called when the rule is
 * finished with.
 */
package com.sohu.quicknews.articleModel.iInteractor;

import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.utils.TimeCounter;

public class ReadArticleRule {


    /**
     * True until the first check that sees 100 percent; after that check, both judge methods
     * return false until reset() is called.
     */
    protected boolean mIsFirstCheck;
    private boolean mIsNewArticle;

    /**
     * Highest allowed content height per millisecond. For example, 3000 in 6000 ms gives 0.5 and
     * passes, while 3000 in 5000 ms gives 0.6 and fails.
     */
    private static final float S_MAX_READ_SPEED = 0.5f;

    protected String mTimeCounterKey;

    public String getmTimeCounterKey() {
        return mTimeCounterKey;
    }

    public ReadArticleRule() {
        // The key ties this rule to its own timer inside TimeCounter's registry; start,
        // getReadTime and destory all look it up by this key.
        mTimeCounterKey = hashCode() + "";
        reset();
    }

    /**
     * 进行判断，是否能进行积分奖励
     *
     * @param readPercent 阅读百分比
     * @param contentHeight 内容高度
     * @return
     */
    public boolean judgeReadSpeed(int readPercent, int contentHeight) {

        boolean can = true;

        LogUtil.i("buxq", "read percent : " + readPercent + "\ncontentHeight : " + contentHeight
                + "\nisFirst : " + mIsFirstCheck + "\nisNewArticles : " + mIsNewArticle);

        boolean ifRightReadOver = false;

        // Below 100 percent, or after the first full check, ifRightReadOver stays false, so the
        // method returns false.
        if (readPercent >= 100 && mIsFirstCheck) {

            //停止计时
            TimeCounter.getTimeCounter(mTimeCounterKey).stop();

            long readTime = TimeCounter.getTimeCounter(mTimeCounterKey).getTotalTime();
            LogUtil.i("buxq", "readTime is " + readTime);

            // A total of 2000 ms or less fails outright, which also keeps the division below from
            // dividing by zero.
            if (readTime > 2000) {
                // For example, a content height of 4000 over 10000 ms gives 0.4, at or under the
                // 0.5 limit, so the read counts.
                float readSpeed = contentHeight * 1f / readTime;
                LogUtil.i("buxq", "readSpeed is " + readSpeed);
                if (readSpeed <= S_MAX_READ_SPEED) {
                    ifRightReadOver = true;
                }
            } else {
                ifRightReadOver = false;
            }
            // The flag is cleared even when the check fails, so a read that was too fast cannot
            // earn a reward later unless reset() is called.
            mIsFirstCheck = false;
        }

        if (!ifRightReadOver) {
            can = false;
        }

        // An article that is not new never rewards, whatever the timing shows.
        if (!mIsNewArticle) {
            can = false;
        }

        return can;
    }


    public void reset() {
        mIsFirstCheck = true;
        mIsNewArticle = true;
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean isUserLogin() {
        UserEntity userEntity = UserInfoManager.getUserInfo();
        if (userEntity != null) {
            // Counts as logged in only when a user exists and both the user id and the session
            // token are non-empty.
            if (!TextUtils.isEmpty(userEntity.getUserId()) && !TextUtils.isEmpty(userEntity.getAppSessionToken())) {
                return true;
            }
        }
        return false;
    }

    public void setNewsArticle(boolean isNewsArticle) {
        mIsNewArticle = isNewsArticle;
    }

    public void start(){
            // 开始计时
            TimeCounter.start(mTimeCounterKey);
    }

    /**
     * 得到阅读时长
     * @return
     */
    public long getReadTime(){
        // Stops the counter before reading its total, so calling this also ends timing.
        TimeCounter.getTimeCounter(mTimeCounterKey).stop();
        return TimeCounter.getTimeCounter(mTimeCounterKey).getTotalTime();
    }


    /**
     * 销毁，一定要调用
     */
    public void destory(){
        TimeCounter.removeTimeCounter(mTimeCounterKey);
    }

    /**
     * Follows the same one-shot flow as judgeReadSpeed but with no timer or speed check: the first
     * call at 100 percent on a new article returns true, and every other call returns false.
     */
    public boolean canRewardByReadStatusOnPush(int readPercent,int contentHeight){
        boolean can = true;

        LogUtil.i("buxq", "read percent : " + readPercent + "\ncontentHeight : " + contentHeight
                + "\nisFirst : " + mIsFirstCheck + "\nisNewArticles : " + mIsNewArticle);

        boolean ifRightReadOver = false;

        if (readPercent >= 100 && mIsFirstCheck) {

            ifRightReadOver = true;

            mIsFirstCheck = false;
        }

        if (!ifRightReadOver) {
            can = false;
        }

        if (!mIsNewArticle) {
            can = false;
        }

        return can;
    }
}
