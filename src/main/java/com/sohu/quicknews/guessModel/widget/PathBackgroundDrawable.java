/*
 * Fills a slanted band in the skin background colour. Its top edge runs from the top-left corner
 * down to 39dp at the right side, and its bottom edge lies flat at 59dp.
 */
package com.sohu.quicknews.guessModel.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;

public class PathBackgroundDrawable extends Drawable {
    private Path path;
    private Paint paint;

    private int width;

    public PathBackgroundDrawable() {
        initPaint();
    }

    private void initPaint() {
        path = new Path();

        paint = new Paint();
        paint.setColor(SkinResources.getColor(R.color.cl_bg_normal));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The width comes from the screen, not from getBounds(), so the shape spans the full
        // screen width whatever bounds the drawable gets.
        width = DensityUtils.getScreenWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        path.moveTo(0, 0);
        path.lineTo(width, DensityUtils.dp2px(39.0F));
        path.rLineTo(0, DensityUtils.dp2px(20.0F));

        // The path is left open, and FILL closes it back to (0,0), giving corners (0,0),
        // (width,39dp), (width,59dp) and (0,59dp).
        path.rLineTo(-width, 0);

        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
