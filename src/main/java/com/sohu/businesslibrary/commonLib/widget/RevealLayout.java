/*
 * Paints a press ripple over clickable children and takes over their click delivery. On a touch
 * down, dispatchTouchEvent finds the first clickable touchable under the raw point, records the
 * touch and sizes the ripple with startReveal. dispatchDraw then grows a circle clipped to that
 * child's bounds and reschedules itself every 40 ms. The up event is consumed rather than passed
 * on, and the child is clicked from a runnable 40 ms later if the up point still lies on it. The
 * ripple stops only once its radius passes maxRadius and the finger has lifted.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;

import java.util.Iterator;

/**
 * 点击View时，像水波一样蔓延开
 */
public class RevealLayout extends LinearLayout implements Runnable {
    private static final String TAG = "DxRevealLayout";
    private static final boolean DEBUG = true;
    private View touchedView;   // 触摸的View
    private int viewWidth;      // 触摸View的宽
    private int viewHeight;     // 触摸View的高
    /**
     * Smaller and larger sides of the touched child; the smaller one sets the growth step.
     */
    private int minSize;
    private int maxSize;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    /**
     * Current ripple radius in pixels, reset to 0 on each press.
     */
    private int radius = 0;
    /**
     * This layout's position on screen, refreshed on layout and on each ripple frame; it turns
     * child screen positions into layout coordinates.
     */
    private int[] screenLocation = new int[2];

    /**
     * While true, each dispatchDraw grows and paints the circle.
     */
    private boolean revealing = false;
    private int radiusStep;

    /**
     * Set on down and cleared on up or cancel; a full-size ripple is removed only after this is
     * cleared.
     */
    private boolean pressed = false;
    private int frameDelay = 40;
    /**
     * A single runnable reused for every up, holding the latest up event.
     */
    private DispatchUpTouchEventRunnable upRunnable = new DispatchUpTouchEventRunnable();
    private int maxRadius;

    public RevealLayout(Context context) {
        super(context);
        init();
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RevealLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Clicks the touched child after the up delay, but only if it is still enabled and the up
     * point's raw position lies within its clickable bounds.
     */
    private class DispatchUpTouchEventRunnable implements Runnable {
        public MotionEvent event;

        @Override
        public void run() {
            if (touchedView != null && touchedView.isEnabled()
                    && isHit(touchedView, (int) event.getRawX(), (int) (event.getRawY()))) {
                touchedView.performClick();
            }
        }
    }

    /**
     * Returns the first touchable, in getTouchables order, that isHit accepts, or null if none
     * contains the point.
     */
    private View findClickableAt(View parent, int x, int y) {
        View clickableChild = null;
        Iterator<View> touchables = parent.getTouchables().iterator();
        while (touchables.hasNext()) {
            View child = touchables.next();
            if (isHit(child, x, y)) {
                clickableChild = child;
                break;
            }
        }
        return clickableChild;
    }

    private void init() {
        // Clears the will-not-draw flag so that the layout's own drawing runs for the ripple.
        setWillNotDraw(false);
        paint.setColor(InfoNewsSkinManager.getSkinColor(
                R.color.transparency_background_gray_2));
    }

    /**
     * 开始水波展开
     */
    private void startReveal(MotionEvent event, View child) {

        touchX = event.getX(); // 父View本身的坐标
        touchY = event.getY();

        viewWidth = child.getMeasuredWidth();
        viewHeight = child.getMeasuredHeight();
        minSize = Math.min(viewWidth, viewHeight);
        maxSize = Math.max(viewWidth, viewHeight);
        radius = 0;
        revealing = true;  //开始刷水波
        pressed = true;
        // The growth step is an eighth of the smaller side; a child of 80 by 200 px gives a step
        // of 10.
        radiusStep = minSize / 8;
        int[] viewLocation = new int[2];
        child.getLocationOnScreen(viewLocation);
        int leftOfChild = viewLocation[0] - screenLocation[0];
        // Touch x measured from the child's left edge; for a 200 px wide child touched 30 px in,
        // maxRadius becomes max(30, 170) = 170.
        int xOffsetFromChild = (int) (touchX) - leftOfChild;
        maxRadius = Math.max(xOffsetFromChild, viewWidth - xOffsetFromChild);    // 最大半径：触摸点到子View左右边缘的较大距离
    }

    /**
     * 点击点是否在 这个view 区域内
     */
    private boolean isHit(View view, int x, int y) {
        int[] tempLocation = new int[2];
        view.getLocationOnScreen(tempLocation);
        int left = tempLocation[0];
        int top = tempLocation[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        // Bounds are inclusive and in screen coordinates, and a non-clickable view never counts as
        // hit.
        if (view.isClickable() && y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (revealing && viewWidth > 0 && touchedView != null) {
            // Growth speeds up fourfold once the radius passes half the smaller side; with a step
            // of 10 and a smaller side of 80, the radius goes 10, 20, 30, 40, 50, then 90, 130 and
            // on.
            if (radius > minSize / 2) {
                radius += radiusStep * 4;
            } else {
                radius += radiusStep;
            }

            // Screen position is read again on each frame in case the layout has moved since it
            // was laid out.
            getLocationOnScreen(screenLocation);
            int[] viewLocation = new int[2];
            touchedView.getLocationOnScreen(viewLocation);
            int left = viewLocation[0] - screenLocation[0];
            int top = viewLocation[1] - screenLocation[1];
            int right = left + touchedView.getMeasuredWidth();
            int bottom = top + touchedView.getMeasuredHeight();

            canvas.save();
            // Clipping to the child's rectangle keeps the circle inside that child.
            canvas.clipRect(left, top, right, bottom);
            canvas.drawCircle(touchX, touchY, radius, paint);
            canvas.restore();
            // Below maxRadius, the next frame is queued for the child's area only. Past it, a held
            // press stops the queuing and leaves the full circle shown. Once released, revealing
            // turns off and one last redraw paints the area without the circle.
            if (radius <= maxRadius) {
                postInvalidateDelayed(frameDelay, left, top, right, bottom);
            } else {
                if (!pressed) {
                    revealing = false;
                    postInvalidateDelayed(frameDelay, left, top, right, bottom);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) (event.getRawX());
        int y = (int) (event.getRawY());
        // The action is read without masking, so pointer actions from extra fingers match no case
        // and go straight to the children.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                View touched = findClickableAt(this, x, y);
                if (touched != null && touched.isClickable() && touched.isEnabled()) {
                    touchedView = touched;
                    startReveal(event, touched);
                    // Queues the first ripple frame.
                    postInvalidateDelayed(frameDelay);
                }
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                postInvalidateDelayed(frameDelay);
                upRunnable.event = event;
                postDelayed(upRunnable, 40);
                // Returning true here keeps the up from reaching the children; the click comes
                // from upRunnable instead.
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                postInvalidateDelayed(frameDelay);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        getLocationOnScreen(screenLocation);
    }

    /**
     * Defers this layout's own click by 400 ms through run and reports it as handled at once.
     */
    @Override
    public boolean performClick() {
        postDelayed(this, 400);
        return true;
    }

    @Override
    public void run() {
        super.performClick();
    }

}
