/*
 * Checks one log file against the size limit in AnalyticsUtils and logs the measured and maximum
 * sizes under TAG.
 */
package app.log.filter;

import analytics.AnalyticsUtils;

import java.io.File;

public class SizeLogFilter implements LogFileFilter {

    public static final String TAG = "a";

    // True when the file is missing or larger than the configured maximum size.
    @Override
    public boolean accept(File file) {
        boolean fileTooLarge = false;
        // A directory or a nonexistent path also takes the else branch, so it counts as too large,
        // just like null.
        if (file != null && file.exists() && file.isFile()) {
            long size = file.length();
            long max = AnalyticsUtils.maxFileSize;
            AnalyticsUtils.log(TAG, "The size of log file is " + size + ", max size is " + max);
            // The comparison is strict: a length of 4096 with a max of 4096 gives false, and 4097
            // gives true.
            fileTooLarge = size > max;
        } else {
            AnalyticsUtils.log(TAG, "Null file");
            fileTooLarge = true;
        }
        return fileTooLarge;
    }

}
