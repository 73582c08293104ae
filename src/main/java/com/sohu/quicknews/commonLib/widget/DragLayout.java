/*
 * Lets the user drag a content wrapper vertically over a video view, between a top offset of
 * minMoveDist and the video's full height, and snaps it to one of those two positions on release.
 * A ViewDragHelper gets the touches from the intercept and touch handlers, asks the inner callback
 * to clamp each move, and is driven frame by frame from computeScroll while it settles. dragOffset
 * is shared between clamping and release: it holds the last clamped top and then becomes the snap
 * target. After the first layout, only the video is re-laid out, so the wrapper stays where it was
 * dragged.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;

public class DragLayout extends LinearLayout {

    private static final String TAG = "jdoe";

    private ViewDragHelper dragHelper;
    private DragHelperCallback dragCallback;
    private SoHuAdVideo adVideo;
    private LinearLayout wrapper;
    /**
     * The wrapper's last clamped top while dragging, and the snap target after release.
     */
    private int dragOffset;
    /**
     * Stays 0 until the runnable posted in onFinishInflate runs after the first layout pass.
     */
    private int videoHeight;
    /**
     * Lowest top the wrapper is clamped or snapped to; it is also subtracted from the wrapper's
     * height in onMeasure.
     */
    private int minMoveDist;
    private DragListener callBack;
    private boolean layoutDone;

    public void setMinMoveDist(int minMoveDist) {
        this.minMoveDist = minMoveDist;
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adVideo = findViewById(R.id.sohu_ad_video);
        wrapper = findViewById(R.id.wrapper_view);
        dragCallback = new DragHelperCallback();
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
        // The height is read in a posted runnable because the view is not measured yet while
        // inflation finishes.
        adVideo.post(new Runnable() {
            @Override
            public void run() {
                videoHeight = adVideo.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is written after super.onMeasure, so it only takes effect on the next measure
        // pass; for example, a 1920 screen, a 60 status bar and a minMoveDist of 100 give 1760.
        wrapper.getLayoutParams().height = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight() - minMoveDist;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A changed size gets a full layout, which puts the wrapper back at its normal linear
        // position.
        if(changed){
            super.onLayout(changed, left, top, right, bottom);
        } else {
            if(!layoutDone){
                layoutDone = true;
                super.onLayout(changed, left, top, right, bottom);
            } else {
                // after the first layout only the video is re-laid out, so the dragged wrapper keeps its position
                adVideo.layout(0,0, right, videoHeight);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Moves the animation started by settleCapturedViewAt or smoothSlideViewTo one step and
        // keeps requesting frames until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here even when no child handled the
        // down event.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Ending the gesture resets the helper so the next down starts a fresh capture, and the
        // event still goes on to the children.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    public void slideTo(int verticalOffset) {
        // The target is not passed through clampViewPositionVertical, so the wrapper goes exactly
        // to verticalOffset.
        dragHelper.smoothSlideViewTo(wrapper, 0, verticalOffset);
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the wrapper can be captured, so the video never moves.
            return child == wrapper;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final float wrapperScroll = wrapper.getScrollY();

            // With videoHeight 600 and minMoveDist 100, a top of 700 becomes 600, 50 becomes 100,
            // 350 stays 350 and -20 becomes 100, while any scrolled wrapper content pins it to
            // 100.
            if(top > 0){
                if(wrapperScroll > 0){
                    dragOffset = minMoveDist;
                } else if (top > videoHeight){
                    dragOffset = videoHeight;
                } else if (top < minMoveDist){
                    dragOffset = minMoveDist;
                } else {
                    dragOffset = top;
                }
            } else {
                dragOffset = minMoveDist;
            }
            if(callBack != null){
                // The listener gets every clamped value, including repeated ones.
                callBack.dragDistCallBack(dragOffset);
            }
            return dragOffset;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range lets the helper treat vertical movement beyond the touch slop over
            // the wrapper as a drag.
            return videoHeight - minMoveDist;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Snaps to the nearer end, measured from the video's midpoint: with videoHeight 600, a
            // release at 250 settles at minMoveDist and one at 400 settles at 600.
            if (dragOffset < videoHeight/2) {
                dragOffset = minMoveDist;
            } else {
                dragOffset = videoHeight;
            }
            if(callBack != null){
                // open is true when snapping to minMoveDist and false when snapping to
                // videoHeight; if the two are equal, it is false.
                callBack.onRelease(dragOffset != videoHeight);
            }
            if (dragHelper.settleCapturedViewAt(0, dragOffset)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }
    }

    public interface DragListener{
        void dragDistCallBack(int dragDist);
        void onRelease(boolean open);
    }

    public void setCallBack(DragListener callBack) {
        this.callBack = callBack;
    }
}
