/*
 * Custom View that draws a circular progress indicator. onDraw paints a base ring, a filled centre
 * disc, then either the percentage or a fixed default text, and finally an arc sized by
 * progress/max. setProgress checks and clamps its value and requests a redraw from any thread; the
 * colour, size and text setters only store values, which show at the next draw.
 */
package com.sohu.scadsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义view 显示一个圆形ProgressBar
 */
public class RoundProgressBar extends View {
    private Paint paint;                 //控制画圆环
    private Paint paintCenter;
    private int roundColor;                 //圆环的颜色
    private int roundProgressColor;      //圆环进度的颜色
    private int textColor;              //// 中间进度百分比的字符串的颜色
    private int centerColor;         //中心圆的颜色
    private float textSize;               // 中间进度百分比的字符串的字体
    private String defaultText;          //中心默认显示的字符串
    private boolean showOnlyefaultText;   //仅仅显示默认的字符串
    private float roundWidth;             //圆环的宽度
    /**
     * setMax accepts 0 and larger values; setProgress clamps progress to this.
     */
    private int max;                         //最大进度
    private int progress;                    //当前进度
    private boolean textIsDisplayable;     //是否显示中间的进度
    private int style;                     //进度的风格：实心或者空心

    public static final int STROKE = 0; //空心
    public static final int FILL = 1; //实心

    private RectF oval;

    public void setShowOnlyefaultText(boolean showOnlyefaultText) {
        this.showOnlyefaultText = showOnlyefaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 8-digit strings are ARGB, so the first byte is alpha: 8C and 4D make the progress,
        // text and centre colours partly transparent.
        roundColor = Color.parseColor("#000000");
        roundProgressColor = Color.parseColor("#8CFFFFFF");
        textColor = Color.parseColor("#8CFFFFFF");
        centerColor = Color.parseColor("#4D000000");
        textSize = 15;
        roundWidth = 5;
        max = 100;
        textIsDisplayable = true;
        style = STROKE;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // centre is used for both x and y, so the circle is laid out for a square view sized by
        // its width.
        int centre = getWidth() / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Keeps the ring's stroke inside the width: width 100 and roundWidth 5 give 50 - 2.5 =
        // 47.5, cast to 47.
        int radius = (int) ((width / 2) - (roundWidth / 2)); // 圆环的半径

        paint.setColor(roundColor);  //设置圆环的颜色
        paintCenter.setColor(centerColor);

        paintCenter.setStyle(Paint.Style.FILL); //实心
        paintCenter.setAntiAlias(true); // 消除锯齿
        paint.setStyle(Paint.Style.STROKE); //空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        paint.setStrokeWidth(0); //设置文字画笔的宽度
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

        // e.g. progress 37 of max 100 gives 37.
        int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The disc radius is width/2 minus the full ring width, e.g. 50 - 5 = 45, so it sits just
        // inside the ring.
        canvas.drawCircle(centre, centre, width / 2 - roundWidth, paintCenter);

        // Text is drawn only in STROKE style; showOnlyefaultText swaps the percentage for
        // defaultText, which must then be set.
        if (textIsDisplayable && style == STROKE) {
            if (!showOnlyefaultText) {
                // Subtracting half the measured width centres the text horizontally; the baseline
                // sits textSize below the centre.
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize, paint); // 画出进度百分比
            } else {
                textWidth = paint.measureText(defaultText);
                canvas.drawText(defaultText, centre - textWidth / 2, centre + textSize / 3, paint); // 画出默认文字
            }
        }

        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(roundProgressColor);  // 设置进度的颜色
        oval.left = centre - radius;
        oval.top = centre - radius;
        oval.right = centre + radius;
        oval.bottom = centre + radius;

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Starts at -90 degrees (top) with a negative sweep, so the arc grows
                // counter-clockwise; progress 25 of 100 gives -360 * 25 / 100 = -90 in integer
                // math.
                canvas.drawArc(oval, -90, -360 * progress / max, false, paint);
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, 90, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            // Only negative values are rejected here.
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max, so the check below always passes and the new value
        // is stored.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate can be called off the UI thread, so progress may be updated from a
            // worker thread.
            postInvalidate();
        }
    }

    /**
     * Only stores the colour; nothing is redrawn until the next invalidate, such as a setProgress
     * call.
     */
    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
