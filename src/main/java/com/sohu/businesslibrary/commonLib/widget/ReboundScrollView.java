/*
 * A ScrollView whose only child can be dragged past the top or bottom edge by half the finger
 * distance, then animated back on release. The child is captured in onFinishInflate, and its
 * resting bounds are recorded in onLayout. During a gesture, dispatchTouchEvent shares downY,
 * atTop, atBottom and moved to decide when to shift the child. An optional listener hears touch
 * down and up, slide offsets and scroll changes. Every event still goes on to ScrollView, so
 * normal scrolling continues.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.sohu.commonLib.utils.LogUtil;

/**
 * <p>
 * Description: Elastic ScrollView
 */
public class ReboundScrollView extends ScrollView {

    private static final String TAG = "ElasticScrollView";

    /**
     * Halves the drag: a 120 px finger movement shifts the child by 60 px.
     */
    private static final float SLIDE_RATIO = 0.5f;
    private static final int ANIMATION_DURATION = 300;

    /**
     * 手指按下时的垂直坐标
     */
    private float downY;
    /*
     * 子view的原始位置
     */
    private Rect contentRect = new Rect();

    /**
     * The edge flags are computed on touch down and recomputed during moves while neither is set.
     * moved marks that the child has been shifted and must be returned on release.
     */
    private boolean atTop = false;
    private boolean atBottom = false;
    private boolean moved = false;

    /**
     * ScrollView唯一的子View
     */
    private View contentView;
    /**
     * ScrollView顶部的允许滑动的距离，超过则不拦截
     */
    private int maxSlideTop = Integer.MAX_VALUE;
    /**
     * ScrollView底部的允许滑动的距离，超过则不拦截
     */
    private int maxSlideBottom = Integer.MAX_VALUE;


    /**
     * 向上弹性滑动动画是否开启
     */
    boolean upReboundEnabled = true;
    /**
     * 向下弹性滑动动画是否开启
     */
    boolean downReboundEnabled = true;

