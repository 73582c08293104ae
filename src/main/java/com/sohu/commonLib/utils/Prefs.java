package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.commonLib.init.CommonLibrary;

/**
 * 界面设置(字体缩放、主题)的存储
 */
public class Prefs {

    private static volatile Prefs instance;

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("infonews_ui_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance() {
        if (instance == null) {
            synchronized (Prefs.class) {
                if (instance == null) {
                    instance = new Prefs(CommonLibrary.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
