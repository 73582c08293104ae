/*
 * Makes a ConstraintLayout skinnable through a BackgroundHelper. Every constructor ends in the
 * three-argument one, where the helper reads the attributes with the same default style as super.
 * setBackgroundResource passes each new id on, and applySkin re-applies the background for the
 * current skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.commonLib.skin.BackgroundHelper;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatConstraintlayout extends ConstraintLayout implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatConstraintlayout(Context context) {
        this(context, null);
    }

    public SkinCompatConstraintlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the same defStyleAttr as super, so the helper reads the same style defaults.
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // A call made from inside the super constructor finds this field null, because field
        // initializers run after super().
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
