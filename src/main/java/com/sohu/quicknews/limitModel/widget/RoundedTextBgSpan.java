/*
 * Draws text over a filled rounded rectangle as an Android text span: getSize reserves the text
 * width plus 8 dp, and draw paints the rectangle and then the text in that space, with dp values
 * turned into pixels by dpToPx.
 */
package com.sohu.quicknews.limitModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;

public class RoundedTextBgSpan extends ReplacementSpan {

    private int leftPadding = 2;
    private int textOffset = 4;
    private int rightPadding = 6;
    private Context context;
    private int backgroundColor;
    private int textColor;

    public RoundedTextBgSpan(Context context, int backgroundColor, int textColor) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public RoundedTextBgSpan(Context context, int backgroundColor, int textColor, int leftPadding, int textOffset, int rightPadding) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        // This constructor stores the given text offset as passed.
        this.textOffset = textOffset;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line height is unchanged.
        return (int) paint.measureText(text, start, end) + dpToPx(8);
    }

    /**
     * draw changes the shared paint's colour and restores the original at the end, so text drawn
     * after this span keeps its colour.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Save the current paint color
        int actualTextColor = paint.getColor();

        // Make bg rectangle
        paint.setColor(backgroundColor);
        int paintedTextSize = (int) paint.measureText(text, start, end);
        // At density 2 with 50 px of text and the default paddings, this rectangle runs from x+4
        // to x+62 px at full line height.
        RectF rect = new RectF(x + dpToPx(leftPadding), top, x + (paintedTextSize + dpToPx(rightPadding)), bottom);
        canvas.drawRoundRect(rect, dpToPx(2), dpToPx(2), paint);

        // Draw text
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + dpToPx(textOffset), y, paint);

        // Set color back
        paint.setColor(actualTextColor);
    }

    public int dpToPx(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 2 dp at density 1.5 gives
        // 3 px.
        return (int) ((dp * metrics.density) + 0.5f);
    }
}
