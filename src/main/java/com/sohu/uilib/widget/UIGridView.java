/*
 * A GridView with the same theme-attribute background handling as the other themed widgets, which
 * also reports its full content height when measured. The constructors capture the background
 * attribute, applyTheme and setAttrBackground reapply it, and onMeasure replaces the incoming
 * height constraint.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;

public class UIGridView extends GridView implements ThemeCallback {

    /**
     * -1 means no themed background, so applyTheme skips it.
     */
    private int attrBackgroundResId = -1;
    private Context context;

    public UIGridView(Context context) {
        super(context);
        this.context = context;
    }

    public UIGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        attrBackgroundResId = ViewAttributeUtil.getBackgroundAttr(attrs);
    }

    public UIGridView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    // Measure with an effectively unbounded height so every row is laid out.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted to fit the
        // remaining 30 bits. With AT_MOST, the grid takes the height of all its rows instead of
        // the parent's limit.
        int  expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    public void setAttrBackground(int resid){
        attrBackgroundResId = resid;
        ViewAttributeUtil.setBackgroundFromTheme(UIGridView.this, context.getTheme(), attrBackgroundResId);
    }
}
