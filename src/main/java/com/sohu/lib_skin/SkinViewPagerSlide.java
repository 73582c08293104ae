/*
 * Slide view pager whose background follows the active skin through a helper that loads attributes
 * at construction and reapplies them on applySkin.
 */
package com.sohu.lib_skin;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.lib_skin.inflaters.helpers.SkinCompatBackgroundHelper2;

import skin.support.widget.SkinCompatSupportable;

public class SkinViewPagerSlide extends ViewPagerSlide implements SkinCompatSupportable {
    public SkinViewPagerSlide(Context context) {
        this(context, null);
    }
    final SkinCompatBackgroundHelper2 backgroundHelper;

    /**
     * Uses the two-argument superclass constructor, so the helper always gets style 0; the
     * one-argument form passes null attributes.
     */
    public SkinViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundHelper = new SkinCompatBackgroundHelper2(this);
        this.backgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        if(backgroundHelper != null){
            backgroundHelper.applySkin();
        }
    }
    @Override
    public void setBackgroundResource(int resId) {
        // Lets the platform apply the id before the helper is given it.
        super.setBackgroundResource(resId);
        // The superclass constructor may invoke this override before the final field is assigned.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
