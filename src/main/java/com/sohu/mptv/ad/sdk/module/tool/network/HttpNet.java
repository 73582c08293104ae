/*
 * Provides a lazily created shared helper that makes HTTP requests over HttpURLConnection and
 * downloads files to local storage. getInputStream and getInputStreamPost send a GET or a JSON
 * POST and hand back the response stream only on a 2xx status, and ReadInputSream can drain that
 * stream into a byte array. Both DownloadFile overloads first check for an existing file, then
 * stream the body into a .tmp file and rename it, driving a DownloadCallBack through size, success
 * and failure events. The overload that takes a UrlEntity also fills a DownloadResult for
 * directories whose path contains OADCACHE and passes it to report, which turns it into a tracking
 * URL.
 */
package com.sohu.mptv.ad.sdk.module.tool.network;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.model.entity.UrlEntity;
import app.ad.player.tracker.callback.ExposeTracker;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtil;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.NetRequestUtils;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpNet {

    public static final String TAG = "HttpNet";

    /**
     * Seeds a DownloadResult with the entity's identifiers and stamps firstRequestTime with
     * wall-clock time. Its downloadResult stays -1 until a branch of the five-argument
     * DownloadFile sets a status code.
     */
    private DownloadResult newDownloadResult(UrlEntity urlEntity) {
        LogUtil.i("newDownloadResult: entity = " + urlEntity);
        DownloadResult downloadResult = new DownloadResult();
        downloadResult.guid = urlEntity.getGuid();
        downloadResult.masterId = urlEntity.getMaster();
        downloadResult.cacheId = urlEntity.getCacheId();
        downloadResult.materialId = String.valueOf(urlEntity.getMaterialId());
        downloadResult.firstRequestTime = System.currentTimeMillis();
        LogUtil.i("newDownloadResult: downloadResult = " + downloadResult);
        return downloadResult;
    }

    /**
     * Decides whether a download is tracked, using a case-sensitive substring test on the absolute
     * path, so a path such as .../OADCACHE/video qualifies. Only these directories get a
     * DownloadResult, and report is only ever called with one, so downloads into other directories
     * are not reported.
     */
    private boolean isOADDownload(String dir) {
        LogUtil.i("isOADDownload: dirPath = " + dir);
        return dir.contains("OADCACHE");
    }

    /**
     * Serializes a DownloadResult into query parameters on Const.DOWNLOAD_TRACE_URL, mixing the
     * per-download fields with device and app details read at report time. It is called from the
     * branch that ends a tracked DownloadFile attempt, after that branch has set the status field;
     * a null argument is ignored.
     */
    private void report(DownloadResult downloadResult) {
        if (downloadResult == null) {
            return;
        }
        try {
            Uri.Builder builder = Uri.parse(Const.DOWNLOAD_TRACE_URL).buildUpon();
            // Numeric and boolean fields become text through String.valueOf, so an unset
            // startDownloadTime is sent as 0 and an unset downloadResult as -1.
            builder.appendQueryParameter("serverIP", downloadResult.serverIP);
            builder.appendQueryParameter("downloadResult", String.valueOf(downloadResult.downloadResult));
            builder.appendQueryParameter("firstRequestTime", String.valueOf(downloadResult.firstRequestTime));
            builder.appendQueryParameter("isRedirect", String.valueOf(downloadResult.isRedirect));
            builder.appendQueryParameter("startDownloadTime", String.valueOf(downloadResult.startDownloadTime));
            builder.appendQueryParameter("downloadCostTime", String.valueOf(downloadResult.downloadCostTime));
            builder.appendQueryParameter("fileSize", String.valueOf(downloadResult.fileSize));
            builder.appendQueryParameter("downloadSpeed", String.valueOf(downloadResult.downloadSpeed));
            builder.appendQueryParameter("exceptionMsg", downloadResult.exceptionMsg);
            builder.appendQueryParameter("Androidid", DeviceUtil.getAndroidId());
            builder.appendQueryParameter("wt", NetUtil.getNetworkType());
            // plat and sdkVersion are fixed in this code; only the DownloadResult fields and the
            // device readings vary between reports.
            builder.appendQueryParameter("plat", String.valueOf(6));
            builder.appendQueryParameter("sver", DeviceUtil.getAppVersionName());
            builder.appendQueryParameter("sdkVersion", "2.0.20");
            builder.appendQueryParameter("pn", DeviceUtil.getDeviceModel());
            builder.appendQueryParameter("manufacturer", Build.MANUFACTURER);
            builder.appendQueryParameter("guid", downloadResult.guid);
            builder.appendQueryParameter("p", downloadResult.masterId);
            builder.appendQueryParameter("cache_rec_id", downloadResult.cacheId);
            builder.appendQueryParameter("material_id", downloadResult.materialId);
            // uptime is milliseconds since device boot, deep sleep included, taken when the report
            // is built; firstRequestTime is wall-clock time instead.
            builder.appendQueryParameter("uptime", String.valueOf(SystemClock.elapsedRealtime()));
            String netUrl = builder.build().toString();
            LogUtil.i("report download url = " + netUrl);
            // The URL is handed to ExposeTracker rather than requested here. Any failure is
            // caught below, so reporting never affects the download result or the callbacks.
            ExposeTracker.getInstance().track(Plugin_ExposeAdBoby.OAD, netUrl, Plugin_VastTag.REPORT_TIMEOUT, Plugin_ExposeAction.EXPOSE_SHOW);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    /**
     * 下载结果
     */
    public static class DownloadResult {
        /**
         * Identifiers copied from the UrlEntity by newDownloadResult and sent as guid, p,
         * cache_rec_id and material_id.
         */
        public String guid;
        public String masterId;
        public String cacheId;
        public String materialId;

        /**
         * serverIP holds the host name of the connection's final URL, not a resolved address.
         * exceptionMsg holds the message of the exception that ended the attempt, or the fixed
         * note for a cache hit.
         */
        public String serverIP;
        public String exceptionMsg;
        /**
         * -1 marks an attempt whose outcome was never set; one of the constants SUCCESS to
         * TRANSCODE_ERROR replaces it before report is called.
         */
        public int downloadResult = -1;
        /**
         * Set only on the SERVER_ERROR branch and not part of the report query, so it shows up
         * only through toString logging.
         */
        public int serverResponseCode;
        public boolean isRedirect;
        /**
         * All times are System.currentTimeMillis values. downloadCostTime spans from
         * startDownloadTime to the end of the success path, downloadSpeed is bytes per second over
         * that span, and fileSize is the byte count streamed.
         */
        public long firstRequestTime;
        public long downloadCostTime;
        public long downloadSpeed;
        public long fileSize;
        public long startDownloadTime;

        /**
         * The constructor is private, so instances come only from newDownloadResult inside
         * HttpNet.
         */
        private DownloadResult() {
        }

        @Override
        public String toString() {
            return "DownloadResult{" +
                    "guid='" + guid + '\'' +
                    ", masterId='" + masterId + '\'' +
                    ", cacheId='" + cacheId + '\'' +
                    ", materialId='" + materialId + '\'' +
                    ", serverIP='" + serverIP + '\'' +
                    ", exceptionMsg='" + exceptionMsg + '\'' +
                    ", downloadResult=" + downloadResult +
                    ", serverResponseCode=" + serverResponseCode +
                    ", isRedirect=" + isRedirect +
                    ", downloadCostTime=" + downloadCostTime +
                    ", downloadSpeed=" + downloadSpeed +
                    ", fileSize=" + fileSize +
                    ", startDownloadTime=" + startDownloadTime +
                    ", firstRequestTime=" + firstRequestTime +
                    '}';
        }
    }

    /**
     * Status codes stored in DownloadResult.downloadResult and sent as the downloadResult query
     * parameter.
     */
    public static final int SUCCESS = 0;
    public static final int TIMEOUT_ERROR = 1;
    public static final int UNKNOWN_ERROR = 2;
    public static final int NETWORK_ERROR = 3;
    public static final int SERVER_ERROR = 4;
    public static final int TRANSCODE_ERROR = 5;

    /**
     * Event sink for DownloadFile; sizes are passed as decimal strings. When the length is known
     * up front, downloadSize is called before the body is streamed. For chunked responses it is
     * called after streaming, with the byte count actually read, and in both cases just before
     * onSuccess.
     */
    public interface DownloadCallBack {
        void onSuccess(String filePath);

        void downloadSize(String size);

        void onFail();
    }

    /**
     * Adds downloadedSize, which reports bytes on disk. It receives "0" when the target file
     * already existed; otherwise it receives the length read in the finally block from the final
     * file or, failing that, from the .tmp file.
     */
    public interface DownloadedCallback extends DownloadCallBack {
        void downloadedSize(String size);
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance, and the second
     * null check inside the lock keeps two threads that both saw null from creating two instances.
     */
    public static volatile HttpNet instance;

    public static HttpNet getInstance() {
        if (instance == null) {
            synchronized (HttpNet.class) {
                if (instance == null) {
                    instance = new HttpNet();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a GET to urlStr, with params appended after "?" when present, and returns the body
     * stream for a 2xx status. Any other status, an empty URL or any exception gives null. The
     * connection is not disconnected here, so the caller reads and closes the returned stream, for
     * example with ReadInputSream.
     */
    public InputStream getInputStream(String urlStr, String params) {
        InputStream in = null;
        if (TextUtils.isEmpty(urlStr)) {
            LogUtil.i("HttpNet getInputStream netUrl is null");
            return null;
        }
        if (!TextUtils.isEmpty(params)) {
            // params is joined verbatim, so it is expected as an already encoded query string such
            // as a=1&b=2.
            urlStr = urlStr + "?" + params;
        }
        // Every whitespace character, including tabs and line breaks, is removed before parsing;
        // "a = 1" becomes "a=1", so values cannot carry literal spaces.
        urlStr = urlStr.replaceAll(" ", "");
        urlStr = urlStr.replaceAll("\\s", "");
        LogUtil.i("Request Url=" + urlStr);
        try {
            URL url = new URL(urlStr);

            // The result of openConnection is cast, so a URL whose scheme is not http or https
            // throws ClassCastException, which the catch below turns into null.
            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            NetRequestUtils.initUserAgent(huc);
            huc.setRequestProperty("Charset", "UTF-8");
            huc.setInstanceFollowRedirects(true);
            // Const.TimeOut bounds the connect and each read separately; a stall raises
            // SocketTimeoutException, which ends in the catch below.
            huc.setConnectTimeout(Const.TimeOut);
            huc.setReadTimeout(Const.TimeOut);
            huc.setRequestMethod("GET");
            huc.setUseCaches(false);
            LogUtil.i("After response....");
            // getResponseCode sends the request, so every property is set before it. A 3xx that
            // the connection does not follow itself, such as one that switches between http and
            // https, falls outside 2xx and yields null.
            int statusCode = huc.getResponseCode();
            LogUtil.i("After response....statusCode = " + statusCode);
            if (statusCode >= 200 && statusCode < 300) {
                in = huc.getInputStream();
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return in;
    }

    /**
     * Same contract as getInputStream, but params travels as a JSON request body instead of a
     * query string.
     */
    public InputStream getInputStreamPost(String urlStr, String params) {
        InputStream in = null;
        if (TextUtils.isEmpty(urlStr)) {
            LogUtil.d("HttpNet getInputStream netUrl is null");
            return null;
        }
        urlStr = urlStr.replaceAll(" ", "");
        urlStr = urlStr.replaceAll("\\s", "");
        LogUtil.i("Request Url=" + urlStr);
        try {
            URL url = new URL(urlStr);

            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            NetRequestUtils.initUserAgent(huc);
            huc.setRequestProperty("Content-Type", "application/json");
            huc.setRequestProperty("Charset", "UTF-8");
            huc.setInstanceFollowRedirects(true);
            huc.setConnectTimeout(Const.TimeOut);
            huc.setReadTimeout(Const.TimeOut);
            huc.setRequestMethod("POST");
            huc.setDoInput(true);
            huc.setDoOutput(true);
            huc.setUseCaches(false);
            LogUtil.d("After response....");
            // Opening the output stream starts the request, so the headers and method must already
            // be set. With empty params the stream is still opened and closed, which sends an
            // empty body.
            OutputStream os = huc.getOutputStream();
            if (!TextUtils.isEmpty(params)) {
                // getBytes() encodes with the platform default charset, which is UTF-8 on Android.
                os.write(params.getBytes());
                os.flush();
            }
            os.close();
            int statusCode = huc.getResponseCode();
            LogUtil.d("After response....statusCode = " + statusCode);
            if (statusCode >= 200 && statusCode < 300) {
                in = huc.getInputStream();
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return in;
    }

    /**
     * Description: 读取输入流内容
     *
     */
    public byte[] ReadInputSream(InputStream in) throws IOException {
        // Drains the stream into memory in reads of up to 1024 bytes; a 2500-byte body arrives as
        // 1024, 1024 and 452 bytes. The stream is closed once the end is reached. A null stream
        // gives null, so a failed getInputStream result passes straight through; read errors
        // propagate as IOException.
        byte[] data = null;
        if (in != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = in.read(buffer)) != -1) {

                bos.write(buffer, 0, len);
            }
            in.close();
            data = bos.toByteArray();
        }
        return data;
    }

    /**
     * Downloads downUrl into dir/fileName without any reporting. An existing file counts as a
     * finished download and is returned at once. Otherwise the body goes to fileName.tmp and is
     * renamed, so a partial download never takes the final name. Outcomes reach the caller only
     * through callBack, which may be null.
     */
    public void DownloadFile(String downUrl, File dir, String fileName, DownloadCallBack callBack) {
        // The empty-URL test also covers a redirect without a Location header, because the
        // recursive call below passes that null header value in here.
        if (dir == null || TextUtils.isEmpty(downUrl)) {
            if (callBack != null) {
                callBack.onFail();
            }
            return;
        }
        LogUtil.e(TAG, "DownloadFile flow 开始下载==" + downUrl);
        HttpURLConnection connection = null;
        InputStream is = null;
        File tempFile = null;
        File file = null;
        FileOutputStream fos = null;

        try {
            file = new File(dir, fileName);
            // This existence check is the cache test and skips the network entirely: a
            // DownloadedCallback hears "0" new bytes, and downloadSize gets the stored length. An
            // exception in this block is only logged, and the download goes ahead.
            if (file.exists()) {
                LogUtil.e(TAG, "flow 本地已存在，退出下载==" + downUrl);
                if (callBack != null) {
                    if (callBack instanceof DownloadedCallback) {
                        ((DownloadedCallback) callBack).downloadedSize("0");
                    }
                    callBack.downloadSize(String.valueOf(file.length()));
                    callBack.onSuccess(file.getAbsolutePath());
                }
                return;
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }

        try {
            URL url = new URL(downUrl);
            connection = (HttpURLConnection) url.openConnection();
            NetRequestUtils.initUserAgent(connection);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setInstanceFollowRedirects(true);
            // 设置连接超时为5秒
            connection.setConnectTimeout(5000);
            // 设置读取超时为5秒
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            // 不使用缓存
            connection.setUseCaches(false);
            // getContentLength is -1 when the server sends no length or the length does not fit in
            // an int; the chunked check below decides whether that is acceptable.
            final int fileLength = connection.getContentLength();
            final int respCode = connection.getResponseCode();
            final String transferCode = connection.getHeaderField("Transfer-Encoding");
            LogUtil.i(TAG, "网络文件大小==" + fileLength);
            LogUtil.i(TAG, "Code==" + respCode);
            //无效，则直接返回标记
            if (respCode >= 300 || respCode < 200) {
                if (respCode < 400 && respCode >= 300) {
                    String redirectUrl = connection.getHeaderField("Location");
                    LogUtil.i(TAG, "redirectUrl=" + redirectUrl);
                    if (connection != null) {
                        try {
                            connection.disconnect();
                            connection = null;
                        } catch (Exception e) {
                            LogUtil.printeException(e);
                        }
                    }
                    // The recursive call settles the whole outcome. After it returns, this call's
                    // finally block still runs with connection, stream and file stream all null,
                    // so it only repeats the downloadedSize report, once per redirect hop.
                    DownloadFile(redirectUrl, dir, fileName, callBack);
                    return;
                }
                if (respCode >= 400) {
                    if (callBack != null) {
                        callBack.onFail();
                    }
                    return;
                }
            }
            // Without chunked encoding a positive length is required: Content-Length 0 or a
            // missing length gives onFail before any file is created. With chunked encoding the
            // size is reported after streaming instead.
            if (!"chunked".equals(transferCode)) {
                if (fileLength <= 0) {
                    if (callBack != null) {
                        callBack.onFail();
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.downloadSize(String.valueOf(fileLength));
                }
            }

            LogUtil.i(TAG, "dir = " + dir + "  fileName = " + fileName);
            // 获取网络输入流
            is = connection.getInputStream();
            // 输出的文件流
            byte[] bt = new byte[1024];
            // The final name stays free until the stream ends, which the existence check above
            // relies on. A leftover .tmp from an earlier attempt is deleted first so the new bytes
            // do not follow old ones.
            tempFile = new File(dir, fileName + ".tmp");
            if (tempFile.exists()) {// 如果临时文件已经存在，执行删除
                tempFile.delete();
            }
            fos = new FileOutputStream(tempFile);
            long total = 0;// 记录下载文件的大小
            // 每次读取到的数据长度
            int len;
            // total counts the bytes actually written and becomes the reported size for chunked
            // responses.
            while ((len = is.read(bt, 0, bt.length)) != -1) {
                total += len;
                fos.write(bt, 0, len);
            }
            fos.flush();
            try {
                tempFile.renameTo(file);// 临时文件改为正式文件
            } catch (Exception e) {
                LogUtil.printeException(e);
            }

            if (callBack != null) {
                if ("chunked".equals(transferCode)) {
                    callBack.downloadSize("" + total);
                }
                callBack.onSuccess(file.getAbsolutePath());
            }

        } catch (Exception e) {

            // Any exception from connecting, reading or writing lands here, including a read that
            // waits 5000 ms without data. The partial .tmp file is left on disk.
            LogUtil.printeException(e);
            if (callBack != null) {
                callBack.onFail();
            }

        } finally {
            // Cleanup runs for success, failure and the redirect return alike, and each close is
            // guarded so one failure does not skip the rest.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.printeException(e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.printeException(e);
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
            // downloadedSize prefers the final file, then the .tmp file. A download that failed
            // after 300 KB reports 307200 from the leftover .tmp, a success reports the renamed
            // file's length, and a failure before streaming reports 0.
            if (callBack != null) {
                try {
                    long downloadedSize = 0;
                    if (file != null && file.exists()) {
                        downloadedSize = file.length();
                    } else if (tempFile != null && tempFile.exists()) {
                        downloadedSize = tempFile.length();
                    }
                    if (callBack instanceof DownloadedCallback) {
                        ((DownloadedCallback) callBack).downloadedSize(String.valueOf(downloadedSize));
                    }
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
        }
    }

    /**
     * Description: 下载文件
     *
     */
    public void DownloadFile(String downUrl, File dir, String fileName, UrlEntity urlEntity, DownloadCallBack callBack) {
        // Follows the same flow as the four-argument overload and adds a DownloadResult that
        // records timing, host and outcome when dir's path contains OADCACHE; urlEntity supplies
        // its identifiers.
        if (dir == null || TextUtils.isEmpty(downUrl)) {
            if (callBack != null) {
                callBack.onFail();
            }
            return;
        }
        LogUtil.e("DownloadFile flow 开始下载==" + downUrl);
        HttpURLConnection connection = null;
        InputStream is = null;
        File tempFile = null;
        File file = null;
        FileOutputStream fos = null;
        DownloadResult downloadResult = null;

        try {
            // A DownloadResult exists only for tracked directories. Every later use is guarded by
            // a null check, so untracked downloads take the same path as the four-argument
            // overload.
            if ((dir != null) && isOADDownload(dir.getAbsolutePath()) && !TextUtils.isEmpty(downUrl)) {
                LogUtil.i("DownloadFile: First download originUrl = " + downUrl);
                downloadResult = newDownloadResult(urlEntity);
            }
            file = new File(dir, fileName);
            if (file.exists()) {
                LogUtil.e("flow 本地已存在，退出下载==" + downUrl);
                if (callBack != null) {
                    if (callBack instanceof DownloadedCallback) {
                        ((DownloadedCallback) callBack).downloadedSize("0");
                    }
                    callBack.downloadSize(String.valueOf(file.length()));
                    callBack.onSuccess(file.getAbsolutePath());
                }
                // A cache hit is reported as SUCCESS with zero cost and speed and the note "Cache
                // File Found!", while fileSize and startDownloadTime stay 0.
                if (downloadResult != null) {
                    downloadResult.downloadResult = SUCCESS;
                    downloadResult.exceptionMsg = "Cache File Found!";
                    downloadResult.downloadCostTime = 0;
                    downloadResult.downloadSpeed = 0;
                    report(downloadResult);
                }
                return;
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }

        try {
            LogUtil.i("DownloadFile: downUrl = " + downUrl);
            LogUtil.i("DownloadFile: downloadResult = " + downloadResult);
            URL url = new URL(downUrl);
            connection = (HttpURLConnection) url.openConnection();
            NetRequestUtils.initUserAgent(connection);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setInstanceFollowRedirects(true);
            // 设置连接超时为5秒
            connection.setConnectTimeout(5000);
            // 设置读取超时为5秒
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            // 不使用缓存
            connection.setUseCaches(false);
            final int fileLength = connection.getContentLength();
            final int respCode = connection.getResponseCode();
            // Once the response code is read, the connection's URL is the final one reached
            // through followed redirects. A request to host a that ends on host b gives serverIP b
            // and isRedirect true. Only hosts are compared, so a redirect within one host leaves
            // isRedirect false.
            if (downloadResult != null && connection.getURL() != null) {
                downloadResult.serverIP = connection.getURL().getHost();
                downloadResult.isRedirect = !TextUtils.equals(downloadResult.serverIP, url.getHost());
                LogUtil.i("serverIP = " + downloadResult.serverIP);
                LogUtil.i("redirectUrl = " + connection.getURL().toString());
                LogUtil.i("isRedirect = " + downloadResult.isRedirect);
            }
            final String transferCode = connection.getHeaderField("Transfer-Encoding");
            LogUtil.i("网络文件大小==" + fileLength);
            LogUtil.i("Code==" + respCode);
            //无效，则直接返回标记
            if (respCode >= 300 || respCode < 200) {
                if (respCode < 400 && respCode >= 300) {
                    String redirectUrl = connection.getHeaderField("Location");
                    LogUtil.i("redirectUrl=" + redirectUrl);
                    if (connection != null) {
                        try {
                            connection.disconnect();
                            connection = null;
                        } catch (Exception e) {
                            LogUtil.printeException(e);
                        }
                    }
                    // Each hop runs a new call, which builds a fresh DownloadResult with a new
                    // firstRequestTime. The report therefore describes only the last hop, and this
                    // call reports nothing.
                    DownloadFile(redirectUrl, dir, fileName, urlEntity, callBack);
                    return;
                }
                if (respCode >= 400) {
                    LogUtil.i("DownloadFile: server response respCode = " + respCode);
                    if (downloadResult != null) {
                        downloadResult.downloadResult = SERVER_ERROR;
                        downloadResult.serverResponseCode = respCode;
                        report(downloadResult);
                    }
                    if (callBack != null) {
                        callBack.onFail();
                    }
                    return;
                }
            }
            if (!"chunked".equals(transferCode)) {
                if (fileLength <= 0) {
                    LogUtil.i("DownloadFile: TransferCode != chunked, fileLength <= 0, fileLength = " + fileLength);
                    if (downloadResult != null) {
                        // TRANSCODE_ERROR marks a non-chunked response without a usable length,
                        // for example a missing or zero Content-Length.
                        downloadResult.downloadResult = TRANSCODE_ERROR;
                        report(downloadResult);
                    }
                    if (callBack != null) {
                        callBack.onFail();
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.downloadSize(String.valueOf(fileLength));
                }
            }
            LogUtil.i("dir = " + dir + "  fileName = " + fileName);
            if (downloadResult != null) {
                // startDownloadTime is stamped after the headers are checked, so the cost below
                // measures body streaming rather than connection setup.
                downloadResult.startDownloadTime = System.currentTimeMillis();
            }
            LogUtil.i("DownloadFile: downloadResult = " + downloadResult);
            // 获取网络输入流
            is = connection.getInputStream();
            // 输出的文件流
            byte[] bt = new byte[1024];
            tempFile = new File(dir, fileName + ".tmp");
            if (tempFile.exists()) {// 如果临时文件已经存在，执行删除
                tempFile.delete();
            }
            fos = new FileOutputStream(tempFile);
            long total = 0;// 记录下载文件的大小
            // 每次读取到的数据长度
            int len;
            while ((len = is.read(bt, 0, bt.length)) != -1) {
                total += len;
                fos.write(bt, 0, len);
            }

            fos.flush();
            try {
                tempFile.renameTo(file);// 临时文件改为正式文件
            } catch (Exception e) {
                LogUtil.printeException(e);
            }

            if (callBack != null) {
                if ("chunked".equals(transferCode)) {
                    callBack.downloadSize("" + total);
                }
                callBack.onSuccess(file.getAbsolutePath());
            }
            LogUtil.i("DownloadFile: Download Success");
            if (downloadResult != null) {
                // downloadEndTime is taken after onSuccess returns, so time spent in the callback
                // counts toward downloadCostTime. Speed scales bytes per millisecond to seconds:
                // 2000000 bytes over 500 ms gives 2000000 * 1000 / 500 = 4000000 bytes per second.
                downloadResult.downloadResult = SUCCESS;
                long downloadEndTime = System.currentTimeMillis();
                downloadResult.downloadCostTime = downloadEndTime - downloadResult.startDownloadTime;
                downloadResult.downloadSpeed = (long) (total * 1.0 * 1000 / downloadResult.downloadCostTime);
                downloadResult.fileSize = total;
                report(downloadResult);
            }

        } catch (Exception e) {
            LogUtil.printeException(e);
            // SocketTimeoutException is tested first because it is a subclass of IOException; in
            // the other order, timeouts would be filed as NETWORK_ERROR. Other IOExceptions,
            // including MalformedURLException from a bad URL, become NETWORK_ERROR, and anything
            // else becomes UNKNOWN_ERROR.
            if (e instanceof SocketTimeoutException) {
                if (downloadResult != null) {
                    downloadResult.downloadResult = TIMEOUT_ERROR;
                    downloadResult.exceptionMsg = e.getMessage();
                    report(downloadResult);
                }
            } else if (e instanceof IOException) {
                if (downloadResult != null) {
                    downloadResult.downloadResult = NETWORK_ERROR;
                    downloadResult.exceptionMsg = e.getMessage();
                    report(downloadResult);
                }
            } else {
                if (downloadResult != null) {
                    downloadResult.downloadResult = UNKNOWN_ERROR;
                    downloadResult.exceptionMsg = e.getMessage();
                    report(downloadResult);
                }
            }
            if (callBack != null) {
                callBack.onFail();
            }
        } finally {
            // Same cleanup as the four-argument overload. No report is sent here, so the reported
            // outcome is the one set by the branch that ended the attempt.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.printeException(e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.printeException(e);
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
            // Measured the same way as in the other overload. A cache hit never reaches this
            // block, because its return sits in the earlier try, which has no finally, so that
            // callback gets only the earlier "0".
            if (callBack != null) {
                try {
                    long downloadedSize = 0;
                    if (file != null && file.exists()) {
                        downloadedSize = file.length();
                    } else if (tempFile != null && tempFile.exists()) {
                        downloadedSize = tempFile.length();
                    }
                    if (callBack instanceof DownloadedCallback) {
                        ((DownloadedCallback) callBack).downloadedSize(String.valueOf(downloadedSize));
                    }
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
        }
    }

}
