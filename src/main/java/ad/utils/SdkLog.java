package ad.utils;

import android.util.Log;

import ad.core.debug.SdkDebugger;

public final class SdkLog {
    public static final String LOG_PREFIX = "ADSDK:";
    public static volatile boolean enabled;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        if (enabled) {
            SdkDebugger.enable();
        }
    }

    public static String nullToString(String value) {
        return value == null ? "null" : value;
    }

    public static void logException(Throwable e) {
        SdkLog.logErrorWithStack(LOG_PREFIX,e);
    }

    public static void logException(String tag, Exception e) {
        if (enabled) {
            Log.e(LOG_PREFIX, e == null ? tag + ": No Exception" : e.getMessage() + "");
            if (e != null) {
                e.printStackTrace();
            }
        }

    }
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
    public static void logDebug2(String tag, String message) {
        if (enabled) {
            Log.d(LOG_PREFIX + tag, "" + message);
        }
    }
}
