/*
 * Draws a filled, skin-colored slanted band for a header: from the top-left corner to the right
 * edge at 39dp, down 20dp, then back to the left edge, with the fill closing it to the origin. The
 * color and screen width are read once at construction, so a later skin change or a different
 * width does not affect an existing instance.
 */
package com.sohu.quicknews.guessModel.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;

public class GuessHeaderBackground extends Drawable {


    private Path mPath;

    private Paint mPaint;

    private int mScreenWidth;

    public GuessHeaderBackground() {

        init();
    }

    private void init() {
        mPath = new Path();
        mPaint = new Paint();

        mPaint.setColor(InfoNewsSkinManager.getColor(R.color.cl_bg_normal));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mScreenWidth = DisplayUtil.getScreenWidth();
    }

    @Override
    public void draw(Canvas canvas) {

        mPath.moveTo(0, 0);
        // 127 - 88 gives 39dp, the height at which the slanted top edge meets the right side.
        mPath.lineTo(mScreenWidth, DisplayUtil.dip2px(127 - 88));
        mPath.rLineTo(0, DisplayUtil.dip2px(20));
        mPath.rLineTo(-mScreenWidth, 0);

        canvas.drawPath(mPath, mPaint);
    }


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }


}
