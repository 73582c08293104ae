/*
 * Debug logging is gated on a static flag that is switched on only when the app's manifest marks
 * it debuggable. Messages go through a helper that checks the tag and the message length.
 */
package app.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

public class DebugLog {

    /**
     * Starts false; enableDebugIfDebuggable only ever sets it to true.
     */
    public static boolean debugEnabled;

    /**
     * Must run before the log methods, or they return at once. An error reading the app info is
     * printed and leaves the flag as it was.
     */
    public static void enableDebugIfDebuggable(Context context) {
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debugEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDefault(String msg) {
        if (!debugEnabled) return;
        logChunked("passport_print", msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (!debugEnabled) return;
        logChunked(tag, msg);
    }

    public static void logChunked(String tag, String message) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Cuts long messages into pieces of 3072 characters; the pieces are not printed
        if (message.length() > 3072) {
            while (message.length() > 3072) {
                String logContent = message.substring(0, 3072);
                // replace removes every occurrence of the leading piece, not only the first. So a
                // 7000-character message with no repeats drops to 3928 characters, then to 856,
                // and the loop ends.
                message = message.replace(logContent, "");
            }
        }
    }

}
