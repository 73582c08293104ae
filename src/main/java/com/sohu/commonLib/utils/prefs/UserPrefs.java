/*
 * Per-user key/value store. getInstance looks up the current user id on each call and returns a
 * UserPrefs bound to it, each backed by the MMKV that SPUtil.getMmkv returns for that id. Only one
 * instance is cached, so a change of user builds a new one. Typed get and put calls go through
 * SPUtil helpers with that MMKV, and some user settings forward to UserTaskPrefs.
 */
package com.sohu.commonLib.utils.prefs;

import android.text.TextUtils;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SPUtil;
import com.tencent.mmkv.MMKV;

public class UserPrefs {
    /**
     * Id of the instance built last, read and written only under the class lock; the fast path
     * compares instance.userId instead.
     */
    private static String cachedUserId;
    /**
     * Volatile so the fast path without the lock sees a fully built instance.
     */
    private static volatile UserPrefs instance;
    private final String userId;
    private volatile MMKV prefs;

    private UserPrefs(String userId) {
        this.userId = userId;
        // Opens this user's store once; all reads and writes of this instance use it.
        prefs = SPUtil.INSTANCE.getMmkv(userId);
    }

    public static UserPrefs getInstance() {
        String userId = UserInfoManager.getUserInfo().getUserId();
        // A null or empty id becomes "invalid_id", so every call with no user id shares one store.
        if (TextUtils.isEmpty(userId)) {
            userId = "invalid_id";
        }
        // The volatile field is read once into a local, so the check and the return use the same
        // object.
        UserPrefs current = instance;
        if (current != null && userId.equals(current.userId)) {
            return current;
        }
        synchronized (UserPrefs.class) {
            // Checked again under the lock, because another thread may have built the instance for
            // this id between the fast check and the lock. Example: with instance built for "A", a
            // call for "B" fails the fast check, finds cachedUserId "A", and replaces the
            // instance; a later call for "A" builds a new "A" instance.
            if (userId.equals(cachedUserId)) {
                return instance;
            }
            cachedUserId = userId;
            instance = new UserPrefs(userId);
            return instance;
        }
    }

    /**
     * Missing keys give false here, 0 from getInt, 0L from getLong and an empty string from
     * getString; the OrDefault variants take the fallback from the caller.
     */
    public boolean getBoolean(String key) {
        return SPUtil.INSTANCE.getBooleanFrom(prefs, key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return SPUtil.INSTANCE.getBooleanFrom(prefs, key, defaultValue);
    }


    public int getInt(String key) {
        return SPUtil.INSTANCE.getIntFrom(prefs, key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return SPUtil.INSTANCE.getIntFrom(prefs, key, defaultValue);
    }


    public long getLong(String key) {
        return SPUtil.INSTANCE.getLongFrom(prefs, key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return SPUtil.INSTANCE.getLongFrom(prefs, key, defaultValue);
    }

    public String getString(String key) {
        return SPUtil.INSTANCE.getStringFrom(prefs, key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return SPUtil.INSTANCE.getStringFrom(prefs, key, defaultValue);
    }

    /**
     * Writes go to the current user's store only, and other users' values are not touched.
     */
    public void putBoolean(String key, boolean value) {
        SPUtil.INSTANCE.putBooleanTo(prefs, key, value);
    }

    public void putInt(String key, int value) {
        SPUtil.INSTANCE.putIntTo(prefs, key, value);
    }

    public void putLong(String key, long value) {
        SPUtil.INSTANCE.putLongTo(prefs, key, value);
    }

    public void putString(String key, String value) {
        SPUtil.INSTANCE.putStringTo(prefs, key, value);
    }

    // 以下用户设置与 UserTaskPrefs 共用同一份按用户保存的数据

    public boolean isPersonalizedRecommendEnable() {
        return UserTaskPrefs.getInstance().isPersonalizedRecommendEnable();
    }

    public void setKeyPersonalizedRecommendEnable(boolean enable) {
        UserTaskPrefs.getInstance().setPersonalizedRecommendEnable(enable);
    }

    public long getLastSignTime() {
        return UserTaskPrefs.getInstance().getLastSignTime();
    }

    public void setLastSignTime(long time) {
        UserTaskPrefs.getInstance().setLastSignTime(time);
    }

    public long getShowSignGuideTime() {
        return UserTaskPrefs.getInstance().getShowSignGuideTime();
    }

    public void setShowSignGuideTime(long time) {
        UserTaskPrefs.getInstance().setShowSignGuideTime(time);
    }

    public long getTaskLastDoneTime(long taskId) {
        return UserTaskPrefs.getInstance().getTaskLastDoneTime(taskId);
    }

    public void setTaskLastDoneTime(long taskId, long time) {
        UserTaskPrefs.getInstance().setTaskLastDoneTime(taskId, time);
    }

    /**
     * Forwards to UserTaskPrefs.setGetNewUserRedPacket with the same flag.
     */
    public void setReceivedNewUserRedPacket(boolean received) {
        UserTaskPrefs.getInstance().setGetNewUserRedPacket(received);
    }
}
