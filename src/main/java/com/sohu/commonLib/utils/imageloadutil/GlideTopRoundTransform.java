/*
 * Glide transformation that clips a bitmap to rounded top corners and square bottom corners, using
 * a pixel radius fixed at construction. transform hands the input to roundTopCorners, and the
 * radius is part of the disk cache key.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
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

public class GlideTopRoundTransform extends BitmapTransformation {

    /**
     * Per instance, so each instance keeps its own radius and cache key.
     */
    private int pixelRadius = 0;

    public GlideTopRoundTransform(Context context, int pixelRadius) {
        this.pixelRadius = pixelRadius;
    }

    private Bitmap roundTopCorners(BitmapPool pool, Bitmap bmp) {

        if (bmp == null) {
            return null;
        }
        // A pooled bitmap of the same size is reused when one is available.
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
        // The path runs from the bottom-left corner up the left edge, arcs through the top-left
        // corner, crosses the top, arcs through the top-right corner and comes down the right
        // edge. With w 200 and radius 10, the arcs sit in (0,0,20,20) and (180,0,200,20). The
        // shader fills this path with the source pixels.
        Path path=new Path();
        path.moveTo(0, h);
        path.lineTo(0, pixelRadius);
        path.arcTo(new RectF(0,0,pixelRadius*2,pixelRadius*2),180,90);
        path.lineTo(w-pixelRadius,0);
        path.arcTo(new RectF(w-pixelRadius*2,0,w,pixelRadius*2),-90,90);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + Math.round(pixelRadius)).getBytes());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result has the input's size.
        return roundTopCorners(pool, toTransform);
    }
}
