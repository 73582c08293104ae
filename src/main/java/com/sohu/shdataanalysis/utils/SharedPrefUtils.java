/*
 * Stores, reads and removes typed values in one private SharedPreferences file that every method
 * here shares. putParam2 and getParam2 choose the typed accessor from the simple class name of the
 * value or default, so only String, Integer, Boolean, Float and Long are handled. Writes go
 * through an Editor and end with apply, which updates memory at once and writes to disk in the
 * background. A null context or an empty key is logged through DebugLog, and the call then does
 * nothing or returns null.
 */
package com.sohu.shdataanalysis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

/**
 * 缓存工具类
 *
 */
public class SharedPrefUtils {

    /**
     * Name of the file used by every read and write here; changing it makes earlier saved values
     * unreachable through these methods.
     */
    private static final String prefsName = "sh_analysis_date";

    /**
     * 存储参数
     *
     * @param key
     * @param value
     */
    public static void putParam2(Context context, String key, Object value) {
        if (null == context) {
            DebugLog.logError("SharedPreferUtils  putParam()    context==null");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            DebugLog.logError("SharedPreferUtils  putParam()    TextUtils.isEmpty(key)=true");
            return;
        }

        // value must be non-null, because getClass is called on it. Matching is by simple name, so
        // a Double or any other type writes nothing, yet apply still runs on the empty edit.
        String cusName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if ("String".equals(cusName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(cusName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(cusName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(cusName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(cusName)) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * 取参数
     *
     * @param key
     * @param defaultObject
     */
    public static Object getParam2(Context context, String key, Object defaultObject) {
        if (null == context) {
            DebugLog.logError("SharedPreferUtils  getParam()    context==null");
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            DebugLog.logError("SharedPreferUtils  getParam()    TextUtils.isEmpty(key)=true");
            return null;
        }


        // defaultObject both picks the type and is returned when the key is absent, so it must be
        // non-null. Example: getParam2(ctx, "n", 0) returns the stored int, or 0. If the key holds
        // a value of a different type, the SharedPreferences getter throws ClassCastException. An
        // unsupported type, a null context and an empty key all return null, not the default.
        String cusName = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if ("String".equals(cusName)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(cusName)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(cusName)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(cusName)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(cusName)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 清除数据
     */
    public static void clear2(Context context) {
        if (null == context) {
            DebugLog.logError("SharedPreferUtils  clear()    context==null");
            return;
        }
        SharedPreferences shre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Removes every key in this one file only; the app's other preference files are untouched.
        shre.edit().clear().apply();
    }

    /**
     * 删除某一个键值对
     *
     * @param key
     */
    public static void deleteOne2(Context context, String key) {
        if (null == context) {
            DebugLog.logError("SharedPreferUtils  deleteOne()    context==null");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            DebugLog.logError("SharedPreferUtils  deleteOne()    TextUtils.isEmpty(key)=true");
            return;
        }

        // Removing a key that is not present has no effect.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 删除keys列表中的所有项
     *
     * @param keys
     */
    public static void deleteAll3(Context context, List<String> keys) {
        if (null == context) {
            DebugLog.logError("SharedPreferUtils  deleteAll()    context==null");
            return;
        }
        if (keys == null || keys.size() == 0) {
            DebugLog.logError("SharedPreferUtils  deleteAll()    (keys == null || keys.size() == 0)");
            return;
        }

        // All removals go into one editor and a single apply, so they take effect together. Null
        // or empty keys in the list are skipped, and the remaining keys are still removed.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (!TextUtils.isEmpty(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

}
