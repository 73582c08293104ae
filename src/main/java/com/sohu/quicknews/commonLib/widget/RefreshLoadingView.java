/*
 * Draws a spinner made of short radial strokes around the view's centre and moves it through three
 * states. Before loading, the number of strokes drawn grows with progress relative to max, all in
 * the start colour. startLoading runs an endless linear animator whose value rotates the whole
 * ring, and each stroke takes a colour blended from start to end by its index. endLoading stops
 * the animator and freezes the ring at its last angle. setProgress returns to the before state,
 * stopping any animation first.
 */
package com.sohu.quicknews.commonLib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sohu.quicknews.R;

public class RefreshLoadingView extends View {

    /**
     * The state value picks the drawing branch in onDraw.
     */
    private static final int BEFORELOADING = 0;
    private static final int STARTLOADING = 1;
    private static final int ENDLOAD = 2;
    private int state = BEFORELOADING;

    private Paint bfPaint;
    private int paintBold;
    private int lineLength;

    private int startPaintColor;//起始的颜色
    private int endPaintColor;//结束位置的颜色
    private int lines;
    private int max;
    private int progress;

    private ValueAnimator progressAnimator;
    /**
     * One animator cycle of 3600 degrees lasts this many milliseconds, which is 450 degrees per
     * second.
     */
    private int duration = 8000;
    /**
     * Holds the last animated angle; it is kept after the animator stops, so the end state draws
     * at the angle that was reached.
     */
    private float offsetAngel;


    public RefreshLoadingView(Context context) {
        super(context);
        loadAttrs(context, null);
        initPaint();
    }

    public RefreshLoadingView(Context context, AttributeSet attrs) {
        super(context,attrs);
        loadAttrs(context, attrs);  //加载属性
        initPaint();
    }

