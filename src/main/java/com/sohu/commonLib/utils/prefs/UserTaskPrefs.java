/*
 * Saves sign-in, guide, task and recommendation values for each user. Each user has a preference
 * file named by that user's id. getInstance checks the current user on every call and builds a new
 * instance when the id changes, so callers should fetch the instance each time and not keep one,
 * or they may write into an earlier user's file. An empty user id maps to one shared "invalid_id"
 * file.
 */
package com.sohu.commonLib.utils.prefs;

import android.text.TextUtils;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.PreferenceHelper;

public class UserTaskPrefs {
    private static volatile UserTaskPrefs instance;
    private volatile PreferenceHelper prefs;
    private static volatile String cachedUserId;
    private static final String KEY_LAST_SIGN_TIME = "LAST_SIGN_TIME";
    private static final String KEY_SHOW_SIGN_GUIDE_TIME = "SHOW_SIGN_GUIDE_TIME";
    private static final String KEY_TASK_LAST_DONE_TIME_PREFIX = "TASK_LAST_DONE_TIME_";
    private static final String KEY_GET_NEW_USER_RED_PACKET = "GET_NEW_USER_RED_PACKET";
    private static final String KEY_PERSONALIZED_RECOMMEND_ENABLE = "KEY_PERSONALIZED_RECOMMEND_ENABLE";

    private UserTaskPrefs(String userId) {
        prefs = new PreferenceHelper(CommonLibrary.getInstance().getApplication(), userId);
    }

    public static UserTaskPrefs getInstance() {
        String currentUserId = UserInfoManager.getCurrentUser().getUserId();
        if(TextUtils.isEmpty(currentUserId)){
            currentUserId = "invalid_id";
        }

        // Fast path without the lock. It works because both static fields are volatile and
        // instance is written before cachedUserId.
        if (currentUserId.equals(cachedUserId)) {
            return instance;
        }

        synchronized (UserTaskPrefs.class) {
            // Checked again under the lock, so two threads that both missed the fast path build
            // only one instance for the same id.
            if (currentUserId.equals(cachedUserId)) {
                return instance;
            }

            UserTaskPrefs created = new UserTaskPrefs(currentUserId);
            // This order matters: a thread that sees the new cachedUserId on the fast path is then
            // sure to see the matching instance.
            instance = created;
            cachedUserId = currentUserId;
            return created;
        }
    }

    public void setLastSignTime(long lastSignTime) {
        prefs.putLong(KEY_LAST_SIGN_TIME, lastSignTime);
    }
    public long getLastSignTime() {
        return prefs.getLong(KEY_LAST_SIGN_TIME);
    }

    public void setShowSignGuideTime(long showSignGuideTime) {
        prefs.putLong(KEY_SHOW_SIGN_GUIDE_TIME, showSignGuideTime);
    }
    public long getShowSignGuideTime() {
        return prefs.getLong(KEY_SHOW_SIGN_GUIDE_TIME);
    }

    public void setTaskLastDoneTime(long taskId, long timestamp) {
        // Each task gets its own key; task 42 is stored under "TASK_LAST_DONE_TIME_42".
        prefs.putLong(KEY_TASK_LAST_DONE_TIME_PREFIX+taskId, timestamp);
    }
    public long getTaskLastDoneTime(long taskId) {
        return prefs.getLong(KEY_TASK_LAST_DONE_TIME_PREFIX+taskId);
    }

    public boolean isGetNewUserRedPacket() {
        return prefs.getBoolean(KEY_GET_NEW_USER_RED_PACKET);
    }

    public void setGetNewUserRedPacket(Boolean value) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        prefs.putBoolean(KEY_GET_NEW_USER_RED_PACKET, value ? true : false);
    }

    /**
     * 设置个性化推荐开关
     */
    public void setPersonalizedRecommendEnable(boolean enable) {
        prefs.putBoolean(KEY_PERSONALIZED_RECOMMEND_ENABLE, enable);
    }

    /**
     * 个性化推荐开关状态
     */
    public boolean isPersonalizedRecommendEnable() {
        // Recommendation stays on for a user until false is saved for that user.
        return prefs.getBooleanWithDefault(KEY_PERSONALIZED_RECOMMEND_ENABLE, true);
    }
}
