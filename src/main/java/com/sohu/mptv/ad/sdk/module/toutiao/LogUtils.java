/*
 * Static logging helpers that prefix each message with the caller's class name and write it under
 * one shared tag, all gated by a single global switch that starts enabled and can be turned off
 * with setDebug.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import android.util.Log;

/**
 * Logger
 */
public class LogUtils {
    public static final String TAG = "SOHUSDK:BYTEDANCE";

    public static boolean DEBUG = true;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }


    public static void d(String clazz, String msg) {
        if (DEBUG)
            Log.d(TAG, clazz + ": " + msg);
    }


    public static void i(String clazz, String msg) {
        if (DEBUG)
            Log.i(TAG, clazz + ": " + msg);
    }


    public static void v(String clazz, String msg) {
        if (DEBUG)
            Log.v(TAG, clazz + ": " + msg);
    }


    public static void e(String clazz, String msg) {
        if (DEBUG)
            Log.e(TAG, clazz + ": " + msg);
    }

    public static void wtf(String clazz, String msg) {
        if (DEBUG)
            Log.wtf(TAG, clazz + ": " + msg);
    }

    public static void printException(String clazz, Exception e) {
        if (DEBUG) {
            // A null exception logs the class name with a placeholder; otherwise only the
            // exception message is logged, without the class name, and appending an empty string
            // turns a null message into the text null.
            Log.e(TAG, e == null ? clazz + ": No Exception" : e.getMessage() + "");
            if (e != null)
                e.printStackTrace();
        }
    }

}
