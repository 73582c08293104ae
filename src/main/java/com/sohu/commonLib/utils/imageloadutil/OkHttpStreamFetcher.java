/*
 * Fetches a URL's bytes for Glide with a blocking OkHttp call and hands the response body stream
 * to the callback. loadData runs the call on the calling thread, keeps the Call and stream in
 * fields, and reports either onDataReady or onLoadFailed. cleanup later closes that stream and
 * cancels the Call, while cancel only sets a flag that loadData reads after execute returns.
 */
package com.sohu.commonLib.utils.imageloadutil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.sohu.commonLib.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * DataFetcher使用Okhttp来加载图片数据,并返回InputStream
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private String  url;
    private Call    call;
    private boolean cancelled;
    private OkHttpClient client;
    private InputStream stream;

    public OkHttpStreamFetcher(String url) {
        this.url = url;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Creates a default OkHttpClient only when none was set, and keeps it for later calls on this
     * fetcher.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    public void cleanup() {
        // A close failure is swallowed; the field is cleared in both branches, so a second cleanup
        // leaves the stream alone.
        if (stream != null) {
            try {
                stream.close();
                stream = null;
            } catch (IOException e) {
                stream = null;
            }
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }


    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request request = new Request.Builder().url(url).build();
        try {
            call = getClient().newCall(request);
            Response response = call.execute();
            // The flag is read only once the response has arrived, so a cancel during the network
            // wait still lets the request finish, and the caller then gets null data rather than a
            // failure.
            if (cancelled) {
                LogUtil.error("kami_ImageDataFetcher", "isCancelled url = " + url);
                callback.onDataReady(null);
                return;
            }
            // Non-2xx responses become an IOException so they take the onLoadFailed path.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            stream = response.body().byteStream();
        } catch (Exception e) {
            LogUtil.error("kami_ImageDataFetcher", " url = " + url + " ,IOException e = " + e.getMessage());
            e.printStackTrace();
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(stream);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
