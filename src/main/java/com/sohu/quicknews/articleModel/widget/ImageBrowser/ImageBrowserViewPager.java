package com.sohu.quicknews.articleModel.widget.ImageBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.sohu.commonLib.utils.LogUtil;

/**
 * 图片浏览的ViewPager。
 * A pinch on a zoomable page can end with a pointer index that ViewPager no longer tracks; that
 * event is dropped instead of crashing the browser.
 */
public class ImageBrowserViewPager extends ViewPager {

    public ImageBrowserViewPager(Context context) {
        super(context);
    }

    public ImageBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.printException(e);
            return false;
        }
    }
}
