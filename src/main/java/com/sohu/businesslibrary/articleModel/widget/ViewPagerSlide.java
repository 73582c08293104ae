/*
 * ViewPager whose swipe paging can be switched off with setIsSlide. While slideEnabled is false,
 * it neither intercepts touches from its children nor consumes touches itself, so children still
 * receive touches but the pager does not scroll by swiping.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.sohu.lib_annotation.annotation.SkinCustomView;

@SkinCustomView(2)
public class ViewPagerSlide extends ViewPager {
    private boolean slideEnabled = true;

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerSlide(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            // Returns false here, leaving the gesture to the children.
            return slideEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            // Not consuming the event lets it go back to the parent instead of moving pages.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setIsSlide(boolean isSlide) {
        this.slideEnabled = isSlide;
    }
}
