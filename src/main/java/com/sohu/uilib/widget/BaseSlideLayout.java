/*
 * Wraps an Activity's root view so the user can drag the content to the right, then either snap it
 * back or slide it off and finish the activity. attachToActivity must run first, because it sets
 * contentView, the slop sizes and screenWidth, which all touch and animation code use.
 * dispatchTouchEvent decides whether a gesture becomes a drag. While dragging,
 * onInterceptTouchEvent takes the events and onTouchEvent moves contentView through setContentX.
 * On release, a close or reset ObjectAnimator is chosen from the distance and the velocity, and it
 * drives the "contentX" property through getContentX and setContentX.
 */
package com.sohu.uilib.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sohu.commonLib.utils.DisplayUtil;

public class BaseSlideLayout extends FrameLayout {

    /**
     * Both dp values are turned into pixels with the display density in attachToActivity. At
     * density 3, touchSlop is 60 px and edgeSlop is 90 px.
     */
    private static final int TOUCH_SLOP_DP = 20;
    private static final int EDGE_SLOP_DP = 30;

    /**
     * Base animation length in ms. It is scaled down by the remaining distance when a fling ends a
     * drag early, and never drops below 100 ms.
     */
    private final int animDuration = 200;

    // X、Y坐标
    private float prevX, curX, downX, downY;
    // 是否是拖动状态
    private boolean dragging = false;
    // 判断手势是否不向右滑动
    private boolean gestureRejected = false;

    // 是否可以侧滑关闭页面
    public boolean slideEnabled;
    // 只允许右滑动
    public boolean rightSwipeOnly;

    // 移动速度工具
    private VelocityTracker velocityTracker;

    // 是否忽略首次移动
    private boolean firstMoveDone;

    /**
     * Set to true just before the close animation calls activity.finish().
     */
    public boolean finishing;
    private Activity activity;
    private int screenWidth;
    private View contentView;
    private Drawable shadowDrawable;
    private ObjectAnimator animator;
    /**
     * Both stay zero until attachToActivity sets them.
     */
    private int touchSlop, edgeSlop;
    /**
     * While dragging, touches inside this view's on-screen rectangle are not intercepted, so it
     * keeps getting its events.
     */
    private View needTouchEventView;

    public BaseSlideLayout(Context context) {
        super(context);
    }

    /**
     * X of ACTION_DOWN in the both-directions mode. Only gestures that start within edgeSlop of
     * the left edge may become drags.
     */
    private float startX;

