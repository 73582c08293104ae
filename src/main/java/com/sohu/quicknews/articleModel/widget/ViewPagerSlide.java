/*
 * A ViewPager whose swipe paging can be switched off with setIsSlide(false); sliding is on by
 * default. While off, it neither intercepts nor handles touch events, so dragging does not change
 * pages.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述：滑动控制
 */
public class ViewPagerSlide extends ViewPager {
    private boolean mIsSlide = true;


    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSlide(boolean mIsSlide) {
        this.mIsSlide = mIsSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsSlide) {
            // Returns false here, so child views still receive the gesture.
            return mIsSlide;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsSlide) {
            // Returning false means the pager ignores the touch.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
