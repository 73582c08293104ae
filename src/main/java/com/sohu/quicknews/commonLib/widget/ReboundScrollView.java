/*
 * A ScrollView whose first child can be pulled past the top or bottom edge, moving by half the
 * finger distance, and which slides back with a 300 ms translate animation on release.
 * onFinishInflate captures the child and onLayout records its resting bounds in originalRect.
 * dispatchTouchEvent then uses those bounds. ACTION_DOWN samples whether the scroll sits at an
 * edge, ACTION_MOVE shifts the child with layout() when the drag points away from that edge, and
 * ACTION_UP or ACTION_CANCEL restores the bounds. An optional listener gets press, offset, release
 * and scroll callbacks. Per-direction flags and max-slide limits restrict the visible move.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.sohu.commonLib.utils.LogUtil;

/**
 * 弹性滚动控件
 *
 */
public class ReboundScrollView extends ScrollView {
    private static final String TAG = "ElasticScrollView";
    /**
     * 回弹效果
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * 回弹效果时间
     */
    private static final int ANIMATION_DURATION = 300;


    /**
     * Only the first child is used. If there is none it stays null, and every touch event then
     * goes straight to ScrollView.
     */
    private View contentView;
    /**
     * 手指按下时的Y值，用于在移动时计算移动距离
     * 如果按下时不能上拉或下拉，会在手指移动时更新为当前手指Y值
     */
    private float touchStartY;
    /**
     * 用于记录正常的布局位置
     */
    private Rect originalRect = new Rect();

    /**
     * 是否到顶
     */
    private boolean atTop = false;
    /**
     * 是否到底
     */
    private boolean atBottom = false;
    /**
     * 是否发生移动
     */
    private boolean hasMoved = false;

    /**
     * Optional; every callback site checks for null first.
     */
    ScrollViewListener listener;
    /**
     * 记录下拉的最大距离，超过不再滑动处理
     */
    private int maxSlideTop = Integer.MAX_VALUE;
    /**
     * Both limits are compared with the raw finger distance before DRAG_RATIO halves it. A limit
     * of 400 therefore lets the content shift at most about 200 px.
     */
    private int maxSlideBottom = Integer.MAX_VALUE;
    // 是否开启上拉回弹动画
    boolean upReboundEnabled = true;
    // 是否开启下拉回弹动画
    boolean downReboundEnabled = true;


    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }


    public View getContentView() {
        return contentView;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // 记录初始位置
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 未找到内容控件，不作处理
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录是否到顶 到底
                atTop = isAtTop();
                // These flags, sampled at press time, decide whether a drag may pull the content.
                // They stay set until a MOVE re-samples them or a release clears them.
                atBottom = isAtBottom();

                if (listener != null) {
                    listener.onPressed();
                }
                // 记录手指按下的位置
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the press started away from both edges, every MOVE resets the start point.
                // The pull distance is then counted from the moment an edge is reached, not from
                // the original press.
                if (!atTop && !atBottom) {
                    // 按下时既未到顶也未到底，更新起始位置并重新判断
                    touchStartY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                } else {
                    // 滚动到顶部或底部，记录移动位置，开始移动
                    int touchY = (int) (ev.getY() - touchStartY);

                    // Example: atTop with a start of 100 and the finger at 300 gives touchY 200,
                    // which is allowed. At the bottom only negative values pass. When the content
                    // fits the viewport both flags are true, so either direction passes.
                    boolean isMovedEnabled = ((atTop && touchY > 0) || (atBottom && touchY < 0) || (atBottom && atTop));
                    // A touchY of 0 fails both halves, so a still finger never moves the content.
                    boolean isMoveMaxEnabled = (touchY > 0 && touchY < maxSlideTop) || (touchY < 0 && Math.abs(touchY) < maxSlideBottom);
                    if (isMovedEnabled && isMoveMaxEnabled) {
                        // A raw pull of 200 becomes a 100 px offset; the listener also receives
                        // this halved value.
                        touchY = (int) (touchY * DRAG_RATIO);
                        LogUtil.error(TAG, "dispatchTouchEvent: " + touchY);

                        if (listener != null) {
                            listener.onOffsetChanged(touchY);
                        }
                        // 通过关闭动态回弹 仅仅用来监听状态
                        if ((touchY >= -1 && downReboundEnabled) || (touchY < -1 && upReboundEnabled)) {
                            // 小于5的距离不是滑动，可以理解为手指的抖动
                            if ((touchY >= -5 && touchY <= 5)) {
                                break;
                            }
                            // 移动控件
                            contentView.layout(originalRect.left, originalRect.top + touchY, originalRect.right, originalRect.bottom + touchY);
                            LogUtil.error(TAG, "offset: " + touchY);
                            hasMoved = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onReleased();
                }
                // 如果布局发生过移动 回弹到原位
                if (hasMoved && contentView.getTop() != 0) {
                    // 开启动画 回弹到初始位置
                    TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    animation.setDuration(ANIMATION_DURATION);
                    contentView.startAnimation(animation);
                    // Layout returns to the rest bounds at once, so the animation only changes
                    // what is drawn.
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    LogUtil.error(TAG, "contentView.getTop " + contentView.getTop());
                    // Clearing the edge flags makes the next gesture re-sample them on
                    // ACTION_DOWN.
                    atTop = false;
                    atBottom = false;
                    hasMoved = false;
                }
                break;

        }
        // Every event still reaches ScrollView, so normal scrolling and child clicks keep working
        // alongside the pull.
        return super.dispatchTouchEvent(ev);
    }


    private boolean isAtTop() {
        // Also true when the content bottom lies inside the viewport. Content 500 tall in an 800
        // tall view at scroll 0 counts as both top and bottom.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // Content 2000 tall, view 800, scroll 1200 gives 2000 ≤ 2000, so it is at the bottom.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (listener == null) {
            return;
        }

        listener.onScrolled(this, l, t, oldl, oldt);
    }

    public void setScrollViewListener(ScrollViewListener l) {
        listener = l;
    }

    /**
     * onPressed fires on ACTION_DOWN, onOffsetChanged on each accepted MOVE with the halved
     * offset, onReleased on ACTION_UP or ACTION_CANCEL, and onScrolled on every scroll change.
     */
    public interface ScrollViewListener {
        void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onPressed();

        void onOffsetChanged(int offset);

        void onReleased();
    }

    /**
     * 上拉自动回弹动画
     *
     * @param upReboundEnabled
     */
    public void setUpReboundAnimation(boolean upReboundEnabled) {
        this.upReboundEnabled = upReboundEnabled;
    }

    /**
     * 下拉自动回弹动画
     *
     * @param downReboundEnabled
     */
    public void setDownReboundAnimation(boolean downReboundEnabled) {
        this.downReboundEnabled = downReboundEnabled;
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 设置最大可下拉移动的距离
     *
     * @param maxSlideLength 最大移动距离 （相对于初始位置）
     */
    public void setMaxSlideLengthTop(int maxSlideLength) {
        maxSlideTop = maxSlideLength;
    }

    /**
     * 设置最大可上拉移动的距离
     *
     * @param maxSlideLength 最大移动距离 （相对于初始位置）
     */
    public void setMaxSlideLengthBottom(int maxSlideLength) {
        maxSlideBottom = maxSlideLength;
    }

}
