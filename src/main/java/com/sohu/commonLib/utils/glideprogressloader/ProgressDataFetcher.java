/*
 * Fetches an image URL for Glide through a new OkHttp client whose network interceptor is built
 * from the listener, and hands the response body stream to Glide's callback. loadData runs the
 * request synchronously and stores the Call and the stream in fields. cleanup later closes that
 * stream and cancels the call. cancel only raises a flag, which loadData checks after the response
 * has arrived.
 */
package com.sohu.commonLib.utils.glideprogressloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressDataFetcher implements DataFetcher<InputStream> {

    private Call call;
    private InputStream inputStream;
    /**
     * Set by cancel() and read once in loadData after execute returns, so a cancel during the
     * request still waits for the response.
     */
    private boolean cancelled;
    private String url;
    private LoadRequestListener progressListener;

    public ProgressDataFetcher(String url, LoadRequestListener progressListener) {
        this.url = url;
        this.progressListener = progressListener;
    }

    @Override
    public void cleanup() {
        // The field is cleared even when close throws, so a repeated cleanup does not close the
        // stream again.
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                inputStream = null;
            }
        }
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return null;
    }

    public OkHttpClient buildClient() {
        OkHttpClient client = new OkHttpClient().newBuilder().addNetworkInterceptor(new ProgressInterceptor(progressListener))
                .build();
        return client;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return null;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            // A client is built for each load, so every request gets an interceptor made from this
            // fetcher's listener.
            call = buildClient().newCall(request);
            Response response = call.execute();
            // A cancelled load reports null data instead of the stream.
            if (cancelled) {
                callback.onDataReady(null);
                return;
            }
            // A non-2xx status, for example 404, becomes an IOException that the catch below
            // passes to onLoadFailed.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            // The stream is kept in the field so cleanup can close it after Glide has read it.
            inputStream = response.body().byteStream();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(inputStream);
    }
}
