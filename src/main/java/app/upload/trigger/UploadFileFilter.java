/*
 * Per-file test that decides whether UploadTask puts a file into an upload batch.
 */
package app.upload.trigger;

import java.io.File;

public interface UploadFileFilter {

    boolean accept(File file);

}
