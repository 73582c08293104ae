/*
 * Frame layout that remembers the theme attribute for its background so the background can be
 * applied again from a theme. The XML constructors read the attribute through ThemeAttrs, and
 * getView exposes the layout through ThemeView.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

public class ZFrameLayout extends FrameLayout implements ThemeView {

    private Context context;
    /**
     * Stays -1 when the layout is created in code without attributes.
     */
    private int backgroundAttr = -1;

    public ZFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ZFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        backgroundAttr = ThemeAttrs.getBackgroundAttr(attrs);
    }

    public ZFrameLayout(Context context, AttributeSet attrs, int defStyle) {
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

    /**
     * Stores the attribute and applies it at once, resolving it against the theme of the context
     * kept at construction.
     */
    public void setAttrBackground(int attrBackground) {
        this.backgroundAttr = attrBackground;
        ThemeAttrs.applyBackground(this, context.getTheme(), backgroundAttr);
    }

}
