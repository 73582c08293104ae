package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.create;

import java.io.File;

/**
 * Decides when log output rolls over from the current file to a new one.
 */
public interface ICreateNewFileStrategy {

    /**
     * Whether need to create a new log file.
     *
     * @param file File which will be accessed.
     * @return If returning false, the logs will print on it. Otherwise, create a new one to print.
     */
    boolean needCreate(File file);

}
