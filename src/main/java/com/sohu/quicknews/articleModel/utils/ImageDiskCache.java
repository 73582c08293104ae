/*
 * Caches downloaded images on disk and shows them in a UISampleImageView. A lazily created single
 * instance opens a DiskCache in a directory under the app's cache storage. loadImage hands off to
 * fetchImage, which derives a key from the URL's last path segment. On a hit it shows the cached
 * snapshot; on a miss it downloads through DownloadManager, streams the body into a cache editor,
 * commits, and re-reads the entry. All view updates and LoadCallback calls are posted to the main
 * looper through the shared mainHandler.
 */
package com.sohu.quicknews.articleModel.utils;

import android.content.Context;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sohu.commonLib.utils.download.DiskCache;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.ResponseCallback;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.image.ImageSource;
import com.sohu.uilib.widget.image.ImageViewState;
import com.sohu.uilib.widget.image.UISampleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Response;

/**
 * Disk Cache of Image files
 */
public class ImageDiskCache {

    private static final String CACHE_DIR_NAME = "file_disk_cache";
    /**
     * Size cap passed to the cache: 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB).
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;
    private static ImageDiskCache instance = null;
    /**
     * Shared by every callback so that view.setImage and LoadCallback calls run on the main
     * thread, whichever thread did the lookup or the download.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when no directory can be resolved or opening fails, and fetchImage then does
     * nothing.
     */
    private DiskCache diskCache;

    private ImageDiskCache() {
        // Null when no cache location can be resolved; the constructor then returns with diskCache
        // left null.
        File dir = getDiskCacheDir(MApplication.appContext, CACHE_DIR_NAME);
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            diskCache = DiskCache.open(dir, 0x340,   1, MAX_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two caches.
     */
    public static ImageDiskCache getInstance() {
        if (instance == null) {
            synchronized (ImageDiskCache.class) {
                if (instance == null) {
                    instance = new ImageDiskCache();
                }
            }
        }
        return instance;
    }

    /**
     * Both methods are called on the main thread, and onLoaded comes after the view has been given
     * the image.
     */
    public interface LoadCallback {
        void onLoaded(String url);
        void onError(String url);
    }

    // Load from disk cache, or from network and store to disk cache
    public  void loadImage(final String url, final UISampleImageView view, boolean scrollable, LoadCallback callback) {
        fetchImage(url, view, scrollable, callback);
    }

    private void fetchImage(final String url, final UISampleImageView view, final boolean animate, final LoadCallback callback) {

        // With an empty url or no open cache, the method returns without touching the view or
        // calling the callback.
        if (!TextUtils.isEmpty(url) && diskCache != null) {

            String[] tmp = url.split("/");

            // Only the last path segment is hashed, so .../a/pic.jpg and .../b/pic.jpg map to the
            // same key and share one cache entry.
            final String key = toMd5( tmp[tmp.length-1]);

            final DiskCache.Snapshot cached;

            try {
                cached = diskCache.get(key);
                if (cached == null) {
                    // Cache miss: an editor is opened for the key before the download so the
                    // response can be written straight into the entry; if edit returns null, no
                    // request is made.
                    final DiskCache.Editor editor = diskCache.edit(key);
                    if (editor != null) {
                        DownloadManager.getInstance().enqueueRequest(url, new ResponseCallback() {
                            @Override
                            public void onResponse(Response response) {

                                OutputStream outputStream = null;
                                InputStream inputStream = null;
                                BufferedInputStream bi = null;
                                BufferedOutputStream bo = null;

                                try {
                                    // Index 0 is the same index that getValue(0) reads on a cache
                                    // hit.
                                    outputStream = editor.newOutputStream(0);
                                    inputStream = response.body().byteStream();

                                    bi = new BufferedInputStream(inputStream, 8 * 1024);
                                    bo = new BufferedOutputStream(outputStream, 8 * 1024);
                                    int bt = 0;
                                    // Copies the body one byte at a time; the 8 KB buffers on both
                                    // sides keep this from becoming one underlying stream call per
                                    // byte.
                                    while (true) {
                                        bt = bi.read();
                                        if (bt == -1) {
                                            break;
                                        }
                                        bo.write(bt);
                                    }
                                    // Flushing before commit pushes the last partly filled buffer
                                    // into the editor's stream before the entry is published.
                                    bo.flush();
                                    editor.commit();
                                    diskCache.flush();
                                    // Re-reads the committed entry so the view gets the cached
                                    // value instead of the consumed response body; returning below
                                    // skips the onError post.
                                    final DiskCache.Snapshot snapshot = diskCache.get(key);
                                    if (snapshot != null) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.setImage(ImageSource.from(snapshot.getValue(0)), new ImageViewState(1, new PointF(0, 0), 0), animate);
                                                if (callback != null) {
                                                    callback.onLoaded(url);
                                                }
                                            }
                                        });
                                        return;
                                    }


                                } catch (Exception e) {
                                    // Any failure while writing aborts the editor so the partial
                                    // data is not committed, then falls through to the error post.
                                    e.printStackTrace();
                                    try {
                                        editor.abort();
                                    } catch (Exception ignored) {
                                    }
                                } finally {
                                    try {
                                        if (bi != null) {
                                            bi.close();
                                        }
                                        if (bo != null) {
                                            bo.close();
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Reached after an exception, or when the committed entry could
                                // not be read back.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onError(url);
                                        }
                                    }
                                });

                        }

                            @Override
                            public void onFailure() {
                                try {
                                    // Network failure: the editor opened before the request is
                                    // aborted before onError is posted.
                                    editor.abort();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onError(url);
                                        }
                                    }
                                });

                            }
                        });
                    }
                } else {
                    // Cache hit: the snapshot found above is shown directly on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImage(ImageSource.from(cached.getValue(0)), new ImageViewState(1, new PointF(0, 0), 0), animate);
                            if (callback != null) {
                                callback.onLoaded(url);
                            }
                        }
                    });
                }

            } catch (IOException e) {
                // An IOException from get or edit is reported as onError for this url.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(url);
                        }
                    }
                });
            }


        }
    }

    /**
     * 根据用户自定义名字获取缓存文件夹
     */
    public File getDiskCacheDir(Context context, String cacheName) {
        String cachePath = null;
        try {
            // Uses the external cache when storage is mounted or built in, otherwise the internal
            // cache; if getExternalCacheDir returns null, the exception is caught below and the
            // method returns null.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
            if (TextUtils.isEmpty(cachePath)) {
                return null;
            }
            // For example, a cache path of /x/cache and the name file_disk_cache give
            // /x/cache/file_disk_cache; the directory is not created here.
            return new File(cachePath + File.separator + cacheName);
        }catch (Exception e){
            return null;
        }
    }

    private String toMd5(String url) {
        String cacheKey;
        try {
            // Hashes the string's bytes in the platform default charset; if MD5 is unavailable,
            // the key falls back to the decimal String.hashCode, which may be negative.
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(url.getBytes());
            cacheKey = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(url.hashCode());
        }
        return cacheKey;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Each byte becomes exactly two lowercase hex digits, so a 16-byte MD5 digest gives a
        // 32-character key.
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps signed bytes to 0..255, so byte -1 gives ff rather than
            // ffffffff; the value 10 gives a, which is padded to 0a below.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

}
