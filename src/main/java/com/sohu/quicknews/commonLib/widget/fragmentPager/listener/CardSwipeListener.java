/*
 * Touch listener that lets one view be dragged to the right, then either dismissed or sprung back
 * to where it started. The view's position, size and parent width are captured once in the
 * constructor, so the view must already be measured and attached to a ViewGroup. onTouch moves the
 * view by clamped horizontal deltas and reports progress and a slide ratio through SwipeCallback.
 * On release, finishSwipe either calls settle, which reports onSwipeFinished, or animates back to
 * the origin while reporting shrinking progress. The animating flag blocks touches and dismiss
 * calls while it is set.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.sohu.quicknews.commonLib.widget.fragmentPager.LinearFunction;

public class CardSwipeListener implements View.OnTouchListener {



    private static final int INVALID_POINTER_ID = -1;
    public boolean animating;
    private final int LEFT_DIRECTION = 0;
    private final int RIGHT_DIRECTION = 1;
    /**
     * Geometry fields are captured once, so later layout changes are not picked up.
     */
    private final float originX;
    private final float originY;
    private final int viewWidth;
    private final int viewHeight;
    private final float halfWidth;
    private final Object tag;
    private final int parentWidth;
    private final SwipeCallback callback;
    private int pointerId = INVALID_POINTER_ID;
    private View swipeView = null;
    /**
     * cos 45° is about 0.707; here it feeds only getMaxOffset.
     */
    private float rotationFactor = (float) Math.cos(Math.toRadians(45));
    private float currentX;
    private float currentY;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Raw X at release, compared with downX by the fling and tap checks.
     */
    private float releaseX;
    private boolean enabled = true;
    private int direction;
    /**
     * Spring-back length in ms and the default for dismissLeft and dismissRight; flingRunnable
     * steps every duration / 20 = 10 ms.
     */
    private int duration = 200;
    public boolean dragging;
    VelocityTracker velocityTracker;

    public CardSwipeListener(View swipeView, Object tag, SwipeCallback callback) {
        this.swipeView = swipeView;
        originX = swipeView.getX();
        originY = swipeView.getY();
        viewWidth = swipeView.getMeasuredWidth();
        viewHeight = swipeView.getMeasuredHeight();
        halfWidth = viewWidth / 2f;
        this.tag = tag;
        parentWidth = ((ViewGroup) swipeView.getParent()).getWidth();
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false while disabled or animating leaves the event to other handlers.
        if (!enabled || animating) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //手指按下到屏幕
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE: //当手势移动时
                    if (!dragging) {
                        dragging = true;
                    }

                    float rawX = event.getRawX();
                    final float rawY = event.getRawY();

                    // Zero means not set: if DOWN was missed, the first MOVE seeds the press and
                    // last positions, and a spring-back resets these to zero for the next gesture.
                    if (downX == 0) {
                        downX = rawX;
                        lastX = rawX;
                    }
                    if (downY == 0) {
                        downY = rawY;
                    }

                    // currentX and currentY track the view's position during the gesture, seeded
                    // from the view on the first move.
                    if (currentX == 0) {
                        currentX = swipeView.getX();
                    }
                    if (currentY == 0) {
                        currentY = swipeView.getY();
                    }

                    if (rawY < viewHeight / 2) {
                        direction = LEFT_DIRECTION;
                    } else {
                        direction = RIGHT_DIRECTION;
                    }

                    // Per-event delta: rawX going from 300 to 450 gives 150, clamped to 80 below,
                    // while leftward deltas pass unclamped.
                    float offsetX = rawX - lastX;

                    // Limit the rightward movement applied per event
                    final int ONE_FRAME_MAX_OFFSET = 80;
                    if (offsetX > ONE_FRAME_MAX_OFFSET) {
                        offsetX = ONE_FRAME_MAX_OFFSET;
                    } else {
                        offsetX = rawX - lastX;
                    }

                    lastX = rawX;

                    // Away from the origin any delta moves the card; at the origin only rightward
                    // ones do. The next check stops it from passing left of the origin.
                    if (currentX > originX || offsetX > 0) {
                        currentX += offsetX;
                    }

                    if (currentX < originX) {
                        currentX = originX;
                    }

                    // The view moves and progress is reported only while strictly right of the
                    // origin.
                    if (originX < currentX) {
                        swipeView.setX(currentX);
                        callback.onSwipeProgress(getSwipeProgress(), getSlideRatio());
                    }
                    break;
                // Cancel is handled like a release, so an interrupted drag also settles or springs
                // back.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: //当手指抬起时
                    releaseX = event.getRawX();
                    finishSwipe(event);
                    dragging = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is consumed in every handled case, even when an exception was caught.
        return true;
    }

    /**
     * Sums the horizontal and vertical distance from the origin, capped at 400 px, for 0 to 1: 100
     * px right gives 0.25, and 500 px gives 1.
     */
    private float getSwipeProgress() {
        final float xDiff = currentX - originX;
        final float yDiff = currentY - originY;
        final int discomfortOffset = 400;
        final float scrolledOffset = Math.min(Math.abs(xDiff) + Math.abs(yDiff), discomfortOffset);
        final float progress = scrolledOffset / discomfortOffset;
        return progress;
    }

    /**
     * @return 当卡片处于左边界时返回-1, 中间时返回0, 右边界时返回1;
     */
    private float getSlideRatio() {
        // The left check wins over the fling check when both hold.
        if (isBeyondLeftThreshold()) {
            return -1;
        }

        if (isFlingDismiss()) {
            return 1;
        }

        final float fromLeft = currentX + halfWidth - getLeftThreshold();
        final float baseUnit = getRightThreshold() - getLeftThreshold();

        return fromLeft / baseUnit * 2 - 1;
    }

    private boolean finishSwipe(MotionEvent event) {

        if (enabled) {
            animating = true;
            // A fast or far rightward release dismisses: the target is where the drag line reaches
            // the parent's width, and settle reports onSwipeFinished while animating stays true.
            if (isFlingDismiss()) {
                settle(false, positionAt(parentWidth), 200);
            } else {
                // return to center
                ViewPropertyAnimator swipeAnimator = swipeView.animate().setDuration(duration)
                        .setInterpolator(new OvershootInterpolator(1.5f))
                        .x(originX)
                        .y(originY)
                        .rotation(0f)
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                animating = false;
                            }
                        });

                // Update listeners on ViewPropertyAnimator need API 19. Each frame reports
                // progress shrinking from its release value, so 0.5 becomes 0.25 halfway. The max
                // with 0 covers the overshoot interpolator taking the value past 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    swipeAnimator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float value = (Float) animation.getAnimatedValue();
                            callback.onSwipeProgress(Math.max(0f, returnProgress * (1 - value)), 0);
                        }
                    });
                }

                // Progress must be read before the reset below, because it is computed from
                // currentX and currentY, and before start, whose first update already reads it.
                returnProgress = getSwipeProgress();
                swipeAnimator.start();
                // Zeroed so the next gesture reseeds from the view and the touch through the zero
                // checks in onTouch.
                currentX = 0;
                currentY = 0;
                downX = 0;
                downY = 0;
            }
        } else {
            // A release within 4 px of the press counts as a tap.
            if (Math.abs(releaseX - downX) < 4) {
                callback.onSwipeTap(event, swipeView, tag);
            }
        }
        return false;
    }

    private float returnProgress;
    /**
     * Each run reports returnProgress, lowers it by 0.1 with a floor of 0, and reposts itself
     * after 10 ms. Starting at 0.35 it reports 0.35, 0.25, 0.15, 0.05 and 0, then stops.
     */
    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            callback.onSwipeProgress(returnProgress, 0);
            if (returnProgress > 0) {
                returnProgress -= 0.1f;
                if (returnProgress < 0) {
                    returnProgress = 0;
                }
                swipeView.postDelayed(this, duration / 20);
            }
        }
    };


    /**
     * True when the card's center is left of a quarter of the parent width.
     */
    private boolean isBeyondLeftThreshold() {
        return currentX + halfWidth < getLeftThreshold();
    }

    /**
     * 返回true: 往右滑时速度够快, 或已越过右边界
     */
    private boolean isFlingDismiss() {
        // computeCurrentVelocity(100) gives pixels per 100 ms, so the 80 limit means 800 px/s; the
        // positive checks skip releases whose press position was never recorded or was reset.
        int minVelocity = 100;
        velocityTracker.computeCurrentVelocity(minVelocity);
        final float xVelocity = velocityTracker.getXVelocity();
        final int quickSpeed = 80;
        if (xVelocity > quickSpeed && releaseX > downX && releaseX > 0 && downX > 0) {
            return true;
        }
        // Otherwise a release past a quarter of the parent width dismisses, e.g. currentX above
        // 270 in a 1080 px parent.
        return currentX > getRightThreshold();
    }

    public float getLeftThreshold() {
        return parentWidth / 4f;
    }

    public float getRightThreshold() {
        return parentWidth / 4f;
    }

    /**
     * Sets animating, which blocks further touches and dismiss calls, then reports
     * onSwipeFinished.
     */
    public void settle(boolean toRight, float toX, long duration) {
        animating = true;
        callback.onSwipeFinished();
    }


    public void animateEntrance(long duration) {
        ObjectAnimator.ofFloat(swipeView, "translationX", parentWidth, 0).setDuration(duration);
    }

    /**
     * Slides the view in from originX + parentWidth to its laid-out spot over 200 ms, holding
     * animating true meanwhile so touches are ignored.
     */
    public void animateSlideIn() {
        final TranslateAnimation animation = new TranslateAnimation(originX + parentWidth, originX, originY, originY);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        swipeView.startAnimation(animation);
    }

    /**
     * Both dismiss directions end in settle; the animating guards turn repeated calls into no-ops.
     */
    public void dismissRight() {
        if (!animating) {
            dismissRightWithDuration(duration);
        }
    }

    public void dismissRightWithDuration(long duration) {
        if (!animating) {
            settle(true, originY, duration);
        }
    }

    public void dismissLeft() {
        if (!animating) {
            dismissLeftWithDuration(duration);
        }
    }

    public void dismissLeftWithDuration(long duration) {
        if (!animating) {
            settle(false, originY, duration);
        }
    }

    /**
     * Returns slope * x + intercept of the line built from the origin and current points;
     * finishSwipe passes the parent width.
     */
    private float positionAt(int x) {
        final LinearFunction hyp = new LinearFunction(
                new float[]{originX, currentX}, //x1 = originX, x2 = currentX,
                new float[]{originY, currentY});//y1 = originY, y2 = currentY

        final float toY = (float) hyp.getSlope() * x + (float) hyp.getIntercept();

        return toY;

    }

    /**
     * viewWidth * (1 / 0.707 - 1), about 0.414 of the width, e.g. 414 for a 1000 px view.
     */
    private float getMaxOffset() {
        return viewWidth / rotationFactor - viewWidth;
    }

    /**
     * onSwipeProgress gets progress from 0 to 1 and the slide ratio, onSwipeFinished comes from
     * settle, and onSwipeTap comes from a short release.
     */
    public interface SwipeCallback {
        void onLeftSwipe(Object data);

        void onRightSwipe(Object data);

        void onSwipeProgress(float progress, float slideRatio);

        void onSwipeFinished();

        void onSwipeTap(MotionEvent event, View swipeView, Object tag);
    }
}
