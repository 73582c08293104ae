/*
 * Keeps horizontal swipes inside this RecyclerView when it sits in a ViewPager by steering its
 * parents' touch interception on every dispatched event.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 *
 * 处理与父布局(ViewPager)的横向滑动冲突
 */
public class SmoothConfictRecycleView  extends RecyclerView {

    int lastRawX = 0;
    int lastRawY = 0;

    public SmoothConfictRecycleView(Context context) {
        this(context,null);
    }

    public SmoothConfictRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmoothConfictRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {


        int rawX =(int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves that are mostly horizontal, or equal, keep the parent from intercepting: a
                // move of dx 8, dy 3 keeps it blocked, while dx 2, dy 10 releases it.
                if( Math.abs(rawX-lastRawX) +0 >= Math.abs(rawY-lastRawY) +0){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // The last point is updated on down and move events.
                lastRawX = rawX;
                lastRawY = rawY;
                break;

        }

        // The standard ViewGroup passes interception requests up to its ancestors, so a release
        // above also reaches the ViewPager. This walk blocks the nearest ViewPager again on every
        // event, leaving only closer parents free to take vertical moves.
        ViewParent parent = this;
        do{
            parent   = parent.getParent();
            if( parent instanceof ViewPager  ){
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
        } while (parent != null);
        return super.dispatchTouchEvent(event);
    }
}
