package com.yd.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环倒计时：每秒走一格，回调剩余进度（百分比）和剩余秒数，归零时结束
 */
public class CountDownView extends View {
    private static final int ONE_SECOND = 1000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration;
    private int remaining;
    private int startProgress = 100;
    private int progress = 100;
    private boolean isStart;
    private OnCountDownListener onCountDownListener;

    public interface OnCountDownListener {
        void start();

        void progress(int progress, int second);

        void finish();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, remaining - ONE_SECOND);
            progress = duration == 0 ? 0 : (int) ((long) remaining * startProgress / duration);
            invalidate();
            if (onCountDownListener != null) {
                onCountDownListener.progress(progress, remaining / ONE_SECOND);
            }
            if (remaining <= 0) {
                isStart = false;
                if (onCountDownListener != null) onCountDownListener.finish();
            } else {
                handler.postDelayed(this, ONE_SECOND);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6f);
        ringPaint.setColor(Color.parseColor("#FF3C2F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32f);
    }

    /**
     * @param duration the time left, in milliseconds
     */
    public void setDuration(int duration) {
        this.duration = duration;
        this.remaining = duration;
    }

    /**
     * The ring's share at the start, 100 for a full ring.
     */
    public void setRoundProgress(int progress) {
        this.startProgress = progress;
        this.progress = progress;
        invalidate();
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public boolean isStart() {
        return isStart;
    }

    public void startCountdown() {
        if (isStart || remaining <= 0) return;
        isStart = true;
        if (onCountDownListener != null) onCountDownListener.start();
        handler.postDelayed(tick, ONE_SECOND);
    }

    public void stopCountdown() {
        isStart = false;
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        stopCountdown();
        onCountDownListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, -90, 360f * progress / 100, false, ringPaint);
        canvas.drawText(String.valueOf(remaining / ONE_SECOND), getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
