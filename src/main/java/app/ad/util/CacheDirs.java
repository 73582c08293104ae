/*
 * Resolves per-kind ad cache directories on external storage from a static context that setContext
 * must set first. Each getter returns its directory, creating it with mkdir when absent, and
 * returns null when anything throws, for example when the context is null or external storage
 * yields no directory.
 */
package app.ad.util;

import android.content.Context;

import java.io.File;

/**
 * 管理CacheDirs到一个地方。
 *
 */
public final class CacheDirs {

    /**
     * While null, each getter throws inside its try block and returns null.
     */
    public static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * oad cache dir
     *
     * @return
     */
    public static File getOadCacheDir() {
        try {
            // getExternalFilesDir can return null when external storage is unavailable; exists()
            // then throws and the catch returns null.
            File cacheDirectory = appContext.getExternalFilesDir("OADCACHE");
            if (!cacheDirectory.exists()) {
                // mkdir creates only this last level; its result is not checked, so the returned
                // directory may still be missing.
                cacheDirectory.mkdir();
            }
            return cacheDirectory;
        } catch (Exception e) {
            // Unlike the other getters, this one logs the error only when debug logging is
            // enabled.
            if (Logger2.debugEnabled) {
                Logger2.error(e);
            }
        }
        return null;
    }

    /**
     * open cache dir
     *
     * @return
     */
    public static File getOpenCacheDir() {
        try {
            File openDirectory = appContext.getExternalFilesDir("OPENCACHE");
            if (!openDirectory.exists()) {
                openDirectory.mkdir();
            }
            if (Logger2.debugEnabled) {
                Logger2.info("tf--- openDirectory= " + openDirectory);
            }
            return openDirectory;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    /**
     * pad cache dir
     *
     * @return
     */
    public static File getPadCacheDir() {
        try {
            File padDirectory = appContext.getExternalFilesDir("PADCACHE");
            if (!padDirectory.exists()) {
                padDirectory.mkdir();
            }
            if (Logger2.debugEnabled) {
                Logger2.info("tf--- padDirectory= " + padDirectory);
            }
            return padDirectory;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    /**
     * 获取外部缓存目录下的download目录，用于下载本地文件。
     *
     * @return
     */
    public static File getDownloadCacheDir() {
        File fileDirectory = null;
        try {
            // This directory sits under the external cache directory rather than the files
            // directory, so the system may clear it when space runs low.
            fileDirectory = new File(appContext.getExternalCacheDir(), "download");
            if (!fileDirectory.exists()) {
                fileDirectory.mkdir();
            }
            if (Logger2.debugEnabled) {
                Logger2.info("tf--- downloadDirectory= " + fileDirectory);
            }
            return fileDirectory;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }
}
