/*
 * Skins OutSideRingImageView's background with a BackgroundHelper. The constructors chain to the
 * three-argument one, where the helper reads the attributes with the same default style as super.
 * New background resource ids are passed to the helper, and applySkin re-applies the background
 * for the current skin.
 */
package com.sohu.quicknews.commonLib.skin.inflaters.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sohu.commonLib.skin.BackgroundHelper;
import com.sohu.uilib.widget.OutSideRingImageView;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatOutSideRingImageView extends OutSideRingImageView implements SkinCompatSupportable {
    private final BackgroundHelper skinHelper = new BackgroundHelper(this);

    public SkinCompatOutSideRingImageView(Context context) {
        this(context, null);
    }

    public SkinCompatOutSideRingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatOutSideRingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the same defStyleAttr as super, so the helper sees the same style defaults.
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Null while the super constructor runs, since field initializers follow super(), so an
        // early background call skips the helper.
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
