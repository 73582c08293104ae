package com.sohu.commonLib.utils.glideprogressloader;

import com.bumptech.glide.request.f;

/**
 * Adds a byte-level progress callback to f. isDone becomes true once the response stream reaches
 * its end.
 */
public interface ProgressListener<T> extends f<T> {
    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone);
}
