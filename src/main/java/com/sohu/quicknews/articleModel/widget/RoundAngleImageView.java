/*
 * ImageView that clips up to four corners to quarter-circle arcs, each with its own radius. draw()
 * renders the normal image into an offscreen ARGB bitmap. Each corner method then erases the area
 * outside its arc with a DST_OUT paint, and the bitmap is copied to the real canvas. Radii are in
 * pixels and come from styled attributes or setCorner; a radius of 0 leaves that corner square.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sohu.quicknews.R;

public class RoundAngleImageView extends ImageView {

    private Paint cornerPaint;
    private Paint bitmapPaint;

    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Radii stay 0 when attrs is null or an attribute is absent. Styleable indices 1, 0, 3 and
        // 2 are read into top-left, bottom-left, top-right and bottom-right respectively.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            topLeftRadius = typedArray.getDimensionPixelSize(1, topLeftRadius);
            bottomLeftRadius = typedArray.getDimensionPixelSize(0, bottomLeftRadius);
            topRightRadius = typedArray.getDimensionPixelSize(3, topRightRadius);
            bottomRightRadius = typedArray.getDimensionPixelSize(2, bottomRightRadius);
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever the corner path is painted; only the paint's
        // opaque alpha matters, not its colour.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * The argument order is top-left, bottom-left, top-right, bottom-right, not clockwise.
     * invalidate() redraws with the new radii.
     */
    public void setCorner(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        this.topLeftRadius = topLeft;
        this.bottomLeftRadius = bottomLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
        invalidate();
    }

    //先离屏再利用Xfermode在Bitmap中抠圆角
    @Override
    public void draw(Canvas canvas) {
        // A bitmap sized to the view is allocated on every draw and recycled afterwards, so the
        // erasing only ever touches this offscreen copy.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        super.draw(canvas1);
        drawTopLeftCorner(canvas1);
        drawBottomLeftCorner(canvas1);
        drawTopRightCorner(canvas1);
        drawBottomRightCorner(canvas1);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    /**
     * The path covers the region between the square corner and the arc. It runs from (0,r) to the
     * origin, across to (r,0), then along an arc on the 2r box from -90° back to 180°, closing at
     * (0,r). With r=10, it erases the part of the 10×10 corner square outside the circle centred
     * at (10,10).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The same shape mirrored to the bottom edge: the arc sweeps from 90° to 180° on the box 2r
     * high above the bottom.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        path.arcTo(new RectF(0, getHeight() - bottomLeftRadius * 2,
                bottomLeftRadius * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Bottom-right variant: the arc sweeps 0° to 90° on the 2r box in the bottom-right corner.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - bottomRightRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - bottomRightRadius);
        path.arcTo(new RectF(getWidth() - bottomRightRadius * 2,
                getHeight() - bottomRightRadius * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Top-right variant: the arc sweeps from -90° to 0° on the 2r box touching the top and right
     * edges.
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), topRightRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - topRightRadius, 0);
        path.arcTo(new RectF(getWidth() - topRightRadius * 2, 0,
                getWidth(), 0 + topRightRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

}
