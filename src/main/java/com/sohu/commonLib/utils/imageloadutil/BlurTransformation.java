/*
 * Glide bitmap transformation that returns a blurred copy of each decoded bitmap, using
 * BitmapUtils with the context and radius given at construction.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sohu.commonLib.utils.BitmapUtils;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private Context context;
    private float radius;//模糊半径

    public BlurTransformation(Context context, float radius){
        this.context = context;
        this.radius = radius;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The blur is done by BitmapUtils.blurBitmap with the requested output size set aside, so
        // the result has whatever size that call returns.
        return BitmapUtils.blurBitmap(toTransform, context, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {


    }
}