    public RefreshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttrs(context, attrs);
        initPaint();
    }

    private void loadAttrs(Context context, AttributeSet attrs) {
        // The one-argument constructor also calls this with null attrs and so gets every default:
        // 10 px stroke, 25 px length, 20 lines, max 100, progress 0. Indices are positions in the
        // styleable array.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshLoadingView);
        paintBold = ta.getDimensionPixelSize(1, 10);
        lineLength = ta.getDimensionPixelSize(2, 25);
        // Both colours default to the same value, so the loading gradient is flat unless one of
        // them is set.
        startPaintColor = ta.getColor(6, 0xFFFFFF00);
        endPaintColor = ta.getColor(0, 0xFFFFFF00);
        lines = ta.getInt(3, 20);
        max = ta.getInt(5, 100);
        progress = ta.getInt(4, 0);
        ta.recycle();
    }


    /**
     * Drawing size recorded in onMeasure; onDraw uses these values rather than getWidth or
     * getHeight.
     */
    private int mWidth;
    private int mHeight;

    /**
     * 初始化画笔工具
     */
    private void initPaint() {
        bfPaint = new Paint();
        bfPaint.setColor(startPaintColor);
        bfPaint.setAntiAlias(true);
        bfPaint.setStrokeWidth(paintBold);
        bfPaint.setStrokeJoin(Paint.Join.ROUND);    //设置笔刷转弯处的连接风格
        bfPaint.setStrokeCap(Paint.Cap.ROUND);      //设置笔刷的图形样式
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure has already set the measured dimension; these values only feed onDraw.
        mWidth = getViewSize(100, widthMeasureSpec);
        mHeight = getViewSize(100, heightMeasureSpec);
    }

    /**
     * EXACTLY and AT_MOST both return the offered size, so wrap_content still fills the space
     * given; UNSPECIFIED falls back to defaultSize, which is 100 px here.
     */
    private int getViewSize(int defaultSize, int measureSpec) {
        int viewSize = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);  //得到模式
        int size = MeasureSpec.getSize(measureSpec);  //得到尺寸

        switch (mode) {
            /**
             * mode共有三种情况，取值分别为MeasureSpec.UNSPECIFIED(宽或高为子布局能占用的任意大小)
             * , MeasureSpec.EXACTLY(精确值，直接采用增modeSize的值),MeasureSpec.AT_MOST(最大值在此空间内，具体大小需要根据子布局决定),
             * 此处说的“宽或高”是根据onMeasure的参数决定的
             */
            //	当控件的layout_width或layout_height指定为具体数值时如andorid:layout_width="50dip"，或者为FILL_PARENT或是MATCH_PARENT时。
            case MeasureSpec.EXACTLY:
            // 当控件的layout_width或layout_height指定为WRAP_CONTENT时
            case MeasureSpec.AT_MOST:
                viewSize = size;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return viewSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width and height hold the centre coordinates, not sizes.
        int width = mWidth / 2;
        int height = mHeight / 2;
        // Strokes start 5 px inside a circle whose radius is half the width and run lineLength
        // inward. Example: with a 100 by 100 view and lineLength 25, each stroke goes from y=5 to
        // y=30 around centre (50,50) before rotation.
        int lineBeginY = width - 5;
        if (state == BEFORELOADING) {  //未加载状态
            int _progress = progress * lines / max;
            bfPaint.setColor(startPaintColor);
            for (int i = _progress; i > 0; i--) {
                canvas.drawLine(width, height - lineBeginY, width, height - lineBeginY + lineLength, bfPaint);
                // Each rotation is 360/lines in integer degrees, 18 for 20 lines; the rotations
                // accumulate on the canvas, which spaces the successive strokes.
                canvas.rotate(360 / lines, width, height);
            }
        } else if (state == STARTLOADING) { //加载中的状态
            // The whole ring is turned by the animated angle before the strokes are laid out.
            canvas.rotate(offsetAngel, width, height);
            for (int i = 0; i < lines; i++) {
                int color = getCurrentColor(i);
                bfPaint.setColor(color);
                canvas.drawLine(width, height - lineBeginY, width, height - lineBeginY + lineLength, bfPaint);
                canvas.rotate(360 / lines, width, height);
            }
        } else if (state == ENDLOAD) { //加载结束的状态
            // The drawing matches the loading state, but offsetAngel no longer changes because the
            // animator was cancelled.
            canvas.rotate(offsetAngel, width, height);
            for (int i = 0; i < lines; i++) {
                int color = getCurrentColor(i);
                bfPaint.setColor(color);
                canvas.drawLine(width, height - lineBeginY, width, height - lineBeginY + lineLength, bfPaint);
                canvas.rotate(360 / lines, width, height);
            }
        }
    }

    private void startLoadingAnimation() {
        // The range 0 to 3600 degrees is ten turns per cycle; RESTART jumps back to 0, which looks
        // the same because 3600 is a multiple of 360.
        progressAnimator = ValueAnimator.ofFloat(0, 360 * 10);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(getUpdateListener());
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.start();
    }

    /**
     * Creates one listener on first use that copies the animated angle into offsetAngel and
     * redraws; it is reused until stopLoadingAnimation clears it.
     */
    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        if(updateListener == null) {
            updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    offsetAngel = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            };
        }
        return updateListener;
    }
    ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * Does nothing when no animator exists; clearing the listener means the next start builds a
     * fresh one.
     */
    public void stopLoadingAnimation() {
        if(progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            updateListener = null;
            progressAnimator = null;
        }
    }


    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * 设置当前的进度值
     */
    public void setProgress(int progress) {
        // A progress update interrupts any running spin and returns to drawing by progress count.
        state = BEFORELOADING;
        stopLoadingAnimation();
        this.progress = progress;
        invalidate();
    }

    /**
     * 表示下拉多少的时候松手，刷新开始
     */
    public void startLoading() {
        // This guard keeps a second call from starting another animator on top of the first.
        if(state == STARTLOADING) return;
        state = STARTLOADING;
        startLoadingAnimation();
    }

    /**
     * 表示刷新结束
     */
    public void endLoading() {
        state = ENDLOAD;
        stopLoadingAnimation();
    }


    public int getCurrentColor(int position) {
        // Position divided by lines gives the blend fraction: 0 for the first stroke and
        // (lines-1)/lines for the last, so the last stroke never reaches the pure end colour.
        float fraction = ((float) position) / lines;
        return getColor(fraction);
    }

    public int getColor(float fraction) {
        int startR = Color.red(startPaintColor);
        int startG = Color.green(startPaintColor);
        int startB = Color.blue(startPaintColor);

        int endR = Color.red(endPaintColor);
        int endG = Color.green(endPaintColor);
        int endB = Color.blue(endPaintColor);

        // Each channel is blended linearly and 0.5 is added before truncation. Example: start red
        // 255, end red 0 and fraction 0.25 give (int)(255 - 63.25) = 191.
        int newR = (int) (startR + (fraction * (endR - startR) + 0.5));
        int newG = (int) (startG + (fraction * (endG - startG) + 0.5));
        int newB = (int) (startB + (fraction * (endB - startB) + 0.5));

        // Alpha is forced to 255, so the alpha of either colour is ignored.
        return Color.argb(255, newR, newG, newB);
    }
}
