package app.log.writer.file.naming;

/**
 * An empty latestFileName result means there is no existing file to resume.
 */
public interface FileNamer {
    /**
     * 返回新文件名
     * @return
     */
    String newFileName();

    /**
     *
     * @param path 存放文件的路径
     * @return 最后一个文件
     */
    String latestFileName(String path);
}
