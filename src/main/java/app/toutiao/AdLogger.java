/*
 * Static logging facade over android.util.Log that writes every message under the one TAG and only
 * while the shared enabled flag is true. Two-argument forms prefix the message with "type: ". The
 * log, logWithTag and trace aliases forward to debug or verbose. Every Throwable form ends in
 * error(Throwable), so stack traces are always written at error level.
 */
package app.toutiao;

import android.util.Log;

public class AdLogger {
    public static final String TAG = "DEMOSDK:BYTEDANCE";
    public static boolean enabled = true;
    /**
     * Read by the SDK's callers as "is the log on"; setEnabled and setShowLog keep it equal to
     * enabled.
     */
    public static boolean debugMode = true;

    public static void setEnabled(boolean enabled) {
        AdLogger.enabled = enabled;
        debugMode = enabled;
    }

    public static void setShowLog(boolean show) {
        setEnabled(show);
    }

    public static void verbose(String type, String message) {
        if (enabled) {
            Log.v(TAG, type + ": " + message);
        }
    }

    public static void debug(String type, String message) {
        if (enabled) {
            Log.d(TAG, type + ": " + message);
        }
    }

    public static void info(String type, String message) {
        if (enabled) {
            Log.i(TAG, type + ": " + message);
        }
    }

    public static void error(String type, String message) {
        if (enabled) {
            Log.e(TAG, type + ": " + message);
        }
    }

    public static void wtf(String type, String message) {
        if (enabled) {
            Log.wtf(TAG, type + ": " + message);
        }
    }

    public static void logException(String message, Exception exception) {
        if (enabled) {
            // When an exception is given, the message argument is dropped and only
            // exception.getMessage() is logged, so logException("load", e) writes e's text, or
            // "null" if it has none; with a null exception, logException("load", null) writes
            // "load: No Exception".
            Log.e(TAG, null == exception ? message + ": No Exception" : "" + exception.getMessage());
            if (exception != null) exception.printStackTrace();
        }
    }

    public static void debug(String message) {
        if (enabled) {
            // The empty-string concatenation turns a null message into the text "null".
            Log.d(TAG, "" + message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, "" + message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(TAG, "" + message);
        }
    }

    public static void warn(String type, String message) {
        if (enabled) {
            Log.w(TAG, type + ": " + message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, "" + message);
        }
    }

    public static void log(String message) {
        debug(message);
    }

    public static void log(String type, String message) {
        debug(type, message);
    }

    /**
     * Despite its name this uses the same TAG; type only becomes the "type: " prefix, exactly as
     * in log(type, message).
     */
    public static void logWithTag(String type, String message) {
        debug(type, message);
    }

    public static void trace(String message) {
        // The one-argument trace logs at verbose level with "trace" as the type, so trace("x")
        // writes "trace: x".
        verbose("trace", message);
    }

    public static void trace(String type, String message) {
        verbose(type, message);
    }

    /**
     * The Throwable forms log the stack trace at error level.
     */
    public static void error(Throwable t) {
        if (enabled) {
            Log.e(TAG, Log.getStackTraceString(t));
        }
    }

    public static void trace(Throwable t) {
        // Unlike the String trace forms, which log at verbose level, this form logs the full stack
        // trace at error level.
        error(t);
    }

    public static void printException(Throwable t) {
        error(t);
    }

    public static void debugException(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }
}
