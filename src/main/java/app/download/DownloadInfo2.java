/*
 * Mutable record of one download: its URL, target file name and path, bytes downloaded so far,
 * total size and start time. Only the URL is set by the constructor; the rest start at null or 0
 * and are filled in later through the setters or the public fields directly, with no checks on the
 * values.
 */
package app.download;

public class DownloadInfo2 {
    public long downloadedSize;
    public long totalSize;
    public String url;
    public String fileName;
    public String filePath;
    public long startTime;

    public DownloadInfo2(String url) {
        this.url = url;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    public String getFileName()
    {
        return fileName;
    }

    public long getTotalSize()
    {
        return totalSize;
    }
    public String getUrl()
    {
        return url;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setDownloadedSize(long downloadedSize)
    {
        this.downloadedSize = downloadedSize;
    }
    public String getFilePath()
    {
        return filePath;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }
    public long getDownloadedSize()
    {
        return downloadedSize;
    }

    public void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }
}
