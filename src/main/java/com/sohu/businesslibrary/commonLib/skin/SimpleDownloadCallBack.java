/*
 * Implements every DownloadCallBack method with an empty body. A subclass, such as the anonymous
 * one in SkinManager.downloadSkinFile, can then override only the events it handles.
 */
package com.sohu.businesslibrary.commonLib.skin;

import com.sohu.commonLib.utils.download.DownloadCallBack;

class SimpleDownloadCallBack implements DownloadCallBack {
    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadUpdate(long downloadSize, long totalSize, int progress) {

    }

    @Override
    public void onDownloadPause() {

    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onDownloadFinish() {

    }

    @Override
    public void onDownloadError(int errorCode) {

    }
}
