/*
 * Strategy for removing files, with a predicate that can veto each deletion.
 */
package app.log.writer.file.cleanup;

import java.io.File;

public interface FileCleaner {
    void clean(File[] files, DeletePredicate predicate);

    interface DeletePredicate {
        boolean accept(File file);
    }
}
