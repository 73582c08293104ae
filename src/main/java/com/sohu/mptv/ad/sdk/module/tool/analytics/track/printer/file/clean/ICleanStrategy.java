package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.clean;

import java.io.File;

public interface ICleanStrategy {

    /**
     * Do clean.
     *
     * @param folder        the stored analytics files.
     * @param beforeClean   decides whether each file may be deleted.
     */
    void checkClean(File[] folder, IBeforeClean beforeClean);

    /**
     * Consulted once per deletion candidate. Returning false keeps that file even though it is
     * over the limit.
     */
    interface IBeforeClean {

        /**
         * Whether need to delete the incoming file.
         *
         * @param oldFile the file about to be deleted
         * @return  true: need to delete
         */
        boolean prepareClean(File oldFile);
    }

}
