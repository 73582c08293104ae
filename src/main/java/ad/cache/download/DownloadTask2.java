/*
 * Runnable that downloads one ad image into a per-platform cache directory, naming the file by the
 * MD5 of the URL it was created with. It streams into a .tmp file and renames it at the end of the
 * stream, handles 3xx responses itself up to ten times, and retries after exceptions while
 * retryCount lasts. When a pass ends the task without a file, it removes its ad from the
 * CacheHolder. Whenever a pass ends the task, the task also drops its URL from ThirdAdDownloader's
 * in-progress map so that URL can be enqueued again.
 */
package ad.cache.download;

import ad.cache.CacheEntity;
import ad.cache.CacheLogger;
import ad.cache.holder.CacheHolder;
import ad.cache2.CacheUtils;
import app.ad.util.HttpRequestUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 封装广告图片下载业务类
 */

public class DownloadTask2 implements Runnable {

    public static final String TAG = "SOHUSDK:CACHE:DownloadTask";
    /**
     * One attempt by default, so a single exception ends the task and removes the ad.
     */
    public static final int DEFAULT_RETRY_COUNT = 1;
    public CacheEntity entity;
    public CacheHolder cacheStore;
    public String url;
    public int retryCount;
    public int redirectCount = 0;

    public DownloadTask2(CacheHolder cacheStore, CacheEntity entity, String url) {
        this(cacheStore, entity, url, DEFAULT_RETRY_COUNT);
    }

    public DownloadTask2(CacheHolder cacheStore, CacheEntity entity, String url, int retryCount) {
        this.entity = entity;
        this.cacheStore = cacheStore;
        this.url = url;
        this.retryCount = retryCount;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void run() {
        String url = this.url;
        File dir;
        // The Baidu DSP writes into the Baidu directory; every other DSP name writes into the
        // Toutiao one.
        if (cacheStore.getDspName() == DspName.BAIDU) {
            dir = CacheUtils.getBaiduCacheDirectory();
        } else {
            dir = CacheUtils.getToutiaoCacheDirectory();
        }
        // Named from the original URL and never from a redirect target, so a later task for the
        // same URL finds the file.
        String fileName = CacheUtils.md5Hex(this.url);
        boolean flag = false;
        // Each pass makes one request. An exception uses up one retry, and an error status ends the
        // task. A 3xx uses none and loops to the new URL.
        while (retryCount > 0) {
            CacheLogger.error(TAG, "DownloadFile flow retryCount = " + retryCount);
            CacheLogger.error(TAG, "DownloadFile flow 开始下载==" + url);
            byte[] buf = new byte[1024];
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                File downloadFile = new File(dir, fileName);
                // An existing final file counts as success and skips the network entirely.
                if (downloadFile.exists()) {
                    CacheLogger.error(TAG, "flow 本地已存在，退出下载==" + url);
                    flag = true;
                    retryCount--;
                    return;
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                HttpRequestUtils.setUserAgent(connection);
                connection.setRequestProperty("Charset", "UTF-8");
                // Redirects the connection does not follow by itself, such as a change of
                // protocol, reach the 3xx branch below.
                connection.setInstanceFollowRedirects(true);
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setRequestMethod("GET");
                connection.setUseCaches(false);
                int code = connection.getResponseCode();
                CacheLogger.debug(TAG, "Code==" + code);
                CacheLogger.debug(TAG, "dir = " + dir + "  fileName = " + fileName);
                if (code < 400 && code >= 300) {
                    // Example: after ten handled redirects redirectCount is 10, so the next 3xx
                    // ends the task as a failure.
                    if (redirectCount >= 10) {
                        retryCount = 0;
                        return;
                    }
                    String redirectUrl = connection.getHeaderField("Location");
                    CacheLogger.debug(TAG, "redirectUrl=" + redirectUrl);
                    redirectCount += 1;
                    // the next pass of the loop requests the redirect target
                    url = redirectUrl;
                } else if (code < 300 && code >= 200) {
                    inputStream = connection.getInputStream();
                    // Writing to a .tmp file first keeps a partial download from passing the
                    // exists check above; a leftover .tmp from an earlier attempt is deleted
                    // first.
                    File file = new File(dir, fileName + ".tmp");
                    if (file.exists()) {
                        file.delete();
                    }
                    outputStream = new FileOutputStream(file);
                    while (true) {
                        int count = inputStream.read(buf, 0, 1024);
                        if (count == -1) {
                            break;
                        }
                        outputStream.write(buf, 0, count);
                    }
                    outputStream.flush();
                    file.renameTo(downloadFile);
                    flag = true;
                    retryCount--;
                    CacheLogger.debug(TAG, "download success url = " + url);
                    CacheLogger.debug(TAG, "download success file = " + fileName);
                    return;
                } else {
                    // Codes below 200, and codes of 400 and above, end the task with no retry.
                    retryCount = 0;
                    return;
                }
            } catch (Exception e) {
                CacheLogger.exception(TAG, e);
                // The next pass retries with the current url, which may already be a redirect
                // target.
                retryCount--;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        CacheLogger.exception(TAG, e);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        CacheLogger.exception(TAG, e);
                    }
                }

                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        CacheLogger.exception(TAG, e);
                    }
                }

                // Checked on every pass, but it fires only once retries are spent without success,
                // including the returns that set retryCount to zero.
                if (retryCount <= 0 && !flag) {
                    CacheLogger.debug(TAG, "download error for url = " + url);
                    CacheLogger.debug(TAG, "download error for 1 times remove cacheEntity");
                    if (cacheStore != null && entity != null) {
                        cacheStore.removeAd(entity);
                    }
                    // Uses this.url, the key the task was enqueued under, because the local url
                    // may have moved through redirects.
                    ThirdAdDownloader.getInstance().remove(this.url);
                }

                // Success frees the URL in the task map but keeps the ad in the holder.
                if (flag) {
                    ThirdAdDownloader.getInstance().remove(this.url);
                }
            }
        }
    }
}
