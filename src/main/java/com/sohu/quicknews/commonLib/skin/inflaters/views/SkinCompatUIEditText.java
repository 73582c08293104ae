/*
 * Makes the edit text's background follow the current skin. A BackgroundHelper is given the
 * inflation attributes and any later background id, and applySkin has it reload for the active
 * skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.uilib.widget.UIEditText;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatUIEditText extends UIEditText implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper;

    public SkinCompatUIEditText(Context context) {
        this(context, null);
    }

    /**
     * The superclass is built with its two-argument constructor, so the helper reads attributes
     * with a style attribute of 0.
     */
    public SkinCompatUIEditText(Context context, AttributeSet attrs) {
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
