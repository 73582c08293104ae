/*
 * Vertical scrollbar thumb view with a fixed width of 4 dp, drawn from a drawable resource at a
 * position set by the caller. setThumbRange stores the thumb's top and bottom in view pixels and
 * triggers a redraw. onMeasure ignores the width spec, so the view is always exactly as wide as
 * the thumb.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.DisplayUtil;

public class CustomScrollBarView extends View {
    private Drawable thumbDrawable;
    private static final int SCROLLBAR_WIDTH = DisplayUtil.dp2px(4.0F);
    private int left = 0, right = SCROLLBAR_WIDTH, top = 0, bottom = 0;

    public CustomScrollBarView(Context context) {
        super(context);
        initThumb(context);
    }

    public CustomScrollBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initThumb(context);
    }

    private void initThumb(Context context) {
        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.scrollbar_vertical_thumb);
    }


    /**
     * Example: setThumbRange(100, 50) draws the thumb from y=100 to y=150, across the full width
     * from 0 to 4 dp. Before the first call top and bottom are both 0, so nothing visible is
     * drawn.
     */
    public void setThumbRange(int top, int length) {
        this.top = top;
        this.bottom = this.top + length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        thumbDrawable.setBounds(left, top, right, bottom);
        thumbDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int length = getSuggestedMinimumHeight();
        // 测量目标高度
        final int height = getDefaultSize(length, heightMeasureSpec);

        setMeasuredDimension(SCROLLBAR_WIDTH, height);
    }
}
