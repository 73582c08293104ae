/*
 * Glide transformation that grays a bitmap by replacing each pixel's red, green and blue with one
 * weighted brightness value. It returns a new opaque RGB_565 bitmap of the same size and does not
 * use the requested output size.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 此类是用于自定义的黑白 Transform.
 * 可自定义其他 Transform, 使用方法参照此类进行相关操作即可
 */
public class GrayTransformation extends BitmapTransformation {

    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        int[] intValues = new int[width * height];
        bmpOriginal.getPixels(intValues, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pos = y * width + x;
                int argb = intValues[pos];
                int r = (argb & 0xff0000) >> 16;
                int g = (argb & 0xff00) >> 8;
                int b = argb & 0xff;
                // The weights 0.3, 0.59 and 0.11 give a fraction that is truncated to int: pure
                // red (255,0,0) gives 76.5, stored as 76. Alpha is forced to 0xff, so any
                // transparency is lost.
                int n = (int) (r * 0.3 + g * 0.59 + b * 0.11);
                intValues[pos] = 0xff << 24 | n << 16 | n << 8 | n;
            }
        }
        // The result is allocated directly rather than taken from the BitmapPool passed to
        // transform.
        Bitmap bmpBWhite = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmpBWhite.setPixels(intValues, 0, width, 0, 0, width, height);
        return bmpBWhite;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toGrayscale(toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
