/*
 * Draws a filled rectangle from the origin to the size given by setSize, either textured with a
 * bitmap or in a solid skin colour. The bitmap constructor installs a clamped BitmapShader, so the
 * image is painted at its own scale from the top-left and its edge pixels are stretched beyond its
 * bounds. Until setSize is called, width and height are zero, so nothing is drawn and the
 * intrinsic size reports zero.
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
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;

public class FilledRectDrawable extends Drawable {

    private Paint paint;
    private Bitmap bitmap;
    private int width, height;

    public FilledRectDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    public FilledRectDrawable(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(SkinResources.getColor(R.color.g5));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
    }

    /**
     * Both the drawn rectangle and the intrinsic size come from these values rather than from the
     * drawable's bounds.
     */
    public void setSize(int width, int height){
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = new Rect(0, 0, width, height);
        canvas.drawRect(rect, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
         // Reported as translucent whatever the paint colour or bitmap content.
         return PixelFormat.TRANSLUCENT;
    }
}
