/*
 * Extends ViewPager so its height follows its tallest child, and reports raw touch gestures to an
 * optional listener. onMeasure measures every child at the given width with no height limit, then
 * fixes the pager to the largest height found. dispatchTouchEvent records the x of ACTION_DOWN in
 * downX. On each ACTION_MOVE it passes the signed horizontal offset from that point to the
 * listener. It then always passes the event on to the ViewPager, so paging still works.
 */
package com.sohu.app.ads.sdk.common.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.newsscadsdk.utils.LogUtils;

/**
 * 自定义ViewPager，增加可以自适应高度的功能
 */
public class AutoGalleryViewPager extends ViewPager {
    private static final String TAG = "AutoGalleryViewPager";
    /**
     * x position of the last ACTION_DOWN. It is updated only while a listener is set and is the
     * origin for moveDeltaX.
     */
    private int downX = 0;
    private int moveDeltaX = 0;

    public AutoGalleryViewPager(Context context) {
        this(context, null);
    }

    public AutoGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.verbose(TAG, "onMeasure: widthMeasureSpec = " + widthMeasureSpec + "heightMeasureSpec = " + heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its natural height instead of being limited by
            // the parent's height spec. With no children the height stays 0 and the pager measures
            // 0 tall.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TouchEventListener touchListener;

    public void setViewPagerTouchEvent(TouchEventListener touchEventListener) {
        this.touchListener = touchEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //将触摸事件通知给监听器
        if (touchListener != null) {
            // getAction is compared without masking, so a second finger's pointer actions fall to
            // default and are not reported.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    touchListener.onUp();
                    LogUtils.e(TAG, "ACTION_UP", new Object[0]);
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtils.e(TAG, "ACTION_MOVE x=" + (int) ev.getX(), new Object[0]);
                    // Signed offset from the down point: a down at x=100 followed by a move to
                    // x=40 passes -60 to onMove.
                    moveDeltaX = (int) ev.getX() - downX;
                    LogUtils.e(TAG, "ACTION_MOVE touchMoveX=" + moveDeltaX, new Object[0]);
                    touchListener.onMove(moveDeltaX);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchListener.onCancel();
                    LogUtils.e(TAG, "ACTION_CANCEL", new Object[0]);
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    LogUtils.e(TAG, "ACTION_DOWN x=" + downX, new Object[0]);
                    touchListener.onDown();
                    break;
                default:
                    break;
            }
        }
        // Listeners are told first, then the event always goes through normal ViewPager dispatch,
        // so swiping and child clicks keep working.
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchEventListener {
        void onUp();
        void onDown();
        void onMove(int absMoveX);
        void onCancel();
    }

}
