/*
 * Gates all SDK logging on the volatile enabled flag set through setEnabled; with it off, every
 * method returns without output. Tags are LOG_PREFIX alone or LOG_PREFIX joined to the caller's
 * tag. The short aliases d, debug, info, e and error delegate to logDebug, logInfo and logError.
 * Messages are joined to "" so a null message prints as "null" instead of reaching Log as null.
 */
package ad.utils;

import android.util.Log;

import com.sohu.mptv.ad.sdk.module.tool.browser.WebConfig;

public final class SdkLog {
    public static final String LOG_PREFIX = "ADSDK:";
    public static volatile boolean enabled;
    /**
     * Same switch as enabled, for the callers that test it under this name.
     */
    public static volatile boolean debug;

    /**
     * Sets both flags together. Enabling also calls WebConfig.debug(), and disabling does not call
     * WebConfig.
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        debug = isEnabled;
        if (enabled) {
            WebConfig.debug();
        }
    }

    public static String nullToString(String value) {
        return value == null ? "null" : value;
    }

    /**
     * Uses LOG_PREFIX alone as the tag and writes the full stack trace, with nullToString guarding
     * a null trace string.
     */
    public static void logException(Throwable e) {
        SdkLog.logErrorWithStack(LOG_PREFIX,e);
    }

    /**
     * Despite the tag parameter, the Log tag is LOG_PREFIX. The message is the exception's
     * message, or tag + ": No Exception" for null, and the stack trace goes to standard error.
     */
    public static void logException(String tag, Exception e) {
        if (enabled) {
            Log.e(LOG_PREFIX, e == null ? tag + ": No Exception" : e.getMessage() + "");
            if (e != null) {
                e.printStackTrace();
            }
        }

    }
    /**
     * The tag is used exactly as given, without LOG_PREFIX.
     */
    public static void logErrorWithStack(String tag, Throwable e) {
        if (enabled) {
            Log.e(tag, SdkLog.nullToString(Log.getStackTraceString(e)));
        }

    }
    
    public static void logError(String tag, Throwable e) {
        if (enabled) {
            Log.e(LOG_PREFIX + tag, Log.getStackTraceString(e));
        }
    }

    public static void logWarning(Throwable e) {
        if (enabled) {
            Log.w(LOG_PREFIX, Log.getStackTraceString(e));
        }
    }

    public static void logError(String message) {
        if (enabled) {
            Log.e(LOG_PREFIX, "" + message);
        }
    }
    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(LOG_PREFIX + tag, "" + message);
        }
    }

    public static void logInfo(String message) {
        if (enabled) {
            Log.i(LOG_PREFIX, "" + message);
        }
    }
    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(LOG_PREFIX + tag, "" + message);
        }
    }

    public static void logDebug(String message) {
        if (enabled) {
            Log.d(LOG_PREFIX, "" + message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            Log.d(LOG_PREFIX + tag, "" + message);
        }
    }
    /**
     * Behaves the same as logDebug(tag, message).
     */
    public static void logDebug2(String tag, String message) {
        if (enabled) {
            Log.d(LOG_PREFIX + tag, "" + message);
        }
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void info(String tag, String message) {
        logInfo(tag, message);
    }

    public static void w(String tag, String message) {
        if (enabled) {
            Log.w(LOG_PREFIX + tag, "" + message);
        }
    }

    public static void e(String tag, String message) {
        logError(tag, message);
    }

    public static void e(String tag, Throwable e) {
        logError(tag, e);
    }

    public static void error(String tag, String message) {
        logError(tag, message);
    }

    public static void error(String tag, Throwable e) {
        logError(tag, e);
    }
}
