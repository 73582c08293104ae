/*
 * Static logging helpers that write to Android's Log under one tag, formatted as "message: extra".
 * Every call does nothing while the shared enabled flag is false; the flag starts true and any
 * caller can change it through setEnabled.
 */
package app.cache;

import android.util.Log;

public class CacheLog {
    public final static String TAG = "ADSDK:CACHE";
    public static boolean enabled = true;

    public static void setEnabled(boolean isDebug) {
        enabled = isDebug;
    }

    public static void logWtf(String message, String extra) {
        if (enabled) {
            Log.wtf(TAG, message + ": " + extra);
        }
    }

    public static void logError(String message, String extra) {
        if (enabled) {
            Log.e(TAG, message + ": " + extra);
        }
    }


    public static void logDebug(String message, String extra) {
        if (enabled) {
            Log.d(TAG, message + ": " + extra);
        }
    }

    public static void logInfo(String message, String extra) {
        if (enabled) {
            Log.i(TAG, message + ": " + extra);
        }
    }

    public static void logVerbose(String message, String extra) {
        if (enabled) {
            Log.v(TAG, message + ": " + extra);
        }
    }

    public static void logException(String message, Exception ex) {
        if (enabled) {
            // With a null exception, the message is logged followed by "No Exception". Otherwise
            // only the exception's message is logged, and the stack trace goes to standard error.
            Log.e(TAG, ex == null ? message + ": No Exception" : "" + ex.getMessage());
            if (ex != null) {
                ex.printStackTrace();
            }
        }
    }

}
