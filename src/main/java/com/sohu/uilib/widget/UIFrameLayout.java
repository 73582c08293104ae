/*
 * A FrameLayout whose background can follow a theme attribute. The two- and three-argument
 * constructors store the attribute id that ViewAttributeUtil.getBackgroundAttr finds in the XML
 * attributes. applyTheme then reapplies that background for each new theme, and setAttrBackground
 * replaces the id and applies it at once against the context's current theme.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;

public class UIFrameLayout extends FrameLayout implements ThemeCallback {

    /**
     * -1 means no themed background, so applyTheme leaves the background alone.
     */
    private int attrBackgroundResId = -1;
    private Context context;

    public UIFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public UIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        attrBackgroundResId = ViewAttributeUtil.getBackgroundAttr(attrs);
    }

    public UIFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        attrBackgroundResId = ViewAttributeUtil.getBackgroundAttr(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void applyTheme(Resources.Theme newTheme) {
        if (attrBackgroundResId != -1) {
            ViewAttributeUtil.setBackgroundFromTheme(this, newTheme, attrBackgroundResId);
        }
    }

    public void setAttrBackground(int resid){
        attrBackgroundResId = resid;
        ViewAttributeUtil.setBackgroundFromTheme(UIFrameLayout.this, context.getTheme(), attrBackgroundResId);
    }
}
