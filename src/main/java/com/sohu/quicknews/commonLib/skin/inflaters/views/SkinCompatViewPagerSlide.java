/*
 * A slide-capable view pager whose background follows the active skin: the constructor loads the
 * background attributes into a helper, background resource changes are reported to it, and
 * applySkin reapplies the background.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.InfonewsSkinCompatBackgroundHelper;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatViewPagerSlide extends ViewPagerSlide implements SkinCompatSupportable {
    private final InfonewsSkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinCompatViewPagerSlide(Context context) {
        this(context, null);
    }

    public SkinCompatViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundTintHelper = new InfonewsSkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Guards against a null helper if super(...) calls this override before the final field is
        // assigned.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }
}
