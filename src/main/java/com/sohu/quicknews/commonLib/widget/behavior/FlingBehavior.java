/*
 * Tunes AppBarLayout scrolling inside a CoordinatorLayout. While the bar is not fully collapsed,
 * it takes flings from a nested RecyclerView. On each touch-down it stops any running app-bar
 * fling, reaching the superclass's scroller by reflection. When a view has been given to
 * setScaleView and the bar is at offset zero, dragging down enlarges that view at its aspect
 * ratio, and releasing animates it back. The first nonzero measured size of the scale view is the
 * baseline for all scaling, and that view must use LinearLayout layout params.
 */
package com.sohu.quicknews.commonLib.widget.behavior;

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
import com.sohu.quicknews.commonLib.widget.ScrollAppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout的快速滑动处理，以及头部view的下拉缩放
 */

public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Kept so that the scroller can be created lazily on the first touch-down.
     */
    private Context mContext;
    /**
     * The OverScroller written into the private scroller field of the material HeaderBehavior
     * superclass; it stays null until reflection succeeds.
     */
    private OverScroller mScroller;

    public FlingBehavior(Context context) {
        init(context);
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }


    /**
     * Runs at most once successfully because of the guard. If reflection throws, the exception is
     * printed and mScroller stays null, so the next touch-down tries again.
     */
    private void createOverScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        OverScroller overScroller = new OverScroller(context);
        try {
            Class clazz = Class.forName("com.google.android.material.appbar.HeaderBehavior");
            Field field = clazz.getDeclaredField("scroller");
            field.setAccessible(true);
            field.set(this, overScroller);
            // mScroller is assigned only after the set succeeds, by reading the field back.
            mScroller = (OverScroller) field.get(this);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 快速滑动的处理
     *
     * @param coordinatorLayout parent
     * @param abl               AppBarLayout
     * @param target            目标View
     * @param velocityX         x方向的速率
     * @param velocityY         y方向的速率
     * @param consumed          消耗的状态
     * @return 是否已经消耗
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 AppBarLayout abl, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // The consumed flag sent to the superclass is recomputed for a RecyclerView: a velocityY
        // of 800 or a list scrolled past its top gives true, and only a downward fling (for
        // example -1200) at list offset 0 gives false.
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            consumed = velocityY > 0 || recyclerView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    /**
     * 快速滑动前的处理
     *
     * @param parent   parent
     * @param child    AppBarLayout
     * @param target   目标view
     * @param velocityX x方向的速率
     * @param velocityY y方向的速率
     * @return 是否消耗了快速滑动
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, AppBarLayout child,
                                    View target, float velocityX, float velocityY) {
        if (target instanceof RecyclerView) {
            // getY is negative while collapsing, so with a range of 300 the sum is zero exactly at
            // y -300.
            if (child.getTotalScrollRange() + child.getY() == 0) {
                //完全折叠时放行
                return false;
            } else {
                //未完全折叠时拦截快速滑动，由AppBarLayout自己消耗
                onNestedFling(parent, child, target, velocityX, velocityY, true);
                // Returning true tells the nested-scroll child that the fling was consumed by this
                // parent.
                return true;
            }
        }
        return super.onNestedPreFling(parent, child, target, velocityX, velocityY);
    }

    /**
     * 触摸事件拦截，ACTION_DOWN时停止AppBarLayout正在进行的滚动
     *
     * @param parent     父容器CoordinatorLayout
     * @param child      作为CoordinatorLayout子View的AppBarLayout
     * @param ev         触摸事件
     * @return 是否拦截事件自己处理
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        //ACTION_DOWN时停止Scroller的滚动
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Aborting the shared instance halts a fling the superclass is running with it.
            createOverScroller(mContext);
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private boolean mScaling;//是否正在缩放
    private float mFirstPositionY; //开始缩放时的Y坐标
    private View mScaleView; //需要缩放的view
    /**
     * The width and height are the baseline size; zero means it has not been captured yet, and
     * setZoom does nothing until then.
     */
    private int mScaleViewWidth;
    private int mScaleViewHeight;

    public void setScaleView(View scaleView) {
        mScaleView = scaleView;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        //在顶部下拉时缩放头部view，松手后回弹
        if (mScaleView != null) {
            // An unmeasured view reports zero, so the capture is tried again on later events.
            if (mScaleViewWidth == 0 || mScaleViewHeight == 0) {
                //获取原始宽高
                mScaleViewWidth = mScaleView.getMeasuredWidth();
                mScaleViewHeight = mScaleView.getMeasuredHeight();
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) { //第一次触发
                        // Scaling begins only if the first move arrives with the bar at offset
                        // zero; otherwise the event falls through to the default drag.
                        if (getTopAndBottomOffset() == 0) { //在顶部被下拉的情况
                            mFirstPositionY = ev.getY();
                        } else { //非顶部滑动，不缩放
                            break;
                        }
                    }
                    //移动的距离
                    int distance = (int) ((ev.getY() - mFirstPositionY) * 0.8);
                    // The pull is damped to 80% of finger travel, so 100 px down gives 80. Upward
                    // travel gives a negative value, which is not consumed.
                    if (distance >= 0) {
                        mScaling = true;
                        setZoom(distance);
                        // Consuming the move keeps the app bar from scrolling at the same time.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cleared so that the next gesture records a new start point.
                    mScaling = false;
                    replyImage();
                    break;
            }
        }
        //抬起或取消时检查AppBarLayout的滚动状态
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // This check runs on every release, whether or not scaling happened.
            if (child instanceof ScrollAppBarLayout) {
                ScrollAppBarLayout appBarLayout = (ScrollAppBarLayout) child;
                appBarLayout.checkScrollState();
            }

        }
        return super.onTouchEvent(parent, child, ev);
    }


    /**
     * Widens the view by zoom pixels and scales the height by the same ratio. Negative left and
     * top margins of half the growth keep it centered. For example, 1080x600 with a zoom of 108
     * becomes 1188x660 with margins -54 and -30.
     */
    private void setZoom(float zoom) {
        if (mScaleViewWidth == 0 || mScaleViewHeight == 0) {
            return;
        }
        LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams)
                mScaleView.getLayoutParams();
        headParams.width = (int) (mScaleViewWidth + zoom);
        //新高度:新宽度 = 原高度:原宽度
        headParams.height = (int) (mScaleViewHeight * ((mScaleViewWidth + zoom) / mScaleViewWidth));
        headParams.setMargins(-(headParams.width - mScaleViewWidth) / 2, -(headParams.height - mScaleViewHeight) / 2, 0, 0);
        mScaleView.setLayoutParams(headParams);
    }

    /**
     * Animates the zoom from the current extra width down to zero. It takes 0.6 ms per pixel,
     * capped at 300: 200 px takes 120 ms and 600 px takes 300 ms. It is only called when
     * mScaleView is set.
     */
    private void replyImage() {
        final float distance = mScaleView.getMeasuredWidth() - mScaleViewWidth;
        //设置缩放动画
        final long duration = (long) (distance * 0.6);
        final long finalDuration = duration > 300 ? 300 : duration;
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(finalDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
                // A fraction of 0 applies the full distance and 1 applies zero, which restores the
                // baseline size.
                float zoom = distance - cVal * distance;
                setZoom(zoom);
            }
        });
        anim.start();
    }

}
