package com.sohu.scadsdk.general.preload;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.preloadresource.ResourceManager;
import com.sohu.scadsdk.preloadresource.core.ResourceEnv;

import java.io.File;

/**
 * SohuAdSDK's splash material preload, on top of the preload library.
 */
public class PreloadManager {

    private static final String PRELOAD_HOST = "https://m.ads.example/preload";
    /**
     * Above this many files the oldest are trimmed.
     */
    private static final int MAX_CACHE_FILES = 30;

    private static boolean sInit;

    public static synchronized void init(Context context) {
        if (!sInit) {
            ResourceManager.init(context, SohuAdSDK.getAppId(), SohuAdSDK.getUserId(), SohuAdSDK.getVersion());
            sInit = true;
        }
    }

    /**
     * Trims the material folder before new files come in.
     */
    public static void prepare() {
        if (sInit) {
            ResourceManager.checkSplashCache(MAX_CACHE_FILES);
        }
    }

    /**
     * Asks for the material list of the key (at most once a day) and downloads it over Wi-Fi. An
     * empty key, or a call before init, does nothing.
     */
    public static void preload(String preloadKey) {
        if (!sInit || TextUtils.isEmpty(preloadKey)) {
            return;
        }
        ResourceManager.preloadSplash(PRELOAD_HOST + "?key=" + preloadKey);
    }

    public static void pauseDownloads() {
        if (sInit) {
            ResourceManager.stopDownload();
        }
    }

    public static void resumeDownloads() {
        if (sInit) {
            ResourceManager.startDownlaod();
        }
    }

    /**
     * Bytes held in the splash and oad folders.
     */
    public static long getCacheSize(Context context) {
        init(context);
        return size(new File(ResourceEnv.getSplashResourcePath())) + size(new File(ResourceEnv.getOadResourcePath()));
    }

    /**
     * Deletes every cached material file; false when one could not be deleted.
     */
    public static boolean deleteCache(Context context) {
        init(context);
        boolean splash = delete(new File(ResourceEnv.getSplashResourcePath()));
        boolean oad = delete(new File(ResourceEnv.getOadResourcePath()));
        return splash && oad;
    }

    private static long size(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    private static boolean delete(File dir) {
        boolean result = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                result &= file.delete();
            }
        }
        return result;
    }
}
