/*
 * Helpers for the analytics module: detecting the main process from /proc, ordering files by
 * modification time, tagged logging, and limits for file size, file count, upload batch size and
 * startup delay that a JSON config can override.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

public class AnalyticsUtil {

    public static final String TAG = "AnalyticsUtil";

    /**
     * Volatile so that a value written by setupConfig on one thread is seen by readers on other
     * threads.
     */
    public static volatile long FILE_SIZE = 512 * 1024;  // 512K
    public static volatile int FILE_NUMBER = 100;  // 文件数量

    public static volatile int UPLOAD_NUMBER = 5;  // 每次上传文件数量
    public static volatile long STARTUP_DELAY = 10 * 1000;  // 启动延迟ms

    // 获取当前进程的名称
    public static String getProcessName() {
        BufferedReader reader = null;
        try {
            // When cmdline holds only the process name, readLine returns it with a trailing NUL,
            // which trim removes because trim drops characters up to the space character.
            reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            loge(TAG, e);
        } finally {

            try {
                if (reader != null)
                    reader.close();
            } catch (Throwable e) {
                loge(TAG, e);
            }

        }
        // Returns null on a read error, and isMainProcess treats that as not the main process.
        return null;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        final String processName = getProcessName();
        if (TextUtils.isEmpty(processName)) {
            return false;
        } else {
            // Only the process named exactly after the package counts, so a process named with a
            // suffix such as ":push" returns false.
            return processName.equals(context.getPackageName());
        }
    }

    // Sorts by last modified time, newest first
    public static File[] insertSort(File[] array) {
        try {
            int j;
            // Trace for times [5, 9, 7]: 9 moves 5 right, giving [9, 5, 7]; then 7 moves 5 and
            // stops at 9, giving [9, 7, 5]. The >= test keeps files with equal times in their
            // original order. The array is sorted in place and returned, and a null array is
            // logged and returned as null.
            for (int i = 1; i < array.length; i++) {
                File tmp = array[i];
                long tmpLastModified = array[i].lastModified();
                for (j = i; j > 0; j--) {
                    if (array[j - 1].lastModified() >= tmpLastModified) {
                        break;
                    }
                    array[j] = array[j - 1];
                }
                array[j] = tmp;
            }
        } catch (Exception e) {
            loge(TAG, e);
        }
        return array;
    }

    public static void log(String tag, String m) {
        LogUtil.log("[tvAnalytics]" + tag, "" + m);
    }

    public static void loge(String tag, Throwable e) {
        LogUtil.log("[tvAnalytics]" + tag, e);
    }

    /**
     * optLong and optInt return the given fallback for a missing key, so a partial config keeps
     * the current values it omits.
     */
    public  static void setupConfig(JSONObject object) {
        if (object != null) {
            try {
                // Unlike the other limits, these values are not checked for range here.
                FILE_SIZE = object.optLong("file_size", FILE_SIZE);
                FILE_NUMBER = object.optInt("file_number", FILE_NUMBER);
                UPLOAD_NUMBER = object.optInt("upload_number", UPLOAD_NUMBER);
                STARTUP_DELAY = object.optLong("startup_delay", STARTUP_DELAY);
            } catch (Throwable e) {
                loge(TAG, e);
            }
        }
    }
}
