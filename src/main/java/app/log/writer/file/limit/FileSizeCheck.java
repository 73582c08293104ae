package app.log.writer.file.limit;

import java.io.File;

/**
 * FileLogWriter also calls accept with null when no file is known.
 */
public interface FileSizeCheck {
    /**
     * 接受file,就表示要创建新文件
     * @param file 当前文件
     * @return  如果返回true，创建新文件
     */
    boolean accept(File file);
}
