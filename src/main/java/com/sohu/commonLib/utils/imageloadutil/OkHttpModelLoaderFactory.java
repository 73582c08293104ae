/*
 * Glide model loader that accepts any String model, keys the load by that string alone and serves
 * it with an OkHttpStreamFetcher, passing along whichever OkHttpClient was set beforehand.
 */
package com.sohu.commonLib.utils.imageloadutil;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 使用OkHttp 加载网络图片
 */
public class OkHttpModelLoaderFactory implements ModelLoader<String, InputStream> {
    private OkHttpClient client;

    public OkHttpModelLoaderFactory() {

    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        OkHttpStreamFetcher fetcher = new OkHttpStreamFetcher(model);
        fetcher.setClient(client);
        // Width, height and options are ignored here; only the model string goes into the key.
        return new LoadData<>(new ObjectKey(model), fetcher);
    }

    @Override
    public boolean handles(String model) {
        return true;
    }
}
