/*
 * Adds an edge rebound to a horizontally scrolling tab strip. When a drag reaches either end, the
 * first child is shifted by half the finger distance and then animated back on release.
 * dispatchTouchEvent tracks down, move and up events, and onLayout stores the child's resting
 * bounds so the drag and the rebound have a position to return to. onLayout also leaves the child
 * alone while it is shifted. A release past 30% of the strip width also notifies
 * OnReboundListener.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.SmartTab.SmartTabLayout;
import com.sohu.lib_annotation.annotation.SkinCustomView;

@SkinCustomView(2)
public class ChannelTablayout extends SmartTabLayout {
    /**
     * Current horizontal shift of firstChild in pixels. Any value other than zero makes onLayout
     * skip itself so the dragged position is not reset.
     */
    private int dragOffset = 0;
    /**
     * Resting bounds of firstChild, saved after each normal layout and restored on release.
     */
    private Rect originalBounds = new Rect();
    /**
     * The scrolling content, set in onFinishInflate when a child exists. While it is null, touch
     * events pass through unchanged.
     */
    private View firstChild;
    private float downX;
    /**
     * Half of the finger movement is applied to the child. For example, a 100-pixel drag shifts it
     * 50 pixels.
     */
    private float dragFactor = 0.5f;
    private int defaultReboundTime = 300;// 默认回弹时长
    private boolean atLeftEdge = false;
    private boolean atRightEdge = false;
    private boolean isDragging = false;
    private OnReboundListener reboundListener;
    private boolean leftReboundPending = false;
    private boolean rightReboundPending = false;
    private boolean overScrollEnabled = true; // 支持滑动过度效果控制 -- 即回弹效果

    public interface OnReboundListener{
        void onLeftRebound();
        void onRightRebound();
    }

    /**
     * True when the content's right end is already in view. Both edge checks are true when the
     * content fits inside the strip.
     */
    private boolean isAtRightEdge() {
        return firstChild.getWidth() <= getWidth() + getScrollX();
    }

    private boolean isAtLeftEdge() {
        return getScrollX() == 0 || firstChild.getWidth() < getWidth() + getScrollX();
    }

    private int reboundTime;

    public ChannelTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ChannelTablayout);
        // The rebound duration defaults to 300 ms when the attribute is missing.
        reboundTime= arr.getInt(R.styleable.ChannelTablayout_reboundTime, defaultReboundTime);
    }

    public ChannelTablayout(Context context) {
        super(context);
        this.reboundTime = 300;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // firstChild 在 onFinishInflate 中获取
        if (firstChild == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (!overScrollEnabled){
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is captured at touch-down and compared on later moves.
                atLeftEdge = isAtLeftEdge();
                atRightEdge = isAtRightEdge();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (atRightEdge || atLeftEdge) {
                    int moveX = (int) (ev.getX() - downX);
                    boolean moveEnabled = false;
                    // Only a drag that pulls outward from the edge shifts the child: leftward at
                    // the right edge, rightward at the left edge, or either direction when both
                    // edges apply.
                    if (atRightEdge && moveX < 0) {
                        moveEnabled = true;
                    } else if (atLeftEdge && moveX > 0) {
                        moveEnabled = true;
                    } else if (atRightEdge && atLeftEdge) {
                        moveEnabled = true;
                    }
                    if (moveEnabled) {
                        dragOffset = (int) (moveX * dragFactor);

                        // The child is moved by calling layout directly instead of scrolling the
                        // strip, so the normal scroll position is left unchanged.
                        firstChild.layout(originalBounds.left + dragOffset,
                                originalBounds.top,
                                originalBounds.right + dragOffset,
                                originalBounds.bottom);
                        isDragging = true;
                        if (atRightEdge && !atLeftEdge) {
                            // 从右往左划
                            rightReboundPending = true;
                        }
                        if (atLeftEdge && !atRightEdge) {
                            // 从左往右划
                            leftReboundPending = true;
                        }
                        if (atLeftEdge && atRightEdge) {
                            if (dragOffset > 0) {
                                // 从左往右划
                                leftReboundPending = true;
                            } else {
                                // 从右往左划
                                rightReboundPending = true;
                            }
                        }
                    }
                } else {
                    // When the drag is not at an edge, the anchor and edge state are refreshed.
                    // This way, once scrolling reaches an end, the shift is measured from that
                    // point rather than from the original touch.
                    downX = ev.getX();
                    atLeftEdge = isAtLeftEdge();
                    atRightEdge = isAtRightEdge();
                    leftReboundPending = false;
                    rightReboundPending = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (this.isDragging) {
                    // The animation starts at the dragged left and ends at the resting left, while
                    // layout snaps the child back at once.
                    TranslateAnimation anim = new TranslateAnimation(firstChild.getLeft(),
                            originalBounds.left, 0.0f, 0.0f);
                    anim.setDuration(reboundTime);
                    firstChild.startAnimation(anim);

                    firstChild.layout(originalBounds.left, originalBounds.top,
                            originalBounds.right, originalBounds.bottom);
                    // For example, with a 1000-pixel strip, a 700-pixel rightward drag gives
                    // offset 350, a ratio of 0.35, which passes 0.3 and triggers onLeftRebound.
                    if (leftReboundPending && (float) dragOffset / (float) getWidth() > 0.3) {
                        if (reboundListener != null) {
                            reboundListener.onLeftRebound();
                        }
                    }
                    if (rightReboundPending && dragOffset < 0 && Math.abs((float) dragOffset / (float) getWidth()) > 0.3) {
                        if (reboundListener != null) {
                            reboundListener.onRightRebound();
                        }
                    }
                    // All drag state is cleared so the next gesture starts fresh and onLayout
                    // works again.
                    dragOffset = 0;
                    atLeftEdge = false;
                    atRightEdge = false;
                    this.isDragging = false;
                    leftReboundPending = false;
                    rightReboundPending = false;
                }
                break;
        }
        // Every event is still passed to the parent class, so normal scrolling and tab clicks keep
        // working during a rebound drag.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Scrolls to the given tab with no extra offset.
     */
    public void scrollToTab(int option) {
        scrollToTabWithOffset(option, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            firstChild = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While the child is shifted, layout passes are ignored so they do not overwrite the
        // dragged position or the saved bounds.
        if (dragOffset != 0) return;
        super.onLayout(changed, l, t, r, b);
        if (null == firstChild) return;
        originalBounds.set(firstChild.getLeft(), firstChild.getTop(), firstChild.getRight(),
                firstChild.getBottom());
    }

    public void setOnReboundListtener(OnReboundListener reboundListener) {
        this.reboundListener = reboundListener;
    }

    /**
     * Turning this off makes dispatchTouchEvent pass every event straight through, with no edge
     * shift or rebound callbacks.
     */
    public void setOverScrollEnable(boolean overScrollEnable){
        this.overScrollEnabled = overScrollEnable;
    }

}