    /**
     * 复位的Animator
     *
     * @param withVel 是否是提前结束的Animator
     */
    private void animateReset(final boolean withVel) {
        // 关闭已经存在的Animator
        cancelAnimation();

        // ObjectAnimator resolves "contentX" to setContentX and getContentX by name, so renaming
        // those methods breaks both animations.
        animator = ObjectAnimator.ofFloat(BaseSlideLayout.this, "contentX", getContentX(), 0f);

        int duration;
        // 如果是提前结束的Animator的话，就需要对时间进行调整
        if (withVel) {
            // For example, with screenWidth 1080 and contentX 270, 200*270/1080 gives 50 ms, which
            // the floor below raises to 100.
            duration = (int) (animDuration * getContentX() / (float) screenWidth);
        } else {
            duration = animDuration;
        }
        duration = duration < 100 ? 100 : duration;
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 侧滑关闭的Animator
     *
     * @param withVel 是否是提前结束的Animator
     */
    private void animateClose(final boolean withVel) {
        cancelAnimation();
        // Animates toward screenWidth, which moves the content fully off the right edge.
        animator = ObjectAnimator.ofFloat(BaseSlideLayout.this, "contentX", getContentX(), screenWidth);

        int duration;
        // 如果是提前结束的Animator的话，就需要对时间进行调整
        if (withVel) {
            // For example, with contentX 810 on a 1080 screen, 200*270/1080 gives 50 ms, which is
            // raised to 100.
            duration = (int) (animDuration * (screenWidth - getContentX()) / (float) screenWidth);
        } else {
            duration = animDuration;
        }
        duration = duration < 100 ? 100 : duration;
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishes only if the activity is not already finishing. cancelAnimation removes
                // this listener first, so a cancelled close never finishes the activity.
                if (!activity.isFinishing()) {
                    finishing = true;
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

    /**
     * 处理Fling的动画操作
     *
     * @param velocityX 当前水平滑动的速度
     */
    private void handleFling(float velocityX) {
        // The position is projected animDuration ms ahead (velocity is in px/s), and screenWidth/3
        // is integer division. With width 1080, contentX 100 and velocity 4000, the projection is
        // 100+800=900 ≥ 360, so the layout closes with a scaled duration. A leftward fling closes
        // only if both the current and the projected positions stay past the third.
        if (velocityX > 0) {
            // 如果普通状态未超过触发边界，fling后也没超过，都恢复原样
            if (getContentX() < screenWidth / 3
                    && getContentX() + animDuration * velocityX / 1000 < screenWidth / 3) {
                animateReset(false);
            } else {
                animateClose(true);
            }
        } else {
            // 如果普通状态超过触发边界，fling后也超过，都关闭
            if (getContentX() > screenWidth / 3
                    && getContentX() + animDuration * velocityX / 1000 > screenWidth / 3) {
                animateClose(false);
            } else {
                animateReset(true);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Gestures are classified only while no decision has been made. gestureRejected stays set
        // until UP or CANCEL, so the rest of a rejected gesture passes straight to the children.
        if (slideEnabled && !dragging && !gestureRejected) {
            // In this mode a drag may start anywhere, but it must move right and more horizontally
            // than vertically.
            if (rightSwipeOnly) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getX();
                        downY = ev.getY();
                        prevX = curX = downX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float mx = ev.getX() - downX;
                        float my = ev.getY() - downY;
                        // Squared distances avoid a square root. With touchSlop 60, a move of (50,
                        // 40) gives 4100 > 3600, and 50/40 = 1.25 > 1, so a drag starts.
                        if ((mx * mx + my * my) > touchSlop * touchSlop) {
                            if (mx > 0 && (my == 0 || Math.abs(mx / my) > 1)) {
                                // The down point is moved to the current point so the content does
                                // not jump by the slop distance.
                                downX = ev.getX();
                                downY = ev.getY();
                                prevX = curX = downX;

                                dragging = true;
                                velocityTracker = VelocityTracker.obtain();

                                // The move is consumed without reaching the children. Later events
                                // go through super, where onInterceptTouchEvent returns true and
                                // takes the gesture over.
                                return true;
                            } else {
                                gestureRejected = true;
                            }
                        }
                        break;
                }
            } else {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = ev.getX();
                        downX = ev.getX();
                        downY = ev.getY();
                        prevX = curX = downX;

                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With edgeSlop 90 px, a press at x=50 may become a drag, while a press at
                        // x=200 is rejected on its first move.
                        if (startX > edgeSlop) {
                            dragging = false;
                            gestureRejected = true;
                            break;
                        }

                        float mx = ev.getX() - downX;
                        float my = ev.getY() - downY;
                        if ((mx * mx + my * my) > touchSlop * touchSlop) {
                            // There is no mx > 0 test here, so a leftward horizontal move also
                            // starts a drag. onTouchEvent clamps contentX at 0 in that case.
                            if (my == 0 || Math.abs(mx / my) > 1) {
                                downX = ev.getX();
                                downY = ev.getY();
                                prevX = curX = downX;

                                dragging = true;
                                velocityTracker = VelocityTracker.obtain();

                                return true;
                            } else {
                                gestureRejected = true;
                            }
                        }
                        break;
                }
            }
        }

        // Clearing the rejection at the end of the gesture lets the next gesture be judged again.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            gestureRejected = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(@NonNull Canvas canvas, @NonNull View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Listeners are removed before cancel, because cancelling ends the animator and would
     * otherwise let the close listener finish the activity.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void attachToActivity(final Activity activity) {
        touchSlop = (int) (TOUCH_SLOP_DP * activity.getResources().getDisplayMetrics().density);
        edgeSlop = (int) (EDGE_SLOP_DP * activity.getResources().getDisplayMetrics().density);

        this.activity = activity;
        // screenWidth is both the close target and the base for the one-third and velocity
        // thresholds.
        this.screenWidth = DisplayUtil.getScreenWidth();

        // Clickable, so the default View.onTouchEvent reports events as handled and this layout
        // keeps getting the rest of a drag.
        this.setClickable(true);

        // 将原根布局移入本布局，再把本布局放入DecorView
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor must already have a child, so this must run after the activity's content has
        // been set. Otherwise contentView is null and getLayoutParams throws.
        contentView = decor.getChildAt(0);
        final ViewGroup.LayoutParams params = contentView.getLayoutParams();
        final ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The original root's layout params move to this layout, and the root fills this layout
        // instead.
        decor.removeView(contentView);
        this.addView(contentView, params2);
        decor.addView(this, params);
    }

    public float getContentX() {
        return contentView.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches inside needTouchEventView fall back to the default intercept decision, even
        // during a drag.
        if (dragging && needTouchEventView != null) {
            Rect rect = new Rect();
            needTouchEventView.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return super.onInterceptTouchEvent(ev);
            }
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (dragging) {
            // velocityTracker exists here because every path that sets dragging to true also
            // obtains a tracker.
            velocityTracker.addMovement(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    prevX = curX = downX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    curX = event.getX();
                    float dx = curX - prevX;

                    // dx/dx turns any non-zero first delta into 1, with its sign lost. The 3 px
                    // test below then drops it, so the first move never shifts the content; for
                    // example, 25 becomes 1.
                    if (dx != 0 && !firstMoveDone) {
                        firstMoveDone = true;
                        dx = dx / dx;
                    }

                    // prevX advances even for dropped moves, so deltas under 3 px are discarded
                    // rather than added up.
                    prevX = curX;

                    if (Math.abs(dx) < 3) {
                        break;
                    }

                    // Clamped at 0 so the content never moves left of its original place.
                    if (getContentX() + dx < 0) {
                        setContentX(0);
                    } else {
                        setContentX(getContentX() + dx);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    velocityTracker.computeCurrentVelocity(10000);
                    // 以像素/秒计算速度，上限20000
                    velocityTracker.computeCurrentVelocity(1000, 20000);

                    dragging = false;
                    firstMoveDone = false;
                    // Three screen widths per second, which is 3240 px/s on a 1080 px screen.
                    int speed = screenWidth * 3;

                    // 判断是否存在超速
                    if (Math.abs(velocityTracker.getXVelocity()) > speed) {
                        // A rightward fling this fast projects more than 0.6 of the width in 200
                        // ms, so handleFling always closes it.
                        handleFling(velocityTracker.getXVelocity());
                    } else if (getContentX() > screenWidth / 3) {
                        animateClose(false);
                    } else {
                        animateReset(false);
                    }

                    // The tracker is recycled here and a new one is obtained when the next drag
                    // starts.
                    velocityTracker.recycle();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setContentX(float contentX) {
        // The float is cast to int, which rounds toward zero, before it is applied. invalidate()
        // then redraws.
        contentView.setX((int) contentX);
        invalidate();
    }

    public void setNeedTouchEventView(View view) {
        needTouchEventView = view;
    }
}
