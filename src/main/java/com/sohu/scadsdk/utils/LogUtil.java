package com.sohu.scadsdk.utils;

import android.util.Log;

/**
 * SDK 日志，只在 DEBUG 为 true 时输出
 */
public final class LogUtil {

    private static final String TAG = "SCADSDK";

    public static volatile boolean DEBUG = false;

    private LogUtil() {
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /**
     * With args the message is a format string, e.g. ("Invalid parameters %s=%s.", "appId",
     * "null").
     */
    public static void e(String msg, Object... args) {
        if (DEBUG) {
            Log.e(TAG, args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
        }
    }

    public static void exception(Throwable ex) {
        if (DEBUG) {
            Log.w(TAG, Log.getStackTraceString(ex));
        }
    }

    public static void printeException(Throwable ex) {
        if (DEBUG) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }
}
