/*
 * Edit text with a skinnable background, handled by a helper that reads attributes at construction
 * and reapplies them on applySkin.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;
import com.sohu.uilib.widget.UIEditText;

import skin.support.widget.SkinCompatSupportable;

public class SkinUIEditText extends UIEditText implements SkinCompatSupportable {
    public SkinUIEditText(Context context) {
        this(context, null);
    }
    final SkinCompatBackgroundHelper2 backgroundHelper;

    /**
     * Calls the two-argument superclass constructor, so the helper is always loaded with style 0;
     * the one-argument constructor reaches here with null attributes.
     */
    public SkinUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        this.backgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // A call during the superclass constructor would find backgroundHelper still null, hence
        // the check.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
