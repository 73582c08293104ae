package com.sohu.commonLib.widget;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.InstallManager;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.imageloadutil.GlideImageLoaderUtil;
import com.sohu.commonlibrary.R;

import java.io.File;

/**
 * Shows one APK download as a notification. Tapping it pauses or resumes the download, or installs
 * the file once it has finished. The instance cleans itself up when the matching package is
 * installed.
 */
public class ApkDownloadNotification {

    private static final String buttonIdKey = "ButtonId";
    private static final String notificationIdKey = "NotificationId";
    private static final int buttonClickValue = 1;
    private static final int maxProgress = 100;

    private static final int stateDownloading = 1;
    private static final int statePaused = 2;
    private static final int stateFinished = 3;

    /**
     * Progress redraws are limited to one per 200 ms. The final 100% update is never throttled.
     */
    private static final int progressUpdateIntervalMs = 200;

    private static final String actionButtonClick = "sohu.notification.intent.action.op.click";
    private static final String actionPackageAdded = "android.intent.action.PACKAGE_ADDED";
    /**
     * downloadFinished and stateFinished are set together, only in updateProgress at 100%.
     */
    private int state = stateDownloading;
    private boolean downloadFinished;
    private Context context;
    private int notificationId;
    private NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    public ButtonBroadcastReceiver buttonReceiver;
    private File apkFile;
    private String packageName;
    private long downloadedSize;
    private long totalSize;
    private long lastUpdateTime;
    private String fileName;

    /**
     * The context is the application context, so the receiver stays registered until cleanUp runs.
     */
    public ApkDownloadNotification(int notificationId,String downloadFileName,String packageName) {
        this.context = BaseApplication.mContext;
        this.notificationId = notificationId;
        this.fileName = downloadFileName;
        this.packageName = packageName;
        initNotification();
    }

    private void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(fileName);

        buttonReceiver = new ButtonBroadcastReceiver();
        //设置想要监听的广播事件
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(actionButtonClick);
        intentFilter.addAction(actionPackageAdded);
        // A filter with a data scheme only matches intents that carry data of that scheme.
        // PACKAGE_ADDED carries a package: URI, and the click intent below sets "package:" so it
        // still matches.
        intentFilter.addDataScheme("package");
        context.registerReceiver(buttonReceiver, intentFilter);//注册

        Intent intent = new Intent(actionButtonClick);
        intent.putExtra(buttonIdKey, buttonClickValue);
        intent.putExtra(notificationIdKey, notificationId);
        intent.setData(Uri.parse("package:"));
        // The request code is notificationId, so each notification gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    /**
     * The content text names what the next tap will do: continue while paused, pause while
     * downloading. Once finished, every tap starts the install again.
     */
    private void toggleDownloadState() {
        if (downloadFinished) {
            //下载完成
            if(apkFile!=null) {
                InstallManager.installApk(apkFile);
            }
        }else {
            if (state == stateDownloading) {
                // 暂停下载
                DownloadManager.getInstance().pause(notificationId);
                notificationBuilder.setContentText(GlideImageLoaderUtil.formatFileSize(downloadedSize) + " / " + GlideImageLoaderUtil.formatFileSize(totalSize) + "    " + context.getString(R.string.lib_download_continue));
                state = statePaused;
            } else if (state == statePaused) {
                // 恢复下载
                DownloadManager.getInstance().resume(notificationId);
                notificationBuilder.setContentText(GlideImageLoaderUtil.formatFileSize(downloadedSize) + " / " + GlideImageLoaderUtil.formatFileSize(totalSize) + "    " + context.getString(R.string.lib_download_pause));
                state = stateDownloading;
            }
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Unregisters the receiver, removes the notification and deletes the downloaded APK, with a
     * toast if a file was deleted.
     */
    public void cleanUp() {
        if (buttonReceiver != null) {
            context.unregisterReceiver(buttonReceiver);
        }
        notificationManager.cancel(notificationId);
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
            Toast.makeText(BaseApplication.mContext,context.getString(R.string.lib_download_apk_delete),Toast.LENGTH_SHORT).show();
        }
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    /**
     * progress is on a 0–100 scale. Sizes are stored even when the redraw is skipped, so a later
     * pause or resume shows current numbers. lastUpdateTime starts at 0, so the first call always
     * redraws. Calls at 0, 150 and 250 ms after that redraw only at 0 and 250.
     */
    public void updateProgress(int progress, long downloadedSize, long totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;

        if (progress == maxProgress) {
            downloadFinished = true;
            state = stateFinished;
            notificationBuilder.setContentText(context.getString(R.string.lib_download_finish_install));
            // These literals equal maxProgress.
            notificationBuilder.setProgress(100, 100, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } else if (System.currentTimeMillis() - lastUpdateTime > progressUpdateIntervalMs) {
            // 限制通知刷新频率
            lastUpdateTime = System.currentTimeMillis();
            notificationBuilder.setContentText(GlideImageLoaderUtil.formatFileSize(downloadedSize) + " / " + GlideImageLoaderUtil.formatFileSize(totalSize) + "    " + context.getString(R.string.lib_download_pause));
            notificationBuilder.setProgress(maxProgress, progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Defaults to 0 when the extra is absent, as it is on PACKAGE_ADDED.
            int notificationId = intent.getIntExtra(notificationIdKey, 0);
            if (actionPackageAdded.equals(action)) {
                // The data string has the form "package:com.example.app", and the part after the
                // colon is compared.
                String packageName = intent.getDataString();
                if (TextUtils.isEmpty(packageName)) {
                   return;
                }
                // When the package named at construction is installed, the notification and APK
                // are removed.
                if(packageName.split(":")[1].equals(ApkDownloadNotification.this.packageName)){
                    ApkDownloadNotification.this.cleanUp();
                }
            }else if (action.equals(actionButtonClick) &&
                    notificationId == ApkDownloadNotification.this.notificationId &&
                    intent.getIntExtra(buttonIdKey, 0) == buttonClickValue) {
                // Every instance's receiver gets the same click action, so only the one whose
                // notificationId matches reacts.
                ApkDownloadNotification.this.toggleDownloadState();
            }
        }
    }
}
