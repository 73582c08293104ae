/*
 * Span that replaces its text run with the same text drawn over a rounded rectangle in bgColor,
 * with the glyphs in textColor. getSize reserves the text width plus 8dp. draw then places the
 * rectangle and the text inside that slot using dp offsets converted by dip2px, and it puts the
 * paint's original color back when it is done.
 */
package com.sohu.quicknews.limitModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    /**
     * The three margins are in dp. leftMargin offsets the rectangle's left edge, rightMargin
     * offsets where the text starts, and textPaintCenter is added to the text width to give the
     * rectangle's right edge.
     */
    private int leftMargin = 2;
    private int rightMargin = 4;
    private Context mContext;
    private int textPaintCenter = 6;

    public RoundBackgroundColorSpan(Context context,int bgColor, int textColor) {
        mContext = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }
    public RoundBackgroundColorSpan(Context context,int bgColor, int textColor,int leftMargin,int rightMargin,int textPaintCenter) {
        mContext = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.leftMargin = leftMargin;
        this.textPaintCenter = textPaintCenter;
        this.rightMargin = rightMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line's height.
        return (int) paint.measureText(text, start, end) + dip2px(8f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        int move = dip2px(leftMargin);//这个值可根据实际情况改变，以让背景如何显示在文字中间位置
        // With the defaults at density 2 and a text width of 40px, the rectangle runs from x+4 to
        // x+52 and the text starts at x+8. The slot from getSize is 56px.
        RectF bgRect = new RectF(x + move, top,
                x + ((int) paint.measureText(text, start, end) + dip2px(textPaintCenter)), bottom);//这里是计算添加背景的位置
        canvas.drawRoundRect(bgRect, dip2px(2), dip2px(2), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + dip2px(rightMargin), y, paint);//这里计算设置文字的初始位置，可根据实际情况调整位置显示效果
        // The caller's color is put back so that later text drawn with the same Paint keeps its
        // own color.
        paint.setColor(color);
    }

    /**
     * The value is rounded to the nearest pixel. For example, 8dp at density 1.5 gives 12.5, which
     * becomes 12.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
