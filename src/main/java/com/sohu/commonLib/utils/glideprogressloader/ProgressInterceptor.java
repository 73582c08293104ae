package com.sohu.commonLib.utils.glideprogressloader;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器: 把响应体换成 ProgressResponseBody, 读取过程中把进度交给 listener
 */
public class ProgressInterceptor implements Interceptor {

    private final LoadRequestListener listener;

    public ProgressInterceptor(LoadRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (listener == null || response.body() == null) {
            return response;
        }
        String url = chain.request().url().toString();
        ProgressListener<Object> progress = new ProgressListener<Object>() {
            @Override
            public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone) {
                listener.onProgress(url, bytesRead, totalBytes, isDone);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
        return response.newBuilder().body(new ProgressResponseBody(url, response.body(), progress)).build();
    }
}
