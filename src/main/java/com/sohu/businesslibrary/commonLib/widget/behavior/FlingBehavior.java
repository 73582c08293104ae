/*
 * App bar behavior that changes how flings from a RecyclerView are handled and adds a pull-down
 * zoom on a chosen target view. On each touch-down it lazily puts its own OverScroller into the
 * superclass's private scroller field by reflection, then aborts any fling still running, so a new
 * touch stops the bar. Pre-flings from the list are claimed while the bar is not fully collapsed.
 * While the bar sits fully expanded, downward drags enlarge the target around its center. Release
 * animates the target back and, for a ScrollAppBarLayout, restarts polling.
 */
package com.sohu.businesslibrary.commonLib.widget.behavior;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sohu.businesslibrary.commonLib.widget.ScrollAppBarLayout;

import java.lang.reflect.Field;

public final class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior(Context context) {
        super();
        setContext(context);
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    private OverScroller scroller;

    /**
     * If the class or field lookup fails, the trace is printed and scroller stays null, so the
     * next touch-down tries again.
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        OverScroller newScroller = new OverScroller(context);
        try {
            Class supClass = Class.forName("com.google.android.material.appbar.HeaderBehavior");
            Field scroller = supClass.getDeclaredField("scroller");
            scroller.setAccessible(true);
            scroller.set(this, newScroller);
            // Reading the field back keeps the local reference on the same instance the superclass
            // flings with.
            this.scroller = (OverScroller) scroller.get(this);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private Context scrollContext;

    private void setContext(Context context) {
        scrollContext = context;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Stopping an unfinished fling here lets a finger on the bar halt it before the superclass
        // handles the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            initScroller(scrollContext);
            if (scroller != null) {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // A fling with positive velocityY, or a list already scrolled away from its top, is
            // passed to the superclass as consumed. Only a negative fling with the list at its top
            // passes false.
            if (velocityY > 0 || recyclerView.computeVerticalScrollOffset() > 0) {
                consumed = true;
            } else {
                consumed = false;
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        if (target instanceof RecyclerView) {
            // This is the bar's bottom edge. With a scroll range of 300 and y of -120 it is 180,
            // so the fling is claimed. At y -300 it is 0: the bar is fully collapsed and the list
            // flings on its own.
            float bottom = child.getY() + child.getTotalScrollRange();
            if (bottom == 0) {
                return false;
            } else {
                // The call goes through this class's onNestedFling, which recomputes the consumed
                // flag. Returning true stops the list from flinging itself.
                onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, true);
                return true;
            }
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Drag-zoom state: the target size captured before any scaling, whether a downward drag is
     * under way, and the y where it began.
     */
    private View targetView;
    private int initialWidth;
    private int initialHeight;
    private boolean isDragging;
    private float touchStartY;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (targetView != null) {
            // The size is captured lazily because the view may not be measured yet. Once both
            // sides are non-zero they stay fixed as the zoom baseline.
            if (initialWidth == 0 || initialHeight == 0) {
                initialWidth = targetView.getMeasuredWidth();
                initialHeight = targetView.getMeasuredHeight();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!isDragging) {
                        // 按住Toolbar是不触发效果
                        if (getTopAndBottomOffset() != 0) {
                            break;
                        }
                        // The first move while the bar is fully expanded becomes the start point;
                        // its distance is 0, so dragging begins at once.
                        touchStartY = ev.getY();
                    }

                    // Damped to 80% of finger travel, so a 100 px pull gives 80. Consumed moves
                    // return true without reaching the superclass.
                    int dragDistance = (int) ((ev.getY() - touchStartY) * 0.8);
                    // 只处理向下拉，不处理向上拉
                    if (dragDistance >= 0) {
                        isDragging = true;
                        scaleTargetView(dragDistance);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release always starts the reset animation; with no zoom, both distance and
                    // duration are 0.
                    isDragging = false;
                    startResetAnimation();
                    break;
                default:
                    break;
            }
        }

        // This runs even when no target view is set.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (child instanceof ScrollAppBarLayout) {
                ((ScrollAppBarLayout) child).startPolling();
            }
        }
        return super.onTouchEvent(parent, child, ev);
    }

    /** 缩放Toolbar, 以中心点缩放 */
    private void scaleTargetView(float dragDistance) {
        // Does nothing until the baseline is captured. The target's layout params must be
        // LinearLayout.LayoutParams, or the cast fails.
        if (initialWidth == 0 || initialHeight == 0) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        params.width = (int) (initialWidth + dragDistance);
        // Height grows by the width's ratio, and the margins pull back half the growth to keep the
        // center: 400x200 dragged 80 gives 480x240 with margins -40, -20.
        params.height = (int) (initialHeight * ((initialWidth + dragDistance) / initialWidth));
        int marginLeft = -((params.width - initialWidth) / 2), marginTop = -((params.height - initialHeight) / 2);
        params.setMargins(marginLeft, marginTop, 0, 0);
        targetView.setLayoutParams(params);
    }

    /** 拉动结束后的回弹动画 */
    private void startResetAnimation() {
        // The enlargement comes from the measured width. Duration is 0.6 ms per pixel, capped at
        // 300: 80 px takes 48 ms and 600 px takes 300.
        final float distance = targetView.getMeasuredWidth() - initialWidth;
        long duration = (long) (distance * 0.6);
        duration = duration > 300 ? 300 : duration;
        ValueAnimator rebondAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(duration);
        rebondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // Shrinks linearly from the full distance to 0, which restores the baseline size
                // and zero margins.
                scaleTargetView(distance - (currentValue * distance));
            }
        });
        rebondAnimator.start();
    }

    /**
     * The zoom works only once this is set; until then, touches go to the superclass apart from
     * the polling restart.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
