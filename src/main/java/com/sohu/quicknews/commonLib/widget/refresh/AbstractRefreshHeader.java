/*
 * A pull-to-refresh header whose visible height is the layout-param height of an inflated
 * container. Drag distance flows into onMove. A release calls releaseAction, and the loader calls
 * refreshComplete, which leads through scrollback and reset back to zero height. Every state
 * change goes through setState, which calls the subclass's stateChange only on a real transition.
 * Heights are animated by smoothScrollTo. Subclasses supply the layout, init, updateCurrentHeight
 * and stateChange, and init must set mMeasuredHeight.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class AbstractRefreshHeader extends RelativeLayout implements BaseRefreshHeader {
    public static final int ANIMATION_START = 0;
    public static final int ANIMATION_END = 1;
    /**
     * This is a sentinel delta for onMove. It jumps the header straight to its resting height in
     * the refreshing state.
     */
    public static final int GO_TO_HEAD_MARK = Integer.MIN_VALUE;
    public LinearLayout mContainer;
    private int mState = STATE_NORMAL;
    public int refreshHeight;
    /**
     * This is the resting height while refreshing, and the base of the release threshold in
     * getRefreshHeight. A subclass sets it in init.
     */
    public int mMeasuredHeight;
    protected int animationState = ANIMATION_START;
    protected boolean isMessageShow;
    /**
     * This is the height the header settles at while a completion message is shown.
     */
    private int messageHeight;
    private SohuRecyclerView.LoadingListener LoadListener;

    public AbstractRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public AbstractRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AbstractRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating against this view without attaching gives the container
        // RelativeLayout.LayoutParams, which setVisibleHeight casts to.
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(getlayoutRes(), this, false);
        addView(mContainer);
        // init runs from the constructor before any subclass field initializers. Subclass fields
        // set here therefore must not have initializers of their own.
        init();
        // header starts hidden
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }



    protected abstract void init();

    public abstract int getlayoutRes();

    /**
     * Sets the visible height of the header.
     */
    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, so an upward drag can only collapse the header fully.
        if (height < 0) {
            height = 0;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * Returns the visible height of the header.
     */
    public int getVisibleHeight() {
        // This reads the laid-out height, so it reflects a setVisibleHeight call only after the
        // next layout pass.
        return mContainer.getHeight();
    }

    /**
     * Updates the header drawing for the current visible height.
     *
     * @param visibleHeight current visible height
     * @param refreshHeight reference height
     */
    public abstract void updateCurrentHeight(int visibleHeight, int refreshHeight);

    public int getRefreshHeight() {
        // The release threshold is 1.2 times the measured height, using integer math. For example,
        // 100 gives 120, and 101 gives 121.
        return mMeasuredHeight * 6 / 5;
    }

    public void onMove(float delta) {
        // The drag delta is added to the current height and the drawing is refreshed. States at
        // STATE_BACKSCROLL or above are left alone, so a drag during an animation or a refresh
        // does not change the state.
        if (getVisibleHeight() >= 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            updateCurrentHeight(getVisibleHeight(), getRefreshHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > getRefreshHeight()) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
        // For the sentinel, the branch above first clamps the height to 0. This branch then sets
        // the resting height and enters refreshing.
        if (delta == GO_TO_HEAD_MARK) {
            setVisibleHeight(mMeasuredHeight);
            setState(STATE_REFRESHING);
        }
    }

    public void setState(int state) {
        // Repeats return early, and stateChange runs before mState is updated. Inside stateChange,
        // getState() still returns the old state.
        if (state == mState) return;
        stateChange(state);
        mState = state;
    }

    protected abstract void stateChange(int state);

    public int getState() {
        return mState;
    }

    protected int getMessageHeight() {
        return messageHeight;
    }

    public void setMessageHeight(int messageHeight) {
        this.messageHeight = messageHeight;
    }

    public void setMessage(int resID) {
        // The base class only marks a message as pending, and a subclass keeps the text.
        // scrollback reads the flag to decide whether to pause at messageHeight.
        isMessageShow = true;
    }

    public void setMessage(String message) {
        isMessageShow = true;
    }

    public void setLoadListener(SohuRecyclerView.LoadingListener listener) {
        this.LoadListener = listener;
    }

    /**
     * @return true if the header was pulled far enough to start refreshing
     */
    public boolean releaseAction(){
        boolean isEnough;
        // If a refresh is already running, this only animates back to the resting height and
        // reports that no new refresh started.
        if (mState == STATE_REFRESHING) {
            smoothScrollTo(mMeasuredHeight, null, 200);
            return false;
        }
        // STATE_BACKSCROLL blocks onMove from changing the state while the header animates.
        setState(STATE_BACKSCROLL);
        // Example: measured 100 gives threshold 120. At 150 visible, the header animates to 100,
        // then enters refreshing and calls onRefresh. At 90, it animates to 0 and returns to
        // normal.
        isEnough = getVisibleHeight() > getRefreshHeight() && mState < STATE_REFRESHING;
        if (isEnough) {
            smoothScrollTo(mMeasuredHeight, new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(STATE_REFRESHING);
                    if (LoadListener != null) {
                        LoadListener.onRefresh();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, 200);
        } else {
            smoothScrollTo(0, new Animator.AnimatorListener() {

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
        return isEnough;
    }

    /**
     * refresh complete
     */
    public void refreshComplete() {
        // new Handler() uses the calling thread's Looper, so this must be called on a Looper
        // thread. The header stays in STATE_DONE for 200 ms before collapsing.
        setState(STATE_DONE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollback();
            }
        }, 200);
    }


    public void scrollback() {
        // When a message is pending, the header animates to messageHeight and switches to
        // STATE_SHOWMESSAGE. The 1000 ms reset timer starts at the same moment, so the message is
        // visible for about 800 ms after the 200 ms animation.
        if (isMessageShow) {
            smoothScrollTo(messageHeight, new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setState(STATE_SHOWMESSAGE);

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

    public void reset() {
        // This collapses the header to 0 over 300 ms. The state returns to normal only when the
        // animation ends.
        smoothScrollTo(0, new Animator.AnimatorListener() {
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

    private void smoothScrollTo(int destHeight, Animator.AnimatorListener l, int duration) {
        // The animation starts from the current laid-out height. Each frame sets the height and,
        // below refreshing, redraws progress relative to mMeasuredHeight rather than the release
        // threshold.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(duration).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
                if (getState() < STATE_REFRESHING) {
                    updateCurrentHeight(getVisibleHeight(), mMeasuredHeight);
                }
            }
        });
        if (l != null) {
            animator.addListener(l);
        }
        animator.start();
    }


    public int getAnimationSate() {
        return animationState;
    }

    public void setBgColor(int resID){
        // This sets the background on the inflated container, not on the header view itself.
        mContainer.setBackgroundResource(resID);
    }
}
