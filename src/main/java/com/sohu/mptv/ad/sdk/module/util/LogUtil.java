/*
 * Gates Android logcat output behind one process-wide volatile switch, so each method returns at
 * once unless DEBUG is true. Messages go out under the tag prefix, with the caller's tag appended
 * where one is given, and null text is logged as "null". Turning the switch on through
 * setDebuggable also calls WebConfig.debug, while assigning DEBUG directly skips that call.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.util.Log;

import com.sohu.mptv.ad.sdk.module.tool.browser.WebConfig;

/**
 * Debug Util log
 * */
public final class LogUtil {

    /**
     * Joined in front of caller tags, so tag "Net" logs as "SOHUSDK:Net".
     */
    public final static String TAG = "SOHUSDK:";
    public static volatile boolean DEBUG = false;

    public static String formNull(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void i(String msg) {
        if (!DEBUG) {
            return;
        }
        Log.i(TAG, formNull(msg));
    }

    public static void i(String tag, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.i(TAG + tag, formNull(msg));
    }

    public static void d(String msg) {
        if (!DEBUG) {
            return;
        }

        Log.d(TAG, formNull(msg));
    }

    public static void d(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.d(TAG + tag, formNull(msg));
    }

    public static void log(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.d(TAG + tag, formNull(msg));
    }

    public static void e(String msg) {
        if (!DEBUG) {
            return;
        }

        Log.e(TAG, formNull(msg));
    }

    public static void e(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.e(TAG + tag, formNull(msg));
    }

    public static void exception(Throwable ex) {
        if (!DEBUG) {
            return;
        }

        Log.w(TAG, Log.getStackTraceString(ex));
    }

    public static void log(String tag, Throwable ex) {
        if (!DEBUG) {
            return;
        }
        Log.e(TAG + tag, Log.getStackTraceString(ex));
    }

    /**
     * A null exception logs the name plus "No Exception". Otherwise only the message goes under
     * the tag, and the stack trace goes to standard error through printStackTrace.
     */
    public static void printException(String name, Exception e) {
        if (!DEBUG) {
            return;
        }
        Log.e(TAG, e == null ? name + ": No Exception" : formNull(e.getMessage()));
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void printeException(Throwable ex) {
        if (!DEBUG) {
            return;
        }
        printeException(TAG, ex);
    }

    /**
     * Unlike the other tagged methods, this one uses the tag as given, without the prefix.
     */
    public static void printeException(String tag, Throwable ex) {
        if (!DEBUG) {
            return;
        }
        Log.e(tag, formNull(Log.getStackTraceString(ex)));
    }

    /**
     * Passing false only clears the switch and makes no WebConfig call.
     */
    public static void setDebuggable(boolean debuggable) {
        DEBUG = debuggable;
        if (DEBUG) {
            WebConfig.debug();
        }
    }
}
