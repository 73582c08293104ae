package com.yd.config.utils;

import android.util.Log;

/**
 * 广告 SDK 日志，debug 关闭时只输出错误
 */
public class LogcatUtil {
    private static final String TAG = "YdSDK";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
