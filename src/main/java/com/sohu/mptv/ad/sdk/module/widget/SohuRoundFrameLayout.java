/*
 * Frame layout that cuts its children to rounded corners. dispatchDraw draws the children into an
 * offscreen layer, then paints the four corner wedges outside a quarter circle of radius pixels
 * with DST_OUT, which erases those pixels from the layer before restore composites it. All four
 * corners use the same radius.
 */
package com.sohu.mptv.ad.sdk.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description: round corner
 */
public class SohuRoundFrameLayout extends FrameLayout {
    public Paint cornerPaint;
    /**
     * Pixels, not dp; zero or less turns the corners off. There is no setter, so changing it does
     * not trigger a redraw.
     */
    public int radius = 6; // 默认圆角大小
    public Paint layerPaint;

    public SohuRoundFrameLayout(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public SohuRoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SohuRoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever the path covers them; the white colour
        // itself is never shown.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (radius <= 0) return;

        int height = getHeight();

        // Bottom-left wedge: the corner triangle, then the arc of the circle centred at (radius,
        // height - radius). With radius 6 and height 100, the path runs (0,94) to (0,100) to
        // (6,100), and the arc goes from 90 to 180 degrees back to (0,94).
        Path path = new Path();
        path.moveTo(0, height - radius);
        path.lineTo(0, height);
        path.lineTo(radius, height);

        RectF rect = new RectF(0, height - 2 * radius, 2 * radius, height);
        path.arcTo(rect, 90, 90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (radius <= 0) return;

        int height = getHeight();
        int width = getWidth();

        Path path = new Path();
        path.moveTo(width - radius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - radius);

        RectF rect = new RectF(width - 2 * radius, height - 2 * radius, width, height);
        // Starts at 0 degrees, the point (width, height - radius) the path has just reached, and
        // sweeps 90 degrees to (width - radius, height).
        path.arcTo(rect, 0, 90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (radius <= 0) return;

        Path path = new Path();
        path.moveTo(0, radius);
        path.lineTo(0, 0);
        path.lineTo(radius, 0);

        RectF rect = new RectF(0, 0, 2 * radius, 2 * radius);
        // Starts at -90 degrees, the top point (radius, 0) already reached, and sweeps back to the
        // left point (0, radius).
        path.arcTo(rect, -90, -90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (radius <= 0) return;

        int width = getWidth();

        Path path = new Path();
        path.moveTo(width - radius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, radius);

        RectF rect = new RectF(width - 2 * radius, 0, width, 2 * radius);
        // Starts at 0 degrees, (width, radius), and sweeps back 90 degrees to the top point (width
        // - radius, 0).
        path.arcTo(rect, 0, -90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // The layer confines the erasing to the children's drawing rather than to what is
            // already on the canvas below this view.
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);

            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
            drawBottomLeftCorner(canvas);
            drawBottomRightCorner(canvas);

            canvas.restore();
        } catch (Exception e) {
        }
    }
}
