/*
 * Draws a round skip button whose arc fills clockwise from the top over about five seconds, then
 * reports that the countdown is done. init builds the paints and a single Timer with a single
 * TimerTask. start schedules that task, which raises the shared mProgress on the timer thread and
 * asks for a redraw, and onDraw turns mProgress into the arc. onLayout has to run before the
 * circle can show, because it sizes the drawing rectangle. Clicks and the end of the countdown
 * both reach the Listener on the main thread.
 */
package com.sohu.businesslibrary.adModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownCircle extends View {

    private static final int TEXT_SIZE_SP = 12;
    private static final int CIRCLE_WIDTH_DP = 2;
    private static final int MAX_PROGRESS = 100;
    /**
     * Divided by MAX_PROGRESS in start to give the tick period: 5000 / 100 = 50 ms per step.
     */
    private static final int COUNT_DOWN_TIME = 5000;

    private Context mContext;
    private String mText;
    private int mCircleWidth;
    /**
     * Written by the timer thread and read in onDraw. It counts up from 0 and only release sets it
     * back to 0.
     */
    private int mProgress;

    private RectF mRectF;
    private Paint mBackgroundPaint;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private Listener mListener;

    public interface Listener {
        /**
         * 点击
         */
        void onClick();
        /**
         * 完成
         */
        void onFinish();
    }

    public CountDownCircle(Context context) {
        this(context, null);
    }

    public CountDownCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mCircleWidth = DisplayUtil.e(CIRCLE_WIDTH_DP);
        mText = mContext.getString(R.string.skip);

        // 背景画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(InfoNewsSkinManager.d(R.color.b133));

        // 圆圈画笔
        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(mCircleWidth);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(InfoNewsSkinManager.d(R.color.cl_white1));

        // 文本画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(InfoNewsSkinManager.d(R.color.cl_white1));
        mTextPaint.setTextSize(DisplayUtil.e(TEXT_SIZE_SP));

        mRectF = new RectF();

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks at progress 0 through 100 redraw and increment. The next tick, about 101 ×
                // 50 ms after start, stops the timer, so onFinish comes slightly after five
                // seconds.
                if (mProgress > MAX_PROGRESS) {
                    cancel();
                    mTimer.cancel();
                    mTimer.purge();
                    // The task runs on the Timer's own thread, so onFinish is posted to the main
                    // looper so that the listener runs on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onFinish();
                            }
                        }
                    });
                } else {
                    // postInvalidate rather than invalidate, because this code runs off the UI
                    // thread.
                    postInvalidate();
                    mProgress++;
                }
            }
        };

        mTimer = new Timer();

        SingleClickHelper.b(this, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        canvas.drawOval(mRectF, mBackgroundPaint);

        // 画弧度
        float sweepAngle = (float) mProgress / MAX_PROGRESS * 360;
        // A start angle of -90 places the arc's start at twelve o'clock, and a positive sweep runs
        // clockwise.
        canvas.drawArc(mRectF, -90, sweepAngle, false, mCirclePaint);

        // 画文字
        float textWidth = mTextPaint.measureText(mText);
        // ascent is negative, so this is the offset from the baseline to the middle of the glyphs.
        // Subtracting it below moves the baseline down so the text sits centered. For example,
        // ascent -12 and descent 4 give -4, which puts the baseline at center + 4.
        float textHeight = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, (float) getWidth() / 2 - textWidth / 2, (float) getHeight() / 2 - textHeight, mTextPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Insets the oval by the stroke width on every side, so the stroke, which is centered on
        // the path, is not cut off at the view's edges.
        mRectF.set(mCircleWidth, mCircleWidth, getWidth() - mCircleWidth, getHeight() - mCircleWidth);
    }

    /**
     * Stopping here before the end means onFinish is never posted. A cancelled Timer accepts no
     * new tasks, so calling start after release throws IllegalStateException.
     */
    public void release() {
        mTimerTask.cancel();
        mTimer.cancel();
        mTimer.purge();
        mProgress = 0;
    }

    public void start() {
        // Schedules the single task with no initial delay. A second call to start throws
        // IllegalStateException, because a TimerTask can be scheduled only once.
        mTimer.schedule(mTimerTask, 0, COUNT_DOWN_TIME / MAX_PROGRESS);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
