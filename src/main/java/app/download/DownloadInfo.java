/*
 * Mutable holder for one download record, whose field names follow the provider columns.
 * queryDownloadInfo fills only state, size and downloadedSize. dump writes every field but
 * iconPath and exposeUrl through DownloadLog.debug.
 */
package app.download;

public class DownloadInfo {
    public String urlPath;
    public String localPath;
    public String name;
    public String iconPath;
    public String exposeUrl;
    public long size;
    public int state;
    public long startTime;
    public long endTime;

    /**
     * Length of the local file, taken from disk rather than from the provider row.
     */
    public long downloadedSize;

    public void dump() {
        DownloadLog.debug("-------DownloadInfo start------");
        DownloadLog.debug("name = " + name);
        DownloadLog.debug("size = " + size);
        DownloadLog.debug("state = " + state);
        DownloadLog.debug("start = " + startTime);
        DownloadLog.debug("end = " + endTime);
        DownloadLog.debug("downloadsize = " + downloadedSize);
        DownloadLog.debug("url_path = " + urlPath);
        DownloadLog.debug("local_path = " + localPath);
        DownloadLog.debug("-------DownloadInfo end------");
    }
}
