/*
 * Draws a circular "skip" countdown: a filled background disc, a white ring arc that grows
 * clockwise from the top as progress rises, and the skip string centred inside. start() runs a
 * TimerTask on a background Timer thread every 50 ms; each tick requests a redraw and then
 * increments mProgress. Once progress passes 100, the task stops the timer and posts
 * Listener.onFinish to the main thread, while taps go to Listener.onClick through
 * SingleClickHelper. The Timer and its task are created once in init, so start() can be used only
 * once per view; once the timer is cancelled by release() or by finishing, it cannot schedule
 * again.
 */
package com.sohu.quicknews.adModel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownCircle extends View {

    private static final int CIRCLE_WIDTH_DP = 2;

    /**
     * Progress runs from 0 to MAX_PROGRESS, so each step lasts COUNT_DOWN_TIME / MAX_PROGRESS =
     * 5000 / 100 = 50 ms.
     */
    private static final int MAX_PROGRESS = 100;
    private static final int COUNT_DOWN_TIME = 5000;

    private static final int TEXT_SIZE_SP = 12;

    public interface Listener {
        void onClick();
        void onFinish();
    }

    private RectF mRectF;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Paint mBackgroundPaint;

    /**
     * Stroke width in pixels, also used in onLayout as the inset of the oval so the ring's outer
     * half stays inside the view bounds.
     */
    private int mCircleWidth;
    /**
     * Written by the Timer thread in the task and read by onDraw on the UI thread.
     */
    private int mProgress;

    private TimerTask mTimerTask;
    private Timer mTimer;

    private String mText;

    private Context mContext;

    private Listener mListener;

    public CountDownCircle(Context context) {
        this(context, null);
    }

    public CountDownCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mCircleWidth = DisplayUtil.dip2px(CIRCLE_WIDTH_DP);
        mText = mContext.getString(R.string.skip);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(InfoNewsSkinManager.getColor(R.color.b133));

        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(mCircleWidth);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(InfoNewsSkinManager.getColor(R.color.cl_white1));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
        mTextPaint.setTextSize(DisplayUtil.dip2px(TEXT_SIZE_SP));

        mRectF = new RectF();

        // Runs on the Timer's own thread, not the UI thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The check is strictly greater, so ticks for progress 0 through 100 each redraw
                // (101 ticks), and the 102nd tick finishes, at about 101 × 50 = 5050 ms after
                // start().
                if (mProgress > MAX_PROGRESS) {
                    cancel();
                    mTimer.cancel();
                    mTimer.purge();
                    // onFinish is handed to the main looper because this code runs on the Timer
                    // thread and listeners usually touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onFinish();
                            }
                        }
                    });
                    return;
                }
                // postInvalidate, not invalidate, because this runs off the UI thread.
                postInvalidate();
                mProgress++;
            }
        };

        mTimer = new Timer();

        SingleClickHelper.click(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void start() {
        // Zero delay makes the first tick draw progress 0 immediately; the period is 5000 / 100 =
        // 50 ms.
        mTimer.schedule(mTimerTask, 0, COUNT_DOWN_TIME / MAX_PROGRESS);
    }

    /**
     * Stops ticking without calling onFinish and resets progress to 0; the cancelled Timer cannot
     * be started again afterwards.
     */
    public void release() {
        mTimerTask.cancel();
        mTimer.cancel();
        mTimer.purge();
        mProgress = 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int start = mCircleWidth;
        // Insetting by the stroke width keeps the ring from being clipped; for a 100 px view with
        // a 2 dp (for example 4 px) stroke, the oval spans 4 to 96.
        mRectF.set(start, start, getWidth() - start, getHeight() - start);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(mRectF, mBackgroundPaint);

        // Sweep grows linearly with progress: 25 gives 90 degrees and 100 gives 360; starting at
        // -90 puts the arc's start at twelve o'clock.
        float angel = 360f * (mProgress / (float) MAX_PROGRESS);
        canvas.drawArc(mRectF, -90, angel, false, mCirclePaint);

        float textWidth = mTextPaint.measureText(mText);
        // Ascent is negative, so this is the offset of the glyphs' vertical midpoint from the
        // baseline; subtracting it from the view centre centres the text vertically.
        float textHeight = (mTextPaint.descent() + mTextPaint.ascent()) / 2;

        canvas.drawText(mText, getWidth() / 2f - textWidth / 2f, getHeight() / 2f - textHeight, mTextPaint);
    }
}
