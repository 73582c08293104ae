/*
 * A RelativeLayout whose background follows a theme attribute: the attribute id comes from XML or
 * from setAttrBackground, and applyTheme resolves it against the theme it is given.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;

public class UIRelativeLayout extends RelativeLayout implements ThemeCallback {
    /**
     * -1 means no themed background, so applyTheme leaves the background alone.
     */
    private int attrBackgroundRes = -1;
    private Context context;

    public UIRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public UIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        attrBackgroundRes = ViewAttributeUtil.getBackgroundAttr(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        if(attrBackgroundRes!= -1) ViewAttributeUtil.setBackgroundFromTheme(this, theme, attrBackgroundRes);
    }

    public void setAttrBackground(int attrResId){
        // Stores the attribute and applies it at once using the context's current theme.
        attrBackgroundRes = attrResId;
        ViewAttributeUtil.setBackgroundFromTheme(this,context.getTheme(), attrBackgroundRes);
    }
}
