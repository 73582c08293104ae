package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.quicknews.articleModel.widget.hotTopic.foot.BaseFooterDrawer;
import com.sohu.quicknews.articleModel.widget.hotTopic.foot.BezierFooterDrawer;

/**
 * 横向列表的拖拽容器：列表滑到末端后继续向左拉，内容跟着手指移开一半的距离，
 * 露出的尾部由FooterDrawer来画；拉够距离松手时通知DragListener，然后内容弹回。
 * The content is the first child; IDragChecker decides whether it is at its end.
 */
public class DragContainer extends FrameLayout {
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_DRAGGING = 1;
    protected static final int STATE_EVENT_READY = 2;
    private static final int DEFAULT_FOOTER_COLOR = 0XFFF2F3F5;
    private static final float DRAG_FACTOR = 0.5f;

    private BaseFooterDrawer footerDrawer;
    private DragListener dragListener;
    private IDragChecker dragChecker = new DefaultDragChecker();
    private final RectF footerRect = new RectF();
    protected float lastMoveX;
    private float startX;
    private float dragDistance;
    private int dragState = STATE_IDLE;

    public DragContainer(Context context) {
        this(context, null);
    }

    public DragContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        footerDrawer = defaultFooterDrawer();
    }

    protected BaseFooterDrawer defaultFooterDrawer() {
        return new BezierFooterDrawer.Builder(getContext(), DEFAULT_FOOTER_COLOR).build();
    }

    public void setFooterDrawer(BaseFooterDrawer footerDrawer) {
        this.footerDrawer = footerDrawer;
        invalidate();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                lastMoveX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContentView();
                // A pull to the left at the end of the content is taken over by the container.
                if (content != null && ev.getX() < lastMoveX && dragChecker.canDrag(content)) {
                    startX = ev.getX();
                    return true;
                }
                lastMoveX = ev.getX();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContentView();
        if (content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                dragDistance = Math.max(0, (startX - event.getX()) * DRAG_FACTOR);
                content.setTranslationX(-dragDistance);
                updateDragState(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragState == STATE_EVENT_READY && dragListener != null) {
                    dragListener.onDragEvent();
                }
                release(content);
                return true;
        }
        return super.onTouchEvent(event);
    }

    protected void updateDragState(MotionEvent event) {
        lastMoveX = event.getX();
        boolean ready = footerDrawer != null && dragDistance >= footerDrawer.getEventDistance();
        setDragState(ready ? STATE_EVENT_READY : STATE_DRAGGING);
    }

    protected void setDragState(int state) {
        dragState = state;
    }

    /**
     * The content springs back and the footer shrinks with it.
     */
    private void release(final View content) {
        setDragState(STATE_IDLE);
        ValueAnimator animator = ValueAnimator.ofFloat(dragDistance, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragDistance = (float) animation.getAnimatedValue();
                content.setTranslationX(-dragDistance);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (footerDrawer != null && dragDistance > 0) {
            footerRect.set(getWidth() - dragDistance, 0, getWidth(), getHeight());
            footerDrawer.drawFooter(canvas, footerRect, dragState == STATE_EVENT_READY);
        }
    }
}
