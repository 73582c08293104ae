/*
 * Resolves app-specific external storage directories for downloads and for three separate cache
 * folders, creating each one on first use. All of them depend on the Context stored by init. Any
 * failure, including a null context or unavailable external storage, is caught and turns into a
 * null result, so callers must check for null.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.content.Context;

import java.io.File;

public final class SdCardUtils {


    public static Context sContext;


    public static void init(Context context){
        sContext = context;
    }


    /**
     * 获取下载文件存储目录
     *
     * @return 下载文件存储目录
     */
    public static File getDownloadDirectory() {
        try {

            // The download folder sits under the external cache directory, unlike the other
            // folders, which come from getExternalFilesDir.
            File downloadDirectory = new File(sContext.getExternalCacheDir(), "download");
            if (!downloadDirectory.exists()) {
                // mkdir creates only this last level and its result is ignored, so the returned
                // File may still not exist.
                downloadDirectory.mkdir();
            }

            if (LogUtil.DEBUG) {
                LogUtil.d("tf--- downloadDirectory= " + downloadDirectory);
            }
            return downloadDirectory;

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return null;
    }

    //获取oadcache的目录
    public static File getOadCacheDirectory() {
        try {
            File oadCacheDirectory = sContext.getExternalFilesDir("OADCACHE");
            if (!oadCacheDirectory.exists()) {
                oadCacheDirectory.mkdir();
            }
            return oadCacheDirectory;
        } catch (Exception e) {
            // Unlike the sibling methods, this one logs the exception only when LogUtil.DEBUG is
            // set.
            if (LogUtil.DEBUG) {
                LogUtil.printeException(e);
            }
        }
        return null;
    }

    //获取opencache的目录
    public static File getOpenCacheDirectory() {
        try {

            File openDirectory = sContext.getExternalFilesDir("OPENCACHE");
            if (!openDirectory.exists()) {
                openDirectory.mkdir();
            }

            if (LogUtil.DEBUG) {
                LogUtil.d("tf--- openDirectory= " + openDirectory);
            }
            return openDirectory;

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return null;
    }

    //获取padcache的目录
    public static File getPadCacheDirectory() {
        try {

            File padDirectory = sContext.getExternalFilesDir("PADCACHE");
            if (!padDirectory.exists()) {
                padDirectory.mkdir();
            }

            if (LogUtil.DEBUG) {
                LogUtil.d("tf--- padDirectory= " + padDirectory);
            }
            return padDirectory;

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return null;
    }

}
