/*
 * Gates all logging on the static sEnabled flag, which setEnabled changes for the whole process.
 * error and wtf write to android Log under the fixed TAG, with the caller's tag prefixed to the
 * message.
 */
package ads.toutiao;

import android.util.Log;

public class ToutiaoLogger {
    public static final String TAG = "SOHUSDK:BYTEDANCE";

    /**
     * Public and static, so any caller can change it directly. When it is false, each logging
     * method returns at once.
     */
    public static boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void debug(String tag, String message) {
        if (!sEnabled) {
            return;
        }
        new StringBuilder().append(tag).append(": ").append(message);
    }

    public static void info(String tag, String message) {
        if (!sEnabled) {
            return;
        }
        new StringBuilder().append(tag).append(": ").append(message);
    }

    public static void warn(String tag, String message) {
        if (!sEnabled) {
            return;
        }
        new StringBuilder().append(tag).append(": ").append(message);
    }

    public static void error(String tag, String message) {
        if (!sEnabled) {
            return;
        }
        Log.e(TAG, tag + ": "+ "" +message);
    }

    public static void logException(String tag, Exception e) {
        if (!sEnabled) {
            return;
        }
        // A null exception logs "tag: No Exception". Otherwise only the exception message is
        // logged, without the caller's tag, and a null message becomes the text "null" through
        // string concatenation.
        String message = (e == null) ? tag + ": No Exception" : ""+e.getMessage();
        Log.e(TAG, message);
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void wtf(String tag, String message) {
        if (!sEnabled) {
            return;
        }
        Log.wtf(TAG, tag + ": "+""+message);
    }
}
