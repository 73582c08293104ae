/*
 * Base ViewGroup for pagers that keeps the width and height MeasureSpecs from its latest onMeasure
 * so that subclasses can read them back later.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

abstract class BaseFragmentPager extends ViewGroup {

    /**
     * Both are 0 until the first measure pass; each onMeasure overwrites them after super has
     * measured.
     */
    private int widthSpec, heightSpec;

    public BaseFragmentPager(Context context) {
        super(context);
    }

    public BaseFragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFragmentPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
    }

    public int getWidthMeasureSpec() {
        return widthSpec;
    }

    public int getHeightMeasureSpec() {
        return heightSpec;
    }
}
