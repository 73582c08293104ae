/*
 * Moves an activity's content view under this layout so that a downward drag moves the content. On
 * release the content either animates back to 0 or slides off the bottom and the activity
 * finishes. attachToActivity must run first, since it sets the content view, slop and screen
 * height, and slideEnabled must be true for a drag to start. dispatchTouchEvent decides whether a
 * gesture becomes a drag, onInterceptTouchEvent then takes its events, and onTouchEvent moves the
 * content.
 */
package com.sohu.commonLib.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sohu.commonLib.utils.DisplayUtil;

public class VerticalSlideLayout extends FrameLayout {
    private Activity activity;
    private View contentView;
    public boolean exiting;
    private float downX, downY;
    private float lastY, currentY;
    private int screenHeight;
    private ObjectAnimator animator;
    private final int animDuration = 200;
    private static final int TOUCH_SLOP_DP = 20;

    private boolean dragging = false;

    private int touchSlop;

    private VelocityTracker velocityTracker;
    private boolean blocked = false;

    public boolean slideEnabled;

    private boolean isFirstMove;

    public VerticalSlideLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (slideEnabled && !dragging&&!blocked) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = ev.getX() - downX;
                    float deltaY = ev.getY() - downY;
                    // Compares squared distances to avoid a square root. A drag needs a downward
                    // move steeper than 45 degrees; example: slop 60, dx 10, dy 70 gives 5000 >
                    // 3600 and 70 / 10 > 1.
                    float distance = deltaX * deltaX + deltaY * deltaY;
                    if (distance > touchSlop * touchSlop) {
                        if (deltaY > 0 && (deltaX == 0 || Math.abs((deltaY / deltaX)) > 1)) {
                            dragging = true;
                            velocityTracker = VelocityTracker.obtain();
                            // From the next event onInterceptTouchEvent returns true, so the
                            // children get ACTION_CANCEL and later events reach onTouchEvent.
                            return true;
                        } else {
                            // Any other move past the slop blocks drag detection until ACTION_UP
                            // or ACTION_CANCEL.
                            blocked = true;
                        }
                    }
                    break;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            blocked = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (dragging) {
            velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    lastY = currentY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentY = event.getY();
                    float dy = currentY - lastY;
                    // The drag begins on a move, so lastY still holds a value from an earlier
                    // gesture; the first nonzero delta is dropped to avoid a jump.
                    if (dy != 0 && !isFirstMove) {
                        dy = 0;
                        isFirstMove = true;
                    }
                    lastY = currentY;
                    if (Math.abs(dy) < 3) {
                        return super.onTouchEvent(event);
                    }
                    if (getContentY() + dy < 0) {
                        setContentY(0);
                        return super.onTouchEvent(event);
                    }
                    setContentY(getContentY() + dy);
                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Velocity is in px per second, capped at 20000. Speed above screenHeight
                    // counts as a fling; otherwise the content leaves only when it is more than a
                    // third of the way down.
                    velocityTracker.computeCurrentVelocity(1000, 20 * 1000);
                    dragging = false;
                    isFirstMove=false;
                    if (Math.abs(velocityTracker.getYVelocity()) > screenHeight) {
                        handleFling(velocityTracker.getYVelocity());
                    } else {
                        if (getContentY() > screenHeight / 3) {
                            animateOut(false);
                        } else {
                            animateBack(false);
                        }
                    }
                    velocityTracker.recycle();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void handleFling(float velocity) {
        if (velocity > 0) {
            // Projects the position after animDuration ms; example on a 2000 px screen: 300 + 2500
            // * 0.2 = 800, past the 666 third, so the content slides out.
            if (getContentY() < screenHeight / 3 && getContentY() + velocity * animDuration / 1000 < screenHeight / 3) {
                animateBack(false);
            } else {
                animateOut(true);
            }
        } else {
            if (getContentY() > screenHeight / 3 && getContentY() + velocity * animDuration / 1000 > screenHeight / 3) {
                animateOut(false);
            } else {
                animateBack(true);
            }
        }
    }

    private void animateOut(boolean withVel) {
        cancelAnimation();
        // Animates through getContentY and setContentY, so those accessors must keep these names.
        animator = ObjectAnimator.ofFloat(this, "contentY", getContentY(), screenHeight);
        // Scales with the remaining distance: y 800 on a 2000 px screen gives 120 ms, and the
        // result is never below 100 ms.
        int duration = withVel ? (int) ((screenHeight - getContentY()) * animDuration / screenHeight) : animDuration;
        if (duration < 100) {
            duration = 100;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!activity.isFinishing()) {
                    exiting = true;
                    activity.finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void animateBack(boolean withVel) {
        cancelAnimation();
        animator = ObjectAnimator.ofFloat(this, "contentY", getContentY(), 0);
        int duration = withVel ? (int) (getContentY() * animDuration / screenHeight) : animDuration;
        if (duration < 100) {
            duration = 100;
        }
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void cancelAnimation(){
        if(this.animator != null){
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would finish the activity for an interrupted slide-out.
            this.animator.removeAllListeners();
            this.animator.cancel();
        }
    }

    public void attachToActivity(Activity activity) {
        touchSlop = DisplayUtil.dpToPx(TOUCH_SLOP_DP);
        this.activity = activity;
        screenHeight = DisplayUtil.getScreenHeight();
        setClickable(true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        ViewGroup.LayoutParams contentLp = contentView.getLayoutParams();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        // The content must leave the decor before being added here, since a view has only one
        // parent; this layout then takes the content's original layout params.
        decor.removeView(contentView);
        addView(contentView, lp);
        decor.addView(this, contentLp);

    }

    public float getContentY() {
        return contentView.getY();
    }

    public void setContentY(float y) {
        contentView.setY(y);
        invalidate();
    }
}
