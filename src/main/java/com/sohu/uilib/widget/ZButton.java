/*
 * Button that remembers a theme attribute for its background so the background can be resolved
 * again from the current theme. The XML constructors read that attribute through ThemeAttrs.
 * setAttrBackground stores a new attribute and applies it immediately, and getView exposes the
 * button through the ThemeView interface.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.uilib.theme.ThemeAttrs;
import com.sohu.uilib.theme.ThemeView;

public class ZButton extends AppCompatButton implements ThemeView {

    private Context context;
    /**
     * Stays -1 for a button built in code with no attributes, until setAttrBackground is called.
     */
    private int backgroundAttr = -1;

    public ZButton(Context context) {
        // Both the code and XML constructors default to the borderless button style; only the
        // three-argument constructor lets the caller choose another.
        super(context, null, R.attr.borderlessButtonStyle);
        this.context = context;
    }

    public ZButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.borderlessButtonStyle);
        this.context = context;
        backgroundAttr = ThemeAttrs.getBackgroundAttr(attrs);
    }

    public ZButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        backgroundAttr = ThemeAttrs.getBackgroundAttr(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setAttrBackground(int attrBackground) {
        this.backgroundAttr = attrBackground;
        ThemeAttrs.applyBackground(ZButton.this, context.getTheme(), backgroundAttr);
    }
}
