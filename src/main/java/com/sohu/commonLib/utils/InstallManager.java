package com.sohu.commonLib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.download.ApkDownloadBean;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadRequest;

import java.io.File;

/**
 * 安装 apk, 或先下载再安装
 */
public class InstallManager {

    /**
     * installOrDownloadApk 的结果: 本地已有 apk, 已打开安装界面
     */
    public static final int STATUS_INSTALLING = 1;
    /**
     * installOrDownloadApk 的结果: 已开始(或正在)下载, 下载完成后安装
     */
    public static final int STATUS_DOWNLOADING = 2;

    public static void install(File apkFile) {
        installApk(apkFile);
    }

    /**
     * 打开系统安装界面; 7.0 及以上通过应用的 FileProvider 给出文件
     */
    public static void installApk(File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Context context = CommonLibrary.getInstance().getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
    }

    /**
     * 已下载过的 apk 直接安装; 否则开始下载, 下载完成后由 DownloadManager 安装
     */
    public static int installOrDownloadApk(ApkDownloadBean bean, DownloadCallBack callBack) {
        DownloadRequest request = new DownloadRequest.Builder()
                .withUrl(bean.downloadUrl)
                .withFolderName(DownloadManager.apkFolder)
                .withFileName(bean.apkName + ".apk")
                .withApkBean(bean)
                .withType(DownloadRequest.typeApk)
                .withNotification()
                .withBreakpointEnable()
                .build();
        File apk = DownloadManager.getInstance().getRequestFile(request);
        if (apk != null && apk.length() > 0) {
            installApk(apk);
            return STATUS_INSTALLING;
        }
        DownloadManager.getInstance().downloadNoTimeout(request, callBack);
        return STATUS_DOWNLOADING;
    }
}
