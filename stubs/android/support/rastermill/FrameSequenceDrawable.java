package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for framesequence's FrameSequenceDrawable (the library is not served): plays an
 * animated image through android.graphics.Movie; an image that Movie cannot animate (for example
 * a WebP) is decoded as one still bitmap, which counts as a one-frame sequence. Reading the stream
 * closes it.
 */
public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    /** Play the sequence once, then stop and tell the listener. */
    public static final int LOOP_FINITE = 1;
    /** Play the sequence until stop() is called. */
    public static final int LOOP_INF = 2;

    private static final long FRAME_DELAY_MS = 16;

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Movie mMovie;
    private Bitmap mBitmap;
    private int mLoopBehavior = LOOP_FINITE;
    private OnFinishedListener mOnFinishedListener;
    private boolean mRunning;
    private long mStartTime;

    public FrameSequenceDrawable(InputStream stream) {
        byte[] data = readAll(stream);
        if (data.length == 0) {
            return;
        }
        Movie movie = Movie.decodeByteArray(data, 0, data.length);
        if (movie != null && movie.duration() > 0 && movie.width() > 0) {
            mMovie = movie;
        } else {
            mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
    }

    private static byte[] readAll(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return out.toByteArray();
    }

    public void setLoopBehavior(int loopBehavior) {
        mLoopBehavior = loopBehavior;
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        mOnFinishedListener = listener;
    }

    @Override
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStartTime = SystemClock.uptimeMillis();
        scheduleSelf(this, mStartTime + FRAME_DELAY_MS);
    }

    @Override
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Advances one frame; a finite sequence ends after its duration. */
    @Override
    public void run() {
        if (!mRunning) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        int duration = mMovie != null ? mMovie.duration() : 0;
        if (mLoopBehavior != LOOP_INF && elapsed >= duration) {
            mRunning = false;
            invalidateSelf();
            if (mOnFinishedListener != null) {
                mOnFinishedListener.onFinished(this);
            }
            return;
        }
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mMovie != null) {
            int duration = mMovie.duration();
            long elapsed = mRunning ? SystemClock.uptimeMillis() - mStartTime : 0;
            mMovie.setTime(mLoopBehavior == LOOP_INF ? (int) (elapsed % duration) : (int) Math.min(elapsed, duration));
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(bounds.width() / (float) mMovie.width(), bounds.height() / (float) mMovie.height());
            mMovie.draw(canvas, 0, 0, mPaint);
            canvas.restore();
        } else if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, bounds, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mMovie != null ? mMovie.width() : mBitmap != null ? mBitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mMovie != null ? mMovie.height() : mBitmap != null ? mBitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
