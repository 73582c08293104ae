/*
 * Caps how many stored analytics files are kept. When the array holds more than
 * AnalyticsUtil.FILE_NUMBER entries, it orders them with AnalyticsUtil.insertSort, keeps the first
 * FILE_NUMBER entries in that order and offers each remaining file for deletion. An optional
 * IBeforeClean callback can veto single deletions; without one, every surplus file is deleted. A
 * null array is only logged.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.clean;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileNumberCleanStrategy implements ICleanStrategy {

    public static final String TAG = "FileNumberCleanStrategy";

    /**
     * Do clean.
     *
     * @param folder        the stored analytics files.
     * @param beforeClean   decides whether each file may be deleted; null deletes all.
     */
    @Override
    public void checkClean(File[] folder, IBeforeClean beforeClean) {
        if (null == folder) {
            AnalyticsUtil.log(TAG, "null files");
            return;
        }

        int maxCount = AnalyticsUtil.FILE_NUMBER;
        if (folder.length > maxCount) {
            AnalyticsUtil.log(TAG, "The number of files is " + folder.length + ", which is larger than " + maxCount);
            // The index starts at the cap, so everything from position FILE_NUMBER to the end is
            // selected.
            int deleteCount = maxCount;
            File[] sortFiles = AnalyticsUtil.insertSort(folder);
            List<File> deleteFiles = new ArrayList<>();
            // Example: FILE_NUMBER 10 and 13 files select sorted indices 10, 11 and 12, so three
            // files are candidates.
            while (deleteCount < sortFiles.length) {
                File file = sortFiles[deleteCount];
                AnalyticsUtil.log(TAG, "Need to delete " + file.getName());
                deleteFiles.add(file);
                deleteCount++;
            }

            for (File file : deleteFiles) {
                try {
                    // A null callback means no veto, so the file is deleted directly.
                    if (null == beforeClean) {
                        AnalyticsUtil.log(TAG, "Clean up " + file.getName());
                        file.delete();
                        continue;
                    }
                    if (beforeClean.prepareClean(file)) {
                        AnalyticsUtil.log(TAG, "Clean up " + file.getName());
                        file.delete();
                    } else {
                        AnalyticsUtil.log(TAG, "Keep " + file.getName());
                    }
                } catch (Throwable t) {
                    AnalyticsUtil.loge(TAG, t);
                }
            }

        } else {
            AnalyticsUtil.log(TAG, "The number of files is " + folder.length + ", which is equal or less than " + maxCount);
        }
    }

}
