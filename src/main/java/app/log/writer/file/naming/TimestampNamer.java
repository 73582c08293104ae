/*
 * Names new log files as the current epoch milliseconds plus ".txt". Finds the existing file to
 * resume by sorting the directory with sortByModified.
 */
package app.log.writer.file.naming;

import analytics.tracker.AnalyticsUtils;

import android.text.TextUtils;

import java.io.File;

public class TimestampNamer implements FileNamer {
    @Override
    public String latestFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    files = AnalyticsUtils.sortByModified(files);
                    if (files != null && files.length > 0) {
                        // Returns the name at the first sorted position. An empty path, a
                        // non-directory or an empty listing gives "", which FileLogWriter treats
                        // as nothing to resume.
                        return files[0].getName();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public String newFileName() {
        return System.currentTimeMillis() + ".txt";
    }
}
