/*
 * Static logging facade for the cache code under one fixed tag, switched globally by enabled.
 * error and wtf write the caller's tag and message to the Android log, while debug, info and warn
 * only assemble the text without writing it.
 */
package ad.cache;

import android.util.Log;

public class CacheLogger {

    public static final String TAG = "SOHUSDK:CACHE";
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        CacheLogger.enabled = enabled;
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(TAG, tag + ": " + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            new StringBuilder().append(tag).append(": ").append(msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            new StringBuilder().append(tag).append(": ").append(msg);
        }
    }

    public static void wtf(String tag, String msg) {
        if (enabled) {
            Log.wtf(TAG, tag + ": " + msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            new StringBuilder().append(tag).append(": ").append(msg);
        }
    }

    /**
     * A null exception logs a placeholder with the caller's tag; otherwise only the message is
     * logged, without that tag, and the stack trace goes to standard error.
     */
    public static void exception(String tag, Exception ex) {
        if (enabled) {
            Log.e(TAG, ex == null ? tag + ": No Exception" : "" + ex.getMessage());
            if (ex != null) {
                ex.printStackTrace();
            }
        }
    }
}
