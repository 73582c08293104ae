package app.toutiao;

import android.util.Log;

public class AdLogger {
    public static final String TAG = "DEMOSDK:BYTEDANCE";
    /**
     * This one static switch silences every level, including wtf and exception logging.
     */
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        AdLogger.enabled = enabled;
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
            // With an exception, only the exception's own message is logged, not the message
            // argument. Without one, the message gets the suffix ": No Exception".
            Log.e(TAG, null == exception ? message + ": No Exception" : "" + exception.getMessage());
            // The stack trace goes through printStackTrace, not under TAG.
            if (exception != null) exception.printStackTrace();
        }
    }
}
