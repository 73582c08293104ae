/*
 * Glide bitmap transformation that clips each image to a shape with square top corners and rounded
 * bottom corners. The corner radius is fixed in pixels at construction, from a dp value and the
 * system screen density. The rounded radius also goes into the disk cache key, so results with
 * different radii are cached apart.
 */
package com.sohu.commonLib.utils.imageloadutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {


    //绘制圆角矩形时的圆角半径
    private float radius;

    public RoundedCornersTransformation(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        // Compute radius in pixels
        //根据传递进来的圆角大小和相应的屏幕像素密度来设置大小.
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source){
        if (source == null){
            return null;
        }
        //绘制圆角矩形的路径:只有底部两个角是圆弧,圆弧距离两个边距离相等.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //设置着色器
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        int w = source.getWidth();
        int h = source.getHeight();

        Path path = new Path();
        //根据原图的宽高,绘制一个圆角矩形
        path.moveTo(0,0);//原点
        path.lineTo(w, 0);//原点向右
        path.lineTo(w, h-radius);//向下
        // Bottom-right arc: the quarter from 0 to 90 degrees of the circle in the 2r square at
        // that corner, ending at (w - r, h).
        path.arcTo(new RectF(w - radius * 2,h - radius * 2, w, h), + 0, 90, false);//圆弧
        path.lineTo(radius, h);//向左
        // Bottom-left arc, sweeping from 90 to 180 degrees and ending at (0, h - r). With r = 8 on
        // a 100x100 image, its box runs from (0, 84) to (16, 100).
        path.arcTo(new RectF(0, h- radius * 2, radius *2, h),90, 90, false);//圆弧
        path.lineTo(0,0);//向上
        path.close();
        //绘制圆角矩形
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

        // Because of Math.round, radii that round to the same whole pixel share one key; for
        // example, 7.6 and 8.4 both give 8.
        messageDigest.update((getClass().getName()+Math.round(radius)).getBytes());
    }
}
