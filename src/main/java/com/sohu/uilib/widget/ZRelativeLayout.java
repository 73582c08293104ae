/*
 * Relative layout that remembers the theme attribute for its background so the background can be
 * applied again from a theme. It has only the code and XML constructors, and getView exposes it
 * through ThemeView.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

public class ZRelativeLayout extends RelativeLayout implements
        ThemeView {

    private Context context;
    /**
     * Stays -1 when the layout is created in code without attributes.
     */
    private int backgroundAttr = -1;

    public ZRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ZRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
