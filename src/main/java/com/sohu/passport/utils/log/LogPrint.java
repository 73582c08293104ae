/*
 * Wraps Android logging for the passport code: debug output goes through print only while DEBUG is
 * set, while info and error output are always written. init should run first, since DEBUG starts
 * false and only init switches it on, from the app's debuggable flag.
 */
package com.sohu.passport.utils.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogPrint {
    private static final String TAG = "passport_print";
    /**
     * Public and mutable, so any caller can turn debug output on or off at run time.
     */
    public static boolean DEBUG = false;

    public static void Debug_Print(String TAG, String text) {
        if (!DEBUG) return;
        print(TAG, text);
    }

    public static void Debug_Print(String text) {
        if (!DEBUG) return;
        print(TAG, text);
    }

    public static void Info_Print(String TAG, String text) {
        Log.i(TAG, text);
    }

    public static void Info_Print(String text) {
        Log.i(TAG, text);
    }

    public static void Error_Print(String TAG, String text) {
        Log.e(TAG, text);
    }

    public static void Error_Print(String text) {
        Log.e(TAG, text);
    }

    private static void print(String TAG, String text) {
        // A null or empty tag or text drops the message without logging anything.
        if (TAG == null || TAG.length() == 0) return;
        if (text == null || text.length() == 0) return;
        // Long text is cut into 3072-character chunks, each logged by its own Log.d call; 7000
        // characters log as 3072, 3072 and 856.
        if (text.length() <= 3072) {
            Log.d(TAG, text);
        } else {
            while (text.length() > 3072) {
                String printStr = text.substring(0, 3072);
                text = text.substring(3072);
                Log.d(TAG, printStr);
            }
            Log.d(TAG, text);
        }
    }

    public static void init(Context context) {
        // Only ever sets DEBUG to true. A null context throws inside the try and is printed rather
        // than passed on.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                DEBUG = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
