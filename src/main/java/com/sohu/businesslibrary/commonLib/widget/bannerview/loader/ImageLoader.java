/*
 * Base banner loader that gives every banner page a SkinCompatImageView and leaves displayImage to
 * subclasses.
 */
package com.sohu.businesslibrary.commonLib.widget.bannerview.loader;

import android.content.Context;
import android.widget.ImageView;

import skin.support.widget.SkinCompatImageView;

public abstract class ImageLoader  implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new SkinCompatImageView(context);
    }
}
