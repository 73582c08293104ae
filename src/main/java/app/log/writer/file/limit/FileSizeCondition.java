/*
 * Decides when FileLogWriter must start a new file. Returns true when the file is null, missing or
 * not a regular file, or when it is strictly larger than AnalyticsUtils.maxFileSize.
 */
package app.log.writer.file.limit;

import analytics.tracker.AnalyticsUtils;

import java.io.File;

public class FileSizeCondition implements FileSizeCheck {
    public final static String TAG = "a";

    @Override
    public boolean accept(File file) {
        if (file != null && file.exists() && file.isFile()) {
            long fileSize = file.length();
            long maxFileSize = AnalyticsUtils.maxFileSize;
            AnalyticsUtils.logDebug(TAG, "The size of log file is " + fileSize + ", max size is " + maxFileSize);
            // With a maximum of 1024, a 1024-byte file gives false and a 1025-byte file gives
            // true.
            return fileSize > maxFileSize ? true : false;
        }
        else {
            AnalyticsUtils.logDebug(TAG, "Null file");
            return true;
        }
    }
}
