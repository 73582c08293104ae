package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.create;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

import java.io.File;

public class FileSizeCreateNewFileStrategy implements ICreateNewFileStrategy {

    public static final String TAG = "FileSizeCreateNewFileStrategy";

    /**
     * Whether need to create a new log file.
     *
     * @param file File which will be accessed.
     * @return If returning false, the logs will print on it. Otherwise, create a new one to print.
     */
    @Override
    public boolean needCreate(File file) {
        // A null, missing or non-regular file always asks for a new file rather than writing to
        // it.
        if (null == file || !file.exists() || !file.isFile()) {
            AnalyticsUtil.log(TAG, "Null file");
            return true;
        }

        long filelen = file.length();
        long filemaxlen = AnalyticsUtil.FILE_SIZE;
        AnalyticsUtil.log(TAG, "The size of log file is " +  filelen + ", max size is " + filemaxlen);
        // The comparison is strict, so a file exactly FILE_SIZE long is still written to. A file
        // can exceed the limit by its last write.
        return filelen > filemaxlen;

    }
}
