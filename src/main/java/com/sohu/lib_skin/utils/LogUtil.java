package com.sohu.lib_skin.utils;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * Suppresses the LogDetector issue, because this is the class that wraps android.util.Log.
 */
@SuppressLint({"LogDetector"})
public class LogUtil {
    private static String TAG = "LogUtil";
    // Off by default. No method here writes anything until this is set to true.
    public static boolean enabled = false;

    public static void log(String str) {
        logWithTag(TAG, str);
    }

    public static void logWithTag(String str, String str2) {
        if (enabled) {
            nullToText(str2);
        }
    }

    public static void logError(String str) {
        logErrorWithTag(TAG, str);
    }

    public static void logErrorWithTag(String str, String str2) {
        if (enabled) {
            Log.e(str, nullToText(str2));
        }
    }

    public static void logDebug(String str) {
        logDebugWithTag(TAG, str);
    }

    public static void logDebugWithTag(String str, String str2) {
        if (enabled) {
            nullToText(str2);
        }
    }

    public static void logThrowableWithTag(String str, Throwable th) {
        if (enabled) {
            Log.e(str, nullToText(Log.getStackTraceString(th)));
        }
    }

    public static void logThrowable(Throwable th) {
        logThrowableWithTag(TAG, th);
    }

    public static void logInfo(String str) {
        logInfoWithTag(TAG, str);
    }

    public static void logInfoWithTag(String str, String str2) {
        if (enabled) {
            nullToText(str2);
        }
    }

    public static void logWarning(String str) {
        logWarningWithTag(TAG, str);
    }

    public static void logWarningWithTag(String str, String str2) {
        if (enabled) {
            nullToText(str2);
        }
    }

    // Keeps a null message from reaching Log.e and prints the text "null" instead.
    private static String nullToText(String str) {
        return str == null ? "null" : str;
    }
}
