/*
 * Implements the six DownloadCallBack methods with empty bodies, so the anonymous subclass in
 * InfoNewsParserImpl.downloadSkinFile overrides only error, cancel and finish.
 */
package com.sohu.quicknews.commonLib.skin;

import com.sohu.commonLib.utils.download.DownloadCallBack;

class SimpleDownloadCallBack implements DownloadCallBack {

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadUpdate(long currentLength, long totalLength, int percent) {

    }

    @Override
    public void onDownloadError(int errorType) {

    }

    @Override
    public void onDownloadFinish() {

    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onDownloadPause() {

    }
}
