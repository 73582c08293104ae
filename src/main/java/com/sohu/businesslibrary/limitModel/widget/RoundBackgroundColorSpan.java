/*
 * Replaces its text with a rounded rectangle in one color and draws the same text on top of it in
 * another color. getSize reserves the text width plus 8 dp. draw places the background and the
 * text using the three padding fields, which are given in dp and converted to pixels by dipToPx.
 */
package com.sohu.businesslibrary.limitModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义圆角span(设置span的宽度,可设置背景颜色和文字颜色)
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    /**
     * All values are in dp. leftPadding moves the background's left edge, rightPadding extends its
     * right edge past the text width, and textOffset moves the start of the text.
     */
    private int leftPadding = 2, textOffset = 4, rightPadding = 6;
    private int backgroundColor;
    private int textColor;
    private Context context;


    public RoundBackgroundColorSpan(Context mContext, int bgColor, int textColor) {
        super();
        context = mContext;
        this.backgroundColor = bgColor;
        this.textColor = textColor;
    }

    /**
     * The right padding comes from textPaintCenter, and the text offset from rightMargin.
     */
    public RoundBackgroundColorSpan(Context mContext, int bgColor, int textColor, int leftMargin, int rightMargin, int textPaintCenter) {
        super();
        context = mContext;
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        leftPadding = leftMargin;
        rightPadding = textPaintCenter;
        textOffset = rightMargin;
    }

    /**
     * dip to px
     *
     * @param dipValue dip
     * @return int
     */
    public int dipToPx(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the value instead of cutting it off: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dipValue * scale + 0.5f);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint belongs to the surrounding text layout, so its color is saved here and
        // restored after drawing.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        float width = paint.measureText(text, start, end);
        // With the default padding at density 2 and text 40 px wide, the background runs from x +
        // 4 to x + 52 with 2 dp corners, and the text starts at x + 8.
        RectF oval = new RectF(x + dipToPx(leftPadding), top, x + ((int) width + dipToPx(rightPadding)), bottom);
        canvas.drawRoundRect(oval, dipToPx(2), dipToPx(2), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + dipToPx(textOffset), y, paint);
        paint.setColor(color);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return ((int) (paint.measureText(text, start, end))) + dipToPx(8);
    }
}
