/*
 * Shared helpers and tunable limits for the analytics code: tagged logging through SdkLog, a
 * newest-first file sort, main-process detection from /proc, and a config update that overwrites
 * the static limits. The limits are volatile statics, so a value written by updateConfig on one
 * thread is seen by readers on other threads. Analytics.init depends on isMainProcess, which in
 * turn depends on getProcessName.
 */
package analytics;

import ad.utils.SdkLog;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

public class AnalyticsUtils {
    public static final String tag = "b";
    /**
     * 512 * 1024 bytes, which is 524288.
     */
    public static volatile long maxFileSize = 512 * 1024;
    public static volatile int maxFileCount = 100;
    public static volatile int maxUploadCount = 5;
    /**
     * Milliseconds, so 10 * 1000 is ten seconds.
     */
    public static volatile long startupDelay = 10 * 1000;

    public static void log(String tag, String msg) {
        SdkLog.logDebug("[tvAnalytics]" + tag, "" + msg);
    }

    public static void logError(String tag, Throwable e) {
        SdkLog.logError("[tvAnalytics]" + tag, e);
    }

    /**
     * Insertion sort, newest file first.
     */
    public static File[] sortByModified(File[] array) {
        // Sorts in place and returns the same array. A null array throws inside the try, the error
        // is logged, and null is returned.
        try {
            for (int i = 1; i < array.length; i++) {
                File currentFile = array[i];
                long currentFileModifed = array[i].lastModified();
                int j = i;

                // Shifts older files one slot right. The strict less-than keeps files with equal
                // timestamps in their original order; for example, times [1, 3, 2] end as [3, 2,
                // 1].
                for(; (j > 0) && (array[j - 1].lastModified() < currentFileModifed) ; j--) {
                    array[j] = array[j - 1];
                }

                array[j] = currentFile;
            }
        } catch (Exception e) {
            logError(tag, e);
        }
        return array;
    }

	public static boolean isMainProcess(Context context) {
        boolean result = false;
        if (context != null) {
            String msg = getProcessName();
            if (!TextUtils.isEmpty(msg)) {
                // An Android app's main process is named after its package, and secondary
                // processes carry a suffix such as ":remote", so they fail this match.
                result = msg.equals(context.getPackageName());
            }
        }
        return result;
    }

    public static String getProcessName() {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters, so the first line
            // read is the process name followed by any padding.
            reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim drops leading and trailing characters up to the space code point, and these
                // include the NUL bytes that can pad cmdline.
                processName = processName.trim();
            }
            // An empty file makes readLine return null, and isMainProcess treats that as not the
            // main process.
            return processName;
        } catch (Throwable throwable) {
            logError(tag, throwable);
        }finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
                logError(tag, e);
            }
        }
        return null;
    }

    public static void updateConfig(JSONObject json) {
        if (json != null) {
            try {
                // optLong and optInt give the fallback for a missing or non-numeric key, so a
                // partial config keeps the current limits it omits.
                maxFileSize = json.optLong("file_size", maxFileSize);
                maxFileCount = json.optInt("file_number", maxFileCount);
                maxUploadCount = json.optInt("upload_number", maxUploadCount);
                startupDelay = json.optLong("startup_delay", startupDelay);
            } catch (Throwable e) {
                logError(tag, e);
            }
        }
    }
}
