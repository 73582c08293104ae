/*
 * Glide model loader that turns each String model into an InputStream load. buildLoadData creates
 * a new OkHttpStreamFetcher with whatever client setHttpClient stored last, so setHttpClient must
 * run before loads start, or fetchers get null. Cache keys are ObjectKey of the model string, so
 * equal strings share cached data.
 */
package com.sohu.commonLib.utils.imageloadutil;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide loader that turns any String model into an InputStream through OkHttpStreamFetcher.
 */
public class ImageModelLoader implements ModelLoader<String, InputStream> {
    /**
     * Read on each buildLoadData call, so replacing it affects only later loads.
     */
    private OkHttpClient httpClient;


    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        OkHttpStreamFetcher imageDataFetcher = new OkHttpStreamFetcher(model);
        imageDataFetcher.setClient(httpClient);
        return new LoadData<>(new ObjectKey(model), imageDataFetcher);
    }

    @Override
    public boolean handles(String model) {
        return true;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
