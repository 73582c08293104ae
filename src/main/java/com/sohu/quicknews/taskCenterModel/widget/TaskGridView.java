/*
 * Makes a GridView measure every row instead of scrolling, so it can sit inside another scrolling
 * container.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TaskGridView extends GridView {

    public TaskGridView(Context context) {
        this(context, null);
    }

    public TaskGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让GridView按内容完整展开高度
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, and AT_MOST with it
        // lets GridView add up the height of all rows.
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
