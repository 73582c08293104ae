/*
 * Collects helpers for the analytics code: tagged debug and error logging, tunable limits read
 * from a JSON config, newest-first file sorting and process name checks.
 */
package analytics.tracker;

import app.ad.util.Logger2;
import app.ad.util.ProcessUtil2;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

public class AnalyticsUtils {

    public static final String TAG = "b";

    public static void logDebug(String tag, String msg) {
        Logger2.debug("[tvAnalytics]" + tag, msg + "");
    }

    public static void logError(String tag, Throwable t) {
        Logger2.error("[tvAnalytics]" + tag, t);
    }

    /**
     * These are the defaults until applyConfig runs: 512 * 1024 = 524288 for file size, then the
     * file count, the upload count and a startup delay of 10000.
     */
    public static volatile long maxFileSize = 512 * 1024;
    public static volatile int maxFileNumber = 100;
    public static volatile int uploadNumber = 5;
    public static volatile long startupDelay = 10000;

    public static void applyConfig (JSONObject config) {
        // A null config leaves all four values unchanged.
        if (config != null) {
            try {
                // optLong and optInt return the given fallback for a missing or non-numeric key.
                // An incomplete config keeps the current value for that key.
                maxFileSize = config.optLong("file_size", maxFileSize);
                maxFileNumber = config.optInt("file_number", maxFileNumber);
                uploadNumber = config.optInt("upload_number", uploadNumber);
                startupDelay = config.optLong("startup_delay", startupDelay);
            } catch (Throwable t) {
                logError(TAG, t);
            }
        }
    }

    // Insertion sort, newest file first
    public static File[] sortByModified(File[] files)  {
        // Sorts the array in place and returns the same array; a null array throws
        // NullPointerException, which is logged, so null comes back.
        try {
            for (int index = 1; index < files.length; index++) {
                File curFile = files[index];
                long lastModified = files[index].lastModified();
                int preIndex = index;
                // Strict less-than keeps files with equal times in their original order; for times
                // 5, 9, 7 the passes give 9, 5, 7 and then 9, 7, 5.
                while((preIndex > 0) && (files[preIndex - 1].lastModified() < lastModified)){
                    files[preIndex] = files[preIndex - 1];
                    preIndex--;
                }
                files[preIndex] = curFile;
            }
        } catch (Exception ignore) {
            logError(TAG,ignore);
        }

        return files;
    }

    public static boolean isMainProcess(Context context) {
        if (context != null) {
            // The SDK's own lookup: the running process list first, then /proc.
            String processName = ProcessUtil2.getProcessName(context);
            // A null context, or an empty or null name, counts as not the main process.
            if (!TextUtils.isEmpty(processName)) {
                return processName.equals(context.getPackageName());
            }
        }
        return false;
    }

    public static String getProcessName() {
        BufferedReader reader = null;
        try {
            // readLine reads the whole NUL-separated cmdline; trim removes only leading and
            // trailing characters up to U+0020, such as trailing NULs.
            reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable t) {
            logError(TAG, t);
        } finally {
            // Close errors are logged and do not change the returned name.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                    logError(TAG, e);
                }
            }
        }
        // Returned on any read error.
        return null;
    }
}
