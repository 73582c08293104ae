/*
 * Makes the search toolbar's background follow the current skin. The inflation attributes and any
 * later background id go to a BackgroundHelper, and applySkin has it reload.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatSearchToolbar extends SearchToolbar implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatSearchToolbar(Context context) {
        this(context, null);
    }

    /**
     * Only the two-argument superclass constructor is used, so the helper reads attributes with a
     * default style attribute of 0.
     */
    public SkinCompatSearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new BackgroundHelper(this);
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
