/*
 * Per-file check used by Uploader.enqueue; true puts the file into the upload batch.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

import java.io.File;

public interface IWriterRotater {

    boolean rotateWriter(File file);
}
