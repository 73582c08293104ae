/*
 * Extends Glide's request listener with a progress callback carrying the URL, byte counts and a
 * done flag.
 */
package com.sohu.commonLib.utils.glideprogressloader;

import com.bumptech.glide.request.RequestListener;

/**
 * 加载请求监听器
 * */
public interface LoadRequestListener<T> extends RequestListener<T> {
    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone);
}
