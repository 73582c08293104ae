/*
 * A FrameLayout that the user can drag around inside its parent and that then slides horizontally
 * to the nearer side edge. Touch events go through dispatchTouchEvent, which moves the state field
 * from idle to unsettled on the first down or move, and to dragging once the press has lasted
 * dragDelay milliseconds. While it is enabled, it passes every event on to its children. While
 * dragging, onInterceptTouchEvent takes the gesture and onTouchEvent moves the view, clamped to
 * the boundary margins. Up or cancel starts the settle animation, and when that animation ends the
 * state is reset and listeners are told the drag is idle.
 */
package com.sohu.uilib.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动的、带边缘吸附功能的 View，以下简称「拖动器」
 * <p>
 * 要支持子视图轮播图的拖动协作，有两个关键是不一样的：
 * <p>
 * 1. 拖动器在按下时，不能消费事件或设置 requestDisallowInterceptTouchEvent(true)，否则影响内部的轮播图正常接收事件，
 * 并且在确认是拖动时（按住一定时间后），才禁止子 View 事件参与；
 * <p>
 * 2. 拖动器无论如何都要派发事件给子 View，否则如果拖动器尺寸完全覆盖了轮播图，那么轮播图就没有机会接收事件了；
 * <p>
 */
public class DragView extends FrameLayout implements Animator.AnimatorListener {
    /**
     * Callbacks for the start of a drag, fired from setStateDragging, and for its end, fired from
     * resetDrag when the settle animation finishes.
     */
    public interface DragListener {
        void onDragStart(DragView dragView);

        void onDragIdle(DragView dragView);
    }

    /**
     * Animates the x property toward the chosen edge; this view is its listener, so onAnimationEnd
     * resets the drag.
     */
    private ObjectAnimator animator;

    /**
     * Values for the state field: idle before a gesture, unsettled after the first touch, dragging
     * once dragDelay has passed, and settling while the edge animation runs.
     */
    private int stateIdle = 0;
    private int stateUnsettled = 1;
    private int stateDragging = 2;
    private int stateSettling = 3;

    /**
     * Margins in pixels kept between the view and the parent's edges, both while dragging and as
     * the snap target; read from attributes and zero by default.
     */
    private float verticalDistanceToBoundary = 0;
    private float horizontalDistanceToBoundary = 0;

    /**
     * Milliseconds a press must last, counted from setStateUnsettled, before the gesture counts as
     * a drag.
     */
    private long dragDelay = 100;
    private long unsettledTime = 0;

    private int state = stateIdle;

    /**
     * Raw screen coordinates of the touch when dragging began; the view offset is the current raw
     * position minus these.
     */
    private float touchDownRawX = 0;
    private float touchDownRawY = 0;

    /**
     * View position when dragging began, to which the finger's travel is added in onTouchEvent.
     */
    private float viewStartX = 0;
    private float viewStartY = 0;

    /**
     * Parent size captured when the gesture starts; zero leaves the size unknown, which turns off
     * the right and bottom clamps.
     */
    private float parentWidth = 0;
    private float parentHeight = 0;

    /**
     * False while settling, so dispatchTouchEvent refuses touches until the animation ends and
     * resetDrag turns it back on.
     */
    private boolean dragEnabled = true;

