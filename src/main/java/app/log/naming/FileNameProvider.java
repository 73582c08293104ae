/*
 * Supplies log file names: one found in a directory, or a new default name.
 */
package app.log.naming;

public interface FileNameProvider {

    String getFirstFileName(String dirPath);

    String createDefaultName();

}
