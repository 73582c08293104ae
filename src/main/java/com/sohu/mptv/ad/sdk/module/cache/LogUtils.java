/*
 * Wraps Android logging so every message goes under one fixed tag, prefixed with the caller's tag,
 * and all output is dropped while DEBUG is false.
 */
package com.sohu.mptv.ad.sdk.module.cache;

import android.util.Log;

/**
 * log 工具类
 */
public class LogUtils {

    public static final String TAG = "SOHUSDK:CACHE";

    /**
     * On by default; setDebug changes it for every caller at once.
     */
    public static boolean DEBUG = true;

    public static void setDebug(boolean DEBUG) {
        LogUtils.DEBUG = DEBUG;
    }

    public static void d(String tag, String msg) {
        if (DEBUG)
            Log.d(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            Log.e(TAG, tag + ": " + msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG)
            Log.v(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG)
            Log.i(TAG, tag + ": " + msg);
    }

    public static void wtf(String tag, String msg) {
        if (DEBUG)
            Log.wtf(TAG, tag + ": " + msg);
    }


    public static void printException(String tag, Exception e) {
        if (DEBUG) {
            // A null exception logs "tag: No Exception"; otherwise only the message is logged,
            // without the tag prefix, followed by the stack trace.
            Log.e(TAG, e == null ? tag + ": " + "No Exception" : "" + e.getMessage());
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
