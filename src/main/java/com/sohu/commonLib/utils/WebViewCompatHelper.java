/*
 * Removes files that WebView leaves on disk and clears the WebViewChromiumPrefs shared
 * preferences, using the application held by CommonLibrary. clearWebViewCacheOnce guards
 * clearWebViewCache with a BasicPrefs flag, so the sweep runs only while that flag is unset.
 * clearWebViewCache walks the app's data directory and deletes files under every entry whose path
 * contains "webview". clearAbi64WebViewCache, on API 24 and above, deletes only
 * app_webview/GPUCache and logs each deletion.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.prefs.BasicPrefs;

import java.io.File;

public class WebViewCompatHelper {
    private static final String TAG = "CompatUtil";
    private static final String CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs";//webview缓存参数
    private static final String WEBVIEW_DIR_NAME = "app_webview";
    private static final String GPU_CACHE_DIR = "GPUCache";

    //删除webview缓存（只执行一次）
    public static void clearWebViewCacheOnce() {
        // The flag is set only after clearing returns, so an exception leaves it false and the
        // next call tries again.
        if (!BasicPrefs.isDeleteWebviewCache()) {
            clearWebViewCache();
            BasicPrefs.setDeleteWebviewCache(true);
        }
    }

    /**
     * Only plain files are deleted. Directories are walked and left in place, emptied.
     */
    private static void deleteRecursively(File file) {
        if ((file != null) && (file.exists())) {
            if (file.isDirectory()) {
                final File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
            } else {
                file.delete();
            }
        }
    }

    /**
     * Children are removed before their parent because File.delete fails on a directory that is
     * not empty. Each result is logged.
     */
    private static void deleteFileTree(@NonNull File dir) {
        if (dir.isDirectory()) {
            final File[] files = dir.listFiles();
            for (File file : files) {
                deleteFileTree(file);
            }
        }
        final boolean deleted = dir.delete();
        logError("delete isSuccessDelete: " + deleted + " fileName: " + dir);
    }

    /**
     * 清除WebView 缓存
     */
    public static void clearWebViewCache() {
        // apply() writes the cleared preferences asynchronously.
        CommonLibrary.getInstance().getApplication().getSharedPreferences(CHROMIUM_PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();

        // The parent of getFilesDir is the app's data directory, where the WebView directories sit
        // beside files.
        File webviewCacheDir = CommonLibrary.getInstance().getApplication().getFilesDir();
        if (webviewCacheDir != null && webviewCacheDir.getParent() != null) {
            File webviewDirectory = new File(webviewCacheDir.getParent());
            if (webviewDirectory.exists() && webviewDirectory.isDirectory()) {
                final File[] listFiles = webviewDirectory.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        String path = file.getAbsolutePath();
                        // This is a case-insensitive substring test on the full absolute path.
                        if (!TextUtils.isEmpty(path) && path.toLowerCase().contains("webview")) {
                            new StringBuilder().append("deleteWebViewCache() called path:").append(path);
                            deleteRecursively(file);
                        }
                    }
                }
            }
        }
    }

    public static void clearAbi64WebViewCache() {
        // Context.getDataDir needs API 24 (N), so earlier versions do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        try {
            Context context = CommonLibrary.getInstance().getApplication();
            context.getSharedPreferences(CHROMIUM_PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
            // The target is <dataDir>/app_webview/GPUCache.
            deleteFileTree(new File(context.getDataDir()
                    + File.separator
                    + WEBVIEW_DIR_NAME
                    + File.separator
                    + GPU_CACHE_DIR));
        } catch (Exception e) {
            logError(e.getMessage());
        }
    }

    private static void logError(@NonNull String msg) {
        // All messages go out as warnings under the fixed tag "Abi64WebViewCompat".
        LogUtil.logWarnWithTag("Abi64WebViewCompat", msg);
    }

}
