/*
 * A Glide bitmap transformation that rounds all four corners. At construction it turns a dp-like
 * value into pixels using the system screen density. At transform time it paints the source,
 * through a clamped shader, into a same-sized ARGB_4444 bitmap taken from the pool or newly
 * created. The corners outside the rounded rectangle stay unpainted.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * 自定义glide图片引擎类，负责圆角计算
 */
public class RoundedCornersTransformation2 extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private float cornerRadius;

    /**
     * 默认引用的构造方法中使用了dp=4
     */
    public RoundedCornersTransformation2(final Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation2(Context context, int px) {
        // Uses the system density rather than the passed context; px = 4 on a density-3 screen
        // gives a radius of 12.0.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * px;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return roundCorners(pool, bitmap);
    }

    private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Size comes from the source, not outWidth or outHeight, so the output always matches the
        // input's dimensions.
        Bitmap bitmapRounded = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (bitmapRounded == null) {
            bitmapRounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmapRounded);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return bitmapRounded;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class name plus the rounded radius, for example the name followed by 12,
        // so different radii are cached apart.
        messageDigest.update((getClass().getName() + Math.round(cornerRadius)).getBytes());
    }
}
