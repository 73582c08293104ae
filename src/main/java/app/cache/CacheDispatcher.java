/*
 * Queues a DownloadTask for a URL and cache entry on the DownloadManager singleton, skipping the
 * call when the manager already reports that URL as downloading.
 */
package app.cache;

import app.cache.download.DownloadManager;
import app.cache.download.DownloadTask;
import ad.cache.CacheHolder;

public class CacheDispatcher {

    /**
     * 提交下载任务
     */
    public static void enqueueDownload(CacheHolder cacheHolder, CacheEntity cacheEntity, String url) {
        if (DownloadManager.getInstance().isDownloading(url)) {
            //任务正在下载
            return;
        }
        DownloadTask downloadTask = new DownloadTask(cacheHolder, cacheEntity, url);
        DownloadManager.getInstance().enqueue(downloadTask);
    }
}
