/*
 * Base pull-to-refresh header that inflates a subclass layout into headerView and drives its
 * height and a numeric state through one gesture cycle. onPull grows or shrinks the height and
 * toggles STATE_NORMAL and STATE_PULLING around getRefreshHeight. onRelease either animates to
 * headerHeight and fires the LoadingListener, or collapses to zero. refreshComplete then runs
 * finishMessage, which may hold the header at messageHeight before reset collapses it. Every state
 * change passes through setState into the subclass hook onStateChanged.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

public abstract class AbstractRefreshHeader extends RelativeLayout implements BaseRefreshHeader {

    /**
     * Passed as deltaY to onPull to jump straight to a full-height refreshing header.
     */
    public static final int NO_HEIGHT_SENTINEL = Integer.MIN_VALUE;
    public static final int ZERO_FLAG = 0;
    public static final int STATE_DEFAULT_FLAG = 1;

    /**
     * Compared numerically with STATE_PULLING and STATE_REFRESHING below, so the order of the
     * state constants matters.
     */
    private int state = STATE_NORMAL;

    protected int animationState = ZERO_FLAG;

    public LinearLayout headerView;
    /**
     * Set by setMessage; finishMessage reads it to decide whether to pause at messageHeight.
     */
    protected boolean messageShown;

    /**
     * Must be set by the subclass in initViews, because the refresh threshold and the release
     * animation derive from it.
     */
    public int headerHeight;

    public int baseHeight;

    private int messageHeight;
    private SohuRecyclerView.LoadingListener loadListener;

    public AbstractRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public AbstractRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AbstractRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * addView comes before initViews so that subclass lookups by id find the inflated children.
     * Inflating with this as root gives headerView RelativeLayout.LayoutParams, which
     * setVisibleHeight casts to.
     */
    private void initView() {
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                getlayoutRes(), this, false);

        addView(headerView);

        initViews();

        setVisibleHeight(0);
        // state already starts at STATE_NORMAL, so this call returns early without calling
        // onStateChanged.
        setState(STATE_NORMAL);
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers, so a subclass
     * field assigned here must not also have an initializer or it would be overwritten.
     */
    protected abstract void initViews();

    /**
     * Called before the state field changes, so getState() inside this hook still returns the
     * previous state.
     */
    protected abstract void onStateChanged(int state);

    public abstract int getlayoutRes();

    /**
     * 更新下拉刷新progress
     */
    public abstract void updateProgress(int visibileHeight, int maxHeight);

    public int getAnimationSate() {
        return animationState;
    }

    protected int getMessageHeight() {
        return messageHeight;
    }

    /**
     * Integer 1.2 times headerHeight: 100 gives 120, and 101 gives 606 / 5 = 121.
     */
    public int getRefreshHeight() {
        return headerHeight * 6 / 5;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the laid-out height, so it reflects the last layout pass rather than the latest
     * setVisibleHeight request.
     */
    public int getVisibleHeight() {
        return headerView.getHeight();
    }

    public void setBgColor(int resId) {
        headerView.setBackgroundResource(resId);
    }

    public void setLoadListener(SohuRecyclerView.LoadingListener listener) {
        loadListener = listener;
    }

    @CallSuper
    public void setMessage(int res) {
        messageShown = true;
    }

    @CallSuper
    public void setMessage(String mess) {
        messageShown = true;

    }

    public void setMessageHeight(int height) {
        messageHeight = height;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }

        onStateChanged(newState);
        state = newState;
    }

    /**
     * Negative heights clamp to 0.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) {  //不能小于0
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    /**
     * The no-argument Handler uses the calling thread's looper, so this must be called on a looper
     * thread such as the main thread.
     */
    @Override
    public void refreshComplete() {
        setState(STATE_COMPLETE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishMessage();
            }
        }, 200);
    }

    /**
     * The state only flips while in STATE_NORMAL or STATE_PULLING: it becomes PULLING above
     * getRefreshHeight and NORMAL at or below it. For example, with headerHeight 100, once the
     * laid-out height passes 120 the state becomes PULLING.
     */
    @Override
    public void onPull(float deltaY) {
        //滚动到顶部时开始增加高度
        if (getVisibleHeight() < 0 && deltaY <= 0) {
            //do not add delta to header
        } else {
            setVisibleHeight((int) deltaY + getVisibleHeight());
            updateProgress(getVisibleHeight(), getRefreshHeight());
            if (state <= STATE_PULLING) { //still pulling
                if (getVisibleHeight() > getRefreshHeight()) {
                    setState(STATE_PULLING);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
        // The sentinel has already gone through the step above, which clamps the height to 0; this
        // then forces full height and the refreshing state.
        if (deltaY == NO_HEIGHT_SENTINEL) {
            setVisibleHeight(headerHeight);
            setState(STATE_REFRESHING);
        }
    }

    /**
     * Below STATE_REFRESHING the header first becomes RELEASING. Past the threshold it animates to
     * headerHeight, enters REFRESHING and calls onRefresh only when the animation ends, and
     * returns true. Otherwise it collapses to 0 and returns to NORMAL. From REFRESHING onward
     * nothing animates and false is returned.
     */
    @Override
    public boolean onRelease() {
        boolean refreshing = false;
        if (state < STATE_REFRESHING) {
            setState(STATE_RELEASING);
        }
        int h = getVisibleHeight();
        if (getVisibleHeight() > getRefreshHeight() && state < STATE_REFRESHING) {
            refreshing = true;
        }

        if (refreshing) {
            animateVisibleHeight(headerHeight, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(STATE_REFRESHING);
                    if (loadListener != null) {
                        loadListener.onRefresh();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, 200);
        } else if (state < STATE_REFRESHING) {
            animateVisibleHeight(0, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(STATE_NORMAL);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, 200);
        }
        return refreshing;
    }

    public void reset() {
        animateVisibleHeight(0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setState(STATE_NORMAL);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }, 300);
    }

    /**
     * With a message pending, the header settles at messageHeight in STATE_MESSAGE, and reset runs
     * 1000 ms after this call, about 800 ms after settling; without one it collapses at once.
     */
    public void finishMessage() {
        if (messageShown) {
            animateVisibleHeight(messageHeight, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(STATE_MESSAGE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, 200);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, 1000);
        } else {
            reset();
        }
    }

    /**
     * Progress is reported only before STATE_REFRESHING and is measured against headerHeight, not
     * the larger refresh threshold; listener may be null.
     */
    private void animateVisibleHeight(int height, Animator.AnimatorListener listener, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(duration).start();
        animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setVisibleHeight((Integer) animation
                                .getAnimatedValue());
                        if (getState() < STATE_REFRESHING) {
                            updateProgress(getVisibleHeight(), headerHeight);
                        }
                    }

                });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
