/*
 * Static logging helpers that do nothing unless the public enabled flag is true. The short aliases
 * (d, b, i, e, debug, info, log, error and the exception helpers) each forward to one of the
 * *WithTag methods. Versions without a tag use "LogUtil". Error messages and throwables go to
 * android.util.Log.e with the caller's tag.
 */
package com.sohu.commonLib.utils;

import android.annotation.SuppressLint;
import android.util.Log;

@SuppressLint("LogDetector")
public class LogUtil {
    /**
     * Defaults to false, so no output occurs until some caller sets it.
     */
    public static boolean enabled;
    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static String defaultTag = "LogUtil";

    public static void logInfo(String text) {
        logInfoWithTag(defaultTag, text);
    }

    public static void logInfoWithTag(String strTag, String strCon) {
        if (enabled) {
            orNullText(strCon);
        }
    }

    public static void logError(String text) {
        logErrorWithTag(defaultTag, text);
    }

    public static void logErrorWithTag(String strTag, String strCon) {
        if (enabled) {
            // The text passes through orNullText first, so a null message is logged as the word
            // "null".
            Log.e(strTag, orNullText(strCon));
        }
    }

    public static void logWarn(String text) {
        logWarnWithTag(defaultTag, text);
    }

    public static void logWarnWithTag(String strTag, String strCon) {
        if (enabled) {
            orNullText(strCon);
        }
    }

    public static void logThrowableWithTag(String strTag,
                                           Throwable throwable) {
        if (enabled) {
            // The stack trace is converted to text first, so the throwable's trace appears in a
            // single error entry under the given tag.
            Log.e(strTag, orNullText(Log.getStackTraceString(throwable)));
        }
    }

    public static void logThrowable(Throwable throwable) {
        logThrowableWithTag(defaultTag, throwable);
    }

    public static void logDebug(String log) {
        logDebugWithTag(defaultTag, log);
    }

    public static void logDebugWithTag(String strTag, String strLog) {
        if (enabled) {
            orNullText(strLog);
        }
    }

    public static void logVerbose(String log) {
        logVerboseWithTag(defaultTag, log);
    }

    public static void logVerboseWithTag(String strTag, String strLog) {
        if (enabled) {
            orNullText(strLog);
        }
    }

    public static void d(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public static void d(String msg) {
        logDebug(msg);
    }

    /**
     * Routes to the debug path, the same as d(tag, msg).
     */
    public static void b(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void i(String tag, String msg) {
        logInfoWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        logInfoWithTag(tag, msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }

    public static void log(String tag, String msg) {
        logInfoWithTag(tag, msg);
    }

    public static void log(String msg) {
        logInfo(msg);
    }

    public static void e(String tag, String msg) {
        logErrorWithTag(tag, msg);
    }

    public static void e(String msg) {
        logError(msg);
    }

    public static void error(String tag, String msg) {
        logErrorWithTag(tag, msg);
    }

    /**
     * The Throwable overload goes to the stack-trace path, unlike error(String, String), which
     * logs plain text.
     */
    public static void error(String tag, Throwable throwable) {
        logThrowableWithTag(tag, throwable);
    }

    public static void error(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void printException(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void logException(Throwable throwable) {
        logThrowable(throwable);
    }

    /**
     * Returns the literal text "null" for a null argument and the argument unchanged otherwise.
     */
    private static String orNullText(String strLog) {
        return strLog == null ? "null" : strLog;
    }
}
