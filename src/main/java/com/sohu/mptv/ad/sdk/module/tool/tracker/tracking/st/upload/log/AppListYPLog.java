/*
 * Debug-only logging helpers. Every method checks CountConsts.isDebug and does nothing when it is
 * false, so builds with that flag off emit none of these messages. Overloads without a tag use
 * TAG. Exceptions go through Log.e as a full stack-trace string, except in w(Exception), which
 * prints to standard error.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.upload.log;

import android.util.Log;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.upload.consts.CountConsts;

/**
 * 打印日志工具
 */
public class AppListYPLog {
    public static final String TAG = "APPLIST";

    /**
     * Delegates to the tagged overload with TAG, so the debug check lives in one place.
     */
    public static void printeException(final Exception e) {
        printeException(TAG, e);
    }

    public static void printeException(final String tag, final Exception e) {
        if (CountConsts.isDebug) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * Unlike printeException, this writes to standard error rather than the Android log, so the
     * trace carries no log tag.
     */
    public static void w(final Exception e) {
        if (CountConsts.isDebug) {
            e.printStackTrace();
        }
    }

    public static void d(final String message) {
        if (CountConsts.isDebug) {
            Log.d(TAG, message);
        }
    }


    public static void d(final String tag, final String message) {
        if (CountConsts.isDebug) {
            Log.d(tag, message);
        }
    }

    public static void e(final String message) {
        if (CountConsts.isDebug) {
            Log.e(TAG, message);
        }
    }

    public static void e(final String tag, final String message) {
        if (CountConsts.isDebug) {
            Log.e(tag, message);
        }
    }

    public static void i(final String message) {
        if (CountConsts.isDebug) {
            Log.i(TAG, message);
        }
    }

    public static void i(final String tag, final String message) {
        if (CountConsts.isDebug) {
            Log.i(tag, message);
        }
    }

    public static void w(final String tag, final String message) {
        if (CountConsts.isDebug) {
            Log.w(tag, message);
        }
    }

}
