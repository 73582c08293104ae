/*
 * Grid view that remembers a themed background attribute and always measures itself tall enough
 * for all of its rows. The onMeasure override is what makes it usable inside a scrolling parent
 * without scrolling on its own.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

public class ZGridView extends GridView implements ThemeView {

    private Context context;
    private int backgroundAttr = -1;

    public ZGridView(Context context) {
        super(context);
        this.context = context;
    }

    public ZGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        backgroundAttr = ThemeAttrs.getBackgroundAttr(attrs);
    }

    public ZGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        backgroundAttr = ThemeAttrs.getBackgroundAttr(attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST of a very large size, so the grid takes
        // the full height of its content. Integer.MAX_VALUE >> 2 is used because a MeasureSpec
        // keeps its size in the low 30 bits, and this value fits there.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Stores the attribute and applies it at once using the theme of the context kept at
     * construction.
     */
    public void setAttrBackground(int attrBackground) {
        this.backgroundAttr = attrBackground;
        ThemeAttrs.applyBackground(this, context.getTheme(), backgroundAttr);
    }

}
