package com.sohu.scadsdk.preloadresource.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.scadsdk.preloadresource.core.ResourceEnv;

/**
 * Small key-value store of the preload library.
 */
public class SpDao {

    private static final String SP_NAME = "sc_preload_resource";

    private static SharedPreferences getSp() {
        return ResourceEnv.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putStringValue(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
