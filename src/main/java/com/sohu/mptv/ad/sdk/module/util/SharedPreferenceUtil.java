/*
 * Reads strings from, and writes typed values to, a named private SharedPreferences file, logging
 * and swallowing any exception instead of throwing it.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    public final static String TAG = "SharedPreferenceUtil";

    public static final String SWITCH = "SWITCH";//总开关

    public static final String KEY_OAID = "key_oaid";

    public static String getString(Context activity, String name, String key, String defValue) {
        // Starts as an empty string, so a failure such as a null context returns "" rather than
        // defValue.
        String obtained = "";
        try {
            SharedPreferences sp = activity.getSharedPreferences(name, Activity.MODE_PRIVATE);
            obtained = sp.getString(key, defValue);
        } catch (Exception e) {
            LogUtil.log(TAG, e);
        }
        return obtained;
    }

    /**
     * @param value 注意值类型
     */
    public static void savePreferences(Context activity, String name, String key, Object value) {
        try {
            SharedPreferences sp = activity.getSharedPreferences(name, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Only String, Integer, Boolean and Long values are stored; a value of any other type,
            // or null, adds nothing, yet commit still runs.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
            if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);
            }
            if (value instanceof Long) {
                editor.putLong(key, (long) value);
            }
            // commit writes synchronously on the calling thread, unlike apply.
            editor.commit();
        } catch (Exception e) {
            LogUtil.log(TAG, e);
        }
    }

}
