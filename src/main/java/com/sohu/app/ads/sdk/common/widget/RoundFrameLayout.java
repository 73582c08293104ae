/*
 * Gives a FrameLayout rounded corners by drawing its children into an offscreen layer and erasing
 * four corner wedges from that layer before it is composited. dispatchDraw runs the sequence:
 * saveLayer, the children, the four corner paths painted with a DST_OUT paint, then restore. The
 * erase must happen inside the layer and before restore to affect only this view. The radius is a
 * fixed 12 pixels that no member changes.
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
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private int         radius       = 12;
    protected Paint     layerPaint;
    private   Paint     cornerPaint;

    public RoundFrameLayout(Context context) {
        super(context);
        initPaints();
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    protected void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps existing pixels only where this paint is transparent. The opaque fill
        // therefore removes whatever the children drew under each corner path, and the white
        // colour itself never appears.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines the erase; without saveLayer, DST_OUT would clear the parent's pixels
        // under the corners as well as this view's content.
        try{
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

        canvas.restore();
        }catch (Exception e){

        }
    }

    protected void drawTopLeftCorner(Canvas canvas) {
        if (radius > 0) {
            Path p = new Path();
            p.moveTo(0, radius);
            p.lineTo(0, 0);
            p.lineTo(radius, 0);
            // The oval spans 0 to 2r on each axis. Starting at -90 degrees, the point (r, 0), and
            // sweeping -90 ends at (0, r), so closing encloses the area between the corner and the
            // quarter circle. With r = 12, that wedge lies inside the 12 by 12 square at the
            // origin.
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
            // Starting at 0 degrees, the point (w, r), and sweeping -90 reaches (w - r, 0), where
            // the path began, which closes the top-right wedge.
            p.arcTo(new RectF(w - radius*2, 0, w, radius * 2), 0f, -90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

    protected void drawBottomLeftCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();

            Path p = new Path();
            p.moveTo(0 , h - radius);
            p.lineTo(0 , h);
            p.lineTo(radius , h);
            p.arcTo(new RectF(0 , h - radius *2, radius* 2 , h), 90f, 90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }

    }

    protected void drawBottomRightCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();
            int w = getWidth();

            Path p = new Path();
            p.moveTo(w - radius , h);
            p.lineTo(w , h);
            p.lineTo(w , h - radius);
            p.arcTo(new RectF(w - radius *2, h - radius* 2, w , h), 0f , 90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

}
