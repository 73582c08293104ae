package com.sohu.scadsdk.base.utils;

import android.util.Log;

/**
 * 聚合 SDK 日志；DEBUG 也决定配置与上报走测试地址
 */
public final class MLog {

    private static final String PREFIX = "MSDK_";

    public static volatile boolean DEBUG = false;

    private MLog() {
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void ex(Throwable e) {
        if (DEBUG) {
            Log.e(PREFIX + "ex", Log.getStackTraceString(e));
        }
    }
}
