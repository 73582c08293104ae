/*
 * An image view that strokes a circle over its image, with the radius taken from the width and
 * horizontal padding measured at layout. The colour and stroke width come from the
 * OutSideRingImageView attribute set, and the paint is built lazily on the first draw.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonlibrary.R;

public class HalfCircleImageView extends AppCompatImageView {
    private float viewWidth;
    private Paint ringPaint;
    private int ringColor;
    private float borderWidth;
    private float radius;

    public HalfCircleImageView(Context context) {
        this(context, null);
    }

    public HalfCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // If an attribute is missing from the layout, the colour falls back to 0, which is fully
        // transparent, and the width falls back to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OutSideRingImageView);

        ringColor = a.getColor(R.styleable.OutSideRingImageView_ring_color, 0);
        borderWidth = a.getDimension(R.styleable.OutSideRingImageView_ring_border, 0);

        a.recycle();
    }

    private void initPaint() {
        // The paint is built once, on the first draw. Later calls to setBorderWidth do not change
        // its stroke; setColor updates its colour.
        if (ringPaint != null) {
            return;
        }
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        // The stroke is centred on the path, so pulling it in by half the border keeps it inside
        // the content width. Width 100, no padding and border 4 give radius 50 and r 48, so the
        // stroke spans 46 to 50.
        float r = radius - borderWidth / 2;
        // Both centre coordinates come from the width, so the circle is centred on the view only
        // when the view is square.
        canvas.drawCircle(viewWidth / 2f, viewWidth / 2f, r, ringPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Radius is half the horizontal content width; vertical padding plays no part.
        viewWidth = getWidth();
        radius = 0.5f * (viewWidth - getPaddingLeft() - getPaddingRight());
    }

    public void setBorderWidth(float borderWidth) {
        // Changes the inset used in onDraw but does not request a redraw.
        this.borderWidth = borderWidth;
    }

    /**
     * Stores the colour for a paint not yet built, updates the existing paint, then redraws.
     */
    public void setColor(int color) {
        ringColor = color;
        if (ringPaint != null) {
            ringPaint.setColor(color);
        }
        invalidate();
    }
}
