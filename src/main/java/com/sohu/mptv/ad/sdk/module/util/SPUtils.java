/*
 * Thin static wrappers over Android SharedPreferences that read and write String, float and long
 * values in a named private preferences file chosen per call. A reader and a writer share data
 * when they use the same spName and key, and each call looks up the file again through the given
 * Context.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * 读取
     */
    public static String get(Context context, String spName, String key, String defValue) {
        // A null context yields an empty string rather than defValue, so callers cannot tell it
        // apart from a stored empty value.
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * 读取
     */
    public static float getFloat(Context context, String spName, String key, float defValue) {
        // With no context the result is 0 whatever defValue is; getLong below behaves the same
        // way.
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    /**
     * 读取
     */
    public static long getLong(Context context, String spName, String key, long defValue) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * 存储
     */
    public static void put(Context context, String spName, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the new value even before it is persisted.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 存储
     */
    public static void putFloat(Context context, String spName, String key, float value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.edit().putFloat(key, value).apply();
    }

    /**
     * 存储
     */
    public static void putLong(Context context, String spName, String key, long value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).apply();
    }

}
