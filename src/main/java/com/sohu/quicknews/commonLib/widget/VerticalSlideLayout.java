/*
 * Wraps an Activity's content view so the user can drag it downward, then on release either
 * animates it off the bottom and finishes the Activity or animates it back to the top.
 * replaceLayer moves the content into this layout and must run before any touch arrives, because
 * the touch and animation code read mContentView, mTouchSlop, mScreenHeight and mActivity set
 * there. For each gesture, dispatchTouchEvent decides whether a downward drag has begun and sets
 * mIsCanSlide. onInterceptTouchEvent then takes the rest of the events from children, and
 * onTouchEvent moves the content and picks the ending animation. The animations drive the
 * "contentY" property through setContentY and getContentY.
 */
package com.sohu.quicknews.commonLib.widget;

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

import com.sohu.commonLib.utils.DisplayUtil;

public class VerticalSlideLayout extends FrameLayout {
    /**
     * Distance in dp the finger must travel from the down point before a gesture is classified;
     * replaceLayer converts it to px.
     */
    private static final int TOUCH_SLOP_DP = 20;
    /**
     * Callers must set this to true, or dispatchTouchEvent never classifies a gesture and no slide
     * can start.
     */
    public boolean mSlideEnable;
    /**
     * Set only when the finish animation ends and actually finishes the Activity.
     */
    public boolean mSlideFinished;

    private VelocityTracker mTracker;
    private int mScreenHeight;
    private int mTouchSlop;
    private View mContentView;
    private Activity mActivity;
    private ObjectAnimator animator;
    /**
     * True from the move that classifies a downward drag until the UP or CANCEL that onTouchEvent
     * handles.
     */
    private boolean mIsCanSlide = false;
    private float mEventDownY;
    private float mEventLastY;
    private float mCurrentY;
    /**
     * Marks the current gesture as not a downward drag, so its remaining events pass through
     * unclassified; cleared on UP or CANCEL.
     */
    private boolean mIgnoreSlide = false;
    private float mEventDownX;
    /**
     * mEventLastY is not refreshed when a slide starts mid-gesture, so the first nonzero delta
     * measured against it is discarded to keep the content from jumping.
     */
    private boolean hasIgnoreFirstMove;
    /**
     * Base animation length in ms; animateFromVelocity also uses it as the look-ahead window for
     * projecting the release position.
     */
    private final int duration = 200;

    public VerticalSlideLayout(Context context) {
        super(context);
    }


