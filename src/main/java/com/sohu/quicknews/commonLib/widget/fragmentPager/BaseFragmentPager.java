/*
 * Base for custom pager containers that keeps the latest width and height measure specs passed to
 * onMeasure, so subclasses can measure children later, outside onMeasure, against the same parent
 * constraints.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

abstract class BaseFragmentPager extends ViewGroup {

    private int widthMeasureSpec;

    private int heightMeasureSpec;

    public BaseFragmentPager(Context context) {
        super(context);
    }

    public BaseFragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFragmentPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    public int getWidthMeasureSpec() {
        return this.widthMeasureSpec;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The specs are saved after the default measurement runs, so both getters return 0 until
        // the first measure pass.
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

}
