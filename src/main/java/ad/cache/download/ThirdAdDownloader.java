/*
 * Process-wide download queue that runs DownloadTask2 jobs on two worker threads and tracks
 * in-progress work by URL in a concurrent map. enqueue skips empty URLs and URLs it already
 * tracks. A task removes its own URL when it finishes, which lets that URL be queued again.
 */
package ad.cache.download;

import ad.cache.CacheLogger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定义广告图片下载队列
 */

public class ThirdAdDownloader {

    public static final String TAG = "SOHUSDK:CACHE:ThirdAdDownloader";
    public Executor executor;
    /**
     * Keyed by the URL the task was created with; an entry stays until the task calls remove.
     */
    public Map<String, DownloadTask2> tasks;

    public static ThirdAdDownloader getInstance() {
        return SingletonHolder.get();
    }

    public ThirdAdDownloader() {
        this.tasks = new ConcurrentHashMap<>();
        this.executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
            public AtomicInteger integer = new AtomicInteger(0);

            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "ThirdAdDownloader-" + integer.getAndIncrement());
            }
        });
    }

    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    public static class SingletonHolder {
        public static final ThirdAdDownloader INSTANCE = new ThirdAdDownloader();

        public static ThirdAdDownloader get() {
            return SingletonHolder.INSTANCE;
        }
    }

    public void remove(String url) {
        if (!TextUtils.isEmpty(url)) {
            CacheLogger.debug(TAG, "remove image download task url = " + url);
            this.tasks.remove(url);
        }
    }

    public void enqueue(DownloadTask2 task) {
        String url = task.getUrl();
        CacheLogger.debug(TAG, "enqueue url = " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (this.tasks.containsKey(url)) {
            CacheLogger.debug(TAG, "image is downloading url =." + url);
            return;
        }
        CacheLogger.debug(TAG, "execute image download url = " + url);
        // The entry goes in before execution, so isDownloading reports the URL while the task is
        // still waiting in the pool's queue.
        this.tasks.put(url, task);
        this.executor.execute(task);
    }


    public boolean isDownloading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return this.tasks.containsKey(url);
    }
}
