/*
 * Receives download events for one icon and reports the download to DownloadMonitor, using the
 * file path set earlier through setFilePath.
 */
package com.sohu.app.ads.sdk.view;

import com.sohu.app.ads.sdk.download.DownloadManager;
import com.sohu.app.ads.sdk.monitor.download.DownloadMonitor;

class IconDownloadCallback implements DownloadManager.DownloadCallback {

    final IconDownloadTask task;
    String path;

    IconDownloadCallback(IconDownloadTask task) {
        this.task = task;
        this.path = null;
    }

    @Override
    public void setFilePath(String path) {
        this.path = path;
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(String path) {
        // Reports the path stored by setFilePath rather than the one passed in; onComplete reports
        // the same pair.
        DownloadMonitor.reportDownload(task.imageUrl, this.path);
    }

    @Override
    public void onComplete() {
        DownloadMonitor.reportDownload(task.imageUrl, this.path);
    }
}
