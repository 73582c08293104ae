/*
 * A LinearLayout that draws a growing translucent circle over whichever clickable child is
 * pressed, clipped to that child's bounds, and then replays the child's click itself. On
 * ACTION_DOWN, dispatchTouchEvent finds the touched child and calls startReveal, which resets the
 * radius and works out step and maxRadius. dispatchDraw then grows the radius each frame and
 * schedules redraws every 40 ms until it passes maxRadius. ACTION_UP is consumed, and
 * ClickRunnable clicks the child 40 ms later if the finger was still inside it. The layout's own
 * performClick is put off by 400 ms via run().
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;

import java.util.ArrayList;
import java.util.Iterator;

public class RevealLayout extends LinearLayout implements Runnable {

	private static final String TAG = "DxRevealLayout";
	private static final boolean DEBUG = true;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int radius = 0;

	private float touchX;
	private float touchY;

	private int viewWidth;
	private int viewHeight;

	private int minSize;
	private int maxSize;
	private int maxRadius;
	private int step;

	/**
	 * This layout's screen position; subtracting it turns a child's screen coordinates into this
	 * layout's drawing coordinates.
	 */
	private int[] screenLocation = new int[2];

	private boolean revealing = false;
	/**
	 * Set true when a ripple starts and false on ACTION_UP or ACTION_CANCEL. While it is true, the
	 * full-size circle stays drawn and no more frames are scheduled.
	 */
	private boolean released = false;
	private int delay = 40;

	private View touchedView;
	private ClickRunnable clickRunnable = new ClickRunnable();

	public RevealLayout(Context context) {
		super(context);
		initView();
	}

	public RevealLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setWillNotDraw(false);
		// 圆圈颜色.
		paint.setColor(SkinResources.getColor(R.color.transparency_background_gray_2));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		getLocationOnScreen(screenLocation);
	}

	private void startReveal(MotionEvent event, View v) {
		// These come from the event dispatched to this layout, so they are local to it, matching
		// the canvas the circle is drawn on.
		touchX = event.getX();
		touchY = event.getY();
		viewWidth = v.getMeasuredWidth();
		viewHeight = v.getMeasuredHeight();
		minSize = Math.min(viewWidth, viewHeight);
		maxSize = Math.max(viewWidth, viewHeight);
		radius = 0;
		revealing = true;
		released = true;
		// For a 400×120 child, step is 15: the radius grows 15 per frame up to 60, then 60 per
		// frame.
		step = minSize / 8;

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int left = location[0] - screenLocation[0];
		int rippleX = ((int) touchX) - left;
		// Only the horizontal distance is used. A touch 100 px from the left of a 400 px child
		// gives maxRadius 300.
		maxRadius = Math.max(rippleX, viewWidth - rippleX);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (revealing && viewWidth > 0 && touchedView != null) {
			if ((radius > minSize / 2)) {
				radius += (step * 4);
			} else {
				radius += step;
			}
			// Re-read each frame so the clip follows the child if this layout has moved on screen.
			getLocationOnScreen(screenLocation);
			int[] location = new int[2];
			touchedView.getLocationOnScreen(location);
			int left = location[0] - screenLocation[0];
			int top = location[1] - screenLocation[1];
			int right = left + touchedView.getMeasuredWidth();
			int bottom = top + touchedView.getMeasuredHeight();
			canvas.save();
			canvas.clipRect(left, top, right, bottom);
			canvas.drawCircle(touchX, touchY, radius, paint);
			canvas.restore();

			if (radius <= maxRadius) {
				postInvalidateDelayed(delay, left, top, right, bottom);
			} else {
				// Once the circle is full size and the finger is up, revealing ends and one more
				// redraw paints the area without the circle.
				if (!released) {
					revealing = false;
					postInvalidateDelayed(delay, left, top, right, bottom);
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Raw screen coordinates, matching the getLocationOnScreen bounds used by isTouchInside.
		int touchX = (int) event.getRawX();
		int touchY = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				View touchedView = findTouchedView(this, touchX, touchY);
				// Only clickable, enabled targets start a ripple; otherwise touchedView keeps its
				// previous value.
				if ((touchedView != null) && (touchedView.isClickable()) && (touchedView.isEnabled())) {
					this.touchedView = touchedView;
					startReveal(event, touchedView);
					postInvalidateDelayed(delay);
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				released = false;
				postInvalidateDelayed(delay);
				/***如果finger.up的时候，没有调用到performClick，我们就调用**/
				clickRunnable.event = event;
				postDelayed(clickRunnable, 40);
				// Returning without calling super means children never get ACTION_UP and so never
				// click on their own; clickRunnable does it instead.
				return true;
			}
			case MotionEvent.ACTION_CANCEL:
				// A cancel ends the ripple but schedules no click.
				released = false;
				postInvalidateDelayed(delay);
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	private View findTouchedView(View view, int touchX, int touchY) {
		// The first view in getTouchables order whose rectangle holds the point wins, so
		// overlapping views resolve by list order.
		ArrayList<View> touchableViews = view.getTouchables();
		for (Iterator<View> i = touchableViews.iterator(); i.hasNext(); ) {
			View child = i.next();
			if (isTouchInside(child, touchX, touchY)) {
				return child;
			}
		}
		return null;
	}

	private boolean isTouchInside(View child, int touchX, int touchY) {
		int[] location = new int[2];
		child.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + child.getMeasuredWidth();
		int bottom = top + child.getMeasuredHeight();
		// Edges count as inside, and the measured size is used for the rectangle.
		boolean isInside = child.isClickable() && touchY >= top && touchY <= bottom
				&& touchX >= left && touchX <= right;
		return isInside;
	}

	@Override
	public boolean performClick() {
		// Clicks on this layout itself fire 400 ms later through run(), giving the ripple time to
		// play.
		postDelayed(this, 400);
		return true;
	}

	@Override
	public void run() {
		super.performClick();
	}

	private class ClickRunnable implements Runnable {

		public MotionEvent event;

		@Override
		public void run() {
			// The release point is checked against the child's current screen rectangle, so
			// lifting the finger outside the child gives no click.
			if ((touchedView != null) && (touchedView.isEnabled()) && (isTouchInside(touchedView, (int) event.getRawX(), (int) event.getRawY()))) {
				/*****经过径向扩散，click乘不到，我们在手指up的时候在调用一次******/
				touchedView.performClick();
			}
		}

	}

}
