/*
 * Scales a bitmap so that it covers a set width and height, crops what hangs over, and then flips
 * the result upside down. Horizontal overflow is always split evenly. Vertical placement comes
 * from CropType through calculateOffset. transform draws into a bitmap taken from the BitmapPool,
 * or newly created when the pool has none, and wraps the flipped copy in a BitmapResource tied to
 * that pool. updateDiskCacheKey writes the size and crop type, so the disk cache keeps results
 * apart by those settings.
 */
package com.sohu.commonLib.utils.glideprogressloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Glide图片裁剪,自定义Transformation
 */
public class CropTransformation implements Transformation<Bitmap> {

    /**
     * Chooses only the vertical anchor of the crop.
     */
    public enum CropType {
        TOP,
        CENTER,
        BOTTOM,
    }

    private BitmapPool bitmapPool;
    private CropType cropType = CropType.CENTER;
    /**
     * Target size in pixels; transform ignores the outWidth and outHeight that Glide passes in.
     */
    private int width;
    private int height;

    /**
     * Takes the pool from the Glide singleton for this context.
     */
    public CropTransformation(Context context, int width, int height, CropType cropType) {
        this(Glide.get(context).getBitmapPool(), width, height, cropType);
    }

    public CropTransformation(BitmapPool pool, int width, int height, CropType cropType) {
        this.bitmapPool = pool;
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // A zero width or height falls back to the source size. The fields themselves are
        // overwritten, so the first bitmap fixes the size for later calls and for the cache key.
        final Bitmap source = resource.get();

        // 未指定宽高时使用原图尺寸
        width = width == 0 ? source.getWidth() : width;
        height = height == 0 ? source.getHeight() : height;
        // getConfig can return null, and ARGB_8888 is used in that case.
        final Bitmap.Config config =
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap toTransform = bitmapPool.get(width, height, config);
        if (toTransform == null) {
            toTransform = Bitmap.createBitmap(width, height, config);
        }

        // The larger ratio makes the scaled source cover both sides. A 200x100 source into 100x100
        // gives max(0.5, 1.0) = 1.0, so the scaled size is 200x100 and left = (100 - 200) / 2 =
        // -50.
        final float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        final float scaledWidth = scale * source.getWidth();
        final float scaledHeight = scale * source.getHeight();
        final float left = (width - scaledWidth) / 2;
        final float top = calculateOffset(scaledHeight);
        final RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Canvas canvas = new Canvas(toTransform);
        // A null source rect draws the whole source, stretched into targetRect.
        canvas.drawBitmap(source, null, targetRect, null);

        // 垂直翻转
        Matrix matrix = new Matrix();
        // Scaling y by -1 mirrors the image top to bottom; createBitmap then builds a new bitmap
        // from it with filtering on.
        matrix.postScale(1, -1);
        toTransform = Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true);
        return BitmapResource.obtain(toTransform, bitmapPool);
    }

    /**
     * The parameter is the scaled source height and shadows the field, which holds the target
     * height. For a scaled height of 200 and a target of 100, TOP gives 0, CENTER gives -50 and
     * BOTTOM gives -100.
     */
    private float calculateOffset(float height) {
        float top = 0;
        switch(cropType) {
            case TOP:
                // Top offset stays 0, so the overflow is cut from the bottom.
                break;

            case CENTER:
                top = (this.height - height) / 2;
                break;

            case BOTTOM:
                top = this.height - height;
                break;
        }
        return top;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The size and crop type are part of the key, so different settings are not given the same
        // key.
        messageDigest.update(("CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")").getBytes());
    }

}
