/*
 * Performs HTTP work for an ad SDK on Android: it opens GET or POST response streams, reads a
 * stream fully into bytes, and downloads a URL to a file in a given directory. Both download
 * methods follow the same flow. An existing destination file is returned as a cache hit; otherwise
 * the URL is requested, a 3xx is resolved by recursing on its Location header, and the body is
 * streamed into a ".tmp" sibling that is then renamed to the final name before the callback is
 * signalled. downloadFileForEntity also fills a DownloadResult when the directory path contains a
 * marker, and reportDownloadResult sends it as query parameters through ExposeTracker. The class
 * has no instance fields, so the shared instance from getInstance carries no state between calls.
 */
package net.zendezo;

import com.sohu.mptv.ad.sdk.module.control.Const;

import com.sohu.mptv.ad.sdk.module.util.NetUtil;
import app.ad.util.DeviceInfo;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtils;
import app.ad.util.HttpRequestUtils;
import app.ad.util.Logger2;
import app.ad.player.tracker.callback.ExposeTracker;
import app.config.AdConfig;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.UrlEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpNetClient {

    /**
     * Receives download outcomes synchronously on the thread that called the download method; on
     * every path that reaches onFinished, onTotalLength is called first, and failures call
     * onFailure instead.
     */
    public interface DownloadCallback {
        /**
         * Gets the absolute path of the destination file, either an existing cached file or a
         * freshly renamed download.
         */
        public void onFinished(String path);

        /**
         * Called with no detail for a missing directory or URL, a status of 400 or above, a
         * missing length on a non-chunked response, or any exception during the request or
         * transfer.
         */
        public void onFailure();

        /**
         * Total size as a decimal string: the Content-Length before the body is read, or for
         * chunked responses the count of bytes actually written, sent after the read loop.
         */
        public void onTotalLength(String total);
    }

    /**
     * Adds a disk-size report, fed on a cache hit and from the finally block of each network
     * attempt.
     */
    public interface DownloadCacheCallback extends DownloadCallback {
        /**
         * Receives "0" on a cache hit, otherwise the length of the destination file, or of a
         * leftover .tmp file, or 0; across a 3xx redirect both the recursive call and the outer
         * call's finally block report, so it can arrive more than once.
         */
        public void onCacheResult(String result);
    }

    public static final String TAG = "HttpNet";
    /**
     * Lazily created shared instance; volatile lets the double-checked locking in getInstance
     * publish it to other threads fully constructed.
     */
    public static volatile HttpNetClient instance;

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_TIMEOUT = 5;


    /**
     * Checks once without the lock, then again inside it, so two racing threads still create only
     * one instance.
     */
    public static HttpNetClient getInstance() {
        if (instance == null) {
            synchronized (HttpNetClient.class) {
                if (instance == null) {
                    instance = new HttpNetClient();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs dataJson as the body and returns the response stream for any 2xx status, or null for
     * an empty URL, a non-2xx status or any exception. The returned stream is the caller's to read
     * and close, for example through readBytes; the connection is not disconnected here.
     */
    public InputStream postInputStream(String netUrl, String dataJson) {
        if (TextUtils.isEmpty(netUrl)) {
            Logger2.info(TAG + " getInputStream netUrl is null");
            return null;
        }
        HttpURLConnection coon = null;
        OutputStream out = null;
        try {
            // Strips spaces and then every other whitespace character anywhere in the URL,
            // including inside query values, so "a b" becomes "ab" before URL parsing.
            netUrl = netUrl.replaceAll(" ", "");
            netUrl = netUrl.replaceAll("\\s", "");
            Logger2.debug("Request Url=" + netUrl);
            URL url = new URL(netUrl);
            coon = (HttpURLConnection) url.openConnection();
            HttpRequestUtils.setUserAgent(coon);
            // The JSON content type is declared even when dataJson is empty and no body bytes are
            // written.
            coon.setRequestProperty("Content-Type","application/json");
            coon.setRequestProperty("Charset", "UTF-8");
            coon.setInstanceFollowRedirects(true);// 默认为true，自动重定向
            coon.setConnectTimeout(Const.TimeOut);
            coon.setReadTimeout(Const.TimeOut);
            coon.setRequestMethod("POST");
            coon.setDoInput(true);
            coon.setDoOutput(true);
            coon.setUseCaches(false);
            Logger2.info("After response....");
            // Getting the output stream makes HttpURLConnection open the connection; the stream is
            // closed whether or not a body was written, before the status is read.
            out = coon.getOutputStream();
            if (!TextUtils.isEmpty(dataJson)) {
                // getBytes uses the platform default charset, which is UTF-8 on Android, matching
                // the Charset header.
                out.write(dataJson.getBytes());
                out.flush();
            }
            out.close();
            // Reading the status sends the request; redirects within the same protocol have
            // already been followed because of setInstanceFollowRedirects.
            int statusCode = coon.getResponseCode();
            Logger2.info("After response....statusCode = " + statusCode);
            if (statusCode < 300 && statusCode >= 200) {
                InputStream inputStream = coon.getInputStream();
                return inputStream;
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    /**
     * GET counterpart of postInputStream with the same null results and stream ownership; params
     * is appended after a '?' as given, so "id=3&t=1" yields "url?id=3&t=1" and must not carry its
     * own leading '?'.
     */
    public InputStream getInputStream(String netUrl, String params) {
        if (TextUtils.isEmpty(netUrl)) {
            Logger2.debug("HttpNet getInputStream netUrl is null");
            return null;
        }
        HttpURLConnection coon = null;
        try {
            if (!TextUtils.isEmpty(params)) {
                netUrl = netUrl + "?" + params;
            }

            // Whitespace is stripped after the query is joined, so spaces inside params are
            // removed too.
            netUrl = netUrl.replaceAll(" ", "");
            String s = "\\s";
            netUrl = netUrl.replaceAll(s, "");
            Logger2.debug("Request Url=" + netUrl);
             URL url = new URL(netUrl);

            coon = (HttpURLConnection) url.openConnection();
            HttpRequestUtils.setUserAgent(coon);

            coon.setRequestProperty("Charset", "UTF-8");
            coon.setInstanceFollowRedirects(true);// 默认为true，自动重定向
            coon.setConnectTimeout(Const.TimeOut);
            coon.setReadTimeout(Const.TimeOut);
            coon.setRequestMethod("GET");
            coon.setUseCaches(false);
            Logger2.debug("After response....");
            int statusCode = coon.getResponseCode();
            Logger2.debug("After response....statusCode = " + statusCode);
            if (statusCode < 300 && statusCode >= 200) {
                InputStream inputStream = coon.getInputStream();
                return inputStream;
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    /**
     * Copies the stream into memory in reads of up to 1024 bytes until read returns -1, then
     * closes it; an empty stream yields an empty array and a null stream yields null.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            inputStream.close();
            return byteArrayOutputStream.toByteArray();
        }
        return null;
    }

    /**
     * Downloads netUrl into dir/filename on the calling thread and reports through callback, which
     * may be null; an existing destination file short-circuits the whole request.
     */
    public void downloadFile(String netUrl, final File dir, final String filename, final DownloadCallback callback) {
        // Besides a null dir or empty URL, this also ends a redirect whose Location header was
        // absent, since the recursive call then receives null.
        if (dir == null || TextUtils.isEmpty(netUrl)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        Logger2.warn(TAG, "DownloadFile flow 开始下载==" + netUrl);
        HttpURLConnection coon = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File destinationFile = null;
        File tmpFile = null;

        try {
            destinationFile = new File(dir, filename);
            // Any existing file under the final name counts as complete, because a download only
            // reaches that name by renaming a finished .tmp file.
            if (destinationFile.exists()) {
                Logger2.warn(TAG, "flow 本地已存在，退出下载==" + netUrl);
                if (callback != null) {
                    if (callback instanceof DownloadCacheCallback) {
                        ((DownloadCacheCallback) callback).onCacheResult("0");
                    }

                    // On a cache hit the existing file's size is sent as the total, and no network
                    // request is made.
                    callback.onTotalLength(String.valueOf(destinationFile.length()));
                    callback.onFinished(destinationFile.getAbsolutePath());
                }
                return;
            }
        } catch (Exception e1) {
            // If the cache check throws, the method falls through and tries the network download.
            Logger2.error(e1);
        }

        try {
            int responseCode;
            int fileLength = 0;

            URL url = new URL(netUrl);

            coon = (HttpURLConnection) url.openConnection();
            HttpRequestUtils.setUserAgent(coon);
            coon.setRequestProperty("Charset", "UTF-8");//设置请求的字符编码
            coon.setInstanceFollowRedirects(true);// 默认为true，自动重定向
            // Downloads use a fixed 5000 ms connect and read timeout, unlike the
            // Const.TimeOut used by the stream methods.
            coon.setConnectTimeout(5000);
            coon.setReadTimeout(5000);
            coon.setRequestMethod("GET");
            coon.setUseCaches(false);
            // getContentLength returns -1 when the header is absent; reading it and the response
            // code sends the request.
            fileLength = coon.getContentLength();
            responseCode = coon.getResponseCode();
            String transferEncoding = coon.getHeaderField("Transfer-Encoding");

            Logger2.verbose(TAG, "网络文件大小==" + fileLength);
            Logger2.verbose(TAG, "Code==" + responseCode);

            // 1XX 的响应码继续按正常下载处理
            if ((responseCode >= 300) || (responseCode < 200)) {
                // HttpURLConnection does not follow redirects that switch protocol, such as http
                // to https, so 3xx codes that arrive here are followed by recursing on the
                // Location URL. Codes below 200, including -1 for a response with no valid status
                // line, fall through and are downloaded.
                if (responseCode < 400 && responseCode >= 300) {
                    String redirectUrl = coon.getHeaderField("Location");
                    Logger2.verbose(TAG, "redirectUrl=" + redirectUrl);
                    try {
                        // The connection is released and nulled before recursing, so this call's
                        // finally block does not disconnect it again.
                        coon.disconnect();
                        coon = null;
                    } catch (Exception ex) {
                        Logger2.error(ex);
                    }
                    downloadFile(redirectUrl, dir, filename, callback);
                    return;
                } else if (responseCode >= 400) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
            }
            // Without chunked encoding the size must be known up front: a Content-Length of 0 or
            // -1 fails the download, and any positive value is given to the callback before the
            // body is read.
            if (!"chunked".equals(transferEncoding)) {
                if (fileLength <= 0) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                } else if (callback != null) {
                    callback.onTotalLength(String.valueOf(fileLength));
                }
            }

            Logger2.verbose(TAG, "dir = " + dir + "  fileName = " + filename);

            inputStream = coon.getInputStream(); //得到网络返回的输入流
            byte[] buffer = new byte[1024];

            // 每次下载完成时，将下载内容重命名为目标名字
            tmpFile = new File(dir, filename + ".tmp");
            // A leftover .tmp from an earlier attempt is deleted before new bytes are written.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            // 写入到文件
            outputStream = new FileOutputStream(tmpFile);
            int numread;
            // Counts bytes written, so chunked responses, which carried no length, can report
            // their real size afterwards.
            long numWriteSofar = 0;

            while ((numread = inputStream.read(buffer, 0, 1024)) != -1) {
                // 将缓冲区的数据写入到临时文件中
                numWriteSofar += numread;
                outputStream.write(buffer, 0, numread);

            }
            outputStream.flush();
            try {
                // Renaming makes the finished file visible under its final name in one step, which
                // the cache check at the top relies on.
                tmpFile.renameTo(destinationFile);
            } catch (Exception ex) {
                Logger2.error(ex);
            }

            if (callback != null) {
                if ("chunked".equals(transferEncoding)) {
                    callback.onTotalLength("" + numWriteSofar);
                }
                callback.onFinished(destinationFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // A failure during the request or transfer, including a timeout, ends in onFailure; a
            // partial .tmp file stays on disk and is what the finally block measures.
            Logger2.error(e);
            if (callback != null) {
                callback.onFailure();
            }
        } finally {
            // Streams and the connection are released on every path, including the early returns
            // and after the redirect recursion.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }

            if (coon != null) {
                try {
                    coon.disconnect();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
            // Reports the on-disk size: the destination file if it exists, else any leftover .tmp,
            // else 0. For example, a transfer that fails after 4096 bytes reports "4096" from the
            // .tmp file.
            if (callback != null) {
                try {
                    long realLength = 0;
                    if (destinationFile != null && destinationFile.exists()) {
                        realLength = destinationFile.length();
                    } else if (tmpFile != null && tmpFile.exists()) {
                        realLength = tmpFile.length();
                    }
                    if (callback instanceof DownloadCacheCallback) {
                        ((DownloadCacheCallback) callback).onCacheResult(String.valueOf(realLength));
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                }

            }
        }
    }

    /**
     * 下载文件的入口，素材包目录下的下载会汇报下载结果
     */
    public void downloadFileForEntity(String netUrl, final File dir, final String filename, UrlEntity oadEntity,
                                      final DownloadCallback callback) {
        // Same flow as downloadFile, but when the directory path marks a material-package download
        // it also builds and reports one DownloadResult. On a 3xx the outer call returns without
        // reporting, and the recursive call builds and reports its own.
        if (dir == null || TextUtils.isEmpty(netUrl)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        Logger2.warn("DownloadFile flow 开始下载==" + netUrl);
        HttpURLConnection coon = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File destinationFile = null;
        File tmpFile = null;
        DownloadResult downloadResult = null;

        // 判断一下文件是否存在
        try {
            // 只统计来源于素材包的这一部分
            if (isOadDownload(dir.getAbsolutePath())) {
                if (!TextUtils.isEmpty(netUrl)) {
                    Logger2.debug("DownloadFile: First download originUrl = " + netUrl);
                    downloadResult = newDownloadResult(oadEntity);
                }
            }

            destinationFile = new File(dir, filename);
            if (destinationFile.exists()) {
                Logger2.warn("flow 本地已存在，退出下载==" + netUrl);
                if (callback != null) {
                    if (callback instanceof DownloadCacheCallback) {
                        ((DownloadCacheCallback) callback).onCacheResult("0");
                    }

                    callback.onTotalLength(String.valueOf(destinationFile.length()));
                    callback.onFinished(destinationFile.getAbsolutePath());
                }

                //已存在
                if (downloadResult != null) {
                    downloadResult.resultCode = 0;
                    downloadResult.exceptionMsg = "Cache File Found!";
                    downloadResult.downloadCostTime = 0;
                    downloadResult.downloadSpeed = 0;

                    reportDownloadResult(downloadResult);
                }
                return;
            }
        } catch (Exception e1) {
            Logger2.error(e1);
        }

        Logger2.debug("DownloadFile: downUrl = " + netUrl);
        Logger2.debug("DownloadFile: downloadResult = " + downloadResult);

        /**
         *  do real download here
         */
        try {
            int responseCode;
            int fileLength = 0;

            URL url = new URL(netUrl);

            coon = (HttpURLConnection) url.openConnection();
            HttpRequestUtils.setUserAgent(coon);
            coon.setRequestProperty("Charset", "UTF-8");//设置请求的字符编码
            coon.setInstanceFollowRedirects(true);// 默认为true，自动重定向
            coon.setConnectTimeout(5000);
            coon.setReadTimeout(5000);
            coon.setRequestMethod("GET");
            coon.setUseCaches(false);
            fileLength = coon.getContentLength();
            responseCode = coon.getResponseCode();
            // coon.getURL() is the final URL after any redirects the connection followed by
            // itself, so comparing its host with the requested host sets redirected; serverIp
            // holds that host name, not a resolved address.
            if (downloadResult != null && coon.getURL() != null) {
                String newHost = coon.getURL().getHost();
                downloadResult.serverIp = newHost;
                String originHost = url.getHost();
                downloadResult.redirected = !TextUtils.equals(newHost, originHost);
                Logger2.debug("serverIP = " + downloadResult.serverIp);
                Logger2.debug("redirectUrl = " + coon.getURL().toString());
                Logger2.debug("isRedirect = " + downloadResult.redirected);
            }
            String transferEncoding = coon.getHeaderField("Transfer-Encoding");

            Logger2.debug("网络文件大小==" + fileLength);
            Logger2.debug("Code==" + responseCode);

            // 1XX 的响应码继续按正常下载处理
            if ((responseCode >= 300) || (responseCode < 200)) {
                //判断是否301，302跳转
                if (responseCode < 400 && responseCode >= 300) {
                    String redirectUrl = coon.getHeaderField("Location");
                    Logger2.debug("redirectUrl=" + redirectUrl);
                    try {
                        coon.disconnect();
                        coon = null;
                    } catch (Exception ex) {
                        Logger2.error(ex);
                    }
                    // The recursive call gets a fresh DownloadResult with a new firstRequestTime;
                    // this attempt's result is dropped unreported.
                    downloadFileForEntity(redirectUrl, dir, filename, oadEntity, callback);
                    return;
                } else if (responseCode >= 400) {
                    // 服务器响应 状态码
                    Logger2.debug("DownloadFile: server response respCode = " + responseCode);
                    if (downloadResult != null) {
                        // Code 4 marks an HTTP error status, which is stored alongside it.
                        downloadResult.resultCode = 4;
                        downloadResult.serverResponseCode = responseCode;

                        reportDownloadResult(downloadResult);
                    }

                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
            }

            if (!"chunked".equals(transferEncoding)) {
                if (fileLength <= 0) {
                    Logger2.debug("DownloadFile: TransferCode != chunked, fileLength <= 0, fileLength = " + fileLength);
                    if (downloadResult != null) {
                        // Code 5 marks a non-chunked response with no usable Content-Length.
                        downloadResult.resultCode = 5;
                        reportDownloadResult(downloadResult);
                    }
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                } else if (callback != null) {
                    callback.onTotalLength(String.valueOf(fileLength));
                }
            }

            Logger2.debug("dir = " + dir + "  fileName = " + filename);

            //开始下载
            if (downloadResult != null) {
                // Timing starts after the headers arrive, so downloadCostTime covers the body
                // transfer, the rename and the onFinished callback, but not connection setup.
                downloadResult.startDownloadTime = System.currentTimeMillis();
            }
            Logger2.debug("DownloadFile: downloadResult = " + downloadResult);
            inputStream = coon.getInputStream(); //得到网络返回的输入流
            byte[] buffer = new byte[1024];

            // 每次下载完成时，将下载内容重命名为目标名字
            tmpFile = new File(dir, filename + ".tmp");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            // 写入到文件
            outputStream = new FileOutputStream(tmpFile);
            int numread;
            long numWriteSofar = 0;
            while ((numread = inputStream.read(buffer, 0, 1024)) != -1) {
                // 将缓冲区的数据写入到临时文件中
                numWriteSofar += numread;
                outputStream.write(buffer, 0, numread);

            }
            outputStream.flush();
            try {
                tmpFile.renameTo(destinationFile);
            } catch (Exception ex) {
                Logger2.error(ex);
            }

            if (callback != null) {
                if ("chunked".equals(transferEncoding)) {
                    callback.onTotalLength("" + numWriteSofar);
                }
                callback.onFinished(destinationFile.getAbsolutePath());
            }

            //下载成功
            Logger2.debug("DownloadFile: Download Success");
            if (downloadResult != null) {
                downloadResult.resultCode = 0;

                downloadResult.downloadCostTime = System.currentTimeMillis() - downloadResult.startDownloadTime;
                // Speed is bytes per second: 2,000,000 bytes in 500 ms gives 2,000,000 * 1000 /
                // 500 = 4,000,000.
                downloadResult.downloadSpeed = (long) ((numWriteSofar * 1.0) * 1000 / downloadResult.downloadCostTime);

                downloadResult.fileSize = numWriteSofar;

                reportDownloadResult(downloadResult);
            }
        } catch (Exception e) {
            Logger2.error(e);

            // SocketTimeoutException is itself an IOException, so it is tested first to get code 1
            // rather than 3; exceptions outside I/O, such as runtime errors, get code 2.
            if (e instanceof SocketTimeoutException) {
                //请求超时
                if (downloadResult != null) {
                    downloadResult.resultCode = 1;
                    downloadResult.exceptionMsg = e.getMessage();

                    reportDownloadResult(downloadResult);
                }
            } else if (e instanceof IOException) {
                //读写失败
                if (downloadResult != null) {
                    downloadResult.resultCode = 3;
                    downloadResult.exceptionMsg = e.getMessage();

                    reportDownloadResult(downloadResult);
                }
            } else {
                //其他异常
                if (downloadResult != null) {
                    downloadResult.resultCode = 2;
                    downloadResult.exceptionMsg = e.getMessage();

                    reportDownloadResult(downloadResult);
                }
            }

            if (callback != null) {
                callback.onFailure();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }

            if (coon != null) {
                try {
                    coon.disconnect();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
            // Same size report as in downloadFile, using whichever of the destination or .tmp file
            // exists.
            if (callback != null) {
                try {
                    long realLength = 0;
                    if (destinationFile != null && destinationFile.exists()) {
                        realLength = destinationFile.length();
                    } else if (tmpFile != null && tmpFile.exists()) {
                        realLength = tmpFile.length();
                    }
                    if (callback instanceof DownloadCacheCallback) {
                        ((DownloadCacheCallback) callback).onCacheResult(String.valueOf(realLength));
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * 是否是素材包目录下的下载
     */
    private boolean isOadDownload(String dir) {
        Logger2.debug("isOADDownload: dirPath = " + dir);
        // A plain substring test on the absolute path, so the marker can appear in any path
        // segment.
        return dir.contains("OADCACHE");
    }

    /**
     * 根据实体创建下载结果
     */
    private DownloadResult newDownloadResult(UrlEntity oadEntity) {
        Logger2.debug("newDownloadResult: entity = " + oadEntity);
        // resultCode starts at -1 from the constructor; firstRequestTime is taken here, before the
        // cache check and the request.
        DownloadResult downloadResult = new DownloadResult();
        downloadResult.cacheId = oadEntity.getCacheId();
        downloadResult.masterId = oadEntity.getMaster();
        downloadResult.materialId = String.valueOf(oadEntity.getMaterialId());
        downloadResult.guid = oadEntity.getGuid();
        downloadResult.firstRequestTime = System.currentTimeMillis();

        Logger2.debug("newDownloadResult: downloadResult = " + downloadResult);
        return downloadResult;
    }

    /**
     * 汇报下载结果的数据
     */
    private void reportDownloadResult(DownloadResult downloadResult) {
        if (downloadResult == null) {
            return;
        }

        try {
            // Each field becomes a query parameter of the trace URL, and Uri.Builder
            // percent-encodes every value.
            Uri.Builder builder = Uri.parse(Const.DOWNLOAD_TRACE_URL)
                    .buildUpon();

            builder.appendQueryParameter("serverIP", downloadResult.serverIp);
            builder.appendQueryParameter("downloadResult", String.valueOf(downloadResult.resultCode));
            builder.appendQueryParameter("firstRequestTime", String.valueOf(downloadResult.firstRequestTime));
            builder.appendQueryParameter("isRedirect", String.valueOf(downloadResult.redirected));
            builder.appendQueryParameter("startDownloadTime", String.valueOf(downloadResult.startDownloadTime));
            builder.appendQueryParameter("downloadCostTime", String.valueOf(downloadResult.downloadCostTime));
            builder.appendQueryParameter("fileSize", String.valueOf(downloadResult.fileSize));
            builder.appendQueryParameter("downloadSpeed", String.valueOf(downloadResult.downloadSpeed));
            builder.appendQueryParameter("exceptionMsg", downloadResult.exceptionMsg);

            builder.appendQueryParameter("Androidid", DeviceInfo.getAndroidId());
            builder.appendQueryParameter("wt", NetUtil.getNetworkType());
            builder.appendQueryParameter("plat", String.valueOf(6));
            builder.appendQueryParameter("sver", DeviceInfo.getVersionName());
            builder.appendQueryParameter("sdkVersion", "2.2.00");
            builder.appendQueryParameter("pn", DeviceInfo.getModel());
            builder.appendQueryParameter("manufacturer", Build.MANUFACTURER);
            builder.appendQueryParameter("guid", downloadResult.guid);
            builder.appendQueryParameter("p", downloadResult.masterId);
            builder.appendQueryParameter("cache_rec_id", downloadResult.cacheId);
            builder.appendQueryParameter("material_id", downloadResult.materialId);
            // uptime is milliseconds since boot, including deep sleep, unlike the wall-clock times
            // above.
            builder.appendQueryParameter("uptime", String.valueOf(SystemClock.elapsedRealtime()));

            // Two version parameters are added only when the device brand matches
            // case-insensitively.
            if (Build.BRAND.equalsIgnoreCase("huawei")) {//华为手机
                builder.appendQueryParameter("huawei_store_version", DeviceUtils.getHuaweiMarketVersion(Utils.getContext()));
                builder.appendQueryParameter("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getContext()));
            }

            String url = builder.build().toString();
            Logger2.debug("report download url = " + url);
            // Sending is handed to ExposeTracker; any exception while building the URL is only
            // logged, so reporting never changes the download outcome or the callbacks.
            ExposeTracker.getInstance().expose(Plugin_ExposeAdBoby.OAD, url, Plugin_VastTag.REPORT_TIMEOUT, Plugin_ExposeAction.EXPOSE_SHOW);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 下载结果的数据
     */
    public static class DownloadResult {
        /**
         * Identifiers copied from the UrlEntity by newDownloadResult; materialId is kept as text.
         */
        public String guid;
        public String masterId;
        public String cacheId;
        public String materialId;

        public String serverIp;
        public String exceptionMsg;
        /**
         * -1 until set; 0 is success or cache hit, 1 timeout, 2 other exception, 3 I/O error, 4
         * HTTP error status, and 5 missing length.
         */
        public int resultCode;
        public int serverResponseCode;
        public boolean redirected;
        /**
         * firstRequestTime and startDownloadTime are wall-clock milliseconds; downloadCostTime is
         * milliseconds from startDownloadTime to success, fileSize is bytes written, and
         * downloadSpeed is bytes per second.
         */
        public long firstRequestTime;
        public long startDownloadTime;
        public long downloadCostTime;
        public long fileSize;
        public long downloadSpeed;

        /**
         * 结果码初始化为-1
         */
        public DownloadResult() {
            resultCode = -1;
        }

        @Override
        public String toString() {
            // Labels resultCode as downloadResult and redirected as isRedirect, matching the query
            // parameter names used in the report.
            return "DownloadResult{" +
                    "guid='" + guid + '\'' +
                    ", masterId='" + masterId + '\'' +
                    ", cacheId='" + cacheId + '\'' +
                    ", materialId='" + materialId + '\'' +
                    ", serverIP='" + serverIp + '\'' +
                    ", exceptionMsg='" + exceptionMsg + '\'' +
                    ", downloadResult=" + resultCode +
                    ", serverResponseCode=" + serverResponseCode +
                    ", isRedirect=" + redirected +
                    ", downloadCostTime=" + downloadCostTime +
                    ", downloadSpeed=" + downloadSpeed +
                    ", fileSize=" + fileSize +
                    ", startDownloadTime=" + startDownloadTime +
                    ", firstRequestTime=" + firstRequestTime +
                    '}';
        }
    }
}
