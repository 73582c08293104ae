/*
 * Draws a circular progress indicator made of a base ring, an optional centered text and a
 * progress arc of progress * 360 / max degrees. The arc is drawn either as a stroked arc or as a
 * filled wedge. Colors, sizes, max, text visibility and style come from styled attributes read
 * once in the constructor. setProgress is synchronized with the max accessors and redraws with
 * postInvalidate, so it may be called off the UI thread; the other setters only store values,
 * which show on the next redraw.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.businesslibrary.R;

/**
 * 说明：带有进度显示的圆形进度条 支持两种样式 普通样式 || 实心样式
 */
public class RoundProgressBar extends View {
    /**
     * STYLE_NORMAL strokes the arc and allows the center text; STYLE_FILL draws a filled wedge and
     * never draws the text.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_FILL = 1;
    /**
     * One paint is reused for the ring, text and arc, so onDraw sets stroke width, color and style
     * afresh for each step.
     */
    private Paint paint = new Paint();
    private int circleColor; // 圆环的颜色
    private int circleProgressColor; // 进度圆环的颜色
    private int textColor; // 中间文字的颜色
    private float textSize; // 中间文字的大小

    private float roundWidth; // 圆环的宽度
    private int max; // 最大进度
    /**
     * Kept within 0 to max by setProgress.
     */
    private int progress;
    private boolean textDisplayable; // 是否显示中间的文字
    private int style;
    /**
     * Center text; when null, no text is drawn.
     */
    private String text;// 自定义文字


    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults apply where an attribute is missing: text size 15 and ring width 5 in pixels,
        // max 100, text shown and the normal style.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        circleColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_roundColor, 0xFFFF0000);
        circleProgressColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        textColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_roundtextColor, 0xFF00FF00);
        textSize = mTypedArray.getDimension(
                R.styleable.RoundProgressBar_roundtextSize, 15);
        roundWidth = mTypedArray.getDimension(
                R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textDisplayable = mTypedArray.getBoolean(
                R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * Like the other plain setters here, it neither validates nor redraws.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // 0 is accepted here; onDraw then draws no arc. Progress is not re-clamped and nothing is
        // redrawn.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so with max 100 a call with 150 stores 100; the check
        // below then always passes.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 用于重绘发生变化的时候，控件更新数据需要重绘。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 画最外层的大圆环
         */
        super.onDraw(canvas);
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Center and radius come from the width only, so the ring sits at (w/2, w/2); a 100 px
        // width and a 10 px ring width give radius 45, with the stroke's outer edge on the view's
        // edge.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        /**
         * 画中心文字
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        if (text != null) {
            float textWidth = paint.measureText(text);// 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

            if (textDisplayable && style == STYLE_NORMAL) {
                // The baseline sits half a text size below center, which roughly centers the text
                // vertically.
                canvas.drawText(text, centre - textWidth / 2, centre + textSize
                        / 2, paint); // 画出中间文字
            }
        }

        /**
         * 画圆弧 ，画圆环的进度
         */

        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleProgressColor); // 设置进度的颜色
        // Same radius as the base ring, so the arc lies over it.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        // 根据样式设置进度是实心还是空心
        switch (style) {
            case STYLE_NORMAL: {
                paint.setStyle(Paint.Style.STROKE);
                // Integer sweep running clockwise from the 3 o'clock position; progress 25 of 100
                // gives 90 degrees, and max 0 gives no arc.
                canvas.drawArc(oval, 0, max == 0 ? 0 : progress * 360 / max, false, paint); // 根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress draws nothing; useCenter true closes the arc into a pie slice.
                if (progress != 0) {
                    canvas.drawArc(oval, 0, max == 0 ? 0 : progress * 360 / max, true, paint); // 根据进度画圆弧

                }
                break;
            }
            default:
                break;
        }
    }

}
