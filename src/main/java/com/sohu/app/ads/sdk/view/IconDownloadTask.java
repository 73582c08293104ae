/*
 * Runs one icon download off the UI thread for FocusView, saving it into the cache directory under
 * a name made by MD5ForNewUrl from its URL, with IconDownloadCallback reporting the result.
 */
package com.sohu.app.ads.sdk.view;

import android.os.AsyncTask;

import com.sohu.app.ads.sdk.download.DownloadManager;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.utils.Utils;

class IconDownloadTask extends AsyncTask<Object, Object, Object> {
    final FocusView owner;
    final String imageUrl;

    IconDownloadTask(FocusView owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            AdLogger.log("BannerView2 downloadFile imgUrl = " + imageUrl);
            // Exceptions thrown by the call are logged, and the task returns null either way.
            DownloadManager.getInstance().download(imageUrl, Utils.getBadCacheDirectory(),
                    Utils.MD5ForNewUrl(imageUrl), new IconDownloadCallback(this));
        } catch (Exception e) {
            AdLogger.trace(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {

    }
}
