package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide bitmap transformation that keeps the top corners square and rounds the two bottom corners.
 * The radius is given in dp and converted to pixels with the system display density. transform
 * ignores the target size and redraws the source at its own size into a pooled or new ARGB_8888
 * bitmap, filling a path with a shader of the source. The pixel radius, rounded, goes into the
 * disk cache key.
 */
public class GlideBottomRoundTransform extends BitmapTransformation {

    private float cornerRadius = 0f;

    public GlideBottomRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideBottomRoundTransform(Context context, int dp) {
        // For example, 4 dp at density 2.0 gives a radius of 8 px.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBottomCorners(pool, toTransform);
    }

    private Bitmap roundBottomCorners(BitmapPool pool, Bitmap source) {

        if (source == null) return null;

        // Reuses a pooled bitmap of the source's size when one is available, and otherwise
        // allocates one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With no shader matrix, source pixels map 1:1 onto the canvas, so filling the path copies
        // the image clipped to its outline.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        int width = source.getWidth();
        int height = source.getHeight();

        Path path = new Path();
        path.moveTo(0,0);
        path.lineTo(width,0);
        path.lineTo(width,height-cornerRadius);

        // Bottom-right quarter circle in a 2r square at the corner, swept 90 degrees from the
        // right edge (0) down to the bottom (90).
        path.arcTo(new RectF(width - cornerRadius * 2, height - cornerRadius * 2, width, height), 0, 90, false);
        path.lineTo(cornerRadius,height);

        // Bottom-left quarter circle, swept from the bottom (90) to the left edge (180), before
        // the path runs back up to the origin.
        path.arcTo(new RectF(0, height - cornerRadius * 2, cornerRadius * 2, height), 90, 90, false);
        path.lineTo(0,0);

        path.close();
        canvas.drawPath(path, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Mixes the class name with the radius rounded to whole pixels, so 8.0 px adds "8" and
        // radii that round alike share a key.
        messageDigest.update((getClass().getName() + Math.round(cornerRadius)).getBytes());
    }
}
