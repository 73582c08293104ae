/*
 * Deletes files beyond a count limit. When more than AnalyticsUtils.maxFileNumber files are given,
 * it sorts them with sortByModified and removes those after the first maxFileNumber positions,
 * subject to the predicate.
 */
package app.log.writer.file.cleanup;

import analytics.tracker.AnalyticsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CountLimitCleaner implements FileCleaner {
    public final static String TAG = "a";


    @Override
    public void clean(File[] files, DeletePredicate predicate) {
        if (files == null) {
            AnalyticsUtils.logDebug(TAG, "null files");
            return;
        }

        int maxFileNumber = AnalyticsUtils.maxFileNumber;
        // Example: 12 files with a limit of 10 select the entries at sorted positions 10 and 11
        // for deletion; 10 files or fewer delete nothing.
        if (files.length > maxFileNumber) {
            AnalyticsUtils.logDebug(TAG, "The number of files is " + files.length
                    + ", which is larger than " + maxFileNumber);
            files = AnalyticsUtils.sortByModified(files);

            List<File> needToDelete = new ArrayList<File>();
            for (int i = maxFileNumber; i < files.length; i++) {
                File f = files[i];
                AnalyticsUtils.logDebug(TAG, "Need to delete " + f.getName());
                needToDelete.add(f);
            }
            for (File deleted : needToDelete) {

                try {
                    // A null predicate deletes every selected file; otherwise only the files it
                    // accepts are deleted. Each delete has its own try, so one failure does not
                    // stop the rest, and the delete result is not checked.
                    if (predicate != null && predicate.accept(deleted)) {
                        AnalyticsUtils.logDebug(TAG, "Clean up " + deleted.getName());
                        deleted.delete();
                    }
                    else if (predicate == null) {
                        AnalyticsUtils.logDebug(TAG, "Clean up " + deleted.getName());
                        deleted.delete();
                    }
                    else {
                        AnalyticsUtils.logDebug(TAG, "Keep " + deleted.getName());
                    }
                }
                catch (Throwable e) {
                    AnalyticsUtils.logError(TAG, e);
                }
            }
        }
        else {
            AnalyticsUtils.logDebug(TAG, "The number of files is " + files.length
                    + ", which is equal or less than " + maxFileNumber);
        }
    }
}
