/*
 * Keeps SDK settings in a private SharedPreferences file: environment state, update timestamp, app
 * version, channel id, gid, and the ids and keys stored under the cmcc, telecom and CUCC entries.
 * One lazily created, process-wide instance wraps the store. Every setter passes sync as true, so
 * each write is a blocking commit whose result is ignored.
 */
package app.prefs;

import android.content.Context;

import app.crypto.CryptoUtils;

public class PassportPrefs extends SharedPrefsStore {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public volatile static PassportPrefs instance;

    private static final String e_state = "e_state";
    private static final String telecomId = "telecomId";
    private final static String telecomKey = "telecomKey";
    private final static String ts = "ts";
    private final static String gid = "gid";
    private static final String channelId = "channelId";
    private static final String app_v = "app_v";

    /**
     * The hashed value is the preference file name, a 32-character hex string. It must not change,
     * or values saved earlier can no longer be found.
     */
    public static final String prefsName = CryptoUtils.hashFunction.apply("Passport");
    private static final String cmccId = "cmccId";
    private static final String cmccKey = "cmccKey";
    private static final String CUCCPrikey = "CUCCPrikey";
    private static final String CUCCPubkey = "CUCCPubkey";

    public PassportPrefs(Context appContext) {
        super(appContext);
    }

    /**
     * Only the context from the first call is used, and later calls ignore their argument. The
     * base constructor switches to the application context, so passing an Activity does not keep
     * it alive.
     */
    public static PassportPrefs getInstance(Context appContext) {
        if (instance == null) {
            synchronized (PassportPrefs.class) {
                if (instance == null) {
                    instance = new PassportPrefs(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * The String getters return an empty string, not null, for a key that was never saved.
     */
    public String getCuccPrikey() {
        return readValue(CUCCPrikey, String.class);
    }

    public String getCuccPubkey() {
        return readValue(CUCCPubkey, String.class);
    }

    /**
     * Called from the base constructor before this class's instance fields are set. It works
     * because prefsName is static and already initialized.
     */
    @Override
    public String getPrefsName() {
        return prefsName;
    }

    public void setEnv(int state) {
        saveValue(e_state, state, true);
    }


    public void setUpdateTime(long time) {
        saveValue(ts, time, true);
    }

    public void setVersionName(String version) {
        saveValue(app_v, version, true);
    }

    public String getVersionName() {
        return readValue(app_v, String.class);
    }

    public void setChannelId(String s) {
        saveValue(channelId, s, true);
    }

    public String getChannelId() {
        return readValue(channelId, String.class);
    }

    public void setCmccAppId(String s) {
        saveValue(cmccId, s, true);
    }

    public String getCmccAppId() {
        return readValue(cmccId, String.class);
    }

    public void setCmccAppKey(String key) {
        saveValue(cmccKey, key, true);
    }

    public String getCmccAppKey() {
        return readValue(cmccKey, String.class);
    }

    public void setGid(String id) {
        saveValue(gid, id, true);
    }


    /**
     * Returns -1 if no environment was ever saved, the base class's default for integers.
     */
    public int getEnv() {
        return readValue(e_state, Integer.class);
    }

    public void setCtccAppId(String tid) {
        saveValue(telecomId, tid, true);
    }

    /**
     * Returns -1 if no update time was ever saved.
     */
    public long getUpdateTime() {
        return readValue(ts, Long.class);
    }

    public void setCtccAppSecret(String key) {
        saveValue(telecomKey, key, true);
    }


    public String getGid() {
        return readValue(gid, String.class);
    }

    public void setCuccPrikey(String key) {
        saveValue(CUCCPrikey, key, true);
    }

    public String getCtccAppId() {
        return readValue(telecomId, String.class);
    }

    public void setCuccPubkey(String key) {
        saveValue(CUCCPubkey, key, true);
    }

    public String getCtccAppSecret() {
        return readValue(telecomKey, String.class);
    }
}
