/*
 * Loads an image into a UISampleImageView through a disk cache. A lazily created singleton opens a
 * DiskLruCache in the app's cache folder, and each load keys the cache by the MD5 of the URL's
 * last path segment. A cached file is shown directly; otherwise the response body is downloaded
 * into a new cache entry, committed and then shown. View updates and callbacks always go through a
 * main-looper Handler, while the download callbacks run wherever DownloadManager invokes them. If
 * the cache could not be opened, loads do nothing.
 */
package com.sohu.quicknews.articleModel.utils;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.sohu.commonLib.utils.download.ConnectCallback;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.image.ImageSource;
import com.sohu.uilib.widget.image.ImageViewState;
import com.sohu.uilib.widget.image.UISampleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Response;

/**
 * 基于UISampleImageView的图片加载类
 */
public class SampleImageLoadUtil {

    private static final String FOLDER_NAME = "file_disk_cache";
    /**
     * Size limit passed to DiskLruCache.open: 20 MiB, or 20,971,520 bytes.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * Bound to the main looper, so every view update and callback posted through it runs on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when the cache folder or the cache cannot be opened; handleImageLoad then returns
     * without any callback.
     */
    private DiskLruCache mDiskLruCache;
    private static SampleImageLoadUtil mInstance;

    public interface LoadImageCallback {
        void onResourceReady(String url);

        void onException(String url);
    }

    /**
     * Creates the folder if needed and opens the cache with one value per entry; an IOException is
     * only printed, which leaves mDiskLruCache null.
     */
    private SampleImageLoadUtil() {
        File cacheDir = getDiskCacheDir(MApplication.mContext, FOLDER_NAME);
        if (cacheDir == null) {
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try {
            mDiskLruCache = DiskLruCache.open(cacheDir, 854, 1, MAX_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation under the class lock; the first caller pays for opening the disk
     * cache.
     */
    public static SampleImageLoadUtil getInstance() {
        if (mInstance == null) {
            synchronized (SampleImageLoadUtil.class) {
                if (mInstance == null) {
                    mInstance = new SampleImageLoadUtil();
                }
            }
        }
        return mInstance;
    }


    public void loadImage(String url, UISampleImageView imageView, boolean needResetScale,
                          LoadImageCallback LoadImageCallback) {
        handleImageLoad(url, imageView, needResetScale,LoadImageCallback);
    }

    private void handleImageLoad(final String url, final UISampleImageView uiSampleImageView, final boolean needResetScale,
                                 final LoadImageCallback loadImageCallback) {
        // An empty URL returns without calling the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null == mDiskLruCache) {
            return;
        }
        // Only the text after the last slash feeds the key, so "a/x.jpg" and "b/x.jpg" share one
        // cache entry.
        String[] stringList = url.split("/");
        final String key = getHashKeyForDisk(stringList[stringList.length - 1]);
        try {
            final DiskLruCache.Value snapShot = mDiskLruCache.get(key);
            if (snapShot == null) {
                // edit returns null when an edit for this key is already open; this load then
                // starts no download and reports nothing.
                final DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                if (editor != null) {
                    DownloadManager.getInstance().connect(url, new ConnectCallback() {
                        @Override
                        public void onConnected(final Response response) {
                            BufferedInputStream in = null;
                            BufferedOutputStream out = null;
                            try {
                                // Writes straight into the entry's file 0, which becomes readable
                                // under the key only after commit.
                                final OutputStream outputStream = new FileOutputStream(editor.getFile(0));
                                final InputStream inputStream = response.body().byteStream();
                                in = new BufferedInputStream(inputStream, 8 * 1024);
                                out = new BufferedOutputStream(outputStream, 8 * 1024);
                                int b;
                                // Copies one byte at a time through 8 KB buffers until the body
                                // stream ends.
                                while ((b = in.read()) != -1) {
                                    out.write(b);
                                }
                                out.flush();
                                editor.commit();
                                mDiskLruCache.flush();

                                // Re-reads the committed entry so the view is given the cached
                                // file, not the network stream.
                                final DiskLruCache.Value snapShot = mDiskLruCache.get(key);
                                if (snapShot != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            uiSampleImageView.setImage(ImageSource.uri(Uri.fromFile(snapShot.getFile(0))),
                                                    new ImageViewState(1.0f, new PointF(0, 0), 0),
                                                    needResetScale);
                                            if (loadImageCallback != null) {
                                                loadImageCallback.onResourceReady(url);
                                            }
                                        }
                                    });
                                    // Returning here skips the abort and error report below; the
                                    // finally block still closes both streams.
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (in != null) {
                                        in.close();
                                    }
                                    if (out != null) {
                                        out.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached on any exception, or when the committed entry cannot be read
                            // back; after a commit the abort has no effect, and the caller still
                            // gets onException.
                            editor.abortUnlessCommitted();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadImageCallback != null) {
                                        loadImageCallback.onException(url);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onConnectFailed() {
                            // Releases the open edit so a later load for the same key can start a
                            // new download.
                            editor.abortUnlessCommitted();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadImageCallback != null) {
                                        loadImageCallback.onException(url);
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                // Cache hit: the file is shown at scale 1 with origin (0,0), and no download is
                // made.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uiSampleImageView.setImage(ImageSource.uri(Uri.fromFile(snapShot.getFile(0))),
                                new ImageViewState(1.0f, new PointF(0, 0), 0),
                                needResetScale);
                        if (loadImageCallback != null) {
                            loadImageCallback.onResourceReady(url);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // An IOException from get or edit is reported as onException on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadImageCallback != null) {
                        loadImageCallback.onException(url);
                    }
                }
            });
        }
    }


    /**
     * Uses the external cache folder when external storage is mounted or not removable, otherwise
     * the internal one; any exception, such as one from a null external cache dir, yields null.
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
            if (TextUtils.isEmpty(cachePath)) {
                return null;
            }
            return new File(cachePath + File.separator + uniqueName);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Falls back to the decimal text of String.hashCode if MD5 is unavailable.
     */
    private String getHashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Each byte becomes two lowercase hex digits, with 0x0A padded to "0a", so an MD5 digest gives
     * 32 characters.
     */
    private String bytesToHexString(final byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
