/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with typed put and get
 * methods. Every put reuses the single Editor made in the constructor and calls apply right away,
 * so the value is visible to readers at once and written to disk in the background. Getters
 * without a default return 0, 0L, false or an empty string for a missing key.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private String name;
    private SharedPreferences prefs;
    /**
     * Created once and shared by all puts. Because apply follows each single change, no change
     * waits to be batched.
     */
    private SharedPreferences.Editor editor;


    public PreferenceHelper(Context context, String name) {
        this.name = name;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // 存string
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    // 存boolean
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    // 存int
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    // 存long
    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    // 取int
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    // 取string
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // 取boolean
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