    /**
     * 将当前 Activity 添加到一个 VerticalSlideLayout 中
     */
    public void replaceLayer(Activity activity) {
        //将滑动识别所需参数准备好
        this.mTouchSlop = DisplayUtil.dip2px(TOUCH_SLOP_DP);
        this.mActivity = activity;
        this.mScreenHeight = DisplayUtil.getScreenHeight();

        //设置为可点击，才能正常接收到滑动事件
        setClickable(true);

        // The decor view's first child is taken as the content, and its layout params are reused
        // for this layout so it takes the content's old place.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        //找到contentView
        this.mContentView = rootView.getChildAt(0);
        //将内容视图的属性 传递给 当前视图
        ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();

        //将内容视图 通过 MATCH_PARENT 加入到当前视图（VerticalSlideLayout）中
        ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A view can have only one parent, so the content must leave the decor view before it is
        // added here.
        rootView.removeView(mContentView);
        addView(this.mContentView, matchParams);

        //然后将当前视图（VerticalSlideLayout）加入到 DecorView 中
        rootView.addView(this, contentParams);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //让自己成为第一个“拦截”到触摸事件的人
        if (mSlideEnable && !mIsCanSlide && !mIgnoreSlide) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mEventDownX = ev.getX();
                    mEventDownY = ev.getY();
                    break;

                case MotionEvent.ACTION_MOVE:

                    float x = ev.getX() - mEventDownX;
                    float y = ev.getY() - mEventDownY;

                    //当滑动距离大于 mTouchSlop 之后，判断当前的操作是否为下滑
                    //如果是向下且垂直距离大于水平距离则是垂直滑动，否则忽略本次滑动
                    if (x * x + y * y > mTouchSlop * mTouchSlop) {
                        // Example: once the finger is outside the slop circle, a move of x=10,
                        // y=40 gives |y/x|=4 and starts a slide, while x=-30, y=20 is ignored for
                        // the rest of the gesture. Returning true consumes this move, so children
                        // never see it.
                        if (y > 0 && (x == 0 || Math.abs(y / x) > 1)) {
                            mIsCanSlide = true;
                            // Obtained only here and recycled in onTouchEvent on UP or CANCEL, so
                            // each slide has its own tracker.
                            mTracker = VelocityTracker.obtain();
                            return true;
                        } else {
                            mIgnoreSlide = true;
                        }
                    }
                    break;
                default:
            }
        }
        // Runs at the end of every gesture, whichever branch above ran, so the next gesture is
        // classified afresh.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mIgnoreSlide = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a slide has begun, every later event of the gesture goes to this view's
        // onTouchEvent instead of the children.
        return mIsCanSlide || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        float delta;
        if (mIsCanSlide) {
            mTracker.addMovement(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mEventDownX = ev.getX();
                    mCurrentY = mEventDownY = mEventLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurrentY = ev.getY();
                    delta = mCurrentY - mEventLastY;
                    if (delta != 0 && !hasIgnoreFirstMove) {
                        hasIgnoreFirstMove = true;
                        delta = 0;
                    }
                    mEventLastY = mCurrentY;
                    // Moves under 3 px are not applied. This also covers the discarded first move,
                    // whose delta was set to 0.
                    if (Math.abs(delta) < 3) {
                        return super.onTouchEvent(ev);
                    }
                    // The content cannot rise above its original top: a delta that would make Y
                    // negative pins it at 0.
                    if (getContentY() + delta < 0) {
                        setContentY(0.0f);
                        return super.onTouchEvent(ev);
                    }
                    //移动View
                    setContentY(getContentY() + delta);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Velocity is in px per second, capped at 20000.
                    mTracker.computeCurrentVelocity(1000, 20000);
                    //松手时 恢复mIsCanSlide标志位的状态  重置滑动的相关判定
                    mIsCanSlide = false;
                    hasIgnoreFirstMove = false;
                    // Example with a screen 2000 px high: a release at 2500 px/s in either
                    // direction goes to animateFromVelocity. A slower release finishes if Y
                    // exceeds 666 (integer 2000/3) and otherwise springs back.
                    if (Math.abs(mTracker.getYVelocity()) > mScreenHeight) {
                        animateFromVelocity(mTracker.getYVelocity());
                    } else if (getContentY() > mScreenHeight / 3) {
                        animateFinish(false);
                    } else {
                        animateBack(false);
                    }
                    mTracker.recycle();
                    break;
                default:
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Listeners are removed before cancel because cancel still delivers onAnimationEnd, which
     * would finish the Activity if a finish animation were interrupted.
     */
    public void cancelPotentialAnimation() {
        if (animator != null) {
            //我们不需要回调
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * ObjectAnimator calls this through the "contentY" property; only the content view moves,
     * while this layout stays in place.
     */
    public void setContentY(float mX) {
        mContentView.setY(mX);
        invalidate();
    }

    public float getContentY() {
        return mContentView.getY();
    }

    /**
     * 回退到原点
     */
    private void animateBack(boolean isDynamic) {
        cancelPotentialAnimation();
        animator = ObjectAnimator.ofFloat(this, "contentY", getContentY(), 0);
        // A dynamic duration scales with the distance left. Example: Y=500 on a 2000 px screen
        // gives 200*500/2000=50, which is raised to the 100 ms floor.
        int time = isDynamic?(int) (duration * getContentY() / mScreenHeight):duration;
        if (time < 100) {
            time = 100;
        }
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void animateFinish(boolean isDynamic) {
        cancelPotentialAnimation();
        animator = ObjectAnimator.ofFloat(this, "contentY", getContentY(), mScreenHeight);
        // A dynamic duration scales with the distance still to travel down. Example: Y=1500 of
        // 2000 gives 200*500/2000=50, then the 100 ms floor applies.
        int time = isDynamic ? (int) (duration * (mScreenHeight - getContentY()) / mScreenHeight) : duration;
        if (time < 100) {
            time = 100;
        }
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //滑出屏幕之后 结束当前 Activity
                if (!mActivity.isFinishing()) {
                    mSlideFinished = true;
                    mActivity.finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * 根据松手时的速度预估位置，决定结束还是回退
     */
    private void animateFromVelocity(float velocity) {
        // Projects the position duration ms ahead at the release velocity. Example with height
        // 2000 and content at 300: 3000 px/s downward gives 600+300=900 > 666, so it finishes with
        // a dynamic duration. Content at 1000 moving at -2500 px/s gives 500 < 666, so it springs
        // back with a dynamic duration.
        if (velocity > 0) {
            if (getContentY() < mScreenHeight / 3 && velocity * duration / 1000 + getContentY() < mScreenHeight / 3) {
                animateBack(false);
            } else {
                animateFinish(true);
            }
        } else {
            if (getContentY() > mScreenHeight / 3 && velocity * duration / 1000 + getContentY() > mScreenHeight / 3) {
                animateFinish(false);
            } else {
                animateBack(true);
            }
        }

    }
}
