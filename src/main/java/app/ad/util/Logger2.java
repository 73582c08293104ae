package app.ad.util;

import android.util.Log;

/**
 * Log of the ad SDK. SohuAdConfig.setDebugLogStatus switches it through setEnabled; until then
 * nothing is logged. The callers test the switch under several names (enabled, isEnabled, DEBUG,
 * debug, isDebug, debuggable, debugEnabled): setEnabled sets them all, so each reads the same
 * state.
 */
public final class Logger2 {

    public static final String TAG = "SOHUSDK:";

    public static volatile boolean enabled = false;
    public static volatile boolean isEnabled = false;
    public static volatile boolean DEBUG = false;
    public static volatile boolean debug = false;
    public static volatile boolean isDebug = false;
    public static volatile boolean debuggable = false;
    public static volatile boolean debugEnabled = false;

    private Logger2() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
        isEnabled = on;
        DEBUG = on;
        debug = on;
        isDebug = on;
        debuggable = on;
        debugEnabled = on;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(TAG + tag, text(msg));
    }

    public static void v(String msg) {
        if (enabled) Log.v(TAG, text(msg));
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, text(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(TAG + tag, text(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logMessage(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, text(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(TAG + tag, text(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String msg) {
        if (enabled) Log.w(TAG, text(msg));
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(TAG + tag, text(msg));
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, text(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(TAG + tag, text(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * The Throwable forms log the stack trace at error level.
     */
    public static void error(Throwable t) {
        if (enabled) Log.e(TAG, Log.getStackTraceString(t));
    }

    public static void error(String tag, Throwable t) {
        if (enabled) Log.e(TAG + tag, Log.getStackTraceString(t));
    }

    public static void info(Throwable t) {
        if (enabled) Log.i(TAG, Log.getStackTraceString(t));
    }

    public static void e(Throwable t) {
        error(t);
    }

    public static void e(String tag, Throwable t) {
        error(tag, t);
    }

    public static void log(Throwable t) {
        error(t);
    }

    public static void exception(Throwable t) {
        error(t);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logError(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void logException(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logThrowable(Throwable t) {
        error(t);
    }

    public static void printException(Throwable t) {
        error(t);
    }

    public static void printException(String tag, Throwable t) {
        error(tag, t);
    }

    public static void printStackTrace(Throwable t) {
        error(t);
    }
}
