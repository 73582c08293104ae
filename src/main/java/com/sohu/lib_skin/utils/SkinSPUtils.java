/*
 * Gives static access to one private SharedPreferences file named "com.util.sputil".
 * getInstance(context) must run before any getter or put method, because only its constructor sets
 * the static prefs and editor, and calling them first throws NullPointerException. Each put
 * commits synchronously and returns whether the write succeeded.
 */
package com.sohu.lib_skin.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinSPUtils {
    /**
     * One editor is shared by every put, and each put commits right away.
     */
    private static SharedPreferences.Editor editor;
    private static SkinSPUtils instance;
    private static SharedPreferences prefs;
    private static final String PREFS_NAME = "com.util.sputil";

    /**
     * Initialises the statics only on first construction, so contexts passed later are ignored.
     */
    private SkinSPUtils(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.util.sputil", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    public static boolean getBoolean(String key){
        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue){
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Lazily creates the single instance, so the first caller's context is the one used to open
     * the file.
     */
    public static SkinSPUtils getInstance(Context context){
        if(instance == null){
            instance = new SkinSPUtils(context);
        }
        return instance;
    }

    public static int getInt(String key){
        return prefs.getInt(key, 0);
    }

    public static int getIntWithDefault(String key, int defaultValue){
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key){
        return prefs.getLong(key, 0L);
    }

    public static long getLongWithDefault(String key, long defaultValue){
        return prefs.getLong(key, defaultValue);
    }

    /**
     * A missing key reads as "", not null.
     */
    public static String getString(String key){
        return prefs.getString(key, "");
    }

    public static String getStringWithDefault(String key, String defaultValue){
        return prefs.getString(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putInt(String key, int value){
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLong(String key, long value){
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString defines.
     */
    public static boolean putString(String key, String value){
        editor.putString(key, value);
        return editor.commit();
    }
}
