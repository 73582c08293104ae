/*
 * Base banner loader that creates skin-aware image views and leaves displayImage to subclasses,
 * such as the Glide-backed loader.
 */
package com.sohu.quicknews.commonLib.widget.bannerview.loader;

import android.content.Context;
import android.widget.ImageView;

import skin.support.widget.SkinCompatImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new SkinCompatImageView(context);
    }
}
