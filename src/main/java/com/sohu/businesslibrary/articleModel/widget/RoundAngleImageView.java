/*
 * ImageView that rounds each of its four corners by its own radius, read from XML attributes or
 * set through setCorner. draw first renders the normal image into an offscreen ARGB bitmap. For
 * each corner, it then fills the area between the square corner and a quarter arc with a DST_OUT
 * paint, which erases those pixels to transparent. Finally it copies the bitmap to the real
 * canvas. A radius of 0 erases nothing at that corner.
 */
package com.sohu.businesslibrary.articleModel.widget;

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

import com.sohu.businesslibrary.R;

/**
 * 圆角imageview
 */
public class RoundAngleImageView extends ImageView {
    /**
     * Radii in pixels: getDimensionPixelSize converts XML dimensions, while setCorner takes raw
     * pixel values.
     */
    private int leftUpRadius = 0;
    private int rightUpRadius = 0;
    private int leftDownRadius = 0;
    private int rightDownRadius = 0;

    private Paint fillPaint;
    private Paint maskPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Each corner path runs along the two edges at the corner, then back along a quarter circle of
     * that radius, enclosing the sliver outside the rounded edge. Example: with leftDownRadius 20
     * on a 100px-tall view, the path goes (0,80) to (0,100) to (20,100). It then arcs from 90° to
     * 180° on the oval (0,60)-(40,100), ending at (0,80).
     */
    private void drawLeftDownCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - leftDownRadius);
        path.lineTo(0, getHeight());
        path.lineTo(leftDownRadius, getHeight());
        // 左下圆弧
        path.arcTo(new RectF(0, getHeight() - leftDownRadius * 2, 0 + leftDownRadius * 2,
                getHeight()), 90, 90);
        // 闭合
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The arc starts at -90° on the oval, the point (r,0) where the path already is, and sweeps
     * -90° counter-clockwise to (0,r).
     */
    private void drawLeftUpCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, leftUpRadius);
        path.lineTo(0, 0);
        path.lineTo(leftUpRadius, 0);
        // 左上圆弧
        path.arcTo(new RectF(0, 0, 0 + leftUpRadius * 2, 0 + leftUpRadius * 2), -90, -90);
        // 闭合
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The arc starts at 0°, the point (width, height - r) where the path already is, and sweeps
     * 90° to (width - r, height).
     */
    private void drawRightDownCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - rightDownRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - rightDownRadius);
        // 右下圆弧
        path.arcTo(new RectF(getWidth() - rightDownRadius * 2, getHeight() -
                rightDownRadius * 2, getWidth(), getHeight()), 0, 90);
        // 闭合
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The arc starts at -90°, the point (width - r, 0) where the path already is, and sweeps 90°
     * to (width, r).
     */
    private void drawRightUpCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), rightUpRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - rightUpRadius, 0);
        // 右上圆弧
        path.arcTo(new RectF(getWidth() - rightUpRadius * 2, 0, getWidth(), 0 + rightUpRadius *
                2), -90, 90);
        // 闭合
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            leftUpRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_leftUp, leftUpRadius);
            leftDownRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_leftDown, leftDownRadius);
            rightUpRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_rightUp, rightUpRadius);
            rightDownRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_rightDown, rightDownRadius);
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        // DST_OUT keeps destination pixels only where the source is transparent, so the white
        // color is irrelevant: wherever a corner path is filled, the image pixels are cleared.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskPaint = new Paint();
        // A null xfermode means plain source-over drawing when the finished bitmap is copied to
        // the view's canvas.
        maskPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Erasing happens in an isolated bitmap, so DST_OUT clears only this view's pixels and not
        // what the parent drew beneath on the real canvas. The corners then show whatever lies
        // behind.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config
                .ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        // super.draw renders background, image and any foreground into the offscreen canvas before
        // the corners are erased, so the erasing applies to all of them.
        super.draw(canvas2);

        // 左上角
        drawLeftUpCorner(canvas2);
        // 左下角
        drawLeftDownCorner(canvas2);
        // 右上角
        drawRightUpCorner(canvas2);
        // 右下角
        drawRightDownCorner(canvas2);

        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        // Released right after use, since a new bitmap is built on every draw.
        bitmap.recycle();
    }

    public void setCorner(int leftUp, int leftDown, int rightUp, int rightDown) {
        leftUpRadius = leftUp;
        leftDownRadius = leftDown;
        rightUpRadius = rightUp;
        rightDownRadius = rightDown;
        // invalidate requests a new draw so the new radii take effect.
        invalidate();
    }
}
