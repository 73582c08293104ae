package com.sohu.commonLib.utils.glideprogressloader;

import com.bumptech.glide.request.RequestListener;

/**
 * Adds a byte-level progress callback to RequestListener. isDone becomes true once the response stream reaches
 * its end.
 */
public interface ProgressListener<T> extends RequestListener<T> {

    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone);
}
