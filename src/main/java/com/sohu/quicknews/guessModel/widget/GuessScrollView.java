/*
 * A scroll view that enlarges a header view while the user pulls down at the top, then springs it
 * back on release. onTouchEvent decides when a pull starts and how far it has gone. setZoom
 * resizes the view through layout params and negative margins, and replyImage animates the size
 * back. setScaleView must be called before any touch arrives, because onTouchEvent reads the scale
 * view at once.
 */
package com.sohu.quicknews.guessModel.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.quicknews.commonLib.widget.DetailScrollView;

public class GuessScrollView extends DetailScrollView {
    /**
     * True while a downward pull is resizing the header; cleared on up or cancel.
     */
    private boolean mScaling;

    /**
     * 缩放图片的初始宽
     */
    private int mScaleViewWidth;

    /**
     * 缩放图片的初始长
     */
    private int mScaleViewHeight;

    /**
     * 开始触摸的点
     */
    private float mFirstPositionY;

    /**
     * 缩放的视图
     */
    private View mScaleView;

    public GuessScrollView(Context context) {
        super(context);
        init();
    }

    public GuessScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuessScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The initial size is captured on the first touch, after layout has measured the view.
        if (mScaleViewWidth == 0 || mScaleViewHeight == 0) {
            mScaleViewWidth = mScaleView.getMeasuredWidth();
            mScaleViewHeight = mScaleView.getMeasuredHeight();
        }
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    // A pull only starts when the content is scrolled to the very top. The current
                    // y becomes the anchor, which gives distance 0 and enters scaling mode.
                    if (getScrollY() == 0) {
                        mFirstPositionY = ev.getY();
                    } else {
                        break;
                    }
                }
                // The pull is damped to 80%: dragging 100 px down grows the width by 80 px.
                int distance = (int) ((ev.getY() - mFirstPositionY) * 0.8);
                if (distance >= 0) {
                    mScaling = true;
                    setZoom(distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScaling = false;
                replyImage();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 向下拉的时候，用缩放的来变动视图的宽高。
     */
    private void setZoom(float distance) {
        if (mScaleViewWidth == 0 || mScaleViewHeight == 0)
            return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mScaleView.getLayoutParams();
        lp.width = (int) (mScaleViewWidth + distance);
        // The height keeps the original aspect ratio. For a 1000x500 view and distance 100, the
        // view becomes 1100x550, with margins of -50 left and -25 top.
        lp.height = (int) (mScaleViewHeight * ((mScaleViewWidth + distance) / mScaleViewWidth));
        lp.setMargins(-((lp.width - mScaleViewWidth) / 2), -((lp.height - mScaleViewHeight) / 2), 0, 0);
        mScaleView.setLayoutParams(lp);
    }

    /**
     * 回弹效果
     */
    private void replyImage() {

        final float distance = mScaleView.getMeasuredWidth() - mScaleViewWidth;

        // The duration is 0.6 ms per extra pixel, capped at 300 ms: 200 px of extra width springs
        // back in 120 ms.
        long duration = (long) (distance * 0.6);
        if (duration > 300) {
            duration = 300;
        }
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // Feeds a distance that shrinks from the current extra width down to 0, which
                // restores the original size.
                setZoom(distance - fraction * distance);
            }
        });
        valueAnimator.start();
    }

    public void setScaleView(View mScaleView) {
        this.mScaleView = mScaleView;
    }
}
