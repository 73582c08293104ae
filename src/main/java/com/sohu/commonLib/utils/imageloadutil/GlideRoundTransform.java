package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds all four corners with the same radius.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int pixelRadius;

    public GlideRoundTransform(Context context, int pixelRadius) {
        this.pixelRadius = pixelRadius;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap bmp) {

        if (bmp == null) {
            return null;
        }
        // The result always matches the input size; outWidth and outHeight are ignored. If the
        // pool supplies nothing, a new bitmap is created.
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        canvas.drawRoundRect(new RectF(0, 0, w, h), pixelRadius, pixelRadius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the key, so results for different radii are cached separately.
        messageDigest.update((getClass().getName() + Math.round(pixelRadius)).getBytes());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }
}
