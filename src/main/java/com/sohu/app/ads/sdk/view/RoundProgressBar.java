/*
 * Draws a circular countdown indicator: a base ring, an inner disc, centred text and a progress
 * arc that sweeps counterclockwise from twelve o'clock in proportion to progress/max.
 * startCountDown drives it with a PausableCountDownTimer that ticks every 50 ms, feeding the
 * milliseconds left to setProgress and the seconds left to the default text, so the arc shrinks as
 * time runs out. setProgress clamps the value and calls postInvalidate, and onDraw then repaints
 * from the shared progress, max and style fields. cancelCountDown, pause, resume and getLeftTime
 * all act on the timer created by the last startCountDown call.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.utils.PausableCountDownTimer;

public class RoundProgressBar extends View {

    /**
     * Called when a countdown started by startCountDown ends, after the arc has been reset to
     * empty.
     */
    public interface ProgressFinishListener {
        void onFinish();
    }

    //属性：总进度、当前进度、圆环颜色、中间进度百分比的字符串的颜色、中间进度百分比的字符串的字体、圆环宽度、圆环进度颜色
    //空心、实心
    int bgStyle;
    /**
     * Kept within 0..max by setProgress; during a countdown it holds the milliseconds left.
     */
    private long progress;

    /**
     * Created anew by each startCountDown call and null until the first one.
     */
    private PausableCountDownTimer countDownTimer;

    // 圆环的颜色
    private int circleColor = Color.parseColor("#FFFFFFFF");
    // 圆环进度的颜色
    private int circleProgressColor = Color.parseColor("#8CFFFFFF");
    // 中间的进度百分比的字符串的颜色
    private int textColor = Color.parseColor("#8CFFFFFF");
    // 中间的进度百分比的字符串的字体
    private float textSize = 15;
    // 圆环的宽度
    private float roundWidth = 15;
    // 最大进度
    private long max = 100;
    // 是否显示中间的进度
    private boolean showText = true;

    /**
     * Drawn in the centre instead of the percentage when showOnlyDefaultText is true; during a
     * countdown it holds the seconds left.
     */
    private String defaultText = "";
    public void setShowOnlyefaultText(boolean showOnlyDefaultText){
        this.showOnlyDefaultText = showOnlyDefaultText;
    }
    private boolean showOnlyDefaultText;
    public void setDefaultText(String str){
        this.defaultText = str;
    }

    // 圆环风格:空心,实心
    private int style = STYLE_STROKE;

    /**
     * Values for style and bgStyle: with STYLE_STROKE the progress is an open arc and the centre
     * text is drawn, with STYLE_FILL it is a filled wedge and no text is drawn.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public static final int MODE_STROKE = 0;
    public static final int MODE_FILL = 1;

    private Paint paint = new Paint();
    private Paint bgPaint = new Paint();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setBgStyle(int style) {
        this.bgStyle = style;
    }

    /**
     * Counts down seconds*1000 ms; each tick sets the centre text to the integer seconds left plus
     * one, e.g. 4300 ms left gives 4 + 1 = "5" and 0 to 999 ms gives "1". listener must be
     * non-null, since onFinish calls it directly.
     */
    public void startCountDown(final int seconds, final ProgressFinishListener listener) {
        countDownTimer = new PausableCountDownTimer(seconds * 1000, 50) {
            @Override
            public void onTick(int millisUntilFinished) {
                AdLogger.debug("VerifyResult", "CountDownTimer::millisUntilFinished = " + millisUntilFinished);
                // Set on every tick, so the arc is measured in milliseconds even if a caller set
                // max in seconds beforehand.
                setMax(seconds * 1000);
                setDefaultText(String.valueOf((millisUntilFinished / 1000) + 1));
                setProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Empties the arc before the listener runs, so the ring is already clear when the
                // finish is reported.
                setProgress(0);
                listener.onFinish();
            }
        }.start();
    }

    /**
     * Only acts when a timer exists and reports itself running; otherwise nothing happens, and the
     * same holds for pause and resume.
     */
    public void cancelCountDown() {
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.cancel();
        }
    }

    public void pause() {
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.pause();
        }
    }

    public void resume() {
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.resume();
        }
    }

    /**
     * Requires startCountDown to have been called first, since the timer is used without a null
     * check.
     */
    public int getLeftTime() {
        return countDownTimer.getLeftTime();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The view is treated as square: centre serves as both x and y, and only the width is
        // read.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Keeps the stroke inside the view: width 60 and roundWidth 4 give centre 30 and radius
        // 28, so the 4 px stroke spans 26 to 30 from the centre.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(circleColor);
        bgPaint.setColor(Color.parseColor("#4d000000"));
        // bgStyle STYLE_STROKE draws only the outline of the inner disc; any other value fills it.
        if (bgStyle == STYLE_STROKE) {
            bgPaint.setStyle(Paint.Style.STROKE); // 设置空心
        } else {
            bgPaint.setStyle(Paint.Style.FILL); // 设置实心
        }
        bgPaint.setAntiAlias(true); // 消除锯齿
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        Log.e("log", centre + "");
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

        // Example: progress 2500 of max 5000 gives 0.5 * 100 = 50.
        int percent = (int) (((float) progress / (float) max) * 100);  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        // Radius centre - roundWidth is the ring's inner edge (26 in the example above), so the
        // disc does not cover the ring.
        canvas.drawCircle(centre, centre, (centre - roundWidth), bgPaint);
        if (showText && style == STYLE_STROKE) {
            if (!showOnlyDefaultText) {
                float textWidth = paint.measureText(percent + "%");   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                // Baseline at centre + textSize puts the percentage below the centre; the default
                // text below uses textSize / 3 so its digits sit roughly centred.
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize, paint); // 画出进度百分比
            } else {
                float textWidth = paint.measureText(defaultText);   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                canvas.drawText(defaultText, centre - textWidth / 2, centre + textSize / 3, paint); // 画出默认文字
            }
        }

        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleProgressColor);  // 设置进度的颜色

        // Same bounds as the base ring, so the progress arc lies exactly on top of it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // A negative sweep runs counterclockwise from -90 degrees (twelve o'clock); in
                // long arithmetic progress 2500 of max 5000 gives 360*2500/-5000 = -180, a half
                // ring.
                canvas.drawArc(oval, -90, 360 * progress / -max, false, paint);  // 根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // No wedge is drawn at zero progress; useCenter true turns the arc into a filled
                // pie slice.
                if (progress != 0)
                    canvas.drawArc(oval, -90, -360 * progress / max, true, paint);  // 根据进度画圆弧
                break;
            }
        }

    }

    /**
     * Zero is accepted and negative values throw; no redraw is requested here.
     */
    public synchronized void setMax(long max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }


    /**
     * Clamps into 0..max, e.g. -5 becomes 0 and 7000 with max 5000 becomes 5000; postInvalidate
     * schedules the redraw and, unlike invalidate, may be called off the UI thread.
     */
    public synchronized void setProgress(long progress) {
        AdLogger.debug("tf====="+progress);
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * Colour of the full ring under the progress arc; like the other setters here it only shows on
     * the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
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
