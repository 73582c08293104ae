/*
 * Thin SharedPreferences helpers in which key names the private file and filename names the entry
 * inside it. Getters return the stored value or the caller's default; puts save with apply. A null
 * context makes getters return 0 or "" regardless of the default passed and makes puts do nothing.
 */
package app.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP类通用的工具类,不止是获取SP
 */
public class PrefsUtils {

    public static String getString2(Context context, String key, String filename, String value) {
        if (context == null) {
            return "";
        }
        // A non-string value already stored under filename makes getString throw
        // ClassCastException, which is not caught here.
        String result = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(filename, value);
        return result;
    }

    public static void putString2(Context context, String key, String filename, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        // apply saves to disk in the background; the in-memory value changes at once.
        editor.putString(filename, value).apply();
    }

    public static long getLong2(Context context, String key, String filename, long value) {
        if (context == null) {
            // Returns 0 even for a non-zero default: getLong2(null, k, f, 30) gives 0.
            return 0;
        }
        long result = context.getSharedPreferences(key, Context.MODE_PRIVATE).getLong(filename, value);
        return result;
    }

    public static void putLong2(Context context, String key, String filename, long value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putLong(filename, value).apply();
    }

    public static float getFloat2(Context context, String key, String filename, float value) {
        if (context == null) {
            // Returns 0 rather than the passed default when context is null.
            return 0;
        }
        float result = context.getSharedPreferences(key, Context.MODE_PRIVATE).getFloat(filename, value);
        return result;
    }

    public static void putFloat2(Context context, String key, String filename, float value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putFloat(filename, value).apply();
    }
}
