package com.sohu.commonLib.utils.glideprogressloader;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Glide model loader that turns each String model into a load keyed by that string and fetched by
 * a new ProgressDataFetcher sharing this loader's listener. handles accepts every string, so once
 * registered it serves all String loads.
 */
public class ProgressModelLoader implements ModelLoader<String, InputStream> {

    private LoadRequestListener listener;

    public ProgressModelLoader(LoadRequestListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
        // Width, height and options are ignored, so the source key is the URL alone.
        return new LoadData<>(new ObjectKey(url), new ProgressDataFetcher(url, listener));
    }

    @Override
    public boolean handles(String s) {
        return true;
    }

    public LoadRequestListener getListener() {
        return listener;
    }
}
