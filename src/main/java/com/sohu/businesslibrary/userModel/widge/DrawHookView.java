/*
 * Animates a check mark frame by frame. Each onDraw adds 1 to progress and draws an arc whose
 * sweep grows to a full circle by frame 100. After that, the two hook strokes grow one pixel per
 * frame. The view reschedules itself with postInvalidateDelayed(5) until the second stroke reaches
 * RADIUS, then notifies the listener and stops. The position fields persist between frames and
 * nothing here resets them.
 */
package com.sohu.businesslibrary.userModel.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;

public class DrawHookView extends View {
    private int progress = 0;
    private int line1_x = 0;
    private int line1_y = 0;
    private int line2_x = 0;
    private int line2_y = 0;
    Paint paint;
    RectF rect;
    private Context context;
    AnimationCompleteListener listener;

    public DrawHookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DrawHookView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        paint = new Paint();
        rect = new RectF();
    }

    public void setListener(AnimationCompleteListener mAnimationCompleteListener) {
        listener = mAnimationCompleteListener;
    }

    public void removeListener(AnimationCompleteListener mAnimationCompleteListener) {
        // Clears whatever listener is set, regardless of the argument.
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        progress += 1;

        paint.setColor(InfoNewsSkinManager.getSkinColor(R.color.y1));
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        int CENTRE_X = getWidth() / 2;
        // The center is (w/2, w/2), so the circle sits in a square at the top of the view; e.g.
        // width 200 gives center (100,100), RADIUS 95 and START_X 60.
        int CENTRE_Y = getWidth() / 2;
        int START_X = CENTRE_X - getWidth() / 5;
        int START_Y = CENTRE_Y;
        int RADIUS = getWidth() / 2 - 5;
        rect.set(CENTRE_X - RADIUS - 1, CENTRE_Y - RADIUS - 1, CENTRE_X + RADIUS + 1, CENTRE_Y + RADIUS + 1);
        // A negative sweep draws counterclockwise from 235 degrees; at progress 100 the sweep
        // reaches -360, a full circle.
        canvas.drawArc(rect, 235, -360 * progress / 100, false, paint);

        if (progress >= 100) {
            // The first stroke grows diagonally down and right until RADIUS / 3, e.g. 31 for
            // RADIUS 95.
            if (line1_x < RADIUS / 3) {
                line1_x += 1;
                line1_y += 1;
            }

            canvas.drawLine(START_X, START_Y, START_X + line1_x, START_Y + line1_y, paint);

            // At the corner the second stroke starts from the first stroke's end, and line1 steps
            // once more so this branch cannot run again.
            if (line1_x == RADIUS / 3) {
                line2_x = line1_x;
                line2_y = line1_y;
                line1_x += 1;
                line1_y += 1;
            }

            // The second stroke then climbs up and right, e.g. from (31,31) to x 95, y -33.
            if (line1_x >= RADIUS / 3 && line2_x < RADIUS) {
                line2_x += 1;
                line2_y -= 1;
            }

            // The -1 offsets the extra step taken at the corner, so the second stroke starts at
            // the corner.
            canvas.drawLine(START_X + line1_x - 1, START_Y + line1_y, START_X + line2_x, START_Y + line2_y, paint);

            LogUtil.d("hook_debug", "line1_x: " + line1_x + "]line1_y: " + line1_y + "}line2_x: " + line2_x + "}line2_y: " + line2_y);
            // Returning skips the repost, ending the loop; any later redraw reaches here again and
            // calls the listener again.
            if (RADIUS == line2_x) {
                if (listener != null)
                    listener.onAnimationComplete();
                return;
            }
        }

        postInvalidateDelayed(5);
    }

    public interface AnimationCompleteListener {
        public void onAnimationComplete();
    }
}
