/*
 * Draws a ring of short radial strokes and switches between three drawing modes kept in mode. In
 * progress mode onDraw draws only the share of strokes that progress/progressMax covers, all in
 * startColor. startLoading switches to loading mode and starts a ValueAnimator whose update
 * listener writes rotation and invalidates, so each frame turns the whole ring and tints each
 * stroke along a startColor-to-endColor gradient. finishLoading stops the animator but keeps
 * rotation, so the stopped ring stays at its last angle, and setProgress returns to progress mode.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sohu.businesslibrary.R;

/**
 * RefreshLoadingView 使用示例
 * 1. 在布局文件里添加
 *         <com.sohu.businesslibrary.commonLib.widget.RefreshLoadingView
 *             android:id="@+id/refreshLoadingView"
 *             android:layout_width="wrap_content"
 *             android:layout_height="wrap_content" />
 * 2. 动画相关：
 * progress progressMax 均在上述控件的xml里配置
 *         refreshLoadingView.setProgress(0);
 *         refreshLoadingView.setMax(100);
 * 普通Loading: refreshLoadingView.startLoading();
 *             refreshLoadingView.finishLoading();
 */
public class RefreshLoadingView extends View {

    private static final int MODE_PROGRESS = 0;
    private static final int MODE_LOADING = 1;
    private static final int MODE_STOPPED = 2;

    private int lineBold;
    private int lineCount;
    private int progress;
    private int progressMax;
    private int lineLength;
    private int startColor;
    private int endColor;

    /**
     * A new view starts in progress mode, so with the default progress of 0 it draws nothing until
     * progress or loading is set.
     */
    private int mode = MODE_PROGRESS;
    /**
     * Size kept for drawing only and filled by onMeasure; onDraw takes the center and radius from
     * these.
     */
    private int measuredWidth;
    private int measuredHeight;
    private Paint paint;
    /**
     * Current ring angle in degrees, written by the update listener from the animator's value. It
     * is left untouched on stop, so stopped mode redraws at the same angle.
     */
    private float rotation;
    private ValueAnimator animator;
    /**
     * Milliseconds for one pass of the animator from 0 to 3600 degrees, which is ten turns, so one
     * turn takes 800 ms.
     */
    private int duration = 8000;

    public RefreshLoadingView(Context context) {
        super(context);
        // Attributes come first because initPaint copies startColor and lineBold, which are still
        // 0 before initAttributes runs.
        initAttributes(context, null);
        initPaint();
    }

