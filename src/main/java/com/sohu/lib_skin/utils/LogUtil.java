/*
 * Static logging helpers gated by the enabled flag, which starts false, so nothing reaches logcat
 * until a caller sets it. Only the error and throwable variants pass their text to
 * android.util.Log.e, and the tagless overloads use TAG.
 */
package com.sohu.lib_skin.utils;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * Exempts this class from the LogDetector lint issue, which would otherwise report its direct
 * Log.e calls as errors.
 */
@SuppressLint({"LogDetector"})
public class LogUtil {
    private static String TAG = "LogUtil";
    public static boolean enabled = false;

    public static void log(String msg) {
        logWithTag(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (enabled) {
            nullToText(msg);
        }
    }

    public static void logError(String msg) {
        logErrorWithTag(TAG, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, nullToText(msg));
        }
    }

    public static void logDebug(String msg) {
        logDebugWithTag(TAG, msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (enabled) {
            nullToText(msg);
        }
    }

    public static void logThrowableWithTag(String tag, Throwable throwable) {
        if (enabled) {
            // Log.getStackTraceString formats the full stack trace, including causes, into one
            // string.
            Log.e(tag, nullToText(Log.getStackTraceString(throwable)));
        }
    }

    public static void logThrowable(Throwable throwable) {
        logThrowableWithTag(TAG, throwable);
    }

    public static void logInfo(String msg) {
        logInfoWithTag(TAG, msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (enabled) {
            nullToText(msg);
        }
    }

    public static void logWarning(String msg) {
        logWarningWithTag(TAG, msg);
    }

    public static void logWarningWithTag(String tag, String msg) {
        if (enabled) {
            nullToText(msg);
        }
    }

    // Gives Log.e a non-null message by replacing null with the text "null".
    private static String nullToText(String text) {
        return text == null ? "null" : text;
    }
}
