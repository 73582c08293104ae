/*
 * A Glide bitmap transformation that rounds only the top two corners. The radius is stored as
 * given, in pixels. The source is painted through a clamped shader into a same-sized ARGB_8888
 * bitmap from the pool or a new one. The drawn region is a path with square bottom corners and
 * quarter-circle top corners, and the area outside it is left unpainted.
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

import java.security.MessageDigest;

/**
 * 自定义glide图片引擎类，负责圆角计算
 */
public class TopRoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private int cornerRadius;

    /**
     * @param radius 圆角半径
     */
    public TopRoundedCornersTransformation(final Context context, int radius) {
        // Stored unscaled and in pixels, unlike RoundedCornersTransformation2; the context is not
        // used.
        cornerRadius = radius;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return drawTopRoundedCorners(pool, bitmap);
    }

    /**
     * 实现顶部只有左、右有圆角
     */
    private Bitmap drawTopRoundedCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap bitmapRounded = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmapRounded == null) {
            bitmapRounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmapRounded);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        int width = source.getWidth();
        int height = source.getHeight();
        Path path = new Path();

        // The path goes clockwise from the bottom-left corner: up the left edge, then a 90° arc
        // from 180° into the top edge, then across the top, then a 90° arc from -90° into the
        // right edge, then down and back along the bottom. With width 200 and radius 10, the arcs
        // lie in (0,0,20,20) and (180,0,200,20).
        path.moveTo(0,height);//左下角起点

        //依次绘制直线和圆角弧线路径
        path.lineTo(0, cornerRadius); // 左边直线
        //左上角圆弧
        path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), 180, 90, false);
        path.lineTo(width-cornerRadius, 0);//顶部直线
        // 右上角圆弧
        path.arcTo(new RectF(width - cornerRadius * 2, 0, width, cornerRadius * 2), -90, 90, false);
        path.lineTo(width, height);  // 右边直线
        path.lineTo(0,height);//左下角起点（底部直线）
        path.close(); // 封闭路径闭合所有线条

        canvas.drawPath(path,paint);//最后绘制线条

        return bitmapRounded;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class name plus the radius, so each radius gets its own cache entries.
        messageDigest.update((getClass().getName() + Math.round(cornerRadius)).getBytes());
    }
}