    private final List<DragListener> listeners = new ArrayList<>();

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView);

            verticalDistanceToBoundary = a.getDimension(R.styleable.DragView_verticalDistanceToBoundary, 0);
            horizontalDistanceToBoundary = a.getDimension(R.styleable.DragView_horizontalDistanceToBoundary, 0);

            a.recycle();
        }

        // settleToEdge replaces the 0-to-0 range with real values before each start; every snap
        // takes 200 ms.
        animator = ObjectAnimator.ofFloat(this, "x", 0, 0);
        animator.setDuration(200);
        animator.addListener(this);
    }

    /**
     * Called only from onAnimationEnd. Clearing the parent size makes the next gesture read it
     * again.
     */
    private void resetDrag() {
        state = stateIdle;
        unsettledTime = 0;
        touchDownRawX = 0;
        touchDownRawY = 0;
        parentWidth = 0;
        parentHeight = 0;

        for (DragListener listener : listeners) listener.onDragIdle(DragView.this);

        dragEnabled = true;
    }

    /**
     * Picks the side by the view's centre. With parent width 1000, view width 200 and x 350, the
     * centre 450 is left of 500, so the view animates to the left margin. At x 450 the centre is
     * 550, so the target is 1000 minus the margin minus 200. Only x animates; y stays where the
     * drag left it.
     */
    private void settleToEdge() {
        state = stateSettling;
        dragEnabled = false;

        if (animator.isStarted()) {
            animator.cancel();
        }

        if (getX() + (getWidth() * 0.5f) < parentWidth * 0.5f) {
            // 吸向左边
            animator.setFloatValues(getX(), horizontalDistanceToBoundary);
        } else {
            // 吸向右边
            animator.setFloatValues(getX(), parentWidth - horizontalDistanceToBoundary - getWidth());
        }

        animator.start();
    }

    /**
     * Records the starting view and touch positions so onTouchEvent can apply relative movement; a
     * null event anchors the touch at 0.
     */
    private void setStateDragging(MotionEvent e) {
        state = stateDragging;

        viewStartX = getX();
        viewStartY = getY();
        touchDownRawX = null == e ? 0 : e.getRawX();
        touchDownRawY = null == e ? 0 : e.getRawY();

        for (DragListener listener : listeners) listener.onDragStart(DragView.this);
    }

    /**
     * Starts the dragDelay timer and captures the parent size. If the parent is not a ViewGroup,
     * the size stays zero and only the left and top clamps apply.
     */
    private void setStateUnsettled(MotionEvent e) {
        unsettledTime = SystemClock.elapsedRealtime();
        state = stateUnsettled;

        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            parentWidth = ((ViewGroup) parent).getWidth();
            parentHeight = ((ViewGroup) parent).getHeight();
        }
    }

    public void addDragListener(DragListener listener) {
        listeners.add(listener);
    }

    public void removeDragListener(DragListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While settling, returning false refuses the whole gesture, including its down event.
        if (!dragEnabled) return false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only down and move events advance the state. A drag therefore begins on the
                // first move that arrives at least dragDelay after the first touch, and a finger
                // held still without moving never becomes a drag.
                if (state == stateIdle) {
                    setStateUnsettled(ev);
                } else if (state == stateUnsettled) {
                    if (SystemClock.elapsedRealtime() - unsettledTime >= dragDelay) {
                        setStateDragging(ev);
                    }
                }

                // Children receive events in every state, so an inner carousel still gets touches;
                // once dragging begins, onInterceptTouchEvent takes them.
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every UP or CANCEL settles, even a plain tap with no drag. The animation end then
                // fires onDragIdle.
                settleToEdge();
                return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: the view started at x 100 and the touch at raw x 300, so a finger now at 360
        // gives x 160. The result is then clamped between the margin and parentWidth minus the
        // margin minus the view width.
        if (state == stateDragging) {
            setX(viewStartX + (event == null ? 0 : event.getRawX()) - touchDownRawX);
            setY(viewStartY + (event == null ? 0 : event.getRawY()) - touchDownRawY);

            if (getX() < horizontalDistanceToBoundary) {
                setX(horizontalDistanceToBoundary);
            } else if (parentWidth > 0 && getX() > parentWidth - horizontalDistanceToBoundary - getWidth()) {
                setX(parentWidth - horizontalDistanceToBoundary - getWidth());
            }

            if (getY() < verticalDistanceToBoundary) {
                setY(verticalDistanceToBoundary);
            } else if (parentHeight > 0 && getY() > parentHeight - verticalDistanceToBoundary - getHeight()) {
                setY(parentHeight - verticalDistanceToBoundary - getHeight());
            }

            return true;
        } else if (state == stateSettling) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Before dragging, children get the events. Once dragging, returning true cancels the
        // child and routes later events to onTouchEvent. The disallow request asks ancestors not
        // to take the gesture.
        boolean shouldIntercept = state == stateDragging;

        requestDisallowInterceptTouchEvent(shouldIntercept);
        return shouldIntercept;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        resetDrag();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
