package com.yd.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步数圆弧：底色弧上画出当前值占最大值的比例，进度弧由两种颜色渐变
 */
public class HDColorArcProgressBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] progressColors = {Color.parseColor("#FA6428"), Color.parseColor("#FA6428")};
    private long maxValues = 100;
    private long currentValues;

    public HDColorArcProgressBar(Context context) {
        this(context, null);
    }

    public HDColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(20f);
        backgroundPaint.setColor(Color.parseColor("#CBCBCB"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(20f);
    }

    public void setArcColor(String backgroundColor, String startColor, String endColor) {
        backgroundPaint.setColor(Color.parseColor(backgroundColor));
        progressColors = new int[]{Color.parseColor(startColor), Color.parseColor(endColor)};
        invalidate();
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = Math.max(1, maxValues);
        invalidate();
    }

    public void setCurrentValues(int currentValues) {
        setCurrentValues((long) currentValues);
    }

    /**
     * Values above the maximum draw a full arc.
     */
    public void setCurrentValues(long currentValues) {
        this.currentValues = Math.max(0, currentValues);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = backgroundPaint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, backgroundPaint);
        progressPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, progressColors, null));
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * Math.min(currentValues, maxValues) / maxValues, false, progressPaint);
    }
}
