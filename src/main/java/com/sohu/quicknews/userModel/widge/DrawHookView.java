/*
 * Draws an animated check mark in a circle. Each onDraw advances a frame counter and schedules the
 * next frame 5 ms later, first sweeping the circle over 100 frames, then growing the hook's two
 * strokes by one pixel per frame. When the second stroke reaches the radius it notifies the
 * AnimationEndListener and stops scheduling frames.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

public class DrawHookView extends View {

    Paint paint;
    RectF arcRect;
    AnimationEndListener listener;
    /**
     * Counts every onDraw call and is never reset, so the animation runs once per instance.
     */
    private int frameCount = 0;
    private int line1X = 0;
    private int line1Y = 0;
    private int line2X = 0;
    private int line2Y = 0;
    private Context context;

    public DrawHookView(Context context) {
        super(context);
        initPaint(context);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        arcRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        frameCount++;
        paint.setColor(SkinResources.getColor(R.color.y1));
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE); //空心效果
        paint.setAntiAlias(true);

        int center = getWidth() / 2;
        int radius = getWidth() / 2 - 5;
        int start_x = center - getWidth() / 5;
        int start_y = center;

        arcRect.set(center - radius - 1, center - radius - 1, center + radius + 1, center + radius + 1);
        // The negative sweep draws counterclockwise from 235°; integer division gives 3.6° per
        // frame, reaching a full circle at frame 100.
        canvas.drawArc(arcRect, 235, -360 * frameCount / 100, false, paint);

        if (frameCount >= 100) {
            // The first stroke grows diagonally down-right to radius / 3. With width 100, radius
            // is 45 and the start is (30, 50), so it ends near (45, 65).
            if (line1X < radius / 3) {
                line1X += 1;
                line1Y += 1;
            }
            canvas.drawLine(start_x, start_y, start_x + line1X, start_y + line1Y, paint);
            // Runs once: it starts the second stroke at the first one's end and pushes line1X past
            // radius / 3, so neither this block nor the growth above runs again.
            if (line1X == radius / 3) {
                line2X = line1X;
                line2Y = line1Y;
                line1X += 1;
                line1Y += 1;
            }
            // The second stroke rises up-right one pixel per frame until line2X equals the radius,
            // ending near (75, 35) in that example.
            if (line1X >= radius / 3 && line2X < radius) {
                line2X += 1;
                line2Y -= 1;
            }
            canvas.drawLine(start_x + line1X - 1, start_y + line1Y, start_x + line2X, start_y + line2Y, paint);
            LogUtil.error("DrawHookView", "line1_x: " + line1X + "]line1_y: " + line1Y + "}line2_x: " + line2X + "}line2_y: " + line2Y);
            // Returning before postInvalidateDelayed stops the frames; any later redraw reaches
            // this branch again and calls the listener again.
            if (radius == line2X) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
        }

        postInvalidateDelayed(5L);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    /**
     * Clears whatever listener is set, regardless of the one passed in.
     */
    public void clearAnimationEndListener(AnimationEndListener listener) {
        this.listener = null;
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
