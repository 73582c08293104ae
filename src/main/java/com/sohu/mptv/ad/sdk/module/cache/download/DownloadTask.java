/*
 * Downloads one URL into a cache file whose name is the MD5 of that URL, and runs on a
 * ThirdAdDownloader pool thread. run() picks one of two cache directories from the holder's
 * DspName and skips the download if the file already exists. It follows 3xx Location headers
 * itself and writes the body to a ".tmp" file that is then renamed into place. When the task ends
 * in success or exhausted failure, it removes its URL from ThirdAdDownloader's task map; on
 * failure it also drops its cacheEntity from the cacheHolder.
 */
package com.sohu.mptv.ad.sdk.module.cache.download;

import com.sohu.mptv.ad.sdk.module.cache.CacheEntity;
import com.sohu.mptv.ad.sdk.module.cache.LogUtils;
import com.sohu.mptv.ad.sdk.module.cache.holder.CacheHolder;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheUtils;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.util.NetRequestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable{

    public static final String TAG = "SOHUSDK:CACHE:DownloadTask";

    public String url;
    public CacheEntity cacheEntity;
    public CacheHolder cacheHolder;
    /**
     * Attempts left. It is reduced by a thrown exception or by finishing; a redirect hop does not
     * use one up.
     */
    public int retryCount;
    /**
     * Counts Location hops over the whole run, not per attempt, so the cap of 10 below limits the
     * total chain.
     */
    public int redirectCount = 0;
    public static final int DEFAULT_RETRY_COUNT = 1;


    public DownloadTask(CacheHolder cacheHolder, CacheEntity cacheEntity, String url) {
        this(cacheHolder, cacheEntity, url, DEFAULT_RETRY_COUNT);
    }


    public DownloadTask(CacheHolder cacheHolder, CacheEntity cacheEntity, String url, int retryCount) {
        this.cacheEntity = cacheEntity;
        this.cacheHolder = cacheHolder;
        this.url = url;
        this.retryCount = retryCount;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void run() {
        // Only localUrl follows redirects; url stays the key for the file name and the task map,
        // so cleanup always matches what was enqueued.
        String localUrl = url;

        File downloadFileDir = null;
        if (cacheHolder.getDspName() == DspName.BAIDU) {
            downloadFileDir = CacheUtils.getBaiduCacheDirectory();
        } else {
            downloadFileDir = CacheUtils.getToutiaoCacheDirectory();
        }

        // Named from the original URL, so a redirected download is stored under the same name, and
        // the exists check finds it on later runs.
        String downloadFileName = CacheUtils.MD5(url);
        boolean isDownloadSuccess = false;

        while (retryCount > 0) {
            LogUtils.e(TAG, "DownloadFile flow retryCount = " + retryCount);
            LogUtils.e(TAG, "DownloadFile flow 开始下载==" + localUrl);

            HttpURLConnection conn = null;
            FileOutputStream fileOutputStream = null;
            InputStream is = null;
            File localFile;
            try {
                localFile = new File(downloadFileDir, downloadFileName);
                // The final name is only written by the rename below, so an existing file means a
                // full earlier download and counts as success.
                if (localFile.exists()) {
                    LogUtils.e(TAG, "flow 本地已存在，退出下载==" + localUrl);
                    isDownloadSuccess = true;
                    --retryCount;
                    break;
                }
                conn = (HttpURLConnection) new URL(localUrl).openConnection();
                NetRequestUtils.initUserAgent(conn);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setRequestMethod("GET");
                conn.setUseCaches(false);
                int code = conn.getResponseCode();
                LogUtils.i(TAG, "Code==" + code);
                LogUtils.i(TAG, "dir = " + downloadFileDir + "  fileName = " + downloadFileName);
                // code is not 3XX
                if (code >= 400 || code < 300) {
                    // code is not 2XX
                    if (code >= 300 || code < 200) {
                        // Setting retryCount to 0 before returning makes the finally block, which
                        // still runs on return, treat this as a final failure.
                        retryCount = 0;
                        return;
                    } else {
                        // code 在 [200, 300) 之间的认为请求正常
                        // 直接下载字节流
                        is = conn.getInputStream();
                        byte[] buffer = new byte[1024];
                        // 读取到的数据长度
                        int len = 0;
                        // 开始读取

                        File downloadTmpFile = new File(downloadFileDir, downloadFileName + ".tmp");
                        // Clears a leftover partial file from an earlier attempt so only this
                        // response's bytes reach the cache name.
                        if (downloadTmpFile.exists()) {
                            downloadTmpFile.delete();
                        }

                        fileOutputStream = new FileOutputStream(downloadTmpFile);

                        while ((len = is.read(buffer, 0, 1024)) != -1) {

                            fileOutputStream.write(buffer, 0, len);
                        }
                        fileOutputStream.flush();
                        // The cache name appears only after the whole body has been written and
                        // flushed.
                        downloadTmpFile.renameTo(localFile);

                        // break exits the loop only after the finally block below has run its
                        // success cleanup.
                        --retryCount;
                        isDownloadSuccess = true;
                        LogUtils.i(TAG, "download success url = " + localUrl);
                        LogUtils.i(TAG, "download success file = " +downloadFileName);
                        break;
                    }
                } else {
                    // With the counter starting at 0, the eleventh 3xx response ends the task as a
                    // failure.
                    if (redirectCount >= 10) {
                        // 只允许重定向次数小于10，否则结束下载
                        retryCount = 0;
                        return;
                    } else {
                        // retryCount is left unchanged, so the next loop pass requests the
                        // Location URL without spending an attempt.
                        localUrl = conn.getHeaderField("Location");
                        LogUtils.i(TAG, "redirectUrl=" + localUrl);
                        ++redirectCount;
                    }
                }
            } catch (Exception e) {
                LogUtils.printException(TAG, e);
                // With the default of one attempt, the first exception ends the task.
                --retryCount;
            } finally {
                // 关闭所有的连接
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        LogUtils.printException(TAG, e);

                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        LogUtils.printException(TAG, e);
                    }
                }
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Exception e) {
                        LogUtils.printException(TAG, e);
                    }
                }
                // Runs once attempts reach zero without success. It drops the entity whose file
                // was never written and frees the URL so it can be enqueued again.
                if (retryCount <= 0 && !isDownloadSuccess) {
                    LogUtils.i(TAG, "download error for url = " + localUrl);
                    LogUtils.i(TAG, "download error for 1 times remove cacheEntity");
                    if (cacheHolder != null && cacheEntity != null) {
                        cacheHolder.remove(cacheEntity);
                    }
                    ThirdAdDownloader.getInstance().removeTask(url);
                }

                // Freeing the URL on success makes isDownloading return false for it.
                if (isDownloadSuccess) {
                    ThirdAdDownloader.getInstance().removeTask(url);
                }
            }

        }
    }
}