    /**
     * Every constructor reads the attributes and creates the paint.
     */
    public RefreshLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaint();
    }

    public RefreshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint();
    }

    /**
     * Takes the spec size for EXACTLY and AT_MOST and the default only for UNSPECIFIED; for
     * example, wrap_content under an AT_MOST 300 spec yields 300, not 100.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(startColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineBold);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Where an attribute is not given, the defaults are a 10 px stroke width, a 25 px stroke
     * length, 20 strokes, a maximum of 100 and a progress of 0.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshLoadingView);
        lineBold = typedArray.getDimensionPixelSize(R.styleable.RefreshLoadingView_lineBold, 10);
        lineLength = typedArray.getDimensionPixelSize(R.styleable.RefreshLoadingView_lineLength, 25);
        startColor = typedArray.getColor(R.styleable.RefreshLoadingView_startColor, 0xFFFFFF00);
        endColor = typedArray.getColor(R.styleable.RefreshLoadingView_endColor, 0xFFFFFF00);
        lineCount = typedArray.getInt(R.styleable.RefreshLoadingView_lines, 20);
        progressMax = typedArray.getInt(R.styleable.RefreshLoadingView_progressMax, 100);
        progress = typedArray.getInt(R.styleable.RefreshLoadingView_progress, 0);
        typedArray.recycle();
    }

    private void startAnimation() {
        // Animates from 0 to 3600 degrees linearly. Because 3600 is a whole number of turns,
        // RESTART jumps back to an equal angle and the endless repeat shows no seam. Each call
        // builds a new animator, so startLoading guards against starting a second one.
        animator = ValueAnimator.ofFloat(0, 360 * 10);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(getUpdateListener());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    public void finishLoading() {
        // Mode is set before the animator is cancelled. No invalidate is issued here, so the ring
        // shows the stopped state on its next redraw.
        mode = MODE_STOPPED;
        cancelAnimation();
    }

    /**
     * 根据渐变参数返回渐变颜色
     *
     * @param fraction 缩放系数
     * @return 渐变颜色
     */
    public int interpolateColor(float fraction) {
        int startRed = Color.red(startColor);
        int startBlue = Color.blue(startColor);
        int startGreen = Color.green(startColor);
        int endRed = Color.red(endColor);
        int endBlue = Color.blue(endColor);
        int endGreen = Color.green(endColor);

        // Each channel moves linearly from start to end, and the +0.5 rounds before the int cast;
        // red going from 0 to 255 at fraction 0.5 gives 0 + (127.5 + 0.5) = 128. Alpha is fixed at
        // 0xFF.
        int red = (int) (startRed + ((endRed - startRed) * fraction + 0.5));
        int green = (int) (startGreen + ((endGreen - startGreen) * fraction + 0.5));
        int blue = (int) (startBlue + ((endBlue - startBlue) * fraction + 0.5));
        return Color.argb(0xFF, red, green, blue);
    }

    /**
     * 根据线条的索引返回颜色
     *
     * @param position 绘制索引
     * @return 返回绘制颜色
     */
    public int colorAt(int position) {
        // The fraction is position / lineCount, so index 0 gets startColor and the last index
        // stops one step short of endColor; with 20 strokes, index 10 gives 0.5.
        return interpolateColor((float) position / lineCount);
    }

    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        // Creates the listener once and caches it; cancelAnimation clears the cache, so the next
        // startAnimation builds a fresh one.
        if (updateListener == null) {
            updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotation = (float) animation.getAnimatedValue();
                    invalidate();
                }
            };
        }
        return updateListener;
    }

    ValueAnimator.AnimatorUpdateListener updateListener;

    public void startLoading() {
        // A second start while already loading is ignored; from progress or stopped mode, a new
        // animator is started.
        if (mode != MODE_LOADING) {
            mode = MODE_LOADING;
            startAnimation();
        }
    }

    public void cancelAnimation() {
        // Cancels the animator, detaches its listeners and drops both references so a later start
        // begins clean. Calling it with no animator does nothing.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            updateListener = null;
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = measuredWidth / 2;
        int centerY = measuredHeight / 2;
        // Radius follows the width only and sits 5 px inside it; with a 100 px width the center is
        // 50, and each stroke runs from y 5 to y 30 with the default length of 25.
        int radius = centerX - 5;
        if (mode == MODE_PROGRESS) {
            // Integer share of strokes to draw; progress 50 of 100 with 20 strokes gives 10.
            int drawCount = progress * lineCount / progressMax;
            paint.setColor(startColor);
            while (drawCount > 0) {
                canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius + lineLength, paint);
                // Each stroke is drawn at the top and the canvas is then turned by an integer step
                // (18 degrees for 20 strokes), so the strokes follow one another clockwise.
                canvas.rotate(360 / lineCount, centerX, centerY);
                drawCount--;
            }
        } else if (mode == MODE_LOADING) {
            // Turns the whole ring by the animated angle before drawing, so the gradient order
            // spins with it.
            canvas.rotate(rotation, centerX, centerY);
            for (int i = 0; i < lineCount; i++) {
                int color = colorAt(i);
                paint.setColor(color);
                canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius + lineLength, paint);
                canvas.rotate(360 / lineCount, centerX, centerY);
            }
        } else if (mode == MODE_STOPPED){
            // 停止后保持最后的旋转角度绘制
            canvas.rotate(rotation, centerX, centerY);
            for (int i = 0; i < lineCount; i++) {
                int color = colorAt(i);
                paint.setColor(color);
                canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius + lineLength, paint);
                canvas.rotate(360 / lineCount, centerX, centerY);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the view's real size; the fields below only steer drawing.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureSize(100, widthMeasureSpec);
        measuredHeight = measureSize(100, heightMeasureSpec);
    }

    /**
     * Changes the divisor used in progress mode and redraws; the mode is left as it is.
     */
    public void setMax(int max) {
        this.progressMax = max;
        invalidate();
    }

    /**
     * Switches back to progress mode and cancels a running animator.
     */
    public void setProgress(int progress) {
        this.mode = MODE_PROGRESS;
        cancelAnimation();
        this.progress = progress;
        invalidate();
    }

}
