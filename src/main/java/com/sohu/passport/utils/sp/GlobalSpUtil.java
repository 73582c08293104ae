/*
 * Process-wide store for passport settings, all kept in one preferences file: the gid, channel id,
 * operator app ids and keys, key timestamp, app version, environment state and uid/sid.
 * getInstance builds a single instance on the first call. Each put method writes synchronously
 * through save with sync set, and each get reads through load. Unset strings therefore come back
 * as "" and unset numbers as -1.
 */
package com.sohu.passport.utils.sp;

import android.content.Context;

import com.sohu.passport.utils.EncodeUtils;

/**
 * SharedPreference的实现类
 */
public class GlobalSpUtil extends BaseSpUtil {

    /**
     * These are the environment state values. NOT_STATE equals load's -1 default for an Integer,
     * so getEnvState reports it when nothing was stored.
     */
    public static final int ENV_STATE_DEBUG = 0;
    public static final int ENV_STATE_ONLINE = 1;
    public static final int ENV_STATE_NOT_STATE = -1;

    /**
     * volatile so that the double-checked lock in getInstance publishes the fully built instance
     * to other threads.
     */
    private static volatile GlobalSpUtil defaultInstance;

    /**
     * The file name is the MD5 of a fixed string, so the file on disk carries a hashed name.
     */
    private static final String FILE_NAME = EncodeUtils.md5.apply("Passport");
    private static final String SAVE_KEY_PASSPORT_GID = "gid";
    private static final String SAVE_KEY_TS = "ts";
    private static final String SAVE_KEY_CHANNELID = "channelId";

    private static final String SAVE_KEY_CMCC_APPID = "cmccId";
    private static final String SAVE_KEY_CMCC_APPKEY = "cmccKey";

    private static final String SAVE_KEY_TELECOM_APPID = "telecomId";
    private static final String SAVE_KEY_TELECOM_APPKEY = "telecomKey";

    private static final String SAVE_KEY_UNICOM_PUBLIC_KEY = "CUCCPubkey";
    private static final String SAVE_KEY_UNICOM_PRIVATE_KEY = "CUCCPrikey";
    private static final String SAVE_KEY_APP_VERSION = "app_v";
    private static final String SAVE_KEY_ENV_STATE = "e_state";
    private static final String SAVE_KEY_UID_SID = "uid_sid";


    GlobalSpUtil(Context context) {
        super(context);
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored. BaseSpUtil keeps
     * only its application context's preferences, so no activity is held.
     */
    public static GlobalSpUtil getInstance(Context context) {
        if (defaultInstance == null) {
            synchronized (GlobalSpUtil.class) {
                if (defaultInstance == null) {
                    defaultInstance = new GlobalSpUtil(context);
                }
            }
        }
        return defaultInstance;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }


    /**
     * 保存gid
     *
     * @param gid gid
     */
    public void putPassportGid(String gid) {
        // Commits synchronously and blocks the calling thread until the write finishes. The
        // success flag that save returns is dropped here, as in every put method.
        save(SAVE_KEY_PASSPORT_GID, gid, true);
    }

    public String getPassportGid() {
        return load(SAVE_KEY_PASSPORT_GID, String.class);
    }

    public void putChannelId(String channelId) {
        save(SAVE_KEY_CHANNELID, channelId, true);
    }

    public String getChannelId() {
        return load(SAVE_KEY_CHANNELID, String.class);
    }

    public void putCmccAppId(String cmccAppId) {
        save(SAVE_KEY_CMCC_APPID, cmccAppId, true);
    }

    public String getCmccAppId() {
        return load(SAVE_KEY_CMCC_APPID, String.class);
    }

    public void putCmccAppKey(String cmccAppKey) {
        save(SAVE_KEY_CMCC_APPKEY, cmccAppKey, true);
    }

    public String getCmccAppKey() {
        return load(SAVE_KEY_CMCC_APPKEY, String.class);
    }

    public void putTelecomAppId(String telAppId) {
        save(SAVE_KEY_TELECOM_APPID, telAppId, true);
    }

    public String getTelecomAppId() {
        return load(SAVE_KEY_TELECOM_APPID, String.class);
    }

    public void putTelecomAppKey(String telAppKey) {
        save(SAVE_KEY_TELECOM_APPKEY, telAppKey, true);
    }

    public String getTelecomAppKey() {
        return load(SAVE_KEY_TELECOM_APPKEY, String.class);
    }

    public void putUnicomPublicKey(String publicKey) {
        save(SAVE_KEY_UNICOM_PUBLIC_KEY, publicKey, true);
    }

    public String getUnicomPublicKey() {
        return load(SAVE_KEY_UNICOM_PUBLIC_KEY, String.class);
    }

    public void putUnicomPrivateKey(String privateKey) {
        save(SAVE_KEY_UNICOM_PRIVATE_KEY, privateKey, true);
    }

    public String getUnicomPrivateKey() {
        return load(SAVE_KEY_UNICOM_PRIVATE_KEY, String.class);
    }

    public void putKeyTimeStamp(long timeStamp) {
        save(SAVE_KEY_TS, timeStamp, true);
    }

    public long getKeyTimeStamp() {
        // Unboxes load's Long result, which is never null here; an unset timestamp gives -1.
        return load(SAVE_KEY_TS, Long.class);
    }

    public void putAppVersionName(String appVers) {
        save(SAVE_KEY_APP_VERSION, appVers, true);
    }

    public String getAppVersionName() {
        return load(SAVE_KEY_APP_VERSION, String.class);
    }

    public void putEnvState(int envState) {
        save(SAVE_KEY_ENV_STATE, envState, true);
    }

    public int getEnvState() {
        // Unboxes load's Integer; an unset state gives -1, matching ENV_STATE_NOT_STATE.
        return load(SAVE_KEY_ENV_STATE, Integer.class);
    }

    public void putUidSid(String uidSid) {
        save(SAVE_KEY_UID_SID, uidSid, true);
    }

    public String getUidSid() {
        return load(SAVE_KEY_UID_SID, String.class);
    }
}
