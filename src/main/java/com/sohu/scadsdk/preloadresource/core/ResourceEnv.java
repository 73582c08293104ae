package com.sohu.scadsdk.preloadresource.core;

import android.content.Context;

import com.sohu.scadsdk.utils.FileUtils;
import com.sohu.scadsdk.utils.LogUtil;

import java.io.File;
import java.security.MessageDigest;

/**
 * State of the preload library: the context and ids given at init, the resource folders, and the
 * naming of local files (MD5 of the url plus its suffix).
 */
public class ResourceEnv {

    private static final String DB_NAME = "sc_preload_resource.db";
    private static final String OAD_DIR = "sc_preload/oad";
    private static final String SPLASH_DIR = "sc_preload/splash";

    private static Context sContext;
    private static String sAppId;
    private static String sUId;
    private static String sApiVer;

    public static void init(Context context, String appId, String uId, String apiVer) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        sUId = uId;
        sApiVer = apiVer;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getDBName() {
        return DB_NAME;
    }

    public static String getOadResourcePath() {
        return new File(sContext.getFilesDir(), OAD_DIR).getAbsolutePath();
    }

    public static String getSplashResourcePath() {
        return new File(sContext.getFilesDir(), SPLASH_DIR).getAbsolutePath();
    }

    /**
     * Fetches the oad material list at most once a day (PreloadChecker).
     */
    public static void preloadOad(String host) {
        if (PreloadChecker.isNeedPreload(true)) {
            new PreloadManager(buildUrl(host), getOadResourcePath(), true).preload(false);
        }
    }

    public static void preloadSplash(String host) {
        preloadSplash(host, false);
    }

    public static void preloadSplash(String host, boolean isSupportWebP) {
        if (PreloadChecker.isNeedPreload(false)) {
            new PreloadManager(buildUrl(host), getSplashResourcePath(), false).preload(isSupportWebP);
        }
    }

    public static void checkOadCache(int maxFileSize) {
        new PreloadManager(null, getOadResourcePath(), true).checkCahce(maxFileSize);
    }

    public static void checkSplashCache(int maxFileSize) {
        new PreloadManager(null, getSplashResourcePath(), false).checkCahce(maxFileSize);
    }

    /**
     * The finished local file for the url, or null when it has not been downloaded.
     */
    public static File getFile(String url, boolean isSplash) {
        File file = new File(isSplash ? getSplashResourcePath() : getOadResourcePath(),
                MD5(url) + "." + getSuffix(url));
        return file.exists() ? file : null;
    }

    public static void addTask(String url, boolean isSplash, long expireTime) {
        MediaFileDownload.getInstance().addTask(new MediaFile(url, isSplash ? MediaFile.SPLASH : MediaFile.OAD,
                expireTime));
    }

    public static void addTask(String url, boolean isSplash, long expireTime, boolean isSupWebp) {
        MediaFileDownload.getInstance().addTask(new MediaFile(url, isSplash ? MediaFile.SPLASH : MediaFile.OAD,
                expireTime, isSupWebp));
    }

    /**
     * 32 lowercase hex characters of the UTF-8 bytes; "" for null.
     */
    public static String MD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.exception(e);
            return "";
        }
    }

    /**
     * The url's file extension, e.g. "jpg".
     */
    public static String getSuffix(String url) {
        return FileUtils.getFileExtention(url);
    }

    /**
     * The material list is asked for with the ids given at init.
     */
    private static String buildUrl(String host) {
        return host + (host.contains("?") ? "&" : "?") + "appid=" + sAppId + "&uid=" + sUId + "&apiver=" + sApiVer;
    }
}
