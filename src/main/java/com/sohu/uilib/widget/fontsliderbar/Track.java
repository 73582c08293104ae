package com.sohu.uilib.widget.fontsliderbar;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * FontSliderBar 的横线: tickCount 个等距的档位, 每档上方写档位名, 选中的档位名可用更大的字号
 */
class Track {

    private static final String[] LABELS = {"小", "标准", "大", "超大"};

    private final float leftX;
    private final float rightX;
    private final float y;
    private final int tickCount;
    private final float tickDistance;
    private final float tickHeight;
    private final float tickRadius;
    private final int textSize;
    private final int selectedTextSize;
    private final int textSpacing;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex;

    Track(float x, float y, float length, int tickCount, float tickHeight, float lineWidth, int lineColor,
          int textColor, int textSize, int textSpacing, int selectedTextSize, float tickRadius) {
        this.leftX = x;
        this.rightX = x + length;
        this.y = y;
        this.tickCount = tickCount;
        this.tickDistance = tickCount > 1 ? length / (tickCount - 1) : 0;
        this.tickHeight = tickHeight;
        this.tickRadius = tickRadius;
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize > 0 ? selectedTextSize : textSize;
        this.textSpacing = textSpacing;
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    float getLeftX() {
        return leftX;
    }

    float getRightX() {
        return rightX;
    }

    float getTickDistance() {
        return tickDistance;
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    int getNearestTickIndex(Thumb thumb) {
        if (tickDistance <= 0) {
            return 0;
        }
        int index = Math.round((thumb.getX() - leftX) / tickDistance);
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    float getNearestTickCoordinate(Thumb thumb) {
        return leftX + getNearestTickIndex(thumb) * tickDistance;
    }

    /**
     * 手指落在横线附近(上下各 radius 以内)时视为点在横线上
     */
    boolean isInTouchRange(float x, float radius) {
        return x >= leftX - radius && x <= rightX + radius;
    }

    void draw(Canvas canvas) {
        canvas.drawLine(leftX, y, rightX, y, linePaint);
        for (int i = 0; i < tickCount; i++) {
            float x = leftX + i * tickDistance;
            if (tickRadius > 0) {
                canvas.drawCircle(x, y, tickRadius, linePaint);
            }
            if (tickHeight > 0) {
                canvas.drawLine(x, y - tickHeight / 2, x, y + tickHeight / 2, linePaint);
            }
            if (i < LABELS.length) {
                textPaint.setTextSize(i == selectedIndex ? selectedTextSize : textSize);
                float baseline = y - Math.max(tickRadius, tickHeight / 2) - textSpacing - textPaint.descent();
                canvas.drawText(LABELS[i], x, baseline, textPaint);
            }
        }
    }
}
