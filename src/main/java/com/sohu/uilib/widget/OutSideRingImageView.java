/*
 * An image view that strokes a ring over its image, with the radius taken from the width and
 * horizontal padding measured at layout. The ring colour and width come from attributes and are
 * copied into a paint built on the first draw. setColor changes the colour of an existing ring and
 * redraws it.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.commonlibrary.R;
import com.sohu.lib_annotation.annotation.SkinCustomView;

@SkinCustomView
public class OutSideRingImageView extends AppCompatImageView {
    private float viewWidth;
    private Paint ringPaint;
    private int ringColor;
    private float borderWidth;
    private float radius;

    public OutSideRingImageView(Context context) {
        this(context, null);
    }

    public OutSideRingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutSideRingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Colour 0, which is fully transparent, and width 0 are the fallbacks when the layout
        // omits these attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OutSideRingImageView);

        ringColor = a.getColor(R.styleable.OutSideRingImageView_ring_color, 0);
        borderWidth = a.getDimension(R.styleable.OutSideRingImageView_ring_border, 0);

        a.recycle();
    }

    private void initPaint() {
        // Colour and width are copied into the paint on the first onDraw. After that setColor
        // updates the paint, while setBorderWidth has no visible effect.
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
        // Half the border is subtracted because the stroke straddles the path. Width 80, padding 0
        // and border 6 give radius 40 and r 37, so the outer edge of the stroke touches the
        // content bounds.
        float r = radius - borderWidth / 2;
        // The centre y reuses the width, so on a view taller than it is wide the ring sits at the
        // top rather than in the middle.
        canvas.drawCircle(viewWidth / 2f, viewWidth / 2f, r, ringPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        // Only left and right padding shrink the radius; top and bottom padding are ignored.
        radius = 0.5f * (viewWidth - getPaddingLeft() - getPaddingRight());
    }

    public void setBorderWidth(float borderWidth) {
        // Only the inset in onDraw reads this value, and nothing calls invalidate here.
        this.borderWidth = borderWidth;
    }

    /**
     * Keeps the field and the paint in step, covering the case where the paint does not exist yet,
     * then schedules a redraw.
     */
    public void setColor(int color) {
        ringColor = color;
        if (ringPaint != null) {
            ringPaint.setColor(color);
        }
        invalidate();
    }
}
