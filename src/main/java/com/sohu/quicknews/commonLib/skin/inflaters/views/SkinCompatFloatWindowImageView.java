/*
 * Adds skin support to FloatWindowImageView through a BackgroundHelper. The helper loads the
 * background from the constructor's attributes, is updated on each later background resource id,
 * and re-applies it when applySkin runs.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.quicknews.adModel.FloatWindowImageView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatFloatWindowImageView extends FloatWindowImageView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatFloatWindowImageView(Context context) {
        this(context, null);
    }

    public SkinCompatFloatWindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base constructor gets no default style, so the helper reads the attributes with 0.
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null while the super constructor runs, since field initializers follow super().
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
