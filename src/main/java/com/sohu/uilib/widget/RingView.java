/*
 * A progress ring: onDraw fills a circle in the base colour, then strokes an arc clockwise from
 * the top whose sweep is the progress in thousandths of a full turn. setProgress clamps the value
 * and redraws. Colours default to skin colours, and attributes can override them along with the
 * ring width and padding, both 2 dp by default.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;

public class RingView extends View {
    /**
     * Defaults are read from the skin manager when the instance is created, before the constructor
     * body runs; initAttrs can then override them.
     */
    @ColorInt
    private int baseColor = InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal);
    @ColorInt
    private int ringColor = InfoNewsSkinManager.getSkinColor(R.color.cl_red1);
    private float ringWidth = DisplayUtil.dp2px(2.0f);
    private float ringPadding = DisplayUtil.dp2px(2.0f);
    /**
     * Shared by the fill pass and the stroke pass; onDraw sets colour and style before each.
     */
    private final Paint paint = new Paint();
    private int progress = 0;
    /**
     * When true, progress 0 is drawn as a full ring instead of an empty one.
     */
    private boolean zeroAsFull = false;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingView);

            baseColor = a.getColor(R.styleable.RingView_baseColor, baseColor);
            ringColor = a.getColor(R.styleable.RingView_ringColor, ringColor);
            ringWidth = a.getDimension(R.styleable.RingView_ringWidth, ringWidth);
            ringPadding = a.getDimension(R.styleable.RingView_ringPadding, ringPadding);

            a.recycle();
        }

        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
    }

    public void setZeroAsFull(boolean zeroAsFull) {
        this.zeroAsFull = zeroAsFull;
    }

    /**
     * Clamps to 0..1000 because the annotation does not enforce the range: -5 stores 0 and 1200
     * stores 1000.
     */
    public void setProgress(@IntRange(from = 0, to = 1000) int progress) {
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 1000) {
            this.progress = 1000;
        } else {
            this.progress = progress;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle uses the smaller side and is centred in the view, so a non-square view leaves
        // empty space along its longer axis.
        float maxSize = Math.min(getWidth(), getHeight());
        float radius = maxSize * 0.5f;
        float centerX = getWidth() * 0.5f;
        float centerY = getHeight() * 0.5f;

        paint.setColor(baseColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);

        // The rectangle is inset by half the stroke plus the padding, so the stroke's outer edge
        // lies ringPadding inside the filled circle. A 40 px view with width 4 and padding 4 gives
        // a rectangle from 6 to 34, and the stroke covers 4 to 36.
        float ringRectLeft = centerX - radius + ringWidth * 0.5f + ringPadding;
        float ringRectTop = centerY - radius + ringWidth * 0.5f + ringPadding;
        float ringRectRight = centerX + radius - ringWidth * 0.5f - ringPadding;
        float ringRectBottom = centerY + radius - ringWidth * 0.5f - ringPadding;
        // Uses 1000 in place of 0 only when zeroAsFull is set. Progress 250 gives a 90 degree
        // sweep.
        int sweepAngle = zeroAsFull ? 0 == progress ? 1000 : progress : progress;
        float ringSweepAngle = 360 * sweepAngle * 0.001f;
        // Starting at -90 puts the start of the arc at twelve o'clock, and a positive sweep runs
        // clockwise. Passing false for useCenter draws only the arc, not a wedge.
        canvas.drawArc(ringRectLeft, ringRectTop, ringRectRight, ringRectBottom, -90, ringSweepAngle, false, paint);
    }
}
