/*
 * Downloads one URL into a cache directory on behalf of a cache holder and reports failure back to
 * it. run() picks the directory from the holder's DspName, names the file after the original URL
 * and loops while attempts remain. A file that already exists counts as success, and a 2xx
 * response is streamed to a temporary file and then renamed. Any 3xx that reaches the code is
 * followed through its Location header, and other codes or exceptions use up an attempt. On
 * success, or once attempts run out, the URL is removed from the DownloadManager, and a failure
 * also removes the entry from the holder.
 */
package app.cache.download;

import app.cache.CacheEntity;
import app.cache.CacheLog;
import ad.cache.CacheHolder;
import app.config.cache.CacheEnvironment;
import ad.utils.HttpRequestUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {
    public static final String TAG = "ADSDK:CACHE:DownloadTask";
    public CacheEntity cacheEntity;
    public String url;
    public CacheHolder dispatcher;
    public static final int DEFAULT_RETRY_COUNT = 1;
    /**
     * run() counts this down once per attempt and leaves it changed, so running the same task
     * again starts from what remains. A value of zero or less skips the loop entirely.
     */
    public int retryCount;
    //重定向次数
    public int redirectCount = 0;

    public DownloadTask(CacheHolder dispatcher, CacheEntity cacheEntity, String url) {
        this(dispatcher, cacheEntity, url, DEFAULT_RETRY_COUNT);
    }

    public DownloadTask(CacheHolder dispatcher, CacheEntity cacheEntity, String url, int retry) {
        this.cacheEntity = cacheEntity;
        this.dispatcher = dispatcher;
        this.url = url;
        this.retryCount = retry;
    }


    public String getUrl() {
        return url;
    }

    @Override
    public void run() {
        // Holds the URL actually requested, which changes on each redirect, while url stays fixed
        // for the file name and the DownloadManager key.
        String tempUrl = url;
        File dir;
        if (dispatcher.getDspName() == DspName.BAIDU) {
            dir = CacheEnvironment.getBaiduDir();
        } else {
            dir = CacheEnvironment.getDefaultDir();
        }
        String filename = CacheEnvironment.toFileName(url);
        boolean success = false;
        while (retryCount > 0) {
            HttpURLConnection conn = null;
            InputStream inStream = null;
            FileOutputStream outputStream = null;
            CacheLog.logError(TAG, "DownloadFile flow retryCount = " + retryCount);
            CacheLog.logError(TAG, "DownloadFile flow 开始下载==" + tempUrl);

            try {
                File targetFile = new File(dir, filename);
                if (targetFile.exists()) {
                    success = true;
                    CacheLog.logError(TAG, "flow 本地已存在，退出下载==" + tempUrl);
                    --retryCount;
                    break;
                }
                URL imgUrl = new URL(tempUrl);
                conn = (HttpURLConnection) imgUrl.openConnection();
                HttpRequestUtils.setUserAgent(conn);
                conn.setRequestProperty("Charset", "UTF-8");
                // Connect and read may each wait up to 5000 ms; a timeout throws and costs an
                // attempt.
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setRequestMethod("GET");
                conn.setUseCaches(false);

                int Code = conn.getResponseCode();
                CacheLog.logInfo(TAG, "Code==" + Code);
                CacheLog.logInfo(TAG, "dir = " + dir + "  fileName = " + filename);
                // True for every code outside 300–399. Example: 200 downloads, while 404 or 199
                // uses up an attempt. 302 follows Location.
                if (Code >= 400 || Code < 300) {
                    if (Code >= 300 || Code < 200) {
                        // Continuing tries again while any attempts remain. The finally block
                        // still runs and, on the last attempt, drops the entry and releases the
                        // URL.
                        --retryCount;
                        continue;
                    } else {
                        //正常进入
                        inStream = conn.getInputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Writing to a .tmp sibling and renaming it only after the stream ends
                        // keeps the target file absent until the download is complete, so the
                        // existence check above never accepts a partial download.
                        File temp = new File(dir, filename + ".tmp");
                        if (temp.exists()) {
                            temp.delete();
                        }
                        outputStream = new FileOutputStream(temp);
                        while ((len = inStream.read(buffer, 0, 1024)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.flush();
                        temp.renameTo(targetFile);
                        success = true;
                        --retryCount;
                        CacheLog.logInfo(TAG, "download success url = " + tempUrl);
                        CacheLog.logInfo(TAG, "download success file = " + filename);
                        break;
                    }
                } else {
                    // Redirects cost no attempt. Up to 10 are followed, and the eleventh 3xx ends
                    // the task.
                    if (redirectCount < 10) {
                        tempUrl = conn.getHeaderField("Location");
                        CacheLog.logInfo(TAG, "redirectUrl=" + tempUrl);
                        ++redirectCount;
                    } else {
                        // Setting the attempts to zero makes the finally block treat this return
                        // as a final failure, so the entry and the URL are removed.
                        retryCount = 0;
                        return;
                    }
                }

            } catch (Exception e) {
                // Covers bad URLs, timeouts and stream errors; with the default of one attempt,
                // the first exception ends the download.
                --retryCount;
                CacheLog.logException(TAG, e);
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        CacheLog.logException(TAG, e);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        CacheLog.logException(TAG, e);
                    }
                }
                if (conn != null) {

                    try {
                        conn.disconnect();
                    } catch (Exception e) {
                        CacheLog.logException(TAG, e);
                    }
                }
                // Runs after every attempt but acts only after a failed last attempt, so earlier
                // failures leave the entry in place for the next try.
                if (retryCount <= 0) {
                    if (!success) {
                        CacheLog.logInfo(TAG, "download error for url = " + tempUrl);
                        CacheLog.logInfo(TAG, "download error for 1 times remove cacheEntity");
                        //失败则清理缓存
                        if (dispatcher != null && cacheEntity != null) {
                            dispatcher.removeCache(cacheEntity);
                        }
                        DownloadManager.getInstance().remove(url);
                    }
                }

            }


        }
        // A failed task already removed its URL in the finally block, so only the success path
        // removes it here.
        if (success) {
            DownloadManager.getInstance().remove(url);
        }
    }

}
