/*
 * Drawable that fills a rectangle with either the skin's g5 colour or a bitmap, for use as a
 * placeholder image. The rectangle comes from setSize, not from the drawable's bounds, and the
 * same numbers are reported as intrinsic width and height. Until setSize is called both are 0, so
 * nothing is drawn.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.sohu.quicknews.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;

public class DefaultImageDrawable extends Drawable {
    private Bitmap bitmap;
    private Paint paint;
    private int width;
    private int height;

    public DefaultImageDrawable(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The colour is read from the skin manager when the drawable is created, so a later skin
        // change does not recolour an existing instance.
        paint.setColor(InfoNewsSkinManager.getSkinColor(R.color.g5));
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public DefaultImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels when the filled rectangle is larger than the bitmap, and
        // the bitmap is drawn from the top-left corner without scaling.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Always draws at the origin with the setSize dimensions, whatever bounds the host has
        // assigned.
        canvas.drawRect(new Rect(0, 0, width, height), paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the alpha and the bitmap pixels may make the drawable
        // partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
