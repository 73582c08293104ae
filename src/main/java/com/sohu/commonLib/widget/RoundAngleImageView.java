package com.sohu.commonLib.widget;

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

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonlibrary.R;

/**
 * 圆角ImageView
 *
 */

public class RoundAngleImageView extends AppCompatImageView
{
    /**
     * cornerPaint erases the corners. bitmapPaint copies the result onto the real canvas.
     */
    private Paint cornerPaint, bitmapPaint;

    // 四个圆角
    private int leftUpRadius = 0, rightUpRadius = 0, leftDownRadius = 0, rightDownRadius = 0;

    public RoundAngleImageView(Context context)
    {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // 读取设置的属性值：圆角的半径
        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Radii are read in pixels and default to 0, which leaves that corner square.
            leftUpRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_iv_leftUp, leftUpRadius);
            leftDownRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_iv_leftDown, leftDownRadius);
            rightUpRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_iv_rightUp, rightUpRadius);
            rightDownRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_iv_rightDown, rightDownRadius);
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever a corner path is drawn, leaving those areas
        // transparent.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The view is drawn into its own ARGB_8888 bitmap so the erasing affects only the view's
        // pixels, not what lies behind it. A new bitmap is created and recycled on every draw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawLeftUpCorner(bitmapCanvas);
        drawLeftDownCorner(bitmapCanvas);
        drawRightUpCorner(bitmapCanvas);
        drawRightDownCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    private void drawLeftUpCorner(Canvas canvas)
    {
        // Path is the corner square minus a quarter circle. With radius 20 it runs (0,20) to (0,0)
        // to (20,0). The arc in rect 0..40 then sweeps -90° back toward (0,20).
        Path path = new Path();
        path.moveTo(0, this.leftUpRadius);
        path.lineTo(0, 0);
        path.lineTo(this.leftUpRadius, 0);
        path.arcTo(new RectF(0, 0, this.leftUpRadius * 2, this.leftUpRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawLeftDownCorner(Canvas canvas)
    {
        // Same shape mirrored to the bottom-left. The arc starts at 90° (bottom) and sweeps to
        // 180°.
        Path path = new Path();
        path.moveTo(0, getHeight() - this.leftDownRadius);
        path.lineTo(0, getHeight());
        path.lineTo(this.leftDownRadius, getHeight());
        path.arcTo(new RectF(0, getHeight() - this.leftDownRadius * 2, this.leftDownRadius * 2,
            getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawRightUpCorner(Canvas canvas)
    {
        // Top-right corner. The arc runs from -90° (top) to 0°.
        Path path = new Path();
        path.moveTo(getWidth(), this.rightUpRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - this.rightUpRadius, 0);
        path.arcTo(new RectF(getWidth() - this.rightUpRadius * 2, 0, getWidth(),
            0 + this.rightUpRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawRightDownCorner(Canvas canvas)
    {
        // Bottom-right corner. The arc runs from 0° to 90°.
        Path path = new Path();
        path.moveTo(getWidth() - this.rightDownRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - this.rightDownRadius);
        path.arcTo(new RectF(getWidth() - this.rightDownRadius * 2, getHeight() - this.rightDownRadius * 2,
            getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * 设置圆角半径
     */
    public void setCorner(int leftUp, int leftDown, int rightUp, int rightDown)
    {
        // Values are raw pixels, not dp. Changing them redraws the view.
        this.leftUpRadius = leftUp;
        this.leftDownRadius = leftDown;
        this.rightUpRadius = rightUp;
        this.rightDownRadius = rightDown;

        invalidate();
    }

}
