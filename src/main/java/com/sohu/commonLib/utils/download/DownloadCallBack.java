/*
 * Listener for a download's life: start, error code, size and progress updates, then finish, pause
 * or cancel; it extends Serializable.
 */
package com.sohu.commonLib.utils.download;

import java.io.Serializable;

public interface DownloadCallBack extends Serializable{

    void onDownloadStart();

    void onDownloadError(int error);

    void onDownloadUpdate(long downloadSize, long totalSize, int downloadProgress);

    /**
     * 下载结束
     */
    void onDownloadFinish();

    /**
     * 暂停下载
     */
    void onDownloadPause();

    /**
     * 取消下载
     */
    void onDownloadCancel();
}
