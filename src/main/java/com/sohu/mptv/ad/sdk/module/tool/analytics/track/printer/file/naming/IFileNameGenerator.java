/*
 * Contract for producing log file names, either from an older name or fresh.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.naming;

public interface IFileNameGenerator {

    String getLatestFileName(String oldName);

    String generateFileName();

}
