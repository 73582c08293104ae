/*
 * Decides for each log file whether it passes the filter.
 */
package app.log.filter;

import java.io.File;

public interface LogFileFilter {

    boolean accept(File file);

}
