/*
 * Sets up the app's Glide instance. The memory cache and the bitmap pool each get 1.4 times the
 * sizes Glide computes for the device. The disk cache goes to external cache storage with a 150 MB
 * cap. Manifest scanning is turned off, so Glide skips GlideModule entries declared in the
 * manifest.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

public class GlideImageLoaderModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // Apply options to the builder here.
        //设置图片缓存为默认缓存的1.4倍.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Example: a default size of 20,000,000 bytes becomes 28,000,000; the cast drops any
        // fraction.
        int customMemoryCacheSize = (int) (1.4 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.4 * defaultBitmapPoolSize);
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));

        //设置磁盘缓存为150M:(150 * 1024 * 1024)
        int DISK_CACHE_SIZE = 150 * 1024 * 1024;
        // 150 * 1024 * 1024 is 157,286,400 bytes, which fits in an int.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));

    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {

        // Returning false stops Glide from reading GlideModule entries in the manifest.
        return false;
    }
}
