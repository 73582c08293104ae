/*
 * Hands an ad's image URL to the shared ThirdAdDownloader, building a DownloadTask2 for that URL
 * and ad only when the downloader is not already tracking the URL.
 */
package ad.cache;

import ad.cache.download.DownloadTask2;
import ad.cache.download.ThirdAdDownloader;
import ad.cache.holder.CacheHolder;

/**
 * 广告各个缓存步骤的控制分发类
 */

public class CacheDispatcher {

    public static void submitDownload(CacheHolder cacheStore, CacheEntity entity, String url) {
        // enqueue repeats this check, so this first test only avoids building a task that would be
        // dropped.
        boolean downloading = ThirdAdDownloader.getInstance().isDownloading(url);
        if (!downloading) {
            DownloadTask2 downloadTask = new DownloadTask2(cacheStore, entity, url);
            ThirdAdDownloader.getInstance().enqueue(downloadTask);
        }
    }


}
