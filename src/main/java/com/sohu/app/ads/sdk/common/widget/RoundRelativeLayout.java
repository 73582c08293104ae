/*
 * Gives a RelativeLayout rounded corners by erasing a wedge at each corner. dispatchDraw opens an
 * offscreen layer, lets RelativeLayout draw the children into it, and cuts each wedge with a
 * DST_OUT paint. It then restores the layer onto the canvas. The radius is fixed at 12 pixels, and
 * every corner method skips its work when radius is not positive.
 */
package com.sohu.app.ads.sdk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * In pixels and read by all four corner methods; no member of this class changes it.
     */
    private int radius = 12;
    protected Paint layerPaint;
    private Paint cornerPaint;

    public RoundRelativeLayout(Context context) {
        super(context);
        initPaints();
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    protected void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    /**
     * The empty override means the layout draws nothing of its own in the onDraw step; only the
     * children drawn in dispatchDraw reach the rounded layer.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // 防止越出canvas
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint,
                    Canvas.ALL_SAVE_FLAG);
            // 控件内容绘制
            super.dispatchDraw(canvas);

            // 绘制4个圆角
            drawTopLeftCorner(canvas);
            drawTopRightCorner(canvas);
            drawBottomLeftCorner(canvas);
            drawBottomRightCorner(canvas);

            // restore pops the layer opened by saveLayer and blends it onto the canvas with
            // layerPaint, whose null xfermode means ordinary source-over drawing.
            canvas.restore();
        } catch (Exception e) {

        }
    }

    protected void drawTopLeftCorner(Canvas canvas) {
        if (radius > 0) {
            Path p = new Path();
            p.moveTo(0, radius);
            p.lineTo(0, 0);
            p.lineTo(radius, 0);
            p.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90f, -90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

    protected void drawTopRightCorner(Canvas canvas) {
        if (radius > 0) {
            int w = getWidth();

            Path p = new Path();
            p.moveTo(w - radius, 0);
            p.lineTo(w, 0);
            p.lineTo(w, radius);
            // The arc starts at 0 degrees, the point (w, r), and sweeps -90 to (w - r, 0), where
            // the path began, so the closed shape is the wedge outside the quarter circle.
            p.arcTo(new RectF(w - radius * 2, 0, w, radius * 2), 0f, -90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

    protected void drawBottomLeftCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();

            Path p = new Path();
            p.moveTo(0, h - radius);
            p.lineTo(0, h);
            p.lineTo(radius, h);
            p.arcTo(new RectF(0, h - radius * 2, radius * 2, h), 90f, 90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }

    }

    protected void drawBottomRightCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();
            int w = getWidth();

            Path p = new Path();
            p.moveTo(w - radius, h);
            p.lineTo(w, h);
            p.lineTo(w, h - radius);
            // Starting at 0 degrees, the point (w, h - r), and sweeping +90 ends at (w - r, h).
            // With w = 200, h = 100 and r = 12, the erased wedge lies inside the square from (188,
            // 88) to (200, 100).
            p.arcTo(new RectF(w - radius * 2, h - radius * 2, w, h), 0f, 90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

}
