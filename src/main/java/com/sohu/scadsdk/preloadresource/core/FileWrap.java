/*
 * Pairs a file with a modification time taken at construction and orders these pairs newest first.
 * Collections.sort in PreloadManager.checkCahce relies on this to leave the oldest files at the
 * end of the list.
 */
package com.sohu.scadsdk.preloadresource.core;

import java.io.File;

public class FileWrap implements Comparable<FileWrap>{
    private File file;
    private long lastModification;

    public FileWrap(File _file,long _lastModification)
    {
        this.file=_file;
        this.lastModification=_lastModification;
    }

    public boolean delete()
    {
        if(file!=null)
        {
           return file.delete();
        }
        return false;
    }

    public long lastModification()
    {
        return lastModification;
    }

    @Override
    public int compareTo(FileWrap other) {
        if(this.lastModification<other.lastModification)
        {
            return 1;
        }
        else if(this.lastModification>other.lastModification)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }

}
