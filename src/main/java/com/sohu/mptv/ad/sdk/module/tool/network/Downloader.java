/*
 * Downloads a URL into a file with Ion and reports the outcome to a DownloadListener2. Ion writes
 * into a sibling ".tmp" file, which is renamed to the target on success and deleted on failure.
 * The static pendingUrls set, checked and changed only under the Downloader class lock, keeps a
 * second call for the same URL from starting while one is running. A URL is added just before the
 * request starts and removed in the completion callback or the exception handler. If the target
 * already exists, no request is made.
 */
package com.sohu.mptv.ad.sdk.module.tool.network;

import app.ad.util.Logger2;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Downloader {

    public static final String TAG = "Downloader";

    public static final Set<String> pendingUrls = new HashSet<>();

    /**
     * Returns the Ion future only when a request actually starts; every other path calls the
     * listener synchronously and returns null. For example, target /a/x.png is written first to
     * /a/x.png.tmp.
     */
    public static Future download(Context context, final String url, final File targetFile, final DownloadListener2 listener) {
        // A null listener gets no notification at all; an empty url or a null file reports
        // onFailed.
        if (TextUtils.isEmpty(url) || targetFile == null || listener == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }
        try {
            final File tmpFile = new File(targetFile.getAbsolutePath() + ".tmp");

            if (!targetFile.exists()) {
                // 检查下载状态
                synchronized (Downloader.class) {
                    if (pendingUrls.contains(url)) {
                        if (Logger2.DEBUG) {
                            new StringBuilder().append("download request running ").append(url);
                        }
                        listener.alreadyDownloading();
                        return null;
                    } else {
                        pendingUrls.add(url);
                    }
                }

                if (Logger2.DEBUG) {
                    new StringBuilder().append("perform download ").append(url);
                }

                // A leftover temp file from an earlier run is removed so Ion writes into a fresh
                // file.
                if (tmpFile.exists()) {
                    boolean result = tmpFile.delete();
                    if (Logger2.DEBUG) {
                        new StringBuilder().append("Delete tmpfile ").append(tmpFile.getAbsolutePath()).append(" of ")
                                .append(url).append(", result ").append(result);
                    }
                }
                Future<File> future = Ion.with(context.getApplicationContext()).load(url)
                        .write(tmpFile);

                future.setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File result) {
                        // The mark is cleared before any listener call, so a listener that
                        // requests the same url again from its callback starts a new download
                        // rather than getting alreadyDownloading.
                        unmarkDownloading(url);
                        if (e == null && result != null && result.exists()) {
                            result.renameTo(targetFile);
                            if (Logger2.DEBUG) {
                                Logger2.info(getTag(), " path:" + targetFile.getAbsolutePath() + " url:" + url + " length:" + result.length());
                            }
                            listener.onSuccess(Status.DOWNLOADED);
                        } else {
                            // error
                            if (tmpFile.exists()) {
                                tmpFile.delete();
                                if (Logger2.DEBUG) {
                                    getTag();
                                    new StringBuilder().append("delete failed file ").append(tmpFile.getAbsolutePath());
                                }
                            }
                            if (Logger2.DEBUG) {
                                Logger2.info(getTag(), "download error " + e);
                            }
                            listener.onFailed();
                        }
                    }
                });
                return future;
            } else {
                if (Logger2.DEBUG) {
                    new StringBuilder().append("onDownload file ").append(targetFile.getAbsolutePath()).append(" exists");
                }
                listener.onSuccess(Status.EXIST);
                return null;
            }

        } catch (Exception e) {
            // Clears the pending mark so a later call for this url can retry.
            Logger2.logException(TAG, e);

            // error
            removeDownloading(url);
            listener.onFailed();
            return null;
        }

    }

    public static void unmarkDownloading(final String url) {
        removeDownloading(url);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Uses the same class lock as the check-and-add in download; the catch only logs, so callers
     * never see an exception from here.
     */
    public static void removeDownloading(String url) {
        try {
            synchronized (Downloader.class) {
                pendingUrls.remove(url);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }


    /**
     * EXIST means the target was already present and no request was made; DOWNLOADED means a fresh
     * download was renamed into place.
     */
    public enum Status {
        EXIST,
        DOWNLOADED,
    }

    /**
     * Called directly from download for immediate outcomes, and from Ion's completion callback
     * once a request has started.
     */
    public interface DownloadListener2 {

        /**
         * 文件已存在或下载成功
         */
        void onSuccess(Status status);

        /**
         * 下载失败
         */
        void onFailed();

        /**
         * 下载中
         */
        void alreadyDownloading();
    }

}
