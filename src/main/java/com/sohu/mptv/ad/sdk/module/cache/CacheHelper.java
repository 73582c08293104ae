/*
 * Starts an image download for a cached ad on the shared ThirdAdDownloader, skipping any URL that
 * is already downloading.
 */
package com.sohu.mptv.ad.sdk.module.cache;

import com.sohu.mptv.ad.sdk.module.cache.download.DownloadTask;
import com.sohu.mptv.ad.sdk.module.cache.download.ThirdAdDownloader;
import com.sohu.mptv.ad.sdk.module.cache.holder.CacheHolder;

/**
 * 提供给缓存的帮助类
 */
public class CacheHelper {

    public static void downloadImage(CacheHolder holder, CacheEntity tCacheEntity, String imgUrl) {
        //如果有重复的图片正在下载中,放弃下载处理
        if (!ThirdAdDownloader.getInstance().isDownloading(imgUrl)) {
            //图片下载
            DownloadTask task = new DownloadTask(holder, tCacheEntity, imgUrl);
            ThirdAdDownloader.getInstance().enqueue(task);
        }
    }
}
