/*
 * Orders files newest first by last-modified time.
 */
package com.sohu.commonLib.utils.download;

import java.io.File;
import java.util.Comparator;

public class FileTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByLastModified((File)o1, (File)o2);
    }

    /**
     * Reversed comparison: an older file1 returns 1, so it sorts after file2.
     */
    public int compareByLastModified(File file1, File file2) {
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        if (file1.lastModified() == file2.lastModified()) {
            return 0;
        }
        return -1;
    }
}
