/*
 * Finds the file that comes first in AnalyticsUtils.sortByModified order inside a directory and
 * returns its name. Each failed check falls through to the empty result.
 */
package app.log.naming;

import android.text.TextUtils;

import analytics.AnalyticsUtils;

import java.io.File;

public class LogFileNamer implements FileNameProvider {

    @Override
    public String getFirstFileName(String dirPath) {
        // An empty string, not null, means that no file was found.
        String result = "";
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            if (dir.isDirectory()) {
                // listFiles returns null on an I/O error, so it is checked along with the empty
                // array.
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    files = AnalyticsUtils.sortByModified(files);
                    if (files != null && files.length > 0) {
                        File first = files[0];
                        result = first.getName();
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String createDefaultName() {
        // The name is the current epoch milliseconds plus ".txt", for example "1234567890123.txt".
        return System.currentTimeMillis() + ".txt";
    }

}
