/*
 * Adds rubber-band over-scroll to a horizontal channel tab strip: when a drag starts or continues
 * with the strip at its left or right edge, the first child is shifted by half the finger's
 * travel, then slid back on release. Edge flags, the touch-down x and the offset are shared
 * between touch handling and onLayout. onLayout saves the child's resting bounds and holds off
 * while an offset is applied. A listener hears of large releases.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.SmartTab.SmartTabLayout;

public class ChannelTablayout extends SmartTabLayout {

    /**
     * Current horizontal shift of the content child in pixels; it is nonzero only while dragging
     * at an edge.
     */
    private int scrollOffset = 0;
    private Rect contentRect = new Rect();
    private float dragFactor = 0.5f;
    private int defaultDuration = 300;//回弹得时长ms
    private boolean atStart = false;
    private boolean atEnd = false;
    private boolean dragging = false;
    private boolean reboundRight = false;
    private boolean reboundLeft = false;
    private float downX;
    private View contentView;
    private boolean overScrollEnabled = true;//是否开启over scroll 默认开启
    /**
     * Taken from the first attribute of the ChannelTablayout styleable, or 300 ms when the
     * attribute is absent.
     */
    private int reboundDuration;

    /**
     * Notified on release when a pull past an edge moved the content more than 30 percent of this
     * view's width.
     */
    public interface ReboundListener{
        void  onReboundRight();
        void  onReboundLeft();
    }

    private ReboundListener reboundListener;
    public ChannelTablayout(Context context) {
        super(context);
        reboundDuration = defaultDuration;
    }

    public ChannelTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChannelTablayout);
        reboundDuration = typedArray.getInt(0,defaultDuration);
    }

    public void setOverScrollEnable(boolean enable) {
        overScrollEnabled = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only this first child is moved; without a child, touch handling passes straight to
            // the superclass.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While the content is shifted, layout passes are skipped so the drag position and saved
        // bounds are not overwritten.
        if (scrollOffset != 0) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        //保存一开始的状态
        contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        if (!overScrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Edge state sampled at touch down decides which drag directions stretch the
                // content.
                atStart = isAtStart();
                atEnd = isAtEnd();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (atEnd || atStart) {
                    //达到边缘处理
                    int scrollXDelta = (int) (ev.getX() - downX);
                    // A pull counts only toward open space: leftward at the end, rightward at the
                    // start, or either way when both hold, as when the content is narrower than
                    // the view.
                    boolean scroll = (atEnd && scrollXDelta < 0) || (atStart && scrollXDelta > 0) || (atEnd && atStart);
                    if (scroll) {
                        // Example: dragging 200 px right from the start shifts the content by 100
                        // px.
                        scrollOffset = (int) (scrollXDelta * dragFactor);
                        //回弹效果
                        contentView.layout(contentRect.left + scrollOffset, contentRect.top, contentRect.right
                                + scrollOffset, contentRect.bottom);
                        dragging = true;
                        if (atEnd && !atStart) {
                            reboundLeft = true;
                        }
                        if (atStart && !atEnd) {
                            reboundRight = true;
                        }
                        if (atStart && atStart) {
                            if (scrollOffset > 0) {
                                //去右
                                reboundRight = true;
                            } else {
                                //去左
                                reboundLeft = true;
                            }
                        }
                    }
                } else {
                    // Away from an edge, edge state and the reference x are resampled on every
                    // move. Once scrolling reaches an edge, the stretch then starts from that
                    // finger position.
                    atStart = isAtStart();
                    atEnd = isAtEnd();
                    downX = ev.getX();
                    reboundRight = false;
                    reboundLeft = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    //手指离开，执行回弹效果
                    //动画
                    TranslateAnimation trans = new TranslateAnimation(contentView.getLeft(), contentRect.left, 0, 0);
                    trans.setDuration(reboundDuration);
                    contentView.startAnimation(trans);
                    //还原
                    contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
                    //触发右边回弹
                    if (reboundRight) {
                        // With a 1000 px wide view the shift must exceed 300 px, which is a drag
                        // of more than 600 px.
                        if ((float) scrollOffset / getWidth() > 0.3) {
                            if (reboundListener != null) {
                                reboundListener.onReboundRight();
                            }
                        }
                    }
                    if (reboundLeft) {
                        if (scrollOffset < 0 && Math.abs((float) scrollOffset / getWidth()) > 0.3) {
                            if (reboundListener != null) {
                                reboundListener.onReboundLeft();
                            }
                        }
                    }

                    // Drag state is cleared so the next gesture and onLayout start fresh.
                    scrollOffset = 0;
                    atStart = false;
                    atEnd = false;
                    dragging = false;
                    reboundRight = false;
                    reboundLeft = false;
                }
                break;

        }
        // Events always continue to the superclass, so normal scrolling and tab clicks still
        // happen.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtStart() {
        //判断view是不是到达最左边了，或者横向长度不够
        return getScrollX() == 0 || contentView.getWidth() < getWidth() + getScrollX();
    }

    private boolean isAtEnd() {
        //判断view是不是到达最右边了，或者横向长度不够
        return contentView.getWidth() <= getWidth() + getScrollX();
    }
    public void setOnReboundListtener(ReboundListener listtener) {
        this.reboundListener = listtener;
    }

    public void scrollToPosition(int position){
        this.scrollToTab(position,0f);
    }

}
