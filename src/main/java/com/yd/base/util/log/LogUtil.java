package com.yd.base.util.log;

import android.util.Log;

/**
 * 任务 SDK 日志；printE 与 i 只在调试模式下输出
 */
public class LogUtil {
    private static final String TAG = "YdTask";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void printE(String msg) {
        if (debug) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }
}
