package com.sohu.mptv.ad.sdk.module.download;

import android.text.TextUtils;

import app.download.DownloadListener3;
import app.download.DownloadLog;
import app.download.HttpDownloadExecutor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP into filePath. A stopped task keeps what it has: the next start
 * with resume asks the server for the rest (Range), and filePath + ".cfg" keeps the full length.
 * The listener hears onStart and onResume when the transfer begins, onProgress once the length is
 * known, onSpeedUpdate while bytes come in, onSuccess with the file path and onBytesUpdate when
 * the file is complete, onPause on stop and onError on failure.
 */
public class DownloadTask implements Runnable {

    public static final String TAG = "DownloadTask";
    public static final int BUFFER_SIZE = 8 * 1024;
    public static final int TIMEOUT_MS = 15 * 1000;
    public static final long UPDATE_INTERVAL_MS = 500;

    public final HttpDownloadExecutor executor;
    public final URL url;
    public final String filePath;
    public DownloadListener3 listener;
    public volatile boolean running;
    public volatile boolean stopped;
    public boolean resumable = true;
    public boolean neededControlNet;

    public DownloadTask(HttpDownloadExecutor executor, URL url, String filePath, DownloadListener3 listener) {
        this.executor = executor;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    public DownloadListener3 getListener() {
        return listener;
    }

    /**
     * Downloads on the calling thread.
     */
    public void start(boolean resumable, boolean neededControlNet) {
        this.resumable = resumable;
        this.neededControlNet = neededControlNet;
        run();
    }

    /**
     * Starts again on the executor's threads, resuming when asked.
     */
    public void start(boolean resumable) {
        this.resumable = resumable;
        if (running) {
            return;
        }
        executor.execute2(this);
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stop();
        listener = null;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
            stopped = false;
        }
        long downloaded = 0;
        HttpURLConnection connection = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            downloaded = resumable && file.exists() ? file.length() : 0;
            notifyStart();

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (downloaded > 0) {
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            int status = connection.getResponseCode();
            if (status == 416 && downloaded > 0 && downloaded == readLength()) {
                finish(downloaded, downloaded, 0);
                return;
            }
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            if (status == HttpURLConnection.HTTP_OK) {
                downloaded = 0;
            }
            long contentLength = connection.getContentLength();
            long total = contentLength < 0 ? -1 : downloaded + contentLength;
            writeLength(total);
            DownloadListener3 l = listener;
            if (l != null) {
                l.onProgress(downloaded, total);
            }

            long startTime = System.currentTimeMillis();
            long lastUpdate = startTime;
            long lastBytes = downloaded;
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = connection.getInputStream();
            try {
                out.setLength(downloaded);
                out.seek(downloaded);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                while (!stopped && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    downloaded += count;
                    long now = System.currentTimeMillis();
                    if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                        int speed = (int) ((downloaded - lastBytes) * 1000 / (now - lastUpdate));
                        lastUpdate = now;
                        lastBytes = downloaded;
                        l = listener;
                        if (l != null) {
                            l.onSpeedUpdate(downloaded, total, speed);
                        }
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (stopped) {
                l = listener;
                if (l != null) {
                    l.onPause();
                }
                return;
            }
            if (total < 0) {
                total = downloaded;
                writeLength(total);
            }
            finish(downloaded, total, (int) ((System.currentTimeMillis() - startTime) / 1000));
        } catch (Exception e) {
            DownloadLog.error(TAG + " " + e);
            DownloadListener3 l = listener;
            if (l != null) {
                l.onError(downloaded, e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            running = false;
        }
    }

    private void notifyStart() {
        DownloadListener3 l = listener;
        if (l != null) {
            l.onStart();
            l.onResume();
        }
    }

    private void finish(long downloaded, long total, int seconds) {
        DownloadListener3 l = listener;
        if (l != null) {
            l.onSpeedUpdate(downloaded, total, 0);
            l.onSuccess(filePath);
            l.onBytesUpdate(downloaded, total, seconds);
        }
    }

    private File cfgFile() {
        return new File(filePath + ".cfg");
    }

    private void writeLength(long length) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(cfgFile());
            writer.write(String.valueOf(length));
        } catch (IOException e) {
            DownloadLog.error(TAG + " " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private long readLength() {
        try {
            java.util.Scanner scanner = new java.util.Scanner(cfgFile());
            String text = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return TextUtils.isEmpty(text) ? -1 : Long.parseLong(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
