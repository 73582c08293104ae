package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.a.l;
import com.bumptech.glide.load.engine.bitmap_recycle.k;

public class GlideImageLoaderModule extends com.bumptech.glide.c.a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.c_2 builder) {
        // Apply options to the builder here.
        //设置图片缓存为默认缓存的1.4倍.
        l calculator = new l.a_2(context).a();
        int defaultMemoryCacheSize = calculator.a();
        int defaultBitmapPoolSize = calculator.b();

        // For example, a default of 20 MB becomes 28 MB. The cast drops any fraction of a byte.
        int customMemoryCacheSize = (int) (1.4 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.4 * defaultBitmapPoolSize);
        builder.a(new com.bumptech.glide.load.engine.a.i(customMemoryCacheSize));
        builder.a(new k(customBitmapPoolSize));

        //设置磁盘缓存为150M:(150 * 1024 * 1024)
        int DISK_CACHE_SIZE = 150 * 1024 * 1024;
        builder.a(new com.bumptech.glide.load.engine.a.f(context, DISK_CACHE_SIZE));

    }

    @Override
    public void a(Context context, com.bumptech.glide.b_2 glide, Registry registry) {
        super.a(context, glide, registry);
    }

    @Override
    public boolean c() {
        return false;
    }
}
