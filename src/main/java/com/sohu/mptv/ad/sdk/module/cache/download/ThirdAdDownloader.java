/*
 * Process-wide singleton that runs DownloadTask downloads on two named threads and keeps a map
 * from URL to each queued or running task. enqueue ignores empty URLs and URLs already in the map.
 * Each DownloadTask calls removeTask when it finishes, after which the same URL can be queued
 * again, and isDownloading reads the same map.
 */
package com.sohu.mptv.ad.sdk.module.cache.download;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.cache.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 第三方广告图片下载类
 */

public class ThirdAdDownloader {
    public static final String TAG = "SOHUSDK:CACHE:ThirdAdDownloader";
    public Map<String, DownloadTask> taskMap;
    public Executor executor;

    /**
     * INSTANCE is built when getInstance first touches this holder, and JVM class initialization
     * makes that creation happen once.
     */
    public static class ThirdAdDownloaderHolder {
        public final static ThirdAdDownloader INSTANCE = new ThirdAdDownloader();
    }

    public static ThirdAdDownloader getInstance() {
        return ThirdAdDownloaderHolder.INSTANCE;
    }

    private ThirdAdDownloader() {
        // A concurrent map is used because enqueue runs on caller threads while removeTask runs on
        // pool threads.
        taskMap = new ConcurrentHashMap<>();
        // At most two downloads run at once; later tasks wait in the pool's queue but are already
        // in the map.
        executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
            public AtomicInteger number = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "ThirdAdDownloader-" + number.getAndIncrement());
            }
        });
    }


    public void enqueue(DownloadTask downloadTask) {
        String url = downloadTask.getUrl();
        LogUtils.i(TAG, "enqueue url = " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A duplicate is dropped without running, so its own cacheEntity is not downloaded or
        // removed by it.
        if (taskMap.containsKey(url)) {
            LogUtils.i(TAG, "image is downloading url =." + url);
            return;
        }
        LogUtils.i(TAG, "execute image download url = " + url);
        // The entry is put before execute so a fast task's removeTask cannot run first and leave a
        // stale entry behind.
        taskMap.put(url, downloadTask);
        executor.execute(downloadTask);
    }


    public boolean isDownloading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return taskMap.containsKey(url);
    }

    public void removeTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.i(TAG, "remove image download task url = " + url);
        taskMap.remove(url);
    }
}