    ScrollViewListener scrollViewListener;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context) {
        super(context);
    }

    /**
     * ScrollView 是否滑动到顶部的判定
     *
     * @return true if at the top end of the ScrollView;otherwise false
     */
    private boolean isAtTop() {
        // A scroll offset of 0 counts as the top. Otherwise this applies the same height test as
        // isAtBottom but strictly.
        int topDetector = getScrollY();
        if (topDetector == 0) {
            return true;
        }
        return contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * ScrollView 是否滑动到底部部的判定
     *
     * @return true if at the bottom end of the ScrollView;otherwise false
     */
    private boolean isAtBottom() {
        // True when the viewport's lower edge reaches the content's end. Example: content 2000,
        // view 1000, scrollY 1000 gives 2000 <= 2000. Content shorter than the view, such as 800
        // against 1000, is true at scroll 0, so both flags are set and drags in either direction
        // qualify.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // onFinishInflate runs only for views inflated from XML. A view built in code has no
        // contentView, so the rebound handling is skipped for it.
        if (contentView == null) {
            return super.dispatchTouchEvent(event);
        }

        boolean slideDetector = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                atTop = isAtTop();
                atBottom = isAtBottom();
                if (scrollViewListener != null) {
                    scrollViewListener.onTouchDown();
                }
                //记录按下时的Y坐标
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE://手指移动
                if (!atTop && !atBottom) {
                    // While away from both edges, downY follows the finger. The drag distance is
                    // then measured from where an edge was reached, not from the original touch
                    // point.
                    downY = event.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                } else {
                    //当前的滑动距离
                    int newDownY = (int) (event.getY() - downY);

                    // A drag qualifies when pulling down at the top, pushing up at the bottom, or
                    // in either direction when both flags hold. Its raw size must also be strictly
                    // below the matching maximum, and a zero distance never qualifies.
                    if (atTop && newDownY > 0 || atBottom && newDownY < 0 || atBottom && atTop) {
                        if (newDownY > 0 && newDownY < maxSlideTop) {
                            slideDetector = true;
                        } else if (newDownY < 0 && Math.abs(newDownY) < maxSlideBottom) {
                            slideDetector = true;
                        } else {
                            slideDetector = false;
                        }
                    }

                    if (slideDetector) {
                        int offsetSlideDistance = (int) (newDownY * SLIDE_RATIO);

                        LogUtil.logErrorWithTag(TAG, "dispatchTouchEvent: " + offsetSlideDistance);

                        if (scrollViewListener != null) {
                            scrollViewListener.onSlide(offsetSlideDistance);
                        }

                        // An offset of -1 or more is treated as a downward pull and is gated by
                        // downReboundEnabled. Anything lower counts as upward. onSlide has already
                        // fired by this point, even if the direction is disabled.
                        if (offsetSlideDistance >= -1 ? downReboundEnabled : upReboundEnabled) {
                            // Raw drags under 12 px leave the child in place. For example, 11 *
                            // 0.5 truncates to 5, which is not above 5, while 12 gives 6.
                            if (offsetSlideDistance < -5 || offsetSlideDistance > 5) {
                                // The child is moved by laying it out at an offset from its
                                // recorded rest bounds, not by scrolling. That is why it has to be
                                // laid out again on release.
                                contentView.layout(contentRect.left, contentRect.top + offsetSlideDistance, contentRect.right, contentRect.bottom + offsetSlideDistance);
                                LogUtil.logErrorWithTag(TAG, "offset: " + offsetSlideDistance);
                                moved = true;
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://手指松开
                if (scrollViewListener != null) {
                    scrollViewListener.onTouchUp();
                }
                if (moved) {
                    if (contentView.getTop() != 0) {
                        // Translation deltas are relative to the position set by the layout call
                        // just below. With a rest top of 0, a child whose top is at 60 is drawn
                        // from 60 px down back to rest over 300 ms.
                        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
                        anim.setDuration(ANIMATION_DURATION);
                        contentView.startAnimation(anim);

                        contentView.layout(contentRect.left, contentRect.top, contentRect.right,
                                contentRect.bottom);
                        LogUtil.logErrorWithTag(TAG, "contentView.getTop " + contentView.getTop());
                        // The flags are cleared only in this branch, after the child has been
                        // returned.
                        atTop = false;
                        atBottom = false;
                        moved = false;
                    }
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public View getContentView() {
        return contentView;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is taken as the content.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // Records the child's bounds after each layout pass. This is the rest position that drags
        // offset from and that release returns to.
        contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener == null) {
            return;
        }
        scrollViewListener.onScrolled(this, l, t, oldl, oldt);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * 设置向上弹性滑动动画是否开启
     */
    public void setUpReboundAnimation(boolean openUpReboundAnimation) {
        this.upReboundEnabled = openUpReboundAnimation;
    }

    /**
     * 设置向下弹性滑动动画是否开启
     */
    public void setDownReboundAnimation(boolean openDownReboundAnimation) {
        this.downReboundEnabled = openDownReboundAnimation;
    }

    /**
     * 设置ScrollView顶部的允许滑动的距离，超过则不拦截
     *
     * @param maxSlideTop 距离位置
     */
    public void setMaxSlideLengthTop(int maxSlideTop) {
        // The raw drag must be strictly less than this value, measured before halving. For
        // example, 200 admits drags up to 199 px.
        this.maxSlideTop = maxSlideTop;
    }

    /**
     * 设置ScrollView底部的允许滑动的距离，超过则不拦截
     *
     * @param maxSlideBottom 距离位置
     */
    public void setMaxSlideLengthBottom(int maxSlideBottom) {
        // Same rule as the top limit, compared against the absolute value of an upward drag.
        this.maxSlideBottom = maxSlideBottom;
    }

    /**
     * onScrolled comes from onScrollChanged. onSlide receives the halved offset on each qualifying
     * move. onTouchDown fires on touch down, and onTouchUp on release or cancel.
     */
    public interface ScrollViewListener {

        void onScrolled(ScrollView scrollView, int x, int y, int oldX, int oldY);

        void onSlide(int offsetSlideDistance);

        void onTouchDown();

        void onTouchUp();
    }
}
