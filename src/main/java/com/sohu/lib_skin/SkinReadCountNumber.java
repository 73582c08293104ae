/*
 * Skinnable ReadCountNumber: its background goes through a SkinCompatBackgroundHelper2, built once
 * in the three-argument constructor that the others chain to.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.commonLib.widget.ReadCountNumber;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinReadCountNumber extends ReadCountNumber implements SkinCompatSupportable {
    final SkinCompatBackgroundHelper2 backgroundHelper;

    public SkinReadCountNumber(Context context) {
        // Null attrs, then defStyleAttr 0 in the next form.
        this(context,null);
    }

    public SkinReadCountNumber(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinReadCountNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        // Passes the same defStyleAttr as super, so both use one default style.
        this.backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * 应用皮肤切换
     */
    @Override
    public void applySkin() {
        // Superclass construction can call this before the final field is assigned, when it is
        // still null.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applySkin();
        }

    }

    /**
     * 动态设置背景
     *
     * @param resId id
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Super applies the background first; the helper then receives the same id.
        super.setBackgroundResource(resId);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(resId);
        }

    }
}
