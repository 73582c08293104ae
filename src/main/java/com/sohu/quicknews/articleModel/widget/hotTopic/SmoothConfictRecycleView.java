/*
 * Keeps horizontal swipes inside this RecyclerView when it sits inside scrolling or paging
 * parents. On each event it first sets the immediate parent's intercept permission from the swipe
 * direction. It then finds the nearest ViewPager ancestor and forbids it to intercept.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class SmoothConfictRecycleView extends RecyclerView {
    public SmoothConfictRecycleView(Context context) {
        this(context,null);
    }

    public SmoothConfictRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmoothConfictRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int lastX = 0;
    int lastY = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int)ev.getRawX();
        int y = (int)ev.getRawY();
        int deltaX = 0, deltaY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture from the start, so the parent cannot take the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured per event, because lastX and lastY are updated on every
                // move. A move of 10px across and 4px down keeps the parent blocked, while 3px
                // across and 8px down lets it intercept.
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                if(deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);//拦截外部事件
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
	            lastX = x;
	            lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        ViewParent parent = this;
        // Runs for every action, so a ViewPager ancestor stays blocked even after a vertical move
        // has released the immediate parent.
        for ( ; ; ) {
            parent =  parent.getParent();
            // no ViewPager among the ancestors
            if (parent == null) {
                break;
            }
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
